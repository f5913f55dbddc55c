/*
 * Implements the table operations with Android's SQLite wrappers. Writes bind each SurahWordModel
 * field to a numbered placeholder, and reads walk a Cursor and copy each column back through
 * setters. The insert adapter and the delete statement are built once in the constructor and
 * reused, while each read query is taken from a pool and released after the call. Every write runs
 * inside a transaction on the shared RoomDatabase, and every cursor and statement is closed or
 * released in a finally block, so a thrown error does not leak them.
 */
package com.bralanor.quranwtow.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bralanor.quranwtow.models.SurahWordModel;

import java.util.ArrayList;
import java.util.List;

public final class LastReadSurahDao_Impl implements LastReadSurahDao {
  /**
   * Database that every statement and transaction here runs against; LastSeenSurahDatabase_Impl
   * passes itself in.
   */
  public final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE once and binds one model per row, shared by every insertrecords
   * call.
   */
  public final EntityInsertionAdapter<SurahWordModel> __insertionAdapterOfSurahWordModel;

  /**
   * One reusable DELETE statement; each acquire must be paired with a release so later calls can
   * take it again.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteRecords;

  public LastReadSurahDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurahWordModel = new EntityInsertionAdapter<SurahWordModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a primary key of 0 into NULL, so SQLite assigns the next
        // AUTOINCREMENT value, and any other key replaces the row holding it: a new model with
        // primaryKey 0 adds a row, while one read back with primaryKey 5 overwrites row 5.
        return "INSERT OR REPLACE INTO `last_read_surah_list`(`primaryKey`,`id`,`surahNumber`,`ayahCount`,`startAyahNumber`,`nameArabic`,`nameEnglish`,`nameMeaning`,`type`,`revelationOrder`,`rukuCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurahWordModel value) {
        // Placeholder numbers must match the column order in createQuery; each string field binds
        // SQL NULL when unset.
        stmt.bindLong(1, value.getPrimaryKey());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getSurahNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSurahNumber());
        }
        if (value.getAyahCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAyahCount());
        }
        if (value.getStartAyahNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartAyahNumber());
        }
        if (value.getNameArabic() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNameArabic());
        }
        if (value.getNameEnglish() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNameEnglish());
        }
        if (value.getNameMeaning() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNameMeaning());
        }
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getType());
        }
        if (value.getRevelationOrder() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRevelationOrder());
        }
        if (value.getRukuCount() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRukuCount());
        }
      }
    };
    this.__preparedStmtOfDeleteRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM last_read_surah_list WHERE nameEnglish= ?";
        return _query;
      }
    };
  }

  @Override
  public void insertrecords(List<SurahWordModel> lastReadSurahList) {
    // The whole list goes in one transaction: if any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of this call. An empty list commits with no
    // change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSurahWordModel.insert(lastReadSurahList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecords(String surahName) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecords.acquire();
    __db.beginTransaction();
    try {
      // A null name binds SQL NULL, and since nameEnglish = NULL is never true in SQL, that call
      // deletes no rows.
      if (surahName == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, surahName);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, so the statement can be reused by the next call.
      __preparedStmtOfDeleteRecords.release(_stmt);
    }
  }

  @Override
  public boolean isSurahExists(String surahId) {
    final String _sql = "SELECT * FROM last_read_surah_list WHERE surahNumber= ?";
    // Pooled query sized for one argument; the release in the finally block returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (surahId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surahId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final boolean _result;
      // SELECT * returns columns in table order, so column 0 is primaryKey: the result is true
      // when the first row matching surahNumber has a nonzero key, and false when no row matches.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountLastSeenSurah() {
    final String _sql = "SELECT COUNT(*) FROM last_read_surah_list";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields one row even on an empty table, so the 0 branch only covers a cursor with
      // no rows.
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
  public List<SurahWordModel> getAllLastReadSurah() {
    final String _sql = "SELECT * FROM last_read_surah_list";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks a column.
      final int _cursorIndexOfPrimaryKey = _cursor.getColumnIndexOrThrow("primaryKey");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSurahNumber = _cursor.getColumnIndexOrThrow("surahNumber");
      final int _cursorIndexOfAyahCount = _cursor.getColumnIndexOrThrow("ayahCount");
      final int _cursorIndexOfStartAyahNumber = _cursor.getColumnIndexOrThrow("startAyahNumber");
      final int _cursorIndexOfNameArabic = _cursor.getColumnIndexOrThrow("nameArabic");
      final int _cursorIndexOfNameEnglish = _cursor.getColumnIndexOrThrow("nameEnglish");
      final int _cursorIndexOfNameMeaning = _cursor.getColumnIndexOrThrow("nameMeaning");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfRevelationOrder = _cursor.getColumnIndexOrThrow("revelationOrder");
      final int _cursorIndexOfRukuCount = _cursor.getColumnIndexOrThrow("rukuCount");
      // Sized to the row count up front; an empty table gives an empty list, never null. There is
      // no ORDER BY, so SQLite does not promise any row order.
      final List<SurahWordModel> _result = new ArrayList<SurahWordModel>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, the first
      // included.
      while(_cursor.moveToNext()) {
        final SurahWordModel _item;
        _item = new SurahWordModel();
        final int _tmpPrimaryKey;
        _tmpPrimaryKey = _cursor.getInt(_cursorIndexOfPrimaryKey);
        _item.setPrimaryKey(_tmpPrimaryKey);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSurahNumber;
        _tmpSurahNumber = _cursor.getString(_cursorIndexOfSurahNumber);
        _item.setSurahNumber(_tmpSurahNumber);
        final String _tmpAyahCount;
        _tmpAyahCount = _cursor.getString(_cursorIndexOfAyahCount);
        _item.setAyahCount(_tmpAyahCount);
        final String _tmpStartAyahNumber;
        _tmpStartAyahNumber = _cursor.getString(_cursorIndexOfStartAyahNumber);
        _item.setStartAyahNumber(_tmpStartAyahNumber);
        final String _tmpNameArabic;
        _tmpNameArabic = _cursor.getString(_cursorIndexOfNameArabic);
        _item.setNameArabic(_tmpNameArabic);
        final String _tmpNameEnglish;
        _tmpNameEnglish = _cursor.getString(_cursorIndexOfNameEnglish);
        _item.setNameEnglish(_tmpNameEnglish);
        final String _tmpNameMeaning;
        _tmpNameMeaning = _cursor.getString(_cursorIndexOfNameMeaning);
        _item.setNameMeaning(_tmpNameMeaning);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpRevelationOrder;
        _tmpRevelationOrder = _cursor.getString(_cursorIndexOfRevelationOrder);
        _item.setRevelationOrder(_tmpRevelationOrder);
        final String _tmpRukuCount;
        _tmpRukuCount = _cursor.getString(_cursorIndexOfRukuCount);
        _item.setRukuCount(_tmpRukuCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
