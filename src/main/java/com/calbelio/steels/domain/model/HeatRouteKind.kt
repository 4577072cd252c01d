package com.calbelio.steels.domain.model

/**
 * Set per HeatTreatmentMode through routeKind.
 */
enum class HeatRouteKind {
    /** Шаги идут друг за другом. */
    Sequence,

    /** Шаги — независимые рекомендации. */
    IndependentRecommendation,
}
