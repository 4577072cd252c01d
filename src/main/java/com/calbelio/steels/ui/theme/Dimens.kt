package com.calbelio.steels.ui.theme

import androidx.compose.ui.unit.dp

/** Layout dimensions: corner radii and spacing. */
object Dimens {
    // --- Corner radii ---
    val CardRadius = 6.dp
    val ControlRadius = 6.dp
    val ChipRadius = 12.dp
    val ControlChipRadius = 10.dp
    val BadgeRadius = 6.dp
    val BarRadius = 3.dp
    val SheetRadius = 18.dp
    val IconButtonRadius = 10.dp
    val SmallRadius = 8.dp
    /**
     * Far above half of any realistic height. The rounded shape clamps it, which gives fully
     * rounded ends.
     */
    val PillRadius = 999.dp

    // --- Spacing ---
    val Gutter = 20.dp
    val RowGap = 8.dp
    val SectionGap = 30.dp
}
