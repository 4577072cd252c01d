/*
 * Describes one heat treatment step: its sequence number, operation and optional quantities for
 * temperature, holding, heating, cooling, quench pressure and hardness, plus an optional
 * repetition count.
 */
package com.calbelio.steels.domain.model

import com.calbelio.steels.domain.heat.HeatQuantity

/**
 * Any nullable field here may be absent, and a hardness value carries its unit as a separate
 * string.
 */
data class HeatTreatmentStep(
    val sequenceNo: Int,
    val operation: String,
    val temperature: HeatQuantity?,
    val holdingTime: HeatQuantity?,
    val holdingTimePerCycle: Boolean,
    val heatingRate: HeatQuantity?,
    val coolingRate: HeatQuantity?,
    val coolingTo: HeatQuantity?,
    val coolingMedium: String?,
    val quenchPressure: HeatQuantity?,
    val hardnessAfter: HeatQuantity?,
    val hardnessAfterUnit: String?,
    val repetitions: Int?,
)
