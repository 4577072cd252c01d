/*
 * An immutable pairing of a profile id with its steel id and optional text fields.
 */
package com.calbelio.steels.data.database.view

data class ProfileRow(
    val profileId: Long,
    val steelId: Long,
    val sourceGradeName: String,
    val manufacturer: String?,
    val sourceOrganization: String?,
    val sourceTitle: String?,
    val standards: String?,
    val description: String?,
)
