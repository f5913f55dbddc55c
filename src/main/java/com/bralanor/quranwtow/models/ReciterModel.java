/*
 * Describes an audio reciter by name, base URL and default flag, and round-trips it through JSON
 * with Gson. defaultReciter builds a preset and returns its JSON, fromJson reads such JSON back,
 * and toString emits the same form.
 */
package com.bralanor.quranwtow.models;

import androidx.annotation.NonNull;

import com.bralanor.quranwtow.AppController;
import com.bralanor.quranwtow.R;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ReciterModel {

    @SerializedName("name")
    public String name;

    @SerializedName("base_url")
    public String base_url;

    @SerializedName("is_default")
    public boolean is_default;


    /**
     * Returns a JSON string rather than a model, so callers pass it to fromJson. It reads the URL
     * through AppController.instance, which must already be set.
     */
    public static String defaultReciter() {
        ReciterModel reciterModel = new ReciterModel();
        reciterModel.setIs_default(false);
        reciterModel.setName("Mishary Rashid Alafasy");
        reciterModel.setBase_url(AppController.instance.getString(R.string.ARABIC_WORD_AUDIO_LINK));
        return new Gson().toJson(reciterModel);
    }

    /**
     * A null json yields null, and malformed text makes Gson throw JsonSyntaxException.
     */
    public static ReciterModel fromJson(String json) {
        return new Gson().fromJson(json, ReciterModel.class);
    }

    public String getName() {
        return name;
    }

    public String getBase_url() {
        return base_url;
    }

    public boolean isIs_default() {
        return is_default;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    /**
     * Logging or string concatenation therefore produces the same JSON that fromJson accepts.
     */
    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
