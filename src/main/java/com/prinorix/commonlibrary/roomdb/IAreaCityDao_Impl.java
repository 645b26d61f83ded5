/*
 * Room-style implementation of IAreaCityDao over a RoomDatabase. Writes run in a transaction that
 * commits only if no exception is thrown. Reads bind their argument to a pooled query and copy
 * each cursor row into a new AreaModel. The insert and delete-all statements are built once in the
 * constructor and reused.
 */
package com.prinorix.commonlibrary.roomdb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prinorix.commonlibrary.model.AreaModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IAreaCityDao_Impl implements IAreaCityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AreaModel> __insertionAdapterOfAreaModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public IAreaCityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAreaModel = new EntityInsertionAdapter<AreaModel>(__db) {
      @Override
      public String createQuery() {
        // nullif binds a uid of 0 as NULL rather than 0, which leaves the key to the database, and
        // OR REPLACE overwrites any row with a conflicting key.
        return "INSERT OR REPLACE INTO `area_city_table` (`uid`,`areaName`,`cityCode`,`cityParentCode`,`disCheck`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaModel value) {
        // Indexes 1 to 5 follow the column order of the INSERT, and a null string is bound as SQL
        // NULL.
        stmt.bindLong(1, value.uid);
        if (value.areaName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.areaName);
        }
        if (value.cityCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.cityCode);
        }
        if (value.cityParentCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.cityParentCode);
        }
        final int _tmp;
        // The boolean is stored as 1 or 0.
        _tmp = value.disCheck ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    // One compiled DELETE is reused across calls through acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from area_city_table";
        return _query;
      }
    };
  }

  @Override
  public void addCity(final AreaModel city) {
    // Room check that rejects this blocking call inside a coroutine transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAreaModel.insert(city);
      // Marking success before endTransaction commits the insert. If an exception skips this line,
      // the insert is rolled back.
      __db.setTransactionSuccessful();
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
      // Returns the number of rows deleted.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement goes back to the shared holder only after the transaction has ended, even on
      // failure.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<AreaModel> findByDate(final String id) {
    final String _sql = "SELECT * FROM area_city_table WHERE cityParentCode Like?";
    // Pooled query sized for one argument; it must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and LIKE NULL matches no row, so the list comes back empty.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied into memory (false) and has no cancellation signal (null).
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once before the loop, and a missing column throws.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "areaName");
      final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCode");
      final int _cursorIndexOfCityParentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityParentCode");
      final int _cursorIndexOfDisCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "disCheck");
      // The list is presized to the row count, and no rows gives an empty list, never null.
      final List<AreaModel> _result = new ArrayList<AreaModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AreaModel _item;
        _item = new AreaModel();
        _item.uid = _cursor.getLong(_cursorIndexOfUid);
        if (_cursor.isNull(_cursorIndexOfAreaName)) {
          _item.areaName = null;
        } else {
          _item.areaName = _cursor.getString(_cursorIndexOfAreaName);
        }
        if (_cursor.isNull(_cursorIndexOfCityCode)) {
          _item.cityCode = null;
        } else {
          _item.cityCode = _cursor.getString(_cursorIndexOfCityCode);
        }
        if (_cursor.isNull(_cursorIndexOfCityParentCode)) {
          _item.cityParentCode = null;
        } else {
          _item.cityParentCode = _cursor.getString(_cursorIndexOfCityParentCode);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisCheck);
        // Any nonzero stored value reads back as true.
        _item.disCheck = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and pooled query are released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AreaModel> findByName(final String name) {
    // The argument is wrapped in % on both sides, so the name "an" matches any areaName containing
    // "an", while a null name matches nothing.
    final String _sql = "SELECT * FROM area_city_table WHERE areaName LIKE '%' || ? || '%' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    // Uses the same row mapping as findByDate.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "areaName");
      final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCode");
      final int _cursorIndexOfCityParentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityParentCode");
      final int _cursorIndexOfDisCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "disCheck");
      final List<AreaModel> _result = new ArrayList<AreaModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AreaModel _item;
        _item = new AreaModel();
        _item.uid = _cursor.getLong(_cursorIndexOfUid);
        if (_cursor.isNull(_cursorIndexOfAreaName)) {
          _item.areaName = null;
        } else {
          _item.areaName = _cursor.getString(_cursorIndexOfAreaName);
        }
        if (_cursor.isNull(_cursorIndexOfCityCode)) {
          _item.cityCode = null;
        } else {
          _item.cityCode = _cursor.getString(_cursorIndexOfCityCode);
        }
        if (_cursor.isNull(_cursorIndexOfCityParentCode)) {
          _item.cityParentCode = null;
        } else {
          _item.cityParentCode = _cursor.getString(_cursorIndexOfCityParentCode);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisCheck);
        _item.disCheck = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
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
