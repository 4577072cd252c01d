/*
 * Exposes the steel and user-preference repositories so callers depend on this interface, not
 * concrete implementations.
 */
package com.calbelio.steels.app

import com.calbelio.steels.data.preferences.UserPreferencesRepository
import com.calbelio.steels.data.repository.SteelRepository

/**
 * Manual DI container.
 */
interface AppContainer {
    val steelRepository: SteelRepository
    val userPreferencesRepository: UserPreferencesRepository
}
