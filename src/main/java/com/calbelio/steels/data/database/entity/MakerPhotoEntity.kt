/*
 * Maps maker_photo: one image row per photo, tied to a maker through its string id.
 */
package com.calbelio.steels.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * sortOrder is the first key in the DAO's photo ordering, with the id breaking ties.
 */
@Entity(tableName = "maker_photo")
data class MakerPhotoEntity(
    @PrimaryKey
    @ColumnInfo(name = "maker_photo_id")
    val id: Long,
    @ColumnInfo(name = "maker_id")
    val makerId: String,
    @ColumnInfo(name = "image_url")
    val imagePath: String,
    @ColumnInfo(name = "caption")
    val caption: String?,
    @ColumnInfo(name = "sort_order")
    val sortOrder: Long,
)
