/*
 * Each pass resolves the launcher activity, then builds the activity named by each started intent
 * in turn, lets two seconds of main-looper time pass, and captures the screen. The screen that has
 * bottom navigation has every further tab captured, and taps on its Home and Settings tabs queue
 * more screens. One intent is taken from Robolectric's started-activity queue per round, so
 * screens queued by a tap are visited in later rounds, up to twelve per pass. After the first pass
 * the other screens are destroyed and the kept main screen's dark mode switch is turned on.
 * Second-pass captures carry "-dark", and servers started by StandIns.startAll are stopped in the
 * finally block.
 */
package com.bralanor.quranwtow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.CompoundButton;

import com.bralanor.quranwtow.services.MediaService;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandIns;

/**
 * The start command (mvn -B test -Plaunch): boots the app as Android would, the Application and the launcher
 * activity from the manifest, runs its timers, then starts each activity a screen starts, with the screens a user
 * opens from the main screen's Home and Settings tabs; then Settings' dark mode is switched on and the app starts
 * again. For every screen it prints the visible text and writes target/screens/NN-Name.png. The stand-in servers
 * run meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Started before any activity, so requests from the first screen reach the servers.
        StandIns.startAll(RuntimeEnvironment.getApplication());
        // as the host: the media player plays any data source, spinners report their views, binding the
        // player service hands over its binder
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        Application app = RuntimeEnvironment.getApplication();
        // Binding MediaService hands back the binder of one separately built service instance,
        // shared by both passes.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class),
                Robolectric.buildService(MediaService.class).create().get().onBind(null));
        try {
            // the first start, then, with dark mode switched on in Settings, the next start
            for (String pass : new String[]{"", "-dark"}) {
                Class<? extends Activity> screen = Screens.launcherActivity(RuntimeEnvironment.getApplication());
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
                // main keeps the screen with bottom navigation for the dark mode switch; others
                // holds the rest for teardown.
                Activity main = null;
                List<ActivityController<? extends Activity>> others = new ArrayList<>();
                // Stops when no further activity was started or after twelve screens.
                for (int n = 1; intent != null && n <= 12; n++) {
                    @SuppressWarnings("unchecked")
                    ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                            (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
                    Activity activity = controller.get();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                    // For example, the third screen of the dark pass is named
                    // "03-MainActivity-dark".
                    String name = String.format("%02d-%s%s", n, activity.getClass().getSimpleName(), pass);
                    show(activity, name);
                    BottomNavigationView tabs = activity.findViewById(R.id.bottomnavigation_activity_main);
                    // Starts at 1 because tab 0 is the one already showing and captured.
                    for (int t = 1; tabs != null && t < tabs.getMenu().size(); t++) {
                        MenuItem tab = tabs.getMenu().getItem(t);
                        tabs.setSelectedItemId(tab.getItemId());
                        shadowOf(Looper.getMainLooper()).idle();
                        show(activity, name + "-" + tab.getTitle());
                    }
                    if (tabs != null) {
                        // as a user: the reader and the book from Home, the reminder and the backup from Settings
                        main = activity;
                        tap(tabs, 0, R.id.img_surah_read_quran, R.id.imgReadQuran);
                        // The last tab is Settings.
                        tap(tabs, tabs.getMenu().size() - 1, R.id.tv_reminder_fragment_settings, R.id.tv_localbackup_fragment_settings);
                    } else {
                        others.add(controller);
                    }
                    // Takes one intent only; the others queued by the taps are taken in later
                    // rounds.
                    intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                // the user leaves the other screens, then turns dark mode on in Settings
                for (ActivityController<? extends Activity> other : others) other.pause().stop().destroy();
                // If no screen had bottom navigation, the second pass runs without dark mode.
                if (main != null) ((CompoundButton) main.findViewById(R.id.switch_darkMode_fragment_settings)).setChecked(true);
            }
        } finally {
            StandIns.stopAll();
        }
    }

    private static void tap(BottomNavigationView tabs, int tab, int... views) {
        // Idling lets the selected tab's fragment attach its views before they are looked up.
        tabs.setSelectedItemId(tabs.getMenu().getItem(tab).getItemId());
        shadowOf(Looper.getMainLooper()).idle();
        // Looks each view up from the root view; a missing id gives null and the click throws.
        for (int view : views) tabs.getRootView().findViewById(view).performClick();
    }

    private static void show(Activity activity, String name) throws Exception {
        // savePng returns the file it wrote, which is printed with the screen's visible text.
        File png = Screens.savePng(activity.getWindow().getDecorView(), new File("target/screens/" + name + ".png"));
        System.out.println("== " + name + " (" + png + ")\n" + Screens.visibleText(activity.getWindow().getDecorView()));
    }
}
