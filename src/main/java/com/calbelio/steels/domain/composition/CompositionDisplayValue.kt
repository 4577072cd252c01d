package com.calbelio.steels.domain.composition

import java.math.BigDecimal

/**
 * Catalog-imported composition value.
 *
 * Some catalog entries provide bounds; others explicitly mark composition as balance or
 * trace. The UI accepts typed domain values instead of branching on incompatible strings.
 */
sealed interface CompositionDisplayValue {
    data class Maximum(val value: BigDecimal) : CompositionDisplayValue

    data class Minimum(val value: BigDecimal) : CompositionDisplayValue

    /**
     * Holds min and max exactly as given; nothing here checks that min <= max.
     */
    data class Range(val min: BigDecimal, val max: BigDecimal) : CompositionDisplayValue

    /**
     * A single value; CompositionValues builds it from valueMin.
     */
    data class Nominal(val value: BigDecimal) : CompositionDisplayValue

    /**
     * Balance and Trace carry no number, so they produce no span or interval.
     */
    data object Balance : CompositionDisplayValue

    data object Trace : CompositionDisplayValue

    /** The value kind was not recognized. */
    data object NotSpecified : CompositionDisplayValue

    /** The value kind was recognized but a required bound was missing. */
    data object Unknown : CompositionDisplayValue
}
