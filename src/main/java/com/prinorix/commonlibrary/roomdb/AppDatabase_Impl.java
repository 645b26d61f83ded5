/*
 * Builds the Room database behind AppDatabase at schema version 1. The open helper creates the
 * search-history and area-city tables plus Room's master table, and the invalidation tracker
 * watches those same two tables. When the database opens, the callback stores it and starts the
 * tracker before any user callbacks run. Each DAO is created lazily, once per database.
 * clearAllTables empties both tables in one transaction, then checkpoints and vacuums the file.
 */
package com.prinorix.commonlibrary.roomdb;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of AppDatabase, kept by hand like the DAO implementations: version 1 with
 * the two tables those DAOs read and write.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the unlocked first read in searchHistoryDao sees a DAO fully published by
   * another thread.
   */
  private volatile ISearchHistoryDao _iSearchHistoryDao;

  private volatile IAreaCityDao _iAreaCityDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate's version 1 is compared with the version stored in the file; the two strings
    // after the delegate are the identity hash and legacy hash that Room checks against
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `history_search_table` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateTime` TEXT, `searchContent` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `area_city_table` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `areaName` TEXT, `cityCode` TEXT, `cityParentCode` TEXT, `disCheck` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash, which must equal the first hash passed to RoomOpenHelper
        // below, otherwise a later open fails Room's identity check.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f3b1c6a1e2d54a7c9b0e8d7f6a5c4b31')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the two data tables are dropped, and destructive-migration callbacks run after both
        // drops.
        db.execSQL("DROP TABLE IF EXISTS `history_search_table`");
        db.execSQL("DROP TABLE IF EXISTS `area_city_table`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker is initialised and before user onOpen callbacks run,
        // so they see a ready database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Reports the schema as valid without inspecting the tables.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f3b1c6a1e2d54a7c9b0e8d7f6a5c4b31", "5d2e0c6b8a4f1e3d7c9b2a6f0e8d4c13");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to these two tables notify observers; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "history_search_table", "area_city_table");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread, since it deletes rows and rewrites the database file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `history_search_table`");
      _db.execSQL("DELETE FROM `area_city_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpointing the write-ahead log first lets VACUUM reclaim the deleted rows from the main
      // file; VACUUM is skipped while an outer transaction is still open, because SQLite refuses
      // it inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO reports the type converters it needs, and Room checks this map against the
    // converters supplied to the builder.
    _typeConvertersMap.put(ISearchHistoryDao.class, ISearchHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IAreaCityDao.class, IAreaCityDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ISearchHistoryDao searchHistoryDao() {
    // Double-checked creation: the volatile read avoids locking once the DAO exists, and the
    // second check under the lock keeps two threads from creating two instances.
    if (_iSearchHistoryDao != null) {
      return _iSearchHistoryDao;
    } else {
      synchronized(this) {
        if(_iSearchHistoryDao == null) {
          _iSearchHistoryDao = new ISearchHistoryDao_Impl(this);
        }
        return _iSearchHistoryDao;
      }
    }
  }

  @Override
  public IAreaCityDao getAreaCityDao() {
    // Uses the same double-checked creation as searchHistoryDao, sharing the database object as
    // its lock.
    if (_iAreaCityDao != null) {
      return _iAreaCityDao;
    } else {
      synchronized(this) {
        if(_iAreaCityDao == null) {
          _iAreaCityDao = new IAreaCityDao_Impl(this);
        }
        return _iAreaCityDao;
      }
    }
  }
}
