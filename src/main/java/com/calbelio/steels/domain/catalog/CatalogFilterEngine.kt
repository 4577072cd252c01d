package com.calbelio.steels.domain.catalog

import com.calbelio.steels.domain.composition.CompositionInterval
import com.calbelio.steels.domain.model.SteelSummary
import com.calbelio.steels.domain.model.SteelVariant
import com.calbelio.steels.domain.text.SearchQuery

/**
 * Pure in-memory application of [CatalogFilter] over prepared [SteelRecord]s.
 */
class CatalogFilterEngine {

    /**
     * Steel-mode rows: summaries of the records surviving [CatalogFilter].
     *
     * The input order is preserved; with an empty filter every record is
     * returned.
     */
    fun filter(
        records: List<SteelRecord>,
        filter: CatalogFilter,
        favorites: Set<String> = emptySet(),
    ): List<SteelSummary> {
        // An empty filter returns every record as is and never consults favorites.
        if (filter.isEmpty) return records.map { it.summary }
        return records
            .asSequence()
            .filter { matches(it, filter, favorites) }
            .map { it.summary }
            .toList()
    }

    /**
     * Variant-mode rows for records surviving the [CatalogFilter] facets whose
     * own fields rank above zero for the query.
     *
     * Variants are sorted by descending rank, then by grade key length, then
     * by normalized result label, then by profile public id.
     */
    fun filterVariants(
        records: List<SteelRecord>,
        variants: List<VariantRecord>,
        filter: CatalogFilter,
        favorites: Set<String> = emptySet(),
    ): List<SteelVariant> {
        // Variant rows only appear in search results.
        if (filter.query.isBlank()) return emptyList()
        // Stable ids of records passing every facet, held as a hash set so each variant's
        // membership check is a lookup. A variant whose steel is missing from records is dropped.
        val eligible = records
            .asSequence()
            .filter { matchesFacets(it, filter, favorites) }
            .map { it.summary.stableId }
            .toHashSet()
        // Each variant is ranked once and rows ranked zero are dropped. On equal rank a shorter
        // grade key sorts first, and the profile public id is the last tiebreaker.
        return variants
            .asSequence()
            .filter { it.variant.steelStableId in eligible }
            .map { it to SearchQuery.rank(filter.query, it.gradeKey, it.nameKey, it.searchText, it.searchKey) }
            .filter { (_, rank) -> rank > SearchQuery.NO_MATCH }
            .sortedWith(
                compareByDescending<Pair<VariantRecord, Int>> { (_, rank) -> rank }
                    .thenBy { (v, _) -> v.gradeKey.length }
                    .thenBy { (v, _) -> SearchQuery.normalize(v.variant.resultLabel) }
                    .thenBy { (v, _) -> v.variant.profilePublicId },
            )
            .map { (v, _) -> v.variant }
            .toList()
    }

    /**
     * Whether one record satisfies both the facets and the query of [filter].
     */
    fun matches(
        record: SteelRecord,
        filter: CatalogFilter,
        favorites: Set<String> = emptySet(),
    ): Boolean = matchesFacets(record, filter, favorites) && matchesQuery(record.searchText, record.searchKey, filter.query)

    /**
     * Everything a record must satisfy, except the typed query — favorites,
     * organizations, heat treatment, element constraints (overlap semantics).
     */
    private fun matchesFacets(
        record: SteelRecord,
        filter: CatalogFilter,
        favorites: Set<String>,
    ): Boolean {
        val s = record.summary
        if (filter.onlyFavorites && s.stableId !in favorites) return false
        if (filter.organizations.isNotEmpty()) {
            // Manufacturer must equal one listed organization exactly. An empty list admits all.
            if (s.manufacturer !in filter.organizations) return false
        }
        if (filter.onlyWithHeatTreatment && !s.hasHeatTreatment) return false
        // Element constraints: a record whose interval for that element is
        // missing is excluded; an open side spans to the 0..100 domain bound.
        for ((key, constraint) in filter.elementConstraints) {
            // An invalid or unbounded constraint is skipped, so it never excludes records.
            if (!constraint.isActive) continue
            val steelInterval = record.composition[key] ?: return false
            // For example min 0.5 with no max becomes 0.5..100, and no min with max 1 becomes
            // 0..1.
            val queryInterval = CompositionInterval(
                constraint.min ?: CompositionConstraint.ZERO,
                constraint.max ?: CompositionConstraint.HUNDRED,
            )
            if (!steelInterval.overlaps(queryInterval)) return false
        }
        return true
    }

    /**
     * A blank query matches every record, so facets alone decide.
     */
    private fun matchesQuery(searchText: String, searchKey: String, query: String): Boolean =
        if (query.isBlank()) true else SearchQuery.matches(query, searchText, searchKey)
}
