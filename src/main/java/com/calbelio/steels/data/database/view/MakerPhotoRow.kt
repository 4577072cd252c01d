/*
 * Flat photo row: a numeric id, an image path and an optional caption.
 */
package com.calbelio.steels.data.database.view

data class MakerPhotoRow(
        val photoId: Long,
        val imagePath: String,
        val caption: String?
)
