package com.calbelio.steels.domain.model

import com.calbelio.steels.domain.hardness.HardnessHrc

/**
 * Full card for one steel, addressed by its stable id. [hardness] may be null.
 * [alternativeSteels]/[similarSteels] are cross-links.
 */
data class SteelDetail(
    val stableId: String,
    val name: String,
    val steelKind: String,
    val manufacturer: String?,
    val description: String?,
    val hardness: HardnessHrc?,
    val profiles: List<SteelVariant>,
    val selectedProfileId: Long,
    val composition: List<CompositionEntry>,
    val heatTreatment: List<HeatTreatmentMode>,
    val alternativeSteels: List<RelatedSteel>,
    val similarSteels: List<RelatedSteel>,
    val makers: List<MakerSummary> = emptyList(),
)
