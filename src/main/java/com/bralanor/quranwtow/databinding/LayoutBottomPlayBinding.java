/*
 * Gives typed access to the views of layout_bottom_play: one play button and six text views,
 * including the range, surah and advanced-settings labels. Instances come from the static inflate
 * methods, which build the tree from R.layout.layout_bottom_play, or from bind, which wraps a tree
 * that is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their siblings. The final fields are filled once by the
 * constructor that a subclass calls.
 */
package com.bralanor.quranwtow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralanor.quranwtow.R;

public abstract class LayoutBottomPlayBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPlay;

  @NonNull
  public final TextView tvAdvancedSettings;

  @NonNull
  public final TextView tvEndRange;

  @NonNull
  public final TextView tvEndSurah;

  @NonNull
  public final TextView tvStartRange;

  @NonNull
  public final TextView tvSurahStart;

  @NonNull
  public final TextView tvTitleLayoutBottomPlay;

  /**
   * Each view argument is stored as given; LayoutBottomPlayBindingImpl supplies them from the
   * array it gets by scanning the layout, and it passes 0 as _localFieldCount.
   */
  public LayoutBottomPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPlay, TextView tvAdvancedSettings, TextView tvEndRange, TextView tvEndSurah,
      TextView tvStartRange, TextView tvSurahStart, TextView tvTitleLayoutBottomPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlay = btnPlay;
    this.tvAdvancedSettings = tvAdvancedSettings;
    this.tvEndRange = tvEndRange;
    this.tvEndSurah = tvEndSurah;
    this.tvStartRange = tvStartRange;
    this.tvSurahStart = tvSurahStart;
    this.tvTitleLayoutBottomPlay = tvTitleLayoutBottomPlay;
  }

  @NonNull
  public static LayoutBottomPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params take no effect until the caller
    // adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false for attachToRoot leaves the returned root detached; the caller owns
    // adding it to the hierarchy.
    return ViewDataBinding.<LayoutBottomPlayBinding>inflateInternal(inflater, R.layout.layout_bottom_play, null, false, component);
  }

  @NonNull
  public static LayoutBottomPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the real parent lets the root's layout params resolve against it; attachToRoot
    // decides whether the tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBottomPlayBinding>inflateInternal(inflater, R.layout.layout_bottom_play, root, attachToRoot, component);
  }

  public static LayoutBottomPlayBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from layout_bottom_play instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBottomPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from layout_bottom_play, since that layout id selects which
    // binding is built.
    return (LayoutBottomPlayBinding)bind(component, view, R.layout.layout_bottom_play);
  }
}
