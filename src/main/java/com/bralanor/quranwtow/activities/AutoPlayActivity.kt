/*
 * Runs a practice session for a list of review words, shown one per page in a horizontal carousel,
 * with Arabic audio streamed from a URL and the translation read aloud by text-to-speech. onCreate
 * loads the preferred language, fonts and sizes, then registers on the event bus; the sticky
 * EventPracticeSession is delivered straight away and onPracticeWords builds the word list, the
 * adapter and the speech engine from it. In "Review" mode the user swipes and taps to play words;
 * in "AutoPlay_Review" mode playNextWord advances every ten seconds. In that chain, onCompletion
 * of each Arabic clip triggers the spoken translation. Position, player, handler and event are
 * fields shared by all these callbacks.
 */
package com.bralanor.quranwtow.activities

import android.content.DialogInterface
import android.graphics.Typeface
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralanor.quranwtow.AppController
import com.bralanor.quranwtow.R
import com.bralanor.quranwtow.adapters.ReviewAdapter
import com.bralanor.quranwtow.database.DatabaseHelper
import com.bralanor.quranwtow.eventbus.EventPracticeSession
import com.bralanor.quranwtow.eventbus.GlobalBus
import com.bralanor.quranwtow.miscallenious.Prefrences
import com.bralanor.quranwtow.miscallenious.RecyclerViewPager
import com.bralanor.quranwtow.miscallenious.SwipeTour
import com.bralanor.quranwtow.models.ReviewWordsModel
import com.xw.repo.BubbleSeekBar
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe
import java.io.IOException
import java.util.Locale

/**
 * Acts as both the prepared and the completion listener for every MediaPlayer it creates, so audio
 * callbacks come back to this activity.
 */
