/*
 * Gives typed access to the views of the layout_advanced_settings resource: one play button, two
 * guidelines, three switches and five text views. The static inflate methods build the view tree
 * from R.layout.layout_advanced_settings through ViewDataBinding.inflateInternal, while bind wraps
 * a view tree that already exists. Each overload without a component argument forwards to its
 * sibling with DataBindingUtil.getDefaultComponent(). The constructor is reached only through a
 * subclass, which resolves every view first, so each field is set once and stays final.
 */
package com.bralanor.quranwtow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralanor.quranwtow.R;

public abstract class LayoutAdvancedSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Guideline guidelineLayoutAdvancedSettings;

  @NonNull
  public final Guideline guidelineReciterLayoutAdvancedSettings;

  @NonNull
  public final SwitchCompat switchScrollWhilePlaying;

  @NonNull
  public final SwitchCompat switchStopAfterRange;

  @NonNull
  public final SwitchCompat switchStreamDownload;

  @NonNull
  public final TextView tvChangeReciter;

  @NonNull
  public final TextView tvReciterName;

  @NonNull
  public final TextView tvScrollWhilePlaying;

  @NonNull
  public final TextView tvStopAfterRange;

  @NonNull
  public final TextView tvStreamDownload;

  /**
   * Stores each view argument exactly as given and passes _localFieldCount straight to
   * ViewDataBinding; LayoutAdvancedSettingsBindingImpl passes 0 here and supplies the views from
   * its bindings array.
   */
  public LayoutAdvancedSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPlay, Guideline guidelineLayoutAdvancedSettings,
      Guideline guidelineReciterLayoutAdvancedSettings,
      SwitchCompat switchScrollWhilePlaying, SwitchCompat switchStopAfterRange,
      SwitchCompat switchStreamDownload, TextView tvChangeReciter, TextView tvReciterName,
      TextView tvScrollWhilePlaying, TextView tvStopAfterRange, TextView tvStreamDownload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlay = btnPlay;
    this.guidelineLayoutAdvancedSettings = guidelineLayoutAdvancedSettings;
    this.guidelineReciterLayoutAdvancedSettings = guidelineReciterLayoutAdvancedSettings;
    this.switchScrollWhilePlaying = switchScrollWhilePlaying;
    this.switchStopAfterRange = switchStopAfterRange;
    this.switchStreamDownload = switchStreamDownload;
    this.tvChangeReciter = tvChangeReciter;
    this.tvReciterName = tvReciterName;
    this.tvScrollWhilePlaying = tvScrollWhilePlaying;
    this.tvStopAfterRange = tvStopAfterRange;
    this.tvStreamDownload = tvStreamDownload;
  }

  @NonNull
  public static LayoutAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload with the default component, so the view is inflated
    // with no parent and not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the layout params declared on the root element
    // are not applied to any container; the caller must add the returned root view itself.
    return ViewDataBinding.<LayoutAdvancedSettingsBinding>inflateInternal(inflater, R.layout.layout_advanced_settings, null, false, component);
  }

  @NonNull
  public static LayoutAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this overload when the target container is known, so the root's layout params are
    // resolved against root; with attachToRoot true the inflated tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAdvancedSettingsBinding>inflateInternal(inflater, R.layout.layout_advanced_settings, root, attachToRoot, component);
  }

  public static LayoutAdvancedSettingsBinding bind(@NonNull View view) {
    // Binds to a view tree that is already inflated instead of creating a new one; the view passed
    // must be the root of layout_advanced_settings.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAdvancedSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to build for this view, and the cast assumes
    // the view really came from this same layout.
    return (LayoutAdvancedSettingsBinding)bind(component, view, R.layout.layout_advanced_settings);
  }
}
