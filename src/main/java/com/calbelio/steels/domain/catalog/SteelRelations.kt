/*
 * Splits a steel's relations into alternatives, meaning every type other than SimilarComposition,
 * and similar-composition steels. Both lists pass through one dedup step keyed on
 * SearchQuery.normalize. Similar also drops any name already among the alternatives, so a
 * normalized name never appears in both lists.
 */
package com.calbelio.steels.domain.catalog

import com.calbelio.steels.domain.model.RelatedSteel
import com.calbelio.steels.domain.model.SteelRelationType
import com.calbelio.steels.domain.text.SearchQuery

internal object SteelRelations {
    fun alternatives(
        steelName: String,
        relations: List<RelatedSteel>,
    ): List<RelatedSteel> {
        return deduplicated(
            steelName,
            relations.filterNot { it.isSimilar() },
        )
    }

    fun similar(
        steelName: String,
        relations: List<RelatedSteel>,
    ): List<RelatedSteel> {
        // Alternatives are computed first so that a name related both ways shows up only as an
        // alternative.
        val alternativeNames = alternatives(steelName, relations)
            .mapTo(HashSet()) { SearchQuery.normalize(it.name) }
        return deduplicated(
            steelName,
            relations.filter { it.isSimilar() },
        )
            .filterNot { SearchQuery.normalize(it.name) in alternativeNames }
    }

    // Keeps the most confident entry per normalized name and drops the steel itself.
    private fun deduplicated(steelName: String, relations: List<RelatedSteel>): List<RelatedSteel> {
        val current = SearchQuery.normalize(steelName)
        val seen = HashSet<String>()
        // Sorting first lets seen.add keep the highest-confidence entry per name, and ties order
        // by normalized name.
        return relations
            .sortedWith(
                compareByDescending<RelatedSteel> { it.confidence }
                    .thenBy { SearchQuery.normalize(it.name) },
            )
            .filter { seen.add(SearchQuery.normalize(it.name)) }
            .filter { SearchQuery.normalize(it.name) != current }
    }

    private fun RelatedSteel.isSimilar(): Boolean =
        relationType == SteelRelationType.SimilarComposition
}
