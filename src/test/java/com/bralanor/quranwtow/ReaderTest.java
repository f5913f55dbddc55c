/*
 * Robolectric tests of reading the Quran: the main screen's Quran tab with its surah list, search,
 * bookmarks and recent strip, and the SurahPagerActivity1 reader with its ayah rows and dialogs.
 * setUp resets the recent-surah database singleton, binds a real MediaService and marks the tours
 * as done so that no overlay covers the views. quranTab builds the main screen, and open builds a
 * reader from an intent. The reader helpers find the current page fragment and scroll a row into
 * view before returning it, and moreOptions opens a row's options dialog. Loads that run off the
 * main thread are awaited with waitFor or settle rather than a single idle.
 */
package com.bralanor.quranwtow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.activities.MainActivity;
import com.bralanor.quranwtow.activities.SurahPagerActivity1;
import com.bralanor.quranwtow.adapters.RecAyahAdapter;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.database.LastSeenSurahDatabase;
import com.bralanor.quranwtow.fragments.BookmarkFragment;
import com.bralanor.quranwtow.fragments.ParticularSurahFragment;
import com.bralanor.quranwtow.fragments.ReadQuranFragment;
import com.bralanor.quranwtow.fragments.SurahWordsFragment;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.models.AyahModel;
import com.bralanor.quranwtow.models.SurahWordModel;
import com.bralanor.quranwtow.services.MediaService;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    private Application app;
    /**
     * The controller is kept so a test can push the main activity through stop and restart after
     * it was built.
     */
    private ActivityController<MainActivity> mainController;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The static instance is cleared because it would otherwise outlive the application it was
        // built for in the previous test.
        LastSeenSurahDatabase.instance = null;
        // Binding to MediaService hands back the binder of a real created service, so the reader's
        // playback code gets a working connection.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class),
                Robolectric.buildService(MediaService.class).create().get().onBind(null));
        // the tours have their own test
        new Prefrences().set_Prefrences(app, "SURAH_AYAH_TOUR", "IS_COMPLETED", true);
        // The Quran tab's first-visit flag is set too, so its first-visit behaviour does not run
        // in these tests.
        new Prefrences().set_Prefrences(app, app.getString(R.string.menu_quran), app.getString(R.string.IS_QURAN_FIRST_VISIT), true);
    }

    @Test
    public void quranTabListsSurahsAndSearchNarrowsThem() {
        MainActivity main = quranTab();
        RecyclerView list = child(main, SurahWordsFragment.class).recyclerView;
        // Before any query, the list holds every surah in the database.
        assertEquals(DatabaseHelper.getInstance(app).getSurayCount(), list.getAdapter().getItemCount());
        SearchView search = (SearchView) ((Toolbar) main.findViewById(R.id.toolbar_activity_main))
                .getMenu().findItem(R.id.menu_search).getActionView();
        search.setQuery("zzz", false);
        // Filtering is not instant, so the test polls. A query that matches nothing empties the
        // list, and "fa" is expected to leave exactly one surah.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        search.setQuery("fa", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void surahOpensReaderWithAyahsWordsGlossesTranslationAndTafseer() {
        MainActivity main = quranTab();
        RecyclerView list = child(main, SurahWordsFragment.class).recyclerView;
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click starts the reader through an intent, which the shadow records instead of
        // launching.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SurahPagerActivity1.class.getName(), intent.getComponent().getClassName());
        // the recent strip records it
        assertTrue(LastSeenSurahDatabase.getInstance(app, "last_read_surah_list").lastReadSurahDao().isSurahExists("1"));

        SurahPagerActivity1 reader = open(intent);
        RecAyahAdapter.MyAyahViewHolder row = row(reader, 1);
        assertTrue(row.arabicWordsText.getText().toString().startsWith("الْحَمْدُ"));
        // Row 1 is the second ayah. It gets one word view per word, four here, each with its gloss
        // under it.
        assertEquals(4, row.wordsLayout.getChildCount());
        assertEquals("All praise", ((TextView) row.wordsLayout.getChildAt(0).findViewById(R.id.word_trans_textView)).getText().toString());
        // translation and tafseer are off by default: their buttons open them in a sheet
        row.translationButton.performClick();
        idle();
        // The expected text is taken from the fragment's own ayah list, not typed in, so the test
        // follows the data.
        String translation = fragment(reader).ayahList.get(1).getAyahTranslation();
        assertEquals(translation, text(ShadowDialog.getLatestDialog(), R.id.tv_translation_raw_wordstranslationshow_dialog));
        row.tafseerButton.performClick();
        idle();
        assertEquals(fragment(reader).ayahList.get(1).getTafseerTranslation(),
                text(ShadowDialog.getLatestDialog(), R.id.tv_wordtafseer_raw_wordtafseershow_dialog));
        // the font dialog's switches show them in the list
        shadowOf(reader).clickMenuItem(R.id.menu_set_font);
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.switch_ayahtranslation_layout_font_changer).performClick();
        idle();
        assertEquals(View.VISIBLE, row(reader, 1).translationText.getVisibility());
        assertEquals(translation, row(reader, 1).translationText.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.switch_ayahtafseer_layout_font_changer).performClick();
        idle();
        assertEquals(View.VISIBLE, row(reader, 1).tafseerLayout.getVisibility());
        assertEquals(View.VISIBLE, row(reader, 1).tafseerText.getVisibility());
        assertEquals(fragment(reader).ayahList.get(1).getTafseerTranslation(), row(reader, 1).tafseerText.getText().toString());
    }

    @Test
    public void fontSizeAndColourPersistAndShow() {
        SurahPagerActivity1 reader = open(readerIntent());
        shadowOf(reader).clickMenuItem(R.id.menu_set_font);
        idle();
        View seek = ShadowDialog.getLatestDialog().findViewById(R.id.seekbararabic_fontsize_layout_font);
        // A down and up at 40% of the bar's width make one tap. The resulting size is only
        // bounded, between 20 and 60 exclusive, not pinned.
        touch(seek, MotionEvent.ACTION_DOWN, seek.getWidth() * 0.4f);
        touch(seek, MotionEvent.ACTION_UP, seek.getWidth() * 0.4f);
        idle();
        int size = DatabaseHelper.getInstance(app).getFontSize("font_size_arabic");
        assertTrue(size > 20 && size < 60);
        // The row's size in pixels is the stored sp value converted with the display metrics.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, app.getResources().getDisplayMetrics()),
                row(reader, 0).arabicWordsText.getTextSize(), 0.01f);

        shadowOf(reader).clickMenuItem(R.id.menu_changecolor);
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_changecolor_layout_colorpicker).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Hue 90 at full saturation and value. The picker's swatches are expected to be tagged
        // with their colour int, which is how the view is found.
        int green = Color.HSVToColor(new float[]{90f, 1f, 1f});
        picker.getWindow().getDecorView().findViewWithTag(green).performClick();
        ((androidx.appcompat.app.AlertDialog) picker).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        // Integer.toHexString of an opaque colour gives eight digits, alpha ff first, so the
        // stored string carries alpha.
        assertEquals("#" + Integer.toHexString(green), DatabaseHelper.getInstance(app).getColor("arabic_ayah_color"));
        assertEquals(green, row(reader, 0).arabicWordsText.getCurrentTextColor());
    }

    @Test
    public void bookmarkShowsInBookmarksTabWhichOpensTheReaderAtIt() {
        SurahPagerActivity1 reader = open(readerIntent());
        // Position 6 is ayah 7. Its more-options dialog toggles the bookmark.
        moreOptions(reader, 6).findViewById(R.id.lnrlayout_addtobookmark_raw_more_options).performClick();
        assertTrue(DatabaseHelper.getInstance(app).isAyahExists("7", "1"));
        assertEquals(View.VISIBLE, row(reader, 6).bookmarkIcon.getVisibility());

        MainActivity main = quranTab();
        RecyclerView bookmarks = child(main, BookmarkFragment.class).getView().findViewById(R.id.rec_bookmarkslist_fragment_bookmark);
        assertEquals(1, bookmarks.getAdapter().getItemCount());
        RecyclerView.ViewHolder holder = bookmarks.findViewHolderForAdapterPosition(0);
        assertEquals("7", text(holder.itemView, R.id.tv_ayahno_raw_bookmarks_list));
        holder.itemView.performClick();
        SurahPagerActivity1 atBookmark = open(shadowOf(app).getNextStartedActivity());
        assertNotNull(fragment(atBookmark).rec_Ayah.findViewHolderForAdapterPosition(6));
        // A bound holder at 6 and a first visible position past 0 show the reader opened scrolled
        // to the bookmark, not at the top.
        assertTrue(fragment(atBookmark).linearLayoutManager.findFirstVisibleItemPosition() > 0);

        // a second press removes it
        moreOptions(atBookmark, 6).findViewById(R.id.lnrlayout_addtobookmark_raw_more_options).performClick();
        assertTrue(!DatabaseHelper.getInstance(app).isAyahExists("7", "1"));
    }

    @Test
    public void lastReadIsRestoredAndTheRecentStripShowsWhatWasRead() {
        SurahPagerActivity1 reader = open(readerIntent());
        moreOptions(reader, 5).findViewById(R.id.lnrlayout_lastread_raw_more_options).performClick();
        // Last read is stored as the row position, 5.
        assertEquals(5, DatabaseHelper.getInstance(app).getLastRead("LastRead", "1"));
        // A fresh reader for the same surah is expected to open scrolled away from the top.
        assertTrue(fragment(open(readerIntent())).linearLayoutManager.findFirstVisibleItemPosition() > 0);

        MainActivity main = quranTab();
        child(main, SurahWordsFragment.class).recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The reader intent from this click is thrown away. The click only serves to record surah
        // 1 in the recent list.
        shadowOf(app).getNextStartedActivity();
        ReadQuranFragment quran = child(main, ReadQuranFragment.class);
        // A full stop and restart of the main activity; the test then waits for the header with
        // the recent strip to show.
        mainController.pause().stop().restart().start().resume();
        waitFor(() -> quran.collapsingToolbar.getVisibility() == View.VISIBLE);
        RecyclerView.ViewHolder recent = quran.lastReadRecycler.findViewHolderForAdapterPosition(0);
        assertEquals("Al-Fatiha", text(recent.itemView, R.id.tv_surahname_raw_surah_last_seen));
        recent.itemView.performClick();
        assertEquals("1", shadowOf(app).getNextStartedActivity().getStringExtra(app.getString(R.string.SURAHID)));
    }

    @Test
    public void recentStripKeepsThreeSurahsDroppingTheOldest() {
        LastSeenSurahDatabase db = LastSeenSurahDatabase.getInstance(app, "last_read_surah_list");
        for (String n : new String[]{"2", "3", "4"}) {
            SurahWordModel m = new SurahWordModel();
            m.setSurahNumber(n);
            m.setNameEnglish("S" + n);
            db.lastReadSurahDao().insertrecords(Collections.singletonList(m));
        }
        MainActivity main = quranTab();
        child(main, SurahWordsFragment.class).recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Opening surah 1 would make four entries. Three remain, with 1 added and 2, the oldest,
        // gone.
        assertEquals(3, db.lastReadSurahDao().getCountLastSeenSurah());
        assertTrue(db.lastReadSurahDao().isSurahExists("1"));
        assertTrue(!db.lastReadSurahDao().isSurahExists("2"));
    }

    @Test
    public void shareStartsAShareIntentWithTheAyahText() {
        SurahPagerActivity1 reader = open(readerIntent());
        moreOptions(reader, 0).findViewById(R.id.lnrlayout_share_raw_more_options).performClick();
        idle();
        Dialog share = ShadowDialog.getLatestDialog();
        // Ticking the translation box adds the translation block under the Arabic text in the
        // shared message.
        share.findViewById(R.id.checkboxTranslation).performClick();
        share.findViewById(R.id.btnShare).performClick();
        // The share goes out as a chooser that wraps the ACTION_SEND intent under EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        AyahModel ayah = fragment(reader).ayahList.get(0);
        assertEquals("Arabic Ayah:\n" + ayah.getArabic_Word_Name() + "\nAyah Translation:\n" + ayah.getAyahTranslation(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void goToAyahRefusesAnAyahOutOfRange() {
        SurahPagerActivity1 reader = open(readerIntent());
        shadowOf(reader).clickMenuItem(R.id.menu_goto);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText number = dialog.findViewById(R.id.edttxt_layout_gotoayah_dialog);
        // For surah 1 the number 8 is refused with a field error and the dialog stays open. 7 is
        // accepted, closes the dialog and scrolls to position 6.
        number.setText("8");
        dialog.findViewById(R.id.btn_submit_layout_gotoayah_dialog).performClick();
        assertEquals("Invalid Ayah No", number.getError().toString());
        number.setText("7");
        dialog.findViewById(R.id.btn_submit_layout_gotoayah_dialog).performClick();
        idle();
        assertTrue(!dialog.isShowing());
        assertNotNull(fragment(reader).rec_Ayah.findViewHolderForAdapterPosition(6));
    }

    @Test
    public void firstRunTourStepsThroughItsTargetsOnce() {
        // Only this test clears the tour flag that setUp sets.
        new Prefrences().set_Prefrences(app, "SURAH_AYAH_TOUR", "IS_COMPLETED", false);
        SurahPagerActivity1 reader = open(readerIntent());
        // 1500 ms covers the delay before each tour overlay shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        View overlay = reader.getWindow().getDecorView().findViewById(R.id.constraintSpotView);
        assertEquals("Click on Play", text(overlay, R.id.tvTitle));
        overlay.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        View next = reader.getWindow().getDecorView().findViewById(R.id.constraintSpotView);
        assertEquals("Click on Word to Word More Options", text(next, R.id.tvTitle));
        next.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // After the last step the tour marks itself completed. The swipe hint's first-visit flag
        // is also expected to be set.
        assertTrue(new Prefrences().get_Prefrences(app, "SURAH_AYAH_TOUR", "IS_COMPLETED", false));
        assertTrue(new Prefrences().get_Prefrences(app, "SWIPE_SURAH", app.getString(R.string.IS_FIRST_VISIT), false));
    }

    // --- helpers ---

    private MainActivity quranTab() {
        // setup runs create, start and resume, so the activity is visible before the tab is
        // chosen.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        idle();
        ((BottomNavigationView) main.findViewById(R.id.bottomnavigation_activity_main)).setSelectedItemId(R.id.navigation_quran);
        settle();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        return main;
    }

    private Intent readerIntent() {
        return new Intent(app, SurahPagerActivity1.class).putExtra(app.getString(R.string.SURAHID), "1");
    }

    private SurahPagerActivity1 open(Intent intent) {
        SurahPagerActivity1 reader = Robolectric.buildActivity(SurahPagerActivity1.class, intent).setup().get();
        idle();
        return reader;
    }

    private static ParticularSurahFragment fragment(SurahPagerActivity1 reader) {
        // The reader's current page fragment comes from the pager adapter's registered fragments
        // for the current item.
        return (ParticularSurahFragment) reader.surahPagerAdapter.getRegisteredFragment(reader.viewPager.getCurrentItem());
    }

    private static RecAyahAdapter.MyAyahViewHolder row(SurahPagerActivity1 reader, int pos) {
        RecyclerView rec = fragment(reader).rec_Ayah;
        // The row is scrolled to and the looper idled so it is laid out. If the row is not bound,
        // the lookup returns null.
        rec.scrollToPosition(pos);
        idle();
        return (RecAyahAdapter.MyAyahViewHolder) rec.findViewHolderForAdapterPosition(pos);
    }

    private static Dialog moreOptions(SurahPagerActivity1 reader, int pos) {
        row(reader, pos).moreOptionIcon.performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T child(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) return (T) c;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static String text(Object root, int id) {
        // Dialogs and views each have their own findViewById, so the root is dispatched on its
        // type.
        View v = root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static void touch(View v, int action, float x) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same and no meta keys are set. y is the view's vertical
        // middle.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, v.getHeight() / 2f, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) {
        // Polls up to 200 rounds, each a 10 ms sleep and a 100 ms looper idle, then fails if the
        // condition still does not hold.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            SystemClock.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle() {
        // 100 ms of looper time is enough for posted and short-delayed work. Longer delays use
        // their own idleFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    // lets the tab's loader threads post their work
    private static void settle() {
        for (int i = 0; i < 3; i++) {
            SystemClock.sleep(50);
            idle();
        }
    }
}
