/*
 * Application subclass that sets up process-wide state at startup. On launch it applies the saved
 * dark-mode choice, opens the shared database helper, loads the word lists, picks a random raw
 * animation, creates two notification channels on Android O and later, and stores a reciter in
 * preferences, either from Firestore or the built-in default. It also subscribes to the global
 * EventBus and copies each sticky practice-session event into companion fields that other code
 * reads. The instance and databaseHelper fields are only set once onCreate runs, so statics that
 * depend on them are valid only after application startup.
 */
package com.bralanor.quranwtow

import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import com.bralanor.quranwtow.database.DatabaseHelper
import com.bralanor.quranwtow.eventbus.EventPracticeSession
import com.bralanor.quranwtow.eventbus.GlobalBus
import com.bralanor.quranwtow.miscallenious.CommonUtils
import com.bralanor.quranwtow.miscallenious.Prefrences
import com.bralanor.quranwtow.models.PracticeWrongWordsModel
import com.bralanor.quranwtow.models.ReciterModel
import com.bralanor.quranwtow.models.ReviewWordsModel
import com.bralanor.quranwtow.models.WordModel
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe
import java.security.SecureRandom

class AppController : Application() {

     private val audioResIds  =  intArrayOf(
        R.raw.muslim_father_teaching,
        R.raw.muslim_gives_zakat_in_ramadan,
        R.raw.muslim_reads_ramadan,
        R.raw.reciting_holy_quran,
         R.raw.young_muslims_charity_box
    )
     /**
      * Holds this placeholder until onCreate replaces it with a random entry from audioResIds.
      */
     var randomAnimation = R.raw.muslim_father_teaching

    var latitude = "0.0"
    var longitude = "0.0"
    var altitude = "0.0"
    private lateinit var secureRandom:SecureRandom
    var isConnected  = false
    private var firestore: FirebaseFirestore? = null
    private var preferences: Prefrences? = null

    /**
     * Both lists are filled from the database during onCreate, so reading either one before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var wordModelList: List<WordModel>
    lateinit var wrongWordsModelList: List<PracticeWrongWordsModel>

    /**
     * Checks the active network and the CommonUtils internet probe, then updates and returns the
     * cached isConnected value. With a null networkInfo, a false flag stays false, and a true flag
     * turns false only if the probe fails.
     */
    fun checkConnection(): Boolean {
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = manager.activeNetworkInfo
        // Only flip the cached state when the network state disagrees with it
        if (isConnected && ((networkInfo != null && networkInfo.state != NetworkInfo.State.CONNECTED) || !CommonUtils.isInternetAvailable())) {
            isConnected = false
        } else if (!isConnected && (networkInfo != null && networkInfo.state == NetworkInfo.State.CONNECTED) && CommonUtils.isInternetAvailable()) {
            isConnected = true
        }

        return isConnected
    }

    override fun onCreate() {
        super.onCreate()

        // Assigned first so that the preference read and DatabaseHelper.getInstance below can use
        // it as their Context.
        instance = this

        val prefrences = Prefrences()
        val isDarkTheme = prefrences.get_Prefrences(instance,"DARK_MODE","IS_ENABLED",false)

        if (isDarkTheme){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }else{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        firestore  = FirebaseFirestore.getInstance()
        preferences = Prefrences()
        secureRandom = SecureRandom()
        databaseHelper = DatabaseHelper.getInstance(instance)

        // nextInt(size) returns an index from 0 to size - 1, here 0 to 4, so one of the five clips
        // is chosen once per process.
        val randomIndex = secureRandom.nextInt(audioResIds.size)
        randomAnimation = audioResIds[randomIndex]

        /*  Check if event bus is already registered */
        try {
            // The EventBusException from a repeat registration is caught and ignored, so onCreate
            // keeps going.
            GlobalBus.getBus().register(this)
        } catch (ex: EventBusException) {
        }

        // Both lists are read once at startup and are not reloaded by anything in this class.
        wrongWordsModelList = databaseHelper!!.getallWrongwords()

        wordModelList = databaseHelper!!.getAllWords("Words",0)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the notification channels
            val channelIds = arrayOf("reminder_channel", "media_channel")
            val importances = intArrayOf(
                NotificationManager.IMPORTANCE_HIGH,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // Channel ids and importances are matched by index, so both arrays need the same
            // length. This gives reminder_channel with high importance and media_channel with
            // default importance.
            for (i in channelIds.indices) {
                val channel = NotificationChannel(
                    channelIds[i],
                    "Channel($i)", importances[i]
                )

                // The media channel stays silent
                if (i == 1) {
                    channel.vibrationPattern = longArrayOf(0)
                    channel.enableVibration(false)
                    channel.setSound(null, null)
                }
                channel.description = "Channel($i)"

                // Creating a channel that already has the same id is allowed, which lets this loop
                // run again on every process start.
                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
        }

        // Update default reciter
        if (preferences!!.get_Prefrences(this,"app_default_reciter","setted",false) == false){
            val db: Query = firestore!!.collection("reciters")
            // Only one document is fetched; if several reciters are marked is_default, Firestore's
            // ordering decides which one is used.
            db.whereEqualTo("is_default",true).limit(1).get()
                .addOnSuccessListener(
                    OnSuccessListener { queryDocumentSnapshots ->
                        if (!queryDocumentSnapshots.isEmpty()) {
                            Log.e("AppController", "success")
                            val list = queryDocumentSnapshots.documents
                            val obj = list.first().toObject(ReciterModel::class.java)!!
                            val allData = obj.toString()
                            preferences!!.set_Prefrences(
                                this,
                                "reciter_ayah",
                                "data",
                                allData
                            )
                        } else {
                            Log.e("AppController", "unable to fetch data")
                            preferences!!.set_Prefrences(
                                this,
                                "reciter_ayah",
                                "data",
                                ReciterModel.defaultReciter()
                            )
                        }
                    }).addOnFailureListener(
                    OnFailureListener { Exception ->
                        val error = Exception.message
                        Log.e("AppController", error!!)
                        preferences!!.set_Prefrences(
                            this,
                            "reciter_ayah",
                            "data",
                            ReciterModel.defaultReciter()
                        )
                    })
        }
    }

    /**
     * Because the subscription is sticky, the most recently posted EventPracticeSession is
     * delivered as soon as register runs, even if it was posted earlier. Each later event
     * overwrites every session field.
     */
    @Subscribe(sticky = true)
    fun onPracticeWords(event: EventPracticeSession) {
        reviewWordsModelList = ArrayList()
        reviewWordsModelList = event.reviewWords
        flag = event.flag
        loadedWords = event.loadedWords
        view = event.view
        mode = event.mode
        parahNo = event.parahNo
    }

    override fun onTerminate() {
        super.onTerminate()
        // The platform calls onTerminate only in emulated processes, so on real devices the
        // database is not closed here.
        databaseHelper!!.closeDatabase()
        /*  Unregister event bus  */

        try {
            GlobalBus.getBus().unregister(this)
        } catch (e: EventBusException) {
        }
    }

    /**
     * These statics act as shared storage for other screens. mode and parahNo are lateinit, so
     * reading them before the first session event arrives throws.
     */
    companion object {

        lateinit var instance: AppController

        @SuppressLint("StaticFieldLeak")
        var databaseHelper: DatabaseHelper? = null
        var reviewWordsModelList: List<ReviewWordsModel>  ?=null
        var flag = 0
        var loadedWords = 0
        lateinit var mode: String
        var view = 0
        lateinit var parahNo: String
    }
}
