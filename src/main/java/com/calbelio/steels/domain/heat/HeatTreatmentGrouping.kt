package com.calbelio.steels.domain.heat

import com.calbelio.steels.domain.model.HeatRouteKind
import com.calbelio.steels.domain.model.HeatTreatmentMode

object HeatTreatmentGrouping {
    /** Collects runs of consecutive modes with the same recommendation operation into one block. */
    fun group(modes: List<HeatTreatmentMode>): List<HeatTreatmentBlock> {
        val out = mutableListOf<HeatTreatmentBlock>()
        var i = 0
        while (i < modes.size) {
            // A mode without a single-step recommendation always stands alone as a Sequence.
            val op = modes[i].recommendationOperation()
            if (op == null) {
                out += HeatTreatmentBlock.Sequence(modes[i])
                i++
            } else {
                // A lone recommendation still becomes an Operation block holding one mode.
                val group = mutableListOf(modes[i])
                i++
                while (i < modes.size && modes[i].recommendationOperation() == op) {
                    group += modes[i]
                    i++
                }
                out += HeatTreatmentBlock.Operation(op, group)
            }
        }
        return out
    }
}

/** Operation of an independent recommendation with exactly one step, otherwise null. */
private fun HeatTreatmentMode.recommendationOperation(): String? =
    if (routeKind == HeatRouteKind.IndependentRecommendation) steps.singleOrNull()?.operation else null
