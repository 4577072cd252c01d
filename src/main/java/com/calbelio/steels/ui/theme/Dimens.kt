/*
 * Fixed dp values for corner radii, spacing and bar height, kept in one object so callers share
 * them by name.
 */
package com.calbelio.steels.ui.theme

import androidx.compose.ui.unit.dp

/** Layout dimensions: corner radii and spacing. */
object Dimens {
    // --- Corner radii ---
    val cardRadius = 6.dp
    val controlRadius = 6.dp
    val chipRadius = 12.dp
    val controlChipRadius = 10.dp
    val badgeRadius = 6.dp
    val barRadius = 3.dp
    val sheetRadius = 18.dp
    val iconButtonRadius = 10.dp
    val smallRadius = 8.dp
    /**
     * 999.dp exceeds half of any normal control height, so a rounded shape using it is clamped to
     * fully round ends.
     */
    val pillRadius = 999.dp

    // --- Spacing ---
    val gutter = 20.dp
    val rowGap = 8.dp
    val sectionGap = 30.dp

    // --- Sizes ---
    val barHeight = 6.dp
}
