/*
 * Gives typed access to the views of layout_share_ayah: one share button, three check boxes for
 * the Arabic, translation and tafseer choices, and a title text view. Instances come from the
 * static inflate methods, which build the tree from R.layout.layout_share_ayah, or from bind,
 * which wraps an existing tree. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A subclass constructor fills the five final fields once.
 */
package com.bralanor.quranwtow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralanor.quranwtow.R;

public abstract class LayoutShareAyahBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final AppCompatCheckBox checkboxArabic;

  @NonNull
  public final AppCompatCheckBox checkboxTafseer;

  @NonNull
  public final AppCompatCheckBox checkboxTranslation;

  @NonNull
  public final TextView tvTitleShareAyah;

  /**
   * Stores each view argument as given; LayoutShareAyahBindingImpl resolves them from its bindings
   * array and passes 0 as _localFieldCount.
   */
  public LayoutShareAyahBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnShare, AppCompatCheckBox checkboxArabic,
      AppCompatCheckBox checkboxTafseer, AppCompatCheckBox checkboxTranslation,
      TextView tvTitleShareAyah) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.checkboxArabic = checkboxArabic;
    this.checkboxTafseer = checkboxTafseer;
    this.checkboxTranslation = checkboxTranslation;
    this.tvTitleShareAyah = tvTitleShareAyah;
  }

  @NonNull
  public static LayoutShareAyahBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShareAyahBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's XML layout params are not applied and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<LayoutShareAyahBinding>inflateInternal(inflater, R.layout.layout_share_ayah, null, false, component);
  }

  @NonNull
  public static LayoutShareAyahBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Giving the real parent lets the root's layout params resolve against it; attachToRoot
    // decides whether the tree is also added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShareAyahBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutShareAyahBinding>inflateInternal(inflater, R.layout.layout_share_ayah, root, attachToRoot, component);
  }

  public static LayoutShareAyahBinding bind(@NonNull View view) {
    // Wraps a view already inflated from layout_share_ayah instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShareAyahBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built, and the cast assumes the view came from this
    // same layout.
    return (LayoutShareAyahBinding)bind(component, view, R.layout.layout_share_ayah);
  }
}
