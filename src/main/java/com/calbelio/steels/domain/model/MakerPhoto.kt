/*
 * One maker photo: numeric id, required image path, optional caption.
 */
package com.calbelio.steels.domain.model

data class MakerPhoto(
    val id: Long,
    val imagePath: String,
    val caption: String?,
)
