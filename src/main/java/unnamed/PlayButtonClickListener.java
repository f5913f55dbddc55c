/*
 * Toggles the shared ayah player between paused and playing, and swaps the button icon to match.
 */
package unnamed;

import android.view.View;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.activities.SurahParticularWordActivity1;

public class PlayButtonClickListener implements View.OnClickListener {
    public final SurahParticularWordActivity1.SurahPagerAdapter2 adapter;
    public final SurahParticularWordActivity1.SurahPagerAdapter2.PagerViewHolder holder;

    public PlayButtonClickListener(SurahParticularWordActivity1.SurahPagerAdapter2 adapter,
            SurahParticularWordActivity1.SurahPagerAdapter2.PagerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Pausing also ends the seek bar ticks; resuming starts them again.
        if (adapter.mediaPlayer.isPlaying()) {
            // Passing null removes every pending post on the adapter's handler, which ends the
            // progress ticks.
            SurahParticularWordActivity1.SurahPagerAdapter2.getHandler(adapter).removeCallbacksAndMessages(null);
            adapter.mediaPlayer.pause();
            // playing mirrors the player's state for the adapter's other code, so it is changed
            // together with pause and start.
            adapter.playing = false;
            holder.img_play_particular_ayah.setBackgroundResource(R.drawable.ic_play_arrow);
        } else {
            adapter.mediaPlayer.start();
            adapter.playing = true;
            holder.img_play_particular_ayah.setBackgroundResource(R.drawable.ic_pause);
            // Progress updates start again from the position the player resumed at.
            adapter.updateProgress(holder);
        }
    }
}
