/*
 * Builds the SQLite open helper for the database. On first creation it creates
 * last_read_surah_list plus a bookkeeping table, and on open it checks the stored table against
 * the expected columns. It also watches that table for changes, wipes all rows on request, and
 * lazily builds the one DAO that runs the queries.
 */
package com.bralanor.quranwtow.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LastSeenSurahDatabase_Impl extends LastSeenSurahDatabase {
  // volatile so the double-checked creation in lastReadSurahDao publishes a fully built DAO to
  // other threads.
  public volatile LastReadSurahDao _lastReadSurahDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names and order must stay in step with the insert in LastReadSurahDao_Impl and
        // with validateMigration; AUTOINCREMENT keeps deleted keys from being reused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `last_read_surah_list` (`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `surahNumber` TEXT, `ayahCount` TEXT, `startAyahNumber` TEXT, `nameArabic` TEXT, `nameEnglish` TEXT, `nameMeaning` TEXT, `type` TEXT, `revelationOrder` TEXT, `rukuCount` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity_hash literal matches the first hash passed to RoomOpenHelper below;
        // changing one without the other makes the open check reject the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"94f59f305d438501ce6da4500e26d68c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `last_read_surah_list`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set up before user callbacks run, so a
        // callback that queries finds both in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape: eleven columns, only primaryKey not-null and at key position 1, with no
        // foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsLastReadSurahList = new HashMap<String, TableInfo.Column>(11);
        _columnsLastReadSurahList.put("primaryKey", new TableInfo.Column("primaryKey", "INTEGER", true, 1));
        _columnsLastReadSurahList.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsLastReadSurahList.put("surahNumber", new TableInfo.Column("surahNumber", "TEXT", false, 0));
        _columnsLastReadSurahList.put("ayahCount", new TableInfo.Column("ayahCount", "TEXT", false, 0));
        _columnsLastReadSurahList.put("startAyahNumber", new TableInfo.Column("startAyahNumber", "TEXT", false, 0));
        _columnsLastReadSurahList.put("nameArabic", new TableInfo.Column("nameArabic", "TEXT", false, 0));
        _columnsLastReadSurahList.put("nameEnglish", new TableInfo.Column("nameEnglish", "TEXT", false, 0));
        _columnsLastReadSurahList.put("nameMeaning", new TableInfo.Column("nameMeaning", "TEXT", false, 0));
        _columnsLastReadSurahList.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsLastReadSurahList.put("revelationOrder", new TableInfo.Column("revelationOrder", "TEXT", false, 0));
        _columnsLastReadSurahList.put("rukuCount", new TableInfo.Column("rukuCount", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastReadSurahList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastReadSurahList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastReadSurahList = new TableInfo("last_read_surah_list", _columnsLastReadSurahList, _foreignKeysLastReadSurahList, _indicesLastReadSurahList);
        // Any difference in a column's name, type, nullability or key position makes equals false,
        // and the open fails with both shapes in the message.
        final TableInfo _existingLastReadSurahList = TableInfo.read(_db, "last_read_surah_list");
        if (! _infoLastReadSurahList.equals(_existingLastReadSurahList)) {
          throw new IllegalStateException("Migration didn't properly handle last_read_surah_list(com.bralanor.quranwtow.models.SurahWordModel).\n"
                  + " Expected:\n" + _infoLastReadSurahList + "\n"
                  + " Found:\n" + _existingLastReadSurahList);
        }
      }
    }, "94f59f305d438501ce6da4500e26d68c", "b7322ef32b85ba90b59a69cefd46d157");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // configuration.name carries the databasename given to getInstance into the helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "last_read_surah_list");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction removes all rows; the table and its schema remain.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `last_read_surah_list`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so the checkpoint happens even when the delete throws.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer one is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LastReadSurahDao lastReadSurahDao() {
    // Lock-free once built; the synchronized block rechecks, so two threads never create two DAOs.
    if (_lastReadSurahDao != null) {
      return _lastReadSurahDao;
    } else {
      synchronized(this) {
        if(_lastReadSurahDao == null) {
          _lastReadSurahDao = new LastReadSurahDao_Impl(this);
        }
        return _lastReadSurahDao;
      }
    }
  }
}
