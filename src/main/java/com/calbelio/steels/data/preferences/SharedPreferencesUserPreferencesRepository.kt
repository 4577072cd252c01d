/*
 * Keeps theme, language and favorite ids in a private SharedPreferences file and mirrors them in a
 * MutableStateFlow. Each setter writes through edit, which updates the in-memory preferences at
 * once, then re-reads the file into the flow so collectors and snapshot agree.
 */
package com.calbelio.steels.data.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.calbelio.steels.domain.preferences.ThemeMode
import com.calbelio.steels.domain.preferences.UserPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Persists [UserPreferences] in a private `SharedPreferences` file. Reads are exposed as a
 * [kotlinx.coroutines.flow.StateFlow] so UI layers can observe changes.
 *
 * The flow is updated synchronously after each write.
 */
class SharedPreferencesUserPreferencesRepository(
    context: Context
) : UserPreferencesRepository {

    private val prefs: SharedPreferences = context.applicationContext
        .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Must stay after prefs, since property initializers run in order and read needs prefs already
     * set.
     */
    private val state = MutableStateFlow(read())
    override val preferences: Flow<UserPreferences> = state.asStateFlow()

    override fun snapshot(): UserPreferences = read()

    override fun setThemeMode(mode: ThemeMode) {
        prefs.edit { putString(KEY_THEME, mode.storageValue) }
        state.value = read()
    }

    override fun setLanguage(tag: String?) {
        prefs.edit {
            // Removing the key makes read return null rather than an empty tag.
            if (tag == null) remove(KEY_LANGUAGE) else putString(KEY_LANGUAGE, tag)
        }
        state.value = read()
    }

    override fun setFavorite(publicId: String, favorite: Boolean) {
        // Blank ids are ignored: nothing is written and the flow is left as it was.
        if (publicId.isBlank()) return
        val current = read().favorites.toMutableSet()
        // With favorites {a}, setFavorite("b", true) gives {a, b}, and setFavorite("c", false)
        // leaves {a}.
        if (favorite) current += publicId else current -= publicId
        // A fresh set is written; the set returned by getStringSet must not be modified.
        prefs.edit { putStringSet(KEY_FAVORITES, current) }
        state.value = read()
    }

    /**
     * Reads all three keys fresh on each call, and toSet copies favorites so callers never hold
     * the set SharedPreferences owns.
     */
    private fun read(): UserPreferences = UserPreferences(
        themeMode = ThemeMode.fromStorage(prefs.getString(KEY_THEME, null)),
        language = prefs.getString(KEY_LANGUAGE, null),
        favorites = prefs.getStringSet(KEY_FAVORITES, emptySet<String>()).orEmpty().toSet()
    )

    companion object {
        const val PREFS_NAME = "user_preferences"
        const val KEY_THEME = "theme"
        const val KEY_LANGUAGE = "language"
        const val KEY_FAVORITES = "favorites"
    }
}
