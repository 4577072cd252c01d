/*
 * Holds the ordered series of a comparison and its element rows.
 */
package com.calbelio.steels.domain.compare

data class ComparisonModel(val series: List<ComparisonSeries>, val elements: List<ComparisonElement>)
