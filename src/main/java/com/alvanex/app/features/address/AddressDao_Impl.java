/*
 * Implements AddressDao over the t_address table using Room's building blocks: insert, update and
 * delete adapters compiled once per instance, shared statements for the three targeted deletes,
 * and a new RoomSQLiteQuery for each read. Each write runs in its own transaction, which commits
 * only if setTransactionSuccessful is reached, so a thrown error rolls the write back. Reads
 * rebuild each FormatUserAddress column by column, with the location stored as JSON text and the
 * two dates as longs through the converter fields. The latest address is available three ways, as
 * LiveData, blocking and suspend, and all pick the highest id.
 */
package com.alvanex.app.features.address;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.alvanex.app.data.converter.FormatLocationConverter;
import com.alvanex.base.data.converter.DateConverter;
import com.alvanex.map.model.FormatLocation;
import com.alvanex.map.model.FormatUserAddress;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AddressDao_Impl extends AddressDao {
  // Every statement, transaction and cursor here goes through this database, and its invalidation
  // tracker reruns the LiveData queries after writes to t_address.
  private final RoomDatabase __db;

  // Holds the compiled INSERT for reuse; its bind method fills all 17 placeholders from one entity
  // on every insert.
  private final EntityInsertionAdapter<FormatUserAddress> __insertionAdapterOfFormatUserAddress;

  // The converters are created here rather than supplied by the database, which is why
  // getRequiredConverters returns an empty list.
  private final FormatLocationConverter __formatLocationConverter = new FormatLocationConverter();

  private final DateConverter __dateConverter = new DateConverter();

  // The delete adapter matches on id alone, so an entity whose other fields are stale still
  // removes the stored row that has its id.
  private final EntityDeletionOrUpdateAdapter<FormatUserAddress> __deletionAdapterOfFormatUserAddress;

  private final EntityDeletionOrUpdateAdapter<FormatUserAddress> __updateAdapterOfFormatUserAddress;

  // These statements are compiled once and lent out by acquire; every acquire below is paired with
  // a release in a finally block so the statement is handed back even when execution throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFirstAddress;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAddressByPlaceId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAddressByFormatted;

  // Only compiles and stores statement builders; nothing touches the database until a DAO method
  // is called.
  public AddressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFormatUserAddress = new EntityInsertionAdapter<FormatUserAddress>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity that has no key yet (id 0) is
        // written with a NULL id for the table to fill, while id 42 is written as 42. OR ABORT
        // makes a constraint clash throw instead of replacing the row.
        return "INSERT OR ABORT INTO `t_address` (`name`,`formatted`,`number`,`street`,`unit`,`city`,`state`,`zipcode`,`country`,`location`,`note`,`placeId`,`source`,`id`,`cached_ts`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FormatUserAddress value) {
        // Placeholder numbers 1 to 17 follow the column list in the INSERT text exactly, so
        // adding, removing or reordering a column means renumbering every bind after it. Each
        // nullable string binds NULL when absent.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getFormatted() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFormatted());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNumber());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStreet());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUnit());
        }
        if (value.getCity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getState());
        }
        if (value.getZipcode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getZipcode());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountry());
        }
        // The location is stored as the JSON string made by FormatLocationConverter, and fromJson
        // turns it back into a FormatLocation when rows are read.
        final String _tmp = __formatLocationConverter.locationToJson(value.getLocation());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        if (value.getNote() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNote());
        }
        if (value.getPlaceId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPlaceId());
        }
        if (value.getSource() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSource());
        }
        // id and cachedTs are bound as plain longs with no null branch; the id then passes through
        // nullif in the SQL.
        stmt.bindLong(14, value.getId());
        stmt.bindLong(15, value.getCachedTs());
        // Dates go through DateConverter to a Long, and a null Long is stored as SQL NULL.
        final Long _tmp_1 = __dateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_1);
        }
        final Long _tmp_2 = __dateConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfFormatUserAddress = new EntityDeletionOrUpdateAdapter<FormatUserAddress>(__db) {
      @Override
      public String createQuery() {
        // A row is removed only if its id equals the entity's id; an id that is not in the table
        // deletes nothing and raises no error.
        return "DELETE FROM `t_address` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FormatUserAddress value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFormatUserAddress = new EntityDeletionOrUpdateAdapter<FormatUserAddress>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites every column, including id with the entity's own id, and the WHERE
        // clause finds the row by that same id.
        return "UPDATE OR ABORT `t_address` SET `name` = ?,`formatted` = ?,`number` = ?,`street` = ?,`unit` = ?,`city` = ?,`state` = ?,`zipcode` = ?,`country` = ?,`location` = ?,`note` = ?,`placeId` = ?,`source` = ?,`id` = ?,`cached_ts` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FormatUserAddress value) {
        // Placeholders 1 to 17 are bound in the same order and the same way as the insert, so the
        // two bind methods must be changed together.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getFormatted() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFormatted());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNumber());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStreet());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUnit());
        }
        if (value.getCity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getState());
        }
        if (value.getZipcode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getZipcode());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountry());
        }
        final String _tmp = __formatLocationConverter.locationToJson(value.getLocation());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        if (value.getNote() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNote());
        }
        if (value.getPlaceId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPlaceId());
        }
        if (value.getSource() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSource());
        }
        stmt.bindLong(14, value.getId());
        stmt.bindLong(15, value.getCachedTs());
        final Long _tmp_1 = __dateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_1);
        }
        final Long _tmp_2 = __dateConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_2);
        }
        // The 18th placeholder is the WHERE id. Because 14 and 18 get the same value, the key
        // never changes: an entity with id 7 becomes SET id = 7 ... WHERE id = 7.
        stmt.bindLong(18, value.getId());
      }
    };
    this.__preparedStmtOfDeleteFirstAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the single row with the smallest cached_ts, which is the first row getAllAddress
        // lists. On an empty table the subquery yields NULL, id = NULL matches nothing, and 0 rows
        // are deleted. With tied cached_ts values, SQLite chooses which of them is removed.
        final String _query = "DELETE FROM t_address WHERE id = (SELECT id FROM t_address ORDER BY cached_ts LIMIT 1)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAddressByPlaceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Binding NULL here would delete nothing, because SQL's = is never true against NULL.
        final String _query = "DELETE FROM t_address WHERE placeId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAddressByFormatted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row whose formatted text equals the argument, so duplicates are removed
        // together.
        final String _query = "DELETE FROM t_address WHERE formatted=?";
        return _query;
      }
    };
  }

  // Returns the new row's id from insertAndReturnId. If the insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls back.
  @Override
  public long actualInsert(final FormatUserAddress t) {
    // Room's guard that stops this blocking method from running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFormatUserAddress.insertAndReturnId(t);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list goes in one transaction, so one aborted row undoes the rows already inserted.
  // The returned ids follow the order of the input list.
  @Override
  public List<Long> actualInsertAll(final List<? extends FormatUserAddress> ts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfFormatUserAddress.insertAndReturnIdsList(ts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // handle reports the number of deleted rows, but this method drops it, so callers cannot tell
  // whether a row matched.
  @Override
  public void delete(final FormatUserAddress t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFormatUserAddress.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All deletions share one transaction: either every matching row is removed or, if one fails,
  // none is.
  @Override
  public void deleteAll(final List<? extends FormatUserAddress> ts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFormatUserAddress.handleMultiple(ts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // An entity whose id is not in the table updates nothing and the call still completes normally;
  // the affected count is not returned.
  @Override
  public void actualUpdate(final FormatUserAddress t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFormatUserAddress.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // One transaction covers the whole list, so a failed row rolls back the earlier updates in the
  // batch.
  @Override
  public void actualUpdateAll(final List<? extends FormatUserAddress> ts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFormatUserAddress.handleMultiple(ts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns 1 when the oldest-cached row was removed and 0 on an empty table.
  @Override
  public int deleteFirstAddress() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released after it ends,
    // in the same finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFirstAddress.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFirstAddress.release(_stmt);
    }
  }

  @Override
  public int deleteAddressByPlaceId(final String placeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAddressByPlaceId.acquire();
    int _argIndex = 1;
    if (placeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, placeId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAddressByPlaceId.release(_stmt);
    }
  }

  // Returns how many rows had exactly this formatted text; it can be more than 1 if the same text
  // was stored twice. A null argument deletes nothing.
  @Override
  public int deleteAddressByFormatted(final String formatted) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAddressByFormatted.acquire();
    int _argIndex = 1;
    if (formatted == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, formatted);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAddressByFormatted.release(_stmt);
    }
  }

  // Observes the row with the highest id, which is not necessarily the one with the newest
  // cached_ts. The value is null while the table is empty.
  @Override
  public LiveData<FormatUserAddress> liveAddressLatest() {
    final String _sql = "SELECT * FROM t_address ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches t_address: after any write to that table, Room runs the Callable again off the main
    // thread and posts the new row to active observers. The false means the query runs outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"t_address"}, false, new Callable<FormatUserAddress>() {
      @Override
      public FormatUserAddress call() throws Exception {
        // The cursor is used directly, not copied first, and no cancellation signal is given, so a
        // query that has started runs to the end.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run, so a missing column throws here
          // instead of reading the wrong field.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "formatted");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCachedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_ts");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final FormatUserAddress _result;
          // moveToFirst fails on an empty table, which leaves _result null, so observers receive
          // null rather than an exception.
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpFormatted;
            if (_cursor.isNull(_cursorIndexOfFormatted)) {
              _tmpFormatted = null;
            } else {
              _tmpFormatted = _cursor.getString(_cursorIndexOfFormatted);
            }
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpStreet;
            if (_cursor.isNull(_cursorIndexOfStreet)) {
              _tmpStreet = null;
            } else {
              _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpZipcode;
            if (_cursor.isNull(_cursorIndexOfZipcode)) {
              _tmpZipcode = null;
            } else {
              _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final FormatLocation _tmpLocation;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLocation);
            }
            // The text, or null if the column is NULL, is passed to fromJson, so how a missing
            // location reads back depends on that converter.
            _tmpLocation = __formatLocationConverter.fromJson(_tmp);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final String _tmpPlaceId;
            if (_cursor.isNull(_cursorIndexOfPlaceId)) {
              _tmpPlaceId = null;
            } else {
              _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
            }
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            // The constructor takes the 13 descriptive columns; id, cachedTs and the two dates are
            // filled afterwards through setters, so they are not part of construction.
            _result = new FormatUserAddress(_tmpName,_tmpFormatted,_tmpNumber,_tmpStreet,_tmpUnit,_tmpCity,_tmpState,_tmpZipcode,_tmpCountry,_tmpLocation,_tmpNote,_tmpPlaceId,_tmpSource);
            final long _tmpId;
            // id and cached_ts are read with getLong and have no null check, unlike the other
            // columns.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpCachedTs;
            _tmpCachedTs = _cursor.getLong(_cursorIndexOfCachedTs);
            _result.setCachedTs(_tmpCachedTs);
            final Date _tmpCreatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __dateConverter.toDate(_tmp_1);
            _result.setCreatedAt(_tmpCreatedAt);
            final Date _tmpUpdatedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __dateConverter.toDate(_tmp_2);
            _result.setUpdatedAt(_tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this Callable is finalized, because the LiveData
      // reruns the same query after each change and needs it kept alive.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists every address in ascending cached_ts order, so the head of the list is the row
  // deleteFirstAddress would remove next.
  @Override
  public LiveData<List<FormatUserAddress>> getAllAddress() {
    final String _sql = "SELECT * FROM t_address ORDER BY cached_ts ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"t_address"}, false, new Callable<List<FormatUserAddress>>() {
      @Override
      public List<FormatUserAddress> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "formatted");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCachedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_ts");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // The list is sized to the cursor's row count up front; an empty table gives an empty
          // list, never null.
          final List<FormatUserAddress> _result = new ArrayList<FormatUserAddress>(_cursor.getCount());
          // moveToNext runs once for each row in order, so the list keeps the ascending cached_ts
          // order of the query.
          while(_cursor.moveToNext()) {
            final FormatUserAddress _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpFormatted;
            if (_cursor.isNull(_cursorIndexOfFormatted)) {
              _tmpFormatted = null;
            } else {
              _tmpFormatted = _cursor.getString(_cursorIndexOfFormatted);
            }
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpStreet;
            if (_cursor.isNull(_cursorIndexOfStreet)) {
              _tmpStreet = null;
            } else {
              _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpZipcode;
            if (_cursor.isNull(_cursorIndexOfZipcode)) {
              _tmpZipcode = null;
            } else {
              _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final FormatLocation _tmpLocation;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLocation);
            }
            _tmpLocation = __formatLocationConverter.fromJson(_tmp);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final String _tmpPlaceId;
            if (_cursor.isNull(_cursorIndexOfPlaceId)) {
              _tmpPlaceId = null;
            } else {
              _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
            }
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            // Each row becomes a new object; no instance is reused across rows or across reruns of
            // the LiveData.
            _item = new FormatUserAddress(_tmpName,_tmpFormatted,_tmpNumber,_tmpStreet,_tmpUnit,_tmpCity,_tmpState,_tmpZipcode,_tmpCountry,_tmpLocation,_tmpNote,_tmpPlaceId,_tmpSource);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpCachedTs;
            _tmpCachedTs = _cursor.getLong(_cursorIndexOfCachedTs);
            _item.setCachedTs(_tmpCachedTs);
            final Date _tmpCreatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __dateConverter.toDate(_tmp_1);
            _item.setCreatedAt(_tmpCreatedAt);
            final Date _tmpUpdatedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __dateConverter.toDate(_tmp_2);
            _item.setUpdatedAt(_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking form of the highest-id lookup; it runs on the caller's thread and returns null when
  // the table is empty.
  @Override
  public FormatUserAddress getAddressLatest() {
    final String _sql = "SELECT * FROM t_address ORDER BY id DESC LIMIT 1";
    // A new query object for this one call, released in the finally below after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "formatted");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCachedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_ts");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final FormatUserAddress _result;
      // With no rows, the mapping is skipped and null is returned.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpFormatted;
        if (_cursor.isNull(_cursorIndexOfFormatted)) {
          _tmpFormatted = null;
        } else {
          _tmpFormatted = _cursor.getString(_cursorIndexOfFormatted);
        }
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        final String _tmpStreet;
        if (_cursor.isNull(_cursorIndexOfStreet)) {
          _tmpStreet = null;
        } else {
          _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        }
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpZipcode;
        if (_cursor.isNull(_cursorIndexOfZipcode)) {
          _tmpZipcode = null;
        } else {
          _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
        }
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final FormatLocation _tmpLocation;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLocation);
        }
        _tmpLocation = __formatLocationConverter.fromJson(_tmp);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final String _tmpPlaceId;
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _tmpPlaceId = null;
        } else {
          _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
        }
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        // The same 13-argument construction as the other reads, followed by setters for the
        // remaining four columns.
        _result = new FormatUserAddress(_tmpName,_tmpFormatted,_tmpNumber,_tmpStreet,_tmpUnit,_tmpCity,_tmpState,_tmpZipcode,_tmpCountry,_tmpLocation,_tmpNote,_tmpPlaceId,_tmpSource);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpCachedTs;
        _tmpCachedTs = _cursor.getLong(_cursorIndexOfCachedTs);
        _result.setCachedTs(_tmpCachedTs);
        final Date _tmpCreatedAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = __dateConverter.toDate(_tmp_1);
        _result.setCreatedAt(_tmpCreatedAt);
        final Date _tmpUpdatedAt;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = __dateConverter.toDate(_tmp_2);
        _result.setUpdatedAt(_tmpUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after its single use, unlike the LiveData queries, which keep theirs until
      // finalization.
      _statement.release();
    }
  }

  // Suspend form of the same highest-id query; the Object return type and the Continuation
  // parameter are how Kotlin's suspend functions look from Java. CoroutinesRoom.execute runs the
  // Callable off the calling thread and resumes the caller with the row, or with null on an empty
  // table.
  @Override
  public Object getAddress(final Continuation<? super FormatUserAddress> $completion) {
    final String _sql = "SELECT * FROM t_address ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal is passed to CoroutinesRoom.execute together with the coroutine, so
    // cancelling the coroutine can reach the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FormatUserAddress>() {
      @Override
      public FormatUserAddress call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "formatted");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCachedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_ts");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final FormatUserAddress _result;
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpFormatted;
            if (_cursor.isNull(_cursorIndexOfFormatted)) {
              _tmpFormatted = null;
            } else {
              _tmpFormatted = _cursor.getString(_cursorIndexOfFormatted);
            }
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpStreet;
            if (_cursor.isNull(_cursorIndexOfStreet)) {
              _tmpStreet = null;
            } else {
              _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpZipcode;
            if (_cursor.isNull(_cursorIndexOfZipcode)) {
              _tmpZipcode = null;
            } else {
              _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final FormatLocation _tmpLocation;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLocation);
            }
            _tmpLocation = __formatLocationConverter.fromJson(_tmp);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final String _tmpPlaceId;
            if (_cursor.isNull(_cursorIndexOfPlaceId)) {
              _tmpPlaceId = null;
            } else {
              _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
            }
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            _result = new FormatUserAddress(_tmpName,_tmpFormatted,_tmpNumber,_tmpStreet,_tmpUnit,_tmpCity,_tmpState,_tmpZipcode,_tmpCountry,_tmpLocation,_tmpNote,_tmpPlaceId,_tmpSource);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpCachedTs;
            _tmpCachedTs = _cursor.getLong(_cursorIndexOfCachedTs);
            _result.setCachedTs(_tmpCachedTs);
            final Date _tmpCreatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __dateConverter.toDate(_tmp_1);
            _result.setCreatedAt(_tmpCreatedAt);
            final Date _tmpUpdatedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __dateConverter.toDate(_tmp_2);
            _result.setUpdatedAt(_tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released inside the Callable because it runs only once; after that
          // the RoomSQLiteQuery must not be reused.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public int getCount() {
    // COUNT(id) counts rows whose id is not NULL; for example, three stored addresses give 3.
    final String _sql = "SELECT COUNT(id) FROM t_address";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always yields one row, so moveToFirst succeeds and the 0 branch serves only as a
      // fallback.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount(final String placeId) {
    // Counts rows with this exact placeId. A null argument is bound as NULL, and placeId = NULL
    // never holds, so the result is 0.
    final String _sql = "SELECT COUNT(id) FROM t_address WHERE placeId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (placeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, placeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountByFormatted(final String formatted) {
    // Same rule as the placeId count: the text must match formatted exactly, and null yields 0.
    final String _sql = "SELECT COUNT(id) FROM t_address WHERE formatted=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (formatted == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, formatted);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because both converters are created as fields of this class; nothing has to be supplied
  // to the database for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
