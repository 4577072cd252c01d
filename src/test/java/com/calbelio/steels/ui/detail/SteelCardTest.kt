/*
 * Checks the steel card: its bundled content, variant switching, the favourite star, and two
 * SteelViewModel cases built by hand, an unknown id and a failing profile. The hand-built cases
 * use SteelViewModel.factory, either on the container's repository or on a wrapper around it. They
 * collect uiState on the activity's lifecycle scope into a local variable and settle until that
 * variable leaves Loading.
 */
package com.calbelio.steels.ui.detail

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.calbelio.steels.ComposeDriver
import com.calbelio.steels.R
import com.calbelio.steels.SteelApplication
import com.calbelio.steels.data.repository.SteelRepository
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Jobs 5 and 6: the steel card opened from the catalog, on the bundled data, and its star. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SteelCardTest {
    /**
     * Waits for 20.00 in the composition so the card has loaded before any check.
     */
    private fun openM390(): ComposeDriver = ComposeDriver.start().click("M390 Microclean").also {
        it.settle { it.has("20.00") }
    }

    @Test
    fun showsTheBundledCardAndOpensASimilarSteel() {
        val app = openM390()
        val shown = app.texts()
        // Composition values, about (the stored HTML description read as plain text), heat
        // treatment (a sequence and two recommendations), alternatives and a similar steel.
        listOf(
            "20.00", "4.00", "Böhler", "60–62 HRC",
            "Powder-metallurgy martensitic stainless steel with a very high share of vanadium and " +
                "chromium carbides. Very high wear resistance Good corrosion resistance Polishes to a mirror finish",
            app.activity.getString(R.string.ht_route_sequence),
            app.activity.getString(R.string.ht_operation_annealing),
            app.activity.getString(R.string.ht_operation_stress_relief),
            "CPM 20CV", "CTS-204P", "Elmax SuperClean",
        ).forEach { assertTrue(it, it in shown) }

        // The similar steel opens its own card, shown by its description, its maker and 18.00.
        app.click("Elmax SuperClean")
        assertTrue(app.shows("Chromium-vanadium-molybdenum alloyed powder steel: high wear resistance & good corrosion resistance."))
        assertTrue(app.has("Uddeholm") && app.has("18.00"))
    }

    @Test
    fun pickingAVariantChangesManufacturerDescriptionAndComposition() {
        val app = ComposeDriver.start().click("AISI D2")
        assertTrue(app.shows("High-carbon, high-chromium cold-work tool steel. Dies and punches Shear blades Knives"))
        // The default D2 profile shows carbon 1.40–1.60 and no Böhler.
        assertTrue(app.has("1.40–1.60") && !app.has("Böhler"))

        // The K110 chip loads that profile: Böhler and carbon 1.55 appear, and the range is gone.
        app.click("K110 — Böhler")
        assertTrue(app.shows("Ledeburitic 12% chromium cold-work steel as supplied by Böhler."))
        assertTrue(app.has("Böhler") && app.has("1.55") && !app.has("1.40–1.60"))
    }

    @Test
    fun anUnknownStableIdIsNotFound() {
        // No screen links to a steel that does not exist, so the card's ViewModel is built as
        // SteelRoute builds it, on the app's own repository.
        val app = ComposeDriver.start()
        val container = (app.activity.application as SteelApplication).container
        val detail = ViewModelProvider(
            app.activity,
            SteelViewModel.factory(container.steelRepository, "no-such-steel", null),
        )[SteelViewModel::class.java]
        var state: SteelUiState = SteelUiState.Loading
        app.activity.lifecycleScope.launch { detail.uiState.collect { state = it } }
        app.settle { state != SteelUiState.Loading }
        assertEquals(SteelUiState.NotFound, state)
    }

    @Test
    fun aProfileThatFailsLeavesLaterSelectionsWorking() {
        // The repository fails for one profile; picking another one after that loads it.
        val app = ComposeDriver.start()
        val real = (app.activity.application as SteelApplication).container.steelRepository
        // Delegates everything to the real repository except observeSteel for profile 702, whose
        // flow throws once collected.
        val failing = object : SteelRepository by real {
            override fun observeSteel(stableId: String, profileId: Long?) =
                if (profileId == 702L) flow { throw IllegalStateException("broken") } else real.observeSteel(stableId, profileId)
        }
        val detail = ViewModelProvider(app.activity, SteelViewModel.factory(failing, "aisi-d2", 702L))[SteelViewModel::class.java]
        var state: SteelUiState = SteelUiState.Loading
        app.activity.lifecycleScope.launch { detail.uiState.collect { state = it } }
        app.settle { state != SteelUiState.Loading }
        // The exception's message becomes the Error state's text.
        assertEquals(SteelUiState.Error("broken"), state)

        // After the failure, selecting 701 must start a new load and reach Success instead of
        // staying on the error.
        detail.onProfileSelected(701L)
        app.settle { state is SteelUiState.Success }
        assertTrue(state is SteelUiState.Success)
    }

    @Test
    fun theStarAddsAndRemovesAFavourite() {
        val app = openM390()
        val res = app.activity
        app.click(res.getString(R.string.fav_add))
        assertTrue(app.shows(res.getString(R.string.fav_added)))

        // Back on the catalog with favourites only; settle waits until D2 is gone so the filter
        // has been applied.
        app.click(res.getString(R.string.back)).click(res.getString(R.string.favorites))
        app.settle { !app.has("AISI D2") }
        assertTrue(app.has("M390 Microclean") && !app.has("AISI D2"))

        // Reopened, M390's star offers removal; after removal it offers to add again.
        app.click("M390 Microclean").click(res.getString(R.string.fav_remove))
        assertTrue(app.shows(res.getString(R.string.fav_removed)))
        assertTrue(app.has(res.getString(R.string.fav_add)))
    }
}
