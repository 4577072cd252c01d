/*
 * Defines and checks the SQLite schema of the steel catalog and hands out its one CatalogDao. The
 * delegate from createOpenDelegate does several jobs. It creates eleven tables, their indices and
 * an identity row on an empty database, and it can drop those tables again. On each open it turns
 * on foreign keys and starts change tracking. During validation it compares every live table with
 * the layout it expects and stops at the first mismatch. createInvalidationTracker, clearAllTables
 * and dropAllTables repeat the same eleven table names, so a table added to createAllTables must
 * also be added to each of them and to onValidateSchema.
 */
package com.calbelio.steels.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.calbelio.steels.data.database.dao.CatalogDao
import com.calbelio.steels.data.database.dao.CatalogDao_Impl
import kotlin.reflect.KClass

@Suppress(
    "CAST_NEVER_SUCCEEDS",
    "UNCHECKED_CAST",
)
/**
 * Concrete SteelDatabase that supplies the open delegate, the invalidation tracker, the clear
 * routine, the converter map, the empty auto-migration lists and the CatalogDao accessor. It keeps
 * only one piece of state, the lazily built DAO.
 */
public class SteelDatabase_Impl : SteelDatabase() {
  /**
   * Built on the first catalogDao() call and passed this database. Kotlin's default lazy is
   * synchronized, so concurrent first calls still produce one CatalogDao_Impl per database
   * instance.
   */
  private val _catalogDao: Lazy<CatalogDao> = lazy {
    CatalogDao_Impl(this)
  }

