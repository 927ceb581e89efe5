/*
 * Provides the app's Room database as one process-wide instance holding address and remote-key
 * entities, plus a single-thread background executor. Callers go through getInstance, which builds
 * the database once, registers the migrations from AppMigration and drops and recreates tables
 * when no migration path fits. DAOs are obtained from that instance.
 */
package com.alvanex.app.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import com.alvanex.app.features.address.AddressDao
import com.alvanex.app.features.profile.datasource.db.RemoteKeys
import com.alvanex.app.features.profile.datasource.db.RemoteKeysDao
import com.alvanex.base.data.converter.DateConverter
import com.alvanex.map.model.FormatUserAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * A single worker thread, so blocks passed to ioThread run one at a time in the order they were
 * submitted.
 */
private val IO_EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor()

/**
 * Runs the given block on a dedicated background thread.
 */
fun ioThread(f: () -> Unit) {
    IO_EXECUTOR.execute(f)
}

@Database(entities = [FormatUserAddress::class, RemoteKeys::class], version = 4)
@TypeConverters(DateConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun remoteKeysDao(): RemoteKeysDao
    abstract fun addressDao(): AddressDao

    companion object {
        private const val DATABASE_NAME = "app.db"

        @Volatile
        private var INSTANCE: AppDatabase? = null
        /**
         * Double-checked locking: the volatile read skips the lock once the database is built, and
         * the second check inside synchronized stops two threads from each building one.
         */
        fun getInstance(context: Context): AppDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also {
                    INSTANCE = it
                }
            }

        private fun buildDatabase(context: Context)
            : AppDatabase {
            return Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                .addMigrations(
                    AppMigration.MIGRATION_1_2,
                    AppMigration.MIGRATION_2_3,
                    AppMigration.MIGRATION_3_4,
                )
                .fallbackToDestructiveMigration()
                .addCallback(object : Callback() {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        ioThread {
                        }
                    }
                }).build()
        }


    }
}
