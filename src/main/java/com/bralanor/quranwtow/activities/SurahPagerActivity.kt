/*
 * Shows each surah as a page in a ViewPager and plays its ayahs one audio file at a time, either
 * streamed from a base URL or read from a local folder. The user picks a start and end surah and
 * ayah in bottom-sheet dialogs. Tapping Play there turns the list positions into surah and ayah
 * numbers, and playCurrentAyah then builds a fresh MediaPlayer, moves the pager to the surah being
 * played and loads that ayah. onPrepared starts the sound and enables the controls; onCompletion,
 * and the Next button with the same steps, moves to the next ayah, rolls into the next surah,
 * repeats the range or stops. Settings are kept in preferences and read again where each is used,
 * and resetBottomPlayView clears the shared flags so the next Play tap opens the range sheet
 * again.
 */
package com.bralanor.quranwtow.activities

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import com.bralanor.quranwtow.R
import com.bralanor.quranwtow.adapters.AyahSpinnerAdapter
import com.bralanor.quranwtow.adapters.SurahPagerAdapter
import com.bralanor.quranwtow.adapters.SurahSpinnerAdapter
import com.bralanor.quranwtow.database.DatabaseHelper
import com.bralanor.quranwtow.database.LastSeenSurahDatabase
import com.bralanor.quranwtow.databinding.CustomSurahPlayListBinding
import com.bralanor.quranwtow.databinding.LayoutAdvancedSettingsBinding
import com.bralanor.quranwtow.databinding.LayoutBottomPlayBinding
import com.bralanor.quranwtow.fragments.ParticularSurahFragment
import com.bralanor.quranwtow.miscallenious.Constants
import com.bralanor.quranwtow.miscallenious.DownloadFile
import com.bralanor.quranwtow.miscallenious.Prefrences
import com.bralanor.quranwtow.miscallenious.SpotLightView
import com.bralanor.quranwtow.models.SurahWordModel
import com.deishelon.roundedbottomsheet.RoundedBottomSheetDialog

import java.io.File
import java.io.IOException
import java.util.Collections

/**
 * The activity serves as the completion and prepared listener of every MediaPlayer it creates, as
 * the click listener for the controls of both bars, and as the callback target for the surah
 * fragments and for DownloadFile.
 */
