/*
 * Seeks the activity's media player to the bar's new progress when the user moves it; progress set
 * by code and a missing player are ignored.
 */
package com.bralanor.quranwtow.activities

import android.widget.SeekBar

class SurahPagerActivitySeekBarListener(val activity: SurahPagerActivity) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser && activity.mediaPlayer != null)
            activity.mediaPlayer!!.seekTo(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

}
