/*
 * Pairs navigation patterns containing placeholders with builders that fill them; argument names
 * must match the brace names.
 */
package com.calbelio.steels.app

/**
 * Navigation destinations and argument names.
 */
object Routes {
    const val Catalog = "catalog"
    const val Settings = "settings"

    const val StableIdArg = "stableId"
    const val ProfileIdArg = "profileId"
    const val MakerIdArg = "makerId"

    const val Steel = "steel/{stableId}?profile={profileId}"
    const val Maker = "maker/{makerId}"

    fun steel(stableId: String, profileId: Long?): String {
        val base = "steel/$stableId"
        // Null profileId omits the query; steel("a", 7) yields steel/a?profile=7.
        return if (profileId == null) base else "$base?profile=$profileId"
    }

    fun maker(makerId: String): String = "maker/$makerId"
}
