/*
 * Robolectric tests that drive audio playback end to end. The book and surah readers are opened
 * through their real activities and dialogs, MediaService is bound in-process, and a local
 * AudioServer answers the ayah URLs. ShadowMediaPlayer reports every clip as AYAH_MS long, so
 * moving the main looper's clock by AYAH_MS finishes one ayah and lets the service go on.
 * Assertions read the service's current data source, its foreground notification, the readers'
 * highlight and scroll state, and rows DatabaseHelper stores; tearDown clears the static state the
 * readers' companions keep.
 */
package com.bralanor.quranwtow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bralanor.quranwtow.activities.MainActivity;
import com.bralanor.quranwtow.activities.SurahPagerActivity1;
import com.bralanor.quranwtow.activities.SurahParticularWordReadBook1;
import com.bralanor.quranwtow.adapters.MyReadBookPagerAdapter;
import com.bralanor.quranwtow.adapters.RecAyahAdapter;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.database.LastSeenSurahDatabase;
import com.bralanor.quranwtow.fragments.ParticularSurahFragment;
import com.bralanor.quranwtow.fragments.ReadBookPageFragment;
import com.bralanor.quranwtow.miscallenious.Constants;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.services.MediaService;
import com.bralanor.quranwtow.services.NotificationReceiver;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.AudioServer;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    /**
     * AYAH_MS is the duration every media source reports, so a single playFor(AYAH_MS) completes
     * exactly one clip.
     */
    private static final int AYAH_MS = 1000;    private Application app;
    private AudioServer server;
    private MediaService service;
    private DatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The app's singleton helper, so rows a test changes, as ayahPerPage does, are the ones
        // the activities read.
        db = DatabaseHelper.getInstance(app);
        // The static instance is cleared so that no object from an earlier test's application
        // carries over.
        LastSeenSurahDatabase.instance = null;
        // Set before any activity is built, so the readers see the tour as completed from their
        // first onCreate.
        new Prefrences().set_Prefrences(app, "SURAH_AYAH_TOUR", "IS_COMPLETED", true);
        // The server listens on the port of the app's audio_server URL, so the URLs the app builds
        // from that string reach it; tearDown stops it.
        server = AudioServer.start(Uri.parse(app.getString(R.string.audio_server)).getPort());
        // as the host: spinners select as on a device (with their row view), the media player plays any data source
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // Each source gets a duration of AYAH_MS and a preparation delay of 0, so it is prepared
        // as soon as the looper idles.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(AYAH_MS, 0));
        // the system's side of bindService: the readers get this service's binder
        service = Robolectric.buildService(MediaService.class).create().get();
        // Every bind to MediaService returns this one binder, so the readers and the test share
        // the service object whose mediaPlayer playing() inspects.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), service.onBind(null));
    }

    @After
    public void tearDown() {
        // The readers keep the service and repeat counts in companion statics that outlive their
        // activities; resetting them stops one test's repeat choice from leaking into the next.
        server.stop();
        SurahParticularWordReadBook1.Companion.setMediaService(null);
        SurahParticularWordReadBook1.Companion.setRepeatTimes(0);
        SurahPagerActivity1.Companion.setRepeatParticularTimes(0);
        SurahPagerActivity1.Companion.setMediaService(null);
    }

    /**
     * Runs the main-looper tasks already due without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Also advances the looper clock, so completion callbacks scheduled within that time fire.
     */
    private static void playFor(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Polls up to 200 times, 25 ms apart, about 5 s of real time, for work finished off the main
     * thread; each round drains the main looper so posted results land, and it fails if the
     * condition is still false.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The book view as the home tab's book icon opens it. */
    private ActivityController<SurahParticularWordReadBook1> openBookFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The book is reached by clicking the home tab's icon and replaying the Intent that click
        // started, so the test uses exactly the extras the home tab sends.
        main.findViewById(R.id.img_bookicon_fragment_home).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<SurahParticularWordReadBook1> book = Robolectric.buildActivity(SurahParticularWordReadBook1.class, intent).setup();
        idle();
        return book;
    }

    private static ReadBookPageFragment page(SurahParticularWordReadBook1 book) {
        ViewPager pager = book.findViewById(R.id.viewpager_activity_read_quran_book);
        // Only a fragment the pager has already created is registered, so this must run after the
        // book has been set up and idled.
        return (ReadBookPageFragment) ((MyReadBookPagerAdapter) pager.getAdapter()).getRegisteredFragment(pager.getCurrentItem());
    }

    /** The play button's range sheet. */
    private static Dialog playSheet(SurahParticularWordReadBook1 book) {
        // The sheet is a dialog, so the latest one ShadowDialog saw is the sheet just opened.
        book.findViewById(R.id.img_play_layout_audioplayer).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private String ayahUrl(String reciter, int ayah) {
        // Plain concatenation: reciter alafasy and ayah 3 give ayah/alafasy/001003.mp3 under the
        // audio_server URL.
        return app.getString(R.string.audio_server) + "ayah/" + reciter + "/00100" + ayah + ".mp3";
    }

    /** The reciter the app starts with: the reciters collection's default one, which AppController stores. */
    private static final String DEFAULT_RECITER = "alafasy";

    private DataSource playing() {
        // The source set on the service's current MediaPlayer.
        return shadowOf(service.mediaPlayer).getDataSource();
    }

    /** A notification button as the system delivers it: broadcast to NotificationReceiver, which starts the service. */
    private void notificationAction(String action) {
        // Started services are cleared so getNextStartedService returns the Intent this broadcast
        // caused, and the receiver must copy the action into the "action" extra.
        shadowOf(app).clearStartedServices();
        new NotificationReceiver().onReceive(app, new Intent(app, NotificationReceiver.class).setAction(action));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(action, start.getStringExtra("action"));
        // Robolectric only records started services, so the test delivers the Intent to the bound
        // service itself and then idles.
        service.onStartCommand(start, 0, 1);
        idle();
    }

    private String notificationText() {
        // The text line of the last foreground notification, for example "Al-Fatiha 1:2" while
        // ayah 2 plays.
        return shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TEXT);
    }

    /**
     * The default range is all of Al-Fatiha: each of its seven ayahs is checked while it plays,
     * then ended with playFor(AYAH_MS).
     */
    @Test
    public void playRunsTheRangeAyahByAyahAndTheBookMarksEach() {
        SurahParticularWordReadBook1 book = openBookFromHome().get();
        playSheet(book).findViewById(R.id.btnPlay).performClick();
        assertTrue(shadowOf(app).getAllStartedServices().stream().anyMatch(i -> i.getComponent().getClassName().equals(MediaService.class.getName())));
        idle();
        ReadBookPageFragment page = page(book);
        for (int ayah = 1; ayah <= 7; ayah++) {
            assertTrue(service.isPlaying());
            assertEquals(DataSource.toDataSource(ayahUrl(DEFAULT_RECITER, ayah)), playing());
            assertEquals("Al-Fatiha 1:" + ayah, notificationText());
            // The playing ayah is highlighted, and beforeHighLightArabicAyah must hold its plain
            // Arabic text as the database returns it.
            assertTrue(page.recAyahAdapter.highlightArabic);
            assertEquals(db.getArabicAyahAndPageNo("1", "" + ayah).get(0).getArabic_Word_Name(),
                    page.recAyahAdapter.beforeHighLightArabicAyah);
            playFor(AYAH_MS);
        }
        // After the seventh clip the service is finished, the highlight is cleared and the stop
        // button is hidden.
        assertFalse(service.isPlaying());
        assertTrue(service.isFinished());
        assertFalse(page.recAyahAdapter.highlightArabic);
        assertEquals(View.GONE, book.findViewById(R.id.img_stopplaying_layout_audioplayer).getVisibility());
    }

    @Test
    public void surahReaderScrollsWithThePlayingAyahAndRepeatsOneAyahFromItsIcon() {
        SurahPagerActivity1 reader = Robolectric.buildActivity(SurahPagerActivity1.class, new Intent(app, SurahPagerActivity1.class)
                .putExtra(app.getString(R.string.SURAHID), "1")).setup().get();
        idle();
        reader.getImgPlay().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPlay).performClick();
        idle();
        ParticularSurahFragment surah = (ParticularSurahFragment) reader.surahPagerAdapter.getRegisteredFragment(0);
        // The surah reader must keep each playing ayah's row near the top as playback advances.
        for (int ayah = 1; ayah <= 7; ayah++) {
            assertEquals(DataSource.toDataSource(ayahUrl(DEFAULT_RECITER, ayah)), playing());
            idle();
            // scrolled to 20 px below the top (as near as the list's ends allow)
            int top = surah.linearLayoutManager.findViewByPosition(ayah - 1).getTop();
            assertTrue("ayah " + ayah + " at " + top, top >= 0 && top <= 40);
            playFor(AYAH_MS);
        }
        assertTrue(service.isFinished());

        // Row index 2 is ayah 3; it is scrolled into view first so that its view holder exists for
        // the tap.
        surah.rec_Ayah.scrollToPosition(2);
        idle();
        ((RecAyahAdapter.MyAyahViewHolder) surah.rec_Ayah.findViewHolderForAdapterPosition(2)).playAyahIcon.performClick();
        idle();
        assertEquals(View.VISIBLE, reader.getBottomParticularPlayView().getVisibility());
        assertEquals(View.GONE, reader.getBottomPlayView().getVisibility());
        // One tap on repeat must give two plays of ayah 3 in all; the loop counts a play each time
        // the service swaps its MediaPlayer and stops at 10 as a guard.
        reader.getViewParticularRepeat().performClick();
        int plays = 0;
        for (MediaPlayer last = null; !service.isFinished() && plays < 10; playFor(AYAH_MS)) {
            assertEquals(DataSource.toDataSource(ayahUrl(DEFAULT_RECITER, 3)), playing());
            if (service.mediaPlayer != last) plays++;
            last = service.mediaPlayer;
        }
        assertEquals(2, plays);
        assertEquals(View.GONE, reader.getBottomParticularPlayView().getVisibility());
    }

    @Test
    public void notificationActionsPauseSkipAndStop() {
        SurahParticularWordReadBook1 book = openBookFromHome().get();
        playSheet(book).findViewById(R.id.btnPlay).performClick();
        idle();

        // actionplay toggles: the first one pauses and sets the book's play button to the play
        // drawable, the second resumes.
        notificationAction("actionplay");
        assertFalse(service.isPlaying());
        assertEquals(R.drawable.ic_play_arrow, shadowOf(book.findViewById(R.id.img_play_layout_audioplayer).getBackground()).getCreatedFromResId());
        notificationAction("actionplay");
        assertTrue(service.isPlaying());

        // actionnext moves from ayah 1 to ayah 2 and updates the notification text.
        notificationAction("actionnext");
        assertTrue(service.isPlaying());
        assertEquals(DataSource.toDataSource(ayahUrl(DEFAULT_RECITER, 2)), playing());
        assertEquals("Al-Fatiha 1:2", notificationText());

        // actionstop ends playback, leaves the foreground and stops the service itself.
        notificationAction("actionstop");
        assertFalse(service.isPlaying());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void repeatPlaysTheAyahTheChosenNumberOfTimes() {
        SurahParticularWordReadBook1 book = openBookFromHome().get();
        Dialog sheet = playSheet(book);
        // the range 1:7 - 1:7, picked on the start picker's spinners
        sheet.findViewById(R.id.tvStartRange).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) picker.findViewById(R.id.ayahPicker)).setSelection(6);
        idle();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Al-Fatiha 1:7", ((TextView) sheet.findViewById(R.id.tvSurahStart)).getText().toString());
        sheet.findViewById(R.id.btnPlay).performClick();
        idle();
        // two taps on repeat: 3 times more
        View repeat = book.findViewById(R.id.img_replay_layout_audioplayer);
        repeat.performClick();
        repeat.performClick();
        assertEquals("3", ((TextView) repeat.findViewById(R.id.tv_repeat_times_playagain_batch_layout)).getText().toString());

        int plays = 0;
        // Each play creates a new MediaPlayer, so counting identity changes counts plays: one play
        // plus three repeats gives 4.
        for (MediaPlayer last = null; !service.isFinished() && plays < 10; playFor(AYAH_MS)) {
            assertEquals(DataSource.toDataSource(ayahUrl(DEFAULT_RECITER, 7)), playing());
            if (service.mediaPlayer != last) plays++;
            last = service.mediaPlayer;
        }
        assertEquals(4, plays);
    }

    @Test
    public void offlinePlayDownloadsTheRangeIntoTheCacheAndPlaysFromThere() throws Exception {
        // the cache folder is read once per process (Constants); the test's own app data is fresh
        Constants.AUDIO_PATH.mkdirs();
        SurahParticularWordReadBook1 book = openBookFromHome().get();
        Dialog sheet = playSheet(book);
        sheet.findViewById(R.id.tvAdvancedSettings).performClick();
        Dialog advanced = ShadowDialog.getLatestDialog();
        ((SwitchCompat) advanced.findViewById(R.id.switch_stream_download)).setChecked(false);
        advanced.findViewById(R.id.btnPlay).performClick();
        sheet.findViewById(R.id.btnPlay).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The downloads finish off the main thread, so real time is polled until the service
        // starts.
        waitFor(() -> service.isPlaying());
        for (int ayah = 1; ayah <= 7; ayah++) {
            // Cached names join the six-digit ayah key and the reciter's name, for example
            // 001003_Mishary_Rashid_Alafasy.mp3 for ayah 3.
            File file = new File(Constants.AUDIO_PATH, "00100" + ayah + "_Mishary_Rashid_Alafasy.mp3");
            assertTrue(file.getName(), file.length() > 0);
        }
        File first = new File(Constants.AUDIO_PATH, "001001_Mishary_Rashid_Alafasy.mp3");
        // Playback starts from the local file's URI, not the server URL, and the download
        // indicator is hidden.
        assertEquals(DataSource.toDataSource(app, Uri.fromFile(first)), playing());
        assertEquals(View.GONE, book.findViewById(R.id.download_activity_surah_pager).getVisibility());
    }

    @Test
    public void reciterChosenInTheListIsTheOneTheNextPlayUses() {
        SurahParticularWordReadBook1 book = openBookFromHome().get();
        Dialog sheet = playSheet(book);
        sheet.findViewById(R.id.tvAdvancedSettings).performClick();
        Dialog advanced = ShadowDialog.getLatestDialog();
        advanced.findViewById(R.id.tvChangeReciter).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        idle();
        RecyclerView reciters = list.findViewById(R.id.recAyahReciters);
        // Three reciters are listed; the wanted row is found by its radio text among the list's
        // attached children.
        assertEquals(3, reciters.getAdapter().getItemCount());
        View row = null;
        for (int i = 0; i < reciters.getChildCount(); i++) {
            RadioButton radio = reciters.getChildAt(i).findViewById(R.id.radioReciterSelector);
            if (radio.getText().toString().equals("Abdul Basit Abdus Samad")) row = reciters.getChildAt(i);
        }
        row.findViewById(R.id.radioReciterSelector).performClick();
        idle();
        // the trial clip has played: its progress is hidden once the player is prepared
        assertEquals(View.GONE, row.findViewById(R.id.progressBar).getVisibility());
        list.findViewById(R.id.btnSave).performClick();
        assertFalse(list.isShowing());
        assertEquals("Abdul Basit Abdus Samad", ((TextView) advanced.findViewById(R.id.tvReciterName)).getText().toString());
        advanced.findViewById(R.id.btnPlay).performClick();

        sheet.findViewById(R.id.btnPlay).performClick();
        idle();
        assertTrue(service.isPlaying());
        // The next play builds its URL with the chosen reciter's key, abdul_basit.
        assertEquals(DataSource.toDataSource(ayahUrl("abdul_basit", 1)), playing());
    }

    /** One ayah a page, so the surah has several pages. */
    private void ayahPerPage() {
        // Every row's Page becomes its Ayah number, so surah 1 spans pages 1 to 7, one ayah each.
        db.getWritableDatabase().execSQL("UPDATE Ayah SET Page = Ayah");
    }

    @Test
    public void bookViewShowsTheSurahPagesAndGoesToThePageAsked() {
        ayahPerPage();
        SurahParticularWordReadBook1 book = openBookFromHome().get();
        ReadBookPageFragment page = page(book);
        assertEquals(7, page.recAyahAdapter.getItemCount());
        View first = page.linearLayoutManager.findViewByPosition(0);
        assertEquals("Page 1", ((TextView) first.findViewById(R.id.tv_pageno_raw_readas_a_book)).getText().toString());
        // the page shows the Quran text alone
        assertTrue(((TextView) first.findViewById(R.id.tvArabicAyah_raw_readas_a_book)).getText().toString()
                .startsWith(db.getArabicAyahAndPageNo("1", "1").get(0).getArabic_Word_Name()));

        shadowOf(book).clickMenuItem(R.id.menu_goto);
        Dialog goTo = ShadowDialog.getLatestDialog();
        idle();
        RecyclerView pages = goTo.findViewById(R.id.recPageNo_layout_goto_page);
        assertEquals(7, pages.getAdapter().getItemCount());
        // Position 4 of the page list; the book must then show row 4 and store 4 as the last read.
        pages.findViewHolderForAdapterPosition(4).itemView.performClick();
        idle();
        assertFalse(goTo.isShowing());
        int top = page.linearLayoutManager.findFirstVisibleItemPosition();
        // The first visible row may be any row after the first, as long as row 4 is on screen.
        assertTrue("first visible " + top, top > 0 && top <= 4 && page.linearLayoutManager.findLastVisibleItemPosition() >= 4);
        // the page moved to is the one the book reopens on
        assertEquals(4, db.getLastRead("LastReadQuran", "1"));

        // the surah number box refuses a surah beyond the database's count
        shadowOf(book).clickMenuItem(R.id.menu_goto_surah);
        android.app.AlertDialog goToSurah = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        EditText number = goToSurah.findViewById(R.id.edttxt_layout_gotoayah_dialog);
        // One past getSurayCount is the smallest number the box must refuse.
        number.setText("" + (db.getSurayCount() + 1));
        goToSurah.findViewById(R.id.btn_submit_layout_gotoayah_dialog).performClick();
        assertEquals("Invalid Surah", number.getError().toString());
        assertTrue(goToSurah.isShowing());
    }

    @Test
    public void reopeningTheBookViewReturnsToThePageLastRead() {
        ayahPerPage();
        ActivityController<SurahParticularWordReadBook1> controller = openBookFromHome();
        ReadBookPageFragment page = page(controller.get());
        // Scrolling by a full list height moves past the first page, and the book records its new
        // first visible row as last read.
        page.recSurahBook.scrollBy(0, page.recSurahBook.getHeight());
        idle();
        int lastRead = page.linearLayoutManager.findFirstVisibleItemPosition();
        assertTrue(lastRead > 0);
        assertEquals(lastRead, db.getLastRead("LastReadQuran", "1"));
        // Every ImageButton child of the toolbar is clicked, which must finish the book.
        for (int i = 0; i < controller.get().toolbar.getChildCount(); i++)
            if (controller.get().toolbar.getChildAt(i) instanceof ImageButton) controller.get().toolbar.getChildAt(i).performClick();
        assertTrue(controller.get().isFinishing());
        // The rest of the lifecycle is run so the activity completes its pause and destroy work
        // before the book is reopened.
        controller.pause().stop().destroy();

        SurahParticularWordReadBook1 again = openBookFromHome().get();
        // the page last read is placed 20 px below the top again
        assertEquals(20, page(again).linearLayoutManager.findViewByPosition(lastRead).getTop());
        assertEquals(lastRead, db.getLastRead("LastReadQuran", "1"));
    }
}
