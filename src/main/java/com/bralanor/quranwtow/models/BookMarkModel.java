package com.bralanor.quranwtow.models;

import java.io.Serializable;

/**
 * The Class BookMarkModel.
 */
public class BookMarkModel implements Serializable {

    /**
     * The surah id.
     */
    public String surahId;

    /**
     * The ayah id.
     */
    public String AyahId;

    /**
     * The name english.
     */
    public String nameEnglish;

    /**
     * The bookmarkpos.
     */
    public String bookmarkpos;

    /**
     * The ayah arabic.
     */
    public String ayahArabic;

    /**
     * Instantiates a new book mark model.
     */
    public BookMarkModel() {
        // The class is Serializable but declares no serialVersionUID, so the default one is
        // computed from the class shape. Adding, removing or renaming fields therefore makes
        // earlier serialized instances unreadable. Every field is a String, which keeps the whole
        // object serializable, and any new field must be serializable too.
        super();
    }

    /**
     * Gets the ayah arabic.
     *
     * @return the ayah arabic
     */
    public String getAyahArabic() {
        return ayahArabic;
    }

    /**
     * Gets the ayah id.
     *
     * @return the ayah id
     */
    public String getAyahId() {
        return AyahId;
    }

    /**
     * Gets the bookmarkpos.
     *
     * @return the bookmarkpos
     */
    public String getBookmarkpos() {
        return bookmarkpos;
    }

    /**
     * Gets the name english.
     *
     * @return the name english
     */
    public String getNameEnglish() {
        return nameEnglish;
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
     * Sets the ayah arabic.
     *
     * @param ayahArabic the new ayah arabic
     */
    public void setAyahArabic(String ayahArabic) {
        this.ayahArabic = ayahArabic;
    }

    /**
     * Sets the ayah id.
     *
     * @param ayahId the new ayah id
     */
    public void setAyahId(String ayahId) {
        // This writes the capitalized field AyahId; the parameter name differs from it only in
        // case.
        AyahId = ayahId;
    }

    /**
     * Sets the bookmarkpos.
     *
     * @param bookmarkpos the new bookmarkpos
     */
    public void setBookmarkpos(String bookmarkpos) {
        this.bookmarkpos = bookmarkpos;
    }

    /**
     * Sets the name english.
     *
     * @param nameEnglish the new name english
     */
    public void setNameEnglish(String nameEnglish) {
        this.nameEnglish = nameEnglish;
    }

    /**
     * Sets the surah id.
     *
     * @param surahId the new surah id
     */
    public void setSurahId(String surahId) {
        this.surahId = surahId;
    }

}
