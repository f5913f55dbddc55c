/*
 * Hosts the Quran reading screen: a TabLayout drives a two-page ViewPager holding
 * SurahWordsFragment and BookmarkFragment, beneath a collapsing strip of recently read surahs.
 * onCreateView wires the tabs and the pager to each other and builds the pager adapter on the
 * child fragment manager. Each onResume starts LastReadLoader, which posts to the UI thread and
 * reloads the last-read list from LastSeenSurahDatabase. It then either hides the strip and locks
 * the app bar through stopScroll, or shows the list in reversed order and lets it collapse through
 * startScroll.
 */
package com.bralanor.quranwtow.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.adapters.RecLastSeenSurahAdapter;
import com.bralanor.quranwtow.adapters.TabSurahAdapter;
import com.bralanor.quranwtow.database.LastSeenSurahDatabase;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.miscallenious.SpotLightView;
import com.bralanor.quranwtow.models.SurahWordModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReadQuranFragment extends Fragment implements TabLayout.OnTabSelectedListener {

  public ViewPager viewPager;
  public TabLayout tabLayout;
  /**
   * Replaced wholesale on every load, so the clear() in the loader empties the previous list, not
   * the newly loaded one.
   */
  public List<SurahWordModel> lastReadSurahs = new ArrayList<>();
  /**
   * Cleared and refilled in onCreateView, so a recreated view does not append a second set of
   * pages.
   */
  public final List<Fragment> fragments = new ArrayList<>();
  public TabSurahAdapter tabSurahAdapter;
  public CollapsingToolbarLayout collapsingToolbar;
  public RecyclerView lastReadRecycler;
  public Prefrences prefs = new Prefrences();
  public AppBarLayout appBarLayout;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_read_quran, container, false);
    setHasOptionsMenu(true);
    tabLayout = view.findViewById(R.id.tablayout_activity_read_quran);
    viewPager = view.findViewById(R.id.viewpager_activity_read_quran);
    appBarLayout = view.findViewById(R.id.appbar);
    collapsingToolbar = view.findViewById(R.id.constraint_fragment_read_quran);
    lastReadRecycler = view.findViewById(R.id.rec_lastreadsurahwords_fragment_read_quran);
    // Two placeholder tabs with empty text. setupWithViewPager below rebuilds the tabs from the
    // adapter, so the custom views are set in the loop after it.
    tabLayout.addTab(tabLayout.newTab().setText(""));
    tabLayout.addTab(tabLayout.newTab().setText(""));
    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    tabLayout.setOnTabSelectedListener(this);
    // Swiping the pager updates the selected tab, and onTabSelected moves the pager when a tab is
    // tapped.
    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    fragments.clear();
    fragments.add(new SurahWordsFragment());
    fragments.add(new BookmarkFragment());
    tabSurahAdapter = new TabSurahAdapter(getChildFragmentManager(), getActivity(), fragments, 0);
    viewPager.setAdapter(tabSurahAdapter);
    tabLayout.setupWithViewPager(viewPager);
    // The limit equals the page count, which is two here, so neither child page is destroyed while
    // off screen.
    viewPager.setOffscreenPageLimit(tabSurahAdapter.getCount());
    for (int i = 0; i < tabLayout.getTabCount(); i++) {
      TabLayout.Tab tab = tabLayout.getTabAt(i);
      tab.setCustomView(tabSurahAdapter.getTabView(i));
    }
    return view;
  }

  public ReadQuranFragment() {
  }

  @Override
  public void onResume() {
    super.onResume();
    // A new thread starts on every resume, so the strip is rebuilt each time the screen comes
    // back.
    new LastReadLoader().start();
  }


  public class LastReadLoader extends Thread {
    @Override
    public void run() {
      // Returns early if the fragment has no activity by the time the thread runs, since every
      // step below needs it.
      if (getActivity() == null)
        return;
      // The whole reload, including the database query, runs inside this runnable on the UI
      // thread; the worker thread only posts it.
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          lastReadSurahs.clear();
          // Orientation 0 is horizontal, and false means the layout is not reversed.
          lastReadRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
          lastReadSurahs = LastSeenSurahDatabase.getInstance(getActivity(), "last_read_surah_list").lastReadSurahDao().getAllLastReadSurah();
          if (lastReadSurahs.isEmpty()) {
            collapsingToolbar.setVisibility(View.GONE);
            stopScroll();
          } else {
            collapsingToolbar.setVisibility(View.VISIBLE);
            startScroll();
            // Reverses the order from the DAO before binding; rows returned as A, B, C are shown
            // as C, B, A.
            Collections.reverse(lastReadSurahs);
            RecLastSeenSurahAdapter recLastSeenSurahAdapter = new RecLastSeenSurahAdapter(getActivity(), lastReadSurahs);
            lastReadRecycler.setAdapter(recLastSeenSurahAdapter);
            recLastSeenSurahAdapter.notifyDataSetChanged();
          }
          // The spotlight appears only while the first-visit flag under menu_quran is still false
          // and the strip has at least one surah to point at.
          if (!prefs.get_Prefrences(getActivity(), getString(R.string.menu_quran), getString(R.string.IS_QURAN_FIRST_VISIT), false) && !lastReadSurahs.isEmpty())
            SpotLightView.INSTANCE.spotLightView(collapsingToolbar, getActivity(), 1, "Surah Last Read", "you can read your last read surah", getString(R.string.menu_quran), getString(R.string.IS_QURAN_FIRST_VISIT), true, 2);
        }
      });
    }
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    viewPager.setCurrentItem(tab.getPosition());
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {

  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {

  }

  /**
   * Scroll plus enter-always flags let the strip scroll away and reappear on any downward scroll.
   * The new AppBarLayout.Behavior makes the coordinator drive the app bar.
   */
  public void startScroll() {
    AppBarLayout.LayoutParams params =
            (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
    params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
            AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
    collapsingToolbar.setLayoutParams(params);
    CoordinatorLayout.LayoutParams layoutParams =
            (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
    layoutParams.setBehavior(new AppBarLayout.Behavior());
    appBarLayout.setLayoutParams(layoutParams);
  }

  public void stopScroll() {
    AppBarLayout.LayoutParams params =
            (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
// Remove the scroll flags:
    params.setScrollFlags(0);
    collapsingToolbar.setLayoutParams(params);
    CoordinatorLayout.LayoutParams layoutParams =
            (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
    // A null behavior detaches the app bar from the coordinator's scrolling, which undoes the
    // behavior set in startScroll.
    layoutParams.setBehavior(null);
    appBarLayout.setLayoutParams(layoutParams);

  }

}
