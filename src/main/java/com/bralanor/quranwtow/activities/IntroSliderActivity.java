/*
 * Shows six intro slides, each inflated from its own layout resource in the order they are added,
 * and closes the activity when the user either finishes or skips them.
 */
package com.bralanor.quranwtow.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bralanor.quranwtow.R;
import com.github.appintro.AppIntro;
import com.github.appintro.AppIntroCustomLayoutFragment;

import org.jetbrains.annotations.Nullable;

public class IntroSliderActivity extends AppIntro {



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Slides appear in the order of these calls, so reordering the lines reorders the intro.
        addSlide(AppIntroCustomLayoutFragment.newInstance(R.layout.activity_intro_vocabularybuilder));
        addSlide(AppIntroCustomLayoutFragment.newInstance(R.layout.activity_intro_tafseerahsanulbayan));
        addSlide(AppIntroCustomLayoutFragment.newInstance(R.layout.activity_intro_wordbywordtranslation));
        addSlide(AppIntroCustomLayoutFragment.newInstance(R.layout.activity_intro_wordsmarking));
        addSlide(AppIntroCustomLayoutFragment.newInstance(R.layout.activity_intro_commonwords));
        addSlide(AppIntroCustomLayoutFragment.newInstance(R.layout.activity_intro_quranicgrammarlessons));
    }

    @Override
    public void onDonePressed(@Nullable Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        // After the library's own done handling, the activity is closed so the user returns to
        // whatever launched it; skipping below does the same.
        finish();

    }

    @Override
    public void onSkipPressed(@Nullable Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        finish();

    }


}
