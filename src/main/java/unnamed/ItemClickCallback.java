/*
 * Selects rows of the category word list. A long click opens the activity's action mode if needed,
 * and a tap only hands the position to toggleSelection.
 */
package unnamed;

import android.view.View;

import com.bralanor.quranwtow.activities.SelectedCategoryActivity;
import com.bralanor.quranwtow.miscallenious.RecyclerItemClickListener;

public class ItemClickCallback implements RecyclerItemClickListener.OnItemClickListener {
    public final SelectedCategoryActivity activity;

    public ItemClickCallback(SelectedCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only toggles while the action mode is open.
        SelectedCategoryActivity.toggleSelection(activity, position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        if (activity.actionMode == null) {
            // The action mode opens only once. A later long click while it is open only toggles
            // another row.
            activity.actionMode = activity.startActionMode(activity.actionModeCallback);
        }
        // The long-pressed row becomes selected at once, so the action mode never opens empty.
        SelectedCategoryActivity.toggleSelection(activity, position);
    }
}
