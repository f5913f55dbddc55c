/*
 * Pages a parah's words into the activity's list when the user scrolls to the end.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.activities.ParticularParahActivity;

public class ParahScrollListener extends RecyclerView.OnScrollListener {
    public final ParticularParahActivity activity;

    public ParahScrollListener(ParticularParahActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Scrolling down onto the last row loads the next 30 words; the helper appends them to
        // the list the adapter already holds.
        if (dy > 0 && activity.manager.findLastVisibleItemPosition() == activity.manager.getItemCount() - 1) {
            // page is the offset of the next batch, so it grows by 30 each time the end is
            // reached. For example, 0 becomes 30, then 60.
            activity.page += 30;
            activity.loadWords();
            // When flag is 0 the adapter only needs notifying. Any other flag goes through the
            // activity's refreshAdapter.
            if (activity.flag == 0) {
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.refreshAdapter();
            }
        }
    }
}
