/*
 * One relation to another steel, with its type and a numeric confidence.
 */
package com.calbelio.steels.data.database.view

data class RelatedRow(
    val relationType: String,
    val relatedSteelId: Long,
    val relatedStableId: String,
    val relatedName: String,
    val confidence: Double,
)
