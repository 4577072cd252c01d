/*
 * Drives the comparison on the M390 card from start to finish. The add sheet fills a list of
 * series capped at CompareViewModel.MAX_SERIES, and the base steel counts as one series and has no
 * remove button. The chart, the table and the scale button all show that list. Expected chromium
 * values are fixed for the bundled catalog.
 */
package com.calbelio.steels.ui.compare

import com.calbelio.steels.ComposeDriver
import com.calbelio.steels.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 7: comparing steels on the card of the base steel, through the add sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ComparisonTest {
    private val base = "M390 Microclean"

    /**
     * Waits for 20.00, M390's chromium, so the card has loaded before the add button is tapped.
     */
    private fun openBaseAndSheet(): ComposeDriver {
        val app = ComposeDriver.start().click(base)
        app.settle { app.has("20.00") }
        return app.click(app.activity.getString(R.string.comparison_add))
    }

    /**
     * Passes format arguments only when some are given, so plain strings are read as they are.
     */
    private fun ComposeDriver.string(id: Int, vararg args: Any): String =
        if (args.isEmpty()) activity.getString(id) else activity.getString(id, *args)

    @Test
    fun twoSteelsAddedFromTheSheetGiveThreeSeriesInEveryScale() {
        val app = openBaseAndSheet()
        // The sheet counts the base as the first series.
        assertTrue(app.has(app.string(R.string.add_sheet_count, 1, CompareViewModel.MAX_SERIES)))
        app.type("vanax")
        assertTrue(app.has("Vanax SuperClean") && !app.has("AISI O1"))
        // Each steel is found by typing into the sheet's search, then tapped; the count then reads
        // 3, the base plus two.
        app.click("Vanax SuperClean").type("52100").click("AISI 52100")
        assertTrue(app.has(app.string(R.string.add_sheet_count, 3, CompareViewModel.MAX_SERIES)))
        app.click(app.string(R.string.add_sheet_done))

        // Chromium of each series in the chart, then in the table.
        val chromium = listOf("20.00", "18.20", "1.35–1.60")
        assertTrue(app.shows(app.string(R.string.section_comparison).uppercase()))
        assertTrue(app.texts().containsAll(chromium))
        app.click(app.string(R.string.view_table))
        assertTrue(app.has(app.string(R.string.unit_wt)) && app.texts().containsAll(chromium))

        // The scale button cycles catalog, percent, molar, atomic and back; the table's unit and
        // the base's chromium follow (molar: the rest of the base is iron).
        listOf(
            Triple(R.string.scale_percent, R.string.unit_wt, "20.00"),
            Triple(R.string.scale_molar, R.string.unit_mol, "19.77"),
            Triple(R.string.scale_atomic, R.string.unit_mmol, "384.64"),
            Triple(R.string.scale_catalog, R.string.unit_wt, "20.00"),
        ).fold(R.string.scale_catalog) { current, (next, unit, baseChromium) ->
            app.click(app.string(R.string.scale_aria, app.string(current)))
            // After each click the button must name the next scale; the fold returns that scale,
            // so the following click finds the button by its new label.
            assertTrue(app.has(app.string(R.string.scale_aria, app.string(next))))
            assertTrue(app.has(app.string(unit)) && app.has(baseChromium))
            next
        }
    }

    @Test
    fun theLimitHoldsTheBaseStaysAndLeavingTheCardClearsTheComparison() {
        val app = openBaseAndSheet()
        // With the base, the first four taps fill the list; Vanax, tapped fifth, is refused, which
        // is why the card lacks it later.
        listOf("AISI 52100", "AISI D2", "AISI O1", "CPM S30V", "Vanax SuperClean").forEach { app.click(it) }
        // A sixth steel and the base itself change nothing.
        app.click(base, app.texts().count { it == base } - 1)
        val full = app.string(R.string.add_sheet_count, CompareViewModel.MAX_SERIES, CompareViewModel.MAX_SERIES)
        assertTrue(app.has(full) && app.has(app.string(R.string.add_sheet_max_hint)))
        app.click(app.string(R.string.add_sheet_done))

        assertTrue(app.shows(app.string(R.string.comparison_max_hint)))
        assertTrue(app.has(app.string(R.string.comparison_remove, "AISI D2")) && !app.has("Vanax SuperClean"))
        assertFalse(app.has(app.string(R.string.comparison_remove, base)))
        app.click(app.string(R.string.comparison_remove, "AISI D2"))
        // Removing one series drops the list below the limit, so the max hint disappears.
        assertTrue(!app.has("AISI D2") && !app.has(app.string(R.string.comparison_max_hint)))

        // System back leaves the card; opened again, it shows its steel alone.
        app.activity.onBackPressedDispatcher.onBackPressed()
        // Waiting for the AISI D2 catalog row shows the catalog is back; reopened, M390 shows the
        // one-series hint and no comparison section, so leaving cleared the added series.
        app.settle { app.has("AISI D2") }.click(base)
        assertTrue(app.shows(app.string(R.string.comparison_one_hint)))
        assertFalse(app.has(app.string(R.string.section_comparison).uppercase()))
    }
}
