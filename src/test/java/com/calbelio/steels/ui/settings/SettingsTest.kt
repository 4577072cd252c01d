/*
 * Robolectric tests that drive the app through ComposeDriver and open Settings by clicking its
 * label. They check that the language choice is written to the "user_preferences" store and
 * survives a full restart. They check that the theme choice is stored and changes the drawn
 * background colour. They also check that the footer fires a view intent and that back returns to
 * the catalog.
 */
package com.calbelio.steels.ui.settings

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.calbelio.steels.ComposeDriver
import com.calbelio.steels.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Job 9: Settings stores the language and the theme, and the app follows them; the footer link. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    private fun openSettings(): ComposeDriver {
        val app = ComposeDriver.start()
        return app.click(app.activity.getString(R.string.settings))
    }

    /**
     * Yields null for a key never written, so a missing write fails the assertEquals instead of
     * throwing.
     */
    private fun ComposeDriver.stored(key: String) = activity
        .getSharedPreferences("user_preferences", Context.MODE_PRIVATE).getString(key, null)

    /**
     * Reads the first locale of the activity's current configuration, which changes only once the
     * activity has taken up the new language.
     */
    private fun ComposeDriver.language() = activity.resources.configuration.locales[0].language

    /** The colour in the middle of the screen's right edge, where Settings shows only its background. */
    private fun ComposeDriver.background(): Int {
        // Settling first makes the bitmap show the latest click, and the NATIVE graphics mode lets
        // draw produce real pixels.
        val view = settle().activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap.getPixel(view.width - 4, view.height / 2)
    }

    @Test
    fun theLanguageIsStoredAndTheActivityComesBackInIt() {
        var app = openSettings()
        // Both labels are read while the locale is still English, since getString answers in
        // Russian after the switch.
        val englishTitle = app.activity.getString(R.string.settings)
        val english = app.activity.getString(R.string.lang_en)
        app.click(app.activity.getString(R.string.lang_ru))
        // Waits for the locale to become "ru" before asserting, because the switch does not apply
        // at once.
        app.settle { app.language() == "ru" }
        assertEquals("ru", app.stored("language"))
        assertEquals("ru", app.language())
        assertTrue(app.shows(app.activity.getString(R.string.settings)))
        assertFalse(app.has(englishTitle))

        // The full teardown makes the new start read the language from stored preferences, not
        // from the old activity.
        app.controller.pause().stop().destroy()
        app = ComposeDriver.start()
        assertEquals("ru", app.language())
        assertTrue(app.shows(app.activity.getString(R.string.settings)))

        app.click(app.activity.getString(R.string.settings)).click(english)
        app.settle { app.language() == "en" }
        assertEquals("en", app.language())
        assertTrue(app.shows(englishTitle))
    }

    @Test
    fun theThemeIsStoredAndThePaletteFollowsIt() {
        val light = 0xFFF4F5F7.toInt()
        val dark = 0xFF0A0C0F.toInt()
        val app = openSettings()
        app.click(app.activity.getString(R.string.theme_dark))
        assertEquals("dark", app.stored("theme"))
        assertEquals(dark, app.background())
        app.click(app.activity.getString(R.string.theme_light))
        assertEquals("light", app.stored("theme"))
        assertEquals(light, app.background())

        app.click(app.activity.getString(R.string.theme_auto))
        assertEquals("auto", app.stored("theme"))
        // Auto follows the system, which is not night at first here, so the light colour is
        // expected.
        assertEquals(light, app.background())
        // Adds the night qualifier, and configurationChange makes the running activity apply it.
        RuntimeEnvironment.setQualifiers("+night")
        app.controller.configurationChange().visible()
        assertEquals(dark, app.background())
    }

    @Test
    fun theFooterOpensTheWebsiteAndBackLeavesSettings() {
        val app = openSettings()
        app.click(app.activity.getString(R.string.settings_footer))
        val started = shadowOf(app.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https", started.data?.scheme)

        app.activity.onBackPressedDispatcher.onBackPressed()
        // The catalog subtitle appears in upper case, so the expected text is uppercased to match.
        assertTrue(app.shows(app.activity.getString(R.string.catalog_subtitle).uppercase()))
        assertFalse(app.has(app.activity.getString(R.string.settings_footer)))
    }
}
