package com.bralanor.quranwtow.models;

/**
 * The Class PracticeWrongWordsModel.
 */
public class PracticeWrongWordsModel {

    /**
     * The word name arabic.
     */
    public String word_Name_Arabic;

    /**
     * The count wrong words repeating.
     */
    public String countWrongWordsRepeating;

    /**
     * Instantiates a new practice wrong words model.
     */
    public PracticeWrongWordsModel() {
    }

    /**
     * Gets the word name arabic.
     *
     * @return the word name arabic
     */
    public String getWord_Name_Arabic() {
        // This is a plain holder with public fields and accessors.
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
     * Gets the count wrong words repeating.
     *
     * @return the count wrong words repeating
     */
    public String getCountWrongWordsRepeating() {
        // The repeat count is kept as a String, not a number. Parse it before comparing or adding,
        // and expect null before it is set.
        return countWrongWordsRepeating;
    }

    /**
     * Sets the count wrong words repeating.
     *
     * @param countWrongWordsRepeating the new count wrong words repeating
     */
    public void setCountWrongWordsRepeating(String countWrongWordsRepeating) {
        this.countWrongWordsRepeating = countWrongWordsRepeating;
    }
}
