/*
 * Holds one set of translation texts, with one public String per language or variant, each read
 * and written through a getter and setter that only return or assign the field. The constructor
 * sets nothing, so every text stays null until its setter or a direct field write fills it.
 * Callers reading a getter must allow for null when that variant was never supplied.
 */
package com.bralanor.quranwtow.models;

public class TranslationModel {
    /**
     * Fields are public as well as exposed through accessors, so code can bypass the setters
     * entirely; the accessors add no checks either way.
     */
    public String translate_Bangla;
    public String translate_English;
    public String translate_Hindi_Farooq;
    public String translate_Indonesian;
    public String translate_Urdu;
    public String translate_Urdu_Kelani;
    public String translate_Urdu_Makkah;

    public TranslationModel() {
    }

    public void setTranslate_Bangla(String translate_Bangla) {
        this.translate_Bangla = translate_Bangla;
    }

    public void setTranslate_English(String translate_English) {
        this.translate_English = translate_English;
    }

    public void setTranslate_Hindi_Farooq(String translate_Hindi_Farooq) {
        this.translate_Hindi_Farooq = translate_Hindi_Farooq;
    }

    public void setTranslate_Indonesian(String translate_Indonesian) {
        this.translate_Indonesian = translate_Indonesian;
    }

    public void setTranslate_Urdu(String translate_Urdu) {
        this.translate_Urdu = translate_Urdu;
    }

    public void setTranslate_Urdu_Kelani(String translate_Urdu_Kelani) {
        this.translate_Urdu_Kelani = translate_Urdu_Kelani;
    }

    public void setTranslate_Urdu_Makkah(String translate_Urdu_Makkah) {
        this.translate_Urdu_Makkah = translate_Urdu_Makkah;
    }

    public String getTranslate_Bangla() {
        return translate_Bangla;
    }

    public String getTranslate_English() {
        return translate_English;
    }

    public String getTranslate_Hindi_Farooq() {
        return translate_Hindi_Farooq;
    }

    public String getTranslate_Indonesian() {
        return translate_Indonesian;
    }

    public String getTranslate_Urdu() {
        return translate_Urdu;
    }

    public String getTranslate_Urdu_Kelani() {
        return translate_Urdu_Kelani;
    }

    public String getTranslate_Urdu_Makkah() {
        return translate_Urdu_Makkah;
    }
}
