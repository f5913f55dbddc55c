/*
 * Shows the surahs as swipeable pages and plays ayah audio through a bound MediaService in two
 * modes: a range from a start surah and ayah to an end surah and ayah, and a single ayah tapped
 * inside a page. The activity binds the service during onCreate. Once onServiceConnected registers
 * the activity as the service's callback, it restores any saved range and matches the bottom bars
 * to playback already in progress. Range choices come from bottom sheets and spinner dialogs that
 * write shared range fields, which are turned into surah numbers and pushed to the service just
 * before it starts; when streaming is off and the needed file is missing, a dialog offers a
 * DownloadFile run. The service calls back through enabledClicks, updateUI, downloadFile and the
 * reset methods to switch the two bars, while a Firestore-backed reciter picker plays trial ayahs
 * on the activity's own MediaPlayer and saves the chosen reciter to preferences.
 */
package com.bralanor.quranwtow.activities

import android.app.Dialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bralanor.quranwtow.R
import com.bralanor.quranwtow.adapters.AyahSpinnerAdapter
import com.bralanor.quranwtow.adapters.RecAyahAdapter
import com.bralanor.quranwtow.adapters.ReciterAdapter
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
import com.bralanor.quranwtow.miscallenious.DownloadTrialReciter
import com.bralanor.quranwtow.miscallenious.Prefrences
import com.bralanor.quranwtow.miscallenious.SpotLightView
import com.bralanor.quranwtow.models.ReciterModel
import com.bralanor.quranwtow.models.SurahWordModel
import com.bralanor.quranwtow.services.ActionPlaying
import com.bralanor.quranwtow.services.MediaService
import com.deishelon.roundedbottomsheet.RoundedBottomSheetDialog
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot

import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.Locale

/**
 * The class implements click handling and the fragment, download and service callbacks itself, so
 * every listener and callback in this file lands on one instance whose fields hold the range and
 * the bar state.
 */
