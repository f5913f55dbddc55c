/*
 * Robolectric tests drive the settings tab, the reminder screen and the donation screen through
 * clicks and touch events, then check what each action leaves in DatabaseHelper, Prefrences, the
 * shadow alarm and notification managers, the log and toasts. The main looper is paused, so every
 * helper that sends input idles it afterwards, running the dialogs, fragment changes and
 * broadcasts the input posted before anything is asserted. Within a test the steps build on one
 * another: the settings test reuses one fragment for all its dialogs, and the reminder tests rely
 * on days saved by one click being read back by the next.
 */
package com.bralanor.quranwtow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.activities.DonationActivity;
import com.bralanor.quranwtow.activities.MainActivity;
import com.bralanor.quranwtow.activities.SetReminderActivity;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.fragments.SettingsFragment;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.models.ReciterModel;
import com.xw.repo.BubbleSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import standin.ProbeServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final Prefrences prefs = new Prefrences();

    /**
     * Expected donation rows, parallel by adapter position: index i of each array describes row i.
     */
    private static final String[] TITLES = {"One-time donation", "Monthly donation"};
    private static final String[] DESCS = {"Support the app once", "Support the app every month"};
    private static final String[] PRICES = {"$0.99", "$0.99 / month"};

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static void idle() {
        // Runs every task already due on the paused main looper; without it, posted dialogs and
        // fragment transactions would not have happened by the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SettingsFragment settingsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the settings item and idling lets the fragment be created; position 4 of
        // main.fragments is then cast to SettingsFragment.
        main.bottomNavigation.setSelectedItemId(R.id.navigation_settings);
        idle();
        return (SettingsFragment) main.fragments.get(4);
    }

    private static void click(SettingsFragment f, int id) {
        f.requireView().findViewById(id).performClick();
        idle();
    }

    private static void tap(RecyclerView list, int position) {
        // findViewByPosition returns only laid-out rows, so a row off screen gives null here.
        View row = list.getLayoutManager().findViewByPosition(position);
        // The row's left and top are relative to the list, the same frame the list's touch events
        // use, so this point is the row's centre.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point, 50 ms apart, form a tap that goes through the list's own
        // touch handling, item touch listeners included, instead of calling performClick.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void settingsTabStoresEachSettingWhereTheAppReadsIt() {
        SettingsFragment settings = settingsTab();
        DatabaseHelper db = DatabaseHelper.getInstance(app);

        // The stored value is read first so the assertion holds whether the switch started on or
        // off; it is kept as the string "true" or "false", which the checked state mirrors.
        String w2w = db.isSwitchEnabled("w2w_switch");
        click(settings, R.id.tv_autotransalte_fragment_settings);
        assertNotEquals(w2w, db.isSwitchEnabled("w2w_switch"));
        assertEquals(db.isSwitchEnabled("w2w_switch").equals("true"), settings.w2wSwitch.isChecked());

        click(settings, R.id.tv_numofwords_fragment_settings);
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.radio_tenwords)).performClick();
        // The radio click alone has stored the choice; nothing was idled in between.
        assertEquals(10, db.getDefaultWords());

        click(settings, R.id.tv_fontsize_fragment_settings);
        ((BubbleSeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seekbararabic_fontsize_layout_font)).setProgress(31);
        // setProgress on the Arabic font slider is enough to store 31, with no idling in between.
        assertEquals(31, db.getFontSize("font_size_arabic"));

        click(settings, R.id.tv_translationlanguage_fragment_settings);
        RecyclerView languages = ShadowDialog.getLatestDialog().findViewById(R.id.rec_languages_raw_choose_language_dialog);
        // Clicking the row at position 4 stores Urdu as the default language; the row must already
        // be laid out in the dialog's list.
        languages.getLayoutManager().findViewByPosition(4).performClick();
        assertEquals("Urdu", prefs.get_Prefrences(app, app.getString(R.string.DEFAULT_LANGUAGE), app.getString(R.string.LANGUAGE), "English"));

        // The reciter stored before the dialog opens, kept to show that the pick changes it.
        String before = prefs.get_Prefrences(app, "reciter_ayah", "data", "");
        click(settings, R.id.tv_ayah_reciter_fragment_settings);
        Dialog reciters = ShadowDialog.getLatestDialog();
        RecyclerView list = reciters.findViewById(R.id.recAyahReciters);
        // The name is read from the row itself, so the check does not depend on a fixed list
        // order.
        View row = list.getLayoutManager().findViewByPosition(1);
        String name = ((TextView) row.findViewById(R.id.radioReciterSelector)).getText().toString();
        row.findViewById(R.id.radioReciterSelector).performClick();
        idle();
        // Read with the default reciter as fallback; the stored JSON must carry the row's name and
        // a base URL under the audio_server resource, and the pick must also close the dialog.
        ReciterModel chosen = ReciterModel.fromJson(prefs.get_Prefrences(app, "reciter_ayah", "data", ReciterModel.defaultReciter()));
        assertEquals(name, chosen.getName());
        assertNotEquals(ReciterModel.fromJson(before).getName(), name);
        assertTrue(chosen.getBase_url().startsWith(app.getString(R.string.audio_server)));
        assertTrue(!reciters.isShowing());

        // Not idled: Robolectric would recreate the activity for the new night mode without end.
        settings.requireView().findViewById(R.id.tv_darkMode_fragment_settings).performClick();
        assertTrue(prefs.get_Prefrences(app, "DARK_MODE", "IS_ENABLED", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The default night mode is static for the process, so it is set back here to keep later
        // tests in day mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void reminderSchedulesOneAlarmPerDayAndItsBroadcastNotifies() throws Exception {
        SetReminderActivity reminder = Robolectric.buildActivity(SetReminderActivity.class).setup().get();
        idle();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the list is taken to hold
        // Sunday at position 0: on a Tuesday (3) the taps hit positions 2 and 3, on a Saturday (7)
        // positions 6 and 0, as the modulo wraps to Sunday.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        tap(reminder.setDaysRecyclerView, today - 1);
        tap(reminder.setDaysRecyclerView, today % 7);
        reminder.btnSetReminder.performClick();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        // One alarm per chosen day, each repeating daily and set in the future.
        assertEquals(2, scheduled.size());
        assertEquals(AlarmManager.INTERVAL_DAY, scheduled.get(0).interval);
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) assertTrue(alarm.triggerAtTime > System.currentTimeMillis());

        // Sending the first alarm's PendingIntent and idling delivers its broadcast, which must
        // post a notification on reminder_channel whose content intent opens MainActivity.
        scheduled.get(0).operation.send();
        idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("reminder_channel", n.getChannelId());
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void reminderCancelDropsOnlyTheDeselectedDaysAlarm() {
        SetReminderActivity first = Robolectric.buildActivity(SetReminderActivity.class).setup().get();
        idle();
        tap(first.setDaysRecyclerView, 1);
        tap(first.setDaysRecyclerView, 2);
        first.btnSetReminder.performClick();

        // A second instance reads the days the first one saved, so its button offers to cancel the
        // reminder.
        SetReminderActivity again = Robolectric.buildActivity(SetReminderActivity.class).setup().get();
        idle();
        assertEquals(app.getString(R.string.cancel) + " " + app.getString(R.string.reminder), again.btnSetReminder.getText().toString());
        tap(again.setDaysRecyclerView, 1);
        again.btnSetReminder.performClick();
        assertEquals(1, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        // With 0 as the fallback, -1 can only come from a value stored for that day.
        assertEquals(-1, prefs.get_Prefrences(app, "TEMP_M", app.getString(R.string.DAY_VALUE), 0));
    }

    @Test
    public void aDayDeselectedRightAfterSavingLosesItsAlarm() {
        SetReminderActivity reminder = Robolectric.buildActivity(SetReminderActivity.class).setup().get();
        idle();
        tap(reminder.setDaysRecyclerView, 1);
        tap(reminder.setDaysRecyclerView, 2);
        reminder.btnSetReminder.performClick();
        // Deselecting position 2 on the same instance right after saving, then pressing the button
        // again, cancels just that day's alarm.
        tap(reminder.setDaysRecyclerView, 2);
        reminder.btnSetReminder.performClick();
        assertEquals(1, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        assertEquals(-1, prefs.get_Prefrences(app, "TEMP_T", app.getString(R.string.DAY_VALUE), 0));
    }

    @Test
    public void donationFromTheDrawerListsProductsAndPurchaseStaysUnpaid() throws Exception {
        // The probe is stopped in finally so a failing assertion does not leave its port bound for
        // later tests; donationOfflineOnlySaysSo runs without it and gets only the offline toast.
        ProbeServer probe = ProbeServer.start(app.getResources().getInteger(R.integer.connectivity_probe_port));
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The drawer's donate item starts DonationActivity; building it from that captured
            // intent keeps whatever extras the app set.
            main.navigationView.getMenu().performIdentifierAction(R.id.donate, 0);
            DonationActivity donation = Robolectric.buildActivity(DonationActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            idle();
            RecyclerView list = donation.recDonationList;
            assertEquals(2, list.getAdapter().getItemCount());
            for (int i = 0; i < 2; i++) {
                View row = row(list, i);
                assertEquals(TITLES[i], ((TextView) row.findViewById(R.id.tvTitleDonation)).getText().toString());
                assertEquals(DESCS[i], ((TextView) row.findViewById(R.id.tvDonationDesc)).getText().toString());
                assertEquals(PRICES[i], ((TextView) row.findViewById(R.id.tvPriceDonate)).getText().toString());
            }

            // Cleared so the search below sees only log lines written after the purchase click.
            ShadowLog.clear();
            row(list, 1).findViewById(R.id.btnSelect).performClick();
            idle();
            // The purchase must log response code 1 and must not show the thanks toast.
            assertTrue(ShadowLog.getLogsForTag("DonationActivity").stream()
                    .anyMatch(l -> l.msg.equals("billingResult responseCode : 1")));
            assertNotEquals("Thanks for donating", ShadowToast.getTextOfLatestToast());
        } finally {
            probe.stop();
        }
    }

    @Test
    public void donationOfflineOnlySaysSo() {
        DonationActivity donation = Robolectric.buildActivity(DonationActivity.class).setup().get();
        idle();
        assertEquals("please on the internet for donation", ShadowToast.getTextOfLatestToast());
        // A null adapter shows the product list was never filled.
        assertTrue(donation.recDonationList.getAdapter() == null);
    }
}
