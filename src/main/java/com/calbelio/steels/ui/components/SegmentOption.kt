/*
 * Pairs a value of any type with its display label.
 */
package com.calbelio.steels.ui.components

data class SegmentOption<T>(
    val value: T,
    val label: String,
)
