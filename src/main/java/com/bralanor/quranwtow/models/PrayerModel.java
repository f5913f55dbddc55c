/*
 * Serves two roles: a plain name and time pair filled through setters, and a Gson target for a
 * response whose "data" object nests "timings" with five prayer time strings.
 */
package com.bralanor.quranwtow.models;

import com.google.gson.annotations.SerializedName;

public class PrayerModel {

    public String prayerName, prayerTime;

    /**
     * Gson leaves a field null when its key is missing, so getData or getTimings can return null.
     */
    @SerializedName("data")
    public Data data;
    @SerializedName("status")
    public String status;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public class Data {
        @SerializedName("timings")
        public Timings timings;

        public Timings getTimings() {
            return timings;
        }
    }

    public class Timings {
        /**
         * JSON keys are capitalized while the fields are lowercase, and the annotations bridge the
         * two. Gson ignores any other keys inside "timings".
         */
        @SerializedName("Fajr")
        public String fajr;
        @SerializedName("Dhuhr")
        public String dhuhr;
        @SerializedName("Asr")
        public String asr;
        @SerializedName("Maghrib")
        public String maghrib;
        @SerializedName("Isha")
        public String isha;

        public String getFajr() {
            return fajr;
        }

        public String getDhuhr() {
            return dhuhr;
        }

        public String getAsr() {
            return asr;
        }

        public String getMaghrib() {
            return maghrib;
        }

        public String getIsha() {
            return isha;
        }
    }

    public void setPrayerName(String prayerName) {
        this.prayerName = prayerName;
    }

    public String getPrayerName() {
        return prayerName;
    }

    public String getPrayerTime() {
        return prayerTime;
    }

    public void setPrayerTime(String prayerTime) {
        this.prayerTime = prayerTime;
    }
}
