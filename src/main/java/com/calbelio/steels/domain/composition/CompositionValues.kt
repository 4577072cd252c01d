/*
 * Turns a catalog value kind plus optional min/max doubles into a typed CompositionDisplayValue,
 * then derives from that value a Double span, a BigDecimal CompositionInterval, or a zero check.
 * The three derivations only read what from produced. Balance, Trace, NotSpecified and Unknown
 * yield no span or interval.
 */
package com.calbelio.steels.domain.composition

import java.math.BigDecimal
import kotlin.ranges.ClosedFloatingPointRange

object CompositionValues {
    /**
     * Upper bound for open-ended Minimum intervals, so a minimum of 0.5 becomes [0.5, 100].
     */
    private val MAX_PERCENT = BigDecimal.valueOf(100L)

    /**
     * Kind strings must match exactly. "max" reads only valueMax, while "min" and "nominal" read
     * only valueMin. A missing required bound gives Unknown, and an unrecognized kind gives
     * NotSpecified.
     */
    fun from(valueKind: String, valueMin: Double?, valueMax: Double?): CompositionDisplayValue =
        when (valueKind) {
            "balance" -> CompositionDisplayValue.Balance
            "trace" -> CompositionDisplayValue.Trace
            "max" -> valueMax?.toBigDecimal()?.let(CompositionDisplayValue::Maximum)
                ?: CompositionDisplayValue.Unknown
            "min" -> valueMin?.toBigDecimal()?.let(CompositionDisplayValue::Minimum)
                ?: CompositionDisplayValue.Unknown
            "range" -> {
                val min = valueMin?.toBigDecimal()
                val max = valueMax?.toBigDecimal()
                // A range needs both bounds; if either is null the whole value becomes Unknown.
                if (min == null || max == null) CompositionDisplayValue.Unknown
                else CompositionDisplayValue.Range(min, max)
            }
            "nominal" -> valueMin?.toBigDecimal()?.let(CompositionDisplayValue::Nominal)
                ?: CompositionDisplayValue.Unknown
            else -> CompositionDisplayValue.NotSpecified
        }

    /**
     * Unlike interval, an open Minimum reaches Double.MAX_VALUE rather than 100, and a Maximum
     * starts at 0.0.
     */
    fun span(value: CompositionDisplayValue): ClosedFloatingPointRange<Double>? =
        when (value) {
            is CompositionDisplayValue.Range -> value.min.toDouble()..value.max.toDouble()
            is CompositionDisplayValue.Nominal -> value.value.toDouble()..value.value.toDouble()
            is CompositionDisplayValue.Minimum -> value.value.toDouble()..Double.MAX_VALUE
            is CompositionDisplayValue.Maximum -> 0.0..value.value.toDouble()
            CompositionDisplayValue.Trace,
            CompositionDisplayValue.Balance,
            CompositionDisplayValue.NotSpecified,
            CompositionDisplayValue.Unknown -> null
        }

    fun interval(value: CompositionDisplayValue): CompositionInterval? =
        when (value) {
            is CompositionDisplayValue.Range -> CompositionInterval(value.min, value.max)
            is CompositionDisplayValue.Nominal -> CompositionInterval(value.value, value.value)
            is CompositionDisplayValue.Minimum -> CompositionInterval(value.value, MAX_PERCENT)
            is CompositionDisplayValue.Maximum -> CompositionInterval(BigDecimal.ZERO, value.value)
            CompositionDisplayValue.Trace,
            CompositionDisplayValue.Balance,
            CompositionDisplayValue.NotSpecified,
            CompositionDisplayValue.Unknown -> null
        }

    /**
     * Minimum always counts as nonzero, even at 0, and kinds without numbers return false.
     * Range(0, 0) and Maximum(0) count as zero.
     */
    fun isZero(value: CompositionDisplayValue): Boolean =
        when (value) {
            is CompositionDisplayValue.Nominal -> value.value.signum() == 0
            is CompositionDisplayValue.Range -> value.min.signum() == 0 && value.max.signum() == 0
            is CompositionDisplayValue.Maximum -> value.value.signum() == 0
            else -> false
        }
}

/**
 * BigDecimal.valueOf goes through the Double's string form, so 0.1 stays 0.1 rather than its exact
 * binary expansion.
 */
private fun Double.toBigDecimal(): BigDecimal = BigDecimal.valueOf(this)
