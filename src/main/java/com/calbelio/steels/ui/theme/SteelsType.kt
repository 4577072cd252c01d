/*
 * Holds one shared set of Compose TextStyle values, so screens that use the same role get the same
 * size, weight, line height and letter spacing. Headings, titles, symbols and the app bar title
 * use montserrat in Bold. Labels, values and body text use ibmPlexSans. The mono style uses the
 * platform's monospace family.
 */
package com.calbelio.steels.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// ─── TEXT STYLES ──────────────────────────────────────────────────────────────
object SteelsType {
    val appBarTitle = TextStyle(
        fontFamily = montserrat,
        fontWeight = FontWeight.Bold,
        fontSize = 20.sp,
        lineHeight = 22.sp,
        letterSpacing = (-0.01).sp,
    )
    /**
     * The 1.6sp letter spacing is 0.16 of the 10sp size, which is the widest spacing-to-size ratio
     * in this object.
     */
    val appBarSub = TextStyle(
        fontFamily = ibmPlexSans,
        fontWeight = FontWeight.Normal,
        fontSize = 10.sp,
        lineHeight = 13.sp,
        letterSpacing = 1.6.sp,
    )
    val hero = TextStyle(
        fontFamily = montserrat,
        fontWeight = FontWeight.Bold,
        fontSize = 26.sp,
        lineHeight = 30.sp,
        letterSpacing = (-0.02).sp,
    )
    val sheetTitle = TextStyle(
        fontFamily = montserrat,
        fontWeight = FontWeight.Bold,
        fontSize = 17.sp,
        lineHeight = 20.sp,
        letterSpacing = (-0.01).sp,
    )
    /**
     * The 1.625sp letter spacing is 0.13 of 12.5sp, which falls between metaLabel's 0.12 and
     * appBarSub's 0.16.
     */
    val sectionTitle = TextStyle(
        fontFamily = montserrat,
        fontWeight = FontWeight.Bold,
        fontSize = 12.5.sp,
        lineHeight = 16.sp,
        letterSpacing = 1.625.sp,
    )
    val sectionHint = TextStyle(
        fontFamily = ibmPlexSans,
        fontWeight = FontWeight.Normal,
        fontSize = 10.5.sp,
        lineHeight = 15.sp,
    )
    val rowTitle = TextStyle(
        fontFamily = montserrat,
        fontWeight = FontWeight.Bold,
        fontSize = 18.sp,
        lineHeight = 22.sp,
        letterSpacing = (-0.01).sp,
    )
    val rowSub = TextStyle(
        fontFamily = ibmPlexSans,
        fontWeight = FontWeight.Normal,
        fontSize = 12.5.sp,
        lineHeight = 16.sp,
    )
    /**
     * SemiBold weight with 0.42sp letter spacing, which is 0.04 of 10.5sp, so this style is spaced
     * far tighter than the other small label styles.
     */
    val badge = TextStyle(
        fontFamily = ibmPlexSans,
        fontWeight = FontWeight.SemiBold,
        fontSize = 10.5.sp,
        lineHeight = 13.sp,
        letterSpacing = 0.42.sp,
    )
    /**
     * The 0.16sp letter spacing is 0.01 of the 16sp size.
     */
    val elementSymbol = TextStyle(
        fontFamily = montserrat,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        lineHeight = 19.sp,
        letterSpacing = 0.16.sp,
    )
    val elementName = TextStyle(
        fontFamily = ibmPlexSans,
        fontWeight = FontWeight.Normal,
        fontSize = 11.sp,
        lineHeight = 14.sp,
    )
    val value = TextStyle(
        fontFamily = ibmPlexSans,
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        lineHeight = 18.sp,
    )
    val chartValue = TextStyle(
        fontFamily = ibmPlexSans,
        fontWeight = FontWeight.Bold,
        fontSize = 13.sp,
        lineHeight = 16.sp,
    )
    /**
     * 1.26sp is 0.12 of 10.5sp, a little tighter than appBarSub.
     */
    val metaLabel = TextStyle(
        fontFamily = ibmPlexSans,
        fontWeight = FontWeight.Normal,
        fontSize = 10.5.sp,
        lineHeight = 14.sp,
        letterSpacing = 1.26.sp,
    )
    val metaValue = TextStyle(
        fontFamily = ibmPlexSans,
        fontWeight = FontWeight.Normal,
        fontSize = 15.sp,
        lineHeight = 21.sp,
    )
    /**
     * Same 15sp size as metaValue, but with a 24sp line height, a ratio of 1.6 against 1.4 there,
     * which leaves more space between wrapped lines.
     */
    val body = TextStyle(
        fontFamily = ibmPlexSans,
        fontWeight = FontWeight.Normal,
        fontSize = 15.sp,
        lineHeight = 24.sp,
    )
    /**
     * FontFamily.Monospace gives every glyph the same width, so characters line up in columns
     * across lines.
     */
    val mono = TextStyle(
        fontFamily = FontFamily.Monospace,
        fontWeight = FontWeight.Medium,
        fontSize = 12.sp,
        lineHeight = 16.sp,
    )
}
