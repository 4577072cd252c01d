/*
 * Holds one element row of a comparison, with one value per series.
 */
package com.calbelio.steels.domain.compare

import com.calbelio.steels.domain.composition.CompositionDisplayValue

data class ComparisonElement(
    val symbol: String,
    val values: List<CompositionDisplayValue?>,
)
