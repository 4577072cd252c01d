/*
 * Holds one source's published description of a steel grade, keyed to a steel by steelId and
 * optionally to a manufacturer.
 */
package com.calbelio.steels.data.database.entity

/**
 * Besides the ids, only sourceType, sourceGradeName and profileKind are non-null; every other
 * field may be null.
 */
data class SteelProfileEntity(
    val id: Long,
    val steelId: Long,
    val manufacturerId: Long?,
    val sourceOrganization: String?,
    val sourceType: String,
    val sourceTitle: String?,
    val sourceUrl: String?,
    val sourceDocumentId: String?,
    val sourceRevision: String?,
    val publicationDate: String?,
    val language: String?,
    val sourceGradeName: String,
    val productName: String?,
    val description: String?,
    val profileKind: String
)
