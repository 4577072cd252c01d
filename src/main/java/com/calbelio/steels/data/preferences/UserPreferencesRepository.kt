package com.calbelio.steels.data.preferences

import com.calbelio.steels.domain.preferences.ThemeMode
import com.calbelio.steels.domain.preferences.UserPreferences
import kotlinx.coroutines.flow.Flow

/**
 * Persists per-device user preferences. Reads are exposed as a [Flow] so UI layers can
 * observe theme and favorites reactively.
 */
interface UserPreferencesRepository {
    /**
     * Current preferences, updated after each setter call.
     */
    val preferences: Flow<UserPreferences>

    /** Synchronous snapshot of the current preferences. */
    fun snapshot(): UserPreferences

    fun setThemeMode(mode: ThemeMode)

    /** Pass `null` to clear the stored language. */
    fun setLanguage(tag: String?)

    /**
     * Adds publicId to favorites when favorite is true, otherwise removes it; repeating a call
     * leaves the set unchanged.
     */
    fun setFavorite(publicId: String, favorite: Boolean)
}
