/*
 * Identifies one compared steel and says whether it is the base.
 */
package com.calbelio.steels.domain.compare

data class ComparisonSeries(
    val stableId: String,
    val name: String,
    val isBase: Boolean,
)
