package com.calbelio.steels.domain.heat

import com.calbelio.steels.domain.model.HeatTreatmentMode

/**
 * Display grouping units produced by [HeatTreatmentGrouping.group] in the order of the given modes.
 */
sealed interface HeatTreatmentBlock {
    /** A single [mode] that is not a single-step independent recommendation. */
    data class Sequence(val mode: HeatTreatmentMode) : HeatTreatmentBlock

    /** Consecutive [modes] sharing one [operation] × IndependentRecommendation + one step. */
    data class Operation(val operation: String, val modes: List<HeatTreatmentMode>) : HeatTreatmentBlock
}
