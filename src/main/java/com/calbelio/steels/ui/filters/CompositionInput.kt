package com.calbelio.steels.ui.filters

import com.calbelio.steels.domain.catalog.CompositionConstraint

/** Raw text-field input for one composition filter row, kept as typed text. */
internal data class CompositionInput(val min: String = "", val max: String = "") {
    /** True if a non-blank field holds text that isn't a valid percentage. */
    val hasInvalidNumber: Boolean
        get() = (min.isNotBlank() && parsePercent(min) == null) ||
            (max.isNotBlank() && parsePercent(max) == null)

    /** The constraint this input expresses; any invalid field yields an unconstrained result. */
    fun toConstraint(): CompositionConstraint =
        if (hasInvalidNumber) CompositionConstraint()
        else CompositionConstraint(min = parsePercent(min), max = parsePercent(max))

    /**
     * Trailing zeros are dropped and plain notation is forced, so 0.50 seeds "0.5" and 10 seeds
     * "10" rather than "1E+1". A null bound gives an empty field.
     */
    companion object {
        /** Seeds a row's text from a constraint. */
        fun of(constraint: CompositionConstraint): CompositionInput = CompositionInput(
            min = constraint.min?.stripTrailingZeros()?.toPlainString() ?: "",
            max = constraint.max?.stripTrailingZeros()?.toPlainString() ?: "",
        )
    }
}
