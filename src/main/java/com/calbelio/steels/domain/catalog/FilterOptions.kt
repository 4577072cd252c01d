package com.calbelio.steels.domain.catalog

/**
 * The organizations and elements the filter panel may offer.
 */
data class FilterOptions(
    val organizations: List<String> = emptyList(),
    val elements: List<ElementOption> = emptyList(),
)
