/*
 * The list isn't paged, so onLoadMore is a no-op.
 */
package unnamed;

import android.content.Intent;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.activities.SurahPagerActivity1;
import com.bralanor.quranwtow.fragments.SurahWordsFragment;
import com.bralanor.quranwtow.miscallenious.OnLoadMoreListener;

/**
 * A surah row opens its reader and is recorded as recently read.
 */
public class LoadMoreListener implements OnLoadMoreListener {
    public final SurahWordsFragment fragment;

    public LoadMoreListener(SurahWordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onItemClick(int pos) {
        // The surah is saved as last read before the reader opens.
        SurahWordsFragment.saveLastReadSurah(fragment, pos);
        // The extras carry the surah number from the row's model, not the row position, with VIEW
        // set to 0.
        fragment.startActivity(new Intent(fragment.getActivity(), SurahPagerActivity1.class)
                .putExtra(fragment.getString(R.string.VIEW), 0)
                .putExtra(fragment.getString(R.string.SURAHID), fragment.surahWords.get(pos).getSurahNumber()));
    }
}
