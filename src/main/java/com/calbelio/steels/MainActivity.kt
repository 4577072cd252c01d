package com.calbelio.steels

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.LocaleList
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.calbelio.steels.app.SteelApp
import com.calbelio.steels.data.preferences.SharedPreferencesUserPreferencesRepository
import com.calbelio.steels.ui.theme.SteelsTheme
import java.util.Locale

class MainActivity : ComponentActivity() {

    /**
     * Language the current Activity instance was created with.
     */
    private var appliedLanguage: String? = null

    override fun attachBaseContext(newBase: Context) {
        // Adopt the persisted language before any UI reads
        // locale-dependent resources.
        val language = newBase
            .getSharedPreferences(SharedPreferencesUserPreferencesRepository.PREFS_NAME, MODE_PRIVATE)
            .getString(SharedPreferencesUserPreferencesRepository.KEY_LANGUAGE, null)
        // With a null or blank stored language, the base context is passed through unchanged.
        super.attachBaseContext(newBase.withLanguage(language))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Assumes the manifest names SteelApplication as the application class; otherwise this
        // cast throws.
        val container = (application as SteelApplication).container
        // This snapshot seeds both appliedLanguage and the flow's initial value, so the first
        // effect run compares equal and does not recreate.
        val initialPreferences = container.userPreferencesRepository.snapshot()
        appliedLanguage = initialPreferences.language
        setContent {
            val preferences by container.userPreferencesRepository.preferences
                .collectAsStateWithLifecycle(initialValue = initialPreferences)
            SteelsTheme(themeMode = preferences.themeMode) {
                SteelApp(container = container)
            }
            // Restart the activity when the language setting changes so the
            // new locale is part of configuration and resources reload.
            // The first run sees the language the activity was created with;
            // the guard against `appliedLanguage` turns that run into a no-op.
            LaunchedEffect(preferences.language) {
                if (preferences.language != appliedLanguage) {
                    // The new value is recorded before recreate() so a repeated run for the same
                    // language is a no-op.
                    appliedLanguage = preferences.language
                    recreate()
                }
            }
        }
    }
}

// ---------------------------------------------------------------------------
// Locale
// ---------------------------------------------------------------------------

/** Wraps the Context with the requested locale, or returns it unchanged. */
internal fun Context.withLanguage(tag: String?): Context {
    // A null or blank tag keeps the system locale.
    if (tag.isNullOrBlank()) return this
    val locale = Locale.forLanguageTag(tag)
    // Copy the current configuration so only the locale differs.
    val config = Configuration(resources.configuration)
    config.setLocale(locale)
    // The locale list is set to just this locale.
    config.setLocales(LocaleList(locale))
    return createConfigurationContext(config)
}
