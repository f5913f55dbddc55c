/*
 * Picks the branch by the fragment's runtime type. Every branch writes the size under the same
 * "practice_arabic_font_size" key, copies it into the fragment's arabicFontSize field, and resizes
 * that fragment's Arabic views. Any other fragment type is ignored. Unlike ArabicSizeListener,
 * fromUser is not checked, so a progress set from code is saved as well.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.bralanor.quranwtow.fragments.PracticeSessionFifthFragment;
import com.bralanor.quranwtow.fragments.PracticeSessionFirstFragment;
import com.bralanor.quranwtow.fragments.PracticeSessionThirdFragment;
import com.xw.repo.BubbleSeekBar;

/**
 * Arabic font size bar of the practice games: saves the size and resizes the Arabic text shown.
 */
public class ArabicFontSizeListener implements BubbleSeekBar.OnProgressChangedListener {

    public final Fragment fragment;

    public ArabicFontSizeListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        if (fragment instanceof PracticeSessionFirstFragment) {
            PracticeSessionFirstFragment f = (PracticeSessionFirstFragment) fragment;
            f.databaseHelper.updateFontSize(progress, "practice_arabic_font_size");
            f.arabicFontSize = progress;
            // setTextSize(float) treats the progress value as scaled pixels (sp), so the text
            // follows the user's font scale.
            f.rightOptionOneText.setTextSize(progress);
            f.rightOptionTwoText.setTextSize(progress);
            f.rightOptionThreeText.setTextSize(progress);
            f.rightOptionFourText.setTextSize(progress);
            f.rightOptionFiveText.setTextSize(progress);
        } else if (fragment instanceof PracticeSessionThirdFragment) {
            PracticeSessionThirdFragment f = (PracticeSessionThirdFragment) fragment;
            f.databaseHelper.updateFontSize(progress, "practice_arabic_font_size");
            f.arabicFontSize = progress;
            f.wordNameView.setTextSize(progress);
        } else if (fragment instanceof PracticeSessionFifthFragment) {
            PracticeSessionFifthFragment f = (PracticeSessionFifthFragment) fragment;
            f.databaseHelper.updateFontSize(progress, "practice_arabic_font_size");
            f.arabicFontSize = progress;
            f.wordNameView.setTextSize(progress);
        }
    }

    /**
     * Only live changes matter here, so the release and final callbacks do nothing.
     */
    @Override
    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
    }

    @Override
    public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
    }
}
