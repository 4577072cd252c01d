package com.calbelio.steels.domain.hardness

import java.math.BigDecimal

/**
 * HRC hardness value. At least one bound must be present; a missing bound makes it open-ended.
 */
data class HardnessHrc(val min: Double?, val max: Double?) {
    /**
     * A value with neither bound set cannot be built; use of() when both may be missing.
     */
    init { require(min != null || max != null) { "hardness needs at least one bound" } }

    val kind: HardnessKind get() = when {
        // Equal bounds count as one value, so Single always has both bounds set.
        min != null && max != null && min == max -> HardnessKind.Single
        min != null && max != null               -> HardnessKind.Range
        min != null                              -> HardnessKind.AtLeast
        else                                     -> HardnessKind.AtMost
    }

    companion object {
        /** Nullable-safe factory (both null → null). */
        fun of(min: Double?, max: Double?): HardnessHrc? =
            if (min == null && max == null) null else HardnessHrc(min, max)
        /**
         * Plain form without trailing zeros: 58.0 gives "58" and 100.0 gives "100", not "1E+2".
         */
        fun format(value: Double): String = BigDecimal.valueOf(value).stripTrailingZeros().toPlainString()
    }
}
