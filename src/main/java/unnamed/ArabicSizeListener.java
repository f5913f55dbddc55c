/*
 * Saves the Arabic size of the surah reader under "font_size_arabic" and rebinds the fragment's
 * ayah list. No view is resized directly here.
 */
package unnamed;

import com.bralanor.quranwtow.fragments.ParticularSurahFragment;
import com.xw.repo.BubbleSeekBar;

public class ArabicSizeListener implements BubbleSeekBar.OnProgressChangedListener {
    public final ParticularSurahFragment fragment;

    public ArabicSizeListener(ParticularSurahFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        // Progress set from code is ignored, so restoring the bar's position doesn't write the
        // value back or rebind the list.
        if (fromUser) {
            fragment.databaseHelper.updateFontSize(progress, "font_size_arabic");
            // Rebinds every ayah row, because the size applies to all of them.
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
