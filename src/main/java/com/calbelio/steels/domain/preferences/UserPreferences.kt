/*
 * User settings default to the system theme, no language and no favorites.
 */
package com.calbelio.steels.domain.preferences

data class UserPreferences(
    val themeMode: ThemeMode = ThemeMode.System,
    val language: String? = null,
    val favorites: Set<String> = emptySet(),
)
