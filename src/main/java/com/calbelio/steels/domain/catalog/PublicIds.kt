package com.calbelio.steels.domain.catalog

/**
 * Public identities of catalog records: an opaque, prefixed string instead of
 * the database id.
 */
object PublicIds {
    /** Prefix of a grade-profile public id, see
     *  [com.calbelio.steels.domain.model.SteelVariant.profilePublicId]. */
    private const val PROFILE_PREFIX = "profile-"

    fun profile(id: Long): String = PROFILE_PREFIX + id

    /**
     * "profile-42" gives 42, while "42" or "profile-x" gives null: the prefix is required and the
     * rest must parse as Long.
     */
    fun profileId(publicId: String): Long? = publicId.removePrefix(PROFILE_PREFIX).takeIf { it != publicId }?.toLongOrNull()
}
