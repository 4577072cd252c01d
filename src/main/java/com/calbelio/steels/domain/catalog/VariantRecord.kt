/*
 * Pairs a variant with search text and grade, name and search keys defaulting to empty.
 */
package com.calbelio.steels.domain.catalog

import com.calbelio.steels.domain.model.SteelVariant

data class VariantRecord(
    val variant: SteelVariant,
    val gradeKey: String = "",
    val nameKey: String = "",
    val searchText: String,
    val searchKey: String = "",
)
