/*
 * Declares the read-only Room queries over the bundled catalog's views, each returned as a Flow
 * rather than a one-shot result. Steel lookups go through v_profile_steel_display, which holds a
 * row per profile and element, so filtering and ordering pick out the wanted slice. Heat
 * treatments, makers and photos come from their own views. Every query is parameterised, except
 * observeProfiles, whose SQL is built by the caller.
 */
package com.calbelio.steels.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.calbelio.steels.data.database.entity.OrganizationEntity
import com.calbelio.steels.data.database.entity.SteelProfileEntity
import com.calbelio.steels.data.database.view.CatalogMaxRow
import com.calbelio.steels.data.database.view.CompositionRow
import com.calbelio.steels.data.database.view.ElementSymbolRow
import com.calbelio.steels.data.database.view.HeatTreatmentRow
import com.calbelio.steels.data.database.view.HeatTreatmentStepRow
import com.calbelio.steels.data.database.view.MakerListRow
import com.calbelio.steels.data.database.view.MakerPhotoRow
import com.calbelio.steels.data.database.view.MakerRow
import com.calbelio.steels.data.database.view.ProfileRow
import com.calbelio.steels.data.database.view.RelatedRow
import com.calbelio.steels.data.database.view.SteelCompositionRow
import com.calbelio.steels.data.database.view.SteelListRow
import com.calbelio.steels.data.database.view.SteelNameRow
import kotlinx.coroutines.flow.Flow

@Dao
interface CatalogDao {
    /**
     * The caller supplies the full SQL, so the selected column names must match the ProfileRow
     * fields. The flow emits again when a profile or an organization changes.
     */
    @RawQuery(observedEntities = [SteelProfileEntity::class, OrganizationEntity::class])
    fun observeProfiles(query: SupportSQLiteQuery): Flow<List<ProfileRow>>

    /**
     * The parameter is matched against steel_id, and LIMIT 1 caps the result at one row; the flow
     * emits null when nothing matches.
     */
    @Query("SELECT * FROM v_profile_steel_display WHERE steel_id = :stableId LIMIT 1")
    fun observeSteel(stableId: String): Flow<SteelListRow?>

    /**
     * Gives one row per element of the profile, sorted alphabetically by symbol.
     */
    @Query("SELECT * FROM v_profile_steel_display WHERE profile_id = :profileId ORDER BY element_symbol")
    fun observeComposition(profileId: Long): Flow<List<CompositionRow>>

    /**
     * Rows are grouped by route_kind, with id fixing the order inside each route.
     */
    @Query("SELECT * FROM v_steel_heat_treatments WHERE steel_id = :steelId ORDER BY route_kind, id")
    fun observeHeatTreatments(steelId: Long): Flow<List<HeatTreatmentRow>>

    /**
     * Uses the same leading route_kind key as observeHeatTreatments, so both lists group routes in
     * the same order; heat_index orders the stages within a route.
     */
    @Query("SELECT * FROM v_heat_treatment_stages WHERE steel_id = :steelId ORDER BY route_kind, heat_index")
    fun observeHeatTreatmentSteps(steelId: Long): Flow<List<HeatTreatmentStepRow>>

    /**
     * DISTINCT collapses the per-element rows, so each organization appears once.
     */
    @Query("SELECT DISTINCT organization FROM v_profile_steel_display WHERE organization IS NOT NULL ORDER BY organization")
    fun observeOrganizations(): Flow<List<String>>

    /**
     * Without DISTINCT, a symbol repeats once per matching row; two profiles containing C yield C
     * twice.
     */
    @Query("SELECT element_symbol FROM v_profile_steel_display WHERE element_symbol IS NOT NULL ORDER BY element_symbol")
    fun observeElementSymbols(): Flow<List<ElementSymbolRow>>

    /**
     * An aggregate without GROUP BY always returns one row, and MAX over no rows is NULL, which
     * the CASE turns into 0; an empty view yields a single row of 0 and 0.
     */
    @Query(
        """
        SELECT CASE WHEN MAX(value_max) IS NULL THEN 0 ELSE MAX(value_max) END AS hardness_max,
               CASE WHEN MAX(range_width) IS NULL THEN 0 ELSE MAX(range_width) END AS hardness_range_max
        FROM v_steel_hardness_max
        """
    )
    fun observeCatalogMaxima(): Flow<List<CatalogMaxRow>>

    /**
     * Returns four columns per steel, in display_sort order.
     */
    @Query(
        "SELECT stable_id, display_name, steel_organization, steel_name FROM v_steel_display_sort ORDER BY display_sort"
    )
    fun observeAllNames(): Flow<List<SteelNameRow>>

    /**
     * ROW_NUMBER keeps one row per steel. Profiles that have composition rows rank first, then
     * lower display_sort wins, then lower profile_id. For example, a steel with profile 5 lacking
     * composition and profile 7 having it keeps 7. The survivors are then listed newest
     * created_at_utc first.
     */
    @Query(
        """
        SELECT * FROM (
            SELECT *,
                   ROW_NUMBER() OVER (
                       PARTITION BY steel_id
                       ORDER BY
                           CASE WHEN (
                               SELECT COUNT(*) FROM v_profile_composition pc
                               WHERE pc.profile_id = v_profile_steel_display.profile_id
                           ) > 0 THEN 0 ELSE 1 END,
                           display_sort,
                           profile_id
                   ) AS rn
            FROM v_profile_steel_display
        ) WHERE rn = 1
        ORDER BY created_at_utc DESC, profile_id DESC
        """
    )
    fun observeSteelList(): Flow<List<SteelListRow>>

    /**
     * Returns the whole composition view, unfiltered and unordered.
     */
    @Query("SELECT * FROM v_profile_composition")
    fun observeCatalogComposition(): Flow<List<SteelCompositionRow>>

    /**
     * Emits null when no maker has this id.
     */
    @Query(
        """
        SELECT maker_id, display_name, avatar_url, country, city, contact_phone, contact_website, contact_messenger, description
        FROM v_makers WHERE maker_id = :makerId
        """
    )
    fun observeMaker(makerId: String): Flow<MakerRow?>

    /**
     * Photos with equal sort_order fall back to ascending maker_photo_id.
     */
    @Query(
        """
        SELECT maker_photo_id, maker_id, image_url, caption, sort_order
        FROM v_maker_photos
        WHERE maker_id = :makerId
        ORDER BY sort_order, maker_photo_id
        """
    )
    fun observeMakerPhotos(makerId: String): Flow<List<MakerPhotoRow>>

    /**
     * Names are compared case-insensitively, and maker_id breaks ties between equal names.
     */
    @Query(
        """
        SELECT maker_id, display_name, avatar_url
        FROM v_steel_for_maker_pairs
        WHERE stable_id = :stableId
        ORDER BY display_name COLLATE NOCASE, maker_id
        """
    )
    fun observeMakersForSteel(stableId: String): Flow<List<MakerListRow>>

    /**
     * Orders related steels by display_name, ignoring case.
     */
    @Query("SELECT * FROM v_maker_related_steels WHERE steel_id = :steelId ORDER BY display_name COLLATE NOCASE")
    fun observeSteelRelations(steelId: Long): Flow<List<RelatedRow>>
}
