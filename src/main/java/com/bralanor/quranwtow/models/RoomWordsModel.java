package com.bralanor.quranwtow.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The Class RoomWordsModel.
 */
@Entity(tableName = "words_list")
public class RoomWordsModel {

    /**
     * The Id.
     */
    @PrimaryKey(autoGenerate = true)
    public int Id;

    /**
     * The surah id.
     */
    @ColumnInfo(name = "suray_Id")
    public String suray_Id;

    /**
     * The ayah id.
     */
    @ColumnInfo(name = "ayah_Id")
    public String ayah_Id;

    /**
     * The word translateEnglish.
     */
    @ColumnInfo(name = "word_translate_english")
    public String word_translate_English;

    /**
     * Gets the id.
     *
     * @return the id
     */
    public int getId() {
        // This is the Room entity for words_list. Id 0 means the row is not yet inserted; Room
        // assigns the value on insert.
        return Id;
    }

    /**
     * Sets the id.
     *
     * @param id the new id
     */
    public void setId(int id) {
        Id = id;
    }

    /**
     * Gets the suray id.
     *
     * @return the suray id
     */
    public String getSuray_Id() {
        // The column is named suray_Id, spelling and case included. Keep that name when writing
        // queries, or the schema changes.
        return suray_Id;
    }

    /**
     * Sets the suray id.
     *
     * @param suray_Id the new suray id
     */
    public void setSuray_Id(String suray_Id) {
        this.suray_Id = suray_Id;
    }

    /**
     * Gets the ayah id.
     *
     * @return the ayah id
     */
    public String getAyah_Id() {
        return ayah_Id;
    }

    /**
     * Sets the ayah id.
     *
     * @param ayah_Id the new ayah id
     */
    public void setAyah_Id(String ayah_Id) {
        this.ayah_Id = ayah_Id;
    }

    /**
     * Gets the word translate english.
     *
     * @return the word translate english
     */
    public String getWord_translate_English() {
        // Column names come from @ColumnInfo, so this column is the lower-case
        // word_translate_english even though the field is word_translate_English.
        return word_translate_English;
    }

    /**
     * Sets the word translate english.
     *
     * @param word_translate_English the new word translate english
     */
    public void setWord_translate_English(String word_translate_English) {
        this.word_translate_English = word_translate_English;
    }
}
