package com.bralanor.quranwtow.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * The Class SurahWordModel.
 */
@Entity(tableName = "last_read_surah_list")
public class SurahWordModel implements Serializable {

    /**
     * The primary key.
     */
    @PrimaryKey(autoGenerate = true)
    public int primaryKey;

    /**
     * The id.
     */
    public String id;

    /**
     * The name arabic.
     */
    public String nameArabic;

    /**
     * The name english.
     */
    @ColumnInfo(name = "nameEnglish")
    public String nameEnglish;

    /**
     * The name meaning.
     */
    public String nameMeaning;

    /**
     * The surah number.
     */
    @ColumnInfo(name = "surahNumber")
    public String surahNumber;

    /**
     * The ayah count.
     */
    @ColumnInfo(name = "ayahCount")
    public String ayahCount;

    /**
     * The type.
     */
    public String type;

    /**
     * The start ayah number.
     */
    public String startAyahNumber;

    /**
     * The revelation order.
     */
    public String revelationOrder;

    /**
     * The ruku count.
     */
    public String rukuCount;

    /**
     * Instantiates a new surah word model.
     */
    public SurahWordModel() {
        // This is a Room entity for last_read_surah_list and is also Serializable. It declares no
        // serialVersionUID, so changing fields changes the computed one and breaks reading older
        // serialized copies.
        super();
    }

    /**
     * Gets the primary key.
     *
     * @return the primary key
     */
    public int getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Sets the primary key.
     *
     * @param primaryKey the new primary key
     */
    public void setPrimaryKey(int primaryKey) {
        this.primaryKey = primaryKey;
    }


    /**
     * Gets the id.
     *
     * @return the id
     */
    public String getId() {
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
     * Gets the name arabic.
     *
     * @return the name arabic
     */
    public String getNameArabic() {
        return nameArabic;
    }

    /**
     * Sets the name arabic.
     *
     * @param nameArabic the new name arabic
     */
    public void setNameArabic(String nameArabic) {
        this.nameArabic = nameArabic;
    }

    /**
     * Gets the name english.
     *
     * @return the name english
     */
    public String getNameEnglish() {
        // Only nameEnglish, surahNumber and ayahCount set @ColumnInfo, each with a name equal to
        // its field. Every other column is named after its field too, so renaming any field
        // changes the table.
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
     * Gets the name meaning.
     *
     * @return the name meaning
     */
    public String getNameMeaning() {
        return nameMeaning;
    }

    /**
     * Sets the name meaning.
     *
     * @param nameMeaning the new name meaning
     */
    public void setNameMeaning(String nameMeaning) {
        this.nameMeaning = nameMeaning;
    }

    /**
     * Gets the surah number.
     *
     * @return the surah number
     */
    public String getSurahNumber() {
        // surahNumber, ayahCount, startAyahNumber, revelationOrder and rukuCount are strings, so
        // they are stored as TEXT and ordered as text.
        return surahNumber;
    }

    /**
     * Sets the surah number.
     *
     * @param surahNumber the new surah number
     */
    public void setSurahNumber(String surahNumber) {
        this.surahNumber = surahNumber;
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
     * Gets the type.
     *
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the type.
     *
     * @param type the new type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Gets the start ayah number.
     *
     * @return the start ayah number
     */
    public String getStartAyahNumber() {
        return startAyahNumber;
    }

    /**
     * Sets the start ayah number.
     *
     * @param startAyahNumber the new start ayah number
     */
    public void setStartAyahNumber(String startAyahNumber) {
        this.startAyahNumber = startAyahNumber;
    }

    /**
     * Gets the revelation order.
     *
     * @return the revelation order
     */
    public String getRevelationOrder() {
        return revelationOrder;
    }

    /**
     * Sets the revelation order.
     *
     * @param revelationOrder the new revelation order
     */
    public void setRevelationOrder(String revelationOrder) {
        this.revelationOrder = revelationOrder;
    }

    /**
     * Gets the ruku count.
     *
     * @return the ruku count
     */
    public String getRukuCount() {
        return rukuCount;
    }

    /**
     * Sets the ruku count.
     *
     * @param rukuCount the new ruku count
     */
    public void setRukuCount(String rukuCount) {
        this.rukuCount = rukuCount;
    }

}
