/*
 * Exposes the toolbar view and the RecyclerViewPager of the activity_horizontal_ayah layout as
 * typed fields. It also offers static factories that either inflate that layout or attach to a
 * view already inflated from it. Each inflate and bind overload without a component forwards to
 * its deprecated twin with DataBindingUtil.getDefaultComponent(). Every path therefore ends in
 * ViewDataBinding.inflateInternal or bind with this layout's id.
 */
package com.bralanor.quranwtow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.miscallenious.RecyclerViewPager;

public abstract class ActivityHorizontalAyahBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerViewPager recTabs;
    @NonNull
    public final View toolbar;

    /**
     * Takes the views the subclass has already located and only stores them, so recTabs and
     * toolbar are fixed once set here.
     */
    public ActivityHorizontalAyahBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerViewPager recTabs, View toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recTabs = recTabs;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityHorizontalAyahBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters and the caller adds getRoot() itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHorizontalAyahBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHorizontalAyahBinding>inflateInternal(inflater, com.bralanor.quranwtow.R.layout.activity_horizontal_ayah, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHorizontalAyahBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHorizontalAyahBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityHorizontalAyahBinding>inflateInternal(inflater, com.bralanor.quranwtow.R.layout.activity_horizontal_ayah, null, false, component);
    }

    /**
     * Reuses a view already inflated from activity_horizontal_ayah instead of inflating a new one.
     * The layout id passed below selects the binding type that the cast expects.
     */
    public static ActivityHorizontalAyahBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHorizontalAyahBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ActivityHorizontalAyahBinding)bind(component, view, com.bralanor.quranwtow.R.layout.activity_horizontal_ayah);
    }
}
