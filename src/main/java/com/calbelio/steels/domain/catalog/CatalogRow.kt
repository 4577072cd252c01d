package com.calbelio.steels.domain.catalog

import com.calbelio.steels.domain.model.SteelSummary
import com.calbelio.steels.domain.model.SteelVariant

/**
 * One row of the catalog: either a steel-mode tile or a variant-mode row.
 */
sealed interface CatalogRow {
    /** Stable key for keyed()/selection bookkeeping across recomposition. */
    val rowKey: String

    /** A steel-mode tile. */
    data class Steel(val summary: SteelSummary) : CatalogRow {
        /**
         * Steel tiles use stableId, the same id the favorites set holds.
         */
        override val rowKey: String get() = summary.stableId
    }

    /** A variant-mode row. */
    data class Variant(val variant: SteelVariant) : CatalogRow {
        /**
         * Keyed per profile, so several variants of one steel stay separate rows.
         */
        override val rowKey: String get() = variant.profilePublicId
    }
}
