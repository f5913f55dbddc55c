/*
 * Applies the translation font size from a seek bar to whichever practice fragment owns it: the
 * value is saved under practice_translation_font_size, kept in the fragment's translationFontSize,
 * and set on the translation text views that fragment shows.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.bralanor.quranwtow.fragments.PracticeSessionFifthFragment;
import com.bralanor.quranwtow.fragments.PracticeSessionFirstFragment;
import com.bralanor.quranwtow.fragments.PracticeSessionThirdFragment;
import com.xw.repo.BubbleSeekBar;

/**
 * Translation font size bar of the practice games: saves the size and resizes the translations shown.
 */
public class TranslationFontSizeListener implements BubbleSeekBar.OnProgressChangedListener {

    public final Fragment fragment;

    public TranslationFontSizeListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        // The branch is chosen by the fragment's runtime type, and any other fragment falls
        // through, so nothing is saved for it. Unlike the surah reader's size listeners, this one
        // also reacts to progress set from code, not only to user drags.
        if (fragment instanceof PracticeSessionFirstFragment) {
            PracticeSessionFirstFragment f = (PracticeSessionFirstFragment) fragment;
            f.databaseHelper.updateFontSize(progress, "practice_translation_font_size");
            f.translationFontSize = progress;
            // setTextSize takes scaled pixels, so a progress of 18 gives 18 sp text; the first
            // fragment resizes only its five left option texts, the third its five option views
            // and the fifth its single translation view.
            f.leftOptionOneText.setTextSize(progress);
            f.leftOptionTwoText.setTextSize(progress);
            f.leftOptionThreeText.setTextSize(progress);
            f.leftOptionFourText.setTextSize(progress);
            f.leftOptionFiveText.setTextSize(progress);
        } else if (fragment instanceof PracticeSessionThirdFragment) {
            PracticeSessionThirdFragment f = (PracticeSessionThirdFragment) fragment;
            f.databaseHelper.updateFontSize(progress, "practice_translation_font_size");
            f.translationFontSize = progress;
            f.optionFirstView.setTextSize(progress);
            f.optionSecondView.setTextSize(progress);
            f.optionThirdView.setTextSize(progress);
            f.optionFourthView.setTextSize(progress);
            f.optionFifthView.setTextSize(progress);
        } else if (fragment instanceof PracticeSessionFifthFragment) {
            PracticeSessionFifthFragment f = (PracticeSessionFifthFragment) fragment;
            f.databaseHelper.updateFontSize(progress, "practice_translation_font_size");
            f.translationFontSize = progress;
            f.translationView.setTextSize(progress);
        }
    }

    @Override
    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
    }

    @Override
    public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
    }
}
