/*
 * Moves the fragment's playView down by its own height on downward scroll deltas and back to zero
 * on upward ones, each over 300 ms.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.fragments.ParticularSurahFragment;

/**
 * Slides the host's player bar out of sight while the ayahs scroll down and back on scrolling up.
 */
public class RecyclerScrollListener2 extends RecyclerView.OnScrollListener {
    public final ParticularSurahFragment fragment;

    public RecyclerScrollListener2(ParticularSurahFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // A dy of zero leaves the bar where it is; the target height is read again on every event.
        if (dy > 0) {
            fragment.playView.animate().translationY(fragment.playView.getHeight()).setDuration(300);
        } else if (dy < 0) {
            fragment.playView.animate().translationY(0).setDuration(300);
        }
    }
}
