package com.calbelio.steels.data.database.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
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
import javax.`annotation`.processing.Generated
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class CatalogDao_Impl(
  __db: RoomDatabase,
) : CatalogDao {
  private val __db: RoomDatabase
  init {
    this.__db = __db
  }

  public override fun observeSteelList(): Flow<List<SteelListRow>> {
    val _sql: String = """
        |
        |        SELECT
        |            s.id                AS steel_id,
        |            s.stable_id         AS stable_id,
        |            s.display_name      AS display_name,
        |            s.steel_kind        AS steel_kind,
        |            o.name              AS manufacturer,
        |            s.primary_family    AS primary_family,
        |            s.preferred_profile_id AS preferred_profile_id,
        |            s.hardness_min_hrc  AS hardness_min_hrc,
        |            s.hardness_max_hrc  AS hardness_max_hrc,
        |            EXISTS (
        |                SELECT 1 FROM heat_treatment ht
        |                WHERE ht.steel_id = s.id
        |            ) AS has_heat_treatment
        |        FROM steel s
        |        LEFT JOIN organization o ON o.id = s.manufacturer_id
        |        ORDER BY s.display_name COLLATE NOCASE ASC
        |        
        """.trimMargin()
    return createFlow(__db, false, arrayOf("heat_treatment", "steel", "organization")) {
      _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfSteelId: Int = 0
        val _columnIndexOfStableId: Int = 1
        val _columnIndexOfDisplayName: Int = 2
        val _columnIndexOfSteelKind: Int = 3
        val _columnIndexOfManufacturer: Int = 4
        val _columnIndexOfPrimaryFamily: Int = 5
        val _columnIndexOfPreferredProfileId: Int = 6
        val _columnIndexOfHardnessMinHrc: Int = 7
        val _columnIndexOfHardnessMaxHrc: Int = 8
        val _columnIndexOfHasHeatTreatment: Int = 9
        val _result: MutableList<SteelListRow> = mutableListOf()
        while (_stmt.step()) {
          val _item: SteelListRow
          val _tmpSteelId: Long
          _tmpSteelId = _stmt.getLong(_columnIndexOfSteelId)
          val _tmpStableId: String
          _tmpStableId = _stmt.getText(_columnIndexOfStableId)
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpSteelKind: String
          _tmpSteelKind = _stmt.getText(_columnIndexOfSteelKind)
          val _tmpManufacturer: String?
          if (_stmt.isNull(_columnIndexOfManufacturer)) {
            _tmpManufacturer = null
          } else {
            _tmpManufacturer = _stmt.getText(_columnIndexOfManufacturer)
          }
          val _tmpPrimaryFamily: String?
          if (_stmt.isNull(_columnIndexOfPrimaryFamily)) {
            _tmpPrimaryFamily = null
          } else {
            _tmpPrimaryFamily = _stmt.getText(_columnIndexOfPrimaryFamily)
          }
          val _tmpPreferredProfileId: Long?
          if (_stmt.isNull(_columnIndexOfPreferredProfileId)) {
            _tmpPreferredProfileId = null
          } else {
            _tmpPreferredProfileId = _stmt.getLong(_columnIndexOfPreferredProfileId)
          }
          val _tmpHardnessMinHrc: Double?
          if (_stmt.isNull(_columnIndexOfHardnessMinHrc)) {
            _tmpHardnessMinHrc = null
          } else {
            _tmpHardnessMinHrc = _stmt.getDouble(_columnIndexOfHardnessMinHrc)
          }
          val _tmpHardnessMaxHrc: Double?
          if (_stmt.isNull(_columnIndexOfHardnessMaxHrc)) {
            _tmpHardnessMaxHrc = null
          } else {
            _tmpHardnessMaxHrc = _stmt.getDouble(_columnIndexOfHardnessMaxHrc)
          }
          val _tmpHasHeatTreatment: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasHeatTreatment).toInt()
          _tmpHasHeatTreatment = _tmp != 0
          _item = SteelListRow(_tmpSteelId,_tmpStableId,_tmpDisplayName,_tmpSteelKind,_tmpManufacturer,_tmpPrimaryFamily,_tmpPreferredProfileId,_tmpHardnessMinHrc,_tmpHardnessMaxHrc,_tmpHasHeatTreatment)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeSteel(stableId: String): Flow<SteelListRow?> {
    val _sql: String = """
        |
        |        SELECT
        |            s.id                AS steel_id,
        |            s.stable_id         AS stable_id,
        |            s.display_name      AS display_name,
        |            s.steel_kind        AS steel_kind,
        |            o.name              AS manufacturer,
        |            s.primary_family    AS primary_family,
        |            s.preferred_profile_id AS preferred_profile_id,
        |            s.hardness_min_hrc  AS hardness_min_hrc,
        |            s.hardness_max_hrc  AS hardness_max_hrc,
        |            EXISTS (
        |                SELECT 1 FROM heat_treatment ht
        |                WHERE ht.steel_id = s.id
        |            ) AS has_heat_treatment
        |        FROM steel s
        |        LEFT JOIN organization o ON o.id = s.manufacturer_id
        |        WHERE s.stable_id = ?
        |        LIMIT 1
        |        
        """.trimMargin()
    return createFlow(__db, false, arrayOf("heat_treatment", "steel", "organization")) {
      _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, stableId)
        val _columnIndexOfSteelId: Int = 0
        val _columnIndexOfStableId: Int = 1
        val _columnIndexOfDisplayName: Int = 2
        val _columnIndexOfSteelKind: Int = 3
        val _columnIndexOfManufacturer: Int = 4
        val _columnIndexOfPrimaryFamily: Int = 5
        val _columnIndexOfPreferredProfileId: Int = 6
        val _columnIndexOfHardnessMinHrc: Int = 7
        val _columnIndexOfHardnessMaxHrc: Int = 8
        val _columnIndexOfHasHeatTreatment: Int = 9
        val _result: SteelListRow?
        if (_stmt.step()) {
          val _tmpSteelId: Long
          _tmpSteelId = _stmt.getLong(_columnIndexOfSteelId)
          val _tmpStableId: String
          _tmpStableId = _stmt.getText(_columnIndexOfStableId)
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpSteelKind: String
          _tmpSteelKind = _stmt.getText(_columnIndexOfSteelKind)
          val _tmpManufacturer: String?
          if (_stmt.isNull(_columnIndexOfManufacturer)) {
            _tmpManufacturer = null
          } else {
            _tmpManufacturer = _stmt.getText(_columnIndexOfManufacturer)
          }
          val _tmpPrimaryFamily: String?
          if (_stmt.isNull(_columnIndexOfPrimaryFamily)) {
            _tmpPrimaryFamily = null
          } else {
            _tmpPrimaryFamily = _stmt.getText(_columnIndexOfPrimaryFamily)
          }
          val _tmpPreferredProfileId: Long?
          if (_stmt.isNull(_columnIndexOfPreferredProfileId)) {
            _tmpPreferredProfileId = null
          } else {
            _tmpPreferredProfileId = _stmt.getLong(_columnIndexOfPreferredProfileId)
          }
          val _tmpHardnessMinHrc: Double?
          if (_stmt.isNull(_columnIndexOfHardnessMinHrc)) {
            _tmpHardnessMinHrc = null
          } else {
            _tmpHardnessMinHrc = _stmt.getDouble(_columnIndexOfHardnessMinHrc)
          }
          val _tmpHardnessMaxHrc: Double?
          if (_stmt.isNull(_columnIndexOfHardnessMaxHrc)) {
            _tmpHardnessMaxHrc = null
          } else {
            _tmpHardnessMaxHrc = _stmt.getDouble(_columnIndexOfHardnessMaxHrc)
          }
          val _tmpHasHeatTreatment: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasHeatTreatment).toInt()
          _tmpHasHeatTreatment = _tmp != 0
          _result = SteelListRow(_tmpSteelId,_tmpStableId,_tmpDisplayName,_tmpSteelKind,_tmpManufacturer,_tmpPrimaryFamily,_tmpPreferredProfileId,_tmpHardnessMinHrc,_tmpHardnessMaxHrc,_tmpHasHeatTreatment)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeAllNames(): Flow<List<SteelNameRow>> {
    val _sql: String = """
        |
        |        SELECT
        |            sn.steel_id         AS steel_id,
        |            sn.name             AS name,
        |            sn.normalized_name  AS normalized_name,
        |            sn.name_kind        AS name_kind,
        |            sn.standard_system  AS standard_system,
        |            sn.is_preferred     AS is_preferred,
        |            sn.profile_id       AS profile_id
        |        FROM steel_name sn
        |        
        """.trimMargin()
    return createFlow(__db, false, arrayOf("steel_name")) {
      _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfSteelId: Int = 0
        val _columnIndexOfName: Int = 1
        val _columnIndexOfNormalizedName: Int = 2
        val _columnIndexOfNameKind: Int = 3
        val _columnIndexOfStandardSystem: Int = 4
        val _columnIndexOfIsPreferred: Int = 5
        val _columnIndexOfProfileId: Int = 6
        val _result: MutableList<SteelNameRow> = mutableListOf()
        while (_stmt.step()) {
          val _item: SteelNameRow
          val _tmpSteelId: Long
          _tmpSteelId = _stmt.getLong(_columnIndexOfSteelId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpNormalizedName: String
          _tmpNormalizedName = _stmt.getText(_columnIndexOfNormalizedName)
          val _tmpNameKind: String
          _tmpNameKind = _stmt.getText(_columnIndexOfNameKind)
          val _tmpStandardSystem: String?
          if (_stmt.isNull(_columnIndexOfStandardSystem)) {
            _tmpStandardSystem = null
          } else {
            _tmpStandardSystem = _stmt.getText(_columnIndexOfStandardSystem)
          }
          val _tmpIsPreferred: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsPreferred).toInt()
          _tmpIsPreferred = _tmp != 0
          val _tmpProfileId: Long?
          if (_stmt.isNull(_columnIndexOfProfileId)) {
            _tmpProfileId = null
          } else {
            _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId)
          }
          _item = SteelNameRow(_tmpSteelId,_tmpName,_tmpNormalizedName,_tmpNameKind,_tmpStandardSystem,_tmpIsPreferred,_tmpProfileId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeCatalogComposition(): Flow<List<SteelCompositionRow>> {
    val _sql: String = """
        |
        |        SELECT
        |            s.id                AS steel_id,
        |            c.element_symbol    AS symbol,
        |            c.value_kind        AS value_kind,
        |            c.value_min         AS value_min,
        |            c.value_max         AS value_max
        |        FROM composition c
        |        JOIN steel s ON s.preferred_profile_id = c.profile_id
        |        
        """.trimMargin()
    return createFlow(__db, false, arrayOf("composition", "steel")) {
      _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfSteelId: Int = 0
        val _columnIndexOfSymbol: Int = 1
        val _columnIndexOfValueKind: Int = 2
        val _columnIndexOfValueMin: Int = 3
        val _columnIndexOfValueMax: Int = 4
        val _result: MutableList<SteelCompositionRow> = mutableListOf()
        while (_stmt.step()) {
          val _item: SteelCompositionRow
          val _tmpSteelId: Long
          _tmpSteelId = _stmt.getLong(_columnIndexOfSteelId)
          val _tmpSymbol: String
          _tmpSymbol = _stmt.getText(_columnIndexOfSymbol)
          val _tmpValueKind: String
          _tmpValueKind = _stmt.getText(_columnIndexOfValueKind)
          val _tmpValueMin: Double?
          if (_stmt.isNull(_columnIndexOfValueMin)) {
            _tmpValueMin = null
          } else {
            _tmpValueMin = _stmt.getDouble(_columnIndexOfValueMin)
          }
          val _tmpValueMax: Double?
          if (_stmt.isNull(_columnIndexOfValueMax)) {
            _tmpValueMax = null
          } else {
            _tmpValueMax = _stmt.getDouble(_columnIndexOfValueMax)
          }
          _item = SteelCompositionRow(_tmpSteelId,_tmpSymbol,_tmpValueKind,_tmpValueMin,_tmpValueMax)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeCatalogMaxima(): Flow<List<CatalogMaxRow>> {
    val _sql: String = """
        |
        |        SELECT
        |            c.element_symbol AS symbol,
        |            MAX(COALESCE(c.value_max, c.value_min, 0.0)) AS catalog_max
        |        FROM composition c
        |        GROUP BY c.element_symbol
        |        
        """.trimMargin()
    return createFlow(__db, false, arrayOf("composition")) {
      _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfSymbol: Int = 0
        val _columnIndexOfCatalogMax: Int = 1
        val _result: MutableList<CatalogMaxRow> = mutableListOf()
        while (_stmt.step()) {
          val _item: CatalogMaxRow
          val _tmpSymbol: String
          _tmpSymbol = _stmt.getText(_columnIndexOfSymbol)
          val _tmpCatalogMax: Double
          _tmpCatalogMax = _stmt.getDouble(_columnIndexOfCatalogMax)
          _item = CatalogMaxRow(_tmpSymbol,_tmpCatalogMax)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeComposition(profileId: Long): Flow<List<CompositionRow>> {
    val _sql: String = """
        |
        |        SELECT
        |            c.element_symbol AS symbol,
        |            c.value_kind     AS value_kind,
        |            c.value_min      AS value_min,
        |            c.value_max      AS value_max
        |        FROM composition c
        |        WHERE c.profile_id = ?
        |        ORDER BY c.element_symbol
        |        
        """.trimMargin()
    return createFlow(__db, false, arrayOf("composition")) {
      _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId)
        val _columnIndexOfSymbol: Int = 0
        val _columnIndexOfValueKind: Int = 1
        val _columnIndexOfValueMin: Int = 2
        val _columnIndexOfValueMax: Int = 3
        val _result: MutableList<CompositionRow> = mutableListOf()
        while (_stmt.step()) {
          val _item: CompositionRow
          val _tmpSymbol: String
          _tmpSymbol = _stmt.getText(_columnIndexOfSymbol)
          val _tmpValueKind: String
          _tmpValueKind = _stmt.getText(_columnIndexOfValueKind)
          val _tmpValueMin: Double?
          if (_stmt.isNull(_columnIndexOfValueMin)) {
            _tmpValueMin = null
          } else {
            _tmpValueMin = _stmt.getDouble(_columnIndexOfValueMin)
          }
          val _tmpValueMax: Double?
          if (_stmt.isNull(_columnIndexOfValueMax)) {
            _tmpValueMax = null
          } else {
            _tmpValueMax = _stmt.getDouble(_columnIndexOfValueMax)
          }
          _item = CompositionRow(_tmpSymbol,_tmpValueKind,_tmpValueMin,_tmpValueMax)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeOrganizations(): Flow<List<String>> {
    val _sql: String = """
        |
        |        SELECT o.name AS name
        |        FROM organization o
        |        WHERE EXISTS (SELECT 1 FROM steel s WHERE s.manufacturer_id = o.id)
        |        ORDER BY o.name COLLATE NOCASE
        |        
        """.trimMargin()
    return createFlow(__db, false, arrayOf("organization", "steel")) {
      _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeElementSymbols(): Flow<List<ElementSymbolRow>> {
    val _sql: String = "SELECT DISTINCT c.element_symbol AS symbol FROM composition c"
    return createFlow(__db, false, arrayOf("composition")) {
      _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfSymbol: Int = 0
        val _result: MutableList<ElementSymbolRow> = mutableListOf()
        while (_stmt.step()) {
          val _item: ElementSymbolRow
          val _tmpSymbol: String
          _tmpSymbol = _stmt.getText(_columnIndexOfSymbol)
          _item = ElementSymbolRow(_tmpSymbol)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeSteelRelations(steelId: Long): Flow<List<RelatedRow>> {
    val _sql: String = """
        |
        |        SELECT DISTINCT
        |            r.relation_type AS relation_type,
        |            CASE WHEN r.steel_id = ? THEN r.related_steel_id ELSE r.steel_id END AS related_steel_id,
        |            CASE WHEN r.steel_id = ? THEN b.stable_id ELSE a.stable_id END AS related_stable_id,
        |            CASE WHEN r.steel_id = ? THEN b.display_name ELSE a.display_name END AS related_name,
        |            r.confidence AS confidence
        |        FROM steel_relation r
        |        JOIN steel a ON a.id = r.steel_id
        |        JOIN steel b ON b.id = r.related_steel_id
        |        WHERE (r.steel_id = ? OR r.related_steel_id = ?)
        |          AND r.relation_type IN ('equivalent', 'identical_composition', 'similar_composition')
        |        ORDER BY r.confidence DESC, related_name COLLATE NOCASE
        |        
        """.trimMargin()
    return createFlow(__db, false, arrayOf("steel_relation", "steel")) {
      _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, steelId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, steelId)
        _argIndex = 3
        _stmt.bindLong(_argIndex, steelId)
        _argIndex = 4
        _stmt.bindLong(_argIndex, steelId)
        _argIndex = 5
        _stmt.bindLong(_argIndex, steelId)
        val _columnIndexOfRelationType: Int = 0
        val _columnIndexOfRelatedSteelId: Int = 1
        val _columnIndexOfRelatedStableId: Int = 2
        val _columnIndexOfRelatedName: Int = 3
        val _columnIndexOfConfidence: Int = 4
        val _result: MutableList<RelatedRow> = mutableListOf()
        while (_stmt.step()) {
          val _item: RelatedRow
          val _tmpRelationType: String
          _tmpRelationType = _stmt.getText(_columnIndexOfRelationType)
          val _tmpRelatedSteelId: Long
          _tmpRelatedSteelId = _stmt.getLong(_columnIndexOfRelatedSteelId)
          val _tmpRelatedStableId: String
          _tmpRelatedStableId = _stmt.getText(_columnIndexOfRelatedStableId)
          val _tmpRelatedName: String
          _tmpRelatedName = _stmt.getText(_columnIndexOfRelatedName)
          val _tmpConfidence: Double
          _tmpConfidence = _stmt.getDouble(_columnIndexOfConfidence)
          _item = RelatedRow(_tmpRelationType,_tmpRelatedSteelId,_tmpRelatedStableId,_tmpRelatedName,_tmpConfidence)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeHeatTreatments(steelId: Long): Flow<List<HeatTreatmentRow>> {
    val _sql: String = """
        |
        |        SELECT
        |            ht.id                               AS heat_treatment_id,
        |            ht.route_kind                       AS route_kind,
        |            ht.target_hardness_min              AS target_hardness_min,
        |            ht.target_hardness_max              AS target_hardness_max,
        |            ht.target_hardness_min_inclusive    AS target_hardness_min_inclusive,
        |            ht.target_hardness_max_inclusive    AS target_hardness_max_inclusive,
        |            ht.target_hardness_approximate      AS target_hardness_approximate,
        |            ht.target_hardness_unit             AS target_hardness_unit
        |        FROM heat_treatment ht
        |        WHERE ht.steel_id = ?
        |        ORDER BY ht.id
        |        
        """.trimMargin()
    return createFlow(__db, false, arrayOf("heat_treatment")) {
      _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, steelId)
        val _columnIndexOfHeatTreatmentId: Int = 0
        val _columnIndexOfRouteKind: Int = 1
        val _columnIndexOfTargetHardnessMin: Int = 2
        val _columnIndexOfTargetHardnessMax: Int = 3
        val _columnIndexOfTargetHardnessMinInclusive: Int = 4
        val _columnIndexOfTargetHardnessMaxInclusive: Int = 5
        val _columnIndexOfTargetHardnessApproximate: Int = 6
        val _columnIndexOfTargetHardnessUnit: Int = 7
        val _result: MutableList<HeatTreatmentRow> = mutableListOf()
        while (_stmt.step()) {
          val _item: HeatTreatmentRow
          val _tmpHeatTreatmentId: Long
          _tmpHeatTreatmentId = _stmt.getLong(_columnIndexOfHeatTreatmentId)
          val _tmpRouteKind: String
          _tmpRouteKind = _stmt.getText(_columnIndexOfRouteKind)
          val _tmpTargetHardnessMin: Double?
          if (_stmt.isNull(_columnIndexOfTargetHardnessMin)) {
            _tmpTargetHardnessMin = null
          } else {
            _tmpTargetHardnessMin = _stmt.getDouble(_columnIndexOfTargetHardnessMin)
          }
          val _tmpTargetHardnessMax: Double?
          if (_stmt.isNull(_columnIndexOfTargetHardnessMax)) {
            _tmpTargetHardnessMax = null
          } else {
            _tmpTargetHardnessMax = _stmt.getDouble(_columnIndexOfTargetHardnessMax)
          }
          val _tmpTargetHardnessMinInclusive: Boolean?
          if (_stmt.isNull(_columnIndexOfTargetHardnessMinInclusive)) {
            _tmpTargetHardnessMinInclusive = null
          } else {
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfTargetHardnessMinInclusive).toInt()
            _tmpTargetHardnessMinInclusive = _tmp != 0
          }
          val _tmpTargetHardnessMaxInclusive: Boolean?
          if (_stmt.isNull(_columnIndexOfTargetHardnessMaxInclusive)) {
            _tmpTargetHardnessMaxInclusive = null
          } else {
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfTargetHardnessMaxInclusive).toInt()
            _tmpTargetHardnessMaxInclusive = _tmp_1 != 0
          }
          val _tmpTargetHardnessApproximate: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfTargetHardnessApproximate).toInt()
          _tmpTargetHardnessApproximate = _tmp_2 != 0
          val _tmpTargetHardnessUnit: String?
          if (_stmt.isNull(_columnIndexOfTargetHardnessUnit)) {
            _tmpTargetHardnessUnit = null
          } else {
            _tmpTargetHardnessUnit = _stmt.getText(_columnIndexOfTargetHardnessUnit)
          }
          _item = HeatTreatmentRow(_tmpHeatTreatmentId,_tmpRouteKind,_tmpTargetHardnessMin,_tmpTargetHardnessMax,_tmpTargetHardnessMinInclusive,_tmpTargetHardnessMaxInclusive,_tmpTargetHardnessApproximate,_tmpTargetHardnessUnit)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeHeatTreatmentSteps(steelId: Long): Flow<List<HeatTreatmentStepRow>> {
    val _sql: String = """
        |
        |        SELECT
        |            st.heat_treatment_id                AS heat_treatment_id,
        |            st.sequence_no                      AS sequence_no,
        |            st.operation                        AS operation,
        |            st.temperature_min_C                AS temperature_min_C,
        |            st.temperature_max_C                AS temperature_max_C,
        |            st.temperature_min_inclusive        AS temperature_min_inclusive,
        |            st.temperature_max_inclusive        AS temperature_max_inclusive,
        |            st.temperature_approximate          AS temperature_approximate,
        |            st.holding_time_min                 AS holding_time_min,
        |            st.holding_time_max                 AS holding_time_max,
        |            st.holding_time_min_inclusive       AS holding_time_min_inclusive,
        |            st.holding_time_max_inclusive       AS holding_time_max_inclusive,
        |            st.holding_time_approximate         AS holding_time_approximate,
        |            st.holding_time_per_cycle           AS holding_time_per_cycle,
        |            st.heating_rate_min_C_per_h         AS heating_rate_min_C_per_h,
        |            st.heating_rate_max_C_per_h         AS heating_rate_max_C_per_h,
        |            st.heating_rate_min_inclusive       AS heating_rate_min_inclusive,
        |            st.heating_rate_max_inclusive       AS heating_rate_max_inclusive,
        |            st.heating_rate_approximate         AS heating_rate_approximate,
        |            st.cooling_rate_min_C_per_h         AS cooling_rate_min_C_per_h,
        |            st.cooling_rate_max_C_per_h         AS cooling_rate_max_C_per_h,
        |            st.cooling_rate_min_inclusive       AS cooling_rate_min_inclusive,
        |            st.cooling_rate_max_inclusive       AS cooling_rate_max_inclusive,
        |            st.cooling_rate_approximate         AS cooling_rate_approximate,
        |            st.cooling_to_min_C                 AS cooling_to_min_C,
        |            st.cooling_to_max_C                 AS cooling_to_max_C,
        |            st.cooling_to_min_inclusive         AS cooling_to_min_inclusive,
        |            st.cooling_to_max_inclusive         AS cooling_to_max_inclusive,
        |            st.cooling_to_approximate           AS cooling_to_approximate,
        |            st.cooling_medium                   AS cooling_medium,
        |            st.quench_pressure_min_bar          AS quench_pressure_min_bar,
        |            st.quench_pressure_max_bar          AS quench_pressure_max_bar,
        |            st.quench_pressure_min_inclusive    AS quench_pressure_min_inclusive,
        |            st.quench_pressure_max_inclusive    AS quench_pressure_max_inclusive,
        |            st.quench_pressure_approximate      AS quench_pressure_approximate,
        |            st.hardness_after_min               AS hardness_after_min,
        |            st.hardness_after_max               AS hardness_after_max,
        |            st.hardness_after_min_inclusive     AS hardness_after_min_inclusive,
        |            st.hardness_after_max_inclusive     AS hardness_after_max_inclusive,
        |            st.hardness_after_approximate       AS hardness_after_approximate,
        |            st.hardness_after_unit              AS hardness_after_unit,
        |            st.repetitions                      AS repetitions
        |        FROM heat_treatment_step st
        |        JOIN heat_treatment ht ON ht.id = st.heat_treatment_id
        |        WHERE ht.steel_id = ?
        |        ORDER BY st.heat_treatment_id, st.sequence_no
        |        
        """.trimMargin()
    return createFlow(__db, false, arrayOf("heat_treatment_step", "heat_treatment")) {
      _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, steelId)
        val _columnIndexOfHeatTreatmentId: Int = 0
        val _columnIndexOfSequenceNo: Int = 1
        val _columnIndexOfOperation: Int = 2
        val _columnIndexOfTemperatureMinC: Int = 3
        val _columnIndexOfTemperatureMaxC: Int = 4
        val _columnIndexOfTemperatureMinInclusive: Int = 5
        val _columnIndexOfTemperatureMaxInclusive: Int = 6
        val _columnIndexOfTemperatureApproximate: Int = 7
        val _columnIndexOfHoldingTimeMinH: Int = 8
        val _columnIndexOfHoldingTimeMaxH: Int = 9
        val _columnIndexOfHoldingTimeMinInclusive: Int = 10
        val _columnIndexOfHoldingTimeMaxInclusive: Int = 11
        val _columnIndexOfHoldingTimeApproximate: Int = 12
        val _columnIndexOfHoldingTimePerCycle: Int = 13
        val _columnIndexOfHeatingRateMinCPerH: Int = 14
        val _columnIndexOfHeatingRateMaxCPerH: Int = 15
        val _columnIndexOfHeatingRateMinInclusive: Int = 16
        val _columnIndexOfHeatingRateMaxInclusive: Int = 17
        val _columnIndexOfHeatingRateApproximate: Int = 18
        val _columnIndexOfCoolingRateMinCPerH: Int = 19
        val _columnIndexOfCoolingRateMaxCPerH: Int = 20
        val _columnIndexOfCoolingRateMinInclusive: Int = 21
        val _columnIndexOfCoolingRateMaxInclusive: Int = 22
        val _columnIndexOfCoolingRateApproximate: Int = 23
        val _columnIndexOfCoolingToMinC: Int = 24
        val _columnIndexOfCoolingToMaxC: Int = 25
        val _columnIndexOfCoolingToMinInclusive: Int = 26
        val _columnIndexOfCoolingToMaxInclusive: Int = 27
        val _columnIndexOfCoolingToApproximate: Int = 28
        val _columnIndexOfCoolingMedium: Int = 29
        val _columnIndexOfQuenchPressureMinBar: Int = 30
        val _columnIndexOfQuenchPressureMaxBar: Int = 31
        val _columnIndexOfQuenchPressureMinInclusive: Int = 32
        val _columnIndexOfQuenchPressureMaxInclusive: Int = 33
        val _columnIndexOfQuenchPressureApproximate: Int = 34
        val _columnIndexOfHardnessAfterMin: Int = 35
        val _columnIndexOfHardnessAfterMax: Int = 36
        val _columnIndexOfHardnessAfterMinInclusive: Int = 37
        val _columnIndexOfHardnessAfterMaxInclusive: Int = 38
        val _columnIndexOfHardnessAfterApproximate: Int = 39
        val _columnIndexOfHardnessAfterUnit: Int = 40
        val _columnIndexOfRepetitions: Int = 41
        val _result: MutableList<HeatTreatmentStepRow> = mutableListOf()
        while (_stmt.step()) {
          val _item: HeatTreatmentStepRow
          val _tmpHeatTreatmentId: Long
          _tmpHeatTreatmentId = _stmt.getLong(_columnIndexOfHeatTreatmentId)
          val _tmpSequenceNo: Int
          _tmpSequenceNo = _stmt.getLong(_columnIndexOfSequenceNo).toInt()
          val _tmpOperation: String
          _tmpOperation = _stmt.getText(_columnIndexOfOperation)
          val _tmpTemperatureMinC: Double?
          if (_stmt.isNull(_columnIndexOfTemperatureMinC)) {
            _tmpTemperatureMinC = null
          } else {
            _tmpTemperatureMinC = _stmt.getDouble(_columnIndexOfTemperatureMinC)
          }
          val _tmpTemperatureMaxC: Double?
          if (_stmt.isNull(_columnIndexOfTemperatureMaxC)) {
            _tmpTemperatureMaxC = null
          } else {
            _tmpTemperatureMaxC = _stmt.getDouble(_columnIndexOfTemperatureMaxC)
          }
          val _tmpTemperatureMinInclusive: Boolean?
          if (_stmt.isNull(_columnIndexOfTemperatureMinInclusive)) {
            _tmpTemperatureMinInclusive = null
          } else {
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfTemperatureMinInclusive).toInt()
            _tmpTemperatureMinInclusive = _tmp != 0
          }
          val _tmpTemperatureMaxInclusive: Boolean?
          if (_stmt.isNull(_columnIndexOfTemperatureMaxInclusive)) {
            _tmpTemperatureMaxInclusive = null
          } else {
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfTemperatureMaxInclusive).toInt()
            _tmpTemperatureMaxInclusive = _tmp_1 != 0
          }
          val _tmpTemperatureApproximate: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfTemperatureApproximate).toInt()
          _tmpTemperatureApproximate = _tmp_2 != 0
          val _tmpHoldingTimeMinH: Double?
          if (_stmt.isNull(_columnIndexOfHoldingTimeMinH)) {
            _tmpHoldingTimeMinH = null
          } else {
            _tmpHoldingTimeMinH = _stmt.getDouble(_columnIndexOfHoldingTimeMinH)
          }
          val _tmpHoldingTimeMaxH: Double?
          if (_stmt.isNull(_columnIndexOfHoldingTimeMaxH)) {
            _tmpHoldingTimeMaxH = null
          } else {
            _tmpHoldingTimeMaxH = _stmt.getDouble(_columnIndexOfHoldingTimeMaxH)
          }
          val _tmpHoldingTimeMinInclusive: Boolean?
          if (_stmt.isNull(_columnIndexOfHoldingTimeMinInclusive)) {
            _tmpHoldingTimeMinInclusive = null
          } else {
            val _tmp_3: Int
            _tmp_3 = _stmt.getLong(_columnIndexOfHoldingTimeMinInclusive).toInt()
            _tmpHoldingTimeMinInclusive = _tmp_3 != 0
          }
          val _tmpHoldingTimeMaxInclusive: Boolean?
          if (_stmt.isNull(_columnIndexOfHoldingTimeMaxInclusive)) {
            _tmpHoldingTimeMaxInclusive = null
          } else {
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfHoldingTimeMaxInclusive).toInt()
            _tmpHoldingTimeMaxInclusive = _tmp_4 != 0
          }
          val _tmpHoldingTimeApproximate: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfHoldingTimeApproximate).toInt()
          _tmpHoldingTimeApproximate = _tmp_5 != 0
          val _tmpHoldingTimePerCycle: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfHoldingTimePerCycle).toInt()
          _tmpHoldingTimePerCycle = _tmp_6 != 0
          val _tmpHeatingRateMinCPerH: Double?
          if (_stmt.isNull(_columnIndexOfHeatingRateMinCPerH)) {
            _tmpHeatingRateMinCPerH = null
          } else {
            _tmpHeatingRateMinCPerH = _stmt.getDouble(_columnIndexOfHeatingRateMinCPerH)
          }
          val _tmpHeatingRateMaxCPerH: Double?
          if (_stmt.isNull(_columnIndexOfHeatingRateMaxCPerH)) {
            _tmpHeatingRateMaxCPerH = null
          } else {
            _tmpHeatingRateMaxCPerH = _stmt.getDouble(_columnIndexOfHeatingRateMaxCPerH)
          }
          val _tmpHeatingRateMinInclusive: Boolean?
          if (_stmt.isNull(_columnIndexOfHeatingRateMinInclusive)) {
            _tmpHeatingRateMinInclusive = null
          } else {
            val _tmp_7: Int
            _tmp_7 = _stmt.getLong(_columnIndexOfHeatingRateMinInclusive).toInt()
            _tmpHeatingRateMinInclusive = _tmp_7 != 0
          }
          val _tmpHeatingRateMaxInclusive: Boolean?
          if (_stmt.isNull(_columnIndexOfHeatingRateMaxInclusive)) {
            _tmpHeatingRateMaxInclusive = null
          } else {
            val _tmp_8: Int
            _tmp_8 = _stmt.getLong(_columnIndexOfHeatingRateMaxInclusive).toInt()
            _tmpHeatingRateMaxInclusive = _tmp_8 != 0
          }
          val _tmpHeatingRateApproximate: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfHeatingRateApproximate).toInt()
          _tmpHeatingRateApproximate = _tmp_9 != 0
          val _tmpCoolingRateMinCPerH: Double?
          if (_stmt.isNull(_columnIndexOfCoolingRateMinCPerH)) {
            _tmpCoolingRateMinCPerH = null
          } else {
            _tmpCoolingRateMinCPerH = _stmt.getDouble(_columnIndexOfCoolingRateMinCPerH)
          }
          val _tmpCoolingRateMaxCPerH: Double?
          if (_stmt.isNull(_columnIndexOfCoolingRateMaxCPerH)) {
            _tmpCoolingRateMaxCPerH = null
          } else {
            _tmpCoolingRateMaxCPerH = _stmt.getDouble(_columnIndexOfCoolingRateMaxCPerH)
          }
          val _tmpCoolingRateMinInclusive: Boolean?
          if (_stmt.isNull(_columnIndexOfCoolingRateMinInclusive)) {
            _tmpCoolingRateMinInclusive = null
          } else {
            val _tmp_10: Int
            _tmp_10 = _stmt.getLong(_columnIndexOfCoolingRateMinInclusive).toInt()
            _tmpCoolingRateMinInclusive = _tmp_10 != 0
          }
          val _tmpCoolingRateMaxInclusive: Boolean?
          if (_stmt.isNull(_columnIndexOfCoolingRateMaxInclusive)) {
            _tmpCoolingRateMaxInclusive = null
          } else {
            val _tmp_11: Int
            _tmp_11 = _stmt.getLong(_columnIndexOfCoolingRateMaxInclusive).toInt()
            _tmpCoolingRateMaxInclusive = _tmp_11 != 0
          }
          val _tmpCoolingRateApproximate: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfCoolingRateApproximate).toInt()
          _tmpCoolingRateApproximate = _tmp_12 != 0
          val _tmpCoolingToMinC: Double?
          if (_stmt.isNull(_columnIndexOfCoolingToMinC)) {
            _tmpCoolingToMinC = null
          } else {
            _tmpCoolingToMinC = _stmt.getDouble(_columnIndexOfCoolingToMinC)
          }
          val _tmpCoolingToMaxC: Double?
          if (_stmt.isNull(_columnIndexOfCoolingToMaxC)) {
            _tmpCoolingToMaxC = null
          } else {
            _tmpCoolingToMaxC = _stmt.getDouble(_columnIndexOfCoolingToMaxC)
          }
          val _tmpCoolingToMinInclusive: Boolean?
          if (_stmt.isNull(_columnIndexOfCoolingToMinInclusive)) {
            _tmpCoolingToMinInclusive = null
          } else {
            val _tmp_13: Int
            _tmp_13 = _stmt.getLong(_columnIndexOfCoolingToMinInclusive).toInt()
            _tmpCoolingToMinInclusive = _tmp_13 != 0
          }
          val _tmpCoolingToMaxInclusive: Boolean?
          if (_stmt.isNull(_columnIndexOfCoolingToMaxInclusive)) {
            _tmpCoolingToMaxInclusive = null
          } else {
            val _tmp_14: Int
            _tmp_14 = _stmt.getLong(_columnIndexOfCoolingToMaxInclusive).toInt()
            _tmpCoolingToMaxInclusive = _tmp_14 != 0
          }
          val _tmpCoolingToApproximate: Boolean
          val _tmp_15: Int
          _tmp_15 = _stmt.getLong(_columnIndexOfCoolingToApproximate).toInt()
          _tmpCoolingToApproximate = _tmp_15 != 0
          val _tmpCoolingMedium: String?
          if (_stmt.isNull(_columnIndexOfCoolingMedium)) {
            _tmpCoolingMedium = null
          } else {
            _tmpCoolingMedium = _stmt.getText(_columnIndexOfCoolingMedium)
          }
          val _tmpQuenchPressureMinBar: Double?
          if (_stmt.isNull(_columnIndexOfQuenchPressureMinBar)) {
            _tmpQuenchPressureMinBar = null
          } else {
            _tmpQuenchPressureMinBar = _stmt.getDouble(_columnIndexOfQuenchPressureMinBar)
          }
          val _tmpQuenchPressureMaxBar: Double?
          if (_stmt.isNull(_columnIndexOfQuenchPressureMaxBar)) {
            _tmpQuenchPressureMaxBar = null
          } else {
            _tmpQuenchPressureMaxBar = _stmt.getDouble(_columnIndexOfQuenchPressureMaxBar)
          }
          val _tmpQuenchPressureMinInclusive: Boolean?
          if (_stmt.isNull(_columnIndexOfQuenchPressureMinInclusive)) {
            _tmpQuenchPressureMinInclusive = null
          } else {
            val _tmp_16: Int
            _tmp_16 = _stmt.getLong(_columnIndexOfQuenchPressureMinInclusive).toInt()
            _tmpQuenchPressureMinInclusive = _tmp_16 != 0
          }
          val _tmpQuenchPressureMaxInclusive: Boolean?
          if (_stmt.isNull(_columnIndexOfQuenchPressureMaxInclusive)) {
            _tmpQuenchPressureMaxInclusive = null
          } else {
            val _tmp_17: Int
            _tmp_17 = _stmt.getLong(_columnIndexOfQuenchPressureMaxInclusive).toInt()
            _tmpQuenchPressureMaxInclusive = _tmp_17 != 0
          }
          val _tmpQuenchPressureApproximate: Boolean
          val _tmp_18: Int
          _tmp_18 = _stmt.getLong(_columnIndexOfQuenchPressureApproximate).toInt()
          _tmpQuenchPressureApproximate = _tmp_18 != 0
          val _tmpHardnessAfterMin: Double?
          if (_stmt.isNull(_columnIndexOfHardnessAfterMin)) {
            _tmpHardnessAfterMin = null
          } else {
            _tmpHardnessAfterMin = _stmt.getDouble(_columnIndexOfHardnessAfterMin)
          }
          val _tmpHardnessAfterMax: Double?
          if (_stmt.isNull(_columnIndexOfHardnessAfterMax)) {
            _tmpHardnessAfterMax = null
          } else {
            _tmpHardnessAfterMax = _stmt.getDouble(_columnIndexOfHardnessAfterMax)
          }
          val _tmpHardnessAfterMinInclusive: Boolean?
          if (_stmt.isNull(_columnIndexOfHardnessAfterMinInclusive)) {
            _tmpHardnessAfterMinInclusive = null
          } else {
            val _tmp_19: Int
            _tmp_19 = _stmt.getLong(_columnIndexOfHardnessAfterMinInclusive).toInt()
            _tmpHardnessAfterMinInclusive = _tmp_19 != 0
          }
          val _tmpHardnessAfterMaxInclusive: Boolean?
          if (_stmt.isNull(_columnIndexOfHardnessAfterMaxInclusive)) {
            _tmpHardnessAfterMaxInclusive = null
          } else {
            val _tmp_20: Int
            _tmp_20 = _stmt.getLong(_columnIndexOfHardnessAfterMaxInclusive).toInt()
            _tmpHardnessAfterMaxInclusive = _tmp_20 != 0
          }
          val _tmpHardnessAfterApproximate: Boolean
          val _tmp_21: Int
          _tmp_21 = _stmt.getLong(_columnIndexOfHardnessAfterApproximate).toInt()
          _tmpHardnessAfterApproximate = _tmp_21 != 0
          val _tmpHardnessAfterUnit: String?
          if (_stmt.isNull(_columnIndexOfHardnessAfterUnit)) {
            _tmpHardnessAfterUnit = null
          } else {
            _tmpHardnessAfterUnit = _stmt.getText(_columnIndexOfHardnessAfterUnit)
          }
          val _tmpRepetitions: Int?
          if (_stmt.isNull(_columnIndexOfRepetitions)) {
            _tmpRepetitions = null
          } else {
            _tmpRepetitions = _stmt.getLong(_columnIndexOfRepetitions).toInt()
          }
          _item = HeatTreatmentStepRow(_tmpHeatTreatmentId,_tmpSequenceNo,_tmpOperation,_tmpTemperatureMinC,_tmpTemperatureMaxC,_tmpTemperatureMinInclusive,_tmpTemperatureMaxInclusive,_tmpTemperatureApproximate,_tmpHoldingTimeMinH,_tmpHoldingTimeMaxH,_tmpHoldingTimeMinInclusive,_tmpHoldingTimeMaxInclusive,_tmpHoldingTimeApproximate,_tmpHoldingTimePerCycle,_tmpHeatingRateMinCPerH,_tmpHeatingRateMaxCPerH,_tmpHeatingRateMinInclusive,_tmpHeatingRateMaxInclusive,_tmpHeatingRateApproximate,_tmpCoolingRateMinCPerH,_tmpCoolingRateMaxCPerH,_tmpCoolingRateMinInclusive,_tmpCoolingRateMaxInclusive,_tmpCoolingRateApproximate,_tmpCoolingToMinC,_tmpCoolingToMaxC,_tmpCoolingToMinInclusive,_tmpCoolingToMaxInclusive,_tmpCoolingToApproximate,_tmpCoolingMedium,_tmpQuenchPressureMinBar,_tmpQuenchPressureMaxBar,_tmpQuenchPressureMinInclusive,_tmpQuenchPressureMaxInclusive,_tmpQuenchPressureApproximate,_tmpHardnessAfterMin,_tmpHardnessAfterMax,_tmpHardnessAfterMinInclusive,_tmpHardnessAfterMaxInclusive,_tmpHardnessAfterApproximate,_tmpHardnessAfterUnit,_tmpRepetitions)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeMakersForSteel(stableId: String): Flow<List<MakerListRow>> {
    val _sql: String = """
        |
        |        SELECT
        |            m.id            AS maker_id,
        |            m.display_name  AS display_name,
        |            m.avatar_path   AS avatar_path,
        |            m.country       AS country,
        |            m.city          AS city
        |        FROM maker_steel ms
        |        JOIN maker m ON m.id = ms.maker_id
        |        WHERE ms.steel_stable_id = ?
        |        ORDER BY m.display_name COLLATE NOCASE
        |        
        """.trimMargin()
    return createFlow(__db, false, arrayOf("maker_steel", "maker")) {
      _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, stableId)
        val _columnIndexOfMakerId: Int = 0
        val _columnIndexOfDisplayName: Int = 1
        val _columnIndexOfAvatarPath: Int = 2
        val _columnIndexOfCountry: Int = 3
        val _columnIndexOfCity: Int = 4
        val _result: MutableList<MakerListRow> = mutableListOf()
        while (_stmt.step()) {
          val _item: MakerListRow
          val _tmpMakerId: String
          _tmpMakerId = _stmt.getText(_columnIndexOfMakerId)
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpAvatarPath: String?
          if (_stmt.isNull(_columnIndexOfAvatarPath)) {
            _tmpAvatarPath = null
          } else {
            _tmpAvatarPath = _stmt.getText(_columnIndexOfAvatarPath)
          }
          val _tmpCountry: String?
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          }
          val _tmpCity: String?
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity)
          }
          _item = MakerListRow(_tmpMakerId,_tmpDisplayName,_tmpAvatarPath,_tmpCountry,_tmpCity)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeMaker(makerId: String): Flow<MakerRow?> {
    val _sql: String = """
        |
        |        SELECT
        |            m.id            AS maker_id,
        |            m.display_name  AS display_name,
        |            m.avatar_path   AS avatar_path,
        |            m.country       AS country,
        |            m.city          AS city,
        |            m.phone         AS phone,
        |            m.website       AS website,
        |            m.messenger     AS messenger,
        |            m.description   AS description
        |        FROM maker m
        |        WHERE m.id = ?
        |        LIMIT 1
        |        
        """.trimMargin()
    return createFlow(__db, false, arrayOf("maker")) {
      _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, makerId)
        val _columnIndexOfMakerId: Int = 0
        val _columnIndexOfDisplayName: Int = 1
        val _columnIndexOfAvatarPath: Int = 2
        val _columnIndexOfCountry: Int = 3
        val _columnIndexOfCity: Int = 4
        val _columnIndexOfPhone: Int = 5
        val _columnIndexOfWebsite: Int = 6
        val _columnIndexOfMessenger: Int = 7
        val _columnIndexOfDescription: Int = 8
        val _result: MakerRow?
        if (_stmt.step()) {
          val _tmpMakerId: String
          _tmpMakerId = _stmt.getText(_columnIndexOfMakerId)
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpAvatarPath: String?
          if (_stmt.isNull(_columnIndexOfAvatarPath)) {
            _tmpAvatarPath = null
          } else {
            _tmpAvatarPath = _stmt.getText(_columnIndexOfAvatarPath)
          }
          val _tmpCountry: String?
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          }
          val _tmpCity: String?
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity)
          }
          val _tmpPhone: String?
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          }
          val _tmpWebsite: String?
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite)
          }
          val _tmpMessenger: String?
          if (_stmt.isNull(_columnIndexOfMessenger)) {
            _tmpMessenger = null
          } else {
            _tmpMessenger = _stmt.getText(_columnIndexOfMessenger)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          _result = MakerRow(_tmpMakerId,_tmpDisplayName,_tmpAvatarPath,_tmpCountry,_tmpCity,_tmpPhone,_tmpWebsite,_tmpMessenger,_tmpDescription)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeMakerPhotos(makerId: String): Flow<List<MakerPhotoRow>> {
    val _sql: String = """
        |
        |        SELECT
        |            mp.id         AS photo_id,
        |            mp.image_path AS image_path,
        |            mp.caption    AS caption
        |        FROM maker_photo mp
        |        WHERE mp.maker_id = ?
        |        ORDER BY mp.sort_order, mp.id
        |        
        """.trimMargin()
    return createFlow(__db, false, arrayOf("maker_photo")) {
      _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, makerId)
        val _columnIndexOfPhotoId: Int = 0
        val _columnIndexOfImagePath: Int = 1
        val _columnIndexOfCaption: Int = 2
        val _result: MutableList<MakerPhotoRow> = mutableListOf()
        while (_stmt.step()) {
          val _item: MakerPhotoRow
          val _tmpPhotoId: Long
          _tmpPhotoId = _stmt.getLong(_columnIndexOfPhotoId)
          val _tmpImagePath: String
          _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
          val _tmpCaption: String?
          if (_stmt.isNull(_columnIndexOfCaption)) {
            _tmpCaption = null
          } else {
            _tmpCaption = _stmt.getText(_columnIndexOfCaption)
          }
          _item = MakerPhotoRow(_tmpPhotoId,_tmpImagePath,_tmpCaption)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override
      fun observeProfiles(query: SupportSQLiteQuery): Flow<List<ProfileRow>> {
    val _internalQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return createFlow(__db, false, arrayOf("steel_profile", "organization")) {
      _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _columnIndexOfProfileId: Int = getColumnIndex(_stmt, "profile_id")
        val _columnIndexOfSteelId: Int = getColumnIndex(_stmt, "steel_id")
        val _columnIndexOfSourceGradeName: Int = getColumnIndex(_stmt, "source_grade_name")
        val _columnIndexOfManufacturer: Int = getColumnIndex(_stmt, "manufacturer")
        val _columnIndexOfSourceOrganization: Int = getColumnIndex(_stmt, "source_organization")
        val _columnIndexOfSourceTitle: Int = getColumnIndex(_stmt, "source_title")
        val _columnIndexOfStandards: Int = getColumnIndex(_stmt, "standards")
        val _columnIndexOfDescription: Int = getColumnIndex(_stmt, "description")
        val _result: MutableList<ProfileRow> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProfileRow
          val _tmpProfileId: Long
          if (_columnIndexOfProfileId == -1) {
            _tmpProfileId = 0
          } else {
            _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId)
          }
          val _tmpSteelId: Long
          if (_columnIndexOfSteelId == -1) {
            _tmpSteelId = 0
          } else {
            _tmpSteelId = _stmt.getLong(_columnIndexOfSteelId)
          }
          val _tmpSourceGradeName: String
          if (_columnIndexOfSourceGradeName == -1) {
            error("Missing column 'source_grade_name' for a NON-NULL value, column not found in result.")
          } else {
            _tmpSourceGradeName = _stmt.getText(_columnIndexOfSourceGradeName)
          }
          val _tmpManufacturer: String?
          if (_columnIndexOfManufacturer == -1 || _stmt.isNull(_columnIndexOfManufacturer)) {
            _tmpManufacturer = null
          } else {
            _tmpManufacturer = _stmt.getText(_columnIndexOfManufacturer)
          }
          val _tmpSourceOrganization: String?
          if (_columnIndexOfSourceOrganization == -1 || _stmt.isNull(_columnIndexOfSourceOrganization)) {
            _tmpSourceOrganization = null
          } else {
            _tmpSourceOrganization = _stmt.getText(_columnIndexOfSourceOrganization)
          }
          val _tmpSourceTitle: String?
          if (_columnIndexOfSourceTitle == -1 || _stmt.isNull(_columnIndexOfSourceTitle)) {
            _tmpSourceTitle = null
          } else {
            _tmpSourceTitle = _stmt.getText(_columnIndexOfSourceTitle)
          }
          val _tmpStandards: String?
          if (_columnIndexOfStandards == -1 || _stmt.isNull(_columnIndexOfStandards)) {
            _tmpStandards = null
          } else {
            _tmpStandards = _stmt.getText(_columnIndexOfStandards)
          }
          val _tmpDescription: String?
          if (_columnIndexOfDescription == -1 || _stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          _item = ProfileRow(_tmpProfileId,_tmpSteelId,_tmpSourceGradeName,_tmpManufacturer,_tmpSourceOrganization,_tmpSourceTitle,_tmpStandards,_tmpDescription)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
