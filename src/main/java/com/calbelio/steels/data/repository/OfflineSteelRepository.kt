/*
 * Turns the Room catalog DAO's reactive queries into domain models for the catalog list,
 * per-profile search variants, filter options, steel detail and maker detail. Each observable
 * combines several DAO flows, groups their rows in memory by steel id and hands them to the
 * extension mappers below, so any emission from any source re-runs the whole mapping. Steel detail
 * resolves in two stages through flatMapLatest: the steel row drives its profiles, relations, heat
 * treatments and makers, and the chosen profile then drives its composition. The mappers only read
 * row fields and build new domain objects.
 */
package com.calbelio.steels.data.repository

import androidx.sqlite.db.SimpleSQLiteQuery
import com.calbelio.steels.data.database.dao.CatalogDao
import com.calbelio.steels.data.database.view.CompositionRow
import com.calbelio.steels.data.database.view.HeatTreatmentRow
import com.calbelio.steels.data.database.view.HeatTreatmentStepRow
import com.calbelio.steels.data.database.view.MakerListRow
import com.calbelio.steels.data.database.view.MakerPhotoRow
import com.calbelio.steels.data.database.view.MakerRow
import com.calbelio.steels.data.database.view.ProfileRow
import com.calbelio.steels.data.database.view.RelatedRow
import com.calbelio.steels.data.database.view.SteelCompositionRow
import com.calbelio.steels.data.database.view.SteelListRow
import com.calbelio.steels.data.database.view.SteelNameRow
import com.calbelio.steels.domain.catalog.ElementOption
import com.calbelio.steels.domain.catalog.FilterOptions
import com.calbelio.steels.domain.catalog.HIDDEN_COMPOSITION_ELEMENTS
import com.calbelio.steels.domain.catalog.PublicIds
import com.calbelio.steels.domain.catalog.SteelRecord
import com.calbelio.steels.domain.catalog.SteelRelations
import com.calbelio.steels.domain.catalog.VariantRecord
import com.calbelio.steels.domain.composition.CompositionValues
import com.calbelio.steels.domain.composition.ElementOrder
import com.calbelio.steels.domain.hardness.HardnessHrc
import com.calbelio.steels.domain.heat.HeatQuantity
import com.calbelio.steels.domain.model.CompositionEntry
import com.calbelio.steels.domain.model.HeatRouteKind
import com.calbelio.steels.domain.model.HeatTreatmentMode
import com.calbelio.steels.domain.model.HeatTreatmentStep
import com.calbelio.steels.domain.model.MakerDetail
import com.calbelio.steels.domain.model.MakerPhoto
import com.calbelio.steels.domain.model.MakerSummary
import com.calbelio.steels.domain.model.RelatedSteel
import com.calbelio.steels.domain.model.SteelDetail
import com.calbelio.steels.domain.model.SteelRelationType
import com.calbelio.steels.domain.model.SteelSummary
import com.calbelio.steels.domain.model.SteelVariant
import com.calbelio.steels.domain.text.SearchQuery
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
            val namesBySteel = names.groupBy { it.steelId }
            // Steels with no composition rows get an empty list through orEmpty below rather than
            // a missing key.
            val compositionBySteel = composition.groupBy { it.steelId }
            // If the maxima query ever returned the same symbol twice, associate keeps the last
            // value.
            val maxBySymbol = maxima.associate { it.symbol to it.catalogMax }
            // Output keeps the order of the steel list query; names and composition are attached
            // only by matching steelId.
            steels.map { row ->
                row.toRecord(
                    names = namesBySteel[row.steelId].orEmpty(),
                    composition = compositionBySteel[row.steelId].orEmpty(),
                    maximaBySymbol = maxBySymbol,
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
            val steelById = steels.associateBy { it.steelId }
            // associateBy keeps the last row for a repeated steelId, so each profile finds at most
            // one steel.
            val namesBySteel = names.groupBy { it.steelId }
            profiles.mapNotNull { profile ->
                val steel = steelById[profile.steelId] ?: return@mapNotNull null
                profile.toVariantRecord(
                    steel = steel,
                    names = namesBySteel[profile.steelId].orEmpty(),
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
            // sortedBy is stable, so elements with equal ElementOrder positions keep the order the
            // DAO returned; organizations pass through unchanged.
            FilterOptions(organizations = orgs, elements = elements)
        }

    // ---- Steel detail -------------------------------------------------------

    override fun observeSteel(stableId: String, profileId: Long?): Flow<SteelDetail?> =
        // A missing steel emits a single null.
        dao.observeSteel(stableId).flatMapLatest { steel ->
            if (steel == null) {
                // flatMapLatest keeps listening to the steel flow, so if the steel appears later
                // the stream switches to the detail branch.
                flowOf(null)
            } else {
                // A new steel row cancels the previous detail flow and rebuilds it, because the
                // profile list and preferred profile may have changed.
                observeSteelDetail(steel, profileId)
            }
        }

    /**
     * Stage one gathers everything keyed by the steel; stage two picks a profile and loads only
     * that profile's composition.
     */
    private fun observeSteelDetail(steel: SteelListRow, profileId: Long?): Flow<SteelDetail?> {
        val id = steel.steelId
        // combine emits nothing until all five sources have emitted once; makers are looked up by
        // stableId while the other queries use the numeric steelId.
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
                // For example, with profiles [3, 5], a requested id of 7 and preferred id 5, the
                // result is 5; with preferred null it is 3. It is null only when the steel has no
                // profiles, so an existing steel with no profiles still emits null.
                if (effectiveId == null) {
                    flowOf(null)
                } else {
                    // Each change in the stage-one parts cancels this inner flow and re-queries
                    // composition for the newly chosen profile.
                    combine(
                        dao.observeComposition(effectiveId),
                        dao.observeCatalogMaxima(),
                    ) { composition, maxima ->
                        val maxBySymbol = maxima.associate { it.symbol to it.catalogMax }
                        // Maxima are re-read here rather than captured, so catalog-wide maximum
                        // changes update the detail's composition bars.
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
                // Maker fields come from the single row captured above; only photo changes re-emit
                // while the maker row stays the same.
                dao.observeMakerPhotos(makerId).map { photos ->
                    maker.toDetail(photos = photos)
                }
            }
        }
}

private const val PROFILES_SQL = """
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
 * Manufacturer comes from the selected profile when it has one, otherwise from the steel, while
 * description comes only from the selected profile and is null otherwise.
 */
internal fun SteelParts.toDetail(
    steel: SteelListRow,
    selectedProfileId: Long,
    composition: List<CompositionRow>,
    maximaBySymbol: Map<String, Double>,
): SteelDetail {
    // In the repository path effectiveId is always taken from these profiles, so this lookup finds
    // a match there.
    val selectedProfile = profiles.firstOrNull { it.profileId == selectedProfileId }
    // groupBy preserves DAO order inside each group, so steps stay in the order the query returned
    // them; a treatment with no steps gets an empty list.
    val stepsByHeatTreatment = heatTreatmentSteps.groupBy { it.heatTreatmentId }
    // Relations with an unrecognised type are dropped before being split into alternatives and
    // similar steels.
    val relatedSteels = related.mapNotNull { it.toRelatedSteel() }

    // A composition symbol with no catalog maximum gets 0.0 as its catalogMax.
    return SteelDetail(
        stableId = steel.stableId,
        name = steel.displayName,
        steelKind = steel.steelKind,
        manufacturer = selectedProfile?.manufacturer ?: steel.manufacturer,
        description = selectedProfile?.description,
        hardness = HardnessHrc.of(steel.hardnessMinHrc, steel.hardnessMaxHrc),
        profiles = profiles.map { it.toVariant(steel) },
        selectedProfileId = selectedProfileId,
        composition = composition.map { it.toEntry(maximaBySymbol[it.symbol] ?: 0.0) }
            .sortedWith(compareBy { ElementOrder.indexOf(it.symbol) }),
        heatTreatment = heatTreatments.map { ht ->
            ht.toMode(steps = stepsByHeatTreatment[ht.heatTreatmentId].orEmpty())
        },
        alternativeSteels = SteelRelations.alternatives(steel.displayName, relatedSteels),
        similarSteels = SteelRelations.similar(steel.displayName, relatedSteels),
        makers = makers.map { it.toSummary() },
    )
}

/**
 * Copies maker fields one for one; photos keep the order of the photo rows.
 */
internal fun MakerRow.toDetail(photos: List<MakerPhotoRow>): MakerDetail =
    MakerDetail(
        id = makerId,
        name = displayName,
        avatarPath = avatarPath,
        country = country,
        city = city,
        phone = phone,
        website = website,
        messenger = messenger,
        description = description,
        photos = photos.map { MakerPhoto(it.photoId, it.imagePath, it.caption) },
    )

/**
 * Reduces a maker list row to the fields shown in a steel's maker list.
 */
private fun MakerListRow.toSummary(): MakerSummary =
    MakerSummary(makerId, displayName, avatarPath, country, city)

private fun RelatedRow.toRelatedSteel(): RelatedSteel? {
    // Matching is exact string comparison, so any other spelling or case makes the relation return
    // null and be dropped.
    val type = when (relationType) {
        "equivalent" -> SteelRelationType.Equivalent
        "identical_composition" -> SteelRelationType.IdenticalComposition
        "similar_composition" -> SteelRelationType.SimilarComposition
        else -> return null
    }
    // confidence is passed through unchanged.
    return RelatedSteel(relatedStableId, relatedName, type, confidence)
}

/**
 * Only the exact value "sequence" maps to Sequence; every other value falls back to
 * IndependentRecommendation.
 */
private fun HeatTreatmentRow.toMode(steps: List<HeatTreatmentStepRow>): HeatTreatmentMode =
    HeatTreatmentMode(
        heatTreatmentId = heatTreatmentId,
        routeKind = if (routeKind == "sequence") HeatRouteKind.Sequence else HeatRouteKind.IndependentRecommendation,
        targetHardness = HeatQuantity.of(
            min = targetHardnessMin,
            max = targetHardnessMax,
            minInclusive = targetHardnessMinInclusive,
            maxInclusive = targetHardnessMaxInclusive,
            approximate = targetHardnessApproximate,
        ),
        targetHardnessUnit = targetHardnessUnit,
        steps = steps.map { it.toStep() },
    )

/**
 * Every ranged quantity is built from the same five columns: min, max, both inclusivity flags and
 * the approximate flag.
 */
private fun HeatTreatmentStepRow.toStep(): HeatTreatmentStep =
    HeatTreatmentStep(
        sequenceNo = sequenceNo,
        operation = operation,
        temperature = HeatQuantity.of(temperatureMinC, temperatureMaxC, temperatureMinInclusive, temperatureMaxInclusive, temperatureApproximate),
        holdingTime = HeatQuantity.of(holdingTimeMin, holdingTimeMax, holdingTimeMinInclusive, holdingTimeMaxInclusive, holdingTimeApproximate),
        holdingTimePerCycle = holdingTimePerCycle,
        heatingRate = HeatQuantity.of(heatingRateMinCPerH, heatingRateMaxCPerH, heatingRateMinInclusive, heatingRateMaxInclusive, heatingRateApproximate),
        coolingRate = HeatQuantity.of(coolingRateMinCPerH, coolingRateMaxCPerH, coolingRateMinInclusive, coolingRateMaxInclusive, coolingRateApproximate),
        coolingTo = HeatQuantity.of(coolingToMinC, coolingToMaxC, coolingToMinInclusive, coolingToMaxInclusive, coolingToApproximate),
        coolingMedium = coolingMedium,
        quenchPressure = HeatQuantity.of(quenchPressureMinBar, quenchPressureMaxBar, quenchPressureMinInclusive, quenchPressureMaxInclusive, quenchPressureApproximate),
        hardnessAfter = HeatQuantity.of(hardnessAfterMin, hardnessAfterMax, hardnessAfterMinInclusive, hardnessAfterMaxInclusive, hardnessAfterApproximate),
        hardnessAfterUnit = hardnessAfterUnit,
        repetitions = repetitions,
    )

private fun SteelListRow.toSummary(): SteelSummary =
    SteelSummary(
        stableId = stableId,
        name = displayName,
        steelKind = steelKind,
        manufacturer = manufacturer,
        primaryFamily = primaryFamily,
        hasHeatTreatment = hasHeatTreatment,
        hardness = HardnessHrc.of(hardnessMinHrc, hardnessMaxHrc),
    )

/**
 * Space-joins display name, every alias and the manufacturer when present; for display name "A",
 * aliases ["B"] and no manufacturer the blob is "A B".
 */
private fun SteelListRow.searchBlob(names: List<SteelNameRow>): String =
    (listOf(displayName) + names.map { it.name } + listOfNotNull(manufacturer)).joinToString(" ")

internal fun SteelListRow.toRecord(
    names: List<SteelNameRow>,
    composition: List<SteelCompositionRow>,
    maximaBySymbol: Map<String, Double>
): SteelRecord {
    // associate keeps the last row when a steel has the same symbol twice.
    val block = composition.associate {
        it.symbol to CompositionValues.from(
            it.valueKind,
            it.valueMin,
            it.valueMax
        )
    }
    // The same blob feeds both the normalized text and the compact key, so both search forms cover
    // identical words.
    val blob = searchBlob(names)
    // display keeps every element value, while composition keeps only symbols for which
    // CompositionValues.interval returns a non-null interval.
    return SteelRecord(
        summary = toSummary(),
        searchText = SearchQuery.normalize(blob),
        searchKey = SearchQuery.compact(blob),
        composition = block.mapNotNull { (symbol, value) -> CompositionValues.interval(value)?.let { symbol to it } }.toMap(),
        display = block
    )
}

/**
 * Builds one search entry per profile, so a steel with three profiles yields three variant records
 * sharing its names.
 */
internal fun ProfileRow.toVariantRecord(
    steel: SteelListRow,
    names: List<SteelNameRow>
): VariantRecord {
    val variant = toVariant(steel)
    // The source grade name is left out of the aliases because gradeKey holds it separately.
    val aliases =
        listOf(
            steel.displayName
        ) + names.map { it.name }
    // Unlike the aliases, the search blob includes the source grade name; null manufacturer,
    // organization, title and standards are skipped by listOfNotNull.
    val blob = listOf(
        steel.displayName,
        sourceGradeName
    ) + names.map { it.name } + listOfNotNull(
        manufacturer,
        sourceOrganization,
        sourceTitle,
        standards
    )
    // Space-joined so the normalized and compact keys below derive from one string.
    val joined = blob.joinToString(" ")
    return VariantRecord(
        variant = variant,
        gradeKey = SearchQuery.compact(sourceGradeName),
        nameKey = aliases.joinToString(" ") {
            // Each alias is compacted on its own and the results are space-joined, unlike
            // searchKey, which compacts the whole joined string once.
            SearchQuery.compact(
                it
            )
        },
        searchText = SearchQuery.normalize(joined),
        searchKey = SearchQuery.compact(joined)
    )
}

/**
 * Blank values are skipped as well as nulls: with standards null, manufacturer "  " and source
 * title "T", detail is "T".
 */
private fun ProfileRow.toVariant(steel: SteelListRow): SteelVariant {
    // The first non-blank of standards, manufacturer and source title labels the variant.
    val detail = listOfNotNull(standards, manufacturer, sourceTitle)
        .firstOrNull { it.isNotBlank() }
    // For grade "X" with standards "A, B", the title is "X — A, B". The sourceLabel field holds the
    // chosen label even when it came from the manufacturer or source title.
    return SteelVariant(
        profilePublicId = PublicIds.profile(profileId),
        steelStableId = steel.stableId,
        steelName = steel.displayName,
        sourceGradeName = sourceGradeName,
        resultLabel = if (detail == null) sourceGradeName else "$sourceGradeName — $detail",
        sourceLabel = detail,
    )
}

/**
 * catalogMax is supplied by the caller, which passes 0.0 for symbols without a catalog maximum.
 */
private fun CompositionRow.toEntry(catalogMax: Double): CompositionEntry =
    CompositionEntry(
        symbol = symbol,
        value = CompositionValues.from(valueKind, valueMin, valueMax),
        catalogMax = catalogMax,
    )
