/*
 * Implements RemoteKeysDao with Room for the remote_keys table, whose rows hold a dataId, nullable
 * prevKey and nextKey integers, and a createdAt string. The constructor prepares an
 * insert-or-replace adapter and a shared delete statement once. insertAll, clearRemoteKeys and
 * remoteKeysRepoId each wrap their work in a Callable and run it through CoroutinesRoom.execute,
 * which suspends on the caller's continuation. Both writes run inside explicit transactions. The
 * lookup maps only the first matching row, or returns null.
 */
package com.alvanex.app.features.profile.datasource.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RemoteKeysDao_Impl implements RemoteKeysDao {
  private final RoomDatabase __db;

  // Created once in the constructor and reused by every insertAll call.
  private final EntityInsertionAdapter<RemoteKeys> __insertionAdapterOfRemoteKeys;

  private final SharedSQLiteStatement __preparedStmtOfClearRemoteKeys;

  public RemoteKeysDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRemoteKeys = new EntityInsertionAdapter<RemoteKeys>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing primary or unique key replaces the
        // old row instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `remote_keys` (`dataId`,`prevKey`,`nextKey`,`createdAt`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemoteKeys value) {
        // Bind positions 1 to 4 follow the column order in the INSERT text, and absent fields
        // become SQL NULL. For example, RemoteKeys("a1", null, 2, "t") binds "a1", NULL, 2L and
        // "t".
        if (value.getDataId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDataId());
        }
        if (value.getPrevKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPrevKey());
        }
        if (value.getNextKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getNextKey());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreatedAt());
        }
      }
    };
    // A single compiled DELETE is shared between calls, so each acquire must be matched by a
    // release.
    this.__preparedStmtOfClearRemoteKeys = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every remote_keys row is removed.
        final String _query = "DELETE FROM remote_keys";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<RemoteKeys> remoteKey,
      Continuation<? super Unit> continuation) {
    // The true flag tells Room the callable runs a transaction, which matches the explicit begin
    // and end calls inside it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written in one transaction. If any row throws, endTransaction runs
          // without the success mark and every insert is rolled back. An empty list commits with
          // nothing written.
          __insertionAdapterOfRemoteKeys.insert(remoteKey);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearRemoteKeys(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins. It is released in finally after
        // endTransaction, so it returns for reuse even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearRemoteKeys.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearRemoteKeys.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object remoteKeysRepoId(final String dataId, Continuation<? super RemoteKeys> continuation) {
    final String _sql = "SELECT * FROM remote_keys WHERE dataId = ?";
    // The query is acquired with one bind slot. A null dataId is bound as NULL, and because dataId
    // = NULL never matches in SQL, the lookup then returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dataId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataId);
    }
    // false means the read runs without a transaction wrapper.
    return CoroutinesRoom.execute(__db, false, new Callable<RemoteKeys>() {
      @Override
      public RemoteKeys call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter. A
          // missing column throws.
          final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
          final int _cursorIndexOfPrevKey = CursorUtil.getColumnIndexOrThrow(_cursor, "prevKey");
          final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final RemoteKeys _result;
          // Only the first row is mapped. When nothing matches, moveToFirst returns false and the
          // result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpDataId;
            if (_cursor.isNull(_cursorIndexOfDataId)) {
              _tmpDataId = null;
            } else {
              _tmpDataId = _cursor.getString(_cursorIndexOfDataId);
            }
            final Integer _tmpPrevKey;
            // The isNull checks keep a stored NULL as null. Without them, getInt would turn it
            // into 0.
            if (_cursor.isNull(_cursorIndexOfPrevKey)) {
              _tmpPrevKey = null;
            } else {
              _tmpPrevKey = _cursor.getInt(_cursorIndexOfPrevKey);
            }
            final Integer _tmpNextKey;
            if (_cursor.isNull(_cursorIndexOfNextKey)) {
              _tmpNextKey = null;
            } else {
              _tmpNextKey = _cursor.getInt(_cursorIndexOfNextKey);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _result = new RemoteKeys(_tmpDataId,_tmpPrevKey,_tmpNextKey,_tmpCreatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query released in finally, so both are freed even if
          // mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    // An empty list: this DAO relies on no type converters.
    return Collections.emptyList();
  }
}
