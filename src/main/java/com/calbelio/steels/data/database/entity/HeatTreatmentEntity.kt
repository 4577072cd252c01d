/*
 * Maps a row of steel_provided_hardness: a hardness range recorded for one steel profile under one
 * treatment route, with optional bounds, per-bound inclusivity, an approximate flag and a unit.
 */
package com.calbelio.steels.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * The key ties this table's steel_profile_id to the profile table's steel_profile_id column, and
 * CASCADE deletes these rows along with their profile.
 */
@Entity(
    tableName = "steel_provided_hardness",
    foreignKeys = [
        ForeignKey(SteelProfileEntity::class, ["steel_profile_id"], ["steel_profile_id"], onDelete = ForeignKey.CASCADE)
    ]
)
/**
 * The inclusive flags may be null, while the approximate flag is always set.
 */
data class HeatTreatmentEntity(
    @PrimaryKey
    @ColumnInfo(name = "steel_provided_hardness_id")
    val id: Long,
    @ColumnInfo(name = "steel_profile_id")
    val profileId: Long,
    @ColumnInfo(name = "treatment_route")
    val routeKind: String,
    @ColumnInfo(name = "hardness_lower_bound")
    val targetHardnessMin: Double?,
    @ColumnInfo(name = "hardness_upper_bound")
    val targetHardnessMax: Double?,
    @ColumnInfo(name = "hardness_min_inclusive")
    val targetHardnessMinInclusive: Boolean?,
    @ColumnInfo(name = "hardness_max_inclusive")
    val targetHardnessMaxInclusive: Boolean?,
    @ColumnInfo(name = "hardness_is_approximate")
    val targetHardnessApproximate: Boolean,
    @ColumnInfo(name = "hardness_unit")
    val targetHardnessUnit: String?,
)
