package com.calbelio.steels.domain.catalog

/**
 * Фильтры каталога.
 *
 * Поиск — введённый текст; организации — множество выбранных; elementConstraints —
 * ограничения по диапазону на компонентах; onlyWithHeatTreatment — только марки
 * с термообработкой; onlyFavorites — только избранные.
 */
data class CatalogFilter(
    val query: String = "",
    /** Множество выбранных идентификаторов организаций. */
    val organizations: Set<String> = emptySet(),
    /** Ограничения по диапазону на компонентах, например C 0,35‒0,50. */
    val elementConstraints: Map<String, CompositionConstraint> = emptyMap(),
    /** Только марки, у которых есть термообработка. */
    val onlyWithHeatTreatment: Boolean = false,
    /** Только марки, помеченные как избранные. */
    val onlyFavorites: Boolean = false,
) {
    /**
     * Each selected organization counts as one facet, constraints count only while active, and the
     * search query is never counted.
     */
    val activeFacetCount: Int
        get() = organizations.size +
                elementConstraints.values.count { it.isActive } +
                (if (onlyWithHeatTreatment) 1 else 0) +
                (if (onlyFavorites) 1 else 0)

    /**
     * A whitespace-only query and inactive constraints still count as empty, so isEmpty can be
     * false while activeFacetCount is zero.
     */
    val isEmpty: Boolean
        get() = query.isBlank() &&
                organizations.isEmpty() &&
                elementConstraints.values.all { !it.isActive } &&
                !onlyWithHeatTreatment &&
                !onlyFavorites
}
