@file:JvmName("MainActivityKt")

package com.calbelio.steels

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import java.util.Locale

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
