/*
 * Plays Quran recitation one ayah at a time as a bound foreground service, moving a surah/ayah
 * cursor through a chosen range. A screen binds through MyBinder, registers ActionPlaying
 * callbacks, and supplies the surah list and range through setSurahList and
 * setStartRangeAndEndRange. Both must be set before playback, because the advancing code and the
 * notification index surahList with countSurah - 1 and with the range fields. setMediaPlayer
 * builds a new MediaPlayer for the current ayah from a stream URL or a downloaded file. onPrepared
 * starts it and refreshes the notification, and onCompletion moves the cursor and loads the next
 * ayah, or restarts the range while repeats remain. onStartCommand handles the action names that
 * the notification buttons broadcast, and every notification refresh saves the cursor, range and
 * repeat count to preferences.
 */
package com.bralanor.quranwtow.services;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.activities.SurahPagerActivity1;
import com.bralanor.quranwtow.activities.SurahParticularWordReadBook1;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.miscallenious.Constants;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.models.ReciterModel;
import com.bralanor.quranwtow.models.SurahWordModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

        /**
         * Preference wrapper that supplies the stop-after-range and stream/download switches and
         * the chosen reciter, and receives the play state that saveState writes.
         */
        public final Prefrences prefs = new Prefrences();
        /**
         * True means "particular" play. It chooses which SurahPagerActivity1 repeat setter is used
         * and is passed to enabledClicks once the player is prepared.
         */
        public boolean whichPlay;
        /**
         * The bound screen's callbacks. The field may be null, and every call in this class is
         * guarded for that.
         */
        public ActionPlaying actionPlaying;
        /**
         * Replaced for every ayah by setMediaPlayer. It is null before the first ayah and after
         * onDestroy, which several methods check before touching it.
         */
        public MediaPlayer mediaPlayer;
        /**
         * Keeps track of whether the current playback has completed.
         */
        public boolean isFinished = false;
        /**
         * The same binder is returned on every bind; clients call getService on it to reach this
         * instance.
         */
        public final IBinder binder = new MyBinder();
        // Repeat
        public int playRepeatControl = 0;
        /**
         * The current cursor as a 1-based surah number and ayah number. endSurah and endAyah mark
         * where the current pass ends when stop-after-range is on.
         */
        public int countSurah, countAyah, endSurah, endAyah;
        /**
         * The surah range bounds are indexes into surahList, not surah numbers; repeatTimes and
         * playPrevious convert them through getSurahNumber. The ayah bounds are used directly as
         * ayah numbers.
         */
        public int startRangeSurah, endRangeSurah, startRangeAyah, endRangeAyah;
        /**
         * Reloaded from preferences on each setMediaPlayer call. buildAudioFileName reads its name
         * when building a local file name.
         */
        public ReciterModel reciter;
        /**
         * Chooses the screen that a tap on the notification opens: 0 opens SurahPagerActivity1,
         * and any other value opens SurahParticularWordReadBook1.
         */
        public int readView;
        /**
         * Entry countSurah - 1 is read as the current surah's name and ayah count, so the list is
         * expected in surah order starting at surah 1. showNotification reloads it from the
         * database if reading it fails.
         */
        public List<SurahWordModel> surahList;

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
                Log.e("Bind", "Method");
                return binder;
        }

        @Override
        public void onCreate() {
                super.onCreate();
        }

        /**
         * Releasing the player and clearing the field makes isPlaying return false and
         * getCurrentPosition return 0 afterwards.
         */
        @Override
        public void onDestroy() {
                if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                }
                super.onDestroy();
        }

        /**
         * Each command first puts the service in the foreground with a placeholder loader
         * notification, then maps the "action" extra to a code and acts on it. START_NOT_STICKY
         * means the system does not restart the service after killing it.
         */
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {

                int repeatCount;
                RemoteViews notificationLayout = new RemoteViews(getPackageName(), R.layout.custom_media_loader_notification);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(getBaseContext(), "media_channel")
                        .setSmallIcon(R.mipmap.ic_launcher_foreground)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setCategory(NotificationCompat.CATEGORY_PROGRESS)
                        .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                        .setCustomBigContentView(notificationLayout)
                        .setCustomContentView(notificationLayout)
                        .setOngoing(true);
                // Uses the same id as showNotification, so the full media notification later
                // replaces this loader notification instead of adding a second one.
                int notificationId = 1;
                startForeground(notificationId, builder.build());

                // Action names map to codes 0 to 4. An unknown name gives -1, which matches no
                // case below, so only the loader notification is posted.
                String actionName = intent.getStringExtra("action");
                if (actionName != null) {
                        switch (actionName) {
                                case "actionplay":
                                        repeatCount = 0;
                                        break;
                                case "actionnext":
                                        repeatCount = 1;
                                        break;
                                case "actionprevious":
                                        repeatCount = 2;
                                        break;
                                case "actionstop":
                                        repeatCount = 3;
                                        break;
                                case "actionrepeat":
                                        repeatCount = 4;
                                        break;
                                default:
                                        repeatCount = -1;
                        }

                        switch (repeatCount) {
                                case 0:
                                        // After a range has finished, play restarts it from its
                                        // start instead of toggling the player.
                                        if (isFinished()) {
                                                repeatTimes();
                                                showNotification(R.drawable.ic_play_arrow_notification);
                                        } else if (isPlaying()) {
                                                pause();
                                                showNotification(R.drawable.ic_play_arrow_notification);
                                                if (actionPlaying != null) {
                                                        actionPlaying.updateUI(R.drawable.ic_play_arrow);
                                                }
                                        } else {
                                                // Resume: seekTo does nothing for position 0, so a
                                                // player still at its start is simply started.
                                                seekTo(getCurrentPosition());
                                                start();
                                                showNotification(R.drawable.ic_pause_notification);
                                                if (actionPlaying != null) {
                                                        actionPlaying.updateUI(R.drawable.ic_pause);
                                                }
                                        }
                                        break;
                                case 1:
                                        // After a finished range, next and previous also restart
                                        // the range rather than stepping from the last ayah.
                                        if (isFinished()) {
                                                repeatTimes();
                                                showNotification(R.drawable.ic_pause_notification);
                                        } else {
                                                playNext();
                                        }
                                        break;
                                case 2:
                                        if (isFinished()) {
                                                repeatTimes();
                                                showNotification(R.drawable.ic_pause_notification);
                                        } else {
                                                playPrevious();
                                        }
                                        break;
                                // Stops playback, removes the foreground notification and ends the
                                // service.
                                case 3:
                                        stop();
                                        stopForeground(true);
                                        stopSelf();
                                        break;
                                case 4:

                                        // Example: the count goes from 11 to -1, and the
                                        // notification then shows "∞". When the cycle returns to
                                        // 0, the block below is skipped, so neither the screen nor
                                        // the notification is updated.
                                        if (playRepeatControl == 0) {
                                                playRepeatControl = 1;
                                        } else if (playRepeatControl == 1) {
                                                playRepeatControl = 3;
                                        } else if (playRepeatControl == 3) {
                                                playRepeatControl = 5;
                                        } else if (playRepeatControl == 5) {
                                                playRepeatControl = 11;
                                        } else if (playRepeatControl == 11) {
                                                playRepeatControl = -1;
                                        } else {
                                                playRepeatControl = 0;
                                        }

                                        if (playRepeatControl != 0) {

                                                if (actionPlaying != null) {

                                                        // The repeat count is also stored in
                                                        // SurahPagerActivity1's companion, but only while a
                                                        // screen is bound.
                                                        if (isParticularPlay()) {
                                                                SurahPagerActivity1.Companion.setRepeatParticularTimes(playRepeatControl);
                                                        } else {
                                                                SurahPagerActivity1.Companion.setRepeatTimes(playRepeatControl);
                                                        }

                                                        actionPlaying.updateUI(!isPlaying() ? R.drawable.ic_play_arrow : R.drawable.ic_pause);

                                                }

                                                showNotification(isPlaying() ? R.drawable.ic_pause_notification : R.drawable.ic_play_arrow_notification);

                                        }

                                        break;

                        }

                }
                return START_NOT_STICKY;
        }

        /**
         * Stream URL when a base URL is given, otherwise the local file name of the downloaded ayah.
         */
        public final String buildAudioFileName(String baseUrl, int surahNumber, int ayahNumber) {
                // Surah and ayah are zero-padded to three digits. Example: surah 2, ayah 255 gives
                // base URL + "002255.mp3", or "002255_" + reciter name (spaces as underscores) +
                // ".mp3" for a local file.
                String surahText = String.format(Locale.getDefault(), "%03d", surahNumber);
                String ayahText = String.format(Locale.getDefault(), "%03d", ayahNumber);
                if (baseUrl != null) {
                        return baseUrl + surahText + ayahText + ".mp3";
                }
                // Relies on reciter already being set; setMediaPlayer assigns it before calling
                // this.
                return surahText + ayahText + "_" + reciter.getName().replace(" ", "_") + ".mp3";
        }

        /**
         * Writes the cursor, end point, range, play mode and remaining repeats under the
         * "SURAH_PLAY" group. showNotification calls it on every refresh, so the saved state
         * follows what the notification shows.
         */
        public final void saveState() {

                prefs.set_Prefrences(getBaseContext(), "SURAH_PLAY", "COUNT_SURAH", countSurah);
                prefs.set_Prefrences(getBaseContext(), "SURAH_PLAY", "COUNT_AYAH", countAyah);
                prefs.set_Prefrences(getBaseContext(), "SURAH_PLAY", "END_SURAH", endSurah);
                prefs.set_Prefrences(getBaseContext(), "SURAH_PLAY", "END_AYAH", endAyah);

                prefs.set_Prefrences(getBaseContext(), "SURAH_PLAY", "START_RANGE_SURAH", startRangeSurah);
                prefs.set_Prefrences(getBaseContext(), "SURAH_PLAY", "END_RANGE_SURAH", endRangeSurah);
                prefs.set_Prefrences(getBaseContext(), "SURAH_PLAY", "START_RANGE_AYAH", startRangeAyah);
                prefs.set_Prefrences(getBaseContext(), "SURAH_PLAY", "END_RANGE_AYAH", endRangeAyah);

                prefs.set_Prefrences(getBaseContext(), "SURAH_PLAY", "isParticularPlay", isParticularPlay());


                prefs.set_Prefrences(getBaseContext(), "SURAH_PLAY", "REPETITION", playRepeatControl);


        }


        /**
         * Wires the notification buttons to broadcasts sent to NotificationReceiver. All use
         * request code 0 but differ by action, so each PendingIntent stays distinct.
         */
        public final void setNotificationClickIntents(RemoteViews notificationLayout) {

                Intent previousIntent = new Intent(getBaseContext(), NotificationReceiver.class).setAction("actionprevious");
                // FLAG_IMMUTABLE is only available from API 23. Older versions use
                // FLAG_UPDATE_CURRENT instead.
                PendingIntent pendingPrevious = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.getBroadcast(getBaseContext(), 0, previousIntent,
                        PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(getBaseContext(), 0, previousIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationLayout.setOnClickPendingIntent(R.id.imgPrevious, pendingPrevious);

                Intent playIntent = new Intent(getBaseContext(), NotificationReceiver.class).setAction("actionplay");
                PendingIntent pendingPlay = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.getBroadcast(getBaseContext(), 0, playIntent,
                        PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(getBaseContext(), 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationLayout.setOnClickPendingIntent(R.id.imgPlayPause, pendingPlay);

                Intent nextIntent = new Intent(getBaseContext(), NotificationReceiver.class).setAction("actionnext");
                PendingIntent pendingNext = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.getBroadcast(getBaseContext(), 0, nextIntent,
                        PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(getBaseContext(), 0, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationLayout.setOnClickPendingIntent(R.id.imgNext, pendingNext);


                // The stop button is shown only when no process named after this package is at
                // foreground importance. While the app is in front, the button is hidden with
                // View.GONE.
                boolean isAppRunning = false;
                ActivityManager activityManager = (ActivityManager) getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> runningApps = activityManager.getRunningAppProcesses();

                if (runningApps != null) {
                        for (ActivityManager.RunningAppProcessInfo process : runningApps) {
                                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                        && process.processName.equals(getPackageName())) {
                                        isAppRunning = true;
                                        break;
                                }
                        }
                }

                if (!isAppRunning) {

                        Intent stopIntent = new Intent(getBaseContext(), NotificationReceiver.class).setAction("actionstop");
                        PendingIntent pendingStop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.getBroadcast(getBaseContext(), 0, stopIntent,
                                PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(getBaseContext(), 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        notificationLayout.setViewVisibility(R.id.imgStop, View.VISIBLE);
                        notificationLayout.setOnClickPendingIntent(R.id.imgStop, pendingStop);

                } else {
                        notificationLayout.setViewVisibility(R.id.imgStop, View.GONE);
                }

                Intent repeatIntent = new Intent(getBaseContext(), NotificationReceiver.class).setAction("actionrepeat");
                PendingIntent pendingRepeat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.getBroadcast(getBaseContext(), 0, repeatIntent,
                        PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(getBaseContext(), 0, repeatIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationLayout.setOnClickPendingIntent(R.id.lnrRepeat, pendingRepeat);
        }

        /**
         * Must be called before playback or a notification refresh; otherwise showNotification
         * falls into its reload path.
         */
        public void setSurahList(List<SurahWordModel> surahList) {
                this.surahList = surahList;
        }


        /**
         * Rebuilds the full media notification with the given play/pause icon, the surah name and
         * position, and the repeat label. It also saves state, wires the buttons and re-posts the
         * notification in the foreground under id 1.
         */
        public void showNotification(int playPauseButton) {

                try {

                        RemoteViews notificationLayout = new RemoteViews(getPackageName(), R.layout.custom_media_notification);


                        notificationLayout.setImageViewResource(R.id.imgPlayPause, playPauseButton);
                        // Example: countSurah 2 and countAyah 255 give list entry 1's English name
                        // followed by "2:255". A null list or an out-of-range surah throws here
                        // and is handled by the catch.
                        notificationLayout.setTextViewText(R.id.tvSurahPlayName, surahList.get(countSurah - 1).getNameEnglish() + " " + countSurah + ":" + countAyah);
                        // Repeat label: -1 shows "∞", 0 shows nothing, and any other value shows
                        // the number of remaining repeats.
                        if (playRepeatControl == -1) {
                                notificationLayout.setTextViewText(R.id.tvRepeatTimes, "∞");
                        } else if (playRepeatControl == 0) {
                                notificationLayout.setTextViewText(R.id.tvRepeatTimes, "");
                        } else {
                                notificationLayout.setTextViewText(R.id.tvRepeatTimes, playRepeatControl + "");
                        }

                        Intent ourIntent;

                        if (readView == 0) {
                                ourIntent = new Intent(getBaseContext(), SurahPagerActivity1.class);
                        } else {
                                ourIntent = new Intent(getBaseContext(), SurahParticularWordReadBook1.class);
                        }

                        // Before API 23 the content intent is created with no flags.
                        PendingIntent ourPendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.getActivity(getBaseContext(), 0, ourIntent,
                                PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(getBaseContext(), 0, ourIntent, 0);

                        saveState();
                        setNotificationClickIntents(notificationLayout);

                        NotificationCompat.Builder builder = new NotificationCompat.Builder(getBaseContext(), "media_channel")
                                .setSmallIcon(R.mipmap.ic_launcher_foreground)
                                .setContentText(surahList.get(countSurah - 1).getNameEnglish() + " " + countSurah + ":" + countAyah)
                                .setContentIntent(ourPendingIntent)
                                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                .setCategory(NotificationCompat.CATEGORY_PROGRESS)
                                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                                .setCustomBigContentView(notificationLayout)
                                .setCustomContentView(notificationLayout)
                                .setOngoing(true);
                        int notificationId = 1;
                        startForeground(notificationId, builder.build());


                } catch (Exception ex) {
                        // On any failure, such as surahList not yet set, the list is reloaded from
                        // the database. The notification is rebuilt using the live play state only
                        // when the old list could not serve countSurah and the reloaded one can.
                        boolean listUsable = surahList != null && countSurah > 0 && countSurah <= surahList.size();
                        // The retry is bounded. After a reload that can serve countSurah,
                        // listUsable is true on any second failure, so showNotification recurses
                        // at most once per failure chain.
                        surahList = new ArrayList<>();
                        surahList.addAll(DatabaseHelper.getInstance(getBaseContext()).getAllSurayForPageWise());
                        if (!listUsable && countSurah > 0 && countSurah <= surahList.size()) {
                                showNotification(isPlaying() ? R.drawable.ic_pause_notification : R.drawable.ic_play_arrow_notification);
                        }
                }
        }


        /**
         * Moves the cursor back to the range start, converting the surah range indexes to surah
         * numbers, and loads that ayah. isFinished is left as is here; onPrepared clears it.
         */
        public void repeatTimes() {
                countSurah = Integer.parseInt(surahList.get(startRangeSurah).getSurahNumber());
                endSurah = Integer.parseInt(surahList.get(endRangeSurah).getSurahNumber());
                countAyah = startRangeAyah;
                endAyah = endRangeAyah;
                setMediaPlayer();
        }

        /**
         * Only stores the cursor and range; nothing is loaded or played here.
         */
        public void setStartRangeAndEndRange(int startRangeSurah, int endRangeSurah, int startRangeAyah, int endRangeAyah, int countSurah, int endSurah, int countAyah, int endAyah) {
                this.countSurah = countSurah;
                this.countAyah = countAyah;
                this.endSurah = endSurah;
                this.endAyah = endAyah;
                this.startRangeSurah = startRangeSurah;
                this.endRangeSurah = endRangeSurah;
                this.startRangeAyah = startRangeAyah;
                this.endRangeAyah = endRangeAyah;
        }

        public void setPlayRepeat(int playRepeatControl) {
                this.playRepeatControl = playRepeatControl;
        }

        public void start() {
                if (mediaPlayer == null) {
                        return;
                }

                mediaPlayer.start();
        }

        /**
         * Marks the range as finished, so the next play, next or previous command restarts the
         * range.
         */
        public void stop() {
                if (mediaPlayer == null) {
                        return;
                }

                mediaPlayer.stop();
                isFinished = true;
                if (actionPlaying != null) {
                        actionPlaying.resetUI();
                }
        }


        public void pause() {
                if (mediaPlayer == null) {
                        return;
                }
                mediaPlayer.pause();
        }


        /**
         * Resets the current player to idle. Its callers in this class check mediaPlayer for null
         * first.
         */
        public void release() {
                mediaPlayer.reset();
        }

        public boolean isPlaying() {
                return mediaPlayer != null && mediaPlayer.isPlaying();
        }

        public int getDuration() {
                return mediaPlayer.getDuration();
        }

        /**
         * Returns 0 when no player exists, which the resume path turns into a plain start.
         */
        public int getCurrentPosition() {

                if (mediaPlayer == null) {
                        return 0;
                }

                return mediaPlayer.getCurrentPosition();
        }

        public void seekTo(int position) {
                if (position == 0) {
                        return;
                }

                mediaPlayer.seekTo(position);
        }

        /**
         * Steps back one ayah. At ayah 0 it goes to startRangeAyah if already in the range's first
         * surah, otherwise to ayah 1 of the previous surah. Example: surah 3, ayah 1, outside the
         * range start, becomes surah 2, ayah 1.
         */
        public void playPrevious() {

                if (mediaPlayer == null) {
                        return;
                }

                countAyah--;

                if (countAyah > 0) {
                        release();
                        setMediaPlayer();
                } else {

                        if (countSurah == Integer.parseInt(surahList.get(startRangeSurah).getSurahNumber())) {
                                countAyah = startRangeAyah;
                                release();
                                setMediaPlayer();
                        } else {

                                // Only a cursor at surah 0 or below ends playback here.
                                if (countSurah > 0) {
                                        countSurah = countSurah - 1;
                                        countAyah = 1;
                                        release();
                                        setMediaPlayer();
                                } else {
                                        stop();
                                        showNotification(R.drawable.ic_play_arrow_notification);
                                }
                        }


                }
        }

        /**
         * Manual skip that uses the same advance rules as onCompletion, but resets the player
         * through release. With stop-after-range on (the default), the pass ends at
         * endSurah:endAyah. Otherwise it ends at the last ayah of the last surah in surahList.
         */
        public void playNext() {

                if (mediaPlayer == null) {
                        return;
                }

                if (prefs.get_Prefrences(getBaseContext(), getString(R.string.SWITCH_ENABLED), getString(R.string.STOP_AFTER_RANGE), true)) {

                        // While before endSurah, endAyah is not checked. If countSurah is past
                        // endSurah, neither branch runs and nothing changes.
                        if (countSurah < endSurah) {

                                // At a surah's last ayah, the cursor rolls to the next surah at
                                // ayah 0, and the increment below makes it ayah 1. Example: surah
                                // 1 with ayah count 7, at ayah 7, becomes surah 2, ayah 1.
                                if (Integer.parseInt(surahList.get(countSurah - 1).getAyahCount()) == countAyah) {
                                        countSurah = countSurah + 1;
                                        countAyah = 0;
                                }

                                countAyah++;
                                release();
                                setMediaPlayer();
                        } else if (countSurah == endSurah) {
                                if (countAyah == endAyah) {
                                        // Each finished pass uses up one repeat. Example: a count
                                        // of 3 goes to 2, 1 and 0 over three replays, and the
                                        // fourth pass then stops, so the range plays four times. A
                                        // count of -1 replays without limit.
                                        if (playRepeatControl > 0) {
                                                playRepeatControl -= 1;
                                                release();
                                                repeatTimes();
                                        } else if (playRepeatControl == -1) {
                                                release();
                                                repeatTimes();
                                        } else {
                                                stop();
                                                showNotification(R.drawable.ic_play_arrow_notification);
                                                if (actionPlaying != null) {
                                                        actionPlaying.resetUI();
                                                }
                                        }
                                } else {
                                        countAyah = countAyah + 1;
                                        release();
                                        setMediaPlayer();
                                }
                        }
                } else {

                        // Without the range limit, the end is the surah number of the last list
                        // entry and that surah's ayah count.
                        if (countSurah < Integer.parseInt(surahList.get(surahList.size() - 1).getSurahNumber())) {

                                if (Integer.parseInt(surahList.get(countSurah - 1).getAyahCount()) == countAyah) {
                                        countSurah = countSurah + 1;
                                        countAyah = 0;
                                }

                                countAyah++;
                                release();
                                setMediaPlayer();
                        } else if (countSurah == Integer.parseInt(surahList.get(surahList.size() - 1).getSurahNumber())) {
                                if (countAyah == Integer.parseInt(surahList.get(countSurah - 1).getAyahCount())) {
                                        if (playRepeatControl > 0) {
                                                playRepeatControl -= 1;
                                                release();
                                                repeatTimes();
                                        } else if (playRepeatControl == -1) {
                                                release();
                                                repeatTimes();
                                        } else {
                                                stop();
                                                showNotification(R.drawable.ic_play_arrow_notification);
                                                if (actionPlaying != null) {
                                                        actionPlaying.resetUI();
                                                }
                                        }
                                } else {
                                        countAyah = countAyah + 1;
                                        release();
                                        setMediaPlayer();
                                }
                        }
                }
        }

        /**
         * Returns whichPlay; true means particular play.
         */
        public boolean isParticularPlay() {
                return whichPlay;
        }

        public void setWhichPlay(boolean whichPlay) {
                this.whichPlay = whichPlay;
        }

        public int getCountAyah() {
                return countAyah;
        }

        public int getCountSurah() {
                return countSurah;
        }

        public int getEndAyah() {
                return endAyah;
        }

        public int getEndSurah() {
                return endSurah;
        }

        public void setActionPlaying(ActionPlaying actionPlaying) {
                this.actionPlaying = actionPlaying;
        }

        /**
         * Releases any old player and creates a new one for the current ayah. The stream/download
         * switch, which defaults to streaming, chooses the source. Streaming prepares
         * asynchronously and onPrepared then starts playback. A local file is prepared
         * synchronously. If the file is missing, playback stops, the screen is asked to download
         * it, and the method returns before any listeners are attached.
         */
        public void setMediaPlayer() {

                if (mediaPlayer != null) {
                        mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN).setUsage(AudioAttributes.USAGE_MEDIA).build();
                mediaPlayer.setAudioAttributes(audioAttributes);

                String audioFile;

                Log.e("MediaService", "SurahNo=" + countSurah);
                Log.e("MediaService", "AyahNo=" + countAyah);

                boolean isStream = prefs.get_Prefrences(getBaseContext(), getString(R.string.SWITCH_ENABLED), getString(R.string.STREAM_DOWNLOAD), true);

                try {

                        // The reciter is reread for each ayah, so a reciter change in preferences
                        // applies from the next ayah.
                        reciter = ReciterModel.fromJson(prefs.get_Prefrences(MediaService.this, "reciter_ayah", "data", ReciterModel.defaultReciter()));

                        if (isStream) {

                                Log.e("MediaService", "url-->" + reciter.getBase_url());
                                audioFile = buildAudioFileName(reciter.getBase_url(), countSurah, countAyah);

                                mediaPlayer.setDataSource(audioFile);
                                mediaPlayer.prepareAsync();

                        } else {

                                audioFile = buildAudioFileName(null, countSurah, countAyah);
                                // Example path: AUDIO_PATH + "/002255_" + reciter name + ".mp3"
                                // for surah 2, ayah 255.
                                File file = new File(Constants.AUDIO_PATH.getPath() + "/" + audioFile);
                                if (file.exists()) {

                                        mediaPlayer.setDataSource(MediaService.this, Uri.fromFile(file));
                                        mediaPlayer.prepare();


                                } else {

                                        stop();
                                        if (actionPlaying != null) {
                                                actionPlaying.downloadFile();
                                        }

                                        return;
                                }

                        }


                        // Each new player gets this service as its completion and prepared
                        // listener, which is what chains one ayah to the next.
                        mediaPlayer.setOnCompletionListener(this);
                        mediaPlayer.setOnPreparedListener(this);

                } catch (IOException ignored) {
                        // On an IOException the new player is left without listeners, so playback
                        // does not advance on its own.
                        Log.e("MediaService", "enabled to play audio");
                }

        }


        public boolean isFinished() {
                return isFinished;
        }

        /**
         * Runs when an ayah ends and applies the same advance rules as playNext to the finished
         * player mp. When the pass ends with no repeats left, it sets isFinished and stops mp, so
         * the next play, next or previous command restarts the range.
         */
        @Override
        public void onCompletion(MediaPlayer mp) {

                if (prefs.get_Prefrences(MediaService.this, getString(R.string.SWITCH_ENABLED), getString(R.string.STOP_AFTER_RANGE), true)) {

                        if (countSurah < endSurah) {

                                // Same rollover as in playNext: the last ayah of a surah moves to
                                // ayah 1 of the next surah.
                                if (Integer.parseInt(surahList.get(countSurah - 1).getAyahCount()) == countAyah) {
                                        countSurah = countSurah + 1;
                                        countAyah = 0;
                                }

                                countAyah++;
                                mp.reset();
                                setMediaPlayer();
                        } else if (countSurah == endSurah) {

                                if (countAyah == endAyah) {
                                        if (playRepeatControl > 0) {
                                                playRepeatControl -= 1;
                                                mp.reset();
                                                repeatTimes();
                                        } else if (playRepeatControl == -1) {
                                                mp.reset();
                                                repeatTimes();
                                        } else {
                                                isFinished = true;
                                                mp.stop();
                                                showNotification(R.drawable.ic_play_arrow_notification);
                                                if (actionPlaying != null) {
                                                        actionPlaying.resetUI();
                                                }
                                        }
                                } else {
                                        countAyah = countAyah + 1;
                                        mp.reset();
                                        setMediaPlayer();
                                }
                        }

                } else {

                        // Without the range limit, playback runs to the last ayah of the last
                        // surah in surahList before repeats apply.
                        if (countSurah < Integer.parseInt(surahList.get(surahList.size() - 1).getSurahNumber())) {

                                if (Integer.parseInt(surahList.get(countSurah - 1).getAyahCount()) == countAyah) {
                                        countSurah = countSurah + 1;
                                        countAyah = 0;
                                }

                                countAyah++;
                                mp.reset();
                                setMediaPlayer();
                        } else if (countSurah == Integer.parseInt(surahList.get(surahList.size() - 1).getSurahNumber())) {

                                if (countAyah == Integer.parseInt(surahList.get(countSurah - 1).getAyahCount())) {
                                        if (playRepeatControl > 0) {
                                                playRepeatControl -= 1;
                                                mp.reset();
                                                repeatTimes();
                                        } else if (playRepeatControl == -1) {
                                                mp.reset();
                                                repeatTimes();
                                        } else {
                                                isFinished = true;
                                                mp.stop();
                                                showNotification(R.drawable.ic_play_arrow_notification);
                                                if (actionPlaying != null) {
                                                        actionPlaying.resetUI();
                                                }
                                        }
                                } else {
                                        countAyah = countAyah + 1;
                                        mp.reset();
                                        setMediaPlayer();
                                }
                        }
                }
        }

        /**
         * Starts the prepared ayah, switches the notification to the pause icon, and reports the
         * particular-play flag to the screen. Clearing isFinished means a restarted range is no
         * longer treated as finished by later commands.
         */
        @Override
        public void onPrepared(MediaPlayer mp) {

                mp.start();
                showNotification(R.drawable.ic_pause_notification);
                if (actionPlaying != null) {
                        actionPlaying.enabledClicks(isParticularPlay());
                }
                if (isFinished) {
                        isFinished = false;
                }

        }

        public void showStopInNotification(boolean isStop) {

        }

        /**
         * Local binder that hands the client this service instance directly, which works only for
         * clients in the same process.
         */
        public class MyBinder extends Binder {
                public MediaService getService() {
                        return MediaService.this;
                }
        }

}
