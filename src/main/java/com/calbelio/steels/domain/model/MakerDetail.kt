/*
 * One maker's full profile: required id and name, nullable contact and location fields, plus
 * photos.
 */
package com.calbelio.steels.domain.model

data class MakerDetail(
    val id: String,
    val name: String,
    val avatarPath: String?,
    val country: String?,
    val city: String?,
    val phone: String?,
    val website: String?,
    val messenger: String?,
    val description: String?,
    val photos: List<MakerPhoto>,
)
