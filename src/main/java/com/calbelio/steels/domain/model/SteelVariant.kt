/*
 * Links a profile to a steel and to the grade name it came from, with display labels.
 */
package com.calbelio.steels.domain.model

data class SteelVariant(
    val profilePublicId: String,
    val steelStableId: String,
    val steelName: String,
    val sourceGradeName: String,
    val resultLabel: String,
    val sourceLabel: String?,
) {
    /**
     * Names equal apart from case give just steelName; otherwise steelName X and sourceGradeName Y
     * give "X (Y)".
     */
    val resultTitle: String
        get() = if (sourceGradeName.equals(steelName, ignoreCase = true)) steelName else "$steelName ($sourceGradeName)"
}
