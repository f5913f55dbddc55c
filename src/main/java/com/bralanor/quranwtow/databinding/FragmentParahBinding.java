/*
 * Exposes the RecyclerView of fragment_parah, recParahsFragmentParah, and provides static
 * factories that return a binding. Callers either inflate the layout or bind to an existing view.
 * The overloads without a component add DataBindingUtil.getDefaultComponent() and forward. Each
 * route therefore reaches ViewDataBinding.inflateInternal or bind with R.layout.fragment_parah.
 */
package com.bralanor.quranwtow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.R;

public abstract class FragmentParahBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recParahsFragmentParah;

    /**
     * Stores the RecyclerView that the subclass passes in after mapping the tree; no adapter or
     * layout manager is set here.
     */
    public FragmentParahBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recParahsFragmentParah) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recParahsFragmentParah = recParahsFragmentParah;
    }

    @NonNull
    public static FragmentParahBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the view is returned unattached, and the container only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentParahBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentParahBinding>inflateInternal(inflater, com.bralanor.quranwtow.R.layout.fragment_parah, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentParahBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentParahBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentParahBinding>inflateInternal(inflater, com.bralanor.quranwtow.R.layout.fragment_parah, null, false, component);
    }

    public static FragmentParahBinding bind(@NonNull View view) {
        // Binds a view already inflated from fragment_parah instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentParahBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentParahBinding)bind(component, view, com.bralanor.quranwtow.R.layout.fragment_parah);
    }
}
