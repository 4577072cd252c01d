/*
 * Room row describing one steel, indexed for lookup by normalized name and primary family.
 */
package com.calbelio.steels.data.database.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "steels",
    indices = [Index("normalizedName"), Index("primaryFamily")]
)
data class SteelEntity(
    @PrimaryKey val id: Long,
    val stableId: String,
    val displayName: String,
    val normalizedName: String,
    val steelKind: String,
    val manufacturerId: Long?,
    val primaryFamily: String?,
    val preferredProfileId: Long?,
    val hardnessMinHrc: Double?,
    val hardnessMaxHrc: Double?,
)
