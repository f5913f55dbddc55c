/*
 * Supplies one ParticularSurahFragment page per SurahWordModel in the list. Each page's arguments
 * combine that surah's ayah count, number, name meaning and type with the FLAG, VIEW and POSITION
 * extras copied from the hosting activity's launch intent.
 */
package com.bralanor.quranwtow.adapters;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.fragments.ParticularSurahFragment;
import com.bralanor.quranwtow.miscallenious.SmartFragmentStatePagerAdapter;
import com.bralanor.quranwtow.models.SurahWordModel;

import java.util.List;

public class SurahPagerAdapter extends SmartFragmentStatePagerAdapter {

    public final Activity activity;
    public final List<SurahWordModel> surahWords;

    public SurahPagerAdapter(@NonNull FragmentManager fm, Activity activity, List<SurahWordModel> surahWords) {
        super(fm);
        this.activity = activity;
        this.surahWords = surahWords;
    }

    @Override
    public int getCount() {
        // Page count follows the list given to the constructor.
        return surahWords.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Int extras default to 0 when the intent lacks them; POSITION is copied as a string and
        // may be null.
        bundle.putInt(activity.getString(R.string.FLAG), activity.getIntent().getIntExtra(activity.getString(R.string.FLAG), 0));
        bundle.putString("ayah_num", surahWords.get(position).getAyahCount());
        bundle.putString(activity.getString(R.string.SURAHID), surahWords.get(position).getSurahNumber());
        bundle.putInt(activity.getString(R.string.VIEW), activity.getIntent().getIntExtra(activity.getString(R.string.VIEW), 0));
        bundle.putString(activity.getString(R.string.POSITION), activity.getIntent().getStringExtra(activity.getString(R.string.POSITION)));
        bundle.putString(activity.getString(R.string.NAME_MEANING), surahWords.get(position).getNameMeaning());
        bundle.putString(activity.getString(R.string.SURAH_TYPE), surahWords.get(position).getType());
        Fragment fragment = ParticularSurahFragment.getInstance();
        // Arguments are attached before the fragment is returned, so the page reads them from its
        // own Bundle.
        fragment.setArguments(bundle);
        return fragment;
    }
}
