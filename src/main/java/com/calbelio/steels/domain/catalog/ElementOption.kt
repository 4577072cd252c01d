package com.calbelio.steels.domain.catalog

/**
 * One element the composition filter may offer, by its symbol.
 */
data class ElementOption(val symbol: String)
