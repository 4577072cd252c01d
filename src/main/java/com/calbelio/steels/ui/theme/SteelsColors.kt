package com.calbelio.steels.ui.theme

import androidx.compose.ui.graphics.Color

// ─── COLORS ───────────────────────────────────────────────────────────────────

data class SteelsColors(
    val background: Color,
    val surface: Color,
    val secondarySurface: Color,
    val foreground: Color,
    val muted: Color,
    val border: Color,
    val accent: Color,
    val accentHover: Color,
    val accentStrong: Color,
    val accentSoft: Color,
    val danger: Color,
    val onAccent: Color,
    val onForeground: Color,
    val onInk: Color,
    val barTrack: Color,
    val scrim: Color,
    val series: List<Color>,
)
