/*
 * Lets a drag on an ayah seek bar move the adapter's shared MediaPlayer. The tracking start and
 * stop callbacks do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import com.bralanor.quranwtow.activities.SurahParticularWordActivity1;

public class AyahSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SurahParticularWordActivity1.SurahPagerAdapter2 adapter;

    public AyahSeekBarListener(SurahParticularWordActivity1.SurahPagerAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is in milliseconds (set from getCurrentPosition); only user drags seek.
        if (fromUser) {
            adapter.mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }
}
