/*
 * Builds the vocabulary screen from a toolbar and a tabbed ViewPager. The toolbar's navigation
 * icon is handled by a NavigationClickListener bound to this fragment. The pager holds two
 * MyVocabularyFragment pages that differ only by a FLAG argument of 0 or 1. Tabs and pager are
 * linked both ways: swipes go through TabLayoutOnPageChangeListener and tab taps through
 * onTabSelected. After linking, each tab gets a custom view from the adapter.
 */
package com.bralanor.quranwtow.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.adapters.TabSurahAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.NavigationClickListener;

/**
 * Simple Fragment class for base fragment of My Vocabulary section.
 */

public class VocabularyFragment extends Fragment implements TabLayout.OnTabSelectedListener {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    /**
     * Pages handed to TabSurahAdapter in tab order; index 0 carries FLAG 0 and index 1 carries
     * FLAG 1.
     */
    public final List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up on the host activity rather than in this fragment's layout, so it can only be
        // found once the activity's views exist.
        drawerLayout = getActivity().findViewById(R.id.my_drawer_layout);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_vocabulary, container, false);
        toolbar = v.findViewById(R.id.title_fragment_vocabulary);
        tabLayout = v.findViewById(R.id.tablayout_fragment_vocabulary);
        viewPager = v.findViewById(R.id.viewpager_fragment_vocabulary);

        toolbar.setTitle(getString(R.string.my_vocabulary));
        toolbar.setNavigationIcon(R.drawable.ic_drawer_toolbar_icon);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        tabLayout.addTab(tabLayout.newTab().setText(""));
        tabLayout.addTab(tabLayout.newTab().setText(""));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        tabLayout.setOnTabSelectedListener(this);

        Bundle bundleP = new Bundle();
        // The key comes from a string resource, so the page fragment must read FLAG through that
        // same resource.
        bundleP.putInt(getString(R.string.FLAG), 0);

        Bundle bundleR = new Bundle();
        bundleR.putInt(getString(R.string.FLAG), 1);

        Fragment myVocabularyFragmentP = new MyVocabularyFragment();
        myVocabularyFragmentP.setArguments(bundleP);

        Fragment myVocabularyFragmentR = new MyVocabularyFragment();
        myVocabularyFragmentR.setArguments(bundleR);

        // onCreateView can run again on the same instance after its view is destroyed; clearing
        // keeps this final list at two pages instead of growing to four.
        fragments.clear();
        fragments.add(myVocabularyFragmentP);
        fragments.add(myVocabularyFragmentR);

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // getChildFragmentManager() ties the page fragments to this fragment, so they are restored
        // and destroyed along with it.
        TabSurahAdapter adapter = new TabSurahAdapter(getChildFragmentManager(), requireContext(), fragments, 1);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // With two pages a limit of 2 keeps every page alive, so switching tabs never recreates a
        // vocabulary list.
        viewPager.setOffscreenPageLimit(adapter.getCount());

        // Runs after setupWithViewPager, because that call rebuilds the tabs from the adapter and
        // would drop custom views set earlier.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(adapter.getTabView(i));
        }

        return v;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab taps move the pager; the reverse direction is covered by the page-change listener
        // added in onCreateView.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
