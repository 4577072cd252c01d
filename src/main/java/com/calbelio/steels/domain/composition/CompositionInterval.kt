package com.calbelio.steels.domain.composition

import java.math.BigDecimal

/** A closed percentage interval used to compare catalog-imported composition requirements. */
data class CompositionInterval(val min: BigDecimal, val max: BigDecimal) {
    /**
     * Both ends are inclusive. BigDecimal comparison ignores scale, so 0.5 and 0.50 compare equal.
     */
    fun contains(point: BigDecimal): Boolean = point >= min && point <= max

    /**
     * Intervals that only touch at an endpoint count as overlapping.
     */
    fun overlaps(other: CompositionInterval): Boolean = min <= other.max && other.min <= max

    fun containedBy(other: CompositionInterval): Boolean = other.min <= min && max <= other.max
}
