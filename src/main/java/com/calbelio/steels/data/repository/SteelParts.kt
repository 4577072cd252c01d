package com.calbelio.steels.data.repository

import com.calbelio.steels.data.database.view.HeatTreatmentRow
import com.calbelio.steels.data.database.view.HeatTreatmentStepRow
import com.calbelio.steels.data.database.view.MakerListRow
import com.calbelio.steels.data.database.view.ProfileRow
import com.calbelio.steels.data.database.view.RelatedRow
import com.calbelio.steels.data.database.view.SteelListRow

/**
 * Нормализованные строки по одной марке.
 */
internal data class SteelParts(
    val steel: SteelListRow,
    val profiles: List<ProfileRow>,
    val related: List<RelatedRow>,
    val heatTreatments: List<HeatTreatmentRow>,
    val heatTreatmentSteps: List<HeatTreatmentStepRow>,
    val makers: List<MakerListRow>,
)
