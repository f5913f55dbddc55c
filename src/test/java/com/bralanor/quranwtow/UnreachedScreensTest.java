/*
 * Robolectric tests open screens directly from an intent carrying at most one string extra, then
 * check titles, list sizes, visible text, media playback and the next activity started. start
 * builds and sets up the activity, then idles the paused main looper. text gathers on-screen text
 * through Screens.visibleText, and find searches the view tree for the first view a predicate
 * accepts. nextStarted takes the next intent the application recorded as started. setUp gives
 * ShadowMediaPlayer media info before each test so the audio screens can prepare whatever source
 * they set.
 */
package com.bralanor.quranwtow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.activities.FragmentHolderActivity;
import com.bralanor.quranwtow.activities.HorizontalAyahActivity;
import com.bralanor.quranwtow.activities.IntroSliderActivity;
import com.bralanor.quranwtow.activities.MainActivity;
import com.bralanor.quranwtow.activities.ParahPagerActivity;
import com.bralanor.quranwtow.activities.SurahPagerActivity;
import com.bralanor.quranwtow.activities.SurahParticularWordActivity1;
import com.bralanor.quranwtow.activities.SurahParticularWordReadBook;
import com.bralanor.quranwtow.activities.WelcomeScreen;
import com.bralanor.quranwtow.fragments.ParahFragment;
import com.bralanor.quranwtow.models.UserModel;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {

    @Before
    public void setUp() {
        // Every data source reports 3000 ms of duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    private static <T extends Activity> T start(Class<T> screen, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // A null key starts the screen with no extra.
        if (key != null) intent.putExtra(key, value);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity) {
        return Screens.visibleText(activity.getWindow().getDecorView());
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static Intent nextStarted() {
        // Each call takes the next recorded intent off the queue and gives null once the queue is
        // empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void welcomeScreenShowsStoredNameAndOpensMain() {
        UserModel user = new UserModel();
        user.setPerson_Name("Amina Rahman");
        user.setUser_Id("local-user");
        // The user document is written before the screen starts, so the screen's lookup under the
        // id local-user finds the stored name.
        FirebaseFirestore.getInstance().collection("Users").document("local-user").set(user);

        WelcomeScreen activity = start(WelcomeScreen.class, null, null);
        assertEquals("Amina Rahman", activity.personNameText.getText().toString());

        activity.startButton.performClick();
        // Start must open MainActivity and finish the welcome screen.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void introShowsSixSlidesAndSkipCloses() {
        IntroSliderActivity activity = start(IntroSliderActivity.class, null, null);
        // The first RecyclerView found depth-first is the one holding the slides.
        RecyclerView pages = (RecyclerView) find(activity.getWindow().getDecorView(), v -> v instanceof RecyclerView);
        assertEquals(6, pages.getAdapter().getItemCount());
        assertTrue(text(activity).contains(str(R.string.intro_vocabularybuilder_title)));

        // contentEquals compares characters only, so a styled CharSequence still matches; if no
        // button matches, find returns null.
        find(activity.getWindow().getDecorView(), v -> v instanceof Button && "Skip".contentEquals(((Button) v).getText())).performClick();
        assertTrue(activity.isFinishing());
    }

    private static View find(View view, Predicate<View> match) {
        // Pre-order search: the view itself is tested before its children, and the first match
        // ends the walk.
        if (match.test(view)) return view;
        // The instanceof test in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        // Reached only when nothing in this subtree matches.
        return null;
    }

    @Test
    public void fragmentHolderShowsQuranAndUpGoesHome() {
        FragmentHolderActivity activity = start(FragmentHolderActivity.class, null, null);
        assertEquals("Al Quran", activity.toolbar.getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_fragment_holder)
                instanceof com.bralanor.quranwtow.fragments.ReadQuranFragment);

        // The toolbar's first ImageButton in child order is clicked as its up control.
        find(activity.toolbar, v -> v instanceof ImageButton).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void horizontalAyahPagesThroughTheSurah() {
        HorizontalAyahActivity activity = start(HorizontalAyahActivity.class, str(R.string.SURAHID), "1");
        // Surah 1 has seven ayahs, so the pager has seven tabs.
        assertEquals(7, activity.binding.recTabs.getAdapter().getItemCount());
        assertTrue(text(activity).contains("Ayah No:1"));
    }

    @Test
    public void parahPagerShowsTheParahsAyahs() {
        ParahPagerActivity activity = start(ParahPagerActivity.class, str(R.string.PARAHNO), "1");
        assertEquals("Alif Lam Meem", activity.getSupportActionBar().getTitle().toString());
        RecyclerView ayahs = activity.findViewById(R.id.recycleView_particular_parah_fragment);
        assertEquals(7, ayahs.getAdapter().getItemCount());
        assertTrue(text(activity).contains("Ayahs:7"));
    }

    @Test
    public void parahFragmentListsParahsAndOpensThePager() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A bare AppCompatActivity hosts the fragment on its own; commitNow attaches it at once,
        // and idling runs what its views posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ParahFragment()).commitNow();
        idle();
        assertTrue(text(host).contains("Alif Lam Meem"));

        RecyclerView list = host.findViewById(R.id.rec_parahs_fragment_parah);
        // Clicking the first laid-out row must start ParahPagerActivity with the parah number
        // passed as the string "1".
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = nextStarted();
        assertEquals(ParahPagerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra(str(R.string.PARAHNO)));
    }

    @Test
    public void readBookShowsTheSurahTitled() {
        SurahParticularWordReadBook activity = start(SurahParticularWordReadBook.class, str(R.string.SURAHID), "1");
        assertEquals("Al-Fatiha", activity.getSupportActionBar().getTitle().toString());
        assertEquals(1, activity.pagerAdapter.getCount());
    }

    @Test
    public void surahPagerPlayPlaysTheRange() {
        SurahPagerActivity activity = start(SurahPagerActivity.class, str(R.string.SURAHID), "1");
        // Play opens a dialog whose own play button starts playback; idling lets the player run
        // its posted steps.
        activity.findViewById(R.id.img_play_layout_audioplayer).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btnPlay).performClick();
        idle();

        assertTrue(activity.getMediaPlayer().isPlaying());
        // The expected source is the ARABIC_WORD_AUDIO_LINK resource followed by the first file
        // name, compared as Robolectric DataSource values.
        assertEquals(DataSource.toDataSource(str(R.string.ARABIC_WORD_AUDIO_LINK) + "001001.mp3"),
                shadowOf(activity.getMediaPlayer()).getDataSource());
    }

    @Test
    public void surahParticularWordPlayPlaysTheSurah() {
        // AsyncTask work then runs on the calling thread, so the adapter's audio task has its
        // player ready when the assertions read it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SurahParticularWordActivity1 activity = start(SurahParticularWordActivity1.class, str(R.string.SURAHID), "1");
        assertTrue(text(activity).contains("1.Al-Fatiha"));

        activity.findViewById(R.id.img_play_layout_audioplayer).performClick();
        idle();
        assertTrue(activity.adapter.audioTask.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(str(R.string.ARABIC_WORD_AUDIO_LINK) + "001001.mp3"),
                shadowOf(activity.adapter.audioTask.mediaPlayer).getDataSource());
    }
}
