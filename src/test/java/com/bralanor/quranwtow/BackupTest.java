/*
 * Drives BackupActivity under Robolectric, with a DriveServer and a ProbeServer on ports read from
 * the app's resources and WorkManager running on one background thread. Each Drive flow taps a row
 * to start sign-in, feeds the sign-in result back through finishSignIn, then taps again to do the
 * work. The outcome is read from the latest toast, from the backup_id field of the Firestore
 * document DriveBackup/local-account, and from the files DriveServer keeps under its folder. Local
 * export and import answer the document picker with a temp file. LastRead for surah 1 in
 * user_preference.db is the marker that shows whether data came back.
 */
package com.bralanor.quranwtow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.bralanor.quranwtow.activities.BackupActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import standin.DriveServer;
import standin.ProbeServer;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    /**
     * The Robolectric application, used for resources, database paths and WorkManager.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private DriveServer drive;
    private ProbeServer probe;

    @Before
    public void start() throws Exception {
        // Listens on the port of the drive_root_url resource; a new server is started before every
        // test and stopped in stop().
        drive = DriveServer.start(Uri.parse(app.getString(R.string.drive_root_url)).getPort());
        probe = ProbeServer.start(app.getResources().getInteger(R.integer.connectivity_probe_port));
        // Workers run on a real single-thread executor off the main thread, so tests poll with
        // waitFor rather than expecting the work to finish synchronously.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
    }

    @After
    public void stop() {
        drive.stop();
        probe.stop();
    }

    // ---- helpers

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 checks, each idling the main looper so posted UI work such as toasts runs,
        // then sleeping 20 ms, which allows about 6 seconds in all.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checks once more, so a timeout fails the test instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    /** BackupActivity as SettingsFragment starts it. */
    private BackupActivity open() {
        return Robolectric.buildActivity(BackupActivity.class, new Intent(app, BackupActivity.class)).setup().get();
    }

    /** Runs the sign-in the activity started and hands its result back, as Android would. */
    private static void finishSignIn(BackupActivity activity) {
        // Takes the next activity started for result, so this must run right after the tap that
        // started sign-in; any other pending request fails the 400 check.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(400, started.requestCode);
        // create() lets SignInHubActivity set its result code and intent, which are then delivered
        // to BackupActivity as if that screen had finished.
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, started.intent).create().get();
        shadowOf(activity).receiveResult(started.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
    }

    private static String backupId() {
        // Reads the Task's result at once, without waiting on it, and gives null if the document
        // lacks the field.
        return FirebaseFirestore.getInstance().collection("DriveBackup").document("local-account").get().getResult().getString("backup_id");
    }

    private File driveFile(String id) throws Exception {
        // Searches every level under the folder; try-with-resources closes the stream, which holds
        // open directory handles.
        try (var files = Files.walk(drive.folder.toPath())) {
            // Null when no file name matches, which includes an id of null.
            return files.filter(p -> p.getFileName().toString().equals(id)).findFirst().map(java.nio.file.Path::toFile).orElse(null);
        }
    }

    private SQLiteDatabase userDb() {
        // Opens the database file directly; each helper below opens and closes its own handle.
        return SQLiteDatabase.openDatabase(app.getDatabasePath("user_preference.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    private void setLastRead(int value) {
        try (SQLiteDatabase db = userDb()) {
            // Only surah 1's row changes, giving a known value to check after a restore or import.
            db.execSQL("UPDATE user_last_read SET LastRead=? WHERE SurahNumber=1", new Object[]{value});
        }
    }

    private int lastRead() {
        try (SQLiteDatabase db = userDb(); Cursor c = db.rawQuery("SELECT LastRead FROM user_last_read WHERE SurahNumber=1", null)) {
            // If surah 1 has no row, getInt on the empty cursor throws and the test fails.
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static void toastShows(String text) throws InterruptedException {
        // Only the newest toast is compared, so an older toast with the same text passes at once;
        // a test that expects a repeated message resets ShadowToast first.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a local backup row and answers the document picker it starts, as the host would. */
    private static Intent pick(BackupActivity activity, int row, int requestCode, int result, Uri document) {
        activity.findViewById(row).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The request code tells the export picker (20) from the import picker (200).
        assertEquals(requestCode, started.requestCode);
        // A cancelled pick carries no data intent, as when the user backs out.
        shadowOf(activity).receiveResult(started.intent, result, document == null ? null : new Intent().setData(document));
        return started.intent;
    }

    /** Signs in with the first tap, then backs up with the second. */
    private BackupActivity backUpToDrive() throws InterruptedException {
        BackupActivity activity = open();
        // No account is signed in yet, so this first tap starts sign-in, not a backup.
        activity.findViewById(R.id.tv_backupgoogledrive_activity_backup).performClick();
        finishSignIn(activity);
        activity.findViewById(R.id.tv_backupgoogledrive_activity_backup).performClick();
        toastShows("Your backup successfully uploaded to drive");
        return activity;
    }

    // ---- jobs

    @Test
    public void driveBackupUploadsTheEncryptedDatabaseAndKeepsItsId() throws Exception {
        backUpToDrive();
        File stored = driveFile(backupId());
        File db = app.getDatabasePath("user_preference.db");
        // Encryption adds exactly one 16-byte block, which fits block-cipher padding on a database
        // whose length is already a whole number of blocks.
        assertEquals(db.length() + 16, stored.length());
        // A plain SQLite file begins with "SQLite format", so finding it in the first 15 bytes
        // would mean the upload was not encrypted.
        assertFalse(new String(Files.readAllBytes(stored.toPath()), 0, 15, "ISO-8859-1").startsWith("SQLite format"));
    }

    @Test
    public void secondBackupUpdatesTheSameFile() throws Exception {
        BackupActivity activity = backUpToDrive();
        String id = backupId();
        byte[] first = Files.readAllBytes(driveFile(id).toPath());
        // Changes the database so the second encrypted upload differs in bytes from the first.
        setLastRead(42);
        activity.findViewById(R.id.tv_backupgoogledrive_activity_backup).performClick();
        toastShows("Your backup updated successfully");
        // The id in Firestore is unchanged, so the existing Drive file was rewritten.
        assertEquals(id, backupId());
        assertFalse(java.util.Arrays.equals(first, Files.readAllBytes(driveFile(id).toPath())));
        // Treats the first entry of the drive folder as the one holding the backup; a count of one
        // shows no second file was added.
        try (var files = Files.list(drive.folder.listFiles()[0].toPath())) {
            assertEquals(1, files.count());
        }
    }

    @Test
    public void restoreBringsBackTheBackedUpData() throws Exception {
        // 7 is backed up and 99 is written afterwards, so only a working restore yields 7.
        setLastRead(7);
        BackupActivity activity = backUpToDrive();
        setLastRead(99);
        activity.findViewById(R.id.tv_restorebackup_activity_backup).performClick();
        toastShows("Your backup restored successfully");
        assertEquals(7, lastRead());
    }

    @Test
    public void periodicWorkBacksUpToDrive() throws Exception {
        BackupActivity activity = open();
        // The first toggle starts sign-in; the second, after the result, opens a confirmation
        // dialog.
        activity.findViewById(R.id.switch_autobackup_activity_backup).performClick();
        finishSignIn(activity);
        activity.findViewById(R.id.switch_autobackup_activity_backup).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.autoBackupSwitch.isChecked());

        // Finds the work by the unique name in the drive_auto_backup resource; get(0) expects one
        // entry.
        WorkInfo work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(app.getString(R.string.drive_auto_backup)).get().get(0);
        assertEquals(WorkInfo.State.ENQUEUED, work.getState());
        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(app);
        // TestDriver marks the constraints and the period as met, so the periodic worker runs now
        // instead of after its interval.
        driver.setAllConstraintsMet(work.getId());
        driver.setPeriodDelayMet(work.getId());
        waitFor(() -> FirebaseFirestore.getInstance().collection("DriveBackup").document("local-account").get().getResult().exists());
        // An exception from the folder walk counts as not done yet, and the wait goes on.
        waitFor(() -> { try { return driveFile(backupId()) != null; } catch (Exception e) { return false; } });
    }

    @Test
    public void localExportToAPickedDocumentAndItsImportRestoreTheData() throws Exception {
        // The same temp file is handed back as the picked document for the export and then for the
        // import.
        File document = Files.createTempFile("picked", ".crypt16").toFile();
        BackupActivity activity = open();
        setLastRead(5);
        Intent picker = pick(activity, R.id.tv_exportlocal_activity_backup, 20, Activity.RESULT_OK, Uri.fromFile(document));
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        assertEquals("user_pref.db.crypt16", picker.getStringExtra(Intent.EXTRA_TITLE));
        toastShows("Backup saved");
        Cipher cipher = Cipher.getInstance("AES");
        // Arrays.copyOf cuts the 21-byte string to its first 16 bytes, giving an AES-128 key;
        // "AES" alone takes the provider's default mode and padding.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf("YOUR_LOCAL_BACKUP_KEY".getBytes("UTF-8"), 16), "AES"));
        // The decrypted export must equal the database byte for byte.
        assertArrayEquals(Files.readAllBytes(app.getDatabasePath("user_preference.db").toPath()), cipher.doFinal(Files.readAllBytes(document.toPath())));

        // 77 is written after the export, so the import must bring back 5.
        setLastRead(77);
        picker = pick(activity, R.id.tv_importlocal_activity_backup, 200, Activity.RESULT_OK, Uri.fromFile(document));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        toastShows("Import completed");
        assertEquals(5, lastRead());
    }

    // ---- rules

    @Test
    public void aCancelledPickerChangesNothing() {
        BackupActivity activity = open();
        setLastRead(5);
        pick(activity, R.id.tv_exportlocal_activity_backup, 20, Activity.RESULT_CANCELED, null);
        pick(activity, R.id.tv_importlocal_activity_backup, 200, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Neither cancelled picker opened a dialog or touched the marker, which is still 5.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(5, lastRead());
    }

    @Test
    public void aBackupIdThatDriveNoLongerHasIsReplacedByAFreshUpload() throws Exception {
        BackupActivity activity = backUpToDrive();
        String id = backupId();
        // Firestore now holds an id that Drive no longer has.
        driveFile(id).delete();
        // Clears the earlier upload toast, so toastShows waits for a new one with the same text.
        ShadowToast.reset();
        activity.findViewById(R.id.tv_backupgoogledrive_activity_backup).performClick();
        toastShows("Your backup successfully uploaded to drive");
        // The fresh upload gets a new id, which replaces the old one in Firestore.
        assertNotEquals(id, backupId());
        assertTrue(driveFile(backupId()).exists());
    }

    @Test
    public void aNewScreenSignsInBeforeItCarriesOnWithTheBackup() throws Exception {
        backUpToDrive();
        // A new activity instance has not signed in, even though a backup exists.
        BackupActivity again = open();
        again.findViewById(R.id.tv_backupgoogledrive_activity_backup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No progress dialog was created, so the tap went to sign-in rather than to the backup.
        assertNull(again.progressDialog);
        finishSignIn(again);
        again.findViewById(R.id.tv_backupgoogledrive_activity_backup).performClick();
        // The earlier backup_id is still recorded, so this run updates instead of uploading anew.
        toastShows("Your backup updated successfully");
    }

    @Test
    public void restoreWithoutABackupAsksForOneFirst() throws Exception {
        BackupActivity activity = open();
        activity.findViewById(R.id.tv_restorebackup_activity_backup).performClick();
        finishSignIn(activity);
        activity.findViewById(R.id.tv_restorebackup_activity_backup).performClick();
        // The message appears when no backup_id has been recorded for the account.
        toastShows("Please first upload backup");
    }
}
