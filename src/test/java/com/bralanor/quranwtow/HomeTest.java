/*
 * Exercises MainActivity and QiblaActivity under Robolectric: the splash hand-off and the ayah of
 * the day read through DatabaseHelper, the bottom tabs, the drawer intents, the share dialog, the
 * prayer-time list, and the Qibla dial. The prayer-time list is built from a planted location and
 * PrayerTimesServer; the Qibla dial is fed a planted location and a hand-made sensor event.
 * placeAt grants the location permissions and sets a last known GPS fix, and waitFor polls while
 * idling the main looper. startMain keeps the activity in a field so the After method can
 * unregister its first fragment from the process-wide default EventBus. Sticky events on that bus
 * are cleared before each test so none reach the next one.
 */
package com.bralanor.quranwtow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.Prayer;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.bralanor.quranwtow.activities.DonationActivity;
import com.bralanor.quranwtow.activities.MainActivity;
import com.bralanor.quranwtow.activities.QiblaActivity;
import com.bralanor.quranwtow.activities.QuranSplashScreen;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.miscallenious.QiblaDirection;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import standin.PrayerTimesServer;
import standin.ProbeServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    // Kuala Lumpur: east of Greenwich, Qibla bearing 292.5 degrees
    private static final double LAT = 3.139, LON = 101.6869;
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by startMain and by the splash test, and read by unregisterHome.
     */
    private MainActivity main;

    @Before
    public void clearBus() {
        // Sticky events stay in the default bus between tests and would be delivered to a newly
        // registered fragment.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void unregisterHome() {
        // The first fragment, the one behind the Home tab, stays registered unless removed here,
        // and the shared bus would keep posting to it during later tests.
        if (main != null && EventBus.getDefault().isRegistered(main.fragments.get(0)))
            EventBus.getDefault().unregister(main.fragments.get(0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 checks 50 ms apart, about 10 seconds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private MainActivity startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup runs create, start and resume; idling then runs the work they posted.
        idle();
        return main;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void placeAt(double lat, double lon) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider must be enabled for its last known location to be offered.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(lat);
        loc.setLongitude(lon);
        // The fix is stamped with the current time.
        loc.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, loc);
    }

    @Test
    public void startReachesMainWithAyahOfTheDayFromDatabase() {
        Robolectric.buildActivity(QuranSplashScreen.class).setup();
        // Advances the main looper clock by one second, so the splash screen's delayed work runs
        // and starts the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the splash screen's own intent, so any extras it set reach MainActivity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = controller.get();
        idle();
        String title = text(R.id.tv_surahname_fragment_home);
        // The title looks like "Al-Fatiha[3]": surah 1 with an ayah number from 1 to 7.
        assertTrue(title, title.matches("Al-Fatiha\\[[1-7]]"));
        // Stripping the non-digits from "Al-Fatiha[3]" leaves "3".
        String ayah = title.replaceAll("\\D", "");
        DatabaseHelper db = DatabaseHelper.getInstance(app);
        // The same ayah is read from the Ayah, Translation and Tafseer tables to check each text
        // field.
        assertEquals(db.getAllAyahWords("Ayah", "1", ayah), text(R.id.tv_arabicwords_fragment_home));
        assertEquals(db.getAyahTransaltion("Translation", "1", ayah).get(0).getTranslate_English(),
                text(R.id.tv_ayahtranslation_fragment_home));
        assertEquals(db.getAyahTafseerfromWords("Tafseer", "1", ayah, 0).get(0).getEnglish_Tafseer(),
                text(R.id.tv_ayahtafseer_fragment_home));
        // each return to the screen draws again, and every ayah of the surah comes up
        Set<String> drawn = new HashSet<>();
        // Pauses and resumes until all seven titles have been seen, stopping early once they have,
        // with 300 rounds as the cap.
        for (int i = 0; i < 300 && drawn.size() < 7; i++) {
            controller.pause().resume();
            drawn.add(text(R.id.tv_surahname_fragment_home));
        }
        assertEquals(7, drawn.size());
    }

    @Test
    public void bottomNavigationShowsEachTab() {
        startMain();
        int[] items = {R.id.navigation_home, R.id.navigation_quran, R.id.navigation_vocabulary,
                R.id.navigation_reports, R.id.navigation_settings};
        // Goes from the last tab down, so every selection is a change; selecting Home first would
        // match the tab already shown.
        for (int i = items.length - 1; i >= 0; i--) {
            main.bottomNavigation.setSelectedItemId(items[i]);
            idle();
            assertEquals(i, main.viewPager.getCurrentItem());
            assertTrue(main.fragments.get(i).isResumed());
            // Only the Quran tab, index 1, shows the toolbar.
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, main.toolbar.getVisibility());
        }
    }

    @Test
    public void drawerItemsStartTheirIntents() {
        startMain();
        int[] items = {R.id.navReportBug, R.id.navRateApp, R.id.navShare, R.id.navHelpTranslate};
        String[] actions = {Intent.ACTION_SENDTO, Intent.ACTION_VIEW, Intent.ACTION_SEND, Intent.ACTION_SENDTO};
        for (int i = 0; i < items.length; i++) {
            // Runs the drawer item's handler as a tap would.
            main.navigationView.getMenu().performIdentifierAction(items[i], 0);
            Intent started = shadowOf(main).getNextStartedActivity();
            // Some items wrap their intent in a chooser; the wrapped intent carries the action to
            // compare.
            Intent inner = Intent.ACTION_CHOOSER.equals(started.getAction())
                    ? started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
            assertEquals(actions[i], inner.getAction());
        }
        main.navigationView.getMenu().performIdentifierAction(R.id.donate, 0);
        assertEquals(DonationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareDialogSharesTheTickedParts() {
        startMain();
        main.findViewById(R.id.img_share_fragment_home).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((android.widget.CheckBox) dialog.findViewById(R.id.checkboxArabic)).setChecked(true);
        ((android.widget.CheckBox) dialog.findViewById(R.id.checkboxTafseer)).setChecked(true);
        dialog.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The chooser wraps the send intent, whose text lists the ticked parts in order, each
        // under its label.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Arabic Ayah:\n" + text(R.id.tv_arabicwords_fragment_home)
                        + "\nAyah Tafseer:\n" + text(R.id.tv_ayahtafseer_fragment_home),
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(!dialog.isShowing());

        // nothing ticked: a hint, no share
        main.findViewById(R.id.img_share_fragment_home).performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((android.widget.CheckBox) dialog.findViewById(R.id.checkboxArabic)).setChecked(false);
        dialog.findViewById(R.id.btnShare).performClick();
        assertEquals(app.getString(R.string.select_atleast_one_share_text), ShadowToast.getTextOfLatestToast());
        // The earlier chooser has already been taken from the queue, so null means this tap
        // started nothing.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void prayerTimesListedForTheLocationWithTheNextMarked() throws Exception {
        // the device keeps the place's time zone, so its day runs from Fajr to Isha
        TimeZone machineZone = TimeZone.getDefault();
        // The place's zone sets both today's date and the formatted times; the finally block
        // restores the machine's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kuala_Lumpur"));
        placeAt(LAT, LON);
        ProbeServer probe = ProbeServer.start(app.getResources().getInteger(R.integer.connectivity_probe_port));
        // PrayerTimesServer listens on the port of the prayer_times_url resource, and ProbeServer
        // on the connectivity probe port.
        PrayerTimesServer server = PrayerTimesServer.start(Uri.parse(app.getString(R.string.prayer_times_url)).getPort());
        try {
            startMain();
            RecyclerView list = main.findViewById(R.id.recPrayerTimes);
            // The adapter is set once the times arrive, so the test waits for it.
            waitFor(() -> list.getAdapter() != null);
            assertEquals(View.VISIBLE, main.findViewById(R.id.constraint_prayer_times).getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.btnAllowLocation).getVisibility());

            Date now = new Date();
            // Expected times come from adhan with the NORTH_AMERICA parameters, at the same
            // coordinates and date.
            PrayerTimes times = new PrayerTimes(new Coordinates(LAT, LON), DateComponents.from(now),
                    CalculationMethod.NORTH_AMERICA.getParameters());
            Prayer[] five = {Prayer.FAJR, Prayer.DHUHR, Prayer.ASR, Prayer.MAGHRIB, Prayer.ISHA};
            Prayer next = times.nextPrayer(now);
            // Sunrise is not listed, so after Fajr the next shown prayer is Dhuhr; NONE means Isha
            // has passed, so Fajr is next.
            next = next == Prayer.SUNRISE ? Prayer.DHUHR : next == Prayer.NONE ? Prayer.FAJR : next;
            int highlight = ContextCompat.getColor(app, R.color.prayerHighlight);
            assertEquals(5, list.getAdapter().getItemCount());
            for (int i = 0; i < 5; i++) {
                // Creates and binds a holder for each position directly, without relying on
                // laid-out children, which may not cover all five rows.
                RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
                list.getAdapter().bindViewHolder(holder, i);
                String name = ((TextView) holder.itemView.findViewById(R.id.tvSalahTitle)).getText().toString();
                assertTrue(name.equalsIgnoreCase(five[i].name()));
                String shown = ((TextView) holder.itemView.findViewById(R.id.tvSalahTime)).getText().toString();
                // Uses the default zone and lowercases the result, so "1:05 PM" becomes "1:05 pm".
                assertEquals(new java.text.SimpleDateFormat("h:mm a").format(times.timeForPrayer(five[i])).toLowerCase(), shown);
                ColorDrawable bg = (ColorDrawable) holder.itemView.findViewById(R.id.lnrSalah).getBackground();
                // A null background or another colour counts as unhighlighted; exactly the next
                // prayer must carry prayerHighlight.
                assertEquals(five[i] == next, bg != null && bg.getColor() == highlight);
            }
        } finally {
            server.stop();
            probe.stop();
            TimeZone.setDefault(machineZone);
        }
    }

    @Test
    public void qiblaDialTurnsToTheBearingOfThePlace() {
        // Wellington: great-circle bearing to the Kaaba 256.4 degrees, declination about 23 degrees east
        double lat = -41.2865, lon = 174.7762;
        placeAt(lat, lon);
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // An orientation sensor must exist for a Qibla direction to register as its listener.
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        QiblaActivity qibla = Robolectric.buildActivity(QiblaActivity.class).setup().get();
        QiblaDirection beforeFix = qibla.qiblaDirection;
        qibla.findViewById(R.id.imgFetchLocation).performClick();
        idle();
        // AppController keeps the coordinates as String.valueOf of the doubles.
        assertEquals(String.valueOf(lat), AppController.instance.getLatitude());
        assertEquals(String.valueOf(lon), AppController.instance.getLongitude());
        // only the direction built on the new fix still turns the arrow
        assertFalse(shadowOf(sm).hasListener(beforeFix));
        assertTrue(shadowOf(sm).hasListener(qibla.qiblaDirection));

        // Reports high accuracy before the first reading.
        qibla.qiblaDirection.onAccuracyChanged(qibla.qiblaDirection.compassSensor, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        // An azimuth of 0 means the device points at magnetic north.
        SensorEvent facingMagneticNorth = SensorEventBuilder.newBuilder(qibla.qiblaDirection.compassSensor, new float[]{0f, 0f, 0f}).build();
        qibla.qiblaDirection.onSensorChanged(facingMagneticNorth);
        // The declination at this place and time, from the platform's geomagnetic model.
        float declination = new GeomagneticField((float) lat, (float) lon, 0f, System.currentTimeMillis()).getDeclination();
        // Against magnetic north the bearing is the true bearing minus the declination: with about
        // 23 degrees east, 256.4 − 23 ≈ 233.4, allowed within 1 degree.
        assertEquals(256.4 - declination, qibla.qiblaDirection.qiblaBearing, 1);
        // Turning the arrow starts an animation on the Qibla image.
        assertNotNull(qibla.qiblaImage.getAnimation());
    }

    @Test
    public void aFixWestOfGreenwichIsTaken() {
        // New York
        placeAt(40.7128, -74.006);
        QiblaActivity qibla = Robolectric.buildActivity(QiblaActivity.class).setup().get();
        qibla.findViewById(R.id.imgFetchLocation).performClick();
        idle();
        // The negative longitude is stored unchanged; String.valueOf(-74.006) is "-74.006".
        assertEquals("-74.006", AppController.instance.getLongitude());
    }

    @Test
    public void allowLocationOfflineShowsTheOfflineMessage() {
        startMain();
        // No ProbeServer is started in this test, and the tap shows the offline message.
        main.findViewById(R.id.btnAllowLocation).performClick();
        assertEquals("please on the internet to get your current location prayer times", ShadowToast.getTextOfLatestToast());
    }
}
