/*
 * Defines the Room database for the key-value table and hands out one shared instance per process.
 * getInstance builds it lazily with the application context, the Date converter and the schema 1
 * to 2 migration, then caches it.
 */
package com.alvanex.base.data.common

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import com.alvanex.base.data.common.kv.KeyValueDao
import com.alvanex.base.data.common.kv.KeyValueEntity
import com.alvanex.base.data.converter.DateConverter

@Database(entities = [KeyValueEntity::class], version = 2)
@TypeConverters(DateConverter::class)
abstract class CommonDatabase : RoomDatabase() {
    abstract fun keyValueDao(): KeyValueDao

    companion object {
        private const val DATABASE_NAME = "common.db"

        @Volatile
        private var INSTANCE: CommonDatabase? = null

        fun getInstance(context: Context): CommonDatabase {
            // Double-checked locking: the second null check inside synchronized stops two threads
            // that both saw null from building two databases, and @Volatile makes the stored
            // instance visible to other threads.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        private fun buildDatabase(context: Context) = Room.databaseBuilder(
            context.applicationContext,
            CommonDatabase::class.java,
            DATABASE_NAME
        ).addCallback(object : Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
            }
        }).addMigrations(MigrationConst.MIGRATION_1_2).build()
    }
}
