package com.bralanor.quranwtow.models;

/**
 * The Class FavWordModel.
 */
public class FavWordModel {

    /**
     * The parah number.
     */
    public String parahNumber;

    /**
     * The word id.
     */
    public String word_Id;

    /**
     * The surah id.
     */
    public String suray_Id;

    /**
     * The ayah id.
     */
    public String ayah_Id;

    /**
     * The word name arabic.
     */
    public String word_Name_Arabic;

    /**
     * The count.
     */
    public String count;

    /**
     * The word translateEnglish.
     */
    public String word_translate_English;
    /**
     * There is one translation field per language. Each stays null until its setter runs, so code
     * that picks a field by language must handle null.
     */
    public String word_translate_Urdu;
    public String word_translate_Bangla;
    public String word_translate_Indonesian;
    public String word_translate_hindi_farooq;

    /**
     * Instantiates a new fav word model.
     */
    public FavWordModel() {
    }

    /**
     * Gets the word translate hindi farooq.
     *
     * @return the word translate hindi farooq
     */
    public String getWord_translate_hindi_farooq() {
        // The ids, the parah number and the count are all strings. Compare them as numbers only
        // after parsing them, since "10" sorts before "9" as text.
        return word_translate_hindi_farooq;
    }

    /**
     * Sets the word translate hindi farooq.
     *
     * @param word_translate_hindi_farooq the new word translate hindi farooq
     */
    public void setWord_translate_hindi_farooq(String word_translate_hindi_farooq) {
        // Setters store the value as given, with no trimming and no null check.
        this.word_translate_hindi_farooq = word_translate_hindi_farooq;
    }

    /**
     * Gets the word translate english.
     *
     * @return the word translate english
     */
    public String getWord_translate_English() {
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

    /**
     * Gets the word translate urdu.
     *
     * @return the word translate urdu
     */
    public String getWord_translate_Urdu() {
        return word_translate_Urdu;
    }

    /**
     * Sets the word translate urdu.
     *
     * @param word_translate_Urdu the new word translate urdu
     */
    public void setWord_translate_Urdu(String word_translate_Urdu) {
        this.word_translate_Urdu = word_translate_Urdu;
    }

    /**
     * Gets the word translate bangla.
     *
     * @return the word translate bangla
     */
    public String getWord_translate_Bangla() {
        return word_translate_Bangla;
    }

    /**
     * Sets the word translate bangla.
     *
     * @param word_translate_Bangla the new word translate bangla
     */
    public void setWord_translate_Bangla(String word_translate_Bangla) {
        this.word_translate_Bangla = word_translate_Bangla;
    }

    /**
     * Gets the word translate indonesian.
     *
     * @return the word translate indonesian
     */
    public String getWord_translate_Indonesian() {
        return word_translate_Indonesian;
    }

    /**
     * Sets the word translate indonesian.
     *
     * @param word_translate_Indonesian the new word translate indonesian
     */
    public void setWord_translate_Indonesian(String word_translate_Indonesian) {
        this.word_translate_Indonesian = word_translate_Indonesian;
    }

    /**
     * Gets the count.
     *
     * @return the count
     */
    public String getCount() {
        // count is a String, so arithmetic on it needs Integer.parseInt first. That call throws
        // NumberFormatException on null or non-numeric text.
        return count;
    }

    /**
     * Gets the parah number.
     *
     * @return the parah number
     */
    public String getParahNumber() {
        return parahNumber;
    }

    /**
     * Sets the parah number.
     *
     * @param parahNumber the new parah number
     */
    public void setParahNumber(String parahNumber) {
        this.parahNumber = parahNumber;
    }

    /**
     * Sets the count.
     *
     * @param count the new count
     */
    public void setCount(String count) {
        this.count = count;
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
     * Gets the suray id.
     *
     * @return the suray id
     */
    public String getSuray_Id() {
        // The surah id is spelled suray_Id here and in RoomWordsModel; keep that spelling wherever
        // field names are matched.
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
     * Gets the word id.
     *
     * @return the word id
     */
    public String getWord_Id() {
        return word_Id;
    }

    /**
     * Sets the word id.
     *
     * @param word_Id the new word id
     */
    public void setWord_Id(String word_Id) {
        this.word_Id = word_Id;
    }

}
