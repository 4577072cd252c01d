package com.calbelio.steels.domain.heat

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Quantity value with optional bounds. At least one bound must be present; upstream callers
 * that may have no quantity should use [of]. [format] is for display only.
 */
data class HeatQuantity(
    val min: Double?,
    val max: Double?,
    val minInclusive: Boolean = true,
    val maxInclusive: Boolean = true,
    val approximate: Boolean = false,
) {
    init {
        require(min != null || max != null) { "quantity needs at least one bound" }
    }

    val kind: HeatQuantityKind get() = when {
        // Equal bounds print as one number, and the inclusive flags are then ignored.
        min != null && max != null && min == max -> HeatQuantityKind.Single
        min != null && max != null               -> HeatQuantityKind.Range
        min != null                              -> HeatQuantityKind.AtLeast
        else                                     -> HeatQuantityKind.AtMost
    }

    fun format(roundToWhole: Boolean = false): String {
        val core = when (kind) {
            // The !! calls cannot fail, because kind only picks a branch whose bounds are present.
            HeatQuantityKind.Single  -> formatNumber(min!!, roundToWhole)
            HeatQuantityKind.Range   -> "${formatNumber(min!!, roundToWhole)}–${formatNumber(max!!, roundToWhole)}"
            // Inclusiveness shows only for open-ended values; a Range prints as "a–b" either way.
            HeatQuantityKind.AtLeast -> "${if (minInclusive) "≥" else ">"}${formatNumber(min!!, roundToWhole)}"
            HeatQuantityKind.AtMost  -> "${if (maxInclusive) "≤" else "<"}${formatNumber(max!!, roundToWhole)}"
        }
        // The approximate marker goes before any bound symbol, as in "~≥850".
        return if (approximate) "~$core" else core
    }

    companion object {
        /** Nullable-safe factory: null (not an error) when both bounds are absent. */
        fun of(
            min: Double?,
            max: Double?,
            minInclusive: Boolean? = null,
            maxInclusive: Boolean? = null,
            approximate: Boolean = false,
        ): HeatQuantity? =
            if (min == null && max == null) null
            else HeatQuantity(min, max, minInclusive ?: true, maxInclusive ?: true, approximate)

        /** Whole-number rounding (HALF_UP) or plain form with trailing zeros trimmed
         *  (no engineering notation). */
        fun formatNumber(value: Double, roundToWhole: Boolean = false): String =
            if (roundToWhole) BigDecimal.valueOf(value).setScale(0, RoundingMode.HALF_UP).toPlainString()
            else BigDecimal.valueOf(value).stripTrailingZeros().toPlainString()
    }
}
