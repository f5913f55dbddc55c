/*
 * Supplies one ParticularParahFragment page per ParahModel for a fragment-state pager, passing the
 * parah's number and ayah count as string arguments.
 */
package com.bralanor.quranwtow.adapters;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.fragments.ParticularParahFragment;
import com.bralanor.quranwtow.miscallenious.SmartFragmentStatePagerAdapter;
import com.bralanor.quranwtow.models.ParahModel;

import java.util.List;

public class ParahPagerAdapter extends SmartFragmentStatePagerAdapter {

    public final Activity activity;
    public final List<ParahModel> parahs;

    public ParahPagerAdapter(FragmentManager supportFragmentManager, Activity activity, List<ParahModel> parahs) {

        super(supportFragmentManager);
        this.activity = activity;
        this.parahs = parahs;
    }

    @Override
    public int getCount() {
        return parahs.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        Bundle bundle = new Bundle();
        // This key is the literal "ayah_num", unlike the parah number's resource-based key, so a
        // reader must use that exact string.
        bundle.putString("ayah_num", parahs.get(position).getAyahCount());
        bundle.putString(activity.getString(R.string.PARAHNO), parahs.get(position).getParahNumber());

        // Arguments go onto the fragment returned by getInstance before it is handed to the pager.
        Fragment fragment = ParticularParahFragment.getInstance();
        fragment.setArguments(bundle);
        return fragment;
    }
}
