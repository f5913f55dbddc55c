/*
 * Declares the binding for item_surah_layout, whose one variable, surah, holds the SurahWordModel
 * shown in the row. getSurah returns mSurah, and the subclass reads the same field in
 * executeBindings. setSurah is abstract so that the subclass can mark itself dirty and schedule a
 * rebind when the value changes. The inflate and bind overloads forward the default component and
 * end in inflateInternal or bind with R.layout.item_surah_layout.
 */
package com.bralanor.quranwtow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.models.SurahWordModel;

public abstract class ItemSurahLayoutBinding extends ViewDataBinding {
    /**
     * Assigning this public field directly bypasses setSurah, so no dirty flag is set, no rebind
     * is requested and the row's text stays as it was.
     */
    @Bindable
    public SurahWordModel mSurah;

    /**
     * Passes no views, because the row's TextView is held by the subclass.
     */
    public ItemSurahLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSurah(@Nullable SurahWordModel surah);

    @Nullable
    public SurahWordModel getSurah() {
        return mSurah;
    }

    @NonNull
    public static ItemSurahLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSurahLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSurahLayoutBinding>inflateInternal(inflater, R.layout.item_surah_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSurahLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSurahLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemSurahLayoutBinding>inflateInternal(inflater, R.layout.item_surah_layout, null, false, component);
    }

    /**
     * Attaches to a row view already inflated from item_surah_layout; the text is filled only
     * after setSurah or invalidateAll leads to executeBindings.
     */
    public static ItemSurahLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSurahLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSurahLayoutBinding)bind(component, view, R.layout.item_surah_layout);
    }
}
