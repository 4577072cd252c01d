/*
 * Room join row pairing a maker with a steel's stable ID.
 */
package com.calbelio.steels.data.database.entity

import androidx.room.Entity
import androidx.room.Index

/**
 * The composite key rejects duplicate pairs, and the separate index serves lookups by steel.
 */
@Entity(
    tableName = "maker_steels",
    primaryKeys = ["makerId", "steelStableId"],
    indices = [Index("steelStableId")]
)
data class MakerSteelEntity(
    val makerId: String,
    val steelStableId: String,
)
