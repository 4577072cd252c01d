package com.calbelio.steels.domain.model

/**
 * A reference to another steel (alternative / similar).
 */
data class RelatedSteel(
    val stableId: String,
    val name: String,
    val relationType: SteelRelationType,
    val confidence: Double,
)
