/*
 * Flat row pairing a symbol with its catalog maximum value.
 */
package com.calbelio.steels.data.database.view

data class CatalogMaxRow(
        val symbol: String,
        val catalogMax: Double
)
