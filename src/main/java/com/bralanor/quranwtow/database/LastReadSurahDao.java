/*
 * Declares the operations on the last_read_surah_list table: a list insert that replaces rows on
 * key conflict, a lookup by surahNumber, a row count, a full listing and a delete by English name.
 */
package com.bralanor.quranwtow.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bralanor.quranwtow.models.SurahWordModel;

import java.util.List;

@Dao
public interface LastReadSurahDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertrecords(List<SurahWordModel> lastReadSurahList);

    @Query("SELECT * FROM last_read_surah_list WHERE surahNumber= :surahId")
    boolean isSurahExists(String surahId);

    @Query("SELECT COUNT(*) FROM last_read_surah_list")
    int getCountLastSeenSurah();

    @Query("SELECT * FROM last_read_surah_list")
    List<SurahWordModel> getAllLastReadSurah();

    /**
     * Removes every row whose nameEnglish equals the argument, not just one.
     */
    @Query("DELETE FROM last_read_surah_list WHERE nameEnglish= :surahName")
    void deleteRecords(String surahName);
}
