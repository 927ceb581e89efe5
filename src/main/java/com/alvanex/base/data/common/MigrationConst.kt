/*
 * Migrates schema 1 to 2 by rebuilding t_value, since SQLite cannot change a column's constraints
 * in place: create a new table, copy every row across, drop the old table and rename the new one
 * into its place.
 */
package com.alvanex.base.data.common

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MigrationConst {
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE `t_value_12` (`updated_at` INTEGER DEFAULT CURRENT_TIMESTAMP, `f_key` TEXT NOT NULL, `f_value` TEXT, PRIMARY KEY(`f_key`))")
            database.execSQL("insert into t_value_12(f_key, f_value, updated_at) select f_key, f_value, updated_at from t_value")
            database.execSQL("drop table t_value")
            database.execSQL("alter table t_value_12 rename to t_value")
        }
    }
}
