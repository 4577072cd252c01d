/*
 * Records a typed link from one steel to another with a confidence value and an optional source
 * profile id.
 */
package com.calbelio.steels.data.database.entity

data class SteelRelationEntity(
    val steelId: Long,
    val relatedSteelId: Long,
    val relationType: String,
    val confidence: Double,
    val method: String,
    val sourceProfileId: Long?,
    val details: String?
)
