/*
 * Backs up the app database to Google Drive for the last signed-in Google account, as a
 * WorkManager job. doWork reads the account's Firestore document in "DriveBackup". If that
 * document exists, it updates the Drive file named by its backup_id through RemoteBackup. If the
 * document is missing, or the update fails with a "404 Not Found" message, exportToDrive uploads a
 * new file and writes the new id back to Firestore. The worker thread waits on a one-count latch
 * until a listener at the end of one of these paths counts it down, and the backedUp flag then
 * decides success or retry.
 */
package com.bralanor.quranwtow.worker

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bralanor.quranwtow.backup.RemoteBackup
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Collections
import java.util.concurrent.CountDownLatch

class AutoBackupTask(val context : Context, workerParams: WorkerParameters): Worker(context,workerParams) {

    var database: FirebaseFirestore? = null
    var tag = "AutoBackupTask"
    /**
     * Each path through the listeners counts this down once: the Firestore read fails, the update
     * succeeds or fails without a 404, or exportToDrive ends in either of its outcomes.
     */
    private val finished = CountDownLatch(1)
    /**
     * Written from the listener callbacks and read on the worker thread after the latch is
     * released.
     */
    @Volatile private var backedUp = false
    /**
     * The returned result waits for the listeners below. Success is reported once the backup
     * completes; otherwise the work is retried.
     */
    override fun doWork(): Result {
        database = FirebaseFirestore.getInstance()
        val currentGoogleAccount = GoogleSignIn.getLastSignedInAccount(context)
        if (currentGoogleAccount != null){
            Log.e(tag,"Its time to set backup on Drive")
            // The account's id is the document key, so each Google account keeps one backup_id.
            database!!.collection("DriveBackup").document(currentGoogleAccount.id!!)
                .get()
                .addOnFailureListener { ex -> Log.e(tag,""+ex.message); finished.countDown() }
                .addOnSuccessListener { documentSnapshot ->

                    if (documentSnapshot.exists()) {
                        // A document without a backup_id field gives null here, and that null is
                        // passed on to updateDatabase.
                        var backupId = documentSnapshot.get("backup_id") as String?
                        val credential = GoogleAccountCredential.usingOAuth2(
                            context,
                            Collections.singleton(DriveScopes.DRIVE_FILE)
                        )
                        // Drive requests run as this account. They are limited to DRIVE_FILE,
                        // which covers only files this app created or opened.
                        credential.selectedAccount = currentGoogleAccount.account
                        //get drive instance
                        val googleDriveService = Drive.Builder(
                            AndroidHttp.newCompatibleTransport(),
                            GsonFactory(),
                            credential
                        ).setApplicationName("Al Quran Word by Word").setRootUrl(context.getString(com.bralanor.quranwtow.R.string.drive_root_url)).build()
                        //update the existing backup on drive
                        RemoteBackup(googleDriveService,context).updateDatabase(backupId)
                            .addOnSuccessListener {
                                Log.e(tag,"UPDATED SUCCESSFULLY")
                                backedUp = true
                                finished.countDown()
                            }
                            .addOnFailureListener { exception ->
                                Log.e(tag,""+exception.message)
                                // Only a message starting with "404 Not Found" counts as the Drive
                                // file being gone. That case falls back to a fresh export, and any
                                // other failure ends the run with backedUp still false.
                                if ((exception.message!!.startsWith("404 Not Found"))){
                                    exportToDrive(currentGoogleAccount!!)
                                } else {
                                    finished.countDown()
                                }
                            }

                    } else {
                        exportToDrive(currentGoogleAccount!!)
                    }
                }

            // This blocks the background worker thread. Play services Task listeners added without
            // an executor run on the main thread, so they can still fire and release the latch.
            finished.await()
            // For example, an update that fails with a 500 error counts the latch down without
            // setting backedUp, so the result is retry and WorkManager runs the job again later.
            return if (backedUp) Result.success() else Result.retry()
        }
        // With no signed-in account there is nothing to back up, so the run is reported as done
        // rather than retried.
        return Result.success()
    }

    /**
     * This relies on doWork having set database first, because it dereferences database!!.
     */
    fun exportToDrive(currentGoogleAccount: GoogleSignInAccount) {
        val credential = GoogleAccountCredential.usingOAuth2(
            context,
            Collections.singleton(DriveScopes.DRIVE_FILE)
        )
        credential.selectedAccount = currentGoogleAccount.account
        //get drive instance
        val googleDriveService = Drive.Builder(
            AndroidHttp.newCompatibleTransport(),
            GsonFactory(),
            credential
        ).setApplicationName("Al Quran Word by Word").setRootUrl(context.getString(com.bralanor.quranwtow.R.string.drive_root_url)).build()
        //export to drive
        RemoteBackup(googleDriveService,context).exportDatabase()
            .addOnSuccessListener { fileId->

                val backupRef = database!!.collection("DriveBackup").document(currentGoogleAccount!!.id!!)
                // The new file id is stored under the same backup_id field that doWork reads, so
                // later runs update this file instead of making a new one.
                val backupData = hashMapOf("backup_id" to fileId!!)
                Log.e("Drive ", "File Id $fileId")
                // set replaces the whole document, leaving only backup_id in it.
                backupRef.set(backupData)
                    .addOnSuccessListener { Log.e(tag,"Your backup successfully uploaded to drive"); backedUp = true; finished.countDown() }
                    .addOnFailureListener { ex -> Log.e(tag,ex.message.toString()); finished.countDown() }
                // This runs once the upload has succeeded, before the Firestore write ends. The
                // latch stays closed until that write's own listener runs.
                Log.e(tag,"EXPORT SUCCESSFULLY")
            }
            .addOnFailureListener { ex -> Log.e(tag,""+ex.message); finished.countDown() }
    }

}
