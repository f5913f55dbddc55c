/*
 * Runs the vocabulary, saved-word and wrong-word report screens under Robolectric and checks what
 * they show and store. Each test seeds the shared DatabaseHelper, opens a screen through the
 * helpers at the bottom, then drives it with synthetic touches, menu clicks and dialog clicks. The
 * helpers `row`, `press` and `settle` bring the main looper and loader threads up to date after
 * every step, so the views and the database agree before each assertion. Practice sessions are
 * checked through the sticky EventPracticeSession on GlobalBus and through the next started
 * activity.
 */
package com.bralanor.quranwtow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.activities.MainActivity;
import com.bralanor.quranwtow.activities.ParticularParahActivity;
import com.bralanor.quranwtow.activities.PracticeMainActivity;
import com.bralanor.quranwtow.activities.SelectedCategoryActivity;
import com.bralanor.quranwtow.adapters.RecWordsAdapter;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.eventbus.EventPracticeSession;
import com.bralanor.quranwtow.eventbus.GlobalBus;
import com.bralanor.quranwtow.fragments.MyVocabularyFragment;
import com.bralanor.quranwtow.fragments.ReportFragment;
import com.bralanor.quranwtow.fragments.VocabularyFragment;
import com.bralanor.quranwtow.models.PracticeWrongWordsModel;
import com.bralanor.quranwtow.models.WordModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VocabularyTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Singleton from getInstance; every test and helper reads and writes through this one
     * instance.
     */
    private DatabaseHelper db;
    /**
     * Replaced by each call to vocabularyPage or openReport, so it always holds the most recently
     * built MainActivity.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Runs AsyncTask work inline on the calling thread, so database loads end before the
        // caller goes on.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        db = DatabaseHelper.getInstance(app);
        // Clears any sticky session posted earlier, so startedPractice can only return an event
        // from the current test.
        GlobalBus.getBus().removeAllStickyEvents();
    }

    @Test
    public void vocabularyTabShowsParahProgressAndResetClearsIt() {
        int total = db.wordsCount("1");
        // Integer division first: with 29 words this stores 14, and the row should then show 14 /
        // 29.0 * 100 truncated, that is 48%.
        db.updatePracticeProgress(total / 2, "parah_words_progress", 1);
        MyVocabularyFragment all = vocabularyPage(0);
        int[] drawerState = {0};
        main.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerState[0] = newState;
            }
        });
        // Clicks every ImageButton in the vocabulary tab's toolbar; this should include the
        // navigation button, which is what moves the drawer.
        Toolbar toolbar = ((VocabularyFragment) main.fragments.get(2)).toolbar;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        // The closed drawer starts sliding open.
        assertEquals(DrawerLayout.STATE_SETTLING, drawerState[0]);

        // The "All" page has one row per parah in the database.
        assertEquals(db.getAllParahs().size(), all.recyclerView.getAdapter().getItemCount());
        String row = Screens.visibleText(row(all.recyclerView, 0));
        assertTrue(row, row.contains("Para/Juz 01") && row.contains(total + " words")
                && row.contains((int) (total / 2 / (float) total * 100) + "%"));

        // A held press, not a tap, is what opens the action mode that holds the reset item.
        press(all.recyclerView, 0, true);
        assertNotNull(all.actionMode);
        all.actionModeCallback.onActionItemClicked(all.actionMode, all.actionMode.getMenu().findItem(R.id.menu_resetpractice));
        assertEquals(0, db.getProgress("parah_words_progress", 1));
        assertTrue(Screens.visibleText(row(all.recyclerView, 0)).contains("0%"));
    }

    @Test
    public void parahWordsPageThroughAndSelectedWordsAreSaved() {
        // The sample content holds 29 words of parah 1: 31 more make two pages of 30.
        for (int i = 100; i < 131; i++) {
            // Ids 100 to 130 make 31 rows; this assumes they do not clash with ids already in the
            // Words table.
            DatabaseHelper.databases[0].execSQL("INSERT INTO Words VALUES (?, 2, 1, 1, ?, ?, 'w', 'w', 'w', 'w', 'w')", new Object[]{i, i, "word" + i});
        }
        ParticularParahActivity words = openParah(2);
        RecyclerView rv = words.rec_parahword;
        // Only the first page of 30 is loaded at first.
        assertEquals(30, rv.getAdapter().getItemCount());
        List<String> saved = saveFirstWords(words, 3);
        assertTrue(db.checkwordsexists("1", saved.get(2)));
        // A saved word can no longer be selected.
        press(rv, 0, true);
        // The press on an already saved word leaves actionMode null.
        assertEquals(null, words.actionMode);

        // Scrolling far past the end triggers loading of the next page, giving 60 rows.
        rv.scrollBy(0, 100000);
        settle();
        assertEquals(60, rv.getAdapter().getItemCount());

        // Page 1 of the vocabulary tab lists parahs that have saved words.
        MyVocabularyFragment savedPage = vocabularyPage(1);
        assertTrue(Screens.visibleText(row(savedPage.recyclerView, 0)).contains("Para/Juz 01"));
        row(savedPage.recyclerView, 0).performClick();
        // Clicking a saved parah starts a new ParticularParahActivity, built here from that intent
        // so its list can be checked.
        Intent next = shadowOf(savedPage.getActivity()).getNextStartedActivity();
        ParticularParahActivity list = Robolectric.buildActivity(ParticularParahActivity.class, next).setup().get();
        // Only the three words saved above appear in the list.
        assertEquals(3, list.rec_parahword.getAdapter().getItemCount());
        assertTrue(Screens.visibleText(list.rec_parahword).contains(saved.get(0)));
    }

    @Test
    public void wordPopupShowsSavedWordAndRemovesIt() {
        ParticularParahActivity words = openParah(2);
        String word = saveFirstWords(words, 1).get(0);
        // Copies the first word into a new list, so the adapter below sees a single row.
        List<WordModel> list = new ArrayList<>(words.wordDataModelArrayList.subList(0, 1));
        words.rec_parahword.setAdapter(new RecWordsAdapter(words, list, 2, "1", null, new ArrayList<>()));
        settle();

        // Stored before the tap, so the popup is opened with the switch set to "false".
        db.updateSwitch("false", "w2w_switch");
        row(words.rec_parahword, 0).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Tapping the translation entry closes the menu popup and opens a second popup, fetched
        // next, that shows the English translation.
        popup.getContentView().findViewById(R.id.tv_translation_custom_popup).performClick();
        settle();
        PopupWindow balloon = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertFalse(popup.isShowing());
        assertTrue(Screens.visibleText(balloon.getContentView()).contains(list.get(0).getTranlate_English()));

        row(words.rec_parahword, 0).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView toggle = popup.getContentView().findViewById(R.id.tv_favourites_custom_popup);
        // The word was saved above, so the toggle offers removal rather than adding.
        assertEquals("Remove from vocabulary", toggle.getText().toString());
        toggle.performClick();
        assertFalse(db.checkwordsexists(word));
        // It was the only saved word of parah 1, so removing it also removes the parah entry.
        assertFalse(db.isParahExists("1"));
        assertFalse(popup.isShowing());
    }

    @Test
    public void deletingSavedParahRemovesItsWords() {
        saveFirstWords(openParah(2), 2);
        MyVocabularyFragment saved = vocabularyPage(1);
        press(saved.recyclerView, 0, true);
        // Delete is reached through the same long-press action mode on the saved page.
        saved.actionModeCallback.onActionItemClicked(saved.actionMode, saved.actionMode.getMenu().findItem(R.id.menu_deleteparah));
        assertEquals(0, db.getVocabWordsCount("1"));
        assertEquals(View.VISIBLE, saved.emptyAnimationView.getVisibility());
    }

    @Test
    public void practiceCircleStartsLearnSessionOnSavedWords() {
        saveFirstWords(openParah(2), 5);
        MyVocabularyFragment saved = vocabularyPage(1);
        // The progress circle on a saved parah row opens the practice dialog; its Learn option
        // starts the session.
        row(saved.recyclerView, 0).findViewById(R.id.outer_progress_circle_raw_parahvocab_list).performClick();
        settle();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.clLearn).performClick();
        EventPracticeSession event = startedPractice(saved.getActivity());
        assertEquals(5, event.getReviewWords().size());
        assertEquals("Learn", event.getMode());
        assertEquals("1", event.getParahNo());
    }

    @Test
    public void theLastWordsOfAParahShortOfABatchStillStartLearn() {
        saveFirstWords(openParah(2), 7);
        // Marks 5 of the 7 saved words as done, so 2 are left for Learn.
        db.updatePracticeProgress(5, "parah_vocabs_progress", 1);
        MyVocabularyFragment saved = vocabularyPage(1);
        row(saved.recyclerView, 0).findViewById(R.id.outer_progress_circle_raw_parahvocab_list).performClick();
        settle();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.clLearn).performClick();
        assertEquals(2, startedPractice(saved.getActivity()).getReviewWords().size());
    }

    @Test
    public void reportsSortWrongWordsAndSeeAllStartsPractice() {
        List<String> words = distinctWords(12);
        String[] counts = new String[12];
        Arrays.fill(counts, "12");
        // Eleven words missed 12 times and one missed twice: 11/12 truncates to 91% poor and 1/12
        // to 8% strong.
        counts[11] = "2";
        ReportFragment report = openReport(words, counts);
        // the tab opens on "All", listing every wrong word although no word was missed just once
        assertEquals(View.VISIBLE, report.wordsRecycler.getVisibility());
        // The report list has five rows, each with a see-all view, not one row per word.
        assertEquals(5, report.wordsRecycler.getAdapter().getItemCount());
        assertEquals("91%", report.poorRatioText.getText().toString());
        assertEquals("8%", report.strongRatioText.getText().toString());

        // Category row 4 filters the list; its first visible line is the word missed twice.
        row(report.categoryRecycler, 4).performClick();
        settle();
        assertEquals(words.get(11), Screens.visibleText(report.wordsRecycler).split("\n")[0]);
        // Category row 1 brings back the full five-row list, which "All" showed at first.
        row(report.categoryRecycler, 1).performClick();
        settle();
        assertEquals(5, report.wordsRecycler.getAdapter().getItemCount());
        row(report.wordsRecycler, 4).findViewById(R.id.tvSeeAllWords).performClick();

        Intent seeAll = shadowOf(main).getNextStartedActivity();
        SelectedCategoryActivity category = Robolectric.buildActivity(SelectedCategoryActivity.class, seeAll).setup().get();
        RecyclerView rv = category.recyclerView;
        // Only 10 words are loaded at first; the scroll below loads the 11th, one per word missed
        // 12 times.
        assertEquals(10, rv.getAdapter().getItemCount());
        press(rv, 0, true);
        // The first press holds to start selection mode; the next four are taps that add rows,
        // giving 5.
        for (int i = 1; i < 5; i++) press(rv, i, false);
        assertEquals(5, category.selectedWords.size());
        rv.scrollBy(0, 100000);
        settle();
        assertEquals(11, rv.getAdapter().getItemCount());

        category.actionModeCallback.onActionItemClicked(category.actionMode, category.actionMode.getMenu().findItem(R.id.menuPractice));
        settle();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.clLearn).performClick();
        EventPracticeSession event = startedPractice(category);
        assertEquals(5, event.getReviewWords().size());
        // The session keeps list order, so the first selected row is the first word passed in.
        assertEquals(words.get(0), event.getReviewWords().get(0).getWord_Name_Arabic());
    }

    @Test
    public void wordsMissedThreeFiveOrTenTimesFallInABand() {
        // Each count lands in a different band, so each of the three ratios is 1/3, shown as 33%.
        ReportFragment report = openReport(distinctWords(3), "3", "5", "10");
        assertEquals("33%", report.strongRatioText.getText().toString());
        assertEquals("33%", report.goodRatioText.getText().toString());
        assertEquals("33%", report.weakRatioText.getText().toString());
    }

    /**
     * `counts[i]` pairs with `words.get(i)`, so counts must be at least as long as words.
     */
    private ReportFragment openReport(List<String> words, String... counts) {
        List<PracticeWrongWordsModel> wrong = new ArrayList<>();
        for (int i = 0; i < words.size(); i++) {
            PracticeWrongWordsModel m = new PracticeWrongWordsModel();
            m.setWord_Name_Arabic(words.get(i));
            m.setCountWrongWordsRepeating(counts[i]);
            wrong.add(m);
        }
        db.addWrongWords(wrong);
        // A fresh MainActivity is built after the insert so the report tab loads the new rows;
        // `main` is reassigned for later intent checks.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(3, false);
        settle();
        return (ReportFragment) main.fragments.get(3);
    }

    private EventPracticeSession startedPractice(Activity from) {
        // Throws a NullPointerException if nothing was started since the last call.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(PracticeMainActivity.class.getName(), started.getComponent().getClassName());
        // Read from the bus rather than the intent; setUp guarantees it comes from this test.
        return GlobalBus.getBus().getStickyEvent(EventPracticeSession.class);
    }

    /**
     * Always opens parah "1"; the flag value is passed to the screen unchanged.
     */
    private ParticularParahActivity openParah(int flag) {
        Intent intent = new Intent(app, ParticularParahActivity.class)
                .putExtra(app.getString(R.string.FLAG), flag).putExtra(app.getString(R.string.PARAHNO), "1");
        ParticularParahActivity activity = Robolectric.buildActivity(ParticularParahActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Long-presses the first row, taps the next ones and adds them with the action mode's menu. */
    private List<String> saveFirstWords(ParticularParahActivity activity, int count) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Only the first press is held, starting the action mode; later taps add to the
            // selection.
            press(activity.rec_parahword, i, i == 0);
            // Row i and list index i are assumed to be the same word.
            names.add(activity.wordDataModelArrayList.get(i).getWord_Name_Arabic());
        }
        // Fails early if a touch was lost, before the menu action uses the selection.
        assertEquals(count, activity.multi_SelectArrayList.size());
        activity.actionModeCallback.onActionItemClicked(activity.actionMode, activity.actionMode.getMenu().findItem(R.id.menu_addtovocab));
        return names;
    }

    private MyVocabularyFragment vocabularyPage(int page) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The vocabulary tab is page 2 of the outer pager, like fragments index 2.
        main.viewPager.setCurrentItem(2, false);
        VocabularyFragment tab = (VocabularyFragment) main.fragments.get(2);
        // Page 0 lists all parahs and page 1 the saved ones.
        tab.viewPager.setCurrentItem(page, false);
        settle();
        return (MyVocabularyFragment) tab.fragments.get(page);
    }

    private List<String> distinctWords(int count) {
        LinkedHashSet<String> names = new LinkedHashSet<>();
        // Fetches parah 1 words; the LinkedHashSet drops duplicate Arabic names while keeping
        // order.
        for (WordModel w : db.getAllParahsWord("1", 29, 0)) names.add(w.getWord_Name_Arabic());
        // subList throws if fewer distinct names than `count` exist.
        return new ArrayList<>(names).subList(0, count);
    }

    private static View row(RecyclerView rv, int position) {
        // Scrolling and settling first makes sure a view holder is bound; otherwise
        // findViewHolderForAdapterPosition returns null.
        rv.scrollToPosition(position);
        settle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger on the row: a tap, or held past the long-press timeout. */
    private static void press(RecyclerView rv, int position, boolean hold) {
        View v = row(rv, position);
        // Taps further apart than the double-tap timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The row's left and top are relative to the RecyclerView, so this is its center in the
        // coordinates the RecyclerView expects.
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Held for one second of main-looper time before the up event.
        if (hold) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The up event reuses the down time `t`, so both belong to one gesture.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Lets the screens' loader threads post their work, then runs it and the next frames. */
    private static void settle() {
        try {
            // A real sleep, because loader threads run on wall-clock time, not on the paused
            // looper's clock.
            Thread.sleep(300);
        } catch (InterruptedException ignored) {
        }
        // Runs everything posted to the main looper and moves its clock forward 100 ms so pending
        // layout and animation frames run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
