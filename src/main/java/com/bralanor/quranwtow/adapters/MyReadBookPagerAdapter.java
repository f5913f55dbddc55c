/*
 * Builds one ReadBookPageFragment page per surah in the given list for a fragment-state pager.
 * Each page receives the surah's number, English name and name meaning as string arguments keyed
 * by string resources.
 */
package com.bralanor.quranwtow.adapters;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.fragments.ReadBookPageFragment;
import com.bralanor.quranwtow.miscallenious.SmartFragmentStatePagerAdapter;
import com.bralanor.quranwtow.models.SurahWordModel;

import java.util.List;

public class MyReadBookPagerAdapter extends SmartFragmentStatePagerAdapter {

     public final Activity activity;
     public final List<SurahWordModel> surahs;

    public MyReadBookPagerAdapter(FragmentManager supportFragmentManager, Activity activity, List<SurahWordModel> surahs) {
        super(supportFragmentManager);
        this.activity = activity;
        this.surahs = surahs;
    }

    @Override
    public int getCount() {
        return surahs.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        Bundle bundle = new Bundle();
        // Keys come from activity resources, so the fragment must read them with the same resource
        // strings.
        bundle.putString(activity.getString(R.string.SURAHID), surahs.get(position).getSurahNumber());
        bundle.putString(activity.getString(R.string.SURAHNAME), surahs.get(position).getNameEnglish());
        bundle.putString(activity.getString(R.string.NAME_MEANING), surahs.get(position).getNameMeaning());

        // Arguments are set on whatever getInstance returns; setArguments has to happen before the
        // fragment is added.
        Fragment fragment = ReadBookPageFragment.getInstance();
        fragment.setArguments(bundle);
        return fragment;
    }
}
