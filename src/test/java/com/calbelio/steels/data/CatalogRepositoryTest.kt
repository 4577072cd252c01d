/*
 * Checks the catalog data on the bundled database through the repositories that
 * DefaultAppContainer builds, without any UI. Catalog and variant rows are read as the first
 * emission of the repository flows and passed through a CatalogFilterEngine. Favourites are
 * written through the container's preferences repository and read back through a new
 * SharedPreferencesUserPreferencesRepository. The revision test reopens SteelDatabase directly to
 * watch its copy-from-asset step.
 */
package com.calbelio.steels.data

import android.content.Context
import com.calbelio.steels.app.DefaultAppContainer
import com.calbelio.steels.data.database.SteelDatabase
import com.calbelio.steels.data.preferences.SharedPreferencesUserPreferencesRepository
import com.calbelio.steels.data.repository.OfflineSteelRepository
import com.calbelio.steels.domain.catalog.CatalogFilter
import com.calbelio.steels.domain.catalog.CatalogFilterEngine
import com.calbelio.steels.domain.catalog.CompositionConstraint
import com.calbelio.steels.domain.composition.CompositionDisplayValue
import com.calbelio.steels.domain.model.HeatRouteKind
import com.calbelio.steels.ui.filters.CompositionInput
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal

/**
 * The data jobs on the bundled catalog, through the repositories as DefaultAppContainer joins them.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogRepositoryTest {
    /**
     * The Robolectric application backs the container; the SteelDatabase.open and
     * SharedPreferencesUserPreferencesRepository calls below reopen its storage.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val container = DefaultAppContainer(app)
    private val repository = container.steelRepository
    private val engine = CatalogFilterEngine()

    /**
     * Filters the first catalog snapshot and keeps only stable ids as a set, so assertions ignore
     * order; favourites matter only to the favourites-only facet.
     */
    private fun ids(filter: CatalogFilter, favorites: Set<String> = emptySet()) = runBlocking {
        engine.filter(repository.observeCatalog().first(), filter, favorites).map { it.stableId }.toSet()
    }

    /**
     * Keeps the engine's order of variants so the first entry can be checked for ranking; each hit
     * is named by its profile public id, not its steel.
     */
    private fun search(query: String) = runBlocking {
        engine.filterVariants(repository.observeCatalog().first(), repository.observeVariants().first(), CatalogFilter(query))
            .map { it.profilePublicId }
    }

    /** Job 2: every bundled steel is listed, with its manufacturer and heat-treatment mark. */
    @Test
    fun catalogListsEveryBundledSteel() = runBlocking {
        val catalog = repository.observeCatalog().first().associateBy { it.summary.stableId }
        assertEquals(
            setOf("bohler-m390", "uddeholm-elmax", "uddeholm-vanax", "crucible-s30v", "crucible-20cv",
                "carpenter-204p", "aisi-d2", "aisi-52100", "aisi-o1"),
            catalog.keys,
        )
        val m390 = catalog.getValue("bohler-m390").summary
        assertEquals("M390 Microclean" to "Böhler", m390.name to m390.manufacturer)
        assertTrue(m390.hasHeatTreatment)
        assertTrue(!catalog.getValue("carpenter-204p").summary.hasHeatTreatment)
    }

    /** Job 3: variants are found by grade, alias, manufacturer and standard; the grade ranks first. */
    @Test
    fun searchFindsVariantsByGradeAliasManufacturerAndStandard() {
        // K110 must come first in the list, not merely be present.
        assertEquals("profile-701", search("K110").first())
        assertTrue("profile-703" in search("1.2379"))
        assertEquals(setOf("profile-201", "profile-301"), search("Uddeholm").toSet())
        assertEquals(listOf("profile-801"), search("A295"))
        assertEquals(emptyList<String>(), search("zzzz"))
    }

    /** Job 4's rules: organizations, heat treatment, overlapping ranges; invalid ranges are ignored. */
    @Test
    fun filtersApplyFacetsAndIgnoreInvalidConstraints() {
        val all = ids(CatalogFilter())
        val uddeholm = setOf("uddeholm-elmax", "uddeholm-vanax")
        assertEquals(uddeholm, ids(CatalogFilter(organizations = setOf("Uddeholm"))))
        // Vanax and CTS-204P are the two steels without heat treatment, so this facet removes
        // exactly those.
        assertEquals(all - "uddeholm-vanax" - "carpenter-204p", ids(CatalogFilter(onlyWithHeatTreatment = true)))
        // Only Vanax holds nitrogen, and only its carbon reaches below 0.5 %.
        assertEquals(setOf("uddeholm-vanax"), ids(CatalogFilter(elementConstraints = mapOf("N" to constraint("1", null)))))
        assertEquals(setOf("uddeholm-vanax"), ids(CatalogFilter(elementConstraints = mapOf("C" to constraint(null, "0.5")))))
        // A reversed, out-of-domain or not-a-number range excludes nothing, alone or beside another facet.
        for (invalid in listOf(constraint("5", "1"), constraint("0", "120"), CompositionInput("abc", "0.1").toConstraint())) {
            assertEquals(all, ids(CatalogFilter(elementConstraints = mapOf("C" to invalid))))
            // Beside the organization facet, the invalid range still leaves that facet working.
            assertEquals(uddeholm, ids(CatalogFilter(organizations = setOf("Uddeholm"), elementConstraints = mapOf("C" to invalid))))
        }
    }

    /** Job 6: the preferred profile, or the requested one, with composition, heat treatment, relations and makers. */
    @Test
    fun steelDetailCarriesItsProfilesRelationsAndMakers() = runBlocking {
        // With no profile id, the preferred profile, 702 for D2, is selected from its three
        // profiles; the chromium range checked next belongs to it.
        val d2 = repository.observeSteel("aisi-d2").first()!!
        assertEquals(702L, d2.selectedProfileId)
        assertEquals(3, d2.profiles.size)
        assertEquals(
            CompositionDisplayValue.Range(BigDecimal("11.0"), BigDecimal("13.0")),
            d2.composition.first { it.symbol == "Cr" }.value,
        )
        assertEquals(setOf(HeatRouteKind.Sequence, HeatRouteKind.IndependentRecommendation), d2.heatTreatment.map { it.routeKind }.toSet())
        assertEquals(4, d2.heatTreatment.first { it.routeKind == HeatRouteKind.Sequence }.steps.size)
        assertEquals(listOf("kuzmin-knives"), d2.makers.map { it.id })
        // Asking for profile 701 switches the selected profile, and with it the manufacturer, to
        // Böhler.
        val k110 = repository.observeSteel("aisi-d2", 701).first()!!
        assertEquals(701L to "Böhler", k110.selectedProfileId to k110.manufacturer)

        val m390 = repository.observeSteel("bohler-m390").first()!!
        assertEquals(setOf("crucible-20cv", "carpenter-204p"), m390.alternativeSteels.map { it.stableId }.toSet())
        assertEquals(listOf("uddeholm-elmax"), m390.similarSteels.map { it.stableId })
        assertNull(repository.observeSteel("nope").first())
    }

    /** Job 8: a maker with contacts, description and ordered photos; one without an avatar; a missing one. */
    @Test
    fun makerDetailCarriesContactsAndPhotos() = runBlocking {
        val maker = repository.observeMaker("kuzmin-knives").first()!!
        assertEquals("Kuzmin Knife Workshop" to "Zlatoust", maker.name to maker.city)
        assertEquals("makers/kuzmin-knives/avatar.png", maker.avatarPath)
        assertTrue(maker.phone != null && maker.website != null && maker.messenger != null && maker.description != null)
        assertEquals(listOf("makers/kuzmin-knives/work-1.png", "makers/kuzmin-knives/work-2.png", "makers/kuzmin-knives/work-3.png"), maker.photos.map { it.imagePath })
        // nordic-edge exists but has no avatar, while an unknown id yields null.
        assertNull(repository.observeMaker("nordic-edge").first()!!.avatarPath)
        assertNull(repository.observeMaker("nobody").first())
    }

    /** Job 5: favourites are stored, survive a new repository and drive the favourites-only filter. */
    @Test
    fun favoritesAreStoredAndFilterTheCatalog() {
        val preferences = container.userPreferencesRepository
        // A blank id is set too; the stored set below holds only bohler-m390, so blank ids are not
        // kept.
        preferences.setFavorite("bohler-m390", true)
        preferences.setFavorite(" ", true)
        // A new repository on the same application reads the set from SharedPreferences, showing
        // it was persisted.
        val stored = SharedPreferencesUserPreferencesRepository(app).snapshot().favorites
        assertEquals(setOf("bohler-m390"), stored)
        assertEquals(setOf("bohler-m390"), ids(CatalogFilter(onlyFavorites = true), stored))
        preferences.setFavorite("bohler-m390", false)
        assertEquals(emptySet<String>(), SharedPreferencesUserPreferencesRepository(app).snapshot().favorites)
    }

    /** Job 11: a stored catalog of another revision is copied anew from the asset; the same revision is kept. */
    @Test
    fun staleCatalogRevisionIsReplacedOnOpen() = runBlocking {
        // Opens a new database, reads M390's name through an OfflineSteelRepository on its DAO,
        // and closes it so the next open runs its revision check again.
        fun nameAfterOpen(): String {
            val database = SteelDatabase.open(app)
            val name = runBlocking { OfflineSteelRepository(database.catalogDao()).observeSteel("bohler-m390").first()!!.name }
            database.close()
            return name
        }
        val database = SteelDatabase.open(app)
        // Changes the row through raw SQL, past the DAO; if the open replaced the stored catalog,
        // the name would read back as M390 Microclean.
        database.openHelper.writableDatabase.execSQL("UPDATE steel SET display_name = ? WHERE stable_id = ?", arrayOf("Changed", "bohler-m390"))
        database.close()
        assertEquals("Changed", nameAfterOpen())
        // A stored revision one below CATALOG_REVISION makes the next open treat the catalog as
        // stale and copy it anew from the asset; commit() writes synchronously, so the value is in
        // place before that open.
        app.getSharedPreferences("catalog_metadata", Context.MODE_PRIVATE).edit()
            .putInt("catalog_revision", SteelDatabase.CATALOG_REVISION - 1).commit()
        assertEquals("M390 Microclean", nameAfterOpen())
    }

    /**
     * A null bound stays null, leaving that side of the range open.
     */
    private fun constraint(min: String?, max: String?) =
        CompositionConstraint(min?.let(::BigDecimal), max?.let(::BigDecimal))
}
