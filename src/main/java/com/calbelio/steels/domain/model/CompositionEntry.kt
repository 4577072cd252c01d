/*
 * Pairs a composition symbol with its display value and a catalogue maximum stored as a Double.
 */
package com.calbelio.steels.domain.model

import com.calbelio.steels.domain.composition.CompositionDisplayValue

data class CompositionEntry(
    val symbol: String,
    val value: CompositionDisplayValue,
    val catalogMax: Double,
)
