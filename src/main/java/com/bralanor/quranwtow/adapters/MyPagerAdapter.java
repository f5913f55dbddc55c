/*
 * Chooses which practice fragments a ViewPager2 shows for the current mode, which is read from
 * AppController once, when the adapter is built. Every fragment it creates gets a Bundle holding
 * the wrong-words flag from the host activity's intent, keyed by the WRONG_WORDS_PRACTICE string.
 * The three single-exercise modes give one page each, and any other mode gives four pages in a
 * fixed sequence.
 */
package com.bralanor.quranwtow.adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bralanor.quranwtow.AppController;
import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.fragments.PracticeReviewWords;
import com.bralanor.quranwtow.fragments.PracticeSessionFifthFragment;
import com.bralanor.quranwtow.fragments.PracticeSessionFirstFragment;
import com.bralanor.quranwtow.fragments.PracticeSessionThirdFragment;

public class MyPagerAdapter extends FragmentStateAdapter {

    public final FragmentActivity activity;
    public final int sessionCount;
    public final String mode;

    public MyPagerAdapter(@NonNull FragmentActivity fragmentActivity, int sessionCount) {
        super(fragmentActivity);
        activity = fragmentActivity;
        this.sessionCount = sessionCount;
        // Captured at construction, so a later mode change does not reach this adapter;
        // getItemCount and createFragment both compare against this copy.
        this.mode = AppController.Companion.getMode();
    }


    @NonNull
    @Override
    public Fragment createFragment(int i) {
        Fragment fragment = null;
        Bundle bundle = null;
        String practiceLevel = activity.getString(R.string.WRONG_WORDS_PRACTICE);
        // Defaults to false when the intent carries no such extra.
        boolean wrongWordsPractice = activity.getIntent().getBooleanExtra(practiceLevel, false);

        // Fragments are built only when sessionCount is 5, 10, 15 or 20.
        if( sessionCount == 5 || sessionCount == 10 || sessionCount == 15 || sessionCount == 20){
            if(mode.equals(activity.getString(R.string.pair_it))){
                fragment = new PracticeSessionFirstFragment();
                bundle = new Bundle();
                bundle.putBoolean(practiceLevel,wrongWordsPractice);
                fragment.setArguments(bundle);
            } else if (mode.equals(activity.getString(R.string.guess_it))) {
                fragment = new PracticeSessionThirdFragment();
                bundle = new Bundle();
                bundle.putBoolean(practiceLevel,wrongWordsPractice);
                fragment.setArguments(bundle);
            } else if (mode.equals(activity.getString(R.string.recall_it))) {

                fragment = new PracticeSessionFifthFragment();
                bundle = new Bundle();
                bundle.putBoolean(practiceLevel,wrongWordsPractice);
                fragment.setArguments(bundle);
            } else {
                if (i == 0) {
                    fragment = new PracticeReviewWords();
                    bundle = new Bundle();
                    bundle.putBoolean(practiceLevel,wrongWordsPractice);
                    fragment.setArguments(bundle);
                } else if (i == 1) {
                    fragment = new PracticeSessionFirstFragment();
                    bundle = new Bundle();
                    bundle.putBoolean(practiceLevel,wrongWordsPractice);
                    fragment.setArguments(bundle);
                } else if (i == 2) {
                    fragment = new PracticeSessionThirdFragment();
                    bundle = new Bundle();
                    bundle.putBoolean(practiceLevel,wrongWordsPractice);
                    fragment.setArguments(bundle);
                } else if (i == 3) {
                    fragment = new PracticeSessionFifthFragment();
                    bundle = new Bundle();
                    bundle.putBoolean(practiceLevel,wrongWordsPractice);
                    fragment.setArguments(bundle);
                }
            }
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        // "Review" is a hard-coded string, while the other three modes come from resources; each
        // of these four yields a single page.
        if(mode.equals("Review") || mode.equals(activity.getString(R.string.pair_it)) ||
                mode.equals(activity.getString(R.string.guess_it)) ||
                mode.equals(activity.getString(R.string.recall_it))){
            return 1;
        }else
            return 4;
    }
}