class SurahPagerActivity1 : AppCompatActivity(), View.OnClickListener,
    ParticularSurahFragment.ParticularPlay, DownloadFile.PlayDownloadedFile, ServiceConnection, ActionPlaying {
    /**
     * Player owned by the activity and used here only for reciter trials; range and single-ayah
     * audio go through mediaService. trialAyahPlay replaces it with a new instance for every
     * trial, and onPlayRangeClicked stops it before a range starts.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Current reciter, parsed by loadSelectedReciter from the saved preference; buildAudioFileName
     * dereferences it with !!, so it must be loaded before any offline playback check.
     */
    var reciterModel: ReciterModel? = null
    /**
     * One-based ayah number last tapped in a page, stored by onBindParticularPlay and read by
     * startRangePlayback, so the no-argument onBindParticularPlay replays this same ayah.
     */
    var selectedAyah: Int = 0
    /**
     * Cached stream-or-local choice; every playback path re-reads it from preferences right before
     * deciding, so a change in the advanced sheet applies to the next press.
     */
    var streamDownload = true
    /**
     * Refreshed from preferences in enabledClicks each time range playback starts; when true, the
     * current page's ayah list scrolls to the ayah the service is on.
     */
    var scrollWhilePlaying = true
    /**
     * Runs the once-per-second progress tick for single-ayah playback; it is replaced on each tick
     * and cleared by resetParticularPlayUi, the single-ayah pause button and onDestroy.
     */
    var handler: Handler? = null
    /**
     * Repeat value sent to the service and shared by both repeat buttons: 0 is off, -1 is endless,
     * and 1, 3, 5 or 11 come from the click cycles in onClick.
     */
    var playRepeat = 0
    /**
     * Surah number as text, from the intent extra or the saved play position; setupViewPager
     * subtracts 1 to get the page index.
     */
    var surahId: String? = null
    lateinit var toolbar: Toolbar
    lateinit var viewPager: ViewPager
    /**
     * Surahs in page order, loaded in onCreate before binding; page i shows entry i, and
     * setupViewPager and enabledClicks both go from a surah number to a page by subtracting 1.
     */
    lateinit var surahList: List<SurahWordModel>
    /**
     * Holds the last-read surahs written by addToDatabaseLastReadSurah each time a page is
     * selected.
     */
    lateinit var database: LastSeenSurahDatabase
    /**
     * Zero-based indexes into surahList for the first and last surah of the range; they match
     * pager positions and spinner positions, not surah numbers.
     */
    var startRangeSurah: Int = 0
    var endRangeSurah: Int = 0
    /**
     * One-based ayah numbers bounding the range inside the start and end surahs; the spinner
     * dialogs open at position ayah minus 1.
     */
    var startRangeAyah: Int = 1
    var endRangeAyah: Int = 7
    /**
     * Range playback bar; it and bottomParticularPlayView are shown one at a time by enabledClicks
     * and resetParticularPlayUi.
     */
    lateinit var bottomPlayView: View
    lateinit var imgPlay: ImageView
    lateinit var imgNextAyah: ImageView
    /**
     * Next and previous stay disabled until a range is playing, and resetPlayUi disables them
     * again.
     */
    lateinit var imgPreviousAyah: ImageView
    lateinit var imgStopAyah: ImageView
    lateinit var viewRepeat: View
    lateinit var tvTimes: TextView
    /**
     * Single-ayah bar with its own play, stop, repeat, seek bar and duration label.
     */
    lateinit var bottomParticularPlayView: View
    lateinit var imgParticularPlay: ImageView
    lateinit var imgParticularStop: ImageView
    lateinit var viewParticularRepeat: View
    /**
     * Shows single-ayah progress in milliseconds; enabledClicks sets its max to the service's
     * duration and startProgressUpdates moves it once per second.
     */
    lateinit var seekBar: SeekBar
    lateinit var tvDuration: TextView
    lateinit var tvParticularTimes: TextView
    /**
     * True while a range run is active; onClick uses it to choose between opening the range sheet
     * and toggling pause, and resetPlayUi clears it.
     */
    var isAnyPlayRunning: Boolean = false
    /**
     * View handed to every DownloadFile created in this file.
     */
    lateinit var downloadView: View
    /**
     * Actual surah and ayah numbers of the range, derived from the range indexes just before
     * playback and used by the service, the download prompts, DownloadFile and buildAudioFileName.
     */
    var startSurahNumber: Int = 0
    var endSurahNumber: Int = 0
    var startAyahNumber: Int = 0
    var endAyahNumber: Int = 0
    /**
     * Created in setupViewPager; showSpotlightTour and enabledClicks read the current page's
     * fragment through getRegisteredFragment.
     */
    lateinit var surahPagerAdapter: SurahPagerAdapter
    lateinit var prefrences: Prefrences
    lateinit var databaseHelper: DatabaseHelper
    /**
     * Intent for MediaService saved by bindToService; onPlayRangeClicked also starts the service
     * with it, so the service stays started apart from the binding.
     */
    var serviceIntent: Intent? = null
    /**
     * Firestore client set in initializeData; showReciterPicker reads the reciters collection
     * through it.
     */
    var firestore: FirebaseFirestore? = null
    /**
     * Name of reciterModel cached by loadSelectedReciter for the settings sheet label; while it is
     * empty the label keeps its layout text.
     */
    var reciterName: String = ""

    /**
     * Companion state lives outside any one activity instance, so the bound service and the repeat
     * click counters carry over if the activity is recreated; the helpers here take the activity
     * as a parameter because they have no instance of their own.
     */
    companion object {
        /**
         * Set in onServiceConnected and nulled in onServiceDisconnected; most code dereferences it
         * with !!, so every play control and service callback requires the service to be
         * connected.
         */
        var mediaService: MediaService? = null
        /**
         * Click counters for the two repeat buttons; each click moves one step through 1, 3, 5,
         * 11, endless and off.
         */
        var repeatTimes: Int = 0
        var repeatParticularTimes: Int = 0

        /**
         * The toolbar's up arrow only finishes this activity.
         */
        private fun onNavigateUpClicked(activity: SurahPagerActivity1, view: View?) {
            activity.finish()
        }

        private fun dismissBottomSheet(
            dialog: RoundedBottomSheetDialog,
            view: View?,
        ) {
            dialog.dismiss()
        }

        /**
         * The start row and its label, see onStartAyahClicked below, open the same start picker,
         * which writes the chosen start back into tvSurahStart.
         */
        private fun onStartSurahClicked(
            activity: SurahPagerActivity1,
            bottomPlayBinding: LayoutBottomPlayBinding,
            view: View?,
        ) {
            activity.showStartRangePicker(bottomPlayBinding.tvSurahStart)
        }

        private fun onStartAyahClicked(
            activity: SurahPagerActivity1,
            bottomPlayBinding: LayoutBottomPlayBinding,
            view: View?,
        ) {
            activity.showStartRangePicker(bottomPlayBinding.tvSurahStart)
        }

        /**
         * The end picker gets both labels because choosing an end that lies before the start also
         * moves the start, and the start label must then be rewritten; the end ayah handler below
         * does the same.
         */
        private fun onEndSurahClicked(
            activity: SurahPagerActivity1,
            bottomPlayBinding: LayoutBottomPlayBinding,
            view: View?,
        ) {
            activity.showEndRangePicker(bottomPlayBinding.tvEndSurah, bottomPlayBinding.tvSurahStart)
        }

        private fun onEndAyahClicked(
            activity: SurahPagerActivity1,
            bottomPlayBinding: LayoutBottomPlayBinding,
            view: View?,
        ) {
            activity.showEndRangePicker(bottomPlayBinding.tvEndSurah, bottomPlayBinding.tvSurahStart)
        }

        /**
         * Builds the advanced settings sheet anew on every opening. loadSelectedReciter runs first
         * so the reciter label shows the saved choice, and each switch shows its saved preference,
         * defaulting to true.
         */
        private fun showAdvancedSettings(activity: SurahPagerActivity1, view: View) {
            activity.loadSelectedReciter()
            val layoutAdvancedSettingsBinding: LayoutAdvancedSettingsBinding =
                LayoutAdvancedSettingsBinding.inflate(activity.layoutInflater)
            val bottomDialog: RoundedBottomSheetDialog =
                RoundedBottomSheetDialog(activity)
            val switchStopAfterRange: SwitchCompat =
                layoutAdvancedSettingsBinding.switchStopAfterRange
            val switchStreamDownload: SwitchCompat =
                layoutAdvancedSettingsBinding.switchStreamDownload
            val scrollWhilePlaying: SwitchCompat =
                layoutAdvancedSettingsBinding.switchScrollWhilePlaying
            val reciterButton: TextView = layoutAdvancedSettingsBinding.tvReciterName
            val edChangeReciter: TextView = layoutAdvancedSettingsBinding.tvChangeReciter
            val btnStartTour: Button = layoutAdvancedSettingsBinding.btnPlay
            // Only a non-empty cached name replaces the label text.
            if (!activity.reciterName.equals("")) {
                reciterButton.text = activity.reciterName
            }

            // Opens the reciter list; saving there updates tvReciterName of this same sheet.
            edChangeReciter.setOnClickListener { showReciterPicker(activity, layoutAdvancedSettingsBinding, it) }
            // Checked state is assigned before the change listener is attached, so restoring the
            // saved value does not fire the listener and write the preference back; the two
            // switches below follow the same order.
            scrollWhilePlaying.isChecked = activity.prefrences.get_Prefrences(
                activity,
                activity.getString(R.string.SWITCH_ENABLED),
                activity.getString(R.string.SCROLL_WHILE_PLAYING),
                true
            )
            scrollWhilePlaying.setOnCheckedChangeListener { buttonView, isChecked ->
                onScrollWhilePlayingToggled(
                    activity,
                    buttonView,
                    isChecked
                )
            }
            switchStopAfterRange.isChecked = activity.prefrences.get_Prefrences(
                activity,
                activity.getString(R.string.SWITCH_ENABLED),
                activity.getString(R.string.STOP_AFTER_RANGE),
                true
            )
            switchStopAfterRange.setOnCheckedChangeListener { buttonView, isChecked ->
                onStopAfterRangeToggled(
                    activity,
                    buttonView,
                    isChecked
                )
            }
            switchStreamDownload.isChecked = activity.prefrences.get_Prefrences(
                activity,
                activity.getString(R.string.SWITCH_ENABLED),
                activity.getString(R.string.STREAM_DOWNLOAD),
                true
            )
            switchStreamDownload.setOnCheckedChangeListener { buttonView, isChecked ->
                onStreamDownloadToggled(
                    activity,
                    buttonView,
                    isChecked
                )
            }
            // This button only closes the sheet; every switch has already saved its state on
            // change.
            btnStartTour.setOnClickListener { dismissBottomSheet(bottomDialog, it) }

            // The sheet's content is set before show.
            bottomDialog.setContentView(layoutAdvancedSettingsBinding.getRoot())
            bottomDialog.show()
        }

        /**
         * Starts range playback from the choices made in the range sheet. The trial player is
         * stopped first, the service is started, the range indexes are turned into surah numbers,
         * and then the range is either sent to the service or checked against a local file,
         * depending on the stream setting.
         */
        private fun onPlayRangeClicked(
            activity: SurahPagerActivity1,
            bottomSheetDialog: RoundedBottomSheetDialog,
            view: View?,
        ) {
            // Only a trial that is actually playing is stopped.
            if (activity.mediaPlayer != null) {
                if (activity.mediaPlayer!!.isPlaying()) activity.mediaPlayer!!.stop()
            }
            // From Android 8.0 the service is started with ContextCompat.startForegroundService,
            // below it with startService; without a serviceIntent nothing is started.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (activity.serviceIntent != null) ContextCompat.startForegroundService(
                    activity,
                    activity.serviceIntent!!
                ) //ANDROID 8.0 AND ABOVE
            } else {
                if (activity.serviceIntent != null) activity.startService(activity.serviceIntent!!) //BELOW ANDROID 8.0
            }
            // Indexes become real surah numbers here; index 0 gives whatever number the first
            // entry of surahList carries.
            activity.startSurahNumber = activity.surahList[activity.startRangeSurah].surahNumber.toInt()
            activity.endSurahNumber = activity.surahList[activity.endRangeSurah].surahNumber.toInt()
            // Ayah numbers need no conversion because the range already stores them one-based.
            activity.startAyahNumber = activity.startRangeAyah
            activity.endAyahNumber = activity.endRangeAyah
            // Read fresh so a toggle made in the advanced sheet applies to this press.
            activity.streamDownload = activity.prefrences.get_Prefrences(
                activity,
                activity.getString(R.string.SWITCH_ENABLED),
                activity.getString(R.string.STREAM_DOWNLOAD),
                true
            )
            // Keeps the screen from turning off while this window is visible.
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // The service is told to hide the notification's stop button and to run in range mode
            // rather than single-ayah mode.
            mediaService!!.showStopInNotification(false) //hide stop button
            mediaService!!.setWhichPlay(false) //not particular ayah
            // With streaming wanted and a connection, the service gets the range and starts at
            // once. With streaming wanted but no connection neither branch runs, and the only
            // feedback is the toast from isInternetConnected; when streaming is off that property
            // is not read at all because && stops first.
            if (activity.streamDownload && activity.isInternetConnected) {
                mediaService!!.setStartRangeAndEndRange(
                    activity.startRangeSurah,
                    activity.endRangeSurah,
                    activity.startRangeAyah,
                    activity.endRangeAyah,
                    activity.startSurahNumber,
                    activity.endSurahNumber,
                    activity.startAyahNumber,
                    activity.endAyahNumber
                )
                // setMediaPlayer starts the service's playback using the range just set, so the
                // range must be set first.
                mediaService!!.setMediaPlayer()
            } else if (!activity.streamDownload) {
                // Offline mode checks only the first ayah's file; surah 2, ayah 5 and a reciter
                // named Reciter One give AUDIO_PATH/002005_Reciter_One.mp3.
                val audioFile: String = Constants.AUDIO_PATH.path + "/" + activity.buildAudioFileName()
                val file: File = File(audioFile)
                if (file.exists()) {
                    mediaService!!.setStartRangeAndEndRange(
                        activity.startRangeSurah,
                        activity.endRangeSurah,
                        activity.startRangeAyah,
                        activity.endRangeAyah,
                        activity.startSurahNumber,
                        activity.endSurahNumber,
                        activity.startAyahNumber,
                        activity.endAyahNumber
                    )
                    mediaService!!.setMediaPlayer()
                } else {
                    // Missing first file: a dialog the user cannot dismiss by tapping outside asks
                    // whether to download the range.
                    val alertDialog: AlertDialog.Builder = AlertDialog.Builder(activity)
                    alertDialog.setTitle(activity.getString(R.string.offline_playback))
                    alertDialog.setMessage(
                        "Streaming is disabled, need to download " +
                                "following items in order to play." +
                                "\nSurah No:" + activity.startSurahNumber + " " +
                                "\nAyah No:" + activity.startAyahNumber + "" +
                                "\nDo you want to download now?"
                    )
                    // Not cancelable, so the user must pick yes or no and one of the two handlers
                    // always runs.
                    alertDialog.setCancelable(false)
                    alertDialog.setNegativeButton(
                        "no",
                        DialogInterface.OnClickListener { dialog, which ->
                            onRangeDownloadDeclined(
                                activity,
                                dialog,
                                which
                            )
                        })
                    // No resets the range bar; yes downloads the chosen range if online.
                    alertDialog.setPositiveButton(
                        "yes",
                        DialogInterface.OnClickListener { dialog, which ->
                            onRangeDownloadAccepted(
                                activity,
                                dialog,
                                which
                            )
                        }).show()
                }
            }
            // The range sheet closes whichever branch ran, even while the download prompt is still
            // open.
            bottomSheetDialog.dismiss()
        }

        /**
         * Runs on DONE in the end picker, after the spinners have already written endRangeSurah
         * and endRangeAyah. It keeps the start at or before the end: an end surah before the start
         * surah moves the start to ayah 1 of the end surah, and in the same surah an end ayah
         * before the start ayah sets the start ayah to 1, so a start at 2:10 and an end at 2:5
         * become 2:1 to 2:5.
         */
        private fun onEndRangePicked(
            activity: SurahPagerActivity1,
            tv_surahStart: TextView,
            tv_endRange: TextView,
            dialog: DialogInterface,
            which: Int,
        ) {
            // The start surah is pulled down to the end surah, and ayah 1 is always within it.
            if (activity.endRangeSurah < activity.startRangeSurah) {
                activity.startRangeSurah = activity.endRangeSurah
                activity.startRangeAyah = 1
                tv_surahStart.text =
                    StringBuilder().append(activity.surahList[activity.startRangeSurah].nameEnglish).append(' ')
                        .append(activity.surahList[activity.startRangeSurah].surahNumber).append(':')
                        .append(activity.startRangeAyah).toString()
            } else if (activity.endRangeSurah == activity.startRangeSurah) {
                // A valid end within the same surah leaves the start untouched.
                if (activity.endRangeAyah < activity.startRangeAyah) {
                    activity.startRangeAyah = 1
                    tv_surahStart.text =
                        StringBuilder().append(activity.surahList[activity.startRangeSurah].nameEnglish).append(' ')
                            .append(activity.surahList[activity.startRangeSurah].surahNumber).append(':')
                            .append(activity.startRangeAyah).toString()
                }
            }
            // Labels read English name, space, surah number, colon, ayah number, as in Name 2:5.
            tv_endRange.text =
                StringBuilder().append(activity.surahList[activity.endRangeSurah].nameEnglish).append(' ')
                    .append(activity.surahList[activity.endRangeSurah].surahNumber).append(':')
                    .append(activity.endRangeAyah).toString()
            dialog.dismiss()
        }

        /**
         * Runs on DONE in the start picker. A start surah after the end surah is pulled back to
         * the end surah at ayah 1; within the same surah a start ayah past the end ayah is lowered
         * to the end ayah, so start 3:9 against end 3:7 becomes 3:7. Only the start label is
         * rewritten, because the end never changes here.
         */
        private fun onStartRangePicked(
            activity: SurahPagerActivity1,
            tv_startRange: TextView,
            dialog: DialogInterface,
            which: Int,
        ) {
            if (activity.startRangeSurah > activity.endRangeSurah) {
                activity.startRangeAyah = 1
                activity.startRangeSurah = activity.endRangeSurah
            } else if (activity.startRangeSurah == activity.endRangeSurah) {
                if (activity.startRangeAyah > activity.endRangeAyah) {
                    activity.startRangeAyah = activity.endRangeAyah
                }
            }
            tv_startRange.text =
                StringBuilder().append(activity.surahList[activity.startRangeSurah].nameEnglish).append(' ')
                    .append(activity.surahList[activity.startRangeSurah].surahNumber).append(':')
                    .append(activity.startRangeAyah).toString()
            dialog.dismiss()
        }

        private fun showSpotlightTour(
            activity: SurahPagerActivity1,
            view: Array<View?>,
            titles: Array<String>,
            dec: Array<String>,
        ) {
            // The cast requires the pager to have registered a fragment for the current page; a
            // missing fragment would throw here.
            val surahFragment: ParticularSurahFragment =
                activity.surahPagerAdapter.getRegisteredFragment(activity.viewPager.currentItem)
                    as ParticularSurahFragment
            val recAyahAdapter: RecAyahAdapter = surahFragment.recAyahAdapter
            // requireNoNulls throws if any slot of the views array is still empty; the tour steps
            // through the views starting at index 0 with the matching titles and descriptions.
            SpotLightView.spotLightMultipleView(view.requireNoNulls(), activity, 0, titles, dec, recAyahAdapter)
        }

        private fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /**
         * Starts a trial download for this reciter and the three-digit surah number, handing over
         * the activity's trial player; offline, isInternetConnected shows its toast and the dialog
         * just closes.
         */
        private fun onTrialDownloadConfirmed(
            activity: SurahPagerActivity1,
            reciterModel: ReciterModel,
            surahNo: String,
            dialog: DialogInterface,
            which: Int,
        ) {
            if (activity.isInternetConnected) {
                val downloadReciter: DownloadTrialReciter =
                    DownloadTrialReciter(activity.mediaPlayer, reciterModel, surahNo)
                downloadReciter.execute()
            }
            dialog.dismiss()
        }

        /**
         * Completion listener for trials: the player is stopped once its single ayah ends.
         */
        private fun stopPlayer(mp: MediaPlayer) {
            mp.stop()
        }

        /**
         * Preparation listener for trials: hides the tapped row's progress bar and starts the
         * trial player.
         */
        private fun onTrialPrepared(progressBar: ProgressBar, activity: SurahPagerActivity1, mp: MediaPlayer) {
            progressBar.visibility = View.GONE
            activity.mediaPlayer!!.start()
        }

        /**
         * DONE in the reciter list does nothing until a reciter is selected. It then saves the
         * selection's string form under reciter_ayah/data, which loadSelectedReciter reads back
         * through ReciterModel.fromJson, sets the app_default_reciter flag, reloads the reciter
         * and updates the settings label before closing. The one call site passes the same
         * activity as thisRun and as activity.
         */
        private fun onReciterSaved(
            reciterAdapter: ReciterAdapter,
            thisRun: SurahPagerActivity1,
            activity: SurahPagerActivity1,
            reciterButton: TextView,
            bottomDialog: AlertDialog,
            it: View?,
        ) {
            if (reciterAdapter.selectedReciter != null) {
                thisRun.prefrences.set_Prefrences(
                    activity, "reciter_ayah", "data", reciterAdapter.selectedReciter.toString()
                )
                thisRun.prefrences.set_Prefrences(activity, "app_default_reciter", "setted", true)
                thisRun.loadSelectedReciter()
                reciterButton.text = reciterAdapter.selectedReciter!!.name
                bottomDialog.dismiss()
            }
        }

        /**
         * A Firestore failure swaps the spinner, list and save button for the error text and a
         * toast; the exception itself is not shown.
         */
        private fun onReciterListFailed(
            progressBarReciter: ProgressBar,
            recAyahReciter: RecyclerView,
            btnDone: Button,
            tvError: TextView,
            activity: SurahPagerActivity1,
            it: Exception,
        ) {
            progressBarReciter.visibility = View.GONE
            recAyahReciter.visibility = View.GONE
            btnDone.visibility = View.GONE
            tvError.visibility = View.VISIBLE
            Toast.makeText(activity, "Fail to get the data.", Toast.LENGTH_SHORT).show()
        }

        /**
         * Declining the range download returns the range bar to idle, so the next play tap opens
         * the range sheet again.
         */
        private fun onRangeDownloadDeclined(
            activity: SurahPagerActivity1,
            dialog: DialogInterface,
            which: Int,
        ) {
            activity.resetPlayUi()
            dialog.dismiss()
        }

        /**
         * Downloads the range just chosen, from its start numbers to its end numbers, with false
         * as the first argument, as in the other range download; without a connection the dialog
         * only closes after the toast.
         */
        private fun onRangeDownloadAccepted(
            activity: SurahPagerActivity1,
            dialog: DialogInterface,
            which: Int,
        ) {
            if (activity.isInternetConnected) {
                val downloadFile: DownloadFile = DownloadFile(
                    false,
                    activity.downloadView,
                    activity.startSurahNumber,
                    activity.endSurahNumber,
                    activity.startAyahNumber,
                    activity.endAyahNumber,
                    activity.surahList,
                    activity
                )
                downloadFile.execute()
            }
            dialog.dismiss()
        }

        /**
         * Declining a download the service asked for also returns the range bar to idle.
         */
        private fun onPlaybackDownloadDeclined(
            activity: SurahPagerActivity1,
            dialog: DialogInterface,
            which: Int,
        ) {
            activity.resetPlayUi()
            dialog.dismiss()
        }

        /**
         * Requests files from the service's current surah and ayah, countSurah and countAyah,
         * through its endSurah and endAyah, so only the part of the range from the current
         * position onward is asked for.
         */
        private fun onPlaybackDownloadAccepted(
            activity: SurahPagerActivity1,
            dialog: DialogInterface,
            which: Int,
        ) {
            if (activity.isInternetConnected) {
                val downloadFile: DownloadFile = DownloadFile(
                    false,
                    activity.downloadView,
                    mediaService!!.countSurah,
                    mediaService!!.endSurah,
                    mediaService!!.countAyah,
                    mediaService!!.endAyah,
                    activity.surahList,
                    activity
                )
                downloadFile.execute()
            }
            dialog.dismiss()
        }

        /**
         * Single-ayah counterpart: declining resets the single-ayah bar, which also brings the
         * range bar back.
         */
        private fun onStreamingCancelled(
            activity: SurahPagerActivity1,
            dialog: DialogInterface,
            which: Int,
        ) {
            activity.resetParticularPlayUi()
            dialog.dismiss()
        }

        /**
         * Downloads the one tapped ayah, whose start and end numbers were made equal by
         * startRangePlayback, with true as the first argument unlike the range downloads; without
         * a connection the single-ayah bar is reset instead.
         */
        private fun onStreamingConfirmed(
            activity: SurahPagerActivity1,
            dialog: DialogInterface,
            which: Int,
        ) {
            if (activity.isInternetConnected) {
                val downloadFile: DownloadFile = DownloadFile(
                    true,
                    activity.downloadView,
                    activity.startSurahNumber,
                    activity.endSurahNumber,
                    activity.startAyahNumber,
                    activity.endAyahNumber,
                    activity.surahList,
                    activity
                )
                downloadFile.execute()
            } else {
                activity.resetParticularPlayUi()
            }
            dialog.dismiss()
        }

        /**
         * Shows the reciter dialog at once with a spinner, then fills it when the Firestore
         * reciters query answers; the success and failure listeners run later and change views of
         * the dialog that is already visible. After show, the dialog window is stretched to full
         * width with wrapped height.
         */
        private fun showReciterPicker(
            activity: SurahPagerActivity1,
            layoutAdvancedSettingsBinding: LayoutAdvancedSettingsBinding,
            view: View?,
        ) {
            val reciterName: TextView = layoutAdvancedSettingsBinding.tvReciterName
            val alertDialog: AlertDialog.Builder = AlertDialog.Builder(activity)
            val dialogView: View = activity.layoutInflater.inflate(R.layout.ayah_reciter_list, null)
            val rec_ayahReciters: RecyclerView = dialogView.findViewById(R.id.recAyahReciters)
            val progressBarReciter: ProgressBar = dialogView.findViewById(R.id.progressBarReciter)
            val btnDone: Button = dialogView.findViewById(R.id.btnSave)
            val tvError: TextView = dialogView.findViewById(R.id.tvInternetError)
            // The save button starts visible and is only hidden by the empty or failed result
            // paths.
            btnDone.visibility = View.VISIBLE
            alertDialog.setView(dialogView)
            val bottomDialog: AlertDialog = alertDialog.create()
            progressBarReciter.visibility = View.VISIBLE
            // A fresh list for each opening, so reopening the dialog does not duplicate reciters.
            val reciterModelList: ArrayList<ReciterModel?> = ArrayList<ReciterModel?>()
            activity.firestore!!.collection("reciters")
                .get()
                .addOnSuccessListener {
                    onReciterListLoaded(
                        activity,
                        progressBarReciter,
                        reciterModelList,
                        rec_ayahReciters,
                        btnDone,
                        tvError,
                        reciterName,
                        bottomDialog,
                        it
                    )
                }
                .addOnFailureListener { onReciterListFailed(progressBarReciter, rec_ayahReciters, btnDone, tvError, activity, it) }
            // Shown before the query returns, so the user sees the spinner while loading.
            bottomDialog.show()
            // Window attributes are copied, changed and set back after show, so the other dialog
            // window settings stay as they were.
            val params: WindowManager.LayoutParams = WindowManager.LayoutParams()
            params.copyFrom(bottomDialog.getWindow()!!.getAttributes())
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            bottomDialog.getWindow()!!.setAttributes(params)
        }

        /**
         * Each switch writes its state into the SWITCH_ENABLED preference group under its own key,
         * the same group and key the readers elsewhere in this file use with true as the default.
         */
        private fun onScrollWhilePlayingToggled(
            activity: SurahPagerActivity1,
            buttonView: CompoundButton?,
            isChecked: Boolean,
        ) {
            activity.prefrences.set_Prefrences(
                activity, activity.getString(R.string.SWITCH_ENABLED), activity.getString(
                    R.string.SCROLL_WHILE_PLAYING
                ), isChecked
            )
        }

        private fun onStopAfterRangeToggled(
            activity: SurahPagerActivity1,
            buttonView: CompoundButton?,
            isChecked: Boolean,
        ) {
            activity.prefrences.set_Prefrences(
                activity, activity.getString(R.string.SWITCH_ENABLED), activity.getString(
                    R.string.STOP_AFTER_RANGE
                ), isChecked
            )
        }

        /**
         * STREAM_DOWNLOAD is read again by onPlayRangeClicked, trialAyahPlay and
         * startRangePlayback right before they choose between streaming and a local file.
         */
        private fun onStreamDownloadToggled(
            activity: SurahPagerActivity1,
            buttonView: CompoundButton?,
            isChecked: Boolean,
        ) {
            activity.prefrences.set_Prefrences(
                activity, activity.getString(R.string.SWITCH_ENABLED), activity.getString(
                    R.string.STREAM_DOWNLOAD
                ), isChecked
            )
        }

        /**
         * An empty result shows the error state with a toast. Otherwise each document is mapped to
         * ReciterModel, documents that map to null are skipped, and the adapter starts with the
         * activity's current reciter marked. Tapping a row selects it, stops any service playback
         * and plays a trial of the range's start surah; the choice is saved only on DONE.
         */
        private fun onReciterListLoaded(
            activity: SurahPagerActivity1,
            progressBarReciter: ProgressBar,
            reciterModelList: ArrayList<ReciterModel?>,
            recAyahReciter: RecyclerView,
            btnDone: Button,
            tvError: TextView,
            reciterButton: TextView,
            bottomDialog: AlertDialog,
            queryDocumentSnapshots: QuerySnapshot,
        ) {
            if (!queryDocumentSnapshots.isEmpty()) {
                progressBarReciter.visibility = View.GONE
                val list = queryDocumentSnapshots.documents
                for (d in list) {
                    // toObject returns null for a document it cannot map, which is then skipped.
                    val obj = d.toObject(ReciterModel::class.java)
                    if (obj == null) {
                        continue
                    }
                    reciterModelList.add(obj)
                }
                val reciterAdapter = ReciterAdapter(reciterModelList.filterNotNull())
                // Preselects the current reciter so the list opens with the saved choice marked.
                reciterAdapter.selectedReciter = activity.reciterModel
                recAyahReciter.adapter = reciterAdapter
                reciterAdapter.setOnClickListener(object : ReciterAdapter.onItemClickListener {
                    override fun onClick(reciterModel: ReciterModel, progressBar: ProgressBar) {
                        // Selection and redraw are posted to the RecyclerView's queue, so they run
                        // after the current click handling finishes.
                        recAyahReciter.post {
                            reciterAdapter.selectedReciter = reciterModel
                            reciterAdapter.notifyDataSetChanged()
                        }
                        // Service audio is stopped and the service shut down so the trial does not
                        // play over a range.
                        if (mediaService != null) {
                            if (mediaService?.isPlaying() == true) {
                                mediaService?.stop()
                                mediaService?.stopForeground(true)
                                val playerIntent: Intent = Intent(activity, MediaService::class.java)
                                activity.stopService(playerIntent)
                            }
                        }
                        // The trial uses the surah at startRangeSurah, converted from its stored
                        // text to a number.
                        trialAyahPlay(
                            activity,
                            reciterModel, activity.surahList[activity.startRangeSurah].surahNumber
                                .toInt(),
                            progressBar
                        )
                    }
                })
                // Saving needs the adapter created here, so the DONE listener is attached only
                // once the list has loaded.
                btnDone.setOnClickListener { onReciterSaved(reciterAdapter, activity, activity, reciterButton, bottomDialog, it) }
            } else {
                // An empty collection shows the same error state as a failed query, with a
                // different toast.
                progressBarReciter.visibility = View.GONE
                recAyahReciter.visibility = View.GONE
                btnDone.visibility = View.GONE
                tvError.visibility = View.VISIBLE
                Toast.makeText(activity, "No data found in database", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Plays ayah 2 of the given surah in the chosen reciter's voice on the activity's own
         * player. Names join the three-digit surah and ayah numbers, so surah 1 gives 001002:
         * streamed from base_url plus 001002.mp3, or read locally as 001002_Reciter_One.mp3 for a
         * reciter named Reciter One. Streaming prepares asynchronously, the local file is prepared
         * synchronously, and a missing local file offers a trial download instead.
         */
        private fun trialAyahPlay(
            activity: SurahPagerActivity1,
            reciterModel: ReciterModel,
            surahNo: Int,
            pb1: ProgressBar,
        ) {
            // The tapped row's spinner shows until the prepared listener hides it.
            pb1.visibility = View.VISIBLE
            // The trial always plays the second ayah of the surah
            val formattedSurahNo: String = String.format(Locale.getDefault(), "%03d", surahNo)
            val formattedAyahNo: String = "002"
            // Only a player that is playing is reset before a new MediaPlayer replaces it.
            if (activity.mediaPlayer != null) {
                if (activity.mediaPlayer!!.isPlaying()) activity.mediaPlayer!!.reset()
            }
            activity.streamDownload = activity.prefrences.get_Prefrences(
                activity,
                activity.getString(R.string.SWITCH_ENABLED),
                activity.getString(R.string.STREAM_DOWNLOAD),
                true
            )
            // Each trial gets a fresh player set up for media playback.
            activity.mediaPlayer = MediaPlayer()
            activity.mediaPlayer!!.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )
            if (activity.streamDownload && activity.isInternetConnected) {
                // Stream URL is base_url followed directly by the six digits and .mp3, with no
                // separator.
                activity.mediaPlayer!!.setDataSource(reciterModel.base_url + formattedSurahNo + formattedAyahNo + ".mp3")
                activity.mediaPlayer!!.prepareAsync() // might take long! (for buffering, etc)
            } else if (!activity.streamDownload) {
                // Local trial files use the same pattern as buildAudioFileName: digits,
                // underscore, reciter name with spaces turned into underscores.
                val reciterPath: String =
                    (Constants.AUDIO_PATH.path + "/" + formattedSurahNo + formattedAyahNo + "_" + reciterModel.name.replace(
                        " ", "_"
                    ) + ".mp3")
                val audioFile: File = File(reciterPath)
                if (audioFile.exists()) {
                    activity.mediaPlayer!!.setDataSource(activity, Uri.fromFile(audioFile))
                    // Synchronous prepare blocks until the local file is ready.
                    activity.mediaPlayer!!.prepare()
                } else {
                    // A missing local trial file opens a prompt; no only closes it, yes starts the
                    // trial download.
                    val alertDialog: AlertDialog.Builder = AlertDialog.Builder(activity)
                    alertDialog.setTitle(activity.getString(R.string.offline_playback))
                    alertDialog.setMessage(
                        "Streaming is disabled, need to download " +
                                "following items in order to play." +
                                "\nSurah No:" + surahNo + " " +
                                "\nAyah No:" + 2 + "" +
                                "\nDo you want to download now?"
                    )
                    alertDialog.setCancelable(false)
                    alertDialog.setNegativeButton(
                        "no",
                        DialogInterface.OnClickListener { dialog, which -> dismissDialog(dialog, which) })
                    alertDialog.setPositiveButton(
                        "yes",
                        DialogInterface.OnClickListener { dialog, which ->
                            onTrialDownloadConfirmed(
                                activity, reciterModel, formattedSurahNo, dialog, which
                            )
                        }).show()
                }
            }
            // Completion stops the player; preparation hides the row spinner and starts playback.
            activity.mediaPlayer!!.setOnCompletionListener { mp -> stopPlayer(mp) }
            activity.mediaPlayer!!.setOnPreparedListener { mp -> onTrialPrepared(pb1, activity, mp) }
        }
    }

    /**
     * Dialog with a surah spinner and an ayah spinner for the range start. The ayah list holds
     * 1..ayahCount of the current start surah and is refilled in place whenever a surah is chosen,
     * so a surah with 7 ayahs gives the strings 1 to 7. Spinner choices write startRangeSurah and
     * startRangeAyah directly, and DONE calls onStartRangePicked to check them against the end and
     * update tv.
     */
    private fun showStartRangePicker(tv: TextView) {
        val alertDialog: AlertDialog.Builder = AlertDialog.Builder(this)
        val surahPlayListBinding: CustomSurahPlayListBinding =
            CustomSurahPlayListBinding.inflate(layoutInflater)
        val ayahNumbers: ArrayList<String?> = ArrayList<String?>()
        // ayahCount is stored as text and converted here; the list is built before the spinner
        // gets its adapter.
        for (i in 1..surahList[startRangeSurah].ayahCount.toInt()) {
            ayahNumbers.add("" + i)
        }
        val ayahAdapter: AyahSpinnerAdapter = AyahSpinnerAdapter(this, ayahNumbers)
        surahPlayListBinding.ayahPicker.adapter = ayahAdapter
        val surahAdapter: SurahSpinnerAdapter? =
            SurahSpinnerAdapter(this, surahList)

        surahPlayListBinding.surahPicker.adapter = surahAdapter
        surahPlayListBinding.surahPicker.onItemSelectedListener = (object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                startRangeSurah = position
                ayahNumbers.clear()
                for (i in 1..surahList[startRangeSurah].ayahCount.toInt()) {
                    ayahNumbers.add("" + i)
                }
                // The same list object is cleared and refilled, then set on the adapter and the
                // adapter notified so the ayah spinner shows the new count.
                ayahAdapter.ayahNumbers = ayahNumbers
                ayahAdapter.notifyDataSetChanged()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })
        surahPlayListBinding.ayahPicker.onItemSelectedListener = (object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                // Entries are the strings 1 to n, so position p gives ayah p + 1.
                startRangeAyah = ayahNumbers.get(position)!!.toInt()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })
        // Only DONE is offered; closing the dialog another way leaves whatever the spinners
        // already wrote.
        alertDialog.setPositiveButton(
            "DONE",
            DialogInterface.OnClickListener { dialog, which -> onStartRangePicked(this, tv, dialog, which) })
        // Opening positions come from the current range: the surah index as it is, and the ayah
        // number minus 1 as the spinner position.
        surahPlayListBinding.surahPicker.setSelection(startRangeSurah)
        surahPlayListBinding.ayahPicker.setSelection(startRangeAyah - 1)
        alertDialog.setView(surahPlayListBinding.getRoot())
        val dialog: Dialog = alertDialog.create()
        dialog.show()
    }

    /**
     * Mirror of the start picker for the range end, writing endRangeSurah and endRangeAyah. tv is
     * the end label and tv1 the start label; they are passed to onEndRangePicked with the start
     * label first, because a correction there may move the start too.
     */
    private fun showEndRangePicker(tv: TextView, tv1: TextView) {
        val alertDialog: AlertDialog.Builder = AlertDialog.Builder(this)
        val surahPlayListBinding: CustomSurahPlayListBinding =
            CustomSurahPlayListBinding.inflate(layoutInflater)
        val ayahNumbers: ArrayList<String?> = ArrayList<String?>()
        for (i in 1..surahList[endRangeSurah].ayahCount.toInt()) {
            ayahNumbers.add("" + i)
        }
        val ayahAdapter: AyahSpinnerAdapter = AyahSpinnerAdapter(this, ayahNumbers)
        surahPlayListBinding.ayahPicker.adapter = ayahAdapter
        val surahAdapter: SurahSpinnerAdapter? =
            SurahSpinnerAdapter(this, surahList)
        surahPlayListBinding.surahPicker.adapter = surahAdapter
        surahPlayListBinding.surahPicker.onItemSelectedListener = (object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                endRangeSurah = position
                ayahNumbers.clear()
                // Changing the end surah rebuilds the ayah choices from that surah's ayahCount.
                for (i in 1..surahList[endRangeSurah].ayahCount.toInt()) {
                    ayahNumbers.add("" + i)
                }
                ayahAdapter.ayahNumbers = ayahNumbers
                ayahAdapter.notifyDataSetChanged()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })
        surahPlayListBinding.ayahPicker.onItemSelectedListener = (object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                // Position p again maps to ayah p + 1.
                endRangeAyah = ayahNumbers.get(position)!!.toInt()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })
        alertDialog.setPositiveButton(
            "DONE",
            DialogInterface.OnClickListener { dialog, which -> onEndRangePicked(this, tv1, tv, dialog, which) })
        // The end picker opens on the current end surah index and end ayah minus 1.
        surahPlayListBinding.surahPicker.setSelection(endRangeSurah)
        surahPlayListBinding.ayahPicker.setSelection(endRangeAyah - 1)
        alertDialog.setView(surahPlayListBinding.getRoot())
        val dialog: Dialog = alertDialog.create()
        dialog.show()
    }

    /**
     * Drives the single-ayah seek bar. Each call removes pending callbacks on the old handler,
     * makes a new Handler and posts one update after 1000 ms; the update calls
     * startProgressUpdates again first, so it keeps ticking once a second until
     * removeCallbacksAndMessages is called on the current handler. The position in milliseconds is
     * shown as mm:ss: 75300 ms gives 75 s, then 1 minute and 15 seconds, shown as 01:15.
     */
    private fun startProgressUpdates() {
        val updateRunnable: Runnable = object : Runnable {
            override fun run() {
                startProgressUpdates()
                val currentPosition: Int = mediaService!!.getCurrentPosition()
                seekBar.setProgress(currentPosition)

                // Show the current position as mm:ss
                val seconds: Int = currentPosition / 1000
                // Only values under 10 get a leading zero, so 600000 ms shows 10:00 and larger
                // minute counts simply print more digits.
                val minutes: Int = seconds / 60
                val remainingSeconds: Int = seconds % 60
                tvDuration.setText(
                    ("" + (if (minutes < 10) "0$minutes" else minutes) + ":"
                            + (if (remainingSeconds < 10) "0$remainingSeconds" else remainingSeconds))
                )
            }
        }

        // Clearing the previous handler before replacing it keeps only one tick chain alive.
        handler?.removeCallbacksAndMessages(null)
        handler = Handler()
        handler!!.postDelayed(updateRunnable, 1000) // Update every second
    }

    /**
     * Service callback asking for files starting at the service's current countSurah and
     * countAyah; the prompt cannot be dismissed by tapping outside, no resets the range bar, and
     * yes downloads from that position to the service's end.
     */
    override fun downloadFile() {
        val alertDialog: AlertDialog.Builder = AlertDialog.Builder(this)
        alertDialog.setTitle(getString(R.string.offline_playback))
        alertDialog.setMessage(
            "Streaming is disabled, need to download " +
                    "following items in order to play." +
                    "\nSurah No:" + mediaService!!.countSurah + " " +
                    "\nAyah No:" + mediaService!!.countAyah + "" +
                    "\nDo you want to download now?"
        )
        alertDialog.setCancelable(false)
        alertDialog.setNegativeButton(
            "no",
            DialogInterface.OnClickListener { dialog, which ->
                onPlaybackDownloadDeclined(
                    this,
                    dialog,
                    which
                )
            })
        alertDialog.setPositiveButton(
            "yes",
            DialogInterface.OnClickListener { dialog, which -> onPlaybackDownloadAccepted(this, dialog, which) })
        alertDialog.show()
    }

    // Callback method to enable the clicks of buttons.
    override fun enabledClicks(isParticularPlay: Boolean) {
        // Switches the bottom bars once playback actually starts. Range mode shows the range bar
        // with the pause icon and enabled controls, marks a run as active, turns to the page of
        // the service's current surah and, when enabled, scrolls that page's list to the current
        // ayah. Single-ayah mode shows the particular bar, sizes the seek bar to the track
        // duration in milliseconds and starts the once-per-second updates.
        if (!isParticularPlay) {
            bottomPlayView.setVisibility(View.VISIBLE)
            bottomParticularPlayView.setVisibility(View.GONE)
            imgPlay.setBackgroundResource(R.drawable.ic_pause)
            imgPlay.setVisibility(View.VISIBLE)
            imgPlay.setEnabled(true)
            imgNextAyah.setEnabled(true)
            imgPreviousAyah.setEnabled(true)
            imgStopAyah.setVisibility(View.VISIBLE)
            viewRepeat.isEnabled = true
            isAnyPlayRunning = true
            // Page index is the surah number minus 1, so surah 3 opens page 2.
            viewPager.setCurrentItem(mediaService!!.countSurah - 1)
            scrollWhilePlaying = prefrences.get_Prefrences(
                this, getString(R.string.SWITCH_ENABLED),
                getString(R.string.SCROLL_WHILE_PLAYING), true
            )
            // The preference is read again here, so a change in the advanced sheet applies to the
            // next run.
            if (scrollWhilePlaying) {
                val surahFragment: ParticularSurahFragment =
                    surahPagerAdapter.getRegisteredFragment(viewPager.currentItem) as ParticularSurahFragment
                val layoutManager = surahFragment.linearLayoutManager
                // Ayah numbers are one-based and list positions zero-based, so ayah 5 scrolls to
                // position 4, placed 20 pixels below the top.
                layoutManager.scrollToPositionWithOffset(mediaService!!.countAyah - 1, 20)
                val rec_Ayah: RecyclerView = surahFragment.rec_Ayah
            }
        } else {
            bottomPlayView.setVisibility(View.GONE)
            bottomParticularPlayView.setVisibility(View.VISIBLE)
            imgParticularPlay.setEnabled(true)
            imgParticularStop.setEnabled(true)
            viewParticularRepeat.setEnabled(true)
            imgParticularPlay.setBackgroundResource(R.drawable.ic_pause)
            imgParticularStop.setVisibility(View.VISIBLE)
            // Max is the service's duration in milliseconds, the same unit the progress tick
            // writes.
            seekBar.max = mediaService!!.getDuration()
            startProgressUpdates()
        }
    }

    /**
     * Reports whether an active network is connected or connecting. When it is not, it also shows
     * a toast and re-enables the range play button, so every read of it while offline has visible
     * effects; in the play paths it sits after streamDownload in &&, so it is read only when
     * streaming is wanted.
     */
    private val isInternetConnected: Boolean
        // Function to know whether data or wifi on or not
        get() {
            val cm: ConnectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
            val isConnected: Boolean = activeNetwork != null && activeNetwork.isConnectedOrConnecting
            if (!isConnected) {
                Toast.makeText(
                    this,
                    "internet connection is required for playback",
                    Toast.LENGTH_SHORT
                ).show()
                imgPlay.setEnabled(true)
            }
            return isConnected
        }

    /**
     * Local file name for the range's first ayah: three-digit surah, three-digit ayah, underscore,
     * reciter name with spaces turned into underscores, then .mp3, so surah 18 ayah 10 by Reciter
     * One gives 018010_Reciter_One.mp3. It requires reciterModel to be loaded.
     */
    private fun buildAudioFileName(): String {
        val formattedSurahNo: String = String.format(Locale.getDefault(), "%03d", startSurahNumber)
        val formattedAyahNo: String = String.format(Locale.getDefault(), "%03d", startAyahNumber)
        return (formattedSurahNo + formattedAyahNo + "_" + reciterModel!!.name.replace(
            " ",
            "_"
        )) + ".mp3"
    }

    /**
     * Brings back the range bar and disables the single-ayah controls, clears the repeat label,
     * counter and value sent to the service, and stops progress ticks. Because playRepeat is
     * shared, this also zeroes the repeat the range bar had sent.
     */
    private fun resetParticularPlayUi() {
        bottomParticularPlayView.setVisibility(View.GONE)
        bottomPlayView.setVisibility(View.VISIBLE)
        imgParticularStop.setVisibility(View.GONE)
        imgParticularPlay.setEnabled(false)
        imgParticularStop.setEnabled(false)
        viewParticularRepeat.isEnabled = false
        imgParticularPlay.setBackgroundResource(R.drawable.ic_play_arrow)
        tvParticularTimes.text = ""
        repeatParticularTimes = 0
        playRepeat = 0
        mediaService!!.setPlayRepeat(playRepeat)
        // Safe-call, because no tick may have been started yet.
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Puts the range bar back to idle: play icon, stop hidden, next, previous and repeat disabled,
     * repeat cleared in the label, counter and service. Clearing isAnyPlayRunning makes the next
     * play tap open the range sheet, and setWhichPlay(false) returns the service to range mode.
     */
    private fun resetPlayUi() {
        imgPlay.setBackgroundResource(R.drawable.ic_play_arrow)
        imgStopAyah.setVisibility(View.GONE)
        imgNextAyah.isEnabled = false
        imgPreviousAyah.isEnabled = false
        viewRepeat.isEnabled = false
        tvTimes.text = ""
        isAnyPlayRunning = false
        repeatTimes = 0
        playRepeat = 0
        mediaService!!.setPlayRepeat(playRepeat)
        mediaService!!.setWhichPlay(false)
    }

    // Callback from particular surah items
    override fun onBindParticularPlay(ayahNo: Int) {
        // An ayah tapped in a page: audio the service is playing is released and the range bar
        // reset before the single ayah starts, so only one playback runs.
        if (mediaService!!.mediaPlayer != null) {
            if (mediaService!!.isPlaying()) {
                mediaService!!.release()
                resetPlayUi()
            }
        }
        // Stored before startRangePlayback because that method reads the ayah from this field.
        selectedAyah = ayahNo
        startRangePlayback()
    }

    // Callback from particular surah items
    override fun onBindPlay() {
        // Resends the stored range to the service unchanged and starts it; the surah numbers are
        // not derived again from the indexes, so an earlier play request or onServiceConnected
        // must already have set them.
        mediaService!!.setStartRangeAndEndRange(
            startRangeSurah,
            endRangeSurah,
            startRangeAyah,
            endRangeAyah,
            startSurahNumber,
            endSurahNumber,
            startAyahNumber,
            endAyahNumber
        )
        mediaService!!.setMediaPlayer()
    }

    override fun onClick(v: View) {
        // The range play button opens the range sheet when no run is active and otherwise toggles
        // pause, keeping the button icon and notification icon in step.
        if (v.id == R.id.img_play_layout_audioplayer) {
            if (!isAnyPlayRunning) {
                loadSelectedReciter()
                val bottomSheetDialog: RoundedBottomSheetDialog =
                    RoundedBottomSheetDialog(this)
                val bottomPlayBinding: LayoutBottomPlayBinding = LayoutBottomPlayBinding.inflate(
                    layoutInflater
                )
                val tv_StartRange: TextView = bottomPlayBinding.tvSurahStart
                // The sheet's labels show the current range, so reopening the sheet keeps the last
                // choice.
                tv_StartRange.text =
                    StringBuilder().append(surahList[startRangeSurah].nameEnglish).append(' ')
                        .append(surahList[startRangeSurah].surahNumber).append(':')
                        .append(startRangeAyah).toString()
                val tvEndRange: TextView = bottomPlayBinding.tvEndSurah
                tvEndRange.text =
                    StringBuilder().append(surahList[endRangeSurah].nameEnglish).append(' ')
                        .append(surahList[endRangeSurah].surahNumber).append(':')
                        .append(endRangeAyah).toString()
                // The surah and ayah parts of each end open the same picker, which handles both
                // spinners.
                bottomPlayBinding.tvStartRange.setOnClickListener { onStartSurahClicked(this, bottomPlayBinding, it) }
                bottomPlayBinding.tvSurahStart.setOnClickListener { onStartAyahClicked(this, bottomPlayBinding, it) }
                bottomPlayBinding.tvEndRange.setOnClickListener { onEndSurahClicked(this, bottomPlayBinding, it) }
                bottomPlayBinding.tvEndSurah.setOnClickListener { onEndAyahClicked(this, bottomPlayBinding, it) }
                bottomPlayBinding.tvAdvancedSettings.setOnClickListener { showAdvancedSettings(this, it) }
                bottomPlayBinding.btnPlay.setOnClickListener { onPlayRangeClicked(this, bottomSheetDialog, it) }
                bottomSheetDialog.setContentView(bottomPlayBinding.getRoot())
                bottomSheetDialog.show()
            } else {
                if (!mediaService!!.isPlaying()) {
                    imgPlay.setBackgroundResource(R.drawable.ic_pause)
                    mediaService!!.showNotification(R.drawable.ic_pause_notification)
                    // Resume first seeks to the position the service already reports, then starts.
                    mediaService!!.seekTo(mediaService!!.getCurrentPosition())
                    mediaService!!.start()
                } else {
                    imgPlay.setBackgroundResource(R.drawable.ic_play_arrow)
                    mediaService!!.showNotification(R.drawable.ic_play_arrow_notification)
                    mediaService!!.pause()
                }
            }
        } else if (v.id == R.id.img_playnextayah_layout_audioplayer) {
            // Next and previous are handled entirely by the service.
            mediaService!!.playNext()
        } else if (v.id == R.id.img_previousayah_layout_audioplayer) {
            mediaService!!.playPrevious()
        } else if (v.id == R.id.img_stopplaying_layout_audioplayer || v.id == R.id.img_stopplaying_layout_particular_ayah) {
            // Both stop buttons stop the audio, drop the foreground notification and stop the
            // started service.
            mediaService!!.stop()
            mediaService!!.stopForeground(true)
            val playerIntent: Intent = Intent(this, MediaService::class.java)
            stopService(playerIntent)
        } else if (v.id == R.id.img_replay_layout_audioplayer) {
            // A sixth click lands in else, which sets the counter back to 0, so the seventh click
            // starts the cycle again at 1.
            repeatTimes++
            when (repeatTimes) {
                1 -> {
                    playRepeat = 1
                    tvTimes.text = "" + 1
                }

                2 -> {
                    playRepeat = 3
                    tvTimes.text = "" + 3
                }

                3 -> {
                    playRepeat = 5
                    tvTimes.text = "" + 5
                }

                4 -> {
                    playRepeat = 11
                    tvTimes.text = "" + 11
                }

                5 -> {
                    // -1 is the value the service receives for endless repeat, shown as ∞.
                    playRepeat = -1
                    tvTimes.text = "∞"
                }

                else -> {
                    playRepeat = 0
                    repeatTimes = 0
                    tvTimes.text = ""
                }
            }
            // The new value goes to the service on every click, including 0 when repeat is turned
            // off.
            mediaService!!.setPlayRepeat(playRepeat)
            // The notification is redrawn only while repeat is on, with its icon matched to
            // whether audio is playing.
            if (playRepeat != 0) mediaService!!.showNotification(if (mediaService!!.isPlaying()) R.drawable.ic_pause_notification else R.drawable.ic_play_arrow_notification)
        } else if (v.id == R.id.img_play_layout_particular_ayah) {
            if (mediaService!!.isPlaying()) {
                imgParticularPlay.setBackgroundResource(R.drawable.ic_play_arrow)
                mediaService!!.showNotification(R.drawable.ic_play_arrow_notification)
                // Pausing also stops the progress ticks, and resuming below starts them again.
                handler!!.removeCallbacksAndMessages(null)
                mediaService!!.pause()
            } else {
                imgParticularPlay.setBackgroundResource(R.drawable.ic_pause)
                mediaService!!.showNotification(R.drawable.ic_pause_notification)
                mediaService!!.seekTo(mediaService!!.getCurrentPosition())
                mediaService!!.start()
                startProgressUpdates()
            }
        } else if (v.id == R.id.img_replay_layout_particular_ayah) {
            // Same cycle for the single-ayah bar with its own counter, but it writes the same
            // playRepeat the range bar uses.
            repeatParticularTimes++
            when (repeatParticularTimes) {
                1 -> {
                    playRepeat = 1
                    tvParticularTimes.text = "" + 1
                }

                2 -> {
                    playRepeat = 3
                    tvParticularTimes.text = "" + 3
                }

                3 -> {
                    playRepeat = 5
                    tvParticularTimes.text = "" + 5
                }

                4 -> {
                    playRepeat = 11
                    tvParticularTimes.text = "" + 11
                }

                5 -> {
                    playRepeat = -1
                    tvParticularTimes.text = "∞"
                }

                else -> {
                    playRepeat = 0
                    repeatParticularTimes = 0
                    tvParticularTimes.text = ""
                }
            }
            mediaService!!.setPlayRepeat(playRepeat)
            if (playRepeat != 0) mediaService!!.showNotification(if (mediaService!!.isPlaying()) R.drawable.ic_pause_notification else R.drawable.ic_play_arrow_notification)
        }
    }

    /**
     * Setup order matters: views before listeners, preferences before checkForSurahId, and
     * surahList loaded before bindToService, because that call also builds the pager from
     * surahList and surahId. The service connects later, in onServiceConnected.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content must be set before initializeViews looks up views in it.
        setContentView(R.layout.activity_surah_pager)

        // Initialize UI components
        initializeViews()

        // Initialize preferences and database
        initializeData()

        // Set up click listeners
        setClickListeners()

        // Set up toolbar
        setupToolbarAndViewPager()

        // Check intent for surah ID
        checkForSurahId()

        // Load the last read database and the surah list
        database = LastSeenSurahDatabase.getInstance(this, "last_read_surah_list")
        // The surah list must exist before bindToService, which calls setupViewPager.
        surahList = DatabaseHelper.getInstance(this).allSurayForPageWise

        // Bind to the service
        bindToService()

        // Check if spotlight tour has been completed
        if (!prefrences.get_Prefrences(
                this@SurahPagerActivity1,
                "SURAH_AYAH_TOUR",
                "IS_COMPLETED",
                false
            )
        ) {
            // The tour runs on every creation until SURAH_AYAH_TOUR/IS_COMPLETED reads true.
            startSpotLightTour()
        }
    }

    /**
     * Looks up both bottom bars and their controls; the two repeat count labels share one id, so
     * each is found inside its own bar's subtree.
     */
    private fun initializeViews() {
        toolbar = findViewById<Toolbar>(R.id.toolbar_activity_surah_pager)
        viewPager = findViewById<ViewPager>(R.id.viewPager2_activity_surah_pager)
        downloadView = findViewById<View>(R.id.download_activity_surah_pager)
        bottomPlayView = findViewById<View>(R.id.play_view_activity_surah_pager)

        // Initialize bottomPlayView elements
        imgPlay = bottomPlayView.findViewById<ImageView>(R.id.img_play_layout_audioplayer)
        imgStopAyah = bottomPlayView.findViewById<ImageView>(R.id.img_stopplaying_layout_audioplayer)
        imgNextAyah = bottomPlayView.findViewById<ImageView>(R.id.img_playnextayah_layout_audioplayer)
        imgPreviousAyah = bottomPlayView.findViewById<ImageView>(R.id.img_previousayah_layout_audioplayer)
        val progressBar: ProgressBar = bottomPlayView.findViewById<ProgressBar>(R.id.progress_layout_audioplayer)
        viewRepeat = bottomPlayView.findViewById<View>(R.id.img_replay_layout_audioplayer)
        // Searched inside viewRepeat, so this finds the label belonging to the range repeat
        // button.
        tvTimes = viewRepeat.findViewById<TextView>(R.id.tv_repeat_times_playagain_batch_layout)

        // Initialize bottomParticularPlayView elements
        bottomParticularPlayView = findViewById<View>(R.id.particular_ayah_activity_surah_pager)
        imgParticularPlay = bottomParticularPlayView.findViewById<ImageView>(R.id.img_play_layout_particular_ayah)
        imgParticularStop = bottomParticularPlayView.findViewById<ImageView>(R.id.img_stopplaying_layout_particular_ayah)
        tvDuration = bottomParticularPlayView.findViewById<TextView>(R.id.tv_duration_layout_particular_ayah)
        viewParticularRepeat = bottomParticularPlayView.findViewById<View>(R.id.img_replay_layout_particular_ayah)
        seekBar = bottomParticularPlayView.findViewById<SeekBar>(R.id.seekbar_layout_particular_ayah)
        // Searched inside the single-ayah bar, so it is a separate label from tvTimes despite the
        // shared id.
        tvParticularTimes = bottomParticularPlayView.findViewById<TextView>(R.id.tv_repeat_times_playagain_batch_layout)
    }

    /**
     * Creates the preferences wrapper, database helper and Firestore client and loads the saved
     * reciter; prefrences must be set here before anything after it reads preferences.
     */
    private fun initializeData() {
        prefrences = Prefrences()
        databaseHelper = DatabaseHelper.getInstance(this)
        firestore = FirebaseFirestore.getInstance()
        loadSelectedReciter()

        // Retrieve preferences
        prefrences.get_Prefrences(
            this, getString(R.string.DEFAULT_LANGUAGE),
            getString(R.string.LANGUAGE), "English"
        )
        ArrayList<Any?>()
    }

    /**
     * Every bar button shares onClick, which tells them apart by view id.
     */
    private fun setClickListeners() {
        imgPlay.setOnClickListener(this)
        imgNextAyah.setOnClickListener(this)
        imgPreviousAyah.setOnClickListener(this)
        imgStopAyah.setOnClickListener(this)
        viewRepeat.setOnClickListener(this)

        imgParticularPlay.setOnClickListener(this)
        imgParticularStop.setOnClickListener(this)
        viewParticularRepeat.setOnClickListener(this)

        // Seeks go straight to the service, in the milliseconds the bar's max was set in.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Seek only when the user drags the bar
                if (fromUser) mediaService?.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    /**
     * Only sets up the toolbar; setupViewPager runs later and needs the action bar set here to
     * show its title.
     */
    private fun setupToolbarAndViewPager() {
        setSupportActionBar(toolbar)
        getSupportActionBar()!!.setDisplayShowHomeEnabled(true)
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onNavigateUpClicked(this, it) }
    }

    /**
     * Without a SURAHID extra, the last saved play surah is used, with 1 as the default; either
     * way surahId holds a surah number as text.
     */
    private fun checkForSurahId() {
        if (!getIntent().hasExtra(getString(R.string.SURAHID))) {
            surahId = prefrences.get_Prefrences(this, "SURAH_PLAY", "COUNT_SURAH", 1).toString()
        } else {
            surahId = getIntent().getStringExtra(getString(R.string.SURAHID))
        }
    }

    /**
     * Detaches this activity from the shared service so its callbacks stop reaching it, and
     * cancels pending progress ticks.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (mediaService != null) {
            mediaService!!.actionPlaying = null
        }
        if (handler != null) handler!!.removeCallbacksAndMessages(null)
    }

    /**
     * Runs after bindService connects. Registers this activity for service callbacks and, when no
     * surah was passed in, replaces the range that setupViewPager built with the saved one,
     * including the repeat count, and sends it to the service. It then gives the service the surah
     * list and makes the range bar match whether audio is already playing.
     */
    override fun onServiceConnected(
        name: ComponentName?,
        service: IBinder?,
    ) {
        // The binder is cast to MediaService.MyBinder to reach the running service instance.
        mediaService = (service as MediaService.MyBinder).getService()
        mediaService!!.setActionPlaying(this)
        val isGivenSurahNumber: Boolean = getIntent().hasExtra(getString(R.string.SURAHID))
        // With an extra, the range setupViewPager built for that surah stays and the service gets
        // no range here.
        if (!isGivenSurahNumber) {
            // Saved start and end positions default to surah 1, ayahs 1 to 7, and index 0 for both
            // range surahs.
            startSurahNumber = prefrences.get_Prefrences(this, "SURAH_PLAY", "COUNT_SURAH", 1)
            startAyahNumber = prefrences.get_Prefrences(this, "SURAH_PLAY", "COUNT_AYAH", 1)
            endSurahNumber = prefrences.get_Prefrences(this, "SURAH_PLAY", "END_SURAH", 1)
            endAyahNumber = prefrences.get_Prefrences(this, "SURAH_PLAY", "END_AYAH", 7)
            startRangeSurah = prefrences.get_Prefrences(this, "SURAH_PLAY", "START_RANGE_SURAH", 0)
            endRangeSurah = prefrences.get_Prefrences(this, "SURAH_PLAY", "END_RANGE_SURAH", 0)
            startRangeAyah = prefrences.get_Prefrences(this, "SURAH_PLAY", "START_RANGE_AYAH", 1)
            endRangeAyah = prefrences.get_Prefrences(this, "SURAH_PLAY", "END_RANGE_AYAH", 7)
            val repetition: Int = prefrences.get_Prefrences(this, "SURAH_PLAY", "REPETITION", 0)
            // The saved repeat goes straight to the service's own field, not through
            // setPlayRepeat.
            mediaService!!.playRepeatControl = repetition
            mediaService!!.setStartRangeAndEndRange(
                startRangeSurah,
                endRangeSurah,
                startRangeAyah,
                endRangeAyah,
                startSurahNumber,
                endSurahNumber,
                startAyahNumber,
                endAyahNumber
            )
        }
        // The service gets the same list the pager uses, so its surah indexes match the pages.
        mediaService!!.setSurahList(surahList)
        mediaService!!.readView = 0
        // A service already playing keeps going, and the bar is switched to its running state;
        // otherwise the bar is reset.
        if (mediaService!!.mediaPlayer != null) {
            if (mediaService!!.isPlaying()) {
                isAnyPlayRunning = true
                imgNextAyah.setEnabled(true)
                imgPreviousAyah.setEnabled(true)
                viewRepeat.setEnabled(true)
                imgPlay.setBackgroundResource(R.drawable.ic_pause)
                imgStopAyah.setVisibility(View.VISIBLE)
                mediaService!!.showStopInNotification(false)
                mediaService!!.showNotification(R.drawable.ic_pause_notification)
                // Repeat -1 shows ∞, 0 a blank label, and any other value its number.
                if (mediaService!!.playRepeatControl == -1) {
                    tvTimes.text = "∞"
                } else if (mediaService!!.playRepeatControl == 0) {
                    tvTimes.text = ""
                } else {
                    tvTimes.text = "" + mediaService!!.playRepeatControl
                }
            } else resetPlayUi()
        } else {
            resetPlayUi()
        }
    }

    /**
     * Clears the shared reference; later !! uses throw until the service connects again.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        mediaService = null
    }

    override fun resetPlayView() {
        // Both reset callbacks clear both bars the same way.
        resetPlayUi()
        resetParticularPlayUi()
    }

    // Callback from range to end of surah
    override fun resetUI() {
        resetPlayUi()
        resetParticularPlayUi()
    }

    /**
     * Reads the saved reciter string, falling back to ReciterModel.defaultReciter(), and parses it
     * with fromJson; reciterName mirrors its name for the settings label.
     */
    private fun loadSelectedReciter() {
        val reciterString: String? = prefrences.get_Prefrences(
            this,
            "reciter_ayah",
            "data",
            ReciterModel.defaultReciter()
        )
        reciterModel = ReciterModel.fromJson(reciterString)
        reciterName = reciterModel!!.name
    }

    // Stores the surah as last read, keeping at most three entries
    fun addToDatabaseLastReadSurah(position: Int) {
        // Keeps at most three last-read surahs. When three are stored and this surah is new, the
        // entry at index 2 of the reversed list, which is the first entry the DAO returned, is
        // deleted by English name; the surah is then inserted only if absent, so stored A, B, C
        // reversed to C, B, A loses A before D is inserted.
        val countLastSeenSurah: Int = database.lastReadSurahDao().countLastSeenSurah
        val allLastReadSurah = database.lastReadSurahDao().allLastReadSurah
        // Reversal works on the list the DAO returned; the index used below is counted on this
        // reversed order.
        Collections.reverse(allLastReadSurah)
        if (countLastSeenSurah == 3) {
            // A surah already stored never triggers a deletion.
            if (!database.lastReadSurahDao().isSurahExists(surahList[position].surahNumber)) {
                database.lastReadSurahDao().deleteRecords(allLastReadSurah[countLastSeenSurah - 1].nameEnglish)
            }
        }
        val lastReadList: ArrayList<SurahWordModel> = ArrayList<SurahWordModel>()
        val lastReadSurah = SurahWordModel()
        // Only ayah count, surah number and English name are copied into the stored entry.
        lastReadSurah.ayahCount = surahList[position].ayahCount
        lastReadSurah.surahNumber = surahList[position].surahNumber
        lastReadSurah.nameEnglish = surahList[position].nameEnglish
        lastReadList.add(lastReadSurah)
        if (!database.lastReadSurahDao().isSurahExists(surahList[position].surahNumber)) {
            database.lastReadSurahDao().insertrecords(lastReadList)
        }
    }

    // Ui updating code when particular ayah clicked from the fragment.
    private fun startRangePlayback() {
        // Single-ayah playback of selectedAyah on the current page: the range collapses to one
        // surah and one ayah, so page 4 and ayah 12 give indexes 4 to 4 and ayahs 12 to 12, with
        // the surah numbers taken from surahList. The service is put in single-ayah mode, then it
        // streams, plays an existing local file or shows a download prompt, by the same branch
        // rules as range playback.
        streamDownload = prefrences.get_Prefrences(
            this, getString(R.string.SWITCH_ENABLED),
            getString(R.string.STREAM_DOWNLOAD), true
        )
        // The surah is always the page on screen, not the saved range.
        startRangeSurah = viewPager.currentItem
        endRangeSurah = viewPager.currentItem
        startRangeAyah = selectedAyah
        endRangeAyah = startRangeAyah
        startSurahNumber = surahList[startRangeSurah].surahNumber.toInt()
        endSurahNumber = surahList[endRangeSurah].surahNumber.toInt()
        startAyahNumber = startRangeAyah
        endAyahNumber = endRangeAyah
        mediaService!!.showStopInNotification(false) //hide stop button
        mediaService!!.setWhichPlay(true) //yes it is particular ayah
        // Streaming with a connection sends the one-ayah range and starts at once; streaming while
        // offline only shows the connection toast.
        if (streamDownload && isInternetConnected) {
            mediaService!!.setStartRangeAndEndRange(
                startRangeSurah,
                endRangeSurah,
                startRangeAyah,
                endRangeAyah,
                startSurahNumber,
                endSurahNumber,
                startAyahNumber,
                endAyahNumber
            )
            mediaService!!.setMediaPlayer()
        } else if (!streamDownload) {
            // Looks for the file of this one ayah, named as buildAudioFileName builds it.
            val audioFile: String = Constants.AUDIO_PATH.path + "/" + buildAudioFileName()
            val file: File = File(audioFile)
            if (file.exists()) {
                mediaService!!.setStartRangeAndEndRange(
                    startRangeSurah,
                    endRangeSurah,
                    startRangeAyah,
                    endRangeAyah,
                    startSurahNumber,
                    endSurahNumber,
                    startAyahNumber,
                    endAyahNumber
                )
                mediaService!!.setMediaPlayer()
            } else {
                // Unlike the range prompt, no here resets the single-ayah bar and yes downloads
                // with true as DownloadFile's first argument.
                val alertDialog: AlertDialog.Builder = AlertDialog.Builder(this)
                alertDialog.setTitle(getString(R.string.offline_playback))
                alertDialog.setMessage(
                    "Streaming is disabled, need to download " +
                            "following items in order to play." +
                            "\nSurah No:" + startSurahNumber + " " +
                            "\nAyah No:" + startAyahNumber + "" +
                            "\nDo you want to download now?"
                )
                alertDialog.setCancelable(false)
                alertDialog.setNegativeButton(
                    "no",
                    DialogInterface.OnClickListener { dialog, which -> onStreamingCancelled(this, dialog, which) })
                alertDialog.setPositiveButton(
                    "yes",
                    DialogInterface.OnClickListener { dialog, which -> onStreamingConfirmed(this, dialog, which) }).show()
            }
        }
    }

    // Call when the service want to change the buttons background to play or pause
    override fun updateUI(drawableId: Int) {
        // Service callback with the icon to show; isParticularPlay picks which bar's play button
        // and repeat label to update, with repeat -1 shown as ∞ and 0 as blank.
        if (mediaService!!.isParticularPlay) {
            imgParticularPlay.setBackgroundResource(drawableId)
            if (mediaService!!.playRepeatControl == -1) {
                tvParticularTimes.text = "∞"
            } else if (mediaService!!.playRepeatControl == 0) {
                tvParticularTimes.text = ""
            } else {
                tvParticularTimes.text = "" + mediaService!!.playRepeatControl
            }
        } else {
            imgPlay.setBackgroundResource(drawableId)
            if (mediaService!!.playRepeatControl == -1) {
                tvTimes.text = "∞"
            } else if (mediaService!!.playRepeatControl == 0) {
                tvTimes.text = ""
            } else {
                tvTimes.text = "" + mediaService!!.playRepeatControl
            }
        }
    }

    /**
     * Replays the last tapped ayah without first releasing what the service is playing, unlike the
     * variant that takes an ayah number.
     */
    override fun onBindParticularPlay() {
        startRangePlayback()
    }

    /**
     * One-step tour pointing at the range play button. showSpotlightTour casts the current page's
     * registered fragment, so it is posted with a 1000 ms delay rather than run inside onCreate.
     */
    private fun startSpotLightTour() {
        val views: Array<View?> = arrayOfNulls<View>(1)
        views[0] = imgPlay
        val titles: Array<String> = arrayOf("Click on Play")
        val dec: Array<String> = arrayOf("To start ayah audio")

        // Delay for 1 second and then show the spotlight tour
        Handler().postDelayed({ showSpotlightTour(this@SurahPagerActivity1, views, titles, dec) }, 1000)
    }

    /**
     * Builds the pager over surahList and opens page surahId minus 1, so surahId 2 opens page 1.
     * The default range becomes all of that surah: start and end index equal that page, the end
     * ayah is its ayahCount, and the start ayah keeps its current value, 1 unless changed. Each
     * page selection is recorded as last read.
     */
    private fun setupViewPager() {
        surahPagerAdapter = SurahPagerAdapter(getSupportFragmentManager(), this, surahList)
        viewPager.setAdapter(surahPagerAdapter)
        // Requires surahId to parse as an integer from 1 to the size of surahList.
        viewPager.setCurrentItem(surahId!!.toInt() - 1)
        startRangeSurah = surahId!!.toInt() - 1
        endRangeSurah = surahId!!.toInt() - 1
        // Using the surah's ayahCount makes the default end its last ayah, so a surah of 40 ayahs
        // gives the range 1 to 40.
        endRangeAyah = surahList[startRangeSurah].ayahCount.toInt()
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Remember the surah the user moved to as last read
            override fun onPageSelected(position: Int) {
                // Only pages the user moves to are recorded; the opening page is not recorded by
                // this listener.
                addToDatabaseLastReadSurah(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // The title stays the opening surah's name; page changes do not update it.
        getSupportActionBar()!!.title = surahList[surahId!!.toInt() - 1].nameEnglish
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed. The connection completes later in
     * onServiceConnected, while setupViewPager runs right away, so its default range is in place
     * before onServiceConnected may replace it.
     */
    private fun bindToService() {
        val playIntent = Intent(this, MediaService::class.java)
        serviceIntent = playIntent
        bindService(playIntent, this@SurahPagerActivity1, BIND_AUTO_CREATE)
        setupViewPager()
    }
}
