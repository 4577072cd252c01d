/*
 * One element symbol for a steel, with a value kind and optional minimum and maximum bounds.
 */
package com.calbelio.steels.data.database.view

data class SteelCompositionRow(
    val steelId: Long,
    val symbol: String,
    val valueKind: String,
    val valueMin: Double?,
    val valueMax: Double?,
)
