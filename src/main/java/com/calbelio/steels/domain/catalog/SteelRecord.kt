/*
 * Bundles a steel summary with its search text, an optional search key, and per-key composition
 * intervals and display values, all defaulting to empty.
 */
package com.calbelio.steels.domain.catalog

import com.calbelio.steels.domain.composition.CompositionDisplayValue
import com.calbelio.steels.domain.composition.CompositionInterval
import com.calbelio.steels.domain.model.SteelSummary

data class SteelRecord(
    val summary: SteelSummary,
    val searchText: String,
    val searchKey: String = "",
    val composition: Map<String, CompositionInterval> = emptyMap(),
    val display: Map<String, CompositionDisplayValue> = emptyMap(),
)
