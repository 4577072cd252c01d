/*
 * Runs the app in a window 800dp wide and checks the two-pane layout: each tap on a steel, a maker
 * or settings replaces the right pane while the catalog stays beside it, and each system back
 * removes one layer. Expected texts are read from string resources, so the checks follow the
 * active locale. The whole test goes through ComposeDriver.
 */
package com.calbelio.steels.app

import com.calbelio.steels.ComposeDriver
import com.calbelio.steels.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Job 10: at 600dp and more catalog and detail stand side by side; back closes settings, maker, steel. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h1200dp")
class WideScreenTest {
    @Test
    fun theDetailPaneStandsBesideTheCatalogAndBackClosesItsLayersInOrder() {
        val app = ComposeDriver.start()
        val catalog = app.activity.getString(R.string.catalog_subtitle).uppercase()
        val placeholder = app.activity.getString(R.string.select_material)
        val steel = app.activity.getString(R.string.section_heat_treatment).uppercase()
        val maker = app.activity.getString(R.string.section_maker_contacts).uppercase()
        val settings = app.activity.getString(R.string.settings_footer)
        // back() sends a press to the activity's back dispatcher, then settles the driver and
        // returns it, so a check can chain straight onto it.
        fun back() = app.apply { activity.onBackPressedDispatcher.onBackPressed() }.settle()
        assertTrue(app.shows(placeholder) && app.has(catalog))

        app.click("M390 Microclean")
        assertTrue(app.shows(steel) && app.has(catalog))
        assertFalse(app.has(placeholder))
        app.click("Kuzmin Knife Workshop")
        assertTrue(app.shows(maker) && app.has(catalog))
        assertFalse(app.has(steel))
        app.click(app.activity.getString(R.string.settings))
        assertTrue(app.shows(settings) && app.has(catalog))

        // Back unwinds in reverse order: settings, then maker, then steel, ending on the
        // placeholder.
        assertTrue(back().shows(maker))
        assertFalse(app.has(settings))
        assertTrue(back().shows(steel))
        assertFalse(app.has(maker))
        assertTrue(back().shows(placeholder))
        assertFalse(app.has(steel))
    }
}
