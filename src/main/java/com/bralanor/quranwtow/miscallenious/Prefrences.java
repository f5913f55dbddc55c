/*
 * Thin typed wrappers over SharedPreferences. Each method opens the preference file named by key
 * in private mode and reads or writes the entry named subkey. The overloads differ by the type of
 * the default or the value, so the argument's type picks getString, getInt, getBoolean or getFloat
 * and the matching put. Writes use apply, which updates memory at once and saves to disk in the
 * background. The preferences field only keeps the file opened by the latest call.
 */
package com.bralanor.quranwtow.miscallenious;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefrences {
    public SharedPreferences preferences;


    public String get_Prefrences(Context context, String key, String subkey, String defaultValue) {
        preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // Returns defaultValue when subkey is absent; an entry stored under another type makes the
        // getter throw ClassCastException.
        return preferences.getString(subkey, defaultValue);
    }
    public void set_Prefrences(Context context, String key, String subkey, String value) {
        preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(subkey, value);
        editor.apply();
    }

    /**
     * An int literal default such as 0 selects this overload, which returns the stored int.
     */
    public int get_Prefrences(Context context, String key, String subkey, int  defaultValue) {
        preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return preferences.getInt(subkey, defaultValue);
    }
    public boolean get_Prefrences(Context context, String key, String subkey, boolean defaultValue) {
        preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return preferences.getBoolean(subkey, defaultValue);
    }
    public void set_Prefrences(Context context, String key, String subkey, boolean value) {
        preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(subkey, value);
        editor.apply();
    }

    public float get_Prefrences(Context context, String key, String subkey, float defaultValue) {
        preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return preferences.getFloat(subkey, defaultValue);
    }
    public void set_Prefrences(Context context, String key, String subkey, int value) {
        preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(subkey, value);
        editor.apply();
    }
    public void set_Prefrences(Context context, String key, String subkey, float value) {
        preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(subkey, value);
        editor.apply();
    }

}
