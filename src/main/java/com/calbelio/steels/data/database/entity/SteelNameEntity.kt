/*
 * Room row holding one name of a steel, indexed for lookup by normalized name, steel or profile.
 */
package com.calbelio.steels.data.database.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "steel_names",
    indices = [
        Index("normalizedName"), Index("steelId"), Index("profileId"),
    ]
)
/**
 * profileId and standardSystem may be null, and nothing here enforces one preferred name per
 * steel.
 */
data class SteelNameEntity(
    @PrimaryKey val id: Long,
    val steelId: Long,
    val profileId: Long?,
    val name: String,
    val normalizedName: String,
    val nameKind: String,
    val standardSystem: String?,
    val isPreferred: Boolean,
)
