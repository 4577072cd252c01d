package com.calbelio.steels.data.database

import android.content.Context
import androidx.core.content.edit
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.calbelio.steels.data.database.dao.CatalogDao
import com.calbelio.steels.data.database.entity.CompositionEntity
import com.calbelio.steels.data.database.entity.HeatTreatmentEntity
import com.calbelio.steels.data.database.entity.HeatTreatmentStepEntity
import com.calbelio.steels.data.database.entity.MakerEntity
import com.calbelio.steels.data.database.entity.MakerPhotoEntity
import com.calbelio.steels.data.database.entity.MakerSteelEntity
import com.calbelio.steels.data.database.entity.OrganizationEntity
import com.calbelio.steels.data.database.entity.SteelEntity
import com.calbelio.steels.data.database.entity.SteelNameEntity
import com.calbelio.steels.data.database.entity.SteelProfileEntity
import com.calbelio.steels.data.database.entity.SteelRelationEntity

/**
 * The eleven tables of the bundled asset file are registered here; the DAO queries read the views
 * shipped beside them.
 */
@Database(
    entities = [
        SteelEntity::class, SteelProfileEntity::class, SteelNameEntity::class, CompositionEntity::class,
        OrganizationEntity::class, SteelRelationEntity::class, HeatTreatmentEntity::class,
        HeatTreatmentStepEntity::class, MakerEntity::class, MakerPhotoEntity::class, MakerSteelEntity::class,
    ],
    version = 16,
    exportSchema = false,
)
abstract class SteelDatabase : RoomDatabase() {
    abstract fun catalogDao(): CatalogDao

    companion object {
        /** File name in assets/database/ and on device (bundled catalog). */
        const val NAME = "steel_catalog.sqlite"
        const val ASSET_PATH = "database/$NAME"

        /**
         * Changing this forces a one-time delete of the pre-populated DB on the next open, so it is
         * re-created from the asset. Stored in SharedPreferences, not inside the DB.
         */
        const val CATALOG_REVISION = 9
        private const val PREFS_NAME = "catalog_metadata"
        private const val KEY_CATALOG_REVISION = "catalog_revision"

        fun open(context: Context): SteelDatabase {
            val app = context.applicationContext
            val prefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // A missing key reads as -1, so a first install also takes this path. The new revision
            // is stored only after the delete.
            if (prefs.getInt(KEY_CATALOG_REVISION, -1) != CATALOG_REVISION) {
                app.deleteDatabase(NAME)
                prefs.edit { putInt(KEY_CATALOG_REVISION, CATALOG_REVISION) }
            }
            // createFromAsset copies the asset only when no database file exists, so a stale file
            // must be deleted before this call.
            return Room.databaseBuilder(app, SteelDatabase::class.java, NAME)
                .createFromAsset(ASSET_PATH)
                .build()
        }
    }
}
