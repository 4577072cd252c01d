package com.calbelio.steels

import android.app.Application
import com.calbelio.steels.app.AppContainer
import com.calbelio.steels.app.DefaultAppContainer

/**
 * Application entry point. Holds the [AppContainer] used by the rest of the app.
 */
class SteelApplication : Application() {

    /**
     * Assigned in onCreate, which runs before any Activity; reading it earlier throws.
     */
    lateinit var container: AppContainer
        private set

    override fun onCreate() {
        super.onCreate()
        container = DefaultAppContainer(this)
    }
}
