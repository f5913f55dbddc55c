/*
 * Saves the word-by-word Arabic font size picked on a seek bar under font_size_w2w_arabic and
 * rebinds the fragment's whole ayah list; the other two seek bar callbacks are empty.
 */
package unnamed;

import com.bralanor.quranwtow.fragments.ParticularSurahFragment;
import com.xw.repo.BubbleSeekBar;

public class WordToWordSizeListener implements BubbleSeekBar.OnProgressChangedListener {
    public final ParticularSurahFragment fragment;

    public WordToWordSizeListener(ParticularSurahFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        // Only user drags write the size; progress set in code is ignored.
        if (fromUser) {
            fragment.databaseHelper.updateFontSize(progress, "font_size_w2w_arabic");
            fragment.recAyahAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
    }

    @Override
    public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
    }
}
