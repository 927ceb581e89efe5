/*
 * Room migrations that step the schema from version 1 to 4; AppDatabase registers them so Room
 * chains them in order when it opens an older file.
 */
package com.alvanex.app.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AppMigration {
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
        }
    }
    val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Columns must match the RemoteKeys entity, or Room rejects the migrated schema when
            // it opens the database.
            database.execSQL("create table `remote_keys` (`dataId` Text Not Null default '', `prevKey` Integer Null," +
                    "`nextKey` Integer Null, `createdAt` Text Null, primary key(`dataId`))")
        }
    }
    val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE t_address ADD COLUMN source Text")
        }
    }
}
