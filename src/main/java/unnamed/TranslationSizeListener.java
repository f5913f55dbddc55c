/*
 * Stores the translation font size picked on a seek bar under font_size_translation, then rebinds
 * every ayah row of the fragment; the action-up and final callbacks do nothing.
 */
package unnamed;

import com.bralanor.quranwtow.fragments.ParticularSurahFragment;
import com.xw.repo.BubbleSeekBar;

public class TranslationSizeListener implements BubbleSeekBar.OnProgressChangedListener {
    public final ParticularSurahFragment fragment;

    public TranslationSizeListener(ParticularSurahFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        // Progress set from code skips both the database write and the full rebind of the adapter.
        if (fromUser) {
            fragment.databaseHelper.updateFontSize(progress, "font_size_translation");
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
