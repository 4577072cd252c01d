/*
 * A flat summary of one steel; only steelId, stableId, displayName, steelKind and hasHeatTreatment
 * are non-null.
 */
package com.calbelio.steels.data.database.view

data class SteelListRow(
    val steelId: Long,
    val stableId: String,
    val displayName: String,
    val steelKind: String,
    val manufacturer: String?,
    val primaryFamily: String?,
    val preferredProfileId: Long?,
    val hardnessMinHrc: Double?,
    val hardnessMaxHrc: Double?,
    val hasHeatTreatment: Boolean,
)
