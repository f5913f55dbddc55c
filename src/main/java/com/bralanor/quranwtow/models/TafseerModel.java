package com.bralanor.quranwtow.models;

/**
 * The Class TafseerModel.
 */
public class TafseerModel {
    /**
     * The id.
     */
    public String id;

    /**
     * The parah num.
     */
    public String parahNum;

    /**
     * The surah id.
     */
    public String surahId;

    /**
     * The ayah no.
     */
    public String ayah_No;

    /**
     * The english tafseer.
     */
    public String english_Tafseer;

    /**
     * The urdu ahsan.
     */
    public String urdu_Ahsan;

    /**
     * The bangla tafseer.
     */
    public String bangla_Tafseer;

    /**
     * The indonesian tafseer.
     */
    public String indonesian_Tafseer;

    /**
     * Gets the id.
     *
     * @return the id
     */
    public String getId() {
        // This is a plain holder, not a Room entity. Every id and number is a String and stays
        // null until set.
        return id;
    }

    /**
     * Sets the id.
     *
     * @param id the new id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Gets the parah num.
     *
     * @return the parah num
     */
    public String getParahNum() {
        // This field is parahNum here, parahNumber in ParahModel and FavWordModel, and parahNo in
        // ReviewWordsModel; values must be mapped between those names by hand.
        return parahNum;
    }

    /**
     * Sets the parah num.
     *
     * @param parahNum the new parah num
     */
    public void setParahNum(String parahNum) {
        this.parahNum = parahNum;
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

    /**
     * Gets the english tafseer.
     *
     * @return the english tafseer
     */
    public String getEnglish_Tafseer() {
        // Each language's tafseer text has its own field. Code that picks one by language must
        // handle null for any language that was not loaded.
        return english_Tafseer;
    }

    /**
     * Sets the english tafseer.
     *
     * @param english_Tafseer the new english tafseer
     */
    public void setEnglish_Tafseer(String english_Tafseer) {
        this.english_Tafseer = english_Tafseer;
    }

    /**
     * Gets the urdu ahsan.
     *
     * @return the urdu ahsan
     */
    public String getUrdu_Ahsan() {
        // The Urdu field is urdu_Ahsan, so code that reads fields by name must use that name as
        // written.
        return urdu_Ahsan;
    }

    /**
     * Sets the urdu ahsan.
     *
     * @param urdu_Ahsan the new urdu ahsan
     */
    public void setUrdu_Ahsan(String urdu_Ahsan) {
        this.urdu_Ahsan = urdu_Ahsan;
    }

    /**
     * Gets the bangla tafseer.
     *
     * @return the bangla tafseer
     */
    public String getBangla_Tafseer() {
        return bangla_Tafseer;
    }

    /**
     * Sets the bangla tafseer.
     *
     * @param bangla_Tafseer the new bangla tafseer
     */
    public void setBangla_Tafseer(String bangla_Tafseer) {
        this.bangla_Tafseer = bangla_Tafseer;
    }

    /**
     * Gets the indonesian tafseer.
     *
     * @return the indonesian tafseer
     */
    public String getIndonesian_Tafseer() {
        return indonesian_Tafseer;
    }

    /**
     * Sets the indonesian tafseer.
     *
     * @param indonesian_Tafseer the new indonesian tafseer
     */
    public void setIndonesian_Tafseer(String indonesian_Tafseer) {
        this.indonesian_Tafseer = indonesian_Tafseer;
    }
}
