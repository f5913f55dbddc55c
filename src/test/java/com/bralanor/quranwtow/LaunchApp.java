package com.bralanor.quranwtow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;

import com.bralanor.quranwtow.services.MediaService;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandIns;

/**
 * The start command (mvn -B test -Plaunch): boots the app as Android would, the Application and the launcher
 * activity from the manifest, runs its timers, then starts each activity a screen starts. For every screen it
 * prints the visible text and writes target/screens/NN-Name.png. The stand-in servers run meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        StandIns.startAll(RuntimeEnvironment.getApplication());
        // as the host: the media player plays any data source, spinners report their views, binding the
        // player service hands over its binder
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class),
                Robolectric.buildService(MediaService.class).create().get().onBind(null));
        try {
            Class<? extends Activity> screen = Screens.launcherActivity(RuntimeEnvironment.getApplication());
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
            for (int n = 1; intent != null && n <= 10; n++) {
                @SuppressWarnings("unchecked")
                Activity activity = Robolectric.buildActivity(
                        (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                String name = String.format("%02d-%s", n, activity.getClass().getSimpleName());
                show(activity, name);
                BottomNavigationView tabs = activity.findViewById(R.id.bottomnavigation_activity_main);
                for (int t = 1; tabs != null && t < tabs.getMenu().size(); t++) {
                    MenuItem tab = tabs.getMenu().getItem(t);
                    tabs.setSelectedItemId(tab.getItemId());
                    shadowOf(Looper.getMainLooper()).idle();
                    show(activity, name + "-" + tab.getTitle());
                }
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        } finally {
            StandIns.stopAll();
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        File png = Screens.savePng(activity.getWindow().getDecorView(), new File("target/screens/" + name + ".png"));
        System.out.println("== " + name + " (" + png + ")\n" + Screens.visibleText(activity.getWindow().getDecorView()));
    }
}
