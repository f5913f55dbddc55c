package com.bralanor.quranwtow.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The Class ReviewWordsModel.
 */
@Entity(tableName = "review_words_list")
public class ReviewWordsModel {

    /**
     * The Id.
     */
    @PrimaryKey(autoGenerate = true)
    public int Id;

    /**
     * The surah id.
     */
    @ColumnInfo(name = "surah_id")
    public String Surah_Id;

    /**
     * The ayah id.
     */
    @ColumnInfo(name = "ayah_id")
    public String Ayah_Id;

    /**
     * The word id.
     */
    @ColumnInfo(name = "word_id")
    public String Word_Id;

    /**
     * The word name arabic.
     */
    @ColumnInfo(name = "word_name_arabic")
    public String word_Name_Arabic;

    /**
     * The translation word.
     */
    public String translationWord;

    /**
     * The parah no.
     */
    @ColumnInfo(name = "parahno")
    public String parahNo;

    /**
     * The tranlate english.
     */
    @ColumnInfo(name = "tranlate_english")
    public String tranlate_English;

    /**
     * The tranlate urdu.
     */
    @ColumnInfo(name = "tranlate_urdu")
    public String tranlate_Urdu;

    /**
     * The tranlate indonesian.
     */
    @ColumnInfo(name = "tranlate_indonesian")
    public String tranlate_Indonesian;

    /**
     * The tranlate bangla.
     */
    @ColumnInfo(name = "tranlate_bangla")
    public String tranlate_Bangla;

    /**
     * The user id.
     */
    @ColumnInfo(name = "user_id")
    public String user_Id;

    public String translate_Hindi_Farooq;

    /**
     * Gets the tranlate english.
     *
     * @return the tranlate english
     */
    public String getTranlate_English() {
        // The @ColumnInfo names, spelling included, make up the stored schema of
        // review_words_list. Changing any of them changes the schema, which Room only accepts with
        // a database version change and a migration.
        return tranlate_English;
    }

    /**
     * Sets the tranlate english.
     *
     * @param tranlate_English the new tranlate english
     */
    public void setTranlate_English(String tranlate_English) {
        this.tranlate_English = tranlate_English;
    }

    /**
     * Gets the tranlate urdu.
     *
     * @return the tranlate urdu
     */
    public String getTranlate_Urdu() {
        return tranlate_Urdu;
    }

    /**
     * Sets the tranlate urdu.
     *
     * @param tranlate_Urdu the new tranlate urdu
     */
    public void setTranlate_Urdu(String tranlate_Urdu) {
        this.tranlate_Urdu = tranlate_Urdu;
    }

    /**
     * Gets the tranlate indonesian.
     *
     * @return the tranlate indonesian
     */
    public String getTranlate_Indonesian() {
        return tranlate_Indonesian;
    }

    /**
     * Sets the tranlate indonesian.
     *
     * @param tranlate_Indonesian the new tranlate indonesian
     */
    public void setTranlate_Indonesian(String tranlate_Indonesian) {
        this.tranlate_Indonesian = tranlate_Indonesian;
    }

    /**
     * Gets the tranlate bangla.
     *
     * @return the tranlate bangla
     */
    public String getTranlate_Bangla() {
        return tranlate_Bangla;
    }

    /**
     * Sets the tranlate bangla.
     *
     * @param tranlate_Bangla the new tranlate bangla
     */
    public void setTranlate_Bangla(String tranlate_Bangla) {
        this.tranlate_Bangla = tranlate_Bangla;
    }

    /**
     * Gets the translate hindi farooq.
     *
     * @return the translate hindi farooq
     */
    public String getTranslate_Hindi_Farooq() {
        return translate_Hindi_Farooq;
    }

    /**
     * Sets the translate hindi farooq.
     *
     * @param translate_Hindi_Farooq the new translate hindi farooq
     */
    public void setTranslate_Hindi_Farooq(String translate_Hindi_Farooq) {
        this.translate_Hindi_Farooq = translate_Hindi_Farooq;
    }

    /**
     * Gets the parah no.
     *
     * @return the parah no
     */
    public String getParahNo() {
        return parahNo;
    }

    /**
     * Sets the parah no.
     *
     * @param parahNo the new parah no
     */
    public void setParahNo(String parahNo) {
        this.parahNo = parahNo;
    }

    /**
     * Gets the translation word.
     *
     * @return the translation word
     */
    public String getTranslationWord() {
        // translationWord sits beside the per-language columns, and nothing here keeps it in step
        // with them.
        return translationWord;
    }

    /**
     * Sets the translation word.
     *
     * @param translationWord the new translation word
     */
    public void setTranslationWord(String translationWord) {
        this.translationWord = translationWord;
    }

    /**
     * Gets the word name arabic.
     *
     * @return the word name arabic
     */
    public String getWord_Name_Arabic() {
        return word_Name_Arabic;
    }

    /**
     * Sets the word name arabic.
     *
     * @param word_Name_Arabic the new word name arabic
     */
    public void setWord_Name_Arabic(String word_Name_Arabic) {
        this.word_Name_Arabic = word_Name_Arabic;
    }

    /**
     * Instantiates a new review words model.
     */
    public ReviewWordsModel() {
    }

    /**
     * Gets the Id.
     *
     * @return the Id
     */
    public int getId() {
        return Id;
    }

    /**
     * Sets the Id.
     *
     * @param id the new Id
     */
    public void setId(int id) {
        // Setting a non-zero Id before insert makes Room use that value, and an id already in the
        // table then conflicts with the existing row.
        Id = id;
    }

    /**
     * Gets the surah id.
     *
     * @return the surah id
     */
    public String getSurah_Id() {
        // Every id except Id is a String, so Room stores it as TEXT and orders it as text, with
        // "10" before "9".
        return Surah_Id;
    }

    /**
     * Sets the surah id.
     *
     * @param surah_Id the new surah id
     */
    public void setSurah_Id(String surah_Id) {
        Surah_Id = surah_Id;
    }

    /**
     * Gets the ayah id.
     *
     * @return the ayah id
     */
    public String getAyah_Id() {
        return Ayah_Id;
    }

    /**
     * Sets the ayah id.
     *
     * @param ayah_Id the new ayah id
     */
    public void setAyah_Id(String ayah_Id) {
        Ayah_Id = ayah_Id;
    }

    /**
     * Gets the word id.
     *
     * @return the word id
     */
    public String getWord_Id() {
        return Word_Id;
    }

    /**
     * Sets the word id.
     *
     * @param word_Id the new word id
     */
    public void setWord_Id(String word_Id) {
        Word_Id = word_Id;
    }

    /**
     * Gets the user id.
     *
     * @return the user id
     */
    public String getUser_Id() {
        return user_Id;
    }

    /**
     * Sets the user id.
     *
     * @param user_Id the new user id
     */
    public void setUser_Id(String user_Id) {
        this.user_Id = user_Id;
    }

}
