/*
 * Shows the surahs of a word-by-word reading book as pages in a ViewPager and drives ranged
 * recitation playback through a MediaService held in the companion object. On creation it picks
 * the starting surah from the SURAHID extra or the stored SURAH_PLAY preferences, builds the
 * pager, and then either reuses the service from SurahPagerActivity1 or binds a new one. The play
 * button opens a bottom sheet where the user picks a start and end surah and ayah, the playback
 * switches and the reciter. Play passes that range to the service, which streams it or plays a
 * downloaded file, or the activity offers to download the file first. The service calls back
 * through ActionPlaying (enabledClicks, updateUI, resetUI, downloadFile, onBindPlay) so the page
 * can highlight and scroll to the current ayah and keep the buttons in step.
 */
package com.bralanor.quranwtow.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bralanor.quranwtow.R
import com.bralanor.quranwtow.adapters.AyahSpinnerAdapter
import com.bralanor.quranwtow.adapters.MyReadBookPagerAdapter
import com.bralanor.quranwtow.adapters.ReciterAdapter
import com.bralanor.quranwtow.adapters.SurahSpinnerAdapter
import com.bralanor.quranwtow.database.DatabaseHelper
import com.bralanor.quranwtow.database.LastSeenSurahDatabase
import com.bralanor.quranwtow.databinding.CustomSurahPlayListBinding
import com.bralanor.quranwtow.databinding.LayoutAdvancedSettingsBinding
import com.bralanor.quranwtow.databinding.LayoutBottomPlayBinding
import com.bralanor.quranwtow.fragments.ParticularSurahFragment
import com.bralanor.quranwtow.fragments.ReadBookPageFragment
import com.bralanor.quranwtow.miscallenious.Constants
import com.bralanor.quranwtow.miscallenious.DownloadFile
import com.bralanor.quranwtow.miscallenious.DownloadTrialReciter
import com.bralanor.quranwtow.miscallenious.Prefrences
import com.bralanor.quranwtow.models.AyahModel
import com.bralanor.quranwtow.models.ReciterModel
import com.bralanor.quranwtow.models.SurahWordModel
import com.bralanor.quranwtow.services.ActionPlaying
import com.bralanor.quranwtow.services.MediaService
import com.deishelon.roundedbottomsheet.RoundedBottomSheetDialog
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import java.io.File
import java.util.Collections
import java.util.Locale

/**
 * Acts as its own click listener, service connection and playback callback target. The range is
 * kept twice: startRangeSurah and endRangeSurah are zero-based indexes into surahList, while
 * startSurahNumber and endSurahNumber hold surah numbers parsed from the list.
 */
