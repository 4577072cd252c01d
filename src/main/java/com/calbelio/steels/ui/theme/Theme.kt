/*
 * Builds a light and a dark SteelsColors palette from the constants in Color.kt and picks one per
 * ThemeMode. The chosen palette reaches content two ways: through LocalSteelsColors for the app's
 * own composables, and as a Material ColorScheme for Material components, so both draw from the
 * same colours. Content read outside SteelsTheme falls back to the light palette, the local's
 * default.
 */
package com.calbelio.steels.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import com.calbelio.steels.domain.preferences.ThemeMode

// ─── THEME ────────────────────────────────────────────────────────────────────

private val LightSteelsColors = SteelsColors(
    background = Background,
    surface = Surface,
    secondarySurface = SecondarySurface,
    foreground = Foreground,
    muted = Muted,
    border = Border,
    accent = Accent,
    accentHover = AccentHover,
    accentStrong = AccentStrong,
    accentSoft = AccentSoft,
    danger = Danger,
    onAccent = OnAccent,
    onForeground = OnForeground,
    onInk = OnInk,
    barTrack = BarTrack,
    scrim = Scrim,
    series = listOf(Series1, Series2, Series3, Series4, Series5),
)

/**
 * The dark palette fills every field the light one does. Its series list keeps the same five-entry
 * order, so a series index names matching hues in both themes.
 */
private val DarkSteelsColors = SteelsColors(
    background = BackgroundDark,
    surface = SurfaceDark,
    secondarySurface = SecondarySurfaceDark,
    foreground = ForegroundDark,
    muted = MutedDark,
    border = BorderDark,
    accent = AccentDark,
    accentHover = AccentHoverDark,
    accentStrong = AccentStrongDark,
    accentSoft = AccentSoftDark,
    danger = DangerDark,
    onAccent = OnAccentDark,
    onForeground = OnForegroundDark,
    onInk = OnInkDark,
    barTrack = BarTrackDark,
    scrim = ScrimDark,
    series = listOf(Series1Dark, Series2Dark, Series3Dark, Series4Dark, Series5Dark),
)

/** The palette of the current theme; SteelsTheme provides it, the light one is the default. */
val LocalSteelsColors = staticCompositionLocalOf { LightSteelsColors }

/** Applies the light or dark palette chosen by [themeMode]; System follows the system setting. */
@Composable
fun SteelsTheme(themeMode: ThemeMode, content: @Composable () -> Unit) {
    // The System branch reads the system setting during composition, so the theme follows a system
    // switch whenever this recomposes.
    val dark = when (themeMode) {
        ThemeMode.Light -> false
        ThemeMode.Dark -> true
        ThemeMode.System -> isSystemInDarkTheme()
    }
    val colors = if (dark) DarkSteelsColors else LightSteelsColors
    // The provider wraps MaterialTheme, so content sees the chosen palette both through
    // LocalSteelsColors and through MaterialTheme's colours.
    CompositionLocalProvider(LocalSteelsColors provides colors) {
        // The base is Material's default scheme of the same brightness, so roles that
        // toColorScheme leaves alone, such as tertiary, keep defaults that fit the mode. Primary
        // and secondary both become the accent, and the container roles collapse to surface and
        // secondarySurface.
        MaterialTheme(
            colorScheme = colors.toColorScheme(if (dark) darkColorScheme() else lightColorScheme()),
            content = content,
        )
    }
}

/** Material's roles in the palette's colours, so Material defaults match the app's own. */
private fun SteelsColors.toColorScheme(base: ColorScheme): ColorScheme =
    base.copy(
        primary = accent,
        onPrimary = onAccent,
        secondary = accent,
        onSecondary = onAccent,
        background = background,
        onBackground = foreground,
        surface = surface,
        onSurface = foreground,
        surfaceVariant = secondarySurface,
        onSurfaceVariant = muted,
        surfaceContainer = surface,
        surfaceContainerLow = surface,
        surfaceContainerHigh = secondarySurface,
        surfaceContainerHighest = secondarySurface,
        inverseSurface = foreground,
        inverseOnSurface = onForeground,
        outline = border,
        outlineVariant = border,
        error = danger,
        scrim = scrim,
    )
