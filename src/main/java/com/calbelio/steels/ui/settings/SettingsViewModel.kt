package com.calbelio.steels.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.calbelio.steels.data.preferences.UserPreferencesRepository
import com.calbelio.steels.domain.preferences.ThemeMode
import com.calbelio.steels.domain.preferences.UserPreferences
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Exposes the persisted appearance/language preferences to the Settings screen and writes changes
 * back through [UserPreferencesRepository].
 */
class SettingsViewModel(private val userPreferencesRepository: UserPreferencesRepository) : ViewModel() {

    /** Current preferences, seeded with the persisted snapshot. */
    val preferences: StateFlow<UserPreferences> = userPreferencesRepository.preferences.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS),
        initialValue = userPreferencesRepository.snapshot(),
    )

    /** Persists the chosen light/dark mode. */
    fun setThemeMode(mode: ThemeMode) = userPreferencesRepository.setThemeMode(mode)

    /** Persists the chosen UI language tag. */
    fun setLanguage(tag: String?) = userPreferencesRepository.setLanguage(tag)

    companion object {
        // Upstream collection continues for five seconds after the last subscriber leaves, so a
        // short gap such as a configuration change does not restart it.
        private const val STOP_TIMEOUT_MS = 5_000L

        // A factory is needed because the ViewModel takes a constructor argument.
        fun factory(userPreferencesRepository: UserPreferencesRepository): ViewModelProvider.Factory =
            viewModelFactory {
                // Every instance this factory creates shares the given repository.
                initializer { SettingsViewModel(userPreferencesRepository) }
            }
    }
}