  /**
   * Each call builds a new anonymous delegate. The delegate keeps no fields, and every method
   * works only through the connection it is handed.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version and the second is the identity hash. The identity
    // hash must stay equal to the string that createAllTables writes into room_master_table, so a
    // schema edit that changes one must change the other.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(16, "e2155a7bc33255abd46e2a1f4c66e10d", "d79ee126121ddbaa3eef48d83c6a3746") {
      // Every statement uses IF NOT EXISTS, so running this against a file that already has some
      // of these tables adds only the missing ones and leaves existing tables unchanged. Some
      // tables name foreign key targets that are created later; for example steel refers to
      // organization and steel_profile. SQLite resolves those targets only when rows are written,
      // so this order is accepted.
      public override fun createAllTables(connection: SQLiteConnection) {
        // With foreign keys on, a non-null manufacturer_id must match an organization id, and a
        // non-null preferred_profile_id must match a steel_profile id. steel_profile.steel_id must
        // in turn match a steel id, so a new steel is inserted with preferred_profile_id null,
        // then its profile is inserted, then the steel is updated to point at it. Both keys are NO
        // ACTION, so deleting an organization or a profile that a steel still references fails
        // instead of cascading.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `steel` (`id` INTEGER NOT NULL, `stable_id` TEXT NOT NULL, `display_name` TEXT NOT NULL, `normalized_name` TEXT NOT NULL, `steel_kind` TEXT NOT NULL, `manufacturer_id` INTEGER, `primary_family` TEXT, `preferred_profile_id` INTEGER, `hardness_min_hrc` REAL, `hardness_max_hrc` REAL, PRIMARY KEY(`id`), FOREIGN KEY(`manufacturer_id`) REFERENCES `organization`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`preferred_profile_id`) REFERENCES `steel_profile`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        // Lookups by normalized_name can seek through this index. The index is not unique, so
        // several steels may share one normalized name.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_steel_name` ON `steel` (`normalized_name`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_steel_manufacturer` ON `steel` (`manufacturer_id`)")
        // Serves filters on normalized_name and manufacturer_id together. Because normalized_name
        // leads, a condition on manufacturer_id alone cannot seek by this index.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_steel_name_manufacturer` ON `steel` (`normalized_name`, `manufacturer_id`)")
        // hardness_min_hrc leads, so a range such as hardness_min_hrc >= 58 can seek. A condition
        // on hardness_max_hrc narrows the seek only when hardness_min_hrc is fixed by equality.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_steel_hardness` ON `steel` (`hardness_min_hrc`, `hardness_max_hrc`)")
        // Deleting a steel cascades to its profiles. Each removed profile then cascades further:
        // its composition rows and the steel_name rows carrying its profile_id are deleted, and
        // steel_relation.source_profile_id is set to null where it pointed at that profile.
        // manufacturer_id is NO ACTION, so it blocks deleting a referenced organization.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `steel_profile` (`id` INTEGER NOT NULL, `steel_id` INTEGER NOT NULL, `manufacturer_id` INTEGER, `source_organization` TEXT, `source_type` TEXT NOT NULL, `source_title` TEXT, `source_url` TEXT, `source_document_id` TEXT, `source_revision` TEXT, `publication_date` TEXT, `language` TEXT, `source_grade_name` TEXT NOT NULL, `product_name` TEXT, `description` TEXT, `profile_kind` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`steel_id`) REFERENCES `steel`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`manufacturer_id`) REFERENCES `organization`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_profile_steel` ON `steel_profile` (`steel_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_profile_manufacturer` ON `steel_profile` (`manufacturer_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_profile_source_grade` ON `steel_profile` (`source_grade_name`)")
        // A name row has two cascading parents. It disappears when its steel is deleted, and also
        // when its profile is deleted if profile_id is set. Rows with a null profile_id belong to
        // the steel alone and survive profile deletion. is_preferred and name_kind are NOT NULL,
        // so inserts must always supply them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `steel_name` (`id` INTEGER NOT NULL, `steel_id` INTEGER NOT NULL, `profile_id` INTEGER, `name` TEXT NOT NULL, `normalized_name` TEXT NOT NULL, `name_kind` TEXT NOT NULL, `standard_system` TEXT, `is_preferred` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`steel_id`) REFERENCES `steel`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`profile_id`) REFERENCES `steel_profile`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_steel_name_lookup` ON `steel_name` (`normalized_name`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_steel_name_steel` ON `steel_name` (`steel_id`)")
        // The composite key allows one row per element per profile. Inserting a second row for
        // profile 7 and the same element_symbol violates the primary key unless the insert
        // replaces the old row. value_min and value_max may each be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `composition` (`profile_id` INTEGER NOT NULL, `element_symbol` TEXT NOT NULL, `value_kind` TEXT NOT NULL, `value_min` REAL, `value_max` REAL, PRIMARY KEY(`profile_id`, `element_symbol`), FOREIGN KEY(`profile_id`) REFERENCES `steel_profile`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // element_symbol leads, so a filter such as element_symbol = ? AND value_min >= ? seeks
        // within that one element's rows. value_max can narrow the seek only once value_min is
        // fixed by equality.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_composition_filter` ON `composition` (`element_symbol`, `value_min`, `value_max`)")
        // Has no foreign keys of its own. Steel and steel_profile point at it with NO ACTION, so
        // while foreign keys are on an organization can only be deleted after nothing references
        // it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `organization` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // The key covers four columns. Steel 1 related to steel 2 with the same relation_type by
        // two different methods therefore makes two rows, while repeating all four values
        // collides. Both steel keys cascade, so deleting either end removes the row.
        // source_profile_id uses SET NULL, so the relation outlives the profile it came from.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `steel_relation` (`steel_id` INTEGER NOT NULL, `related_steel_id` INTEGER NOT NULL, `relation_type` TEXT NOT NULL, `confidence` REAL NOT NULL, `method` TEXT NOT NULL, `source_profile_id` INTEGER, `details` TEXT, PRIMARY KEY(`steel_id`, `related_steel_id`, `relation_type`, `method`), FOREIGN KEY(`steel_id`) REFERENCES `steel`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`related_steel_id`) REFERENCES `steel`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`source_profile_id`) REFERENCES `steel_profile`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )")
        // Finds relations starting from the left steel, optionally narrowed by relation_type.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_steel_relation_left` ON `steel_relation` (`steel_id`, `relation_type`)")
        // The mirror of the left index, so relations can be found from the related steel without
        // scanning the table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_steel_relation_right` ON `steel_relation` (`related_steel_id`, `relation_type`)")
        // Each route belongs to one steel and is deleted with it. The target hardness is stored as
        // a range: a nullable REAL min and max, nullable inclusive flags for each bound, a NOT
        // NULL approximate flag and an optional unit.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `heat_treatment` (`id` INTEGER NOT NULL, `steel_id` INTEGER NOT NULL, `route_kind` TEXT NOT NULL, `target_hardness_min` REAL, `target_hardness_max` REAL, `target_hardness_min_inclusive` INTEGER, `target_hardness_max_inclusive` INTEGER, `target_hardness_approximate` INTEGER NOT NULL, `target_hardness_unit` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`steel_id`) REFERENCES `steel`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_heat_treatment_steel` ON `heat_treatment` (`steel_id`)")
        // Every measured quantity repeats the range pattern used by heat_treatment: min, max,
        // min_inclusive, max_inclusive and approximate. Among the columns after operation, only
        // the approximate flags and holding_time_per_cycle are NOT NULL, so an insert must give
        // them values. Deleting a steel cascades to heat_treatment and from there to these steps.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `heat_treatment_step` (`id` INTEGER NOT NULL, `heat_treatment_id` INTEGER NOT NULL, `sequence_no` INTEGER NOT NULL, `operation` TEXT NOT NULL, `temperature_min_C` REAL, `temperature_max_C` REAL, `temperature_min_inclusive` INTEGER, `temperature_max_inclusive` INTEGER, `temperature_approximate` INTEGER NOT NULL, `holding_time_min` REAL, `holding_time_max` REAL, `holding_time_min_inclusive` INTEGER, `holding_time_max_inclusive` INTEGER, `holding_time_approximate` INTEGER NOT NULL, `holding_time_per_cycle` INTEGER NOT NULL, `heating_rate_min_C_per_h` REAL, `heating_rate_max_C_per_h` REAL, `heating_rate_min_inclusive` INTEGER, `heating_rate_max_inclusive` INTEGER, `heating_rate_approximate` INTEGER NOT NULL, `cooling_rate_min_C_per_h` REAL, `cooling_rate_max_C_per_h` REAL, `cooling_rate_min_inclusive` INTEGER, `cooling_rate_max_inclusive` INTEGER, `cooling_rate_approximate` INTEGER NOT NULL, `cooling_to_min_C` REAL, `cooling_to_max_C` REAL, `cooling_to_min_inclusive` INTEGER, `cooling_to_max_inclusive` INTEGER, `cooling_to_approximate` INTEGER NOT NULL, `cooling_medium` TEXT, `quench_pressure_min_bar` REAL, `quench_pressure_max_bar` REAL, `quench_pressure_min_inclusive` INTEGER, `quench_pressure_max_inclusive` INTEGER, `quench_pressure_approximate` INTEGER NOT NULL, `hardness_after_min` REAL, `hardness_after_max` REAL, `hardness_after_min_inclusive` INTEGER, `hardness_after_max_inclusive` INTEGER, `hardness_after_approximate` INTEGER NOT NULL, `hardness_after_unit` TEXT, `repetitions` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`heat_treatment_id`) REFERENCES `heat_treatment`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Reads one route's steps in sequence_no order through the index. It is not unique, so the
        // schema itself does not stop two steps of one route from sharing a sequence_no.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_heat_treatment_step_route` ON `heat_treatment_step` (`heat_treatment_id`, `sequence_no`)")
        // The key is text rather than an integer. Because display_name uses NOCASE, its
        // comparisons ignore ASCII letter case, so 'abc' equals 'ABC', and the index below
        // inherits that collation.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `maker` (`id` TEXT NOT NULL, `display_name` TEXT NOT NULL COLLATE NOCASE, `avatar_path` TEXT, `country` TEXT, `city` TEXT, `phone` TEXT, `website` TEXT, `messenger` TEXT, `description` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_maker_display_name` ON `maker` (`display_name`)")
        // Photos are deleted with their maker. The index orders by maker_id, then sort_order, then
        // id, so one maker's photos come back in sort_order with ties broken by id and need no
        // separate sort.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `maker_photo` (`id` INTEGER NOT NULL, `maker_id` TEXT NOT NULL, `image_path` TEXT NOT NULL, `caption` TEXT, `sort_order` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`maker_id`) REFERENCES `maker`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_maker_photo_maker_order` ON `maker_photo` (`maker_id`, `sort_order`, `id`)")
        // Links a maker to a steel through steel_stable_id, which has no foreign key. These rows
        // are therefore neither checked against nor removed with steel rows; only deleting the
        // maker cascades them away.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `maker_steel` (`maker_id` TEXT NOT NULL, `steel_stable_id` TEXT NOT NULL, PRIMARY KEY(`maker_id`, `steel_stable_id`), FOREIGN KEY(`maker_id`) REFERENCES `maker`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // The primary key already serves lookups from maker to steels. This index leads with
        // steel_stable_id, which serves the reverse lookup of makers for one steel.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_maker_steel_stable_id` ON `maker_steel` (`steel_stable_id`, `maker_id`)")
        // Holds a single identity row. Unlike the eleven catalog tables, dropAllTables does not
        // drop it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps exactly one row at the fixed id, overwriting any earlier hash.
        // The value is the same identity hash passed to the delegate above.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e2155a7bc33255abd46e2a1f4c66e10d')")
      }

      // Drops the eleven catalog tables. SQLite drops each table's indices along with it, so no
      // index statements are needed, and room_master_table stays in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `steel`")
        connection.execSQL("DROP TABLE IF EXISTS `steel_profile`")
        connection.execSQL("DROP TABLE IF EXISTS `steel_name`")
        connection.execSQL("DROP TABLE IF EXISTS `composition`")
        connection.execSQL("DROP TABLE IF EXISTS `organization`")
        connection.execSQL("DROP TABLE IF EXISTS `steel_relation`")
        connection.execSQL("DROP TABLE IF EXISTS `heat_treatment`")
        connection.execSQL("DROP TABLE IF EXISTS `heat_treatment_step`")
        connection.execSQL("DROP TABLE IF EXISTS `maker`")
        connection.execSQL("DROP TABLE IF EXISTS `maker_photo`")
        connection.execSQL("DROP TABLE IF EXISTS `maker_steel`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs on every open, not only after creation.
      public override fun onOpen(connection: SQLiteConnection) {
        // SQLite keeps foreign key enforcement per connection, and it is off unless enabled. Every
        // CASCADE, SET NULL and NO ACTION rule declared in createAllTables takes effect only
        // because this runs before the tracker starts and before any DAO query.
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Starts change tracking on this connection after foreign keys are on. Writes through the
        // DAO can then mark the eleven tables from createInvalidationTracker as changed.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Clears FTS sync triggers on this connection before any migration step runs.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the eleven tables in a fixed order, starting with steel and ending with
      // maker_steel. For each table it builds the expected TableInfo, reads the live table and
      // compares the two. The first difference returns an invalid result naming that table, and
      // later tables are not checked. Any edit to a CREATE statement must be mirrored here, or
      // validation of a freshly created database fails.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Expected columns of steel, keyed by column name.
        val _columnsSteel: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // Column arguments are name, declared type, not-null, primary key position, default value
        // and origin. Position 1 marks the sole key column, and 0 marks a column outside the key.
        _columnsSteel.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteel.put("stable_id", TableInfo.Column("stable_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteel.put("display_name", TableInfo.Column("display_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteel.put("normalized_name", TableInfo.Column("normalized_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteel.put("steel_kind", TableInfo.Column("steel_kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteel.put("manufacturer_id", TableInfo.Column("manufacturer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteel.put("primary_family", TableInfo.Column("primary_family", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteel.put("preferred_profile_id", TableInfo.Column("preferred_profile_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteel.put("hardness_min_hrc", TableInfo.Column("hardness_min_hrc", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteel.put("hardness_max_hrc", TableInfo.Column("hardness_max_hrc", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Each ForeignKey is given as referenced table, on-delete action, on-update action, local
        // columns and referenced columns. These mirror the FOREIGN KEY clauses in createAllTables.
        val _foreignKeysSteel: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSteel.add(TableInfo.ForeignKey("organization", "NO ACTION", "NO ACTION", listOf("manufacturer_id"), listOf("id")))
        _foreignKeysSteel.add(TableInfo.ForeignKey("steel_profile", "NO ACTION", "NO ACTION", listOf("preferred_profile_id"), listOf("id")))
        // Each Index is given as name, unique flag, columns and sort orders. All are non-unique
        // and ascending, matching the CREATE INDEX statements.
        val _indicesSteel: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSteel.add(TableInfo.Index("idx_steel_name", false, listOf("normalized_name"), listOf("ASC")))
        _indicesSteel.add(TableInfo.Index("idx_steel_manufacturer", false, listOf("manufacturer_id"), listOf("ASC")))
        _indicesSteel.add(TableInfo.Index("idx_steel_name_manufacturer", false, listOf("normalized_name", "manufacturer_id"), listOf("ASC", "ASC")))
        _indicesSteel.add(TableInfo.Index("idx_steel_hardness", false, listOf("hardness_min_hrc", "hardness_max_hrc"), listOf("ASC", "ASC")))
        val _infoSteel: TableInfo = TableInfo("steel", _columnsSteel, _foreignKeysSteel, _indicesSteel)
        // Reads the live table's columns, foreign keys and indices through the connection.
        val _existingSteel: TableInfo = TableInfo.read(connection, "steel")
        // Equality covers the columns, foreign keys and indices. One extra column, a changed
        // nullability or a missing index is enough to fail.
        if (!_infoSteel.equals(_existingSteel)) {
          // The message names the table and its entity class, then prints the expected and found
          // layouts. For example, a steel table without hardness_max_hrc shows that column under
          // Expected but not under Found.
          return RoomOpenDelegate.ValidationResult(false, """
              |steel(com.calbelio.steels.data.database.entity.SteelEntity).
              | Expected:
              |""".trimMargin() + _infoSteel + """
              |
              | Found:
              |""".trimMargin() + _existingSteel)
        }
        // Same build, read and compare steps for steel_profile.
        val _columnsSteelProfile: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsSteelProfile.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteelProfile.put("steel_id", TableInfo.Column("steel_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteelProfile.put("manufacturer_id", TableInfo.Column("manufacturer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteelProfile.put("source_organization", TableInfo.Column("source_organization", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteelProfile.put("source_type", TableInfo.Column("source_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteelProfile.put("source_title", TableInfo.Column("source_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteelProfile.put("source_url", TableInfo.Column("source_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteelProfile.put("source_document_id", TableInfo.Column("source_document_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteelProfile.put("source_revision", TableInfo.Column("source_revision", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteelProfile.put("publication_date", TableInfo.Column("publication_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteelProfile.put("language", TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteelProfile.put("source_grade_name", TableInfo.Column("source_grade_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteelProfile.put("product_name", TableInfo.Column("product_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteelProfile.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteelProfile.put("profile_kind", TableInfo.Column("profile_kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSteelProfile: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // CASCADE is the on-delete action here, matching ON DELETE CASCADE on steel_id.
        _foreignKeysSteelProfile.add(TableInfo.ForeignKey("steel", "CASCADE", "NO ACTION", listOf("steel_id"), listOf("id")))
        _foreignKeysSteelProfile.add(TableInfo.ForeignKey("organization", "NO ACTION", "NO ACTION", listOf("manufacturer_id"), listOf("id")))
        val _indicesSteelProfile: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSteelProfile.add(TableInfo.Index("idx_profile_steel", false, listOf("steel_id"), listOf("ASC")))
        _indicesSteelProfile.add(TableInfo.Index("idx_profile_manufacturer", false, listOf("manufacturer_id"), listOf("ASC")))
        _indicesSteelProfile.add(TableInfo.Index("idx_profile_source_grade", false, listOf("source_grade_name"), listOf("ASC")))
        val _infoSteelProfile: TableInfo = TableInfo("steel_profile", _columnsSteelProfile, _foreignKeysSteelProfile, _indicesSteelProfile)
        val _existingSteelProfile: TableInfo = TableInfo.read(connection, "steel_profile")
        if (!_infoSteelProfile.equals(_existingSteelProfile)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |steel_profile(com.calbelio.steels.data.database.entity.SteelProfileEntity).
              | Expected:
              |""".trimMargin() + _infoSteelProfile + """
              |
              | Found:
              |""".trimMargin() + _existingSteelProfile)
        }
        // Expected layout of steel_name, with its two cascading parents.
        val _columnsSteelName: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsSteelName.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteelName.put("steel_id", TableInfo.Column("steel_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteelName.put("profile_id", TableInfo.Column("profile_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteelName.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteelName.put("normalized_name", TableInfo.Column("normalized_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteelName.put("name_kind", TableInfo.Column("name_kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteelName.put("standard_system", TableInfo.Column("standard_system", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // is_preferred is a NOT NULL INTEGER, matching the CREATE statement.
        _columnsSteelName.put("is_preferred", TableInfo.Column("is_preferred", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSteelName: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSteelName.add(TableInfo.ForeignKey("steel", "CASCADE", "NO ACTION", listOf("steel_id"), listOf("id")))
        // The second cascade, from profile_id to steel_profile. It applies only to rows where
        // profile_id is not null.
        _foreignKeysSteelName.add(TableInfo.ForeignKey("steel_profile", "CASCADE", "NO ACTION", listOf("profile_id"), listOf("id")))
        val _indicesSteelName: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSteelName.add(TableInfo.Index("idx_steel_name_lookup", false, listOf("normalized_name"), listOf("ASC")))
        _indicesSteelName.add(TableInfo.Index("idx_steel_name_steel", false, listOf("steel_id"), listOf("ASC")))
        val _infoSteelName: TableInfo = TableInfo("steel_name", _columnsSteelName, _foreignKeysSteelName, _indicesSteelName)
        val _existingSteelName: TableInfo = TableInfo.read(connection, "steel_name")
        if (!_infoSteelName.equals(_existingSteelName)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |steel_name(com.calbelio.steels.data.database.entity.SteelNameEntity).
              | Expected:
              |""".trimMargin() + _infoSteelName + """
              |
              | Found:
              |""".trimMargin() + _existingSteelName)
        }
        val _columnsComposition: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // Positions 1 and 2 follow PRIMARY KEY(profile_id, element_symbol). Swapping them would no
        // longer match the live key.
        _columnsComposition.put("profile_id", TableInfo.Column("profile_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComposition.put("element_symbol", TableInfo.Column("element_symbol", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComposition.put("value_kind", TableInfo.Column("value_kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComposition.put("value_min", TableInfo.Column("value_min", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComposition.put("value_max", TableInfo.Column("value_max", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysComposition: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysComposition.add(TableInfo.ForeignKey("steel_profile", "CASCADE", "NO ACTION", listOf("profile_id"), listOf("id")))
        val _indicesComposition: MutableSet<TableInfo.Index> = mutableSetOf()
        // Three ascending columns in the same order as idx_composition_filter.
        _indicesComposition.add(TableInfo.Index("idx_composition_filter", false, listOf("element_symbol", "value_min", "value_max"), listOf("ASC", "ASC", "ASC")))
        val _infoComposition: TableInfo = TableInfo("composition", _columnsComposition, _foreignKeysComposition, _indicesComposition)
        val _existingComposition: TableInfo = TableInfo.read(connection, "composition")
        if (!_infoComposition.equals(_existingComposition)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |composition(com.calbelio.steels.data.database.entity.CompositionEntity).
              | Expected:
              |""".trimMargin() + _infoComposition + """
              |
              | Found:
              |""".trimMargin() + _existingComposition)
        }
        val _columnsOrganization: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsOrganization.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrganization.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both sets stay empty, because the organization table declares no foreign keys and no
        // named indices.
        val _foreignKeysOrganization: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOrganization: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOrganization: TableInfo = TableInfo("organization", _columnsOrganization, _foreignKeysOrganization, _indicesOrganization)
        val _existingOrganization: TableInfo = TableInfo.read(connection, "organization")
        if (!_infoOrganization.equals(_existingOrganization)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |organization(com.calbelio.steels.data.database.entity.OrganizationEntity).
              | Expected:
              |""".trimMargin() + _infoOrganization + """
              |
              | Found:
              |""".trimMargin() + _existingOrganization)
        }
        val _columnsSteelRelation: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // Key positions follow the PRIMARY KEY clause order, not the column order. method is 4
        // even though confidence, a non-key column, comes before it.
        _columnsSteelRelation.put("steel_id", TableInfo.Column("steel_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteelRelation.put("related_steel_id", TableInfo.Column("related_steel_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteelRelation.put("relation_type", TableInfo.Column("relation_type", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteelRelation.put("confidence", TableInfo.Column("confidence", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // method is the fourth key column, so two relations differing only in method are separate
        // rows.
        _columnsSteelRelation.put("method", TableInfo.Column("method", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteelRelation.put("source_profile_id", TableInfo.Column("source_profile_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSteelRelation.put("details", TableInfo.Column("details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSteelRelation: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSteelRelation.add(TableInfo.ForeignKey("steel", "CASCADE", "NO ACTION", listOf("steel_id"), listOf("id")))
        _foreignKeysSteelRelation.add(TableInfo.ForeignKey("steel", "CASCADE", "NO ACTION", listOf("related_steel_id"), listOf("id")))
        // SET NULL on delete matches source_profile_id, and that column is nullable, so the action
        // can take effect.
        _foreignKeysSteelRelation.add(TableInfo.ForeignKey("steel_profile", "SET NULL", "NO ACTION", listOf("source_profile_id"), listOf("id")))
        val _indicesSteelRelation: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSteelRelation.add(TableInfo.Index("idx_steel_relation_left", false, listOf("steel_id", "relation_type"), listOf("ASC", "ASC")))
        _indicesSteelRelation.add(TableInfo.Index("idx_steel_relation_right", false, listOf("related_steel_id", "relation_type"), listOf("ASC", "ASC")))
        val _infoSteelRelation: TableInfo = TableInfo("steel_relation", _columnsSteelRelation, _foreignKeysSteelRelation, _indicesSteelRelation)
        val _existingSteelRelation: TableInfo = TableInfo.read(connection, "steel_relation")
        if (!_infoSteelRelation.equals(_existingSteelRelation)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |steel_relation(com.calbelio.steels.data.database.entity.SteelRelationEntity).
              | Expected:
              |""".trimMargin() + _infoSteelRelation + """
              |
              | Found:
              |""".trimMargin() + _existingSteelRelation)
        }
        // Expected layout of heat_treatment, with its hardness range columns.
        val _columnsHeatTreatment: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsHeatTreatment.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatment.put("steel_id", TableInfo.Column("steel_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatment.put("route_kind", TableInfo.Column("route_kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatment.put("target_hardness_min", TableInfo.Column("target_hardness_min", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatment.put("target_hardness_max", TableInfo.Column("target_hardness_max", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatment.put("target_hardness_min_inclusive", TableInfo.Column("target_hardness_min_inclusive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatment.put("target_hardness_max_inclusive", TableInfo.Column("target_hardness_max_inclusive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The approximate flag is NOT NULL, while both inclusive flags may be null.
        _columnsHeatTreatment.put("target_hardness_approximate", TableInfo.Column("target_hardness_approximate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatment.put("target_hardness_unit", TableInfo.Column("target_hardness_unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHeatTreatment: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysHeatTreatment.add(TableInfo.ForeignKey("steel", "CASCADE", "NO ACTION", listOf("steel_id"), listOf("id")))
        val _indicesHeatTreatment: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesHeatTreatment.add(TableInfo.Index("idx_heat_treatment_steel", false, listOf("steel_id"), listOf("ASC")))
        val _infoHeatTreatment: TableInfo = TableInfo("heat_treatment", _columnsHeatTreatment, _foreignKeysHeatTreatment, _indicesHeatTreatment)
        val _existingHeatTreatment: TableInfo = TableInfo.read(connection, "heat_treatment")
        if (!_infoHeatTreatment.equals(_existingHeatTreatment)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |heat_treatment(com.calbelio.steels.data.database.entity.HeatTreatmentEntity).
              | Expected:
              |""".trimMargin() + _infoHeatTreatment + """
              |
              | Found:
              |""".trimMargin() + _existingHeatTreatment)
        }
        // This is the longest column list. Each quantity adds the same five range columns, so a
        // new quantity in createAllTables needs five matching entries here.
        val _columnsHeatTreatmentStep: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsHeatTreatmentStep.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("heat_treatment_id", TableInfo.Column("heat_treatment_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("sequence_no", TableInfo.Column("sequence_no", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("operation", TableInfo.Column("operation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("temperature_min_C", TableInfo.Column("temperature_min_C", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("temperature_max_C", TableInfo.Column("temperature_max_C", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("temperature_min_inclusive", TableInfo.Column("temperature_min_inclusive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("temperature_max_inclusive", TableInfo.Column("temperature_max_inclusive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("temperature_approximate", TableInfo.Column("temperature_approximate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("holding_time_min", TableInfo.Column("holding_time_min", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("holding_time_max", TableInfo.Column("holding_time_max", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("holding_time_min_inclusive", TableInfo.Column("holding_time_min_inclusive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("holding_time_max_inclusive", TableInfo.Column("holding_time_max_inclusive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("holding_time_approximate", TableInfo.Column("holding_time_approximate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The only NOT NULL column here that is not an approximate flag.
        _columnsHeatTreatmentStep.put("holding_time_per_cycle", TableInfo.Column("holding_time_per_cycle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("heating_rate_min_C_per_h", TableInfo.Column("heating_rate_min_C_per_h", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("heating_rate_max_C_per_h", TableInfo.Column("heating_rate_max_C_per_h", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("heating_rate_min_inclusive", TableInfo.Column("heating_rate_min_inclusive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("heating_rate_max_inclusive", TableInfo.Column("heating_rate_max_inclusive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("heating_rate_approximate", TableInfo.Column("heating_rate_approximate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("cooling_rate_min_C_per_h", TableInfo.Column("cooling_rate_min_C_per_h", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("cooling_rate_max_C_per_h", TableInfo.Column("cooling_rate_max_C_per_h", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("cooling_rate_min_inclusive", TableInfo.Column("cooling_rate_min_inclusive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("cooling_rate_max_inclusive", TableInfo.Column("cooling_rate_max_inclusive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("cooling_rate_approximate", TableInfo.Column("cooling_rate_approximate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("cooling_to_min_C", TableInfo.Column("cooling_to_min_C", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("cooling_to_max_C", TableInfo.Column("cooling_to_max_C", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("cooling_to_min_inclusive", TableInfo.Column("cooling_to_min_inclusive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("cooling_to_max_inclusive", TableInfo.Column("cooling_to_max_inclusive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("cooling_to_approximate", TableInfo.Column("cooling_to_approximate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("cooling_medium", TableInfo.Column("cooling_medium", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("quench_pressure_min_bar", TableInfo.Column("quench_pressure_min_bar", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("quench_pressure_max_bar", TableInfo.Column("quench_pressure_max_bar", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("quench_pressure_min_inclusive", TableInfo.Column("quench_pressure_min_inclusive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("quench_pressure_max_inclusive", TableInfo.Column("quench_pressure_max_inclusive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("quench_pressure_approximate", TableInfo.Column("quench_pressure_approximate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("hardness_after_min", TableInfo.Column("hardness_after_min", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("hardness_after_max", TableInfo.Column("hardness_after_max", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("hardness_after_min_inclusive", TableInfo.Column("hardness_after_min_inclusive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("hardness_after_max_inclusive", TableInfo.Column("hardness_after_max_inclusive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("hardness_after_approximate", TableInfo.Column("hardness_after_approximate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeatTreatmentStep.put("hardness_after_unit", TableInfo.Column("hardness_after_unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // repetitions may be null.
        _columnsHeatTreatmentStep.put("repetitions", TableInfo.Column("repetitions", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHeatTreatmentStep: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Steps cascade from their route through heat_treatment_id.
        _foreignKeysHeatTreatmentStep.add(TableInfo.ForeignKey("heat_treatment", "CASCADE", "NO ACTION", listOf("heat_treatment_id"), listOf("id")))
        val _indicesHeatTreatmentStep: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesHeatTreatmentStep.add(TableInfo.Index("idx_heat_treatment_step_route", false, listOf("heat_treatment_id", "sequence_no"), listOf("ASC", "ASC")))
        val _infoHeatTreatmentStep: TableInfo = TableInfo("heat_treatment_step", _columnsHeatTreatmentStep, _foreignKeysHeatTreatmentStep, _indicesHeatTreatmentStep)
        val _existingHeatTreatmentStep: TableInfo = TableInfo.read(connection, "heat_treatment_step")
        if (!_infoHeatTreatmentStep.equals(_existingHeatTreatmentStep)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |heat_treatment_step(com.calbelio.steels.data.database.entity.HeatTreatmentStepEntity).
              | Expected:
              |""".trimMargin() + _infoHeatTreatmentStep + """
              |
              | Found:
              |""".trimMargin() + _existingHeatTreatmentStep)
        }
        val _columnsMaker: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // The maker key is TEXT at position 1, so the entries in maker_photo and maker_steel that
        // point at it are also TEXT.
        _columnsMaker.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMaker.put("display_name", TableInfo.Column("display_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMaker.put("avatar_path", TableInfo.Column("avatar_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMaker.put("country", TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMaker.put("city", TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMaker.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMaker.put("website", TableInfo.Column("website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMaker.put("messenger", TableInfo.Column("messenger", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMaker.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMaker: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMaker: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesMaker.add(TableInfo.Index("idx_maker_display_name", false, listOf("display_name"), listOf("ASC")))
        val _infoMaker: TableInfo = TableInfo("maker", _columnsMaker, _foreignKeysMaker, _indicesMaker)
        val _existingMaker: TableInfo = TableInfo.read(connection, "maker")
        if (!_infoMaker.equals(_existingMaker)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |maker(com.calbelio.steels.data.database.entity.MakerEntity).
              | Expected:
              |""".trimMargin() + _infoMaker + """
              |
              | Found:
              |""".trimMargin() + _existingMaker)
        }
        // Expected layout of maker_photo.
        val _columnsMakerPhoto: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsMakerPhoto.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMakerPhoto.put("maker_id", TableInfo.Column("maker_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMakerPhoto.put("image_path", TableInfo.Column("image_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMakerPhoto.put("caption", TableInfo.Column("caption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMakerPhoto.put("sort_order", TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMakerPhoto: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysMakerPhoto.add(TableInfo.ForeignKey("maker", "CASCADE", "NO ACTION", listOf("maker_id"), listOf("id")))
        val _indicesMakerPhoto: MutableSet<TableInfo.Index> = mutableSetOf()
        // Three ascending columns: maker, then sort_order, then id as tie-break.
        _indicesMakerPhoto.add(TableInfo.Index("idx_maker_photo_maker_order", false, listOf("maker_id", "sort_order", "id"), listOf("ASC", "ASC", "ASC")))
        val _infoMakerPhoto: TableInfo = TableInfo("maker_photo", _columnsMakerPhoto, _foreignKeysMakerPhoto, _indicesMakerPhoto)
        val _existingMakerPhoto: TableInfo = TableInfo.read(connection, "maker_photo")
        if (!_infoMakerPhoto.equals(_existingMakerPhoto)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |maker_photo(com.calbelio.steels.data.database.entity.MakerPhotoEntity).
              | Expected:
              |""".trimMargin() + _infoMakerPhoto + """
              |
              | Found:
              |""".trimMargin() + _existingMakerPhoto)
        }
        val _columnsMakerSteel: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsMakerSteel.put("maker_id", TableInfo.Column("maker_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // The second key column. Together with maker_id it makes each maker and steel pair appear
        // at most once.
        _columnsMakerSteel.put("steel_stable_id", TableInfo.Column("steel_stable_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMakerSteel: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The only foreign key of maker_steel. steel_stable_id has none.
        _foreignKeysMakerSteel.add(TableInfo.ForeignKey("maker", "CASCADE", "NO ACTION", listOf("maker_id"), listOf("id")))
        val _indicesMakerSteel: MutableSet<TableInfo.Index> = mutableSetOf()
        // The reverse-lookup index, with steel_stable_id first.
        _indicesMakerSteel.add(TableInfo.Index("idx_maker_steel_stable_id", false, listOf("steel_stable_id", "maker_id"), listOf("ASC", "ASC")))
        val _infoMakerSteel: TableInfo = TableInfo("maker_steel", _columnsMakerSteel, _foreignKeysMakerSteel, _indicesMakerSteel)
        val _existingMakerSteel: TableInfo = TableInfo.read(connection, "maker_steel")
        if (!_infoMakerSteel.equals(_existingMakerSteel)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |maker_steel(com.calbelio.steels.data.database.entity.MakerSteelEntity).
              | Expected:
              |""".trimMargin() + _infoMakerSteel + """
              |
              | Found:
              |""".trimMargin() + _existingMakerSteel)
        }
        // Reached only when all eleven tables matched, so the result is valid and carries no
        // message.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Declares the tables whose changes are tracked.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Left empty, so no table is mapped to a shadow table.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // Left empty, so no views are tracked.
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    // Lists the same eleven tables as createAllTables. A table missing from this list would not be
    // reported as changed to observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "steel", "steel_profile", "steel_name", "composition", "organization", "steel_relation", "heat_treatment", "heat_treatment_step", "maker", "maker_photo", "maker_steel")
  }

  /**
   * Deletes the rows of all eleven tables through the shared clear routine. The tables themselves
   * and their schema stay.
   */
  public override fun clearAllTables() {
    // The true flag tells the clear routine that the schema has foreign keys, which it does, since
    // most tables reference steel, steel_profile, organization, heat_treatment or maker.
    super.performClear(true, "steel", "steel_profile", "steel_name", "composition", "organization", "steel_relation", "heat_treatment", "heat_treatment_step", "maker", "maker_photo", "maker_steel")
  }

  /**
   * Maps each DAO to the converter classes it needs. Only one DAO is listed.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    // Takes the converter list from CatalogDao_Impl itself, so it follows whatever that class
    // reports.
    _typeConvertersMap.put(CatalogDao::class, CatalogDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so this class registers no auto-migration specs.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so no automatic migration steps come from this class, whatever specs
   * are passed in.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the lazily built instance, the same object on every call for this database.
   */
  public override fun catalogDao(): CatalogDao = _catalogDao.value
}
