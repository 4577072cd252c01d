package com.calbelio.steels.data.database.view

/**
 * One distinct element symbol found in the composition rows.
 */
data class ElementSymbolRow(
        val symbol: String
)
