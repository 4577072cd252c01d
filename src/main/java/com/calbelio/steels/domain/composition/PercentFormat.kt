/*
 * Formats a percentage rounded half-up to three decimals, strips trailing zeros, then pads back to
 * at least two decimals.
 */
package com.calbelio.steels.domain.composition

import java.math.BigDecimal
import java.math.RoundingMode

object PercentFormat {
    fun format(value: BigDecimal): String {
        var text = value
            .setScale(3, RoundingMode.HALF_UP)
            .stripTrailingZeros()
            .toPlainString()
        val decimalPoint = text.indexOf('.')
        // For example, 2 gives "2.00", 0.5 gives "0.50", and 0.1234 gives "0.123".
        text = when {
            decimalPoint < 0 -> "$text.00"
            text.length - decimalPoint == 2 -> "${text}0"
            else -> text
        }
        return text
    }
}