class SurahPagerActivity : AppCompatActivity(), MediaPlayer.OnCompletionListener,
    MediaPlayer.OnPreparedListener, View.OnClickListener, ParticularSurahFragment.ParticularPlay,
    DownloadFile.PlayDownloadedFile {
    lateinit var toolbar: Toolbar
    private lateinit var viewPager: ViewPager
    private lateinit var downloadView: View
    private lateinit var bottomPlayView: View
    private lateinit var imgPlay: ImageView
    private lateinit var imgNextAyah: ImageView
    private lateinit var imgPreviousAyah: ImageView
    private lateinit var imgStopAyah: ImageView
    private lateinit var viewRepeat: View
    private lateinit var progressBar: ProgressBar
    private lateinit var tvTimes: TextView
    /**
     * playCurrentAyah replaces this with a new instance for every ayah, so code must read the
     * field again rather than keep a reference to an old player. In this class it is assigned only
     * by playCurrentAyah and onDestroy.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * True from onPrepared until resetBottomPlayView runs. It decides whether the main play button
     * toggles pause and resume or opens the range sheet.
     */
    private var prepared = false
    /**
     * Counts taps on the second bar's repeat button; it steps from 0 to 5 and then wraps back to
     * 0.
     */
    private var particularReplayCount = 0
    private lateinit var database: LastSeenSurahDatabase
    lateinit var surahList: List<SurahWordModel>
    private lateinit var surahPagerAdapter: SurahPagerAdapter
    private lateinit var prefrences: Prefrences
    private lateinit var databaseHelper: DatabaseHelper
    /**
     * Surah number from the launching intent, starting at 1. onCreate subtracts 1 from it to get
     * both the pager page and the surahList index.
     */
    var surahId: String? = null
    /**
     * Indexes into surahList, starting at 0, for the chosen range. They become surah numbers only
     * when playback starts.
     */
    var startRangeSurah = 0
    var endRangeSurah = 0
    /**
     * Ayah numbers, starting at 1, that bound the range inside the start and end surahs. onCreate
     * replaces the default end of 7 with the ayah count of the opened surah.
     */
    private var startRangeAyah = 1
    var endRangeAyah = 7
    /**
     * Playback copies of the range. startSurahNo is advanced as playback rolls into the next
     * surah, so it holds the surah now playing rather than the start of the range. endSurahNo and
     * endAyahNo stay fixed during a pass.
     */
    private var endAyahNo = 0
    private var startSurahNo = 0
    private var endSurahNo = 0
    /**
     * Ayah now playing inside startSurahNo. It is set to 0 for a moment before each roll-over so
     * that the increment that follows gives 1.
     */
    private var currentAyahNo = 0
    /**
     * How many more times the range restarts when its last ayah ends. -1 means without limit and 0
     * means stop. Both bars write to it.
     */
    private var repeatCount = 0
    /**
     * Counts taps on the main bar's repeat button and selects the repeatCount step.
     */
    private var replayCount = 0
    /**
     * Holds the Handler of the latest seek bar update, so that pausing or destroying the activity
     * can cancel the pending update.
     */
    private var handler: Handler? = null
    /**
     * Read from preferences only when Play in the range sheet is tapped. Changing the switch
     * during playback therefore takes effect at the next start.
     */
    private var streamDownload = true
    private var scrollWhilePlaying = true
    private var stopAfterRange = true
    /**
     * Keeps the progress spinner from being shown again for each streamed ayah. onPrepared hides
     * the spinner, and resetBottomPlayView clears the flag.
     */
    private var progressShown = false
    /**
     * Marks that the surah-by-surah walk has begun. While it is false, the single-surah branch of
     * the advance logic rewinds currentAyahNo to 0 before stepping.
     */
    private var rangeStarted = false
    /**
     * Set around the pager move in playCurrentAyah so that onPageSelected can tell this move from
     * a user swipe and does not stop playback. This works because ViewPager calls the listener
     * during the currentItem assignment.
     */
    private var pageChangeFromPlayback = false
    private lateinit var bottomParticularPlayView: View
    private lateinit var imgParticularPlay: ImageView
    private lateinit var imgParticularStop: ImageView
    private lateinit var tvDuration: TextView
    private lateinit var seekBar: SeekBar
    private lateinit var tvParticularTimes: TextView
    private lateinit var viewParticularRepeat: View

    /**
     * When there is no active network, or it is neither connected nor connecting, this shows a
     * toast, re-enables the play button that playCurrentAyah disables while loading, and returns
     * false.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager: ConnectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        return if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting) {
            Toast.makeText(this, "internet connection is required for playback", Toast.LENGTH_SHORT)
                .show()
            imgPlay.isEnabled = true
            false
        } else {
            true
        }
    }

    /**
     * Restarts the range from its first ayah for a repeat. It reloads startSurahNo from
     * startRangeSurah, because playback has advanced that field, and reloads currentAyahNo from
     * startRangeAyah.
     */
    private fun startRangePlayback() {
        startSurahNo = surahList[startRangeSurah].surahNumber.toInt()
        endSurahNo = surahList[endRangeSurah].surahNumber.toInt()
        currentAyahNo = startRangeAyah
        endAyahNo = endRangeAyah
        mediaPlayer!!.reset()
        playCurrentAyah()
    }

    // File name of the current ayah: three-digit surah number followed by three-digit ayah number
    private fun getAudioFileName(): String {
        // Both parts are zero-padded to three digits according to their length. Surah 2, ayah 255
        // gives 002255.mp3, and surah 36, ayah 9 gives 036009.mp3. Surah numbers with three or
        // more digits are used as they are.
        var ayahName: String? = null
        if (startSurahNo.toString().length == 1) {
            if (currentAyahNo.toString().length == 1) {
                ayahName = "00" + startSurahNo + "00" + currentAyahNo + ".mp3"
            } else if (currentAyahNo.toString().length == 2) {
                ayahName = "00" + startSurahNo + "0" + currentAyahNo + ".mp3"
            } else if (currentAyahNo.toString().length == 3) {
                ayahName = "00" + startSurahNo + currentAyahNo + ".mp3"
            }
        } else if (startSurahNo.toString().length == 2) {
            if (currentAyahNo.toString().length == 1) {
                ayahName = "0" + startSurahNo + "00" + currentAyahNo + ".mp3"
            } else if (currentAyahNo.toString().length == 2) {
                ayahName = "0" + startSurahNo + "0" + currentAyahNo + ".mp3"
            } else if (currentAyahNo.toString().length == 3) {
                ayahName = "0" + startSurahNo + currentAyahNo + ".mp3"
            }
        } else {
            if (currentAyahNo.toString().length == 1) {
                ayahName = startSurahNo.toString() + "00" + currentAyahNo + ".mp3"
            } else if (currentAyahNo.toString().length == 2) {
                ayahName = startSurahNo.toString() + "0" + currentAyahNo + ".mp3"
            } else if (currentAyahNo.toString().length == 3) {
                ayahName = startSurahNo.toString() + currentAyahNo + ".mp3"
            }
        }
        return ayahName!!
    }

    /**
     * Builds the same zero-padded name as getAudioFileName and appends it to the base held in the
     * ARABIC_WORD_AUDIO_LINK string resource. Surah 1, ayah 7 gives that base plus 001007.mp3. A
     * change to the naming rule has to be made in both methods.
     */
    private fun buildAudioUrl(): String {
        var ayahName: String? = null
        if (startSurahNo.toString().length == 1) {
            if (currentAyahNo.toString().length == 1) {
                ayahName = "00" + startSurahNo + "00" + currentAyahNo + ".mp3"
            } else if (currentAyahNo.toString().length == 2) {
                ayahName = "00" + startSurahNo + "0" + currentAyahNo + ".mp3"
            } else if (currentAyahNo.toString().length == 3) {
                ayahName = "00" + startSurahNo + currentAyahNo + ".mp3"
            }
        } else if (startSurahNo.toString().length == 2) {
            if (currentAyahNo.toString().length == 1) {
                ayahName = "0" + startSurahNo + "00" + currentAyahNo + ".mp3"
            } else if (currentAyahNo.toString().length == 2) {
                ayahName = "0" + startSurahNo + "0" + currentAyahNo + ".mp3"
            } else if (currentAyahNo.toString().length == 3) {
                ayahName = "0" + startSurahNo + currentAyahNo + ".mp3"
            }
        } else {
            if (currentAyahNo.toString().length == 1) {
                ayahName = startSurahNo.toString() + "00" + currentAyahNo + ".mp3"
            } else if (currentAyahNo.toString().length == 2) {
                ayahName = startSurahNo.toString() + "0" + currentAyahNo + ".mp3"
            } else if (currentAyahNo.toString().length == 3) {
                ayahName = startSurahNo.toString() + currentAyahNo + ".mp3"
            }
        }
        return getString(R.string.ARABIC_WORD_AUDIO_LINK) + ayahName
    }

    /**
     * Every call builds a new MediaPlayer. The previous one is released first, and the
     * mediaPlayer field is then replaced.
     */
    private fun playCurrentAyah() {
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer()
        // Marks the stream as media playback so it follows the media volume.
        mediaPlayer!!.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )
        try {
            // The flag is raised only for the duration of this assignment, so any page change
            // outside this block counts as user navigation.
            pageChangeFromPlayback = true
            // The page index is the surah number minus 1, the same mapping onCreate uses for
            // surahId.
            viewPager.currentItem = startSurahNo - 1
            pageChangeFromPlayback = false
            // Read again for every ayah, so toggling the scroll switch takes effect at the next
            // ayah.
            scrollWhilePlaying = prefrences.get_Prefrences(
                this, getString(R.string.SWITCH_ENABLED),
                getString(R.string.SCROLL_WHILE_PLAYING), true
            )
            if (scrollWhilePlaying) {
                // Scrolls the current page's list to the playing ayah. The list position is
                // currentAyahNo minus 1 because positions start at 0, and the item stays 20 pixels
                // below the top.
                val fragment =
                    surahPagerAdapter.getRegisteredFragment(viewPager.currentItem) as ParticularSurahFragment
                fragment.linearLayoutManager.scrollToPositionWithOffset((currentAyahNo - 1), 20)
            }
            Log.e("SurahPagerActivity", "SurahNo=$startSurahNo")
            Log.e("SurahPagerActivity", "AyahNo=$currentAyahNo")
            // Disabled until onPrepared enables it again, so that repeated taps cannot start a
            // second load.
            imgPlay.isEnabled = false
            val audioUrl: String
            if (streamDownload) {
                audioUrl = buildAudioUrl()
                // The spinner is shown only for the first streamed ayah. onPrepared hides it, and
                // later ayahs load without it until the view is reset.
                if (!progressShown) {
                    progressBar.visibility = View.VISIBLE
                    progressShown = true
                }
                mediaPlayer!!.setDataSource(audioUrl)
                mediaPlayer!!.prepareAsync() // prepare async to not block main
            } else {
                // Offline mode looks for the same file name inside Constants.AUDIO_PATH and
                // prepares it synchronously on this thread.
                audioUrl = Constants.AUDIO_PATH.path + "/" + getAudioFileName()
                val file = File(audioUrl)
                if (file.exists()) {
                    var uri: Uri? = null
                    uri = Uri.fromFile(file)
                    mediaPlayer!!.setDataSource(this, uri)
                    mediaPlayer!!.prepare()
                } else {
                    // When the local file is absent, nothing is loaded. The non-cancellable dialog
                    // asks whether the missing items should be downloaded.
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(resources.getString(R.string.offline_playback))
                    builder.setMessage(
                        "Streaming is disabled, need to download following items" +
                                " in order to play.\nSurah No:" + startSurahNo + " \nAyahNo:" + currentAyahNo +
                                "\nDo you want to download now?"
                    )
                    builder.setCancelable(false)
                    builder.setNegativeButton("no") { dialog, which ->
                        resetBottomPlayView()
                        imgPlay.isEnabled = true
                        dialog.dismiss()
                    }
                    builder.setPositiveButton("yes") { dialog, which ->
                        if (isNetworkAvailable()) {
                            // Passes the part of the range still to play, from the current surah
                            // and ayah to the end ones, together with this activity as the
                            // callback for finished downloads.
                            DownloadFile(
                                false, downloadView, startSurahNo, endSurahNo, currentAyahNo,
                                endAyahNo, surahList, this@SurahPagerActivity
                            ).execute()
                        } else {
                            resetBottomPlayView()
                        }
                        dialog.dismiss()
                    }
                    builder.show()
                    // Returns before the listeners below are attached. What happens next is
                    // decided by the dialog buttons.
                    return
                }
            }
            // Listeners go on the fresh player each time because the previous player was released
            // together with its listeners.
            mediaPlayer!!.setOnCompletionListener(this)
            mediaPlayer!!.setOnPreparedListener(this)
        } catch (e: IOException) {
            Toast.makeText(this, "enabled to play audio", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Handles the controls of both bars by view id. onCreate registers the activity on every one
     * of these views.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.img_play_layout_audioplayer) {
            // With no prepared player, the play button opens the range sheet instead of toggling
            // playback.
            if (!prepared) {
                val bottomDialog = RoundedBottomSheetDialog(this)
                val binding =
                    LayoutBottomPlayBinding.inflate(layoutInflater)
                // Labels read "Name :ayah", built from the range indexes that the range dialogs
                // update.
                binding.tvSurahStart.text = surahList[startRangeSurah].nameEnglish + " " +
                        ":" + startRangeAyah
                binding.tvEndSurah.text = surahList[endRangeSurah].nameEnglish + " " +
                        ":" + endRangeAyah
                binding.tvStartRange.setOnClickListener { v: View? -> showStartRangeDialog(binding.tvSurahStart) }
                binding.tvSurahStart.setOnClickListener { v: View? -> showStartRangeDialog(binding.tvSurahStart) }
                binding.tvEndRange.setOnClickListener { v: View? ->
                    showEndRangeDialog(
                        binding.tvEndSurah,
                        binding.tvSurahStart
                    )
                }
                binding.tvEndSurah.setOnClickListener { v: View? ->
                    showEndRangeDialog(
                        binding.tvEndSurah,
                        binding.tvSurahStart
                    )
                }
                // Each switch writes its preference as soon as it changes. Scroll is read for
                // every ayah, stop-after-range at every advance, and stream only at the next Play.
                binding.tvAdvancedSettings.setOnClickListener { v: View ->
                    val dialog = RoundedBottomSheetDialog(this)
                    val binding2 = LayoutAdvancedSettingsBinding.inflate(layoutInflater)
                    val switchStopAfterRange = binding2.switchStopAfterRange
                    val switchStreamDownload = binding2.switchStreamDownload
                    val switchScrollWhilePlaying = binding2.switchScrollWhilePlaying
                    switchScrollWhilePlaying.isChecked = prefrences.get_Prefrences(
                        this@SurahPagerActivity, getString(R.string.SWITCH_ENABLED),
                        getString(R.string.SCROLL_WHILE_PLAYING), true
                    )
                    switchScrollWhilePlaying.setOnCheckedChangeListener { buttonView, isChecked ->
                        prefrences.set_Prefrences(
                            this, getString(R.string.SWITCH_ENABLED),
                            getString(R.string.SCROLL_WHILE_PLAYING), isChecked
                        )
                    }
                    switchStopAfterRange.isChecked = prefrences.get_Prefrences(
                        this@SurahPagerActivity, getString(R.string.SWITCH_ENABLED),
                        getString(R.string.STOP_AFTER_RANGE), true
                    )
                    switchStopAfterRange.setOnCheckedChangeListener { buttonView, isChecked ->
                        prefrences.set_Prefrences(
                            this, getString(R.string.SWITCH_ENABLED),
                            getString(R.string.STOP_AFTER_RANGE), isChecked
                        )
                    }
                    switchStreamDownload.isChecked = prefrences.get_Prefrences(
                        this@SurahPagerActivity, getString(R.string.SWITCH_ENABLED),
                        getString(R.string.STREAM_DOWNLOAD), true
                    )
                    switchStreamDownload.setOnCheckedChangeListener { buttonView, isChecked ->
                        prefrences.set_Prefrences(
                            this, getString(R.string.SWITCH_ENABLED),
                            getString(R.string.STREAM_DOWNLOAD), isChecked
                        )
                    }
                    binding2.btnPlay.setOnClickListener { view -> dialog.dismiss() }
                    dialog.setContentView(binding2.root)
                    dialog.show()
                }
                binding.btnPlay.setOnClickListener { v: View? ->
                    streamDownload = prefrences.get_Prefrences(
                        this@SurahPagerActivity, getString(R.string.SWITCH_ENABLED),
                        getString(R.string.STREAM_DOWNLOAD), true
                    )
                    // Turns the list indexes into surah numbers and resets the walk to the start
                    // of the range.
                    startSurahNo = surahList[startRangeSurah].surahNumber.toInt()
                    endSurahNo = surahList[endRangeSurah].surahNumber.toInt()
                    currentAyahNo = startRangeAyah
                    endAyahNo = endRangeAyah
                    // For a single-surah range this keeps the advance logic from rewinding.
                    // Without it, the first completion would set currentAyahNo to 0 and then play
                    // ayah 1 instead of the ayah after the start.
                    if (startSurahNo == endSurahNo) {
                        rangeStarted = true
                    }
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    // Streaming starts only when a network is present; otherwise
                    // isNetworkAvailable has already shown its toast. In both cases the sheet is
                    // dismissed.
                    if (streamDownload && isNetworkAvailable()) {
                        playCurrentAyah()
                    } else if (!streamDownload) {
                        playCurrentAyah()
                    }
                    bottomDialog.dismiss()
                }
                bottomDialog.setContentView(binding.root)
                bottomDialog.show()
            } else {
                // Seeks to the current position before start, so a paused ayah continues where it
                // stopped.
                if (!mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.seekTo(mediaPlayer!!.currentPosition)
                    imgPlay.setBackgroundResource(R.drawable.ic_pause)
                    mediaPlayer!!.start()
                } else {
                    imgPlay.setBackgroundResource(R.drawable.ic_play_arrow)
                    mediaPlayer!!.pause()
                }
            }
        } else if (v.id == R.id.img_playnextayah_layout_audioplayer) {
            // If user has opted to stop after the selected range
            stopAfterRange = prefrences.get_Prefrences(
                this, getString(R.string.SWITCH_ENABLED),
                getString(R.string.STOP_AFTER_RANGE), true
            )
            // Applies the same advance rules as onCompletion, but on demand. The worked example is
            // in onCompletion.
            if (stopAfterRange) {
                // If the range spans multiple surahs
                if (startSurahNo < endSurahNo) {
                    // If the current ayah is the last one of the current surah
                    if (surahList[startSurahNo - 1].ayahCount.toInt() == currentAyahNo) {
                        currentAyahNo = 0
                        startSurahNo++
                        rangeStarted = true
                    }
                    currentAyahNo++
                    mediaPlayer!!.reset()
                    playCurrentAyah()
                }
                // If the range is within a single surah
                else if (startSurahNo == endSurahNo) {
                    // Start from ayah 0 if the range has not started yet
                    if (!rangeStarted) {
                        currentAyahNo = 0
                        rangeStarted = true
                    }
                    // If this ayah is the last within the range
                    if (currentAyahNo == endAyahNo) {
                        if (repeatCount > 0) {
                            repeatCount--
                            startRangePlayback()
                        } else if (repeatCount == -1) startRangePlayback() else {
                            mediaPlayer!!.stop() // Stop playback
                            resetBottomPlayView()
                        }
                        return
                    } else {
                        currentAyahNo++
                        mediaPlayer!!.reset()
                        playCurrentAyah()
                    }
                }
            } else {
                // With stop-after-range off, the end of the range is ignored and playback
                // continues through every surah up to the last entry of surahList.
                if (startSurahNo < surahList[surahList.size - 1].surahNumber.toInt()) {
                    if (surahList[startSurahNo - 1].ayahCount.toInt() == currentAyahNo) {
                        currentAyahNo = 0
                        startSurahNo++
                        rangeStarted = true
                    }
                    currentAyahNo++
                    mediaPlayer!!.reset()
                    playCurrentAyah()
                } else if (startSurahNo == surahList[surahList.size - 1].surahNumber.toInt()) {
                    // Start from ayah 0 if the range has not started yet
                    if (!rangeStarted) {
                        currentAyahNo = 0
                        rangeStarted = true
                    }
                    // If this ayah is the last one of the surah
                    if (currentAyahNo == surahList[startSurahNo - 1].ayahCount.toInt()) {
                        if (repeatCount > 0) {
                            repeatCount--
                            startRangePlayback()
                        } else if (repeatCount == -1) startRangePlayback() else {
                            // Stop playback
                            mediaPlayer!!.stop()
                            resetBottomPlayView()
                        }
                        return
                    } else {
                        currentAyahNo++
                        mediaPlayer!!.reset()
                        playCurrentAyah()
                    }
                }
            }
        } else if (v.id == R.id.img_previousayah_layout_audioplayer) {
            // Example: the range starts at surah 2, ayah 5, and surah 3, ayah 1 is playing. The
            // count drops to 0, startSurahNo 3 differs from 2, so surah 2 plays from ayah 1.
            // Within the start surah, stepping below ayah 1 returns to the range's start ayah.
            currentAyahNo--
            if (currentAyahNo > 0) {
                mediaPlayer!!.reset()
                playCurrentAyah()
            } else if (startSurahNo == surahList[startRangeSurah].surahNumber.toInt()) {
                currentAyahNo = startRangeAyah
                mediaPlayer!!.reset()
                playCurrentAyah()
            } else if (startSurahNo > 0) {
                startSurahNo--
                currentAyahNo = 1
                mediaPlayer!!.reset()
                playCurrentAyah()
            } else {
                mediaPlayer!!.stop() // Stop playback
                resetBottomPlayView()
            }
        } else if (v.id == R.id.img_stopplaying_layout_audioplayer) {
            if (mediaPlayer != null) {
                mediaPlayer!!.stop() // Stop playback
                resetBottomPlayView()
            }
        } else if (v.id == R.id.img_replay_layout_audioplayer) {
            // Each tap steps the repeat count through 1, 3, 5, 11 and without limit, and the sixth
            // tap clears it. The count is the number of restarts, so 1 plays the range twice.
            replayCount++
            when (replayCount) {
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
                    repeatCount = -1
                    tvTimes.text = "∞"
                }
                else -> {
                    repeatCount = 0
                    replayCount = 0
                    tvTimes.text = ""
                }
            }
        } else if (v.id == R.id.img_play_layout_particular_ayah) {
            // Pausing cancels the pending seek bar update, and resuming starts the one-second
            // update loop again.
            if (mediaPlayer!!.isPlaying) {
                imgParticularPlay.setBackgroundResource(R.drawable.ic_play_arrow)
                handler!!.removeCallbacksAndMessages(null)
                mediaPlayer!!.pause()
            } else {
                mediaPlayer!!.seekTo(mediaPlayer!!.currentPosition)
                mediaPlayer!!.start()
                updateSeekBarProgress()
                imgParticularPlay.setBackgroundResource(R.drawable.ic_pause)
            }
        } else if (v.id == R.id.img_replay_layout_particular_ayah) {
            // Same cycle as the main bar, and it writes the same repeatCount field.
            particularReplayCount++
            when (particularReplayCount) {
                1 -> {
                    repeatCount = 1
                    tvParticularTimes.text = "1"
                }
                2 -> {
                    repeatCount = 3
                    tvParticularTimes.text = "3"
                }
                3 -> {
                    repeatCount = 5
                    tvParticularTimes.text = "5"
                }
                4 -> {
                    repeatCount = 11
                    tvParticularTimes.text = "11"
                }
                5 -> {
                    repeatCount = -1
                    tvParticularTimes.text = "∞"
                }
                else -> {
                    repeatCount = 0
                    particularReplayCount = 0
                    tvParticularTimes.text = ""
                }
            }
        } else if (v.id == R.id.img_stopplaying_layout_particular_ayah) {
            resetParticularPlayView()
        }
    }

    /**
     * Example: the range is surah 2, ayah 285, to surah 3, ayah 2, where surah 2 has 286 ayahs.
     * After 285 comes 286. At 286 the count matches, so currentAyahNo becomes 0 and startSurahNo
     * becomes 3, and the increment gives 1. Now startSurahNo equals endSurahNo, so after 1 comes
     * 2, and 2 equals endAyahNo, which leads to a repeat or a stop.
     */
    override fun onCompletion(mp: MediaPlayer) { // Check if stop playback after a range is set

        stopAfterRange = prefrences.get_Prefrences(
            this, getString(R.string.SWITCH_ENABLED), getString(R.string.STOP_AFTER_RANGE), true
        )
        if (stopAfterRange) {
            // If the range spans multiple surahs
            if (startSurahNo < endSurahNo) { // If the current ayah is the last one of the current surah
                if (surahList[startSurahNo - 1].ayahCount.toInt() == currentAyahNo) {
                    currentAyahNo = 0
                    startSurahNo++
                    rangeStarted = true
                }
                currentAyahNo++
                mp.reset()
                playCurrentAyah()
            }  // If the range is within a single surah
            else if (startSurahNo == endSurahNo) { // Start from ayah 0 if the range has not started yet
                if (!rangeStarted) {
                    currentAyahNo = 0
                    rangeStarted = true
                } // If this ayah is the last within the range
                if (currentAyahNo == endAyahNo) {
                    // With repeatCount 1, the first time the end is reached the count goes to 0
                    // and the range restarts; the next time, playback stops. A count of -1 is
                    // never decremented, so the range restarts every time.
                    if (repeatCount > 0) {
                        repeatCount--
                        startRangePlayback()
                    } else if (repeatCount == -1) startRangePlayback() else {
                        mp.stop() // Stop playback
                        resetBottomPlayView()
                    }
                    return
                } else {
                    currentAyahNo++
                    mp.reset()
                    playCurrentAyah()
                }
            }
        } else { // Keep playing past the range up to the last surah
            // Past the range, playback continues to the last surah in the list and ends at that
            // surah's last ayah. In this branch endAyahNo plays no part.
            if (startSurahNo < surahList[surahList.size - 1].surahNumber.toInt()) { // If the current ayah is the last one of the current surah
                if (surahList[startSurahNo - 1].ayahCount.toInt() == currentAyahNo) {
                    currentAyahNo = 0
                    startSurahNo++
                    rangeStarted = true
                }
                currentAyahNo++
                mp.reset()
                playCurrentAyah()
            } else if (startSurahNo ==
                surahList[surahList.size - 1].surahNumber.toInt()
            ) { // Start from ayah 0 if the range has not started yet
                if (!rangeStarted) {
                    currentAyahNo = 0
                    rangeStarted = true
                } // If this ayah is the last one of the surah
                if (currentAyahNo == surahList[startSurahNo - 1].ayahCount.toInt()) {
                    if (repeatCount > 0) {
                        repeatCount--
                        startRangePlayback()
                    } else if (repeatCount == -1) startRangePlayback() else {
                        mp.stop() // Stop playback
                        resetBottomPlayView()
                    }
                    return
                } else {
                    currentAyahNo++
                    mp.reset()
                    playCurrentAyah()
                }
            }
        }
    }

    /**
     * Binds both control bars, opens the pager on the requested surah, and sets the default range
     * to the whole of that surah.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_surah_pager)
        toolbar = findViewById(R.id.toolbar_activity_surah_pager)
        viewPager = findViewById(R.id.viewPager2_activity_surah_pager)
        downloadView = findViewById(R.id.download_activity_surah_pager)
        bottomPlayView = findViewById(R.id.play_view_activity_surah_pager)
        prefrences = Prefrences()
        databaseHelper = DatabaseHelper.getInstance(this)
        val selectedLanguage: String = prefrences.get_Prefrences(
            this, getString(R.string.DEFAULT_LANGUAGE), getString(R.string.LANGUAGE), "English"
        )
        val resultContainer = ArrayList<SurahWordModel>()
        imgPlay = bottomPlayView.findViewById(R.id.img_play_layout_audioplayer)
        imgStopAyah = bottomPlayView.findViewById(R.id.img_stopplaying_layout_audioplayer)
        imgNextAyah = bottomPlayView.findViewById(R.id.img_playnextayah_layout_audioplayer)
        imgPreviousAyah = bottomPlayView.findViewById(R.id.img_previousayah_layout_audioplayer)
        progressBar = bottomPlayView.findViewById(R.id.progress_layout_audioplayer)
        viewRepeat = bottomPlayView.findViewById(R.id.img_replay_layout_audioplayer)
        // Both repeat labels share one view id; each is looked up under its own bar, so the two
        // bars keep separate text.
        tvTimes = viewRepeat.findViewById(R.id.tv_repeat_times_playagain_batch_layout)
        bottomParticularPlayView = findViewById(R.id.particular_ayah_activity_surah_pager)
        imgParticularPlay = bottomParticularPlayView.findViewById(R.id.img_play_layout_particular_ayah)
        imgParticularStop = bottomParticularPlayView.findViewById(R.id.img_stopplaying_layout_particular_ayah)
        tvDuration = bottomParticularPlayView.findViewById(R.id.tv_duration_layout_particular_ayah)
        viewParticularRepeat = bottomParticularPlayView.findViewById(R.id.img_replay_layout_particular_ayah)
        seekBar = bottomParticularPlayView.findViewById(R.id.seekbar_layout_particular_ayah)
        tvParticularTimes = bottomParticularPlayView.findViewById(R.id.tv_repeat_times_playagain_batch_layout)
        surahId = intent.getStringExtra(getString(R.string.SURAHID))
        imgPlay.setOnClickListener(this)
        imgNextAyah.setOnClickListener(this)
        imgPreviousAyah.setOnClickListener(this)
        imgStopAyah.setOnClickListener(this)
        viewRepeat.setOnClickListener(this)
        imgParticularPlay.setOnClickListener(this)
        imgParticularStop.setOnClickListener(this)
        viewParticularRepeat.setOnClickListener(this)
        // The player seeks only when the user lets go of the thumb. Progress is in milliseconds,
        // the same unit used by seekTo and currentPosition.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mediaPlayer!!.seekTo(seekBar.progress)
            }
        })
        // Starts with next, previous and repeat disabled until the first ayah is prepared.
        resetBottomPlayView()
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { v: View? -> finish() }
        database = LastSeenSurahDatabase.getInstance(this, "last_read_surah_list")
        surahList = DatabaseHelper.getInstance(this).allSurayForPageWise
        surahPagerAdapter = SurahPagerAdapter(supportFragmentManager, this, surahList)
        viewPager.adapter = surahPagerAdapter
        // Opens the page for surahId minus 1. The range then defaults to the whole of that surah,
        // from ayah 1 to its ayah count.
        viewPager.currentItem = surahId!!.toInt() - 1
        startRangeSurah = surahId!!.toInt() - 1
        endRangeSurah = surahId!!.toInt() - 1
        endRangeAyah = surahList[startRangeSurah].ayahCount.toInt()
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // A page change made by the user stops playback and resets the main bar. A player
            // whose state does not allow stop() throws IllegalStateException, which is logged
            // rather than ending the page change.
            override fun onPageSelected(position: Int) {
                try {
                    if (mediaPlayer != null && !pageChangeFromPlayback) {
                        mediaPlayer!!.stop() // Stop playback
                        resetBottomPlayView()
                    }
                } catch (e: IllegalStateException) {
                    Log.e("SurahPagerActivity", "IllegalStateException")
                }
                toolbar.setTitle(surahList[position].nameEnglish)
                // Every page shown, including one shown by playback, is recorded as last read.
                addToDatabaseLastReadSurah(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        supportActionBar!!.title = surahList[surahId!!.toInt() - 1].nameEnglish
        // Checking if user has completed ayah tour. If not, initiate spotLightView
        if (!prefrences.get_Prefrences(this, "SURAH_AYAH_TOUR", "IS_COMPLETED", false)) {
            // The three arrays line up by index: each highlighted view is paired with its title
            // and description.
            val viewsToHighLight = arrayOf<View>(imgPlay, imgNextAyah, imgPreviousAyah, viewRepeat)
            val title = arrayOf("Click on Play", "Click on Play Next", "Click on Previous", "Click on Replay")
            val dec = arrayOf("To start ayah audio", "To play the next ayah", "To play the previous ayah", "To replay the ayah as many times")
            // Runs once one second has passed. The tour reads the current page's fragment from the
            // adapter, so that fragment must be registered by then.
            Handler().postDelayed({ showSpotlightTour(viewsToHighLight, title, dec) }, 1000)
        }
    }

    // Keeps at most three recently read surahs, dropping the oldest when a new one is added
    fun addToDatabaseLastReadSurah(position: Int) {
        var countLastSeenSurah = database.lastReadSurahDao().countLastSeenSurah
        val allLastReadSurah = database.lastReadSurahDao().allLastReadSurah
        // Example: the DAO returns [A, B, C] and the list is reversed to [C, B, A]. If the count
        // is 3 and the new surah is not stored, the count drops to 2 and the entry at index 2, A,
        // is deleted by its English name.
        Collections.reverse(allLastReadSurah)
        if (countLastSeenSurah == 3) {
            if (!database.lastReadSurahDao().isSurahExists(surahList[position].surahNumber)) {
                countLastSeenSurah--
                database.lastReadSurahDao().deleteRecords(allLastReadSurah[countLastSeenSurah].nameEnglish)
            }
        }
        // Only ayah count, surah number and English name are copied into the stored record.
        val lastReadList = ArrayList<SurahWordModel>()
        val model = SurahWordModel()
        model.ayahCount = surahList[position].ayahCount
        model.surahNumber = surahList[position].surahNumber
        model.nameEnglish = surahList[position].nameEnglish
        lastReadList.add(model)
        // A surah already in the table is not inserted again, so revisiting it keeps its existing
        // entry.
        if (!database.lastReadSurahDao().isSurahExists(surahList[position].surahNumber)) {
            database.lastReadSurahDao().insertrecords(lastReadList)
        }
    }

    /**
     * Stops and resets the bar, then releases the player and clears the field, then cancels the
     * pending seek bar update so that it cannot read a released player.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (mediaPlayer != null) {
                mediaPlayer!!.stop() // Stop playback
                resetBottomPlayView()
            }
        } catch (e: IllegalStateException) {
            Log.e("SurahPagerActivity", "IllegalStateException")
        }
        mediaPlayer?.release()
        mediaPlayer = null
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Pausing keeps the position. The play button later resumes from it, because both play
     * handlers seek to currentPosition before start.
     */
    override fun onPause() {
        super.onPause()
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer!!.isPlaying) {
                    imgPlay.setBackgroundResource(R.drawable.ic_play_arrow)
                    imgParticularPlay.setBackgroundResource(R.drawable.ic_play_arrow)
                    mediaPlayer!!.pause()
                }
            } catch (e: IllegalStateException) {
                Log.e("SurahPagerActivity", "IllegalStateException")
            }
        }
    }

    /**
     * The parameter shadows the field. Listeners are set only on the player just created, so both
     * refer to the same object. This enables every control of the main bar and sets prepared, so
     * the next play tap toggles playback.
     */
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        mediaPlayer.start()
        progressBar.visibility = View.GONE
        imgPlay.setBackgroundResource(R.drawable.ic_pause)
        imgPlay.visibility = View.VISIBLE
        imgPlay.isEnabled = true
        imgNextAyah.isEnabled = true
        imgPreviousAyah.isEnabled = true
        imgStopAyah.visibility = View.VISIBLE
        viewRepeat.isEnabled = true
        prepared = true
    }

    /**
     * Clears every playback counter and flag. Because prepared becomes false, the next play tap
     * opens the range sheet again.
     */
    private fun resetBottomPlayView() { // Reset content
        imgPlay.setBackgroundResource(R.drawable.ic_play_arrow)
        imgStopAyah.visibility = View.GONE
        imgNextAyah.isEnabled = false
        imgPreviousAyah.isEnabled = false
        viewRepeat.isEnabled = false
        tvTimes.text = ""
        progressShown = false
        rangeStarted = false
        prepared = false
        replayCount = 0
        repeatCount = 0
    }

    /**
     * Swaps the main bar back in, clears the second bar's repeat state and the shared repeatCount,
     * and stops the shared player.
     */
    private fun resetParticularPlayView() {
        bottomParticularPlayView.visibility = View.GONE
        bottomPlayView.visibility = View.VISIBLE
        imgParticularStop.visibility = View.GONE
        imgParticularPlay.isEnabled = false
        imgParticularStop.isEnabled = false
        viewParticularRepeat.isEnabled = false
        imgParticularPlay.setBackgroundResource(R.drawable.ic_play_arrow)
        tvParticularTimes.text = ""
        particularReplayCount = 0
        repeatCount = 0
        mediaPlayer!!.stop()
    }

    /**
     * Callback that clears both bars at once by resetting the main bar first and then the second
     * bar.
     */
    override fun resetPlayView() {
        resetBottomPlayView()
        resetParticularPlayView()
    }

    /**
     * Lets the user choose the start surah and ayah. The ayah spinner is filled with 1 to the ayah
     * count of the selected surah.
     */
    private fun showStartRangeDialog(tvStartRange: TextView) {
        val builder = AlertDialog.Builder(
            this
        )
        val binding = CustomSurahPlayListBinding.inflate(
            layoutInflater
        )
        val ayahNumbers = ArrayList<String>()
        for (i in 1 until surahList[startRangeSurah].ayahCount.toInt() + 1) ayahNumbers.add(i.toString())
        val c = AyahSpinnerAdapter(
            this,
            ayahNumbers
        )
        binding.ayahPicker.adapter = c
        binding.surahPicker.adapter = SurahSpinnerAdapter(this, surahList)
        binding.surahPicker.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                // Selecting a surah updates startRangeSurah at once, not only when DONE is
                // pressed, and refills the ayah list in place.
                startRangeSurah = position
                refreshAyahNumbers(ayahNumbers, c)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
            private fun refreshAyahNumbers(ayahNumbers: ArrayList<String>, adapter: AyahSpinnerAdapter) {
                ayahNumbers.clear()
                for (i in 1 until surahList[startRangeSurah].ayahCount.toInt() + 1) {
                    ayahNumbers.add(i.toString())
                }
                adapter.ayahNumbers = ayahNumbers
                adapter.notifyDataSetChanged()
            }
        }
        binding.ayahPicker.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                startRangeAyah = ayahNumbers[position].toInt()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        builder.setPositiveButton(
            "DONE"
        ) { dialog, which: Int ->
            if (startRangeSurah > endRangeSurah) { // Start may not lie after the end surah
                startRangeAyah = 1
                startRangeSurah = endRangeSurah
            } else if (startRangeSurah == endRangeSurah) {
                if (startRangeAyah > endRangeAyah) {
                    startRangeAyah = endRangeAyah
                }
            }
            tvStartRange.text = surahList[startRangeSurah].nameEnglish + " " + ":" + startRangeAyah
            dialog.dismiss()
        }
        // Preselects the current start. The ayah spinner position is the ayah number minus 1.
        binding.surahPicker.setSelection(startRangeSurah)
        binding.ayahPicker.setSelection(startRangeAyah - 1)
        builder.setView(binding.root)
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Lets the user choose the end surah and ayah. It also updates the start label, because the
     * choice can move the start.
     */
    private fun showEndRangeDialog(tvEndRange: TextView, tvSurahStart: TextView) {
        val builder = AlertDialog.Builder(this)
        val binding = CustomSurahPlayListBinding.inflate(
            layoutInflater
        )
        val ayahNumbers = ArrayList<String>()
        for (i in 1 until surahList[endRangeSurah].ayahCount.toInt() + 1) ayahNumbers.add(i.toString())
        val c = AyahSpinnerAdapter(this, ayahNumbers)
        binding.ayahPicker.adapter = c
        binding.surahPicker.adapter = SurahSpinnerAdapter(this, surahList)
        binding.surahPicker.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                endRangeSurah = position
                refreshAyahNumbers(ayahNumbers, c)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
            private fun refreshAyahNumbers(ayahNumbers: ArrayList<String>, adapter: AyahSpinnerAdapter) {
                ayahNumbers.clear()
                for (i in 1 until surahList[endRangeSurah].ayahCount.toInt() + 1) {
                    ayahNumbers.add(i.toString())
                }
                adapter.ayahNumbers = ayahNumbers
                adapter.notifyDataSetChanged()
            }
        }
        binding.ayahPicker.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                endRangeAyah = ayahNumbers[position].toInt()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        builder.setPositiveButton(
            "DONE"
        ) { dialog, which: Int ->
            if (endRangeSurah < startRangeSurah) { // Move the start of the range to the end surah
                startRangeSurah = endRangeSurah
                startRangeAyah = 1
                tvSurahStart.text = surahList[startRangeSurah].nameEnglish + " " +
                        ":" + startRangeAyah
            } else if (endRangeSurah == startRangeSurah) {
                // Within one surah, an end ayah before the start ayah resets the start ayah to 1,
                // and the end stays where the user put it.
                if (endRangeAyah < startRangeAyah) {
                    startRangeAyah = 1
                    tvSurahStart.text = surahList[startRangeSurah].nameEnglish + " " +
                            ":" + startRangeAyah
                }
            }
            tvEndRange.text = surahList[endRangeSurah].nameEnglish + " " +
                    ":" + endRangeAyah
            dialog.dismiss()
        }
        binding.surahPicker.setSelection(endRangeSurah)
        binding.ayahPicker.setSelection(endRangeAyah - 1)
        builder.setView(binding.root)
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Hands the highlighted views, their texts and the current page's ayah list adapter to
     * SpotLightView.
     */
    private fun showSpotlightTour(viewsToHighLight: Array<View>, title: Array<String>,
                                  dec: Array<String>) {
        val fragment = surahPagerAdapter.getRegisteredFragment(viewPager.currentItem) as ParticularSurahFragment
        val recAyahAdapter = fragment.recAyahAdapter
        SpotLightView.spotLightMultipleView(viewsToHighLight, this, 0, title, dec, recAyahAdapter)
    }

    override fun onBindParticularPlay(ayahNo: Int) {}

    /**
     * Reschedules itself every 1000 ms and creates a new Handler each time, so the field holds the
     * one with the pending update. Time is shown as mm:ss: 75000 ms gives 75 s, which is 1 minute
     * 15 seconds, shown as 01:15. Minutes of 10 or more are not padded.
     */
    private fun updateSeekBarProgress() {
        handler = Handler()
        val runnable = Runnable { updateSeekBarProgress() }
        handler!!.postDelayed(runnable, 1000)
        val currentPos = mediaPlayer!!.currentPosition
        seekBar.progress = currentPos
        val duration = currentPos / 1000
        val minutes = duration / 60
        val seconds = duration % 60
        tvDuration.text =
            (if (minutes < 10) "0$minutes" else minutes).toString() + ":" +
                    if (seconds < 10) "0$seconds" else seconds
    }

    /**
     * Plays currentAyahNo of startSurahNo as they stand. It neither resets the range nor reads the
     * stream setting again.
     */
    override fun onBindPlay() {
        playCurrentAyah()
    }

    override fun onBindParticularPlay() {}
}
