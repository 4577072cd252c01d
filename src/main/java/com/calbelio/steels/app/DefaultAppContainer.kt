/*
 * Builds the repositories behind AppContainer lazily from the context: the database opens only
 * when steelRepository is first read, and each lazy property keeps returning one instance
 * thereafter.
 */
package com.calbelio.steels.app

import android.content.Context
import com.calbelio.steels.data.database.SteelDatabase
import com.calbelio.steels.data.preferences.SharedPreferencesUserPreferencesRepository
import com.calbelio.steels.data.preferences.UserPreferencesRepository
import com.calbelio.steels.data.repository.OfflineSteelRepository
import com.calbelio.steels.data.repository.SteelRepository

/**
 * Default container. Database is opened on first use.
 */
class DefaultAppContainer(private val context: Context) : AppContainer {

    private val database by lazy { SteelDatabase.open(context) }

    override val steelRepository: SteelRepository by lazy {
        OfflineSteelRepository(database.catalogDao())
    }

    /**
     * Independent of the database lazy, so reading preferences alone leaves the database unopened.
     */
    override val userPreferencesRepository: UserPreferencesRepository by lazy {
        SharedPreferencesUserPreferencesRepository(context)
    }
}
