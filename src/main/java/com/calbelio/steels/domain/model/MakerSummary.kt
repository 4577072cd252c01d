/*
 * Maker id, name, avatar and location only; SteelDetail lists makers this way.
 */
package com.calbelio.steels.domain.model

data class MakerSummary(
    val id: String,
    val name: String,
    val avatarPath: String?,
    val country: String?,
    val city: String?,
)
