/*
 * Maps each theme choice to the string used when it is stored.
 */
package com.calbelio.steels.domain.preferences

enum class ThemeMode(
    val storageValue: String,
) {
    Light(storageValue = "light"),
    Dark(storageValue = "dark"),
    System(storageValue = "auto"),
    ;

    companion object {
        /**
         * A null or unmatched value falls back to System.
         */
        fun fromStorage(value: String?): ThemeMode = entries.firstOrNull { it.storageValue == value } ?: System
    }
}
