/*
 * Drives multi-select of parah words: a long press opens the action mode if needed and toggles the
 * word, a tap toggles only while the mode is open, and words already saved are refused with a
 * toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.bralanor.quranwtow.activities.ParticularParahActivity;
import com.bralanor.quranwtow.miscallenious.RecyclerItemClickListener;

public class WordClickListener implements RecyclerItemClickListener.OnItemClickListener {
    public final ParticularParahActivity activity;

    public WordClickListener(ParticularParahActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // With no action mode a tap does nothing, not even the toast, because isSaved is evaluated
        // only after the null check.
        if (activity.actionMode != null && !isSaved(position)) {
            ParticularParahActivity.toggleSelection(activity, position);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        if (isSaved(position)) {
            return;
        }
        // The mode is started once and reused, so later long presses only toggle.
        if (activity.actionMode == null) {
            activity.actionMode = activity.startActionMode(activity.actionModeCallback);
        }
        ParticularParahActivity.toggleSelection(activity, position);
    }

    // A word already in the vocabulary is not offered again.
    public final boolean isSaved(int position) {
        if (ParticularParahActivity.isWordInVocabulary(activity, position)) {
            Toast.makeText(activity, "Already in vocabulary", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}