class SurahParticularWordReadBook1 : AppCompatActivity(), View.OnClickListener,
    ParticularSurahFragment.ParticularPlay, DownloadFile.PlayDownloadedFile, ServiceConnection,
    ActionPlaying {
    /**
     * The repeat count sent to the service. Each press of the repeat button moves it through 1, 3,
     * 5, 11 and -1 (endless), then back to 0 (off).
     */
    private var playRepeat = 0
    /**
     * Read again from the STREAM_DOWNLOAD switch before each play. True streams the audio and
     * needs a connection; false needs the file on local storage.
     */
    private var streamDownload: Boolean = true
    /**
     * The one-based surah number as a string. It is parsed and reduced by one wherever a page or
     * list index is needed.
     */
    private var surahId: String? = null
    lateinit var toolbar: Toolbar
    private lateinit var imgPlay: ImageView
    /**
     * The one-based ayah where playback starts, inside the surah at index startRangeSurah.
     */
    private var startRangeAyah: Int = 1
    /**
     * The one-based ayah where playback ends, inside the surah at index endRangeSurah. onCreate
     * overwrites it with the ayah count of the opened surah.
     */
    var endRangeAyah: Int = 7
    /**
     * Created only when onCreate reuses a service that is already playing. onDestroy clears its
     * pending callbacks.
     */
    private var handler: Handler? = null
    /**
     * Used only for the reciter preview in trialAyahPlay, separate from the service's player. The
     * Play button stops it before ranged playback starts.
     */
    private var mediaPlayer: MediaPlayer? = null
    private lateinit var tvTimes: TextView
    lateinit var surahList: List<SurahWordModel>
    /**
     * Decides what the main play button does: open the range sheet when false, toggle pause and
     * resume when true.
     */
    private var isPlaybackActive: Boolean = false
    private lateinit var bottomPlayView: View
    private lateinit var viewRepeat: View
    private lateinit var myReadBookPagerAdapter: MyReadBookPagerAdapter
    private lateinit var database: LastSeenSurahDatabase
    private lateinit var viewPager: ViewPager
    private lateinit var imgStopAyah: ImageView
    /**
     * startAyahNumber and endAyahNumber copy the range ayahs, and the two surah fields hold surah
     * numbers. All four are what the service and DownloadFile receive.
     */
    private var startAyahNumber: Int = 0
    private var endAyahNumber: Int = 0
    private lateinit var prefs: Prefrences
    private var startSurahNumber: Int = 0
    private var endSurahNumber: Int = 0
    /**
     * Refreshed from the SCROLL_WHILE_PLAYING switch each time enabledClicks runs.
     */
    private var scrollWhilePlaying: Boolean = true
    private lateinit var tvParticularTimes: TextView
    private lateinit var bottomParticularPlayView: View
    private lateinit var imgParticularPlay: ImageView
    private lateinit var imgParticularStop: ImageView
    private lateinit var viewParticularRepeat: View
    private lateinit var imgNextAyah: ImageView
    private lateinit var imgPreviousAyah: ImageView
    private lateinit var downloadView: View
    /**
     * Stays empty until loadSelectedReciter runs; the settings sheet shows it only when it is
     * non-empty.
     */
    private var reciterName: String = ""
    private var firestore: FirebaseFirestore? = null
    private var reciterModel: ReciterModel? = null
    /**
     * Set only where this activity binds the service itself. It stays null when the service is
     * taken from SurahPagerActivity1, so the start calls in the Play handler are skipped.
     */
    private var serviceIntent: Intent? = null
    private lateinit var databaseHelper: DatabaseHelper
    /**
     * Zero-based indexes into surahList for the first and last surah of the range. Surah number 2
     * is index 1.
     */
    var startRangeSurah: Int = 0
    var endRangeSurah: Int = 0

    /**
     * Wires both player bars, opens the chosen surah page and connects to the playback service.
     * Views must be found before the service logic runs, because the reuse branch writes to them
     * straight away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_read_quran_book)
        viewPager = findViewById(R.id.viewpager_activity_read_quran_book)
        toolbar = findViewById(R.id.toolbar_activity_read_quran_book)
        downloadView = findViewById(R.id.download_activity_surah_pager)
        bottomPlayView = findViewById(R.id.play_view_activity_surah_pager)
        prefs = Prefrences()
        firestore = FirebaseFirestore.getInstance()
        loadSelectedReciter()
        databaseHelper = DatabaseHelper.getInstance(this)

        imgPlay = bottomPlayView.findViewById(R.id.img_play_layout_audioplayer)
        imgStopAyah = bottomPlayView.findViewById(R.id.img_stopplaying_layout_audioplayer)
        imgNextAyah = bottomPlayView.findViewById(R.id.img_playnextayah_layout_audioplayer)
        imgPreviousAyah = bottomPlayView.findViewById(R.id.img_previousayah_layout_audioplayer)
        val progressPlay = bottomPlayView.findViewById<ProgressBar>(R.id.progress_layout_audioplayer)
        viewRepeat = bottomPlayView.findViewById(R.id.img_replay_layout_audioplayer)
        tvTimes = viewRepeat.findViewById(R.id.tv_repeat_times_playagain_batch_layout)

        bottomParticularPlayView = findViewById(R.id.particular_ayah_activity_surah_pager)
        imgParticularPlay = bottomParticularPlayView.findViewById(R.id.img_play_layout_particular_ayah)
        imgParticularStop = bottomParticularPlayView.findViewById(R.id.img_stopplaying_layout_particular_ayah)
        val tvDuration = bottomParticularPlayView.findViewById<TextView>(R.id.tv_duration_layout_particular_ayah)
        viewParticularRepeat = bottomParticularPlayView.findViewById(R.id.img_replay_layout_particular_ayah)
        val seekbar = bottomParticularPlayView.findViewById<SeekBar>(R.id.seekbar_layout_particular_ayah)
        tvParticularTimes = bottomParticularPlayView.findViewById(R.id.tv_repeat_times_playagain_batch_layout)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }
        imgPlay.setOnClickListener(this)
        imgNextAyah.setOnClickListener(this)
        imgPreviousAyah.setOnClickListener(this)
        imgStopAyah.setOnClickListener(this)
        viewRepeat.setOnClickListener(this)
        imgParticularPlay.setOnClickListener(this)
        imgParticularStop.setOnClickListener(this)
        viewParticularRepeat.setOnClickListener(this)

        // Next, previous and repeat stay off until playback starts; enabledClicks and the reuse
        // branch below turn them on.
        imgNextAyah.isEnabled = false
        imgPreviousAyah.isEnabled = false
        viewRepeat.isEnabled = false
        // With no SURAHID extra, the surah comes from the SURAH_PLAY/COUNT_SURAH preference,
        // defaulting to 1.
        if (!intent.hasExtra(getString(R.string.SURAHID))) {
            surahId = prefs.get_Prefrences(this, "SURAH_PLAY", "COUNT_SURAH", 1).toString()
        } else {
            surahId = intent.getStringExtra(getString(R.string.SURAHID))
        }
        database = LastSeenSurahDatabase.getInstance(this, "last_read_surah_list")
        // The same list backs the pager, the range pickers and the service (through setSurahList),
        // so an index means the same surah in all three.
        surahList = (DatabaseHelper.getInstance(this).allSurayForPageWise)
        myReadBookPagerAdapter = MyReadBookPagerAdapter(supportFragmentManager, this, surahList)
        viewPager.adapter = myReadBookPagerAdapter
        // The default range is the whole opened surah. For surahId "2", the page, startRangeSurah
        // and endRangeSurah are all 1, startRangeAyah stays 1, and endRangeAyah becomes that
        // surah's ayah count.
        viewPager.currentItem = Integer.parseInt(surahId!!) - 1
        startRangeSurah = Integer.parseInt(surahId!!) - 1
        endRangeSurah = Integer.parseInt(surahId!!) - 1
        endRangeAyah = Integer.parseInt(surahList[startRangeSurah].ayahCount)
        // The listener is added after currentItem is set, so it does not fire for the first page.
        // The title for that page is set just below instead.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                supportActionBar!!.title = surahList[position].nameEnglish
                addToDatabaseLastReadSurah(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        supportActionBar!!.title =
            surahList[Integer.parseInt(surahId!!) - 1].nameEnglish
        // Without the extra, this binds a fresh service, and onServiceConnected restores the saved
        // range. With the extra, it reuses SurahPagerActivity1's static service when one exists,
        // and only binds when none does.
        if (!intent.hasExtra(getString(R.string.SURAHID))) {
            surahId = prefs.get_Prefrences(this, "SURAH_PLAY", "COUNT_SURAH", 1).toString()
            serviceIntent = Intent(this, MediaService::class.java)
            bindService(serviceIntent!!, this, BIND_AUTO_CREATE)
        } else {
            surahId = intent.getStringExtra(getString(R.string.SURAHID))
            if (SurahPagerActivity1.mediaService != null) {
                mediaService = SurahPagerActivity1.mediaService
                if (mediaService!!.mediaPlayer != null) {
                    if (mediaService!!.isPlaying) {
                        // enabledClicks(false) runs 1.5 seconds later, because it reads the page
                        // fragment from the pager adapter. onDestroy removes this callback so it
                        // cannot run after the activity is gone.
                        handler = Handler()
                        handler!!.postDelayed({ enabledClicks(false) }, 1500)
                        mediaService!!.readView = 1
                        isPlaybackActive = true
                        imgNextAyah.isEnabled = true
                        imgPreviousAyah.isEnabled = true
                        viewRepeat.isEnabled = true
                        imgPlay.setBackgroundResource(R.drawable.ic_pause)
                        imgStopAyah.visibility = View.VISIBLE
                        mediaService!!.showStopInNotification(false)
                        mediaService!!.showNotification(R.drawable.ic_pause_notification)
                        // Repeat label rule, shared with onServiceConnected and updateUI: -1 shows
                        // the infinity sign, 0 shows nothing, and any other value shows the
                        // number.
                        if (mediaService!!.playRepeatControl == -1) {
                            tvTimes.text = "\u221e"
                        } else if (mediaService!!.playRepeatControl == 0) {
                            tvTimes.text = ""
                        } else {
                            tvTimes.text =
                                mediaService!!.playRepeatControl.toString()
                        }
                    }
                }
            } else {
                serviceIntent = Intent(this, MediaService::class.java)
                bindService(serviceIntent!!, this, BIND_AUTO_CREATE)
            }

        }
        // Keeps the display awake for as long as this window is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Detaches this activity from the service callbacks so the service stops calling into a
     * destroyed activity, and drops the delayed enabledClicks.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mediaService != null) {
            mediaService!!.actionPlaying = null
        }
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Stores the bound service in the companion field so the static reciter callback and later
     * clicks can reach it, then registers this activity for playback callbacks.
     */
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        val binder = service as MediaService.MyBinder
        mediaService = binder.service
        mediaService!!.setActionPlaying(this)
        // Only the bind made without a SURAHID extra restores the range and repetition from the
        // SURAH_PLAY preferences. The defaults (surah 1, ayahs 1 to 7) apply when nothing was stored. A service
        // taken from SurahPagerActivity1 keeps the range it already has.
        if (!intent.hasExtra(getString(R.string.SURAHID))) {
            startSurahNumber = prefs.get_Prefrences(this, "SURAH_PLAY", "COUNT_SURAH", 1)
            startAyahNumber = prefs.get_Prefrences(this, "SURAH_PLAY", "COUNT_AYAH", 1)
            endSurahNumber = prefs.get_Prefrences(this, "SURAH_PLAY", "END_SURAH", 1)
            endAyahNumber = prefs.get_Prefrences(this, "SURAH_PLAY", "END_AYAH", 7)
            startRangeSurah = prefs.get_Prefrences(this, "SURAH_PLAY", "START_RANGE_SURAH", 0)
            endRangeSurah = prefs.get_Prefrences(this, "SURAH_PLAY", "END_RANGE_SURAH", 0)
            startRangeAyah = prefs.get_Prefrences(this, "SURAH_PLAY", "START_RANGE_AYAH", 1)
            endRangeAyah = prefs.get_Prefrences(this, "SURAH_PLAY", "END_RANGE_AYAH", 7)
            val repetition = prefs.get_Prefrences(this, "SURAH_PLAY", "REPETITION", 0)
            mediaService!!.playRepeatControl = repetition
            mediaService!!.setStartRangeAndEndRange(startRangeSurah,endRangeSurah,startRangeAyah,endRangeAyah,startSurahNumber,endSurahNumber,startAyahNumber,endAyahNumber)
        }
        // The surah list is handed over on every connection so the service indexes the same list
        // as the pager.
        mediaService!!.readView = 1
        mediaService!!.setSurahList(surahList)
        if (mediaService!!.playRepeatControl == -1) {
            tvTimes.text = "\u221e"
        } else if (mediaService!!.playRepeatControl == 0) {
            tvTimes.text = ""
        } else {
            tvTimes.text = mediaService!!.playRepeatControl.toString()
        }
        // The notification is refreshed only when the service already has a player; its icon
        // matches whether it is playing.
        if (mediaService!!.mediaPlayer != null) {
            mediaService!!.showStopInNotification(false)
            mediaService!!.showNotification(
                if (mediaService!!.isPlaying) R.drawable.ic_pause_notification
                else R.drawable.ic_play_arrow_notification
            )
        }
    }

    /**
     * Clears the shared reference; any later click that dereferences mediaService would then
     * throw.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        mediaService = null
    }

    /**
     * Routes every registered button by view id. Next, previous, stop and repeat all assume
     * mediaService is non-null.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.img_play_layout_audioplayer) {
            // When idle, this builds the range sheet; the else branch at the bottom toggles pause
            // and resume on the running service.
            if (!isPlaybackActive) {
                loadSelectedReciter()
                val bottomSheetDialog = RoundedBottomSheetDialog(this)
                val bottomPlayBinding: LayoutBottomPlayBinding =
                    LayoutBottomPlayBinding.inflate(layoutInflater)
                // Range labels use the form name, surah number, colon, ayah. Surah number 2 with
                // ayah 5 shows as the name followed by "2:5".
                bottomPlayBinding.tvSurahStart.text =
                    surahList[startRangeSurah].nameEnglish + " " + surahList[startRangeSurah].surahNumber + ":" + startRangeAyah

                bottomPlayBinding.tvEndSurah.text =
                    surahList[endRangeSurah].nameEnglish + " " + surahList[endRangeSurah].surahNumber + ":" + endRangeAyah

                // The caption and the value label open the same start picker.
                bottomPlayBinding.tvStartRange.setOnClickListener(View.OnClickListener {
                    val startRange = bottomPlayBinding.tvSurahStart
                    showStartRangePicker(startRange)
                })
                bottomPlayBinding.tvSurahStart.setOnClickListener(View.OnClickListener {
                    val startRange = bottomPlayBinding.tvSurahStart
                    showStartRangePicker(startRange)
                })

                // The end picker also receives the start label, because choosing an end before the
                // start moves the start and must rewrite its label.
                bottomPlayBinding.tvEndRange.setOnClickListener(View.OnClickListener {
                    val endRange =  bottomPlayBinding.tvEndSurah
                    val startRange =  bottomPlayBinding.tvSurahStart
                    showEndRangePicker(endRange,startRange)
                })
                bottomPlayBinding.tvEndSurah.setOnClickListener(View.OnClickListener {
                    val endRange =  bottomPlayBinding.tvEndSurah
                    val startRange =  bottomPlayBinding.tvSurahStart
                    showEndRangePicker(endRange,startRange)
                })

                // Each switch is saved to the SWITCH_ENABLED preferences as soon as it changes,
                // and all three default to true. The Play handler and enabledClicks read them
                // again later.
                bottomPlayBinding.tvAdvancedSettings.setOnClickListener(View.OnClickListener {
                    loadSelectedReciter()
                    val advancedSheetDialog = RoundedBottomSheetDialog(this)
                    val layoutAdvancedSettingsBinding: LayoutAdvancedSettingsBinding =
                        LayoutAdvancedSettingsBinding.inflate(layoutInflater)
                    val switchStopAfterRange =
                        layoutAdvancedSettingsBinding.switchStopAfterRange
                    val switchStreamDownload =
                        layoutAdvancedSettingsBinding.switchStreamDownload
                    val switchScrollingWhilePlaying =
                        layoutAdvancedSettingsBinding.switchScrollWhilePlaying
                    if (reciterName != "")
                        tvReciterName(layoutAdvancedSettingsBinding).text = reciterName
                    switchScrollingWhilePlaying.isChecked =
                        prefs.get_Prefrences(this, getString(R.string.SWITCH_ENABLED), getString(R.string.SCROLL_WHILE_PLAYING),
                            true)

                    switchScrollingWhilePlaying.setOnCheckedChangeListener { _, b ->
                        prefs.set_Prefrences(this, getString(R.string.SWITCH_ENABLED), getString(R.string.SCROLL_WHILE_PLAYING),
                            b)
                    }

                    switchStopAfterRange.isChecked =
                        prefs.get_Prefrences(this, getString(R.string.SWITCH_ENABLED), getString(R.string.STOP_AFTER_RANGE),
                            true)
                    switchStopAfterRange.setOnCheckedChangeListener { _, b ->
                        prefs.set_Prefrences(this, getString(R.string.SWITCH_ENABLED), getString(R.string.STOP_AFTER_RANGE),
                            b)
                    }
                    switchStreamDownload.isChecked =
                        prefs.get_Prefrences(this, getString(R.string.SWITCH_ENABLED), getString(R.string.STREAM_DOWNLOAD), true)
                    switchStreamDownload.setOnCheckedChangeListener { _, b ->
                        prefs.set_Prefrences(this, getString(R.string.SWITCH_ENABLED), getString(R.string.STREAM_DOWNLOAD),
                            b)
                    }

                    // This button only closes the settings sheet; the range sheet underneath stays
                    // open.
                    layoutAdvancedSettingsBinding.btnPlay.setOnClickListener(View.OnClickListener {
                        advancedSheetDialog.dismiss()

                    })

                    // Opens a dialog listing reciters from the Firestore "reciters" collection.
                    // Success hands off to onReciterListLoaded; failure hides the list and Save
                    // button and shows the error text.
                    layoutAdvancedSettingsBinding.tvChangeReciter.setOnClickListener(View.OnClickListener {
                        val builder = AlertDialog.Builder(
                            this
                        )
                        val v =
                            layoutInflater.inflate(R.layout.ayah_reciter_list, null)
                        val recAyahReciters: RecyclerView = v.findViewById(R.id.recAyahReciters)
                        val progressBar: ProgressBar = v.findViewById(R.id.progressBar)
                        val btnSave: Button = v.findViewById(R.id.btnSave)
                        val tvErrorText: TextView = v.findViewById(R.id.tvInternetError)
                        btnSave.visibility = View.VISIBLE
                        builder.setView(v)
                        val dialog = builder.create()
                        progressBar.visibility = View.VISIBLE
                        val reciterList: ArrayList<ReciterModel> = ArrayList()

                        firestore!!.collection("reciters").get()
                            .addOnSuccessListener { queryDocumentSnapshots ->
                                onReciterListLoaded(
                                    this,
                                    progressBar,
                                    reciterList,
                                    recAyahReciters,
                                    btnSave,
                                    tvErrorText,
                                    layoutAdvancedSettingsBinding.tvReciterName,
                                    dialog,
                                    queryDocumentSnapshots
                                )
                            }.addOnFailureListener {
                                    progressBar.visibility = View.GONE
                                    btnSave.visibility = View.GONE
                                    recAyahReciters.visibility = View.GONE
                                    tvErrorText.visibility = View.VISIBLE
                                    Toast.makeText(
                                        this,
                                        "Fail to get the data.",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                        // The dialog appears at once with its progress bar; the Firestore
                        // listeners fill or fail it later. Its width is then set to match the
                        // parent and its height to wrap its content.
                        dialog.show()
                        val lp = WindowManager.LayoutParams()
                        lp.copyFrom(dialog.window!!.attributes)
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                        dialog.window!!.attributes = lp

                    })

                    advancedSheetDialog.setContentView(layoutAdvancedSettingsBinding.root)
                    advancedSheetDialog.show()

                })

                // Stops any reciter preview first, so the preview player and the service do not
                // play at the same time.
                bottomPlayBinding.btnPlay.setOnClickListener(View.OnClickListener {
                    if (mediaPlayer != null) {
                        if (mediaPlayer!!.isPlaying) {
                            mediaPlayer!!.stop()
                        }
                    }
                    // The service is started only on the path where this activity made its own
                    // binding (serviceIntent set). It is started as a foreground service on
                    // Android O and later.
                    if (!intent.hasExtra(getString(R.string.SURAHID)) || SurahPagerActivity1.mediaService == null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            //start foreground service on android oreo and above.
                            if (serviceIntent != null) {
                                ContextCompat.startForegroundService(
                                    this,
                                    serviceIntent!!
                                )
                            }
                        } else {
                            if (serviceIntent != null) {
                                startService(serviceIntent)
                            }
                        }
                    }
                    // Converts list indexes to surah numbers for the service. startRangeSurah 0
                    // gives Integer.parseInt(surahList[0].surahNumber).
                    startSurahNumber = Integer.parseInt(surahList[startRangeSurah].surahNumber)
                    endSurahNumber = Integer.parseInt(surahList[endRangeSurah].surahNumber)
                    startAyahNumber = startRangeAyah
                    endAyahNumber = endRangeAyah
                    streamDownload = prefs.get_Prefrences(this, getString(R.string.SWITCH_ENABLED), getString(R.string.STREAM_DOWNLOAD), true)
                    mediaService!!.showStopInNotification(false)
                    mediaService!!.actionPlaying = this
                    mediaService!!.setWhichPlay(false)

                    // There are three outcomes. With streaming on and a connection, the range goes
                    // to the service and playback starts. With streaming on and no connection,
                    // only the toast from isInternetConnected appears. With streaming off, the
                    // local file decides.
                    if (streamDownload && isInternetConnected()) {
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
                        val appDir: String = Constants.AUDIO_PATH.path
                        // The file name is zero-padded surah and ayah plus the reciter name with
                        // spaces replaced. Surah 2, ayah 5 and reciter "Abc Def" give
                        // "002005_Abc_Def.mp3" under Constants.AUDIO_PATH.
                        val surahNumber = String.format(Locale.getDefault(), "%03d", startSurahNumber)
                        val ayahNumber = String.format(Locale.getDefault(), "%03d", startAyahNumber)
                        val name: String = reciterModel!!.name
                        val fileName: String = surahNumber + ayahNumber + "_" + name.replace(" ", "_") + ".mp3"
                        val path = "$appDir/$fileName"
                        val file = File(path)
                        // Only the first ayah's file is checked here; downloadFile() asks the same
                        // question later for the service's current ayah.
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
                            val alert = AlertDialog.Builder(this)
                            alert.setTitle(getString(R.string.offline_playback))
                            alert.setMessage(
                                "Streaming is disabled, need to download following items in order to play." + "\n" + "Surah No:" + startSurahNumber + " \nAyah No:"
                                        + startAyahNumber + "\nDo you want to download now?"
                            )
                            alert.setCancelable(false)
                            // Declining leaves the activity idle, so the play button opens the
                            // range sheet again.
                            alert.setNegativeButton("no") { dialogInterface: DialogInterface, _: Int ->
                                resetPlayUi()
                                dialogInterface.dismiss()
                            }
                            // Downloading starts only when online, covering the whole chosen range
                            // from the start ayah to the end ayah. When offline, only the toast
                            // appears and the dialog closes.
                            alert.setPositiveButton("yes") { dialogInterface, _ ->
                                if (isInternetConnected()) {
                                    val downloadFile = DownloadFile(
                                        false,
                                        downloadView,
                                        startSurahNumber,
                                        endSurahNumber,
                                        startAyahNumber,
                                        endAyahNumber,
                                        surahList,
                                        this
                                    )
                                    downloadFile.execute()
                                }
                                dialogInterface.dismiss()
                            }
                            alert.show()
                        }
                    }
                    // The sheet closes whichever branch ran, including the one that showed the
                    // download question.
                    bottomSheetDialog.dismiss()
                })

                bottomSheetDialog.setContentView(bottomPlayBinding.root)
                bottomSheetDialog.show()

            } else {
                // Resumes by seeking to the service's current position and then starting again;
                // otherwise it pauses. The button and notification icons are switched to match.
                if (!mediaService!!.isPlaying) {
                    imgPlay.setBackgroundResource(R.drawable.ic_pause)
                    mediaService!!.showNotification(R.drawable.ic_pause_notification)
                    mediaService!!.seekTo(mediaService!!.currentPosition)
                    mediaService!!.start()
                } else {
                    imgPlay.setBackgroundResource(R.drawable.ic_play_arrow)
                    mediaService!!.showNotification(R.drawable.ic_play_arrow_notification)
                    mediaService!!.pause()
                }
            }

        } else if (v.id == R.id.img_playnextayah_layout_audioplayer) {
            // Moves the service to the next ayah; the button is enabled only while playback is
            // active.
            mediaService!!.playNext()
        } else if (v.id == R.id.img_previousayah_layout_audioplayer) {
            mediaService!!.playPrevious()
        } else if (v.id == R.id.img_stopplaying_layout_audioplayer || v.id == R.id.img_stopplaying_layout_particular_ayah
        ) {
            // Both stop buttons end playback, remove the foreground notification and stop the
            // service itself.
            mediaService!!.stop()
            mediaService!!.stopForeground(true)
            mediaService!!.stopSelf()
        } else if (v.id == R.id.img_replay_layout_audioplayer) {
            // repeatTimes lives in the companion object, so its place in the cycle survives a new
            // activity instance until resetPlayUi zeroes it. Presses one to five give 1, 3, 5, 11
            // and endless; the sixth wraps to 0 and clears the label.
            repeatTimes++
            when (repeatTimes) {
                1 -> {
                    playRepeat = 1
                    tvTimes.text = "1"
                }
                2 -> {
                    playRepeat = 3
                    tvTimes.text = "3"
                }
                3 -> {
                    playRepeat = 5
                    tvTimes.text = "5"
                }
                4 -> {
                    playRepeat = 11
                    tvTimes.text = "11"
                }
                5 -> {
                    playRepeat = -1
                    tvTimes.text = "\u221e"
                }
                else -> {
                    playRepeat = 0
                    repeatTimes = 0
                    tvTimes.text = ""
                }
            }
            mediaService!!.setPlayRepeat(playRepeat)
            // Turning repeat off does not touch the notification; any other value refreshes it
            // with the icon for the current play state.
            if (playRepeat != 0) {
                var drawableId: Int = R.drawable.ic_play_arrow_notification
                if (mediaService!!.isPlaying) {
                    drawableId = R.drawable.ic_pause_notification
                }
                mediaService!!.showNotification(drawableId)
            }
        }

    }

    /**
     * Returns the reciter name label from the settings binding.
     */
    private fun tvReciterName(layoutAdvancedSettingsBinding: LayoutAdvancedSettingsBinding
    ): TextView {
        return layoutAdvancedSettingsBinding.tvReciterName
    }

    /**
     * Shows a surah spinner and an ayah spinner for the end of the range. Spinner selections write
     * endRangeSurah and endRangeAyah immediately; DONE only reconciles the start with the new end
     * and refreshes the labels.
     */
    private fun showEndRangePicker(endRange: TextView,startRange:TextView) {
        val builder = AlertDialog.Builder(this)
        val binding = CustomSurahPlayListBinding.inflate(
            layoutInflater
        )
        val numbers = ArrayList<String>()
        // Builds the labels "1" through the ayah count inclusive. An ayahCount of "7" gives "1" to
        // "7", so spinner position p means ayah p + 1.
        for (i in 1 until Integer.parseInt(surahList[endRangeSurah].ayahCount) + 1) {
            numbers.add(i.toString())
        }
        val ayahAdapter =
            AyahSpinnerAdapter(
                this,
                numbers
            )
        binding.ayahPicker.adapter = ayahAdapter
        binding.surahPicker.adapter =
            (SurahSpinnerAdapter(
                this,
                surahList
            ))
        binding.surahPicker.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                // Choosing a surah refills the same numbers list that the ayah adapter holds, so
                // the ayah spinner then offers only that surah's ayahs.
                endRangeSurah = position
                //selected an item from spinner.
                numbers.clear()
                for (i in 1 until Integer.parseInt(surahList[endRangeSurah].ayahCount) + 1) {
                    numbers.add(i.toString())
                }
                ayahAdapter.ayahNumbers = numbers
                ayahAdapter.notifyDataSetChanged()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        binding.ayahPicker.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                // Reads the ayah from the label at the chosen position rather than from the
                // position itself.
                endRangeAyah = numbers[position].toInt()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Keeps the start at or before the end. An end surah before the start surah moves the
        // start to the end surah, ayah 1. In the same surah, an end of 2:5 with a start of 2:10
        // resets the start to 2:1.
        builder.setPositiveButton("DONE") { dialog, _ ->
            if (endRangeSurah < startRangeSurah) {
                startRangeSurah = endRangeSurah
                startRangeAyah = 1
                startRange.text = surahList[startRangeSurah].nameEnglish + " " + surahList[startRangeSurah].surahNumber + ":" + startRangeAyah

            } else
                if (endRangeSurah == startRangeSurah && endRangeAyah < startRangeAyah) {
                    startRangeAyah = 1
                    startRange.text =
                        surahList[startRangeSurah].nameEnglish + " " + surahList[startRangeSurah].surahNumber + ":" + startRangeAyah

                }
            endRange.text = surahList[endRangeSurah].nameEnglish + " " + surahList[endRangeSurah].surahNumber + ":" + endRangeAyah

            dialog.dismiss()
        }
        // Preselects the current end; the ayah position is one less than the ayah, so ayah 7
        // selects position 6.
        binding.surahPicker.setSelection(endRangeSurah)
        binding.ayahPicker.setSelection(endRangeAyah - 1)
        builder.setView(binding.root)
        val dialog: Dialog = builder.create()
        dialog.show()
    }

    /**
     * Mirrors showEndRangePicker for the start of the range. Spinner choices write startRangeSurah
     * and startRangeAyah at once, and DONE clamps them against the current end.
     */
    private fun showStartRangePicker(
        tvStartRange: TextView
    ) {
        val builder = AlertDialog.Builder(this)
        val binding = CustomSurahPlayListBinding.inflate(
            layoutInflater
        )
        val numbers = ArrayList<String>()
        //creating a list of String for adding Ayah numbers in spinner.
        for (i in 1 until Integer.parseInt(surahList[startRangeSurah].ayahCount) + 1) {
            numbers.add(i.toString())
        }
        val ayahAdapter =
            AyahSpinnerAdapter(
                this,
                numbers
            )
        binding.ayahPicker.adapter = ayahAdapter
        binding.surahPicker.adapter =
            (SurahSpinnerAdapter(
                this,
                surahList
            ))
        binding.surahPicker.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                startRangeSurah = position
                //selected an item from spinner.
                numbers.clear()
                for (i in 1 until Integer.parseInt(surahList[startRangeSurah].ayahCount) + 1) {
                    numbers.add(i.toString())
                }
                ayahAdapter.ayahNumbers = numbers
                ayahAdapter.notifyDataSetChanged()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        binding.ayahPicker.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                //selected an item from spinner.
                startRangeAyah = numbers[position].toInt()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // A start surah after the end surah becomes the end surah at ayah 1. In the same surah,
        // the start ayah is clamped to the end ayah, so picking 3:9 with an end of 3:4 yields 3:4.
        builder.setPositiveButton("DONE") { dialog, _ ->
            if (startRangeSurah > endRangeSurah) {
                startRangeAyah = 1
                startRangeSurah = endRangeSurah
            } else if (startRangeSurah == endRangeSurah) {
                if (startRangeAyah > endRangeAyah) {
                    startRangeAyah = endRangeAyah
                }
            }
            tvStartRange.text = surahList[startRangeSurah].nameEnglish + " " + surahList[startRangeSurah].surahNumber + ":" + startRangeAyah

            dialog.dismiss()
        }
        binding.surahPicker.setSelection(startRangeSurah)
        binding.ayahPicker.setSelection(startRangeAyah - 1)
        builder.setView(binding.root)
        val dialog: Dialog = builder.create()
        dialog.show()
    }

    /**
     * Asks to download the ayah where the service currently is (countSurah and countAyah). "Yes"
     * downloads from there to the service's end surah and ayah when online; "no" resets the player
     * bar.
     */
    override fun downloadFile() {
        val alert = AlertDialog.Builder(this)
        alert.setTitle(getString(R.string.offline_playback))
        alert.setMessage(
            "Streaming is disabled, need to download following items in order to play." + "\n" + "Surah No:"
                    + mediaService!!.countSurah + " \nAyah No:" + mediaService!!.countAyah + "\nDo you want to download now?"
        )
        alert.setCancelable(false)
        alert.setNegativeButton("no") { dialog: DialogInterface, _: Int ->
            resetPlayUi()
            dialog.dismiss()
        }
        alert.setPositiveButton("yes") { dialog, _ ->
            if (isInternetConnected()) {
                val downloadFile = DownloadFile(
                    false,
                    downloadView,
                    mediaService!!.countSurah,
                    mediaService!!.endSurah,
                    mediaService!!.countAyah,
                    mediaService!!.endAyah,
                    surahList,
                    this
                )
                downloadFile.execute()
            }
            dialog.dismiss()
        }
        alert.show()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun enabledClicks(isParticularPlay: Boolean) {
        if (!isParticularPlay) {
            mediaService!!.setWhichPlay(false)
            mediaService!!.setActionPlaying(this)
            bottomPlayView.visibility = View.VISIBLE
            bottomParticularPlayView.visibility = View.GONE
            imgPlay.setBackgroundResource(R.drawable.ic_pause)
            imgPlay.visibility = View.VISIBLE
            imgPlay.isEnabled = true
            imgNextAyah.isEnabled = true
            imgPreviousAyah.isEnabled = true
            imgStopAyah.visibility = View.VISIBLE
            viewRepeat.isEnabled = true
            isPlaybackActive = true
            // Looks up the Arabic text and page number of the ayah the service is playing; the
            // first row is used.
            val ayahDatabaseList: List<AyahModel> =
                databaseHelper.getArabicAyahAndPageNo(
                    mediaService!!.countSurah.toString(),
                    mediaService!!.countAyah.toString()
                )
            // countSurah is a one-based surah number, so surah 3 opens page index 2.
            viewPager.currentItem = mediaService!!.countSurah - 1
            // The cast needs the fragment for that page to be registered with the adapter already.
            val fragment = myReadBookPagerAdapter.getRegisteredFragment(mediaService!!.countSurah - 1)
                    as ReadBookPageFragment
            fragment.recAyahAdapter.highlightArabic = true
            // The adapter receives the ayah text wrapped in a styled HTML span along with the
            // plain text.
            val surahAyahNumber =
                "<span style='background-color:#3D8E97FE; color:#ffffff;'>" + ayahDatabaseList[0].arabic_Word_Name + "</span>"
            fragment.recAyahAdapter.highLightArabicAyah = surahAyahNumber
            fragment.recAyahAdapter.beforeHighLightArabicAyah = ayahDatabaseList[0].arabic_Word_Name
            fragment.recAyahAdapter.notifyDataSetChanged()
            scrollWhilePlaying =
                prefs.get_Prefrences(this, getString(R.string.SWITCH_ENABLED), getString(R.string.SCROLL_WHILE_PLAYING), true)
            if (scrollWhilePlaying) {
                val ayahList: List<AyahModel> = fragment.pageAyahList

                // Scrolls to each item on the playing ayah's page that is not already first
                // visible. When several items match, the last matching index is where the list
                // ends up.
                for (i: Int in ayahList.indices) {
                    if (ayahList[i].pageNo == (ayahDatabaseList[0].pageNo)
                        && fragment.linearLayoutManager.findFirstVisibleItemPosition() != i
                    ) {
                        Log.e(
                            "TAG",
                            fragment.linearLayoutManager.findFirstVisibleItemPosition().toString() + ""
                        )
                        fragment.recSurahBook.scrollToPosition(i)
                    }
                }
            }

        }
    }


    /**
     * Reads the stored reciter from "reciter_ayah"/"data", falling back to
     * ReciterModel.defaultReciter(), then parses it. reciterModel feeds offline file names and the
     * preview; reciterName feeds the settings label. It runs again before each sheet opens, so a
     * newly saved reciter is used.
     */
    fun loadSelectedReciter() {
        val reciterData =
            prefs.get_Prefrences(this, "reciter_ayah", "data", ReciterModel.defaultReciter())
        reciterModel = ReciterModel.fromJson(reciterData)
        reciterName = reciterModel!!.name
    }

    // Keeps at most three recent surahs; the oldest is dropped when a new one is added.
    fun addToDatabaseLastReadSurah(position: Int) {
        // The stored list is reversed before use. With three entries and a surah not yet stored,
        // the count drops to 2, and the entry at index 2 of the reversed list is deleted by its
        // English name.
        var countLastSeenSurah = database.lastReadSurahDao().countLastSeenSurah
        val allLastReadSurah = database.lastReadSurahDao().allLastReadSurah
        Collections.reverse(allLastReadSurah)
        if (countLastSeenSurah == 3) {
            if (!database.lastReadSurahDao().isSurahExists(surahList[position].surahNumber)) {
                countLastSeenSurah--
                database.lastReadSurahDao().deleteRecords(allLastReadSurah[countLastSeenSurah].nameEnglish)
            }
        }
        // The record keeps only the ayah count, the surah number and the English name. It is
        // inserted only when that surah number is absent, so revisiting a surah does not add a
        // duplicate.
        val lastReadList = ArrayList<SurahWordModel>()
        val surahWordModel = SurahWordModel()
        surahWordModel.ayahCount = surahList[position].ayahCount
        surahWordModel.surahNumber = surahList[position].surahNumber
        surahWordModel.nameEnglish = surahList[position].nameEnglish
        lastReadList.add(surahWordModel)
        if (!database.lastReadSurahDao().isSurahExists(surahList[position].surahNumber)) {
            database.lastReadSurahDao().insertrecords(lastReadList)
        }
    }

    /**
     * Counts a network that is connected or connecting as online. When offline it shows its own
     * toast and re-enables the play button, so callers only need to branch on the result.
     */
    fun isInternetConnected(): Boolean {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        if (!(activeNetwork != null && activeNetwork.isConnectedOrConnecting)) {
            Toast.makeText(this, "internet connection is required for playback", Toast.LENGTH_SHORT)
                .show()
                imgPlay.isEnabled = true
            return false
        }
        return true
    }


    @SuppressLint("NotifyDataSetChanged")
    fun resetPlayUi() {
        imgPlay.setBackgroundResource(R.drawable.ic_play_arrow)
        imgStopAyah.visibility = View.GONE
        imgNextAyah.isEnabled = false
        imgPreviousAyah.isEnabled = false
        viewRepeat.isEnabled = false
        tvTimes.text = ""
        isPlaybackActive = false
        repeatTimes = 0
        playRepeat = 0
        val fragment = myReadBookPagerAdapter.getRegisteredFragment(viewPager.currentItem)
                as ReadBookPageFragment
        fragment.recAyahAdapter.highlightArabic = false
        fragment.recAyahAdapter.notifyDataSetChanged()
    }

    /**
     * Both service reset callbacks lead to the same idle state.
     */
    override fun resetPlayView() {
        resetPlayUi()
    }

    override fun resetUI() {
        resetPlayUi()
    }

    /**
     * Re-sends the range last chosen, or restored from the saved preferences, and has the service
     * build its player again.
     */
    override fun onBindPlay() {
        mediaService!!.setStartRangeAndEndRange(startRangeSurah,endRangeSurah,startRangeAyah,endRangeAyah,startSurahNumber,endSurahNumber,startAyahNumber,endAyahNumber)
        mediaService!!.setMediaPlayer()
    }

    /**
     * Particular-ayah playback needs nothing from this activity, so both callbacks are empty.
     */
    override fun onBindParticularPlay() {}
    override fun onBindParticularPlay(ayahNo: Int) {}
    /**
     * Plays ayah 2 of the given surah as a reciter preview on this activity's own player.
     * Streaming uses base_url plus the padded surah and "002.mp3", so surah 2 gives base_url +
     * "002002.mp3". Offline it looks for "002002_" plus the reciter name in Constants.AUDIO_PATH.
     */
    private fun trialAyahPlay(reciterModel: ReciterModel, surahNo: Int, progress: ProgressBar) {
        progress.visibility = View.VISIBLE
        var surahName = String.format(Locale.getDefault(),"%03d",surahNo)
        if (mediaPlayer != null) {
            // A running preview is reset, and a new MediaPlayer is created in every case.
            if (mediaPlayer!!.isPlaying) mediaPlayer!!.reset()
        }
        streamDownload =  prefs.get_Prefrences(this,getString(R.string.SWITCH_ENABLED),getString(R.string.STREAM_DOWNLOAD),true)
        mediaPlayer = MediaPlayer()
        mediaPlayer!!.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                .setUsage(AudioAttributes.USAGE_MEDIA).build()
        )
        if (streamDownload && isInternetConnected()) {
            mediaPlayer!!.setDataSource(reciterModel.base_url + surahName + "002.mp3")
            mediaPlayer!!.prepareAsync()
        } else if (!streamDownload) {
            val filePath ="${Constants.AUDIO_PATH.path}/${surahName}002_${reciterModel.name.replace(" ", "_")}.mp3"
            val file = File(filePath)

            if (file.exists()){
                mediaPlayer!!.setDataSource(this, Uri.fromFile(file))
                mediaPlayer!!.prepare()
            } else {
                // With no local file, this offers to download the preview ayah instead of playing
                // it.
                showOfflineDialog(startAyahNumber = 2, surahNumber = surahNo, reciterModel = reciterModel, surahName = surahName)
            }
        }
        // The preview plays once and stops when it ends.
        mediaPlayer!!.setOnCompletionListener { mediaPlayerOnComple -> mediaPlayerOnComple.stop() }

        mediaPlayer!!.setOnPreparedListener(MediaPlayer.OnPreparedListener {
            progress.visibility = View.GONE
            mediaPlayer!!.start()

        })
    }

    /**
     * The same download prompt as for ranged play, used for the preview. "Yes" hands this
     * activity's player, the reciter and the padded surah to DownloadTrialReciter when online;
     * "no" only closes the dialog.
     */
    private fun showOfflineDialog(startAyahNumber: Int, surahNumber: Int, reciterModel: ReciterModel, surahName: String) {
        val alert: AlertDialog.Builder = AlertDialog.Builder(this)
        alert.setTitle(getString(R.string.offline_playback))
        alert.setMessage("Streaming is disabled, need to download following items in order to play.\nSurah No:"
                + surahNumber + " \nAyah No:"
                + startAyahNumber + "\nDo you want to download now?"
        )
        alert.setCancelable(false)
        alert.setNegativeButton("no") { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }
        alert.setPositiveButton("yes") { dialogInterface: DialogInterface, _: Int ->
            if (isInternetConnected()) {
                val downloadTrialReciter =
                    DownloadTrialReciter(
                        mediaPlayer,
                        reciterModel,
                        surahName
                    )
                downloadTrialReciter.execute()
            }
            dialogInterface.dismiss()
        }.show()
    }

    /**
     * Service callback that sets the given icon and the repeat label on whichever bar matches the
     * current mode: the particular-ayah bar or the range bar.
     */
    override fun updateUI(drawableId: Int) {
        val isParticularPlay = mediaService!!.isParticularPlay()
        if (isParticularPlay) {
            imgParticularPlay.setBackgroundResource(drawableId)
            if (mediaService!!.playRepeatControl == -1) tvParticularTimes.text =
                "\u221e" else if (mediaService!!.playRepeatControl == 0) tvParticularTimes.text =
                "" else tvParticularTimes.text =
                mediaService!!.playRepeatControl.toString()
        } else {
            imgPlay.setBackgroundResource(drawableId)
            if (mediaService!!.playRepeatControl == -1) tvTimes.text =
                "\u221e" else if (mediaService!!.playRepeatControl == 0) tvTimes.text =
                "" else tvTimes.text = mediaService!!.playRepeatControl.toString()
        }
    }

    companion object{
        /**
         * Fills the reciter dialog once Firestore returns. Documents that do not map to
         * ReciterModel are skipped, and the current reciter is preselected. Tapping a reciter
         * stops service playback and previews it; Save stores the selection. An empty result shows
         * the error view instead.
         */
        fun onReciterListLoaded(surahParticularWordReadBook: SurahParticularWordReadBook1,
                                progressBar: ProgressBar,
                                reciterList: ArrayList<ReciterModel>,
                                recAyahReciters: RecyclerView,
                                btnSave: Button,
                                tvErrorText: TextView,
                                tvReciterName: TextView,
                                dialog: AlertDialog,
                                queryDocumentSnapshots: QuerySnapshot
        ){
            if (!queryDocumentSnapshots.isEmpty) {

                progressBar.visibility = View.GONE
                val list: MutableList<DocumentSnapshot> = queryDocumentSnapshots.documents
                for (d in list) {
                    val reciter: ReciterModel = d.toObject(ReciterModel::class.java) ?: continue
                    reciterList.add(reciter)
                }

                val reciterAdapter = ReciterAdapter(reciterList)
                reciterAdapter.selectedReciter = surahParticularWordReadBook.reciterModel
                recAyahReciters.adapter = reciterAdapter

                reciterAdapter.setOnClickListener(object :  ReciterAdapter.onItemClickListener {
                    override fun onClick(reciterModel: ReciterModel, progressBar: ProgressBar) {
                        // The selection refresh is posted to the list's message queue, so it runs
                        // after the current click handling returns.
                        recAyahReciters.post {
                            reciterAdapter.selectedReciter = reciterModel
                            reciterAdapter.notifyDataSetChanged()
                        }
                        // Service playback is stopped and the service shut down before the preview
                        // starts, so two players never sound at once.
                        if (mediaService!=null){
                            if (mediaService!!.isPlaying()){
                                mediaService!!.stop()
                                mediaService!!.stopForeground(true)
                                surahParticularWordReadBook.stopService(Intent(surahParticularWordReadBook,MediaService::class.java))
                            }
                        }
                        // The preview uses the surah at the start of the current range.
                        surahParticularWordReadBook.trialAyahPlay(reciterModel, surahParticularWordReadBook.surahList[surahParticularWordReadBook.startRangeSurah].surahNumber.toInt(), progressBar)

                    }
                })



                btnSave.setOnClickListener {
                    // Saving needs a selected reciter. It writes the reciter's string form to
                    // "reciter_ayah"/"data" (the value loadSelectedReciter parses), flags
                    // "app_default_reciter"/"setted", reloads the reciter and updates the sheet
                    // label.
                    if (reciterAdapter.selectedReciter != null) {
                        surahParticularWordReadBook.prefs.set_Prefrences(
                            surahParticularWordReadBook,
                            "reciter_ayah",
                            "data",
                            reciterAdapter.selectedReciter!!.toString()
                        )

                        surahParticularWordReadBook.prefs.set_Prefrences(
                            surahParticularWordReadBook,
                            "app_default_reciter",
                            "setted",
                            true
                        )
                        surahParticularWordReadBook.loadSelectedReciter()
                        tvReciterName.text = reciterAdapter.selectedReciter!!.name
                        dialog.dismiss()
                    }
                }

            } else {
                progressBar.visibility = View.GONE
                btnSave.visibility = View.GONE
                recAyahReciters.visibility = View.GONE
                tvErrorText.visibility = View.VISIBLE
                Toast.makeText(surahParticularWordReadBook, "No data found in database", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        /**
         * Shared by every instance of this activity. It is set in onServiceConnected or copied
         * from SurahPagerActivity1, and cleared in onServiceDisconnected.
         */
        var mediaService: MediaService? = null
        /**
         * The place in the repeat-button cycle. It is stored here rather than per instance, and
         * resetPlayUi sets it back to 0.
         */
        var repeatTimes: Int = 0

    }

}
