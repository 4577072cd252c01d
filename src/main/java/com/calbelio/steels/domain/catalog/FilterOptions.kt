package com.calbelio.steels.domain.catalog

/**
 * The organizations and elements the filter panel may offer.
 */
data class FilterOptions(
    val organizations: List<String> = emptyList(),
    val elements: List<ElementOption> = emptyList(),
)

/**
 * Element symbols as written. Set membership is case-sensitive, so "fe" would not match.
 */
val HIDDEN_COMPOSITION_ELEMENTS = setOf("Fe", "As", "Sn", "B", "Ti", "Al", "Pb")
