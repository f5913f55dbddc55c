/*
 * Gives typed access to the views of raw_more_options: three guidelines, four LinearLayout option
 * rows for bookmark, last read, play and share, and two text views. The static inflate methods
 * build the tree from R.layout.raw_more_options through ViewDataBinding.inflateInternal, and bind
 * wraps a tree that already exists. Each overload without a component argument forwards to its
 * sibling with DataBindingUtil.getDefaultComponent(). The constructor is reached through a
 * subclass that resolves every view first, so the nine final fields are set once.
 */
package com.bralanor.quranwtow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralanor.quranwtow.R;

public abstract class RawMoreOptionsBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineBookmarkRawMoreOptions;

  @NonNull
  public final Guideline guidelinePlayRawMoreOptions;

  @NonNull
  public final Guideline guidelineShareRawMoreOptions;

  @NonNull
  public final LinearLayout lnrlayoutAddtobookmarkRawMoreOptions;

  @NonNull
  public final LinearLayout lnrlayoutLastreadRawMoreOptions;

  @NonNull
  public final LinearLayout lnrlayoutPlayRawMoreOptions;

  @NonNull
  public final LinearLayout lnrlayoutShareRawMoreOptions;

  @NonNull
  public final TextView tvBookmarkRawMoreOptions;

  @NonNull
  public final TextView tvOptionsRawMoreOptions;

  /**
   * Stores each view argument as given and passes _localFieldCount to ViewDataBinding;
   * RawMoreOptionsBindingImpl passes 0 and supplies the views from its bindings array.
   */
  public RawMoreOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineBookmarkRawMoreOptions, Guideline guidelinePlayRawMoreOptions,
      Guideline guidelineShareRawMoreOptions, LinearLayout lnrlayoutAddtobookmarkRawMoreOptions,
      LinearLayout lnrlayoutLastreadRawMoreOptions, LinearLayout lnrlayoutPlayRawMoreOptions,
      LinearLayout lnrlayoutShareRawMoreOptions, TextView tvBookmarkRawMoreOptions,
      TextView tvOptionsRawMoreOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineBookmarkRawMoreOptions = guidelineBookmarkRawMoreOptions;
    this.guidelinePlayRawMoreOptions = guidelinePlayRawMoreOptions;
    this.guidelineShareRawMoreOptions = guidelineShareRawMoreOptions;
    this.lnrlayoutAddtobookmarkRawMoreOptions = lnrlayoutAddtobookmarkRawMoreOptions;
    this.lnrlayoutLastreadRawMoreOptions = lnrlayoutLastreadRawMoreOptions;
    this.lnrlayoutPlayRawMoreOptions = lnrlayoutPlayRawMoreOptions;
    this.lnrlayoutShareRawMoreOptions = lnrlayoutShareRawMoreOptions;
    this.tvBookmarkRawMoreOptions = tvBookmarkRawMoreOptions;
    this.tvOptionsRawMoreOptions = tvOptionsRawMoreOptions;
  }

  @NonNull
  public static RawMoreOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component, so the tree is inflated with no parent and not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RawMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root's layout params unapplied; the caller
    // must add the returned root view to a container.
    return ViewDataBinding.<RawMoreOptionsBinding>inflateInternal(inflater, R.layout.raw_more_options, null, false, component);
  }

  @NonNull
  public static RawMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Giving the real parent lets the root's layout params resolve against it; with attachToRoot
    // true the tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RawMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RawMoreOptionsBinding>inflateInternal(inflater, R.layout.raw_more_options, root, attachToRoot, component);
  }

  public static RawMoreOptionsBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from raw_more_options instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RawMoreOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built for this view, and the cast assumes the view
    // came from the same layout.
    return (RawMoreOptionsBinding)bind(component, view, R.layout.raw_more_options);
  }
}
