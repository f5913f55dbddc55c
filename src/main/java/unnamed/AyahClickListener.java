/*
 * Sends each row action of the surah list to the fragment's static helpers, along with the row
 * position. The tafseer and translation buttons share one dialog and pass 0 or 1 to choose the
 * text.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.bralanor.quranwtow.fragments.ParticularSurahFragment;
import com.bralanor.quranwtow.miscallenious.OnItemClickListener;

public class AyahClickListener implements OnItemClickListener {
    public final ParticularSurahFragment fragment;

    public AyahClickListener(ParticularSurahFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int pos, View view, ImageView bookmarkIcon) {
        ParticularSurahFragment.showMoreOptions(fragment, bookmarkIcon, pos);
    }

    @Override
    public void onButtonTafseerClick(int pos) {
        ParticularSurahFragment.showAyahTextDialog(fragment, pos, 0);
    }

    @Override
    public void onButtonTranslationClick(int pos) {
        ParticularSurahFragment.showAyahTextDialog(fragment, pos, 1);
    }

    @Override
    public void onAyahPlayClick(int pos) {
        // The player gets the ayah's own number, parsed from getAyah_No(), not the list position.
        // A value that isn't numeric throws NumberFormatException.
        fragment.particularPlay.onBindParticularPlay(Integer.parseInt(fragment.ayahList.get(pos).getAyah_No()));
    }
}
