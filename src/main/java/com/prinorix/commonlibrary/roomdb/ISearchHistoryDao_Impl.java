/*
 * Room-style implementation of ISearchHistoryDao. Insert, delete and update go through adapters
 * built once in the constructor and run inside a transaction that commits only when no exception
 * escapes. Delete and update find their row by uid alone, so a module must carry the uid read back
 * from findDate or getAllSearchHistory. Reads bind to a pooled query and copy cursor rows into new
 * SearchHistoryModule objects.
 */
package com.prinorix.commonlibrary.roomdb;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ISearchHistoryDao_Impl implements ISearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchHistoryModule> __insertionAdapterOfSearchHistoryModule;

  private final EntityDeletionOrUpdateAdapter<SearchHistoryModule> __deletionAdapterOfSearchHistoryModule;

  private final EntityDeletionOrUpdateAdapter<SearchHistoryModule> __updateAdapterOfSearchHistoryModule;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ISearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryModule = new EntityInsertionAdapter<SearchHistoryModule>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a key conflict throw instead of replacing, and nullif binds a uid of 0 as
        // NULL so the database assigns the key.
        return "INSERT OR ABORT INTO `history_search_table` (`uid`,`dateTime`,`searchContent`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryModule value) {
        stmt.bindLong(1, value.uid);
        if (value.dateTime == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.dateTime);
        }
        if (value.searchContent == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.searchContent);
        }
      }
    };
    this.__deletionAdapterOfSearchHistoryModule = new EntityDeletionOrUpdateAdapter<SearchHistoryModule>(__db) {
      @Override
      public String createQuery() {
        // Only uid is bound, so dateTime and searchContent play no part in which row is deleted.
        return "DELETE FROM `history_search_table` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryModule value) {
        stmt.bindLong(1, value.uid);
      }
    };
    this.__updateAdapterOfSearchHistoryModule = new EntityDeletionOrUpdateAdapter<SearchHistoryModule>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten from the object. uid is bound twice: as the new value at index
        // 1 and as the row to match at index 4.
        return "UPDATE OR ABORT `history_search_table` SET `uid` = ?,`dateTime` = ?,`searchContent` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryModule value) {
        stmt.bindLong(1, value.uid);
        if (value.dateTime == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.dateTime);
        }
        if (value.searchContent == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.searchContent);
        }
        stmt.bindLong(4, value.uid);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from history_search_table";
        return _query;
      }
    };
  }

  @Override
  public void addSearchHistory(final SearchHistoryModule module) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistoryModule.insert(module);
      // The commit happens only if the insert did not throw.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final SearchHistoryModule... module) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per module and adds up the rows removed, and a module
      // whose uid matches no row adds 0.
      _total +=__deletionAdapterOfSearchHistoryModule.handleMultiple(module);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SearchHistoryModule module) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns 1 if the row with this primary-key uid was updated, or 0 if no row has it.
      _total +=__updateAdapterOfSearchHistoryModule.handle(module);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count is returned after the finally block has ended the transaction and released the
      // statement.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public SearchHistoryModule findDate(final String txt) {
    final String _sql = "select * from history_search_table WHERE searchContent like?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null txt binds NULL, which LIKE never matches, so the result is null.
    if (txt == null) {
      _statement.bindNull(_argIndex);
    } else {
      // LIKE treats % and _ in the text as wildcards and ignores case for ASCII letters.
      _statement.bindString(_argIndex, txt);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfSearchContent = CursorUtil.getColumnIndexOrThrow(_cursor, "searchContent");
      final SearchHistoryModule _result;
      // moveToFirst reads only the first row, and any further matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = new SearchHistoryModule();
        // uid is an int field in this entity, so getInt is used.
        _result.uid = _cursor.getInt(_cursorIndexOfUid);
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _result.dateTime = null;
        } else {
          _result.dateTime = _cursor.getString(_cursorIndexOfDateTime);
        }
        if (_cursor.isNull(_cursorIndexOfSearchContent)) {
          _result.searchContent = null;
        } else {
          _result.searchContent = _cursor.getString(_cursorIndexOfSearchContent);
        }
      } else {
        // No match gives null, which addSearchHistory uses to choose between update and insert.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SearchHistoryModule> getAllSearchHistory() {
    // DESC on the text column gives newest first for values in the fixed-width yyyy-MM-dd HH:mm:ss
    // form, and rows with a NULL dateTime sort last.
    final String _sql = "select * from history_search_table ORDER BY dateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfSearchContent = CursorUtil.getColumnIndexOrThrow(_cursor, "searchContent");
      // The list is presized to the row count, and an empty table gives an empty list.
      final List<SearchHistoryModule> _result = new ArrayList<SearchHistoryModule>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistoryModule _item;
        _item = new SearchHistoryModule();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _item.dateTime = null;
        } else {
          _item.dateTime = _cursor.getString(_cursorIndexOfDateTime);
        }
        if (_cursor.isNull(_cursorIndexOfSearchContent)) {
          _item.searchContent = null;
        } else {
          _item.searchContent = _cursor.getString(_cursorIndexOfSearchContent);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and pooled query are released on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * These queries need no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
