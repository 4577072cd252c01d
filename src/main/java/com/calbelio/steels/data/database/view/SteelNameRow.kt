/*
 * One steel name plus its normalized form; standardSystem and profileId may be null.
 */
package com.calbelio.steels.data.database.view

data class SteelNameRow(
    val steelId: Long,
    val name: String,
    val normalizedName: String,
    val nameKind: String,
    val standardSystem: String?,
    val isPreferred: Boolean,
    val profileId: Long?,
)
