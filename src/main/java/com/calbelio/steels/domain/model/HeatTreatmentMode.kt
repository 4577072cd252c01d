/*
 * Groups one heat treatment's steps under its id, with a route kind saying how the steps relate
 * and an optional target hardness and unit.
 */
package com.calbelio.steels.domain.model

import com.calbelio.steels.domain.heat.HeatQuantity

data class HeatTreatmentMode(
    val heatTreatmentId: Long,
    val routeKind: HeatRouteKind,
    val targetHardness: HeatQuantity?,
    val targetHardnessUnit: String?,
    val steps: List<HeatTreatmentStep>,
)
