package com.calbelio.steels

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Job 1: the app starts from its manifest on the catalog. Also the README's start command: it
 * prints what the first screen shows and saves a screenshot to target/screenshots/catalog.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun opensOnTheCatalogWithTheBundledSteels() {
        val app = ComposeDriver.start()
        val shown = app.shows("M390 Microclean")
        println("First screen: " + app.texts().joinToString(" | "))
        app.screenshot(File("target/screenshots/catalog.png"))
        assertTrue(app.activity.application is SteelApplication)
        assertTrue(shown)
    }
}
