/*
 * Wraps custom_surah_play_list and exposes its two Spinner views, surahPicker and ayahPicker, as
 * final fields. The static inflate and bind methods return a binding either by inflating the
 * layout fresh or by attaching to an existing view. The versions without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate. Every overload thus ends in
 * ViewDataBinding.inflateInternal or bind with this layout's id.
 */
package com.bralanor.quranwtow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralanor.quranwtow.R;

public abstract class CustomSurahPlayListBinding extends ViewDataBinding {
    @NonNull
    public final Spinner ayahPicker;
    @NonNull
    public final Spinner surahPicker;

    /**
     * The argument order is ayahPicker, then surahPicker. Both share the Spinner type, so a
     * swapped call would still type-check and wire the wrong spinner to each field.
     */
    public CustomSurahPlayListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Spinner ayahPicker, Spinner surahPicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ayahPicker = ayahPicker;
        this.surahPicker = surahPicker;
    }

    @NonNull
    public static CustomSurahPlayListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the returned root is not added to root, which then only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomSurahPlayListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CustomSurahPlayListBinding>inflateInternal(inflater, com.bralanor.quranwtow.R.layout.custom_surah_play_list, root, attachToRoot, component);
    }

    @NonNull
    public static CustomSurahPlayListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomSurahPlayListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<CustomSurahPlayListBinding>inflateInternal(inflater, com.bralanor.quranwtow.R.layout.custom_surah_play_list, null, false, component);
    }

    public static CustomSurahPlayListBinding bind(@NonNull View view) {
        // Binds to a view already inflated from custom_surah_play_list and finds the spinners
        // inside it rather than creating new ones.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomSurahPlayListBinding bind(@NonNull View view, @Nullable Object component) {
        return (CustomSurahPlayListBinding)bind(component, view, com.bralanor.quranwtow.R.layout.custom_surah_play_list);
    }
}
