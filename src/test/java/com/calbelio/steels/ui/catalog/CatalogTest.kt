package com.calbelio.steels.ui.catalog

import androidx.compose.ui.semantics.SemanticsActions
import com.calbelio.steels.ComposeDriver
import com.calbelio.steels.R
import com.calbelio.steels.SteelApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Jobs 2 to 5 on the catalog screen: the list, search, the filter sheet and favourites-only. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CatalogTest {
    private val steels = listOf(
        "M390 Microclean", "Elmax SuperClean", "Vanax SuperClean", "CPM S30V", "CPM 20CV",
        "CTS-204P", "AISI D2", "AISI 52100", "AISI O1",
    )

    private fun ComposeDriver.count(n: Int) =
        activity.resources.getQuantityString(R.plurals.material_count, n, n)

    private fun ComposeDriver.showCount(n: Int) =
        activity.resources.getQuantityString(R.plurals.filter_show_count, n, n)

    /** Clicks the last node showing [text]: the sheet's chip rather than a catalog row under it. */
    private fun ComposeDriver.clickLast(text: String) = click(text, texts().count { it == text } - 1)

    /**
     * The driver lists nodes level by level: the catalog's search field, then each element row's
     * min and max (carbon first), then the deeper manufacturer search.
     */
    private fun ComposeDriver.typeManufacturerSearch(value: String) =
        type(value, nodes().count { SemanticsActions.SetText in it.config } - 1)

    private fun ComposeDriver.openFilters() =
        click(activity.getString(R.string.filters_button)).also { settle { has(showCount(9)) } }

    @Test
    fun listsEveryBundledSteelAndOpensOne() {
        val app = ComposeDriver.start()
        assertTrue(app.shows(app.count(9)))
        val shown = app.texts()
        steels.forEach { assertTrue(it, it in shown) }
        // Every steel but CTS-204P has a hardness; Vanax and CTS-204P have no heat treatment.
        assertEquals(8, shown.count { it.endsWith("HRC") })
        assertEquals(7, shown.count { it == app.activity.getString(R.string.section_heat_treatment) })
        assertTrue("60–62 HRC" in shown && "Carpenter Technology" in shown)

        app.click("CPM S30V")
        assertTrue(app.shows("Martensitic stainless powder steel made for cutlery, with vanadium carbides for edge retention."))
    }

    @Test
    fun searchListsVariantsShowsTheEmptyStateAndOpensTheChosenProfile() {
        val app = ComposeDriver.start()
        app.settle { app.has(app.count(9)) }.type("zzzz")
        assertTrue(app.shows(app.activity.getString(R.string.empty_title)))

        app.click(app.activity.getString(R.string.search_clear))
        assertTrue(app.shows(app.count(9)) && app.has("AISI O1"))

        app.type("X153")
        assertTrue(app.shows(app.count(3)))
        val variants = listOf("AISI D2 (X153CrMoV12)", "AISI D2 (K110)", "AISI D2 (D2)")
        variants.forEach { assertTrue(it, app.has(it)) }
        assertFalse(app.has("M390 Microclean"))

        app.click("AISI D2 (X153CrMoV12)")
        assertTrue(app.shows("Cold-work tool steel with high wear resistance and good dimensional stability on hardening."))
    }

    @Test
    fun theSheetNarrowsByManufacturerHeatTreatmentAndCompositionAndResetBringsAllBack() {
        val app = ComposeDriver.start().openFilters()
        // The manufacturer search hides the other chips: Carpenter is left only on its catalog row.
        app.typeManufacturerSearch("udd")
        assertEquals(1, app.texts().count { it == "Carpenter Technology" })
        app.clickLast("Uddeholm")
        assertTrue(app.shows(app.showCount(2)))
        app.click(app.activity.getString(R.string.filter_heat_treatment_only))
        assertTrue(app.shows(app.showCount(1)))
        app.clickLast("Uddeholm")
        assertTrue(app.shows(app.showCount(7)))
        // Carbon from 1.8 %: M390, CPM 20CV and CTS-204P, of which CTS-204P has no heat treatment.
        app.type("1.8", 1)
        assertTrue(app.shows(app.showCount(2)))

        app.click(app.showCount(2))
        assertTrue(app.shows(app.count(2)))
        assertTrue(app.has("M390 Microclean") && app.has("CPM 20CV") && !app.has("CTS-204P"))

        app.click(app.activity.getString(R.string.reset_all))
        assertTrue(app.shows(app.count(9)))
    }

    @Test
    fun eachCompositionErrorShowsAndConstrainsNothing() {
        val app = ComposeDriver.start().openFilters()
        // Applied, each of these carbon ranges would leave fewer than nine steels.
        listOf(
            Triple("2", "1", R.string.filter_error_reversed),
            Triple("2", "120", R.string.filter_error_domain),
            Triple("abc", "1", R.string.filter_error_number),
        ).forEach { (min, max, error) ->
            app.type(min, 1).type(max, 2)
            assertTrue(min, app.shows(app.activity.getString(error)))
            assertTrue(min, app.has(app.showCount(9)))
        }
        app.click(app.showCount(9))
        assertTrue(app.shows(app.count(9)))
    }

    @Test
    fun favouritesOnlyShowsItsEmptyStateThenJustTheFavourite() {
        val app = ComposeDriver.start()
        app.settle { app.has(app.count(9)) }.click(app.activity.getString(R.string.favorites))
        assertTrue(app.shows(app.activity.getString(R.string.fav_empty_title)))

        (app.activity.application as SteelApplication).container.userPreferencesRepository
            .setFavorite("crucible-s30v", true)
        assertTrue(app.shows(app.count(1)))
        assertTrue(app.has("CPM S30V") && !app.has("M390 Microclean"))
        assertTrue(app.has(app.activity.getString(R.string.fav_in)))
    }
}
