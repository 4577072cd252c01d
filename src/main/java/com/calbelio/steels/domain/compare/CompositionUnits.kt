/*
 * Converts composition maps value by value into molar or atomic figures. convert picks the mode,
 * the per-value convert rebuilds the same value kind with converted bounds, and convertBound does
 * the arithmetic. representative estimates the other elements for molar mode. Non-numeric kinds
 * pass through unchanged, and every converted bound is rounded to two decimals with HALF_UP.
 */
package com.calbelio.steels.domain.compare

import com.calbelio.steels.domain.composition.CompositionDisplayValue
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Derived chemistry units computed from the catalog's mass-percent values.
 *
 * Molar mode gives each element's mole percent: the other elements are estimated from their
 * interval midpoints and the unassigned residual mass is carried as Fe. Atomic mode gives the
 * element's mass divided by its molar mass, times 1000. Catalog and Percent leave values unchanged.
 */
object CompositionUnits {
    private const val DERIVED_SCALE = 2

    fun convert(
        composition: Map<String, CompositionDisplayValue>,
        mode: ScaleMode,
    ): Map<String, CompositionDisplayValue> = when (mode) {
        ScaleMode.Catalog, ScaleMode.Percent -> composition
        // Each bound is converted against the original map, not a partly converted one, because
        // mapValues only reads composition.
        ScaleMode.Molar, ScaleMode.Atomic -> composition.mapValues { (symbol, value) ->
            value.convert(composition, symbol, mode)
        }
    }

    private fun CompositionDisplayValue.convert(
        composition: Map<String, CompositionDisplayValue>,
        symbol: String,
        mode: ScaleMode,
    ): CompositionDisplayValue = when (this) {
        is CompositionDisplayValue.Range ->
            CompositionDisplayValue.Range(
                min = convertBound(composition, symbol, min, mode),
                max = convertBound(composition, symbol, max, mode),
            )
        is CompositionDisplayValue.Nominal ->
            CompositionDisplayValue.Nominal(convertBound(composition, symbol, value, mode))
        is CompositionDisplayValue.Minimum ->
            CompositionDisplayValue.Minimum(convertBound(composition, symbol, value, mode))
        is CompositionDisplayValue.Maximum ->
            CompositionDisplayValue.Maximum(convertBound(composition, symbol, value, mode))
        CompositionDisplayValue.Balance,
        CompositionDisplayValue.Trace,
        CompositionDisplayValue.Unknown,
        CompositionDisplayValue.NotSpecified,
        -> this
    }

    private fun convertBound(
        composition: Map<String, CompositionDisplayValue>,
        symbol: String,
        bound: BigDecimal,
        mode: ScaleMode,
    ): BigDecimal {
        // Bounds pass through Double, so any precision beyond a double is lost before rounding.
        val mass = bound.toDouble()
        val molar = MolarMass.of(symbol)
        val percent = if (mode == ScaleMode.Atomic) {
            // With 1.0 mass percent and a molar mass of 50, this gives 1.0 / 50 * 1000 = 20.00.
            mass / molar * 1_000.0
        } else {
            // The element's own bound stands for itself, while all other elements use
            // representative values. Balance, Trace, Unknown and NotSpecified add neither mass nor
            // moles.
            val otherEntries = composition.filterKeys { it != symbol }
            val otherMass = otherEntries.values.sumOf { it.representative() ?: 0.0 }
            val otherMoles = otherEntries.entries.sumOf { (elementSymbol, value) ->
                (value.representative() ?: 0.0) / MolarMass.of(elementSymbol)
            }
            // The residual is clamped at zero, so no Fe is added once the listed masses reach 100.
            val residualMass = (100.0 - otherMass - mass).coerceAtLeast(0.0)
            val elementMoles = mass / molar
            val iron = residualMass / MolarMass.of("Fe")
            val totalMoles = otherMoles + elementMoles + iron
            // With 0.2 element moles, 0.3 other moles and 0.5 iron moles, the total is 1.0 and the
            // result is 20.00. A non-positive total yields 0 instead of a division.
            if (totalMoles <= 0.0) 0.0 else elementMoles / totalMoles * 100.0
        }
        return BigDecimal.valueOf(percent).setScale(DERIVED_SCALE, RoundingMode.HALF_UP)
    }

    /**
     * A Range counts as its midpoint, so 0.2 to 0.6 counts as 0.4. A Minimum or Maximum counts as
     * its single bound.
     */
    private fun CompositionDisplayValue.representative(): Double? = when (this) {
        is CompositionDisplayValue.Range -> (min.toDouble() + max.toDouble()) / 2.0
        is CompositionDisplayValue.Nominal -> value.toDouble()
        is CompositionDisplayValue.Minimum -> value.toDouble()
        is CompositionDisplayValue.Maximum -> value.toDouble()
        CompositionDisplayValue.Balance,
        CompositionDisplayValue.Trace,
        CompositionDisplayValue.Unknown,
        CompositionDisplayValue.NotSpecified,
        -> null
    }
}
