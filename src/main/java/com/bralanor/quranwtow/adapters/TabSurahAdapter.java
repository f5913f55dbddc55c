/*
 * Supplies a two-page pager whose page count comes from the title array and whose pages come from
 * the caller's fragment list by position; getTabView builds each tab header from the same titles.
 */
package com.bralanor.quranwtow.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bralanor.quranwtow.R;

import java.util.List;

public class TabSurahAdapter extends FragmentStatePagerAdapter {
    public String[] tabTitles;
    public  Context context;
    public final List< Fragment > fragments;

    public int mode;
    /**
     * Mode 0 gives fixed titles, while any other value reads the second title from a string
     * resource.
     */
    public TabSurahAdapter(@NonNull FragmentManager fm, Context context, List<Fragment> fragments, int mode) {
        super(fm);
        this.context = context;
        this.fragments = fragments;

        if (mode == 0) {
            tabTitles = new String[]{"BY SURAH", "BOOKMARKS"};
        } else {
            tabTitles = new String[]{"AL QURAN",  context.getString(R.string.my_vocabulary)};
        }


        this.mode = mode;
    }


    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (mode == 0) {
            return fragments.get(position);
        } else {
            return fragments.get(position);
        }
    }
    @Override
    public int getCount() {
        // There are always two pages whatever the list size, so the fragments list must hold at
        // least two entries.
        return tabTitles.length;
    }

    /**
     * The view is inflated with no parent, so it has no layout params until the tab attaches it.
     */
    public View getTabView(int position) {
        // Custom tab layout with a single title TextView
        View v = LayoutInflater.from(context).inflate(R.layout.custom_surah_tab, null);
        TextView tv=v.findViewById(R.id.tv_tabname_custom_surah_tab);
        tv.setText(tabTitles[position]);
        return v;
    }

}
