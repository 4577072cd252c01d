package com.calbelio.steels.ui.detail

import com.calbelio.steels.ComposeDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SteelCardTest {
    @Test
    fun explore() {
        val app = ComposeDriver.start()
        app.click("M390 Microclean")
        app.settle { app.has("ABOUT") }
        println("CARD: " + app.texts().joinToString(" | "))
        println("DESC: " + app.descriptions().joinToString(" | "))
        app.screenshot(File("target/screenshots/m390.png"))
        app.click("CPM 20CV")
        app.settle { app.has("ABOUT") }
        println("SIM: " + app.texts().joinToString(" | "))
    }
}
