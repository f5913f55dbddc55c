/*
 * Maps layout resource ids and root-view tags to binding classes for the data binding framework. A
 * static table turns each of nine layout ids into a small local code. getDataBinder looks up that
 * code, checks the view's tag against the expected "layout/<name>_0" string and builds the
 * matching binding, throwing on a missing or mismatched tag. Two nested tables serve the reverse
 * lookups: getLayoutId maps a tag string to a layout id, and convertBrIdToString maps a BR id to a
 * property name. collectDependencies adds the base adapters mapper so that its bindings are
 * consulted too.
 */
package com.bralanor.quranwtow;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralanor.quranwtow.databinding.ActivityHorizontalAyahBindingImpl;
import com.bralanor.quranwtow.databinding.CircleProgressLayoutBindingImpl;
import com.bralanor.quranwtow.databinding.CustomSurahPlayListBindingImpl;
import com.bralanor.quranwtow.databinding.FragmentParahBindingImpl;
import com.bralanor.quranwtow.databinding.ItemSurahLayoutBindingImpl;
import com.bralanor.quranwtow.databinding.LayoutAdvancedSettingsBindingImpl;
import com.bralanor.quranwtow.databinding.LayoutBottomPlayBindingImpl;
import com.bralanor.quranwtow.databinding.LayoutShareAyahBindingImpl;
import com.bralanor.quranwtow.databinding.RawMoreOptionsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can mean
   * "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYHORIZONTALAYAH = 1;

  private static final int LAYOUT_CIRCLEPROGRESSLAYOUT = 2;

  private static final int LAYOUT_CUSTOMSURAHPLAYLIST = 3;

  private static final int LAYOUT_FRAGMENTPARAH = 4;

  private static final int LAYOUT_ITEMSURAHLAYOUT = 5;

  private static final int LAYOUT_LAYOUTADVANCEDSETTINGS = 6;

  private static final int LAYOUT_LAYOUTBOTTOMPLAY = 7;

  private static final int LAYOUT_LAYOUTSHAREAYAH = 8;

  private static final int LAYOUT_RAWMOREOPTIONS = 9;

  /**
   * Keyed by R.layout id and valued by the LAYOUT_ codes above; the initial capacity matches the
   * nine entries put in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_horizontal_ayah, LAYOUT_ACTIVITYHORIZONTALAYAH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_progress_layout, LAYOUT_CIRCLEPROGRESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_surah_play_list, LAYOUT_CUSTOMSURAHPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_parah, LAYOUT_FRAGMENTPARAH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_surah_layout, LAYOUT_ITEMSURAHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_advanced_settings, LAYOUT_LAYOUTADVANCEDSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_play, LAYOUT_LAYOUTBOTTOMPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_share_ayah, LAYOUT_LAYOUTSHAREAYAH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_more_options, LAYOUT_RAWMOREOPTIONS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id comes back as 0 and falls through to the final return null, which
    // leaves that id to another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A tag is required because it names the layout file that inflated the view; the switch
      // compares it to confirm that the view really belongs to layoutId.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHORIZONTALAYAH: {
          // Only the "_0" tag is accepted. For example, a fragment_parah view tagged with anything
          // else throws instead of being bound to the wrong class.
          if ("layout/activity_horizontal_ayah_0".equals(tag)) {
            return new ActivityHorizontalAyahBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_horizontal_ayah is invalid. Received: " + tag);
        }
        case  LAYOUT_CIRCLEPROGRESSLAYOUT: {
          if ("layout/circle_progress_layout_0".equals(tag)) {
            return new CircleProgressLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for circle_progress_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMSURAHPLAYLIST: {
          if ("layout/custom_surah_play_list_0".equals(tag)) {
            return new CustomSurahPlayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_surah_play_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARAH: {
          if ("layout/fragment_parah_0".equals(tag)) {
            return new FragmentParahBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_parah is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSURAHLAYOUT: {
          if ("layout/item_surah_layout_0".equals(tag)) {
            return new ItemSurahLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_surah_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADVANCEDSETTINGS: {
          if ("layout/layout_advanced_settings_0".equals(tag)) {
            return new LayoutAdvancedSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_advanced_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTTOMPLAY: {
          if ("layout/layout_bottom_play_0".equals(tag)) {
            return new LayoutBottomPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_play is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHAREAYAH: {
          if ("layout/layout_share_ayah_0".equals(tag)) {
            return new LayoutShareAyahBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_share_ayah is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWMOREOPTIONS: {
          if ("layout/raw_more_options_0".equals(tag)) {
            return new RawMoreOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_more_options is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no case labels, so even a known layout id with a tagged first view ends in
      // null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag maps to 0, the same "none" value the layout lookup uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than the two entries in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on each call, holding one new base adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Index 0 "_all" and index 1 "surah" mirror the constants in BR.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "surah");
    }
  }

  /**
   * The inverse of the tag check in getDataBinder: each tag string maps back to its R.layout id.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_horizontal_ayah_0", com.bralanor.quranwtow.R.layout.activity_horizontal_ayah);
      sKeys.put("layout/circle_progress_layout_0", com.bralanor.quranwtow.R.layout.circle_progress_layout);
      sKeys.put("layout/custom_surah_play_list_0", com.bralanor.quranwtow.R.layout.custom_surah_play_list);
      sKeys.put("layout/fragment_parah_0", com.bralanor.quranwtow.R.layout.fragment_parah);
      sKeys.put("layout/item_surah_layout_0", com.bralanor.quranwtow.R.layout.item_surah_layout);
      sKeys.put("layout/layout_advanced_settings_0", com.bralanor.quranwtow.R.layout.layout_advanced_settings);
      sKeys.put("layout/layout_bottom_play_0", com.bralanor.quranwtow.R.layout.layout_bottom_play);
      sKeys.put("layout/layout_share_ayah_0", com.bralanor.quranwtow.R.layout.layout_share_ayah);
      sKeys.put("layout/raw_more_options_0", com.bralanor.quranwtow.R.layout.raw_more_options);
    }
  }
}
