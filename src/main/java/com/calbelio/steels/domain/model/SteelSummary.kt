/*
 * Holds one steel's summary fields, where manufacturer, primary family and hardness may be absent.
 */
package com.calbelio.steels.domain.model

import com.calbelio.steels.domain.hardness.HardnessHrc

data class SteelSummary(
    val stableId: String,
    val name: String,
    val steelKind: String,
    val manufacturer: String?,
    val primaryFamily: String?,
    val hasHeatTreatment: Boolean,
    val hardness: HardnessHrc?,
)
