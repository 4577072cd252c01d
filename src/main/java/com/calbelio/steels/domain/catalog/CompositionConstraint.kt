package com.calbelio.steels.domain.catalog

import java.math.BigDecimal

/**
 * One element constraint of the composition filter.
 *
 * [min] / [max] are percent bounds; either may be absent (an open side).
 */
data class CompositionConstraint(val min: BigDecimal? = null, val max: BigDecimal? = null) {
    /** Both bounds are set and min is above max. */
    val isReversed: Boolean get() = min != null && max != null && min > max

    /**
     * A bound below 0 or above 100 percent, such as 120, makes the constraint invalid and
     * therefore inactive.
     */
    val isOutOfDomain: Boolean get() = listOfNotNull(min, max).any { it < ZERO || it > HUNDRED }

    /** Reversed or out-of-domain input is invalid. */
    val isValid: Boolean get() = !isReversed && !isOutOfDomain

    /** Valid and at least one bound is set. */
    val isActive: Boolean get() = isValid && (min != null || max != null)

    /**
     * Also used by the filter engine as the fill-in for an open side.
     */
    companion object {
        val ZERO: BigDecimal = BigDecimal.ZERO
        val HUNDRED: BigDecimal = BigDecimal.valueOf(100)
    }
}
