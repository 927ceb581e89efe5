/*
 * Room database implementation backing two tables, t_address and remote_keys, at schema version 4.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates the tables
 * and forwards lifecycle events to registered callbacks; the configured factory builds the
 * resulting helper. The invalidation tracker watches both tables so that observers hear about
 * writes. Each of the two DAO getters lazily builds one implementation, passing this database as
 * its owner. clearAllTables empties both tables in one transaction and then compacts the file.
 */
package com.alvanex.app.data;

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
import com.alvanex.app.features.address.AddressDao;
import com.alvanex.app.features.address.AddressDao_Impl;
import com.alvanex.app.features.profile.datasource.db.RemoteKeysDao;
import com.alvanex.app.features.profile.datasource.db.RemoteKeysDao_Impl;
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
public final class AppDatabase_Impl extends AppDatabase {
  // Created lazily by remoteKeysDao(). The field is volatile so that a thread seeing a non-null
  // value also sees a fully constructed DAO.
  private volatile RemoteKeysDao _remoteKeysDao;

  private volatile AddressDao _addressDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 passed to Delegate is the schema version, and changing any table below requires
    // raising it. The first hash string after the delegate must equal the one written into
    // room_master_table in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Besides the id key, only cached_ts is NOT NULL. Every other address column accepts null,
        // and the validation below expects exactly that nullability.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_address` (`name` TEXT, `formatted` TEXT, `number` TEXT, `street` TEXT, `unit` TEXT, `city` TEXT, `state` TEXT, `zipcode` TEXT, `country` TEXT, `location` TEXT, `note` TEXT, `placeId` TEXT, `source` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cached_ts` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)");
        // remote_keys is keyed by the text dataId, so each data id holds at most one row of
        // previous and next keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `remote_keys` (`dataId` TEXT NOT NULL, `prevKey` INTEGER, `nextKey` INTEGER, `createdAt` TEXT, PRIMARY KEY(`dataId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash. INSERT OR REPLACE keeps a single row however often the
        // tables are created, and Room compares this value on later opens to detect a schema
        // change.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '845cf2eabab6d250066268f1984fdb45')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table stays and is rewritten on
        // recreation. The callbacks are then told that data was lost.
        _db.execSQL("DROP TABLE IF EXISTS `t_address`");
        _db.execSQL("DROP TABLE IF EXISTS `remote_keys`");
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
        // Assigned before the tracker is initialised and before the callbacks run, since both may
        // query the open database through this instance.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected schema is rebuilt here from the entity definition and compared with
        // TableInfo.read of the live file. Every column's name, type, NOT NULL flag and
        // primary-key position must match. For example, id is NOT NULL at key position 1, while
        // name is nullable at position 0.
        final HashMap<String, TableInfo.Column> _columnsTAddress = new HashMap<String, TableInfo.Column>(17);
        _columnsTAddress.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTAddress.put("formatted", new TableInfo.Column("formatted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTAddress.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTAddress.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTAddress.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTAddress.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTAddress.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTAddress.put("zipcode", new TableInfo.Column("zipcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTAddress.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTAddress.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTAddress.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTAddress.put("placeId", new TableInfo.Column("placeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTAddress.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTAddress.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTAddress.put("cached_ts", new TableInfo.Column("cached_ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTAddress.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTAddress.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTAddress = new TableInfo("t_address", _columnsTAddress, _foreignKeysTAddress, _indicesTAddress);
        final TableInfo _existingTAddress = TableInfo.read(_db, "t_address");
        if (! _infoTAddress.equals(_existingTAddress)) {
          // A false result makes Room refuse the open and report this expected-versus-found text.
          // The first mismatching table ends the check, so remote_keys is not examined when
          // t_address fails.
          return new RoomOpenHelper.ValidationResult(false, "t_address(com.alvanex.map.model.FormatUserAddress).\n"
                  + " Expected:\n" + _infoTAddress + "\n"
                  + " Found:\n" + _existingTAddress);
        }
        final HashMap<String, TableInfo.Column> _columnsRemoteKeys = new HashMap<String, TableInfo.Column>(4);
        _columnsRemoteKeys.put("dataId", new TableInfo.Column("dataId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteKeys.put("prevKey", new TableInfo.Column("prevKey", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteKeys.put("nextKey", new TableInfo.Column("nextKey", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteKeys.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteKeys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteKeys = new TableInfo("remote_keys", _columnsRemoteKeys, _foreignKeysRemoteKeys, _indicesRemoteKeys);
        final TableInfo _existingRemoteKeys = TableInfo.read(_db, "remote_keys");
        if (! _infoRemoteKeys.equals(_existingRemoteKeys)) {
          return new RoomOpenHelper.ValidationResult(false, "remote_keys(com.alvanex.app.features.profile.datasource.db.RemoteKeys).\n"
                  + " Expected:\n" + _infoRemoteKeys + "\n"
                  + " Found:\n" + _existingRemoteKeys);
        }
        // Reached only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "845cf2eabab6d250066268f1984fdb45", "2b16b445b9ee9b7d3b90c567c206bdc6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the helper; this method supplies only the name and the
    // callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These table names must match the CREATE statements, or writes to an unlisted table would not
    // notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_address","remote_keys");
  }

  @Override
  public void clearAllTables() {
    // Runs blocking SQL, so it rejects the main thread before touching the database.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or, on a failure,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `t_address`");
      _db.execSQL("DELETE FROM `remote_keys`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves pending pages into the main file
      // so that VACUUM can shrink it. VACUUM is skipped while an outer transaction is still open,
      // because SQLite does not allow VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO class to the converter classes its implementation needs; Room checks these
    // against the converters supplied to the builder.
    _typeConvertersMap.put(RemoteKeysDao.class, RemoteKeysDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AddressDao.class, AddressDao_Impl.getRequiredConverters());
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
    // No auto-migrations are declared, so any upgrade path to version 4 must come from the
    // database configuration.
    return Arrays.asList();
  }

  @Override
  public RemoteKeysDao remoteKeysDao() {
    // Double-checked locking: the unsynchronized read serves the common case, and the second null
    // check under the lock stops two racing threads from building two instances.
    if (_remoteKeysDao != null) {
      return _remoteKeysDao;
    } else {
      synchronized(this) {
        if(_remoteKeysDao == null) {
          _remoteKeysDao = new RemoteKeysDao_Impl(this);
        }
        return _remoteKeysDao;
      }
    }
  }

  @Override
  public AddressDao addressDao() {
    // Uses the same lazy pattern as remoteKeysDao and locks on this database too, so the first
    // creation of either DAO is serialized.
    if (_addressDao != null) {
      return _addressDao;
    } else {
      synchronized(this) {
        if(_addressDao == null) {
          _addressDao = new AddressDao_Impl(this);
        }
        return _addressDao;
      }
    }
  }
}
