package com.bralanor.quranwtow.models;

/**
 * The Class LanguageModel.
 */
public class LanguageModel {

    /**
     * The language name.
     */
    public String language_Name;

    /**
     * Gets the language name.
     *
     * @return the language name
     */
    public String getLanguage_Name() {
        // This holds only a name, and language_Name is null until it is set.
        return language_Name;
    }

    /**
     * Sets the language name.
     *
     * @param language_Name the new language name
     */
    public void setLanguage_Name(String language_Name) {
        this.language_Name = language_Name;
    }
}
