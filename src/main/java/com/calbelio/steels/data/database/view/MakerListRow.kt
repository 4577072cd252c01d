/*
 * Flat maker row with id, display name, and optional avatar, country and city.
 */
package com.calbelio.steels.data.database.view

data class MakerListRow(
        val makerId: String,
        val displayName: String,
        val avatarPath: String?,
        val country: String?,
        val city: String?
)
