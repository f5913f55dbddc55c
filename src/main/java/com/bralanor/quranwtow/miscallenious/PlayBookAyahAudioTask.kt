/*
 * Plays per-ayah audio files in order, streaming each from a URL built from surahId and a running
 * audio number, and scrolls recAyah to keep the current item of pageModelList in view. The caller
 * must assign the six view fields before execute(). onPreExecute wires the controls,
 * doInBackground creates and asynchronously prepares the player, and onPrepared starts it. Each
 * completion goes to advanceAyah, which either plays the next file, starts another pass according
 * to the repeat mode, or ends playback. onPause, onStop and the click handler share the same
 * indices and player, and they assume execute() has already created it.
 */
package com.bralanor.quranwtow.miscallenious

import android.app.Activity
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.AsyncTask
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bralanor.quranwtow.R
import com.bralanor.quranwtow.models.AyahModel
import java.io.IOException

class PlayBookAyahAudioTask(
    private val activity: Activity,
    private val pageModelList: List<AyahModel>,
    private val surahId: String,
    private val recAyah: RecyclerView
) : AsyncTask<Void, Void, MediaPlayer>(), MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
    View.OnClickListener {

    /**
     * These are player controls supplied by the caller. All six must be assigned before execute(),
     * because onPreExecute touches each of them.
     */
    lateinit var imgPlay: ImageView
    lateinit var imgStop: ImageView
    lateinit var prevPlay: ImageView
    lateinit var nextPlay: ImageView
    lateinit var repeatAyah: ImageView
    lateinit var tvTimes: TextView
    /**
     * This is the 1-based number of the audio file to fetch within the surah. It keeps counting
     * across items rather than restarting for each item.
     */
    private var audioIndex = 1
    private var playbackEnded = false
    private var repeatMode = 0 // 0: no repeat, 1..4: 1, 3, 5, 11 repeats, 5: infinite
    private var repeatCount = 0
    private var ayahIndex = 0

    private var mediaPlayer: MediaPlayer? = null

    override fun onPreExecute() {
        super.onPreExecute()
        imgPlay.setBackgroundResource(R.drawable.ic_play_arrow)
        imgStop.isEnabled = false
        prevPlay.isEnabled = false
        nextPlay.isEnabled = false
        prevPlay.setOnClickListener(this)
        nextPlay.setOnClickListener(this)
        repeatAyah.setOnClickListener(this)
        tvTimes.setOnClickListener(this)

    }

    /**
     * This only creates the player and starts asynchronous preparation, so it returns quickly;
     * playback itself begins later in onPrepared.
     */
    override fun doInBackground(vararg params: Void?): MediaPlayer {
        preparePlayer()
        return mediaPlayer!!
    }

    override fun onPostExecute(result: MediaPlayer?) {
        super.onPostExecute(result)

        if (result != null) {
            prevPlay.isEnabled = true
            nextPlay.isEnabled = true
            imgStop.isEnabled = true
            imgPlay.setBackgroundResource(R.drawable.ic_pause)
            imgStop.visibility = View.VISIBLE
        }
    }

    /**
     * Releases any previous player and builds a fresh one for the file at audioIndex. An
     * IOException from setDataSource is reported with a toast posted to the UI thread.
     */
    private fun preparePlayer() {
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer()
        mediaPlayer!!.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )
        try {
            var audioUrl = buildAudioUrl(audioIndex.toString())
            Log.e("TAG", "URL-> $audioUrl")
            // Set data source to the selected file
            mediaPlayer!!.setDataSource(audioUrl)
            mediaPlayer!!.prepareAsync()
            mediaPlayer!!.setOnCompletionListener(this)
            mediaPlayer!!.setOnPreparedListener(this)

        } catch (e: IOException) {
            activity.runOnUiThread {
                Toast.makeText(activity, "enabled to play audio", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCompletion(mp: MediaPlayer) {
        advanceAyah()
    }

    override fun onPrepared(mp: MediaPlayer) {
        mp.start()

    }

    /**
     * Each call moves to the next repeat mode, mapping modes 1 to 5 to repeatCount 1, 3, 5, 11 and
     * -1 for endless. A sixth call wraps back to 0 and clears the label.
     */
    private fun cycleRepeat() {
        repeatMode += 1 // Cycle through repeat modes 1..5, then back to 0
        when (repeatMode) {
            1 -> {
                repeatCount = 1
                tvTimes.text = "1"
            }
            2 -> {
                repeatCount = 3
                tvTimes.text = "3"
            }
            3 -> {
                repeatCount = 5
                tvTimes.text = "5"
            }
            4 -> {
                repeatCount = 11
                tvTimes.text = "11"
            }
            5 -> {
                repeatCount = -1 // Infinite repetitions
                tvTimes.text = "\u221e" // Display infinity symbol
            }
            else -> {
                repeatCount = 0
                tvTimes.text = ""
                repeatMode = 0
            }
        }
    }


    /**
     * Runs after each finished file. An item covers the audio numbers up to its ayah_No, so while
     * audioIndex differs from it, the next file of the same item plays. For items with ayah_No 3
     * and 5, files 1, 2 and 3 play for item 0, then files 4 and 5 for item 1.
     */
    private fun advanceAyah() {
        var surahNo = pageModelList[ayahIndex].ayah_No
        if (surahNo.toInt() != audioIndex) {
            // Audio index has not reached this item's ayah yet: play the next one
            audioIndex++
            Log.e("TAG", "COUNT AYAH-> $audioIndex")
            mediaPlayer!!.reset()
            preparePlayer()

        } else {
            // Advance to the next Ayah
            Log.e("TAG", "ENDED-> ${pageModelList[ayahIndex].pageNo}")
            Log.e("TAG", "AYAH-> ${pageModelList[ayahIndex].ayah_No}")
            if ((pageModelList.size - 1) != ayahIndex) {
                ayahIndex++
                audioIndex++
                recAyah.scrollToPosition(ayahIndex)
                mediaPlayer!!.reset()
                preparePlayer()
            } else {
                // Check if repetitions are finished
                Log.e("TAG", "Completed")
                // repeatCount counts extra passes after the first. Resetting audioIndex to 0 lets
                // the recursive call raise it to 1 and restart from the top, provided the first
                // item's ayah_No is not 0; the count then drops by one. A count of 3 therefore
                // gives three more full passes, and -1 is never decremented, so the list keeps
                // looping.
                if (repeatCount > 0) {
                    ayahIndex = 0
                    audioIndex = 0
                    mediaPlayer!!.reset()
                    advanceAyah()
                    repeatCount--
                } else if (repeatCount == -1) {
                    // Infinite repetitions
                    ayahIndex = 0
                    audioIndex = 0
                    mediaPlayer!!.reset()
                    advanceAyah()
                } else {
                    // No more repetitions and reached the end of the batch
                    imgPlay.setBackgroundResource(R.drawable.ic_play_arrow)
                    imgStop.visibility = View.GONE
                    // This marks the end, so the next onPause call restarts from the first item
                    // instead of resuming.
                    playbackEnded = true
                    mediaPlayer!!.reset()
                }
            }
        }
    }

    /**
     * Toggles play and pause for the caller. A playing player is paused. Otherwise playback
     * resumes, or, once the end has been reached, restarts from the first item and the first audio
     * file. This requires execute() to have created the player.
     */
    fun onPause() {
        if (mediaPlayer!!.isPlaying) {// If music is playing
            // Pause music and handle button/menu state:
            imgPlay.setBackgroundResource(R.drawable.ic_play_arrow)
            mediaPlayer!!.pause()
        } else {
            imgPlay.setBackgroundResource(R.drawable.ic_pause)
            if (playbackEnded.not()) {
                val pos = mediaPlayer!!.currentPosition
                mediaPlayer!!.seekTo(pos)//set the bookmark
                mediaPlayer!!.start()
            } else {
                ayahIndex = 0
                audioIndex = 1
                preparePlayer()
                // Playback starts in onPrepared.
                playbackEnded = false
            }
        }
    }

    /**
     * Stops only when something is playing, resetting the player and marking playbackEnded so that
     * onPause starts over. When idle, it just hides the stop button.
     */
    fun onStop() {
        if (mediaPlayer!!.isPlaying) {
            imgPlay.setBackgroundResource(R.drawable.ic_play_arrow)
            mediaPlayer!!.reset()
            playbackEnded = true
        } else {
            imgStop.visibility = View.GONE
        }
    }


    /**
     * Pads surahId and the audio number to three digits each and appends them to the audio link
     * string resource. For example, surahId 2 with index 7 gives 002007.mp3, and surahId 114 with
     * index 12 gives 114012.mp3.
     */
    private fun buildAudioUrl(index: String): String {
        var audioUrl: String? = null
        //(SURAHID)00{INDEX}
        if (surahId.length == 1) {
            when (index.length) {
                1 -> audioUrl = "00$surahId"+"00$index"+".mp3"
                2 -> audioUrl = "00$surahId"+"0$index"+".mp3"
                3 -> audioUrl = "00$surahId$index.mp3"
            }
        } else if (surahId.length == 2) {
            when (index.length) {
                1 -> audioUrl = "0$surahId"+"00$index"+".mp3"
                2 -> audioUrl = "0$surahId"+"0$index"+".mp3"
                3 -> audioUrl = "0$surahId$index.mp3"
            }
        } else {
            when (index.length) {
                1 -> audioUrl = "$surahId"+"00$index"+".mp3"
                2 -> audioUrl = "$surahId"+"0$index"+".mp3"
                3 -> audioUrl = "$surahId$index.mp3"
            }
        }
        return activity.getString(R.string.ARABIC_WORD_AUDIO_LINK) + "$audioUrl"
    }

    override fun onClick(view: View?) {
        when (view!!.id) {

            // Skips to the first file of the next item, which is one past the current item's
            // ayah_No; from item 0 with ayah_No 3, playback jumps to file 4. On the last item it
            // rewinds the indices, disables the step buttons and stops.
            R.id.img_playnextayah_layout_audioplayer -> {
                if ((pageModelList.size - 1) != ayahIndex) {
                    val nextSurahNo = pageModelList[ayahIndex].ayah_No
                    audioIndex = nextSurahNo.toInt() + 1
                    ayahIndex += 1
                    recAyah.scrollToPosition(ayahIndex)
                    mediaPlayer!!.reset()
                    preparePlayer()
                } else {
                    ayahIndex = 0
                    audioIndex = 1
                    playbackEnded = true
                    recAyah.scrollToPosition(0)
                    prevPlay.isEnabled = false
                    nextPlay.isEnabled = false
                    imgStop.visibility = View.GONE
                    onStop()
                }
            }

            R.id.img_previousayah_layout_audioplayer -> {

                if (ayahIndex > 0) {
                    ayahIndex -= 1
                    // The new item's first file is one past the ayah_No of the item before it, or
                    // file 1 for the first item. With ayah_No values 3, 5 and 9, stepping back
                    // from index 2 to index 1 starts at file 4.
                    audioIndex = if (ayahIndex == 0) {
                        1
                    } else {
                        val previousSurahNo = pageModelList[ayahIndex - 1].ayah_No
                        previousSurahNo.toInt() + 1
                    }
                    recAyah.scrollToPosition(ayahIndex)
                    mediaPlayer!!.reset()
                    preparePlayer()
                } else {
                    ayahIndex = 0
                    recAyah.scrollToPosition(0)
                    prevPlay.isEnabled = false
                    nextPlay.isEnabled = false
                    imgStop.visibility = View.GONE
                    onStop()

                }
            }

            R.id.img_replay_playagain_batch_layout -> {
                cycleRepeat()
            }

            R.id.tv_repeat_times_playagain_batch_layout -> {
                cycleRepeat()
            }

        }
    }
}
