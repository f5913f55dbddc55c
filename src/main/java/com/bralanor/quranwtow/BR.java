/*
 * Gives integer ids to bindable names; DataBinderMapperImpl maps them back.
 */
package com.bralanor.quranwtow;

public class BR {
    public static final int _all = 0;
    public static final int surah = 1;
}
