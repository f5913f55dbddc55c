/*
 * Seeks the shared media service to the bar's new progress only for user drags with a player
 * present, so progress set by code never triggers a seek.
 */
package com.bralanor.quranwtow.activities

import android.widget.SeekBar

class SurahPagerActivity1SeekBarListener : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser && SurahPagerActivity1.mediaService!!.mediaPlayer != null) {
            SurahPagerActivity1.mediaService!!.seekTo(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
