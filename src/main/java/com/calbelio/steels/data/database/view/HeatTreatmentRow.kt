package com.calbelio.steels.data.database.view

/**
 * Плоская строка термообработки.
 */
data class HeatTreatmentRow(
        val heatTreatmentId: Long,
        val routeKind: String,
        val targetHardnessMin: Double?,
        val targetHardnessMax: Double?,
        val targetHardnessMinInclusive: Boolean?,
        val targetHardnessMaxInclusive: Boolean?,
        val targetHardnessApproximate: Boolean,
        val targetHardnessUnit: String?
)
