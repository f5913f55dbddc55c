/*
 * Groups a user's display preferences and practice progress in one mutable holder. It keeps font
 * names, integer font sizes, colour strings and String-valued switches for the Arabic,
 * translation, tafseer and W2W sections, plus practice settings and parah progress counters. Each
 * getter returns its field and each setter assigns it, with no range checks or defaults, so
 * whatever a caller stores is what the next reader gets. Fields are public, so writes can skip the
 * setters.
 */
package com.bralanor.quranwtow.models;

public class UserPrefModel {
    /**
     * Arabic text settings are a font name, a size and a colour; the colour is a String, so its
     * format is whatever the writing code chooses.
     */
    public String arabicFont;
    public int fontSizeArabic;
    public String arabicAyahColor;

    /**
     * The switch is a String rather than a boolean, so readers must compare it with the same text
     * the writer stored; null means it was never set.
     */
    public int fontSizeTranslation;
    public String translationColor;
    public String translationSwitch;

    /**
     * Tafseer settings have the same shape as the translation group: an integer size, a String
     * colour and a String switch.
     */
    public String urduFont;
    public int fontSizeTafseer;
    public String tafseerColor;
    public String tafseerSwitch;

    /**
     * The W2W group keeps two separate sizes, for the Arabic and the translation text, so changing
     * one leaves the other untouched.
     */
    public int fontSizeW2WArabic;
    public int fontSizeW2WTranslation;
    public String W2WColor;
    public String w2wSwitch;
    public String ayahSwitch;
    /**
     * These ints read 0 when never set, so a reader cannot tell an unset size or parah number from
     * a stored zero.
     */
    public int practiceDefaultWords;
    public String vocabColor;
    public int practice_arabic_font_size;
    public int practice_translation_font_size;
    public int parahNo;
    public int parahWordsProgress;
    public int parahVocabsProgress;


    public UserPrefModel(){};

    public String getArabicFont() {
        return arabicFont;
    }

    public int getFontSizeArabic() {
        return fontSizeArabic;
    }

    public String getArabicAyahColor() {
        return arabicAyahColor;
    }

    public int getFontSizeTranslation() {
        return fontSizeTranslation;
    }

    public String getTranslationColor() {
        return translationColor;
    }

    public String getTranslationSwitch() {
        return translationSwitch;
    }

    public String getUrduFont() {
        return urduFont;
    }

    public int getFontSizeTafseer() {
        return fontSizeTafseer;
    }

    public String getTafseerColor() {
        return tafseerColor;
    }

    public String getTafseerSwitch() {
        return tafseerSwitch;
    }

    public int getFontSizeW2WArabic() {
        return fontSizeW2WArabic;
    }

    public int getFontSizeW2WTranslation() {
        return fontSizeW2WTranslation;
    }

    /**
     * Accessors for W2WColor keep the capitalised spelling, while the switch accessors are
     * getW2wSwitch and setW2wSwitch; code matching by accessor name sees those exact spellings.
     */
    public String getW2WColor() {
        return W2WColor;
    }

    public String getW2wSwitch() {
        return w2wSwitch;
    }

    public String getAyahSwitch() {
        return ayahSwitch;
    }

    public int getPracticeDefaultWords() {
        return practiceDefaultWords;
    }

    public String getVocabColor() {
        return vocabColor;
    }

    public int getPractice_arabic_font_size() {
        return practice_arabic_font_size;
    }

    public int getPractice_translation_font_size() {
        return practice_translation_font_size;
    }


    public int getParahNo() {
        return parahNo;
    }

    public int getParahWordsProgress() {
        return parahWordsProgress;
    }

    public int getParahVocabsProgress() {
        return parahVocabsProgress;
    }

    public void setArabicFont(String arabicFont) {
        this.arabicFont = arabicFont;
    }

    public void setFontSizeArabic(int fontSizeArabic) {
        this.fontSizeArabic = fontSizeArabic;
    }

    public void setArabicAyahColor(String arabicAyahColor) {
        this.arabicAyahColor = arabicAyahColor;
    }

    public void setFontSizeTranslation(int fontSizeTranslation) {
        this.fontSizeTranslation = fontSizeTranslation;
    }

    public void setTranslationColor(String translationColor) {
        this.translationColor = translationColor;
    }

    public void setTranslationSwitch(String translationSwitch) {
        this.translationSwitch = translationSwitch;
    }

    public void setUrduFont(String urduFont) {
        this.urduFont = urduFont;
    }

    public void setFontSizeTafseer(int fontSizeTafseer) {
        this.fontSizeTafseer = fontSizeTafseer;
    }

    public void setTafseerColor(String tafseerColor) {
        this.tafseerColor = tafseerColor;
    }

    public void setTafseerSwitch(String tafseerSwitch) {
        this.tafseerSwitch = tafseerSwitch;
    }

    public void setFontSizeW2WArabic(int fontSizeW2WArabic) {
        this.fontSizeW2WArabic = fontSizeW2WArabic;
    }

    public void setFontSizeW2WTranslation(int fontSizeW2WTranslation) {
        this.fontSizeW2WTranslation = fontSizeW2WTranslation;
    }

    public void setW2WColor(String w2WColor) {
        // No this qualifier is needed because the parameter w2WColor differs from the field
        // W2WColor only in case, and Java names are case-sensitive.
        W2WColor = w2WColor;
    }

    public void setW2wSwitch(String w2wSwitch) {
        this.w2wSwitch = w2wSwitch;
    }

    public void setAyahSwitch(String ayahSwitch) {
        this.ayahSwitch = ayahSwitch;
    }

    public void setPracticeDefaultWords(int practiceDefaultWords) {
        this.practiceDefaultWords = practiceDefaultWords;
    }

    public void setVocabColor(String vocabColor) {
        this.vocabColor = vocabColor;
    }

    public void setPractice_arabic_font_size(int practice_arabic_font_size) {
        this.practice_arabic_font_size = practice_arabic_font_size;
    }

    public void setPractice_translation_font_size(int practice_translation_font_size) {
        this.practice_translation_font_size = practice_translation_font_size;
    }

    public void setParahNo(int parahNo) {
        this.parahNo = parahNo;
    }

    public void setParahWordsProgress(int parahWordsProgress) {
        this.parahWordsProgress = parahWordsProgress;
    }

    public void setParahVocabsProgress(int parahVocabsProgress) {
        this.parahVocabsProgress = parahVocabsProgress;
    }
}
