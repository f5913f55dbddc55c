/*
 * Loads the selected category's words page by page as the user scrolls its list.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.activities.SelectedCategoryActivity;

public class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final SelectedCategoryActivity activity;

    public RecyclerScrollListener(SelectedCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Scrolling down onto the last row appends the next page of 10 words.
        if (dy > 0 && activity.layoutManager.findLastVisibleItemPosition() == activity.layoutManager.getItemCount() - 1) {
            // pageIndex is the offset of the next page, for example 0, then 10, then 20.
            activity.pageIndex += 10;
            activity.loadWords();
            // The adapter is refreshed only after loadWords has run.
            activity.refreshAdapter();
        }
    }
}
