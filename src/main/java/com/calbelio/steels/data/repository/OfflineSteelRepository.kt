package com.calbelio.steels.data.repository

import androidx.sqlite.db.SimpleSQLiteQuery
import com.calbelio.steels.data.database.dao.CatalogDao
import com.calbelio.steels.data.database.view.SteelListRow
import com.calbelio.steels.domain.catalog.ElementOption
import com.calbelio.steels.domain.catalog.FilterOptions
import com.calbelio.steels.domain.catalog.HIDDEN_COMPOSITION_ELEMENTS
import com.calbelio.steels.domain.catalog.SteelRecord
import com.calbelio.steels.domain.catalog.VariantRecord
import com.calbelio.steels.domain.composition.ElementOrder
import com.calbelio.steels.domain.model.MakerDetail
import com.calbelio.steels.domain.model.SteelDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

// Base profile query; the steel detail view appends its own WHERE / ORDER BY.
private const val SQL_VARIANTS = """
    SELECT
        p.id                    AS profile_id,
        p.steel_id              AS steel_id,
        p.source_grade_name     AS source_grade_name,
        o.name                  AS manufacturer,
        p.source_organization   AS source_organization,
        p.source_title          AS source_title,
        (
            SELECT group_concat(st.display_code, ', ')
            FROM profile_standard ps
            JOIN standard st ON st.id = ps.standard_id
            WHERE ps.profile_id = p.id
        )                       AS standards,
        p.description           AS description
    FROM steel_profile p
    LEFT JOIN organization o ON o.id = p.manufacturer_id
"""

/**
 * Concrete [SteelRepository] backed by the Room database.
 *
 * Every observable is a thin compose-up of the DAO flows plus the mappers in
 * this file.
 */
class OfflineSteelRepository(private val dao: CatalogDao) : SteelRepository {

    // ---- Catalog ------------------------------------------------------------

    override fun observeCatalog(): Flow<List<SteelRecord>> =
        combine(
            dao.observeSteelList(),
            dao.observeAllNames(),
            dao.observeCatalogComposition(),
            dao.observeCatalogMaxima(),
        ) { steels, names, composition, maxima ->
            // One pass each; group in memory so N+1 cannot happen.
            val namesByStable  = names.groupBy { it.steelId }
            // groupBy keeps DAO row order inside each group, so names and composition stay in
            // query order per steel.
            val compositionByS = composition.groupBy { it.steelId }
            // associate keeps the last row when a symbol repeats, so each symbol maps to exactly
            // one catalog maximum.
            val maxBySymbol    = maxima.associate { it.symbol to it.catalogMax }
            steels.map { row ->
                row.toRecord(
                    names       = namesByStable[row.steelId].orEmpty(),
                    composition = compositionByS[row.steelId].orEmpty(),
                    maxBySymbol = maxBySymbol,
                )
            }
        }

    // ---- Variants -----------------------------------------------------------

    override fun observeVariants(): Flow<List<VariantRecord>> =
        combine(
            dao.observeSteelList(),
            dao.observeAllNames(),
            dao.observeProfiles(SimpleSQLiteQuery(SQL_VARIANTS)),
        ) { steels, names, profiles ->
            val steelById   = steels.associateBy { it.steelId }
            val namesByStable = names.groupBy { it.steelId }
            profiles.mapNotNull { profile ->
                val steel = steelById[profile.steelId] ?: return@mapNotNull null
                // A profile whose steel is absent from the steel list is dropped rather than
                // emitted with missing steel fields.
                profile.toVariantRecord(
                    steel    = steel,
                    allNames = namesByStable[profile.steelId].orEmpty(),
                )
            }
        }

    // ---- Filters ------------------------------------------------------------

    override fun observeFilterOptions(): Flow<FilterOptions> =
        combine(dao.observeOrganizations(), dao.observeElementSymbols()) { orgs, symbols ->
            val elements = symbols
                .filter { it.symbol !in HIDDEN_COMPOSITION_ELEMENTS }
                .map { ElementOption(it.symbol) }
                .sortedBy { ElementOrder.indexOf(it.symbol) }
            // Hidden elements are excluded before sorting, so they never reach the filter options.
            FilterOptions(organizations = orgs, elements = elements)
        }

    // ---- Steel detail -------------------------------------------------------

    override fun observeSteel(stableId: String, profileId: Long?): Flow<SteelDetail?> =
        // A missing steel emits a single null.
        dao.observeSteel(stableId).flatMapLatest { steel ->
            if (steel == null) {
                // flowOf emits once and completes; later emissions of the steel flow still switch
                // back to a live detail flow.
                flowOf(null)
            } else {
                observeSteelDetail(steel, profileId)
            }
        }

    private fun observeSteelDetail(steel: SteelListRow, profileId: Long?): Flow<SteelDetail?> {
        // Profiles, relations and heat treatments are queried by steelId, while makers are queried
        // by stableId.
        val id = steel.steelId
        // combine emits nothing until all five flows have emitted once; after that any single
        // change rebuilds SteelParts.
        return combine(
            dao.observeProfiles(
                SimpleSQLiteQuery("$SQL_VARIANTS WHERE p.steel_id = ? ORDER BY p.id", arrayOf(id)),
            ),
            dao.observeSteelRelations(id),
            dao.observeHeatTreatments(id),
            dao.observeHeatTreatmentSteps(id),
            dao.observeMakersForSteel(steel.stableId),
        ) { profiles, related, ht, steps, makers ->
            SteelParts(steel, profiles, related, ht, steps, makers)
        }
            .flatMapLatest { parts ->
                // Requested profile, then the steel's preferred one, then the first
                // listed; the first two only if they belong to this steel.
                val effectiveId = profileId
                    ?.takeIf  { pid -> parts.profiles.any { it.profileId == pid } }
                    ?: steel.preferredProfileId
                        ?.takeIf { pid -> parts.profiles.any { it.profileId == pid } }
                    ?: parts.profiles.firstOrNull()?.profileId
                // Null here means the steel has no profiles at all, so an existing steel still
                // yields a null detail.
                if (effectiveId == null) {
                    flowOf(null)
                } else {
                    // flatMapLatest cancels this composition subscription whenever any of the five
                    // part flows changes and the profile is chosen again.
                    combine(
                        dao.observeComposition(effectiveId),
                        dao.observeCatalogMaxima(),
                    ) { composition, maxima ->
                        val maxBySymbol = maxima.associate { it.symbol to it.catalogMax }
                        // Maxima are read again here so composition values are scaled against the
                        // current catalog, not a snapshot from the catalog screen.
                        parts.toDetail(steel, effectiveId, composition, maxBySymbol)
                    }
                }
            }
    }

    // ---- Maker detail -------------------------------------------------------

    override fun observeMaker(makerId: String): Flow<MakerDetail?> =
        dao.observeMaker(makerId).flatMapLatest { maker ->
            if (maker == null) {
                flowOf(null)
            } else {
                // Each new maker row cancels the previous photo subscription; each photo change
                // rebuilds the detail with the latest maker.
                dao.observeMakerPhotos(makerId).map { photos ->
                    maker.toDetail(photos = photos)
                }
            }
        }
}
