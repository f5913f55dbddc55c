/*
 * Represents a single word entry: its Arabic text, identifiers tying it to a surah, ayah and
 * parah, and several per-language translation strings, all stored as Strings behind plain
 * accessors. Ids and the parah number are text, not numbers, so comparing them as strings orders
 * "10" before "2" unless callers parse them first. Nothing is derived here. The generic
 * translation field is independent of the per-language fields and is not filled from them.
 */
package com.bralanor.quranwtow.models;

public class WordModel {
    /**
     * Three fields start with a capital letter, and their setters assign them without this; that
     * works because each parameter differs from its field only in case.
     */
    public String Ayah_Id;
    public String Surah_Id;
    public String Word_Id;
    public String id;
    public String parahNumber;
    public String tranlate_Bangla;
    public String tranlate_English;
    public String tranlate_Indonesian;
    public String tranlate_Urdu;
    /**
     * translate_Hindi is spelled differently from the tranlate_ fields, and each accessor name
     * follows its own field's spelling exactly.
     */
    public String translate_Hindi;
    public String translation;
    public String word_Name_Arabic;

    public WordModel() {
    }

    public void setAyah_Id(String ayah_Id) {
        Ayah_Id = ayah_Id;
    }

    public void setSurah_Id(String surah_Id) {
        Surah_Id = surah_Id;
    }

    public void setWord_Id(String word_Id) {
        Word_Id = word_Id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParahNumber(String parahNumber) {
        this.parahNumber = parahNumber;
    }

    public void setTranlate_Bangla(String tranlate_Bangla) {
        this.tranlate_Bangla = tranlate_Bangla;
    }

    public void setTranlate_English(String tranlate_English) {
        this.tranlate_English = tranlate_English;
    }

    public void setTranlate_Indonesian(String tranlate_Indonesian) {
        this.tranlate_Indonesian = tranlate_Indonesian;
    }

    public void setTranlate_Urdu(String tranlate_Urdu) {
        this.tranlate_Urdu = tranlate_Urdu;
    }

    public void setTranslate_Hindi(String translate_Hindi) {
        this.translate_Hindi = translate_Hindi;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setWord_Name_Arabic(String word_Name_Arabic) {
        this.word_Name_Arabic = word_Name_Arabic;
    }

    public String getAyah_Id() {
        return Ayah_Id;
    }

    public String getSurah_Id() {
        return Surah_Id;
    }

    public String getWord_Id() {
        return Word_Id;
    }

    public String getId() {
        return id;
    }

    public String getParahNumber() {
        return parahNumber;
    }

    public String getTranlate_Bangla() {
        return tranlate_Bangla;
    }

    public String getTranlate_English() {
        return tranlate_English;
    }

    public String getTranlate_Indonesian() {
        return tranlate_Indonesian;
    }

    public String getTranlate_Urdu() {
        return tranlate_Urdu;
    }

    public String getTranslate_Hindi() {
        return translate_Hindi;
    }

    public String getTranslation() {
        return translation;
    }

    public String getWord_Name_Arabic() {
        return word_Name_Arabic;
    }
}
