/*
 * Robolectric tests that drive the word-practice screens against the real database: review, pair,
 * guess and recall games, and auto-play. setUp saves ten distinct parah 1 words to the vocabulary.
 * startPractice then turns the stored vocabulary into a batch, posts it as a sticky
 * EventPracticeSession and builds PracticeMainActivity, which picks the session up. The event must
 * be posted before the activity is built. The helpers reach into fragment fields to click the
 * right views and advance the main looper's clock so that delayed steps run.
 */
package com.bralanor.quranwtow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bralanor.quranwtow.activities.AutoPlayActivity;
import com.bralanor.quranwtow.activities.PracticeMainActivity;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.eventbus.EventPracticeSession;
import com.bralanor.quranwtow.eventbus.GlobalBus;
import com.bralanor.quranwtow.fragments.PracticeReviewWords;
import com.bralanor.quranwtow.fragments.PracticeSessionFifthFragment;
import com.bralanor.quranwtow.fragments.PracticeSessionFirstFragment;
import com.bralanor.quranwtow.fragments.PracticeSessionThirdFragment;
import com.bralanor.quranwtow.models.FavWordModel;
import com.bralanor.quranwtow.models.ParahModel;
import com.bralanor.quranwtow.models.ReviewWordsModel;
import com.bralanor.quranwtow.models.WordModel;
import com.xw.repo.BubbleSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private DatabaseHelper db;
    /** The ten words saved to parah 1's vocabulary, in saved order. */
    private List<WordModel> saved;

    @Before
    public void setUp() {
        // AsyncTask work runs inline on the calling thread, so database loads finish before the
        // next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The media player shadow needs info for every data source or preparing fails. Each source
        // reports a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The bus keeps sticky events, so a session posted by an earlier test would otherwise
        // reach this test's activities.
        GlobalBus.getBus().removeAllStickyEvents();
        db = DatabaseHelper.getInstance(app);
        // Words are saved before any activity starts, because the activities read the vocabulary
        // when they are created.
        saved = saveWords(10);
    }

    @Test
    public void learnStepsThroughReviewPairGuessAndRecall() {
        PracticeMainActivity a = startPractice("Learn");
        PracticeReviewWords review = page(a, 0);
        assertTrue(Screens.visibleText(review.recyclerView).contains(saved.get(0).getWord_Name_Arabic()));
        // each card reviewed moves the bar; the swipe to the games opens on the last card
        assertEquals("5%", a.progressText.getText().toString());
        assertFalse(a.viewPager.isUserInputEnabled());
        // Scrolling four page widths lands on the fifth card. At 5% a card that gives 5 × 5 = 25%,
        // and this last card is what unlocks swiping.
        review.recyclerView.scrollBy(review.recyclerView.getWidth() * 4, 0);
        assertEquals("25%", a.progressText.getText().toString());
        assertTrue(a.viewPager.isUserInputEnabled());

        a.viewPager.setCurrentItem(1);
        // The pager animation and the game's setup are delayed work, so the clock is advanced
        // before the game is touched.
        settle(1000);
        assertEquals(View.VISIBLE, a.stepView.getVisibility());
        // Matching all five pairs is expected to move the pager by itself, without a swipe.
        matchAllPairs(page(a, 1));
        settle(1000);
        assertEquals(2, a.viewPager.getCurrentItem());

        PracticeSessionThirdFragment guess = page(a, 2);
        for (int i = 0; i < 5; i++) {
            // Each right answer is followed by 700 ms so its feedback delay passes before the next
            // word is asked.
            option(guess, true).performClick();
            settle(700);
        }
        assertEquals(3, a.viewPager.getCurrentItem());

        PracticeSessionFifthFragment recall = page(a, 3);
        for (int i = 0; i < 5; i++) {
            recall.showButton.performClick();
            // The first four words are revealed and marked recalled. The fifth is only revealed,
            // which turns the show button into the next button checked below.
            if (i < 4) recall.recallButton.performClick();
        }
        assertEquals(app.getString(R.string.next), recall.showButton.getText().toString());
        recall.showButton.performClick();
        settle(1000);
        // The recalled batch is kept as the parah's progress and the next batch starts at review.
        assertEquals(5, db.getProgress("parah_vocabs_progress", 1));
        assertEquals(0, a.viewPager.getCurrentItem());
        PracticeReviewWords next = page(a, 0);
        // The next batch starts at saved index 5, just after the five words that were practised.
        assertTrue(Screens.visibleText(next.recyclerView).contains(saved.get(5).getWord_Name_Arabic()));
    }

    @Test
    public void singlePairGameRunsAloneAndRightAnswersRaiseProgress() {
        PracticeMainActivity a = startPractice(app.getString(R.string.pair_it));
        // A single named game gets a one-page adapter instead of the full four-step flow.
        assertEquals(1, a.viewPager.getAdapter().getItemCount());
        PracticeSessionFirstFragment pair = page(a, 0);
        matchAllPairs(pair);
        settle(1000);
        assertEquals(5, db.getProgress("parah_vocabs_progress", 1));
        // After the last match the same fragment refills its left column from the next batch, so
        // its first word is saved index 5.
        assertEquals(saved.get(5).getWord_Name_Arabic(), pair.leftOptions.get(0).getWord_Name_Arabic());
        assertEquals(View.VISIBLE, pair.leftOptionOneLayout.getVisibility());
    }

    @Test
    public void wrongGuessLandsInWrongWordsAndItsCountRises() {
        PracticeMainActivity a = startPractice(app.getString(R.string.guess_it));
        PracticeSessionThirdFragment guess = page(a, 0);
        // The asked word is read before clicking, so the count is checked against the word that
        // was answered wrongly.
        String asked = guess.currentWord;
        View wrong = option(guess, false);
        wrong.performClick();
        // Each wrong click raises the stored count, which is read back as a string. A wrong answer
        // never counts toward progress, so the parah stays at 0.
        assertEquals("1", db.getRepeatsWrongWordsCount(asked));
        wrong.performClick();
        assertEquals("2", db.getRepeatsWrongWordsCount(asked));
        assertEquals(0, db.getProgress("parah_vocabs_progress", 1));
    }

    @Test
    public void forgottenRecallIsRecordedAndFontBarResizesTheWord() {
        PracticeMainActivity a = startPractice(app.getString(R.string.recall_it));
        PracticeSessionFifthFragment recall = page(a, 0);
        String shown = recall.wordNameView.getText().toString();
        recall.showButton.performClick();
        recall.forgotButton.performClick();
        assertEquals("1", db.getRepeatsWrongWordsCount(shown));

        a.toolbar.getMenu().findItem(R.id.menu_font).getActionView().performClick();
        // The font action view opens a PopupWindow, which the application shadow records as its
        // latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((BubbleSeekBar) popup.getContentView().findViewById(R.id.seekbar_fontsize_layout_font)).setProgress(40);
        assertEquals(40, db.getFontSize("practice_arabic_font_size"));
        // Setting progress 40 stores 40 and sets the word's size to 40 sp. In pixels that is 40 ×
        // scaledDensity, checked within 0.5 px.
        assertEquals(40 * app.getResources().getDisplayMetrics().scaledDensity, recall.wordNameView.getTextSize(), 0.5);
    }

    @Test
    public void autoPlayShowsAndPlaysTheWordsOneAfterAnother() {
        // A null word list with no wrong-words extra: the test expects the activity to load parah
        // 1's saved words itself, in saved order.
        GlobalBus.getBus().postSticky(new EventPracticeSession(null, 1, 0, 1, "AutoPlay_Review", "1"));
        AutoPlayActivity a = Robolectric.buildActivity(AutoPlayActivity.class).setup().get();
        settle(100);
        LinearLayoutManager carousel = (LinearLayoutManager) a.getCarouselView().getLayoutManager();
        for (int i = 0; i < 3; i++) {
            WordModel w = saved.get(i);
            assertEquals(i, carousel.findFirstCompletelyVisibleItemPosition());
            assertTrue(Screens.visibleText(carousel.findViewByPosition(i)).contains(w.getWord_Name_Arabic()));
            // The expected URL is the audio link, the surah id, a slash, then surah, ayah and word
            // zero-padded to three digits. For example, surah 1, ayah 2, word 3 gives
            // 1/001_002_003.mp3.
            assertEquals(DataSource.toDataSource(String.format("%s%s/%03d_%03d_%03d.mp3", app.getString(R.string.WORD_AUDIO_LINK),
                    w.getSurah_Id(), Integer.parseInt(w.getSurah_Id()), Integer.parseInt(w.getAyah_Id()), Integer.parseInt(w.getWord_Id()))),
                    shadowOf(a.getMediaPlayer()).getDataSource());
            // The first 5000 ms reaches the spoken English gloss. The second lets the carousel
            // move on to the next word before the loop checks it.
            settle(5000);
            assertEquals(w.getTranlate_English(), shadowOf(a.getTextToSpeech()).getLastSpokenText());
            settle(5000);
        }
    }

    @Test
    public void autoPlayOfAFinishedParahClosesTheScreen() {
        // Progress equal to the saved count (10) leaves no word to play, so the activity is
        // expected to finish during setup.
        db.updatePracticeProgress(saved.size(), "parah_vocabs_progress", 1);
        GlobalBus.getBus().postSticky(new EventPracticeSession(null, 1, 0, 1, "AutoPlay_Review", "1"));
        assertTrue(Robolectric.buildActivity(AutoPlayActivity.class).setup().get().isFinishing());
    }

    @Test
    public void autoPlayOfWrongWordsStreamsAWordNumberedPastNinetyNine() {
        ReviewWordsModel w = new ReviewWordsModel();
        w.setSurah_Id("2");
        w.setAyah_Id("282");
        // Word 128 is wider than the three-digit padding, so %03d keeps it whole as 128, not cut
        // down.
        w.setWord_Id("128");
        w.setWord_Name_Arabic(saved.get(0).getWord_Name_Arabic());
        GlobalBus.getBus().postSticky(new EventPracticeSession(Collections.singletonList(w), 1, 0, 1, "AutoPlay_Review", "1"));
        // With the wrong-words extra set, the activity plays the posted list instead of loading
        // from the vocabulary.
        AutoPlayActivity a = Robolectric.buildActivity(AutoPlayActivity.class, new Intent(app, AutoPlayActivity.class)
                .putExtra(app.getString(R.string.WRONG_WORDS_PRACTICE), true)).setup().get();
        assertEquals(DataSource.toDataSource(app.getString(R.string.WORD_AUDIO_LINK) + "2/002_282_128.mp3"),
                shadowOf(a.getMediaPlayer()).getDataSource());
    }

    /** Posts the session as the vocabulary tab's practice dialog does, with its first batch of saved words. */
    private PracticeMainActivity startPractice(String mode) {
        // Each stored vocabulary word is copied field by field into the model the practice screens
        // take. The event's third argument is the batch size.
        List<ReviewWordsModel> batch = new ArrayList<>();
        for (FavWordModel f : db.getAllWordsByParahId("1", db.getDefaultWords(), 0)) {
            ReviewWordsModel m = new ReviewWordsModel();
            m.setParahNo(f.getParahNumber());
            m.setWord_Name_Arabic(f.getWord_Name_Arabic());
            m.setTranlate_English(f.getWord_translate_English());
            m.setSurah_Id(f.getSuray_Id());
            m.setAyah_Id(f.getAyah_Id());
            m.setWord_Id(f.getWord_Id());
            batch.add(m);
        }
        GlobalBus.getBus().postSticky(new EventPracticeSession(batch, 1, batch.size(), 1, mode, "1"));
        PracticeMainActivity a = Robolectric.buildActivity(PracticeMainActivity.class).setup().get();
        settle(1000);
        return a;
    }

    /** Saves parah 1 words with distinct Arabic and English to the vocabulary, as the parah word list does. */
    private List<WordModel> saveWords(int count) {
        // The LinkedHashMap keeps database order and drops repeated Arabic words. The English list
        // drops repeated meanings, so each word and gloss appears once and tests can find options
        // by text.
        Map<String, WordModel> byArabic = new LinkedHashMap<>();
        List<String> english = new ArrayList<>();
        // Only the first 200 parah words are scanned. If fewer than count are distinct, fewer
        // words are saved and returned.
        for (WordModel w : db.getAllParahWords("1", 200, 0)) {
            if (byArabic.size() < count && !byArabic.containsKey(w.getWord_Name_Arabic()) && !english.contains(w.getTranlate_English())) {
                byArabic.put(w.getWord_Name_Arabic(), w);
                english.add(w.getTranlate_English());
            }
        }
        List<FavWordModel> fav = new ArrayList<>();
        for (WordModel w : byArabic.values()) {
            FavWordModel f = new FavWordModel();
            f.setParahNumber("1");
            f.setSuray_Id(w.getSurah_Id());
            f.setAyah_Id(w.getAyah_Id());
            f.setWord_Id(w.getWord_Id());
            f.setWord_Name_Arabic(w.getWord_Name_Arabic());
            f.setWord_translate_English(w.getTranlate_English());
            fav.add(f);
        }
        ParahModel parah = new ParahModel();
        parah.setParahNumber("1");
        // The parah row is added before its words are saved to the vocabulary.
        db.addParah(Collections.singletonList(parah));
        db.addVocabWord(fav);
        return new ArrayList<>(byArabic.values());
    }

    private static void matchAllPairs(PracticeSessionFirstFragment f) {
        View[] left = {f.leftOptionOneLayout, f.leftOptionTwoLayout, f.leftOptionThreeLayout, f.leftOptionFourLayout, f.leftOptionFiveLayout};
        View[] right = {f.rightOptionOneLayout, f.rightOptionTwoLayout, f.rightOptionThirdLayout, f.rightOptionFourthLayout, f.rightOptionFifthLayout};
        // A copy is taken because the fragment refills leftOptions after the last match. Looping
        // over the live list would then run over the next batch.
        List<ReviewWordsModel> words = new ArrayList<>(f.leftOptions);
        for (int i = 0; i < words.size(); i++) {
            left[i].performClick();
            // The right column shows the same word objects in another order, so indexOf finds the
            // column position that matches left word i.
            right[f.rightOptions.indexOf(words.get(i))].performClick();
            // 300 ms lets each match's animation and check run before the next pair is clicked.
            settle(300);
        }
    }

    /** The guess-it card whose word is (or is not) the one asked. */
    private static TextView option(PracticeSessionThirdFragment g, boolean right) {
        String[] words = {g.optionOneWord, g.optionTwoWord, g.optionThreeWord, g.optionFourWord, g.optionFiveWord};
        TextView[] views = {g.optionFirstView, g.optionSecondView, g.optionThirdView, g.optionFourthView, g.optionFifthView};
        // The loop has no bound. If no card qualifies, index 5 throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; ; i++) if (words[i].equals(g.currentWord) == right) return views[i];
    }

    @SuppressWarnings("unchecked")
    private static <T> T page(PracticeMainActivity a, int position) {
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, and by default
        // the id is the position. A wrong type shows up as a ClassCastException at the caller.
        return (T) a.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    private static void settle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs every task that falls due
        // in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
