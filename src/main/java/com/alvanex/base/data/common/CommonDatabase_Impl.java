/*
 * Room implementation of CommonDatabase at schema version 2, with one table, t_value, that holds
 * text key/value pairs and an INTEGER updated_at. createOpenHelper supplies a RoomOpenHelper
 * delegate that creates, drops, validates and opens that schema, then builds the platform open
 * helper from the configuration's factory. The invalidation tracker watches t_value,
 * clearAllTables empties it, and keyValueDao lazily creates one KeyValueDao_Impl that every caller
 * shares.
 */
package com.alvanex.base.data.common;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import com.alvanex.base.data.common.kv.KeyValueDao;
import com.alvanex.base.data.common.kv.KeyValueDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonDatabase_Impl extends CommonDatabase {
  // volatile so the unlocked first check in keyValueDao sees a DAO that another thread has fully
  // published.
  private volatile KeyValueDao _keyValueDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 2 is the schema version; the delegate's methods run as the helper creates, migrates or opens
    // the database file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // f_key is the primary key, so each key has at most one row; f_value and updated_at may be
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_value` (`f_key` TEXT NOT NULL, `f_value` TEXT, `updated_at` INTEGER, PRIMARY KEY(`f_key`))");
        // Room keeps the schema's identity hash in room_master_table, and on open compares it with
        // the hash passed at the end of this delegate; a mismatch fails the open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0e1acaba0e44b5c73d976ca2c3b8610c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used only when a destructive migration is allowed: the table and its rows are lost, and
        // then each callback receives onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `t_value`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the callbacks run, so they can already use the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // This is the step Room runs before any migration; with no FTS tables here, there are no
        // such triggers to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected shape: f_key is a non-null TEXT column at primary-key position 1, while
        // f_value and updated_at are nullable and at position 0, meaning outside the key.
        final HashMap<String, TableInfo.Column> _columnsTValue = new HashMap<String, TableInfo.Column>(3);
        _columnsTValue.put("f_key", new TableInfo.Column("f_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTValue.put("f_value", new TableInfo.Column("f_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTValue.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTValue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTValue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTValue = new TableInfo("t_value", _columnsTValue, _foreignKeysTValue, _indicesTValue);
        final TableInfo _existingTValue = TableInfo.read(_db, "t_value");
        // Any difference, such as a missing column or a changed type, fails validation with both
        // shapes in the message.
        if (! _infoTValue.equals(_existingTValue)) {
          return new RoomOpenHelper.ValidationResult(false, "t_value(com.alvanex.base.data.common.kv.KeyValueEntity).\n"
                  + " Expected:\n" + _infoTValue + "\n"
                  + " Found:\n" + _existingTValue);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0e1acaba0e44b5c73d976ca2c3b8610c", "55cf6aa95c7df4a787b04f127cf08d9b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables or views, so t_value is the only
    // table tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_value");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since clearing runs blocking SQL.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The DELETE runs inside a transaction, so either every row is cleared or, on failure, none
      // is.
      _db.execSQL("DELETE FROM `t_value`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction ends so that freed pages are released;
      // VACUUM is skipped while an outer transaction is still open, since SQLite cannot vacuum
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converters KeyValueDao_Impl declares it needs, so Room can check that they were
    // registered.
    _typeConvertersMap.put(KeyValueDao.class, KeyValueDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public KeyValueDao keyValueDao() {
    // Double-checked locking: once the DAO is set, the fast path skips the lock, and the second
    // check inside the lock stops two threads from each creating a DAO.
    if (_keyValueDao != null) {
      return _keyValueDao;
    } else {
      synchronized(this) {
        if(_keyValueDao == null) {
          _keyValueDao = new KeyValueDao_Impl(this);
        }
        return _keyValueDao;
      }
    }
  }
}
