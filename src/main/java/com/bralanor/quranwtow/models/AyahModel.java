package com.bralanor.quranwtow.models;

import java.util.List;

/**
 * The Class AyahModel.
 */
public class AyahModel {

    /**
     * The pages no.
     */
    public String pageNo;

    /**
     * The surah id.
     */
    public String surahId;

    /**
     * The ayah no.
     */
    public String ayah_No;

    /**
     * The arabic word name.
     */
    public String arabic_Word_Name;

    /**
     * The ayah translation.
     */
    public String AyahTranslation;

    /**
     * The tafseer translation.
     */
    public String tafseerTranslation;

    /**
     * The ayah in list.
     */
    public List<WordModel> words;

    /**
     * The list of string version of Ayahs.
     */
    public List<String> ayahs;

    /**
     * Instantiates a new ayah model.
     */
    public AyahModel() {
    }

    /**
     * Gets the arabic word name.
     *
     * @return the arabic word name
     */
    public String getArabic_Word_Name() {
        // This is a plain holder whose fields are public and also have accessors; any field left
        // unset stays null. pageNo, surahId and ayah_No are kept as strings, so they compare as
        // text: "10" sorts before "9".
        return arabic_Word_Name;
    }

    /**
     * Gets the ayah translation.
     *
     * @return the ayah translation
     */
    public String getAyahTranslation() {
        // The field is named AyahTranslation with a capital letter. Anything that reads fields by
        // name, such as reflection-based mapping, sees that name, not ayahTranslation.
        return AyahTranslation;
    }

    /**
     * Gets the tafseer translation.
     *
     * @return the tafseer translation
     */
    public String getTafseerTranslation() {
        return tafseerTranslation;
    }

    /**
     * Gets the words.
     *
     * @return the words
     */
    public List<WordModel> getWords() {
        // This returns the stored list itself, so changes made through it show up in this model.
        return words;
    }

    /**
     * Gets the ayahs.
     *
     * @return the ayahs
     */
    public List<String> getAyahs() {
        return ayahs;
    }

    /**
     * Sets the ayahs.
     *
     * @param ayahs the new ayahs
     */
    public void setAyahs(List<String> ayahs) {
        // The caller's list is stored by reference with no copy, so later changes to that list are
        // visible here.
        this.ayahs = ayahs;
    }

    /**
     * Sets the arabic word name.
     *
     * @param arabic_Word_Name the new arabic word name
     */
    public void setArabic_Word_Name(String arabic_Word_Name) {
        this.arabic_Word_Name = arabic_Word_Name;
    }

    /**
     * Sets the ayah translation.
     *
     * @param ayahTranslation the new ayah translation
     */
    public void setAyahTranslation(String ayahTranslation) {
        AyahTranslation = ayahTranslation;
    }

    /**
     * Sets the tafseer translation.
     *
     * @param tafseerTranslation the new tafseer translation
     */
    public void setTafseerTranslation(String tafseerTranslation) {
        this.tafseerTranslation = tafseerTranslation;
    }

    /**
     * Sets the words.
     *
     * @param words the new words
     */
    public void setWords(List<WordModel> words) {
        // The given list is kept by reference, the same as in setAyahs.
        this.words = words;
    }

    /**
     * Gets the pages the no.
     *
     * @return the pages the no
     */
    public String getPageNo() {
        return pageNo;
    }

    /**
     * Sets the page no.
     *
     * @param pageNo the new page no
     */
    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Gets the surah id.
     *
     * @return the surah id
     */
    public String getSurahId() {
        return surahId;
    }

    /**
     * Sets the surah id.
     *
     * @param surahId the new surah id
     */
    public void setSurahId(String surahId) {
        this.surahId = surahId;
    }

    /**
     * Gets the ayah no.
     *
     * @return the ayah no
     */
    public String getAyah_No() {
        return ayah_No;
    }

    /**
     * Sets the ayah no.
     *
     * @param ayah_No the new ayah no
     */
    public void setAyah_No(String ayah_No) {
        this.ayah_No = ayah_No;
    }
}
