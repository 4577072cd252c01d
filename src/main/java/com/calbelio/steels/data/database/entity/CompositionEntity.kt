package com.calbelio.steels.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

@Entity(
    tableName = "steel_profile_composition",
    primaryKeys = ["steel_profile_id", "element_symbol"],
    foreignKeys = [ForeignKey(SteelProfileEntity::class, ["id"], ["steel_profile_id"])]
)
/**
 * The primary key is the profile id with the element symbol, so a profile holds one row per
 * element.
 */
data class CompositionEntity(
    @ColumnInfo(name = "steel_profile_id")
    val profileId: Long,
    @ColumnInfo(name = "element_symbol")
    val elementSymbol: String,
    @ColumnInfo(name = "composition_value_kind")
    val valueKind: String,
    @ColumnInfo(name = "mass_fraction_min")
    val valueMin: Double?,
    @ColumnInfo(name = "mass_fraction_max")
    val valueMax: Double?,
)
