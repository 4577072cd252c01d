/*
 * Flat composition row: a symbol, its value kind and optional minimum and maximum bounds.
 */
package com.calbelio.steels.data.database.view

data class CompositionRow(
        val symbol: String,
        val valueKind: String,
        val valueMin: Double?,
        val valueMax: Double?
)
