package com.calbelio.steels.domain.catalog

/**
 * Element symbols as written. Set membership is case-sensitive, so "fe" would not match.
 */
val HIDDEN_COMPOSITION_ELEMENTS = setOf("Fe", "As", "Sn", "B", "Ti", "Al", "Pb")
