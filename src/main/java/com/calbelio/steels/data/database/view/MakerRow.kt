/*
 * Full flat maker row with the same five fields as MakerListRow, plus optional phone, website,
 * messenger and description.
 */
package com.calbelio.steels.data.database.view

data class MakerRow(
        val makerId: String,
        val displayName: String,
        val avatarPath: String?,
        val country: String?,
        val city: String?,
        val phone: String?,
        val website: String?,
        val messenger: String?,
        val description: String?
)
