/*
 * Writes the position on every scroll step with movement, so the stored page follows the list
 * while it moves.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.fragments.ReadBookPageFragment;

/**
 * Stores the first visible page row of the book view as the surah's LastReadQuran, which
 * ReadBookPageFragment restores when it opens again.
 */
public class BookPageScrollListener extends RecyclerView.OnScrollListener {
    public final ReadBookPageFragment fragment;

    public BookPageScrollListener(ReadBookPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // layout passes report (0, 0): only a real scroll moves the page read
        int position = fragment.linearLayoutManager.findFirstVisibleItemPosition();
        // NO_POSITION comes back when no row is visible, for example with an empty list. Saving it
        // would store -1.
        if ((dx != 0 || dy != 0) && position != RecyclerView.NO_POSITION) {
            fragment.databaseHelper.updateLastRead(fragment.surahId, "LastReadQuran", position);
        }
    }
}
