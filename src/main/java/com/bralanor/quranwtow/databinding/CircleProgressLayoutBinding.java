/*
 * Gives typed access to the ProgressBar in circle_progress_layout. It also provides static
 * factories that either inflate that layout or bind to a view already built from it. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts.
 * Every route therefore reaches ViewDataBinding.inflateInternal or bind with
 * R.layout.circle_progress_layout.
 */
package com.bralanor.quranwtow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralanor.quranwtow.R;

public abstract class CircleProgressLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Only stores the ProgressBar found by the subclass; the field is final, so the reference
     * stays fixed for the life of the binding.
     */
    public CircleProgressLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }

    @NonNull
    public static CircleProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CircleProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CircleProgressLayoutBinding>inflateInternal(inflater, R.layout.circle_progress_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CircleProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CircleProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // container, and no parent-derived layout parameters are applied to the root.
        return ViewDataBinding.<CircleProgressLayoutBinding>inflateInternal(inflater, R.layout.circle_progress_layout, null, false, component);
    }

    public static CircleProgressLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CircleProgressLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Expects a view inflated from circle_progress_layout; the layout id passed here picks the
        // binding type created for the cast.
        return (CircleProgressLayoutBinding)bind(component, view, R.layout.circle_progress_layout);
    }
}
