/*
 * Maps the maker table: one row per maker keyed by a string id, with a required display name and
 * optional avatar, location, contact and description columns.
 */
package com.calbelio.steels.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The avatar_url column is read into avatarPath. No foreign keys are declared, so Room enforces no
 * link to photos.
 */
@Entity(tableName = "maker")
data class MakerEntity(
    @PrimaryKey
    @ColumnInfo(name = "maker_id")
    val id: String,
    @ColumnInfo(name = "display_name")
    val displayName: String,
    @ColumnInfo(name = "avatar_url")
    val avatarPath: String?,
    @ColumnInfo(name = "country")
    val country: String?,
    @ColumnInfo(name = "city")
    val city: String?,
    @ColumnInfo(name = "contact_phone")
    val phone: String?,
    @ColumnInfo(name = "contact_website")
    val website: String?,
    @ColumnInfo(name = "contact_messenger")
    val messenger: String?,
    @ColumnInfo(name = "description")
    val description: String?,
)
