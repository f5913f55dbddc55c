package com.bralanor.quranwtow.models;

/**
 * The Class ParahModel.
 */
public class ParahModel {
    /**
     * The parah number.
     */
    public String parahNumber;

    /**
     * The name english.
     */
    public String nameEnglish;

    /**
     * The parah.
     */
    public String parah;

    /**
     * The ayah count.
     */
    public String ayahCount;

    /**
     * The completed words.
     */
    public int completedWords;

    /**
     * The total words.
     */
    public int totalWords;


    /**
     * Instantiates a new parah model.
     */
    public ParahModel() {
    }

    /**
     * Gets the parah number.
     *
     * @return the parah number
     */
    public String getParahNumber() {
        // parahNumber, parah and ayahCount are strings and stay null until set; only the two word
        // counts are numeric.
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
     * Gets the name english.
     *
     * @return the name english
     */
    public String getNameEnglish() {
        return nameEnglish;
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
     * Gets the parah.
     *
     * @return the parah
     */
    public String getParah() {
        return parah;
    }

    /**
     * Sets the parah.
     *
     * @param parah the new parah
     */
    public void setParah(String parah) {
        this.parah = parah;
    }

    /**
     * Gets the ayah count.
     *
     * @return the ayah count
     */
    public String getAyahCount() {
        return ayahCount;
    }

    /**
     * Sets the ayah count.
     *
     * @param ayahCount the new ayah count
     */
    public void setAyahCount(String ayahCount) {
        this.ayahCount = ayahCount;
    }

    /**
     * Gets the completed words.
     *
     * @return the completed words
     */
    public int getCompletedWords() {
        // completedWords and totalWords are ints that start at 0. A completion ratio must check
        // totalWords for 0 and cast before dividing, because 30 / 120 in int arithmetic is 0.
        return completedWords;
    }

    /**
     * Sets the completed words.
     *
     * @param completedWords the new completed words
     */
    public void setCompletedWords(int completedWords) {
        this.completedWords = completedWords;
    }

    /**
     * Gets the total words.
     *
     * @return the total words
     */
    public int getTotalWords() {
        return totalWords;
    }

    /**
     * Sets the total words.
     *
     * @param totalWords the new total words
     */
    public void setTotalWords(int totalWords) {
        this.totalWords = totalWords;
    }
}