class AutoPlayActivity : AppCompatActivity(), MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    /**
     * Replaced by a new player on each playArabicAudio call; onDestroy releases whichever one it
     * holds last.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Index into reviewWords shared by the carousel scroll, buildAudioUrl, speakTranslation and
     * the tap handlers; each of them reads whichever word this points at when it runs.
     */
    var currentPosition: Int = 0
    var fontMenuView: View? = null
    var adapter: ReviewAdapter? = null
    var reviewWords: List<ReviewWordsModel>? = null
    var carouselView: RecyclerViewPager? = null
    var language: String? = null
    var fontPath: String? = null
    var languageCode: String? = null
    var databaseHelper: DatabaseHelper? = null
    var arabicFont: String? = null
    var urduFont: String? = null
    var arabicFontSize: Int = 0
    var translationFontSize: Int = 0
    /**
     * Created only by playNextWord, so in Review mode it stays null and the null-safe cleanup
     * calls do nothing.
     */
    var handler: Handler? = null
    var textToSpeech: TextToSpeech? = null
    /**
     * Set by onPracticeWords; onCompletion and the layout manager read its mode, so they must not
     * run before the event arrives.
     */
    lateinit var event: EventPracticeSession

    /**
     * Sticky delivery means this runs during register in onCreate if the event was posted earlier,
     * which is why onCreate fills carouselView, databaseHelper and the font fields before
     * registering.
     */
    @Subscribe(sticky = true)
    fun onPracticeWords(event: EventPracticeSession) {
        this.event = event
        // Swiping is allowed only in "Review" mode; in any other mode canScrollHorizontally
        // returns false and pages move only through scrollToPosition.
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(
            this,
            HORIZONTAL, false
        ) {
            override fun canScrollHorizontally(): Boolean {
                var flag: Boolean = false
                // Each time the layout manager asks in Review mode, the swipe hint animation is
                // also run on the carousel.
                if (this@AutoPlayActivity.event.mode == "Review") {
                    //auto swipe the view to show user to swipe the view to next
                    SwipeTour.displaySwipeLeft(
                        carouselView!!,
                        this@AutoPlayActivity, getString(R.string.REVIEW_SWIPE), 600
                    )
                    flag = true
                }
                return flag
            }
        }

        carouselView!!.layoutManager = layoutManager

        val bundle = intent.extras
        // When the launching intent sets the wrong-words flag, the event's own list is used and
        // currentPosition keeps its current value instead of a saved progress.
        if (bundle != null && bundle.getBoolean(getString(R.string.WRONG_WORDS_PRACTICE), false)) {
            this.reviewWords = this.event.reviewWords
        } else {
            // The number goes through its string form to an Int for the progress lookup, so its
            // text must parse as an integer.
            val requestedNo = this.event.parahNo
            val prog: Int
            val reviewWordsModels: ArrayList<ReviewWordsModel>
            // view 0 reads the parah words table and its progress key; any other value reads the
            // vocabulary words for the parah and the vocab progress key.
            if (this.event.view == 0) {
                prog = databaseHelper!!.getProgress(
                    "parah_words_progress",
                    requestedNo.toString().toInt()
                )
                reviewWordsModels = databaseHelper!!.getAllParahWords(requestedNo) as ArrayList<ReviewWordsModel>
            } else {
                prog = databaseHelper!!.getProgress(
                    "parah_vocabs_progress",
                    requestedNo.toString().toInt()
                )
                reviewWordsModels = databaseHelper!!.getAllWordsByParahId(
                    requestedNo
                ) as ArrayList<ReviewWordsModel>
            }
            this.reviewWords = reviewWordsModels
            // Saved progress becomes the starting word, so a session resumes where it stopped; a
            // progress of 3 starts at the fourth word.
            this.currentPosition = prog
            carouselView!!.scrollToPosition(currentPosition)
        }
        // The mode string is passed on so the adapter can render for Review or AutoPlay_Review.
        adapter = ReviewAdapter(reviewWords!!, this.event.mode.toString())
        carouselView!!.setAdapter(adapter)

        // Tap handlers act only in Review mode; in AutoPlay_Review the timer chain drives playback
        // and taps are ignored.
        adapter!!.setOnClickListener(object : ReviewAdapter.onItemClickListener {
            override fun onPlayArabic(position: Int) {
                if (this@AutoPlayActivity.event.mode == "Review") {
                    // Both tap handlers stop at this check with a toast, since the Arabic clip is
                    // streamed from a URL.
                    if (!AppController.instance.checkConnection()) {
                        Toast.makeText(
                            this@AutoPlayActivity,
                            "please on the internet connection to play the word",
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }

                    currentPosition = position
                    playArabicAudio()
                }
            }

            override fun onPlayTranslation(position: Int) {
                if (this@AutoPlayActivity.event.mode == "Review") {
                    if (!AppController.instance.checkConnection()) {
                        Toast.makeText(
                            this@AutoPlayActivity,
                            "please on the internet connection to play the word",
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }

                    currentPosition = position
                    speakTranslation()
                }
            }
        })

        // Chooses the translation typeface from assets and the locale code later given to
        // text-to-speech; Urdu and Arabic use the font names read from the database in onCreate.
        when (language) {
            "English" -> {
                fontPath = "quicksand_medium.ttf"
                adapter!!.typefaceTranslation = (
                    (Typeface.createFromAsset(
                        assets,
                        "$FONT_PATH$fontPath"
                    ))
                )
                languageCode = "en"
            }

            "Indonesian" -> {
                fontPath = "quicksand_medium.ttf"
                adapter!!.typefaceTranslation = (
                    (Typeface.createFromAsset(
                        assets,
                        "$FONT_PATH$fontPath"
                    ))
                )
                languageCode = "id"
            }

            "Urdu" -> {
                fontPath = urduFont
                adapter!!.typefaceTranslation = (
                    (Typeface.createFromAsset(
                        assets,
                        "$FONT_PATH$fontPath"
                    ))
                )
                languageCode = "ur"
            }

            "Arabic" -> {
                fontPath = arabicFont
                adapter!!.typefaceTranslation = (
                    (Typeface.createFromAsset(
                        assets,
                        "$FONT_PATH$fontPath"
                    ))
                )
                languageCode = "ar"
            }

            "Bangla" -> {
                fontPath = "banglafont.TTF"
                adapter!!.typefaceTranslation = (Typeface.createFromAsset(assets, FONT_PATH + fontPath))
                languageCode = "bn"
            }

            else -> {
                // Any language not matched above, including a null preference, falls through to
                // the Hindi font and locale "hi".
                fontPath = "hindifont.ttf"
                adapter!!.typefaceTranslation = (Typeface.createFromAsset(assets, FONT_PATH + fontPath))
                languageCode = "hi"
            }
        }

        // Sizes and the Arabic typeface are applied after the adapter is attached, so
        // notifyDataSetChanged redraws the pages already bound.
        adapter!!.arabicFontSize = (arabicFontSize)
        adapter!!.translationFontSize = (translationFontSize)
        adapter!!.typefaceArabic = (Typeface.createFromAsset(assets, FONT_PATH + arabicFont))
        adapter!!.notifyDataSetChanged()

        // Autoplay starts here, before the speech engine below exists; the first completion
        // callback can only arrive after this method returns, by which time textToSpeech is
        // assigned.
        if (this.event.mode == "AutoPlay_Review") {
            // Ensure screen stays on
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            playNextWord()
        }
        // Copied into a local so the init callback uses the code chosen above rather than reading
        // the field later.
        val code: String = languageCode!!
        // Initialisation is asynchronous; the lambda runs once the engine reports its status.
        textToSpeech = TextToSpeech(this) { status ->
            if (status == TextToSpeech.SUCCESS) {
                val result: Int = textToSpeech!!.setLanguage(Locale(code))
                // An unavailable language is only logged; later speak calls still go to the
                // engine.
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "Language not supported")
                }
            } else {
                Log.e("TTS", "Initialization failed")
            }
        }
    }

    override fun onBackPressed() {
        showExitDialog()
    }

    /**
     * Shared by the back key and the toolbar back image so both routes ask before leaving.
     */
    fun showExitDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Alert")
        builder.setMessage("Are you sure you want to exit practice?")
        // Non-cancelable, so the only way out of the dialog is one of its two buttons.
        builder.setCancelable(false)
        builder.setNegativeButton("no", DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
        // Clearing the handler first cancels the pending autoplay step so playNextWord cannot run
        // again after finish.
        builder.setPositiveButton("yes", DialogInterface.OnClickListener { dialog, which ->
            handler?.removeCallbacksAndMessages(null)
            textToSpeech?.stop()
            textToSpeech?.shutdown()
            dialog.dismiss()
            finish()
        }).show()
    }

    /**
     * Plays the word at currentPosition and schedules itself for the next one; with five words
     * starting at 3, words 3 and 4 play about ten seconds apart and the call at 5 finishes the
     * activity.
     */
    fun playNextWord() {
        // Only equality with the size ends the loop, so currentPosition must not start beyond the
        // list size.
        if (reviewWords!!.size != currentPosition) {
            carouselView!!.scrollToPosition(currentPosition)

            playArabicAudio()
            // A fresh handler each step replaces the field; the earlier one has already run its
            // only callback, so the field always holds the handler with the pending step.
            handler = Handler()
            // The fixed 10000 ms gap must cover the Arabic clip plus the spoken translation that
            // follows it.
            handler!!.postDelayed(Runnable {
                currentPosition++
                playNextWord()
            }, 10000)
        } else {
            // Reaching the end shuts the speech engine and closes the screen without asking.
            textToSpeech?.stop()
            textToSpeech?.shutdown()
            finish()
        }
    }

    /**
     * Releases the finished player; in autoplay the translation of the same word is then spoken,
     * so the order per word is Arabic clip followed by translation.
     */
    override fun onCompletion(player: MediaPlayer?) {
        player?.release()
        if (event.mode == "AutoPlay_Review") {
            speakTranslation()
        }
    }

    /**
     * Loads every setting onPracticeWords needs before registering on the bus, since registration
     * may deliver the sticky event at once.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auto_play)
        carouselView = findViewById(R.id.carousel_view)

        // Falls back to "English" when no language has been saved.
        language = Prefrences().get_Prefrences(
            this, getString(R.string.DEFAULT_LANGUAGE),
            getString(R.string.LANGUAGE), "English"
        )

        databaseHelper = DatabaseHelper.getInstance(this)

        arabicFont = databaseHelper!!.getFont("arabic_font")
        urduFont = databaseHelper!!.getFont("urdu_font")

        arabicFontSize = databaseHelper!!.getFontSize("practice_arabic_font_size")
        translationFontSize = databaseHelper!!.getFontSize(
            "practice_translation_font_size"
        )
        val toolbar = findViewById<Toolbar>(R.id.toolbar_activity_auto_play)
        setSupportActionBar(toolbar)
        findViewById<ImageView>(R.id.img_backbtn_activity_auto_play).setOnClickListener {
            showExitDialog()
        }
        // A repeated registration raises EventBusException, which is swallowed so onCreate still
        // completes.
        try {
            GlobalBus.getBus().register(this)
        } catch (ignored: EventBusException) {
        }
    }

    /**
     * Unregistering stops further events, and clearing the handler stops the autoplay chain from
     * touching a destroyed activity.
     */
    override fun onDestroy() {
        GlobalBus.getBus().unregister(this)
        handler?.removeCallbacksAndMessages(null)
        textToSpeech?.shutdown()
        mediaPlayer?.release()
        super.onDestroy()
    }

    /**
     * Reuses the reading menu, hiding the switch item and showing only the font item.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_read_quran, menu)
        val menuItem = menu.findItem(R.id.menu_switch)
        menuItem.setVisible(false)

        val menuItemFont = menu.findItem(R.id.menu_font)
        menuItemFont.setVisible(true)

        fontMenuView = menuItemFont.actionView
        // The font item uses a custom action view, which does not dispatch menu selection by
        // itself, so its click is routed to onOptionsItemSelected by hand.
        fontMenuView!!.setOnClickListener(View.OnClickListener { onOptionsItemSelected(menuItemFont) })
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Opens the font-size popup under the font menu view; each slider change is saved and redrawn
     * immediately.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            R.id.menu_font -> {
                val inflater: LayoutInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val popupView: View = inflater.inflate(R.layout.layout_font, null)
                val seekBarArabic: BubbleSeekBar = popupView.findViewById(R.id.seekbar_fontsize_layout_font)
                val seekBarTranslation: BubbleSeekBar = popupView.findViewById(
                    R.id.seekbar_translationfontsize_layout_font
                )

                // Sizes are raw pixels: a 50 by 50 arrow pinned right with a 30 pixel end margin,
                // placed to point at the font icon.
                val lp: LinearLayout.LayoutParams = LinearLayout.LayoutParams(50, 50)
                lp.gravity = Gravity.RIGHT
                lp.marginEnd = 30
                // Progress is set before the listeners are attached, so showing the popup does not
                // write the current sizes back to the database.
                seekBarArabic.setProgress(arabicFontSize.toFloat())
                seekBarTranslation.setProgress(translationFontSize.toFloat())

                val arrow: ImageView = popupView.findViewById(R.id.imgarrow_layout_font)
                arrow.setLayoutParams(lp)

                // create the popup window
                val width: Int = LinearLayout.LayoutParams.MATCH_PARENT
                val height: Int = LinearLayout.LayoutParams.WRAP_CONTENT
                // Full width and as tall as its content.
                val popupWindow: PopupWindow = PopupWindow(popupView, width, height)

                seekBarArabic.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListener {
                    override fun onProgressChanged(
                        bubbleSeekBar: BubbleSeekBar,
                        progress: Int,
                        progressFloat: Float,
                        fromUser: Boolean
                    ) {
                        // Every step while dragging is written to the database and redraws all
                        // pages, so the last value reached is the one kept.
                        databaseHelper!!.updateFontSize(progress, "practice_arabic_font_size")
                        adapter!!.arabicFontSize = (progress)
                        adapter!!.notifyDataSetChanged()
                    }

                    override fun getProgressOnActionUp(
                        bubbleSeekBar: BubbleSeekBar,
                        progress: Int,
                        progressFloat: Float
                    ) {
                    }

                    override fun getProgressOnFinally(
                        bubbleSeekBar: BubbleSeekBar,
                        progress: Int,
                        progressFloat: Float,
                        fromUser: Boolean
                    ) {
                    }
                })

                seekBarTranslation.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListener {
                    override fun onProgressChanged(
                        bubbleSeekBar: BubbleSeekBar,
                        progress: Int,
                        progressFloat: Float,
                        fromUser: Boolean
                    ) {
                        // Same handling as the Arabic slider, under the translation size key.
                        databaseHelper!!.updateFontSize(
                            progress,
                            "practice_translation_font_size"
                        )
                        adapter!!.translationFontSize = (progress)
                        adapter!!.notifyDataSetChanged()
                    }

                    override fun getProgressOnActionUp(
                        bubbleSeekBar: BubbleSeekBar,
                        progress: Int,
                        progressFloat: Float
                    ) {
                    }

                    override fun getProgressOnFinally(
                        bubbleSeekBar: BubbleSeekBar,
                        progress: Int,
                        progressFloat: Float,
                        fromUser: Boolean
                    ) {
                    }
                })
                // Lets a touch outside the popup dismiss it.
                popupWindow.isOutsideTouchable = true
                popupWindow.showAsDropDown(fontMenuView)
            }
        }
        // Also reached for items other than the font entry, which fall to the default handling.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Playback starts only once asynchronous preparation has finished loading the streamed clip.
     */
    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        mediaPlayer?.start()
    }

    // Builds the word audio URL; ayah and word ids are zero-padded to three digits in the file name
    fun buildAudioUrl(): String? {
        // Builds from the word at currentPosition, so the caller must set the position first.
        val link = reviewWords!![currentPosition]

        val surahId = link.surah_Id
        val wordId = link.word_Id
        val ayahId = link.ayah_Id
        // Only the file name is zero-padded, not the folder. Surah "2", ayah "15", word "3" gives
        // WORD_AUDIO_LINK + "2/002_015_003.mp3". Word ids of four or more digits, or ayah ids of
        // four or more, give null.
        return if (surahId.length == 1) {
            // The surah id is zero-padded to three digits in the file name by its own length: one
            // character gets two zeros. An id of length zero in any part gives null.
            when (wordId.length) {
                1 -> when (ayahId.length) {
                    1 -> getString(R.string.WORD_AUDIO_LINK) + surahId + "/00" + surahId + "_00" + ayahId + "_00" + wordId + ".mp3"
                    2 -> getString(R.string.WORD_AUDIO_LINK) + surahId + "/00" + surahId + "_0" + ayahId + "_00" + wordId + ".mp3"
                    3 -> getString(R.string.WORD_AUDIO_LINK) + surahId + "/00" + surahId + "_" + ayahId + "_00" + wordId + ".mp3"
                    else -> null
                }

                2 -> when (ayahId.length) {
                    1 -> getString(R.string.WORD_AUDIO_LINK) + surahId + "/00" + surahId + "_00" + ayahId + "_0" + wordId + ".mp3"
                    2 -> getString(R.string.WORD_AUDIO_LINK) + surahId + "/00" + surahId + "_0" + ayahId + "_0" + wordId + ".mp3"
                    3 -> getString(R.string.WORD_AUDIO_LINK) + surahId + "/00" + surahId + "_" + ayahId + "_0" + wordId + ".mp3"
                    else -> null
                }

                3 -> when (ayahId.length) {
                    1 -> getString(R.string.WORD_AUDIO_LINK) + surahId + "/00" + surahId + "_00" + ayahId + "_" + wordId + ".mp3"
                    2 -> getString(R.string.WORD_AUDIO_LINK) + surahId + "/00" + surahId + "_0" + ayahId + "_" + wordId + ".mp3"
                    3 -> getString(R.string.WORD_AUDIO_LINK) + surahId + "/00" + surahId + "_" + ayahId + "_" + wordId + ".mp3"
                    else -> null
                }

                else -> null
            }
        } else if (surahId.length == 2) {
            // A two-character surah id gets one leading zero in the file name.
            when (wordId.length) {
                1 -> when (ayahId.length) {
                    1 -> getString(R.string.WORD_AUDIO_LINK) + surahId + "/0" + surahId + "_00" + ayahId + "_00" + wordId + ".mp3"
                    2 -> getString(R.string.WORD_AUDIO_LINK) + surahId + "/0" + surahId + "_0" + ayahId + "_00" + wordId + ".mp3"
                    3 -> getString(R.string.WORD_AUDIO_LINK) + surahId + "/0" + surahId + "_" + ayahId + "_00" + wordId + ".mp3"
                    else -> null
                }

                2 -> when (ayahId.length) {
                    1 -> getString(R.string.WORD_AUDIO_LINK) + surahId + "/0" + surahId + "_00" + ayahId + "_0" + wordId + ".mp3"
                    2 -> getString(R.string.WORD_AUDIO_LINK) + surahId + "/0" + surahId + "_0" + ayahId + "_0" + wordId + ".mp3"
                    3 -> getString(R.string.WORD_AUDIO_LINK) + surahId + "/0" + surahId + "_" + ayahId + "_0" + wordId + ".mp3"
                    else -> null
                }

                3 -> when (ayahId.length) {
                    1 -> getString(R.string.WORD_AUDIO_LINK) + surahId + "/0" + surahId + "_00" + ayahId + "_" + wordId + ".mp3"
                    2 -> getString(R.string.WORD_AUDIO_LINK) + surahId + "/0" + surahId + "_0" + ayahId + "_" + wordId + ".mp3"
                    3 -> getString(R.string.WORD_AUDIO_LINK) + surahId + "/0" + surahId + "_" + ayahId + "_" + wordId + ".mp3"
                    else -> null
                }

                else -> null
            }
        } else {
            // A surah id of three or more characters is not padded: surah "114", ayah "6", word
            // "12" gives WORD_AUDIO_LINK + "114/114_006_012.mp3".
            when (wordId.length) {
                1 -> when (ayahId.length) {
                    1 -> getString(R.string.WORD_AUDIO_LINK) + surahId + "/" + surahId + "_00" + ayahId + "_00" + wordId + ".mp3"
                    2 -> getString(R.string.WORD_AUDIO_LINK) + surahId + "/" + surahId + "_0" + ayahId + "_00" + wordId + ".mp3"
                    3 -> getString(R.string.WORD_AUDIO_LINK) + surahId + "/" + surahId + "_" + ayahId + "_00" + wordId + ".mp3"
                    else -> null
                }

                2 -> when (ayahId.length) {
                    1 -> getString(R.string.WORD_AUDIO_LINK) + surahId + "/" + surahId + "_00" + ayahId + "_0" + wordId + ".mp3"
                    2 -> getString(R.string.WORD_AUDIO_LINK) + surahId + "/" + surahId + "_0" + ayahId + "_0" + wordId + ".mp3"
                    3 -> getString(R.string.WORD_AUDIO_LINK) + surahId + "/" + surahId + "_" + ayahId + "_0" + wordId + ".mp3"
                    else -> null
                }

                3 -> when (ayahId.length) {
                    1 -> getString(R.string.WORD_AUDIO_LINK) + surahId + "/" + surahId + "_00" + ayahId + "_" + wordId + ".mp3"
                    2 -> getString(R.string.WORD_AUDIO_LINK) + surahId + "/" + surahId + "_0" + ayahId + "_" + wordId + ".mp3"
                    3 -> getString(R.string.WORD_AUDIO_LINK) + surahId + "/" + surahId + "_" + ayahId + "_" + wordId + ".mp3"
                    else -> null
                }

                else -> null
            }
        }
    }

    fun playArabicAudio() {
        // A new player is built for every clip because onCompletion releases the previous one
        // after it finishes.
        mediaPlayer = MediaPlayer()

        mediaPlayer!!.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )
        // Only IOException from setting the source is caught here; it ends in a toast and no
        // playback.
        try {
            val audioUrl = buildAudioUrl()
            Log.e("ReviewWord", "URL $audioUrl")
            mediaPlayer!!.setDataSource(audioUrl)
            // Preparation runs in the background, so this returns before any audio is loaded.
            mediaPlayer!!.prepareAsync()
            // Listeners attached after prepareAsync still receive its callbacks, because those
            // arrive through the main thread's message loop after this method returns.
            mediaPlayer!!.setOnPreparedListener(this)
            mediaPlayer!!.setOnCompletionListener(this)
        } catch (e: IOException) {
            // No retry is made; in autoplay the timer still moves on to the next word after ten
            // seconds.
            Toast.makeText(
                this, "enabled to play audio", Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * QUEUE_FLUSH drops any utterance still pending, so only the current word's translation is
     * spoken.
     */
    fun speakTranslation() {
        textToSpeech!!.speak(
            reviewWords!![currentPosition].translationWord, TextToSpeech.QUEUE_FLUSH, null
        )
    }

    companion object {
        /**
         * Asset subfolder prefixed to every font file name, giving paths such as
         * "font/quicksand_medium.ttf".
         */
        const val FONT_PATH: String = "font/"
    }
}
