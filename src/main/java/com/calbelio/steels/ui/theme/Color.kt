/*
 * Compose colors for a light and a dark palette, declared as top-level values where each dark name
 * is the light name plus a Dark suffix. Both palettes group neutral surface and text colors, role
 * colors for accent, danger, content drawn on them, bar tracks and scrims, then five data-series
 * colors, so a role added to one needs its counterpart in the other.
 */
package com.calbelio.steels.ui.theme

import androidx.compose.ui.graphics.Color

// --- Light role palette ---

// neutrals
val Background = Color(0xFFF4F5F7)
val Surface = Color(0xFFFFFFFF)
val SecondarySurface = Color(0xFFEDEFF3)
val Foreground = Color(0xFF101318)
val Muted = Color(0xFF5A626C)
val Border = Color(0xFFDEE2E8)

// role
val Accent = Color(0xFFB45309)
val AccentHover = Color(0xFF8F4207)
val AccentStrong = Color(0xFF8F4207)
/**
 * Color(Long) reads 0xAARRGGBB, so alpha 0x1A (26 of 255, about 10%) gives a faint tint of
 * Accent's RGB.
 */
val AccentSoft = Color(0x1AB45309)
val Danger = Color(0xFFB42318)
val OnAccent = Color(0xFFFFF9F0)
val OnForeground = Color(0xFFF4F5F7)
val OnInk = Color(0xFFFFF9F0)
val BarTrack = Color(0xFFE6E9EE)
val Scrim = Color(0x800A0E16)

// data series
val Series1 = Color(0xFFC2691A)
val Series2 = Color(0xFF0B7A78)
val Series3 = Color(0xFFB23B24)
val Series4 = Color(0xFF587A15)
val Series5 = Color(0xFF3E66A8)

// --- Dark role palette ---

// neutrals
val BackgroundDark = Color(0xFF0A0C0F)
val SurfaceDark = Color(0xFF14171B)
val SecondarySurfaceDark = Color(0xFF1C2026)
val ForegroundDark = Color(0xFFF3F5F7)
val MutedDark = Color(0xFF8C939C)
val BorderDark = Color(0xFF262B31)

// role
val AccentDark = Color(0xFFF2A03D)
val AccentHoverDark = Color(0xFFFFB55E)
val AccentStrongDark = Color(0xFFFFB55E)
val AccentSoftDark = Color(0x29F2A03D)
val DangerDark = Color(0xFFFF7066)
val OnAccentDark = Color(0xFF181106)
val OnForegroundDark = Color(0xFF0A0C0F)
val OnInkDark = Color(0xFF0A0C0F)
val BarTrackDark = Color(0xFF1D2126)
val ScrimDark = Color(0xA8000000)

// data series
val Series1Dark = Color(0xFFF5A93C)
val Series2Dark = Color(0xFF46C8B4)
val Series3Dark = Color(0xFFE5705A)
val Series4Dark = Color(0xFFAECB5C)
val Series5Dark = Color(0xFF7FA8E0)
