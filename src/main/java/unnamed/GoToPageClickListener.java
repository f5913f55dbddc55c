/*
 * Only the row tap does anything; the ayah-related callbacks have nothing to act on in a page
 * list, so they stay empty.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.bralanor.quranwtow.fragments.ReadBookPageFragment;
import com.bralanor.quranwtow.miscallenious.OnItemClickListener;

/**
 * A page row of the go-to-page dialog: moves the book list to that page, stores it as the surah's
 * LastReadQuran and closes the dialog.
 */
public class GoToPageClickListener implements OnItemClickListener {
    public final ReadBookPageFragment fragment;
    public final Dialog dialog;

    public GoToPageClickListener(ReadBookPageFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int pos, View view, ImageView mCaroselback) {
        // The offset is in pixels from the top edge, so the page starts 20 px below the list's top
        // and isn't flush with it.
        fragment.linearLayoutManager.scrollToPositionWithOffset(pos, 20);
        // Stores the same row index that BookPageScrollListener saves, so both ways of moving
        // restore alike.
        fragment.databaseHelper.updateLastRead(fragment.surahId, "LastReadQuran", pos);
        dialog.dismiss();
    }

    @Override
    public void onButtonTafseerClick(int pos) { }

    @Override
    public void onButtonTranslationClick(int pos) { }

    @Override
    public void onAyahPlayClick(int pos) { }
}
