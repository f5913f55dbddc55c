/*
 * Backs up and restores the app's data, either to a local document picked through the system
 * picker or to Google Drive, and offers a switch that schedules a periodic Drive backup. Drive
 * work needs a Google sign-in first. requestSignIn launches the sign-in intent, onActivityResult
 * keeps the result in pendingIntent, and a later tap on backup or restore calls checkBackupStatus.
 * That method reads the user's Firestore record under DriveBackup to pick syncMode, then passes
 * pendingIntent to syncWithDrive, which builds a Drive client and calls RemoteBackup. Local export
 * and import hand the picked Uri to LocalBackup.
 */
package com.bralanor.quranwtow.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.bralanor.quranwtow.AppController;
import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.backup.LocalBackup;
import com.bralanor.quranwtow.backup.RemoteBackup;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.worker.AutoBackupTask;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BackupActivity extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
       public Toolbar toolbar;
       public RemoteBackup remoteBackup;
       public FirebaseFirestore firestore;
       /**
        * The result Intent of the last successful sign-in. syncWithDrive takes the account from
        * it, so Drive actions wait until it is set.
        */
       public Intent pendingIntent;
       /**
        * Each syncWithDrive call creates a new one; uploadDatabase uses it and expects it to exist
        * already.
        */
       public ProgressDialog progressDialog;
       /**
        * Holds either the export_database or the import_database string. onClick sets it before
        * calling checkBackupStatus, which uses it to choose the branch and in its offline message.
        */
       public String action;
       /**
        * 0 uploads a new file, 1 updates the file named by backupId, and 2 restores from it; the
        * value is chosen from the Firestore lookup.
        */
       public int syncMode = 0;
       public Prefrences prefs = new Prefrences();

       public SwitchMaterial autoBackupSwitch;
       /**
        * Kept as the string "true" or "false" rather than a boolean; the checks below call equals
        * on exactly those strings.
        */
       public String autoBackupEnabled;
    /**
     * The Drive file id read from the user's Firestore record; update and restore use it.
     */
    public String backupId;

    @Override
       public void onCreate(Bundle savedInstanceState) {
              super.onCreate(savedInstanceState);
              setContentView(R.layout.activity_backup);
              firestore = FirebaseFirestore.getInstance();
              // Reads the saved auto-backup flag and defaults to "false" when none is stored, so
              // on a fresh install the switch starts off.
              autoBackupEnabled = prefs.get_Prefrences(BackupActivity.this,getString(R.string.drive_auto_backup), getString(R.string.ISEXISTS),"false");
              toolbar = findViewById(R.id.toolbar_activity_backup);
              findViewById(R.id.tv_backupgoogledrive_activity_backup).setOnClickListener(this);
              findViewById(R.id.tv_restorebackup_activity_backup).setOnClickListener(this);
              // The system's document picker chooses the local backup; onActivityResult gets it.
              findViewById(R.id.tv_exportlocal_activity_backup).setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_CREATE_DOCUMENT)
                      .addCategory(Intent.CATEGORY_OPENABLE).setType("application/octet-stream").putExtra(Intent.EXTRA_TITLE, LocalBackup.backupFileName), 20));
              // Import uses request code 200 and export uses 20. Any file type can be picked, and
              // onActivityResult passes the Uri to LocalBackup.
              findViewById(R.id.tv_importlocal_activity_backup).setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT)
                      .addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), 200));
              setSupportActionBar(toolbar);
              getSupportActionBar().setTitle("Backup & Restore");
              getSupportActionBar().setDisplayHomeAsUpEnabled(true);
              getSupportActionBar().setDisplayShowHomeEnabled(true);
              // Up navigation only finishes this activity.
              toolbar.setNavigationOnClickListener(v -> finish());
              autoBackupSwitch = findViewById(R.id.switch_autobackup_activity_backup);
              // parseBoolean treats anything other than "true" (ignoring case) as false.
              autoBackupSwitch.setChecked(Boolean.parseBoolean(autoBackupEnabled));
              // This is a click listener, not a change listener, so toggleAutoBackup can reset the
              // switch and let the dialog decide.
              autoBackupSwitch.setOnClickListener(v-> toggleAutoBackup());
       }

       /**
        * Runs AutoBackupTask every 12 hours while the device is online and the battery is not low.
        * Below API level 23 nothing is scheduled.
        */
       public final void scheduleAutoBackup(){
              if(Build.VERSION.SDK_INT >= 23){
                     Constraints constraints = new Constraints.Builder()
                             .setRequiredNetworkType(NetworkType.CONNECTED)
                             .setRequiresBatteryNotLow(true)
                             .build();

                     PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(AutoBackupTask.class,12, TimeUnit.HOURS)
                             .setConstraints(constraints)
                             .addTag(getString(R.string.drive_auto_backup)).build();

                     // Unique work named by drive_auto_backup with REPLACE, so enabling again
                     // swaps the existing schedule instead of adding a second one. The same string
                     // is the tag that toggleAutoBackup cancels by.
                     WorkManager.getInstance(BackupActivity.this).enqueueUniquePeriodicWork(getString(R.string.drive_auto_backup),ExistingPeriodicWorkPolicy.REPLACE,periodicWorkRequest);
              }
       }

       /**
        * Turns the periodic Drive backup on or off after a confirmation dialog. Without a
        * signed-in account it starts sign-in instead and changes nothing.
        */
       public final void toggleAutoBackup(){
              GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
              // The click has already flipped the switch, so it is set back to the saved state; it
              // changes only after the user confirms.
              autoBackupSwitch.setChecked(Boolean.parseBoolean(autoBackupEnabled));
              if(account != null){
                     String title,msg;
                     // The dialog text follows the saved state: "false" asks whether to enable,
                     // and any other value asks whether to disable.
                     if(autoBackupEnabled.equals("false")){
                            title = "Alert";
                            msg = "Enable auto backup for drive?";
                     }else{
                            title = "Are you sure want to disable backup?";
                            msg = "Your data will no longer uploaded to your google drive, you may not able to recover if you lost your data.";
                     }

                     AlertDialog.Builder builder = new AlertDialog.Builder(this);
                     builder.setTitle(title);
                     builder.setMessage(msg);
                     // Because the dialog cannot be cancelled, only its buttons close it.
                     builder.setCancelable(false);
                     builder.setNegativeButton("no", (dialog, which) -> dialog.dismiss());
                     builder.setPositiveButton("yes", (dialog, which) -> {
                            // When offline, the dialog stays open and only a toast appears, so the
                            // user can press yes again once connected.
                            if(AppController.instance.checkConnection()){
                                   if(autoBackupEnabled.equals("true")){
                                          // Disabling cancels the work by tag and then saves
                                          // "false". Enabling saves "true" and then schedules the
                                          // work.
                                          WorkManager.getInstance(BackupActivity.this).cancelAllWorkByTag(getString(R.string.drive_auto_backup));
                                          prefs.set_Prefrences(BackupActivity.this,getString(R.string.drive_auto_backup),
                                                  getString(R.string.ISEXISTS),"false");
                                          autoBackupEnabled = "false";
                                          autoBackupSwitch.setChecked(false);
                                   }else{
                                          prefs.set_Prefrences(BackupActivity.this,getString(R.string.drive_auto_backup),
                                                  getString(R.string.ISEXISTS),"true");
                                          autoBackupSwitch.setChecked(true);
                                          autoBackupEnabled = "true";
                                          scheduleAutoBackup();
                                   }
                                   dialog.dismiss();
                            }else{
                                   Toast.makeText(BackupActivity.this,"please on the internet for auto backup",Toast.LENGTH_SHORT).show();
                            }
                     });
                     builder.show();
              }else{
                     requestSignIn();
              }
       }

       /**
        * Asks for an ID token, the email address and the DRIVE_FILE scope, which limits Drive
        * access to files this app creates or opens.
        */
       public final void requestSignIn() {
        Log.d("TAG", "Requesting sign-in");

        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_client_id))
                .requestEmail()
                .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                .build();

        GoogleSignInClient client = GoogleSignIn.getClient(BackupActivity.this, signInOptions);

        // The result of the sign-in Intent is handled in onActivityResult.
        startActivityForResult(client.getSignInIntent(), 400);
       }

       @Override
       public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

       }

    /**
     * Writes the Drive file id as backup_id into DriveBackup/<account id>, replacing the document.
     * Later backups then update that file, and restore knows which file to fetch.
     */
    public void addFileIdToFireStore(String backup_id){

           Map<String,Object> hashMap = new HashMap<>();
           GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
           // Keyed by the Google account id, so each account has a single backup record.
           DocumentReference reference = firestore.collection("DriveBackup").document(account.getId());
           hashMap.put("backup_id",backup_id);
           Log.e("Drive ","File Id "+backup_id);
           reference.set(hashMap).addOnSuccessListener(aVoid -> Toast.makeText(BackupActivity.this,"Your backup successfully uploaded to drive",Toast.LENGTH_SHORT).show())
                   .addOnFailureListener(e -> Toast.makeText(BackupActivity.this,""+e.getMessage(),Toast.LENGTH_SHORT).show());

    }


    /**
     * Chooses syncMode from the Firestore record and starts the Drive sync. It needs a connection,
     * a signed-in account and a stored sign-in result.
     */
    public final void checkBackupStatus(){

        if(!AppController.instance.checkConnection()){
            Toast.makeText(BackupActivity.this,"please on the internet for "+action+" your backup",Toast.LENGTH_SHORT).show();
            return;
        }
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if(account != null){
            // A cached account is not enough, because syncWithDrive needs the sign-in result
            // Intent. That Intent exists only after sign-in completes in this activity instance,
            // so a new sign-in is started instead.
            if(pendingIntent == null){ requestSignIn(); return; }
            // For export, an existing record means the Drive file is updated (mode 1), and no
            // record means a first upload (mode 0).
            if(action.equals(getString(R.string.export_database))){
                firestore.collection("DriveBackup").document(account.getId())
                        .get().addOnSuccessListener(documentSnapshot -> {
                     if(documentSnapshot.exists()){
                         syncMode = 1;
                         backupId = (String) documentSnapshot.get("backup_id");
                         syncWithDrive(pendingIntent);
                     }else{
                         syncMode = 0;
                         syncWithDrive(pendingIntent);
                     }
                });
            }else{
                // Restore uses mode 2 and needs a record; without one the user is told to upload
                // first and nothing runs.
                firestore.collection("DriveBackup").document(account.getId())
                        .get().addOnSuccessListener(documentSnapshot -> {
                    if(documentSnapshot.exists()){
                        syncMode = 2;
                        backupId = (String) documentSnapshot.get("backup_id");
                        syncWithDrive(pendingIntent);
                    }else{
                        Toast.makeText(BackupActivity.this,"Please first upload backup",Toast.LENGTH_SHORT).show();
                    }
                });
            }

        }else{
            requestSignIn();
        }

    }

    /**
     * Shows progress, builds a Drive client from the account in the sign-in Intent, exports the
     * database through RemoteBackup and records the returned file id in Firestore.
     */
    public final void uploadDatabase(String message,@Nullable Intent data){
        // Expects progressDialog to have been created already by syncWithDrive.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(message);
        progressDialog.show();
        // data is the sign-in result; its task yields the account whose credential authorises the
        // Drive calls.
        GoogleSignIn.getSignedInAccountFromIntent(data)
                .addOnSuccessListener(googleSignInAccount -> {
                    Log.d("BackupActivity", "Signed in as " + googleSignInAccount.getEmail());

                    // Use the authenticated account to sign in to the Drive service.
                    GoogleAccountCredential credential =
                            GoogleAccountCredential.usingOAuth2(
                                    BackupActivity.this, Collections.singleton(DriveScopes.DRIVE_FILE));
                    // Binds the OAuth2 credential to that account, limited to the DRIVE_FILE
                    // scope.
                    credential.setSelectedAccount(googleSignInAccount.getAccount());
                    Drive googleDriveService =
                            new Drive.Builder(
                                    AndroidHttp.newCompatibleTransport(),
                                    new GsonFactory(),
                                    credential)
                                    .setApplicationName("Drive API Migration").setRootUrl(getString(R.string.drive_root_url))
                                    .build();

                    remoteBackup = new RemoteBackup(googleDriveService,BackupActivity.this);
                    // The success value is the file id handed to addFileIdToFireStore, so later
                    // backups take the update path.
                    remoteBackup.exportDatabase().addOnSuccessListener(aVoid -> {
                        Log.e("Drive","EXPORT SUCCESSFULLY");
                        addFileIdToFireStore(aVoid);
                        progressDialog.dismiss();
                    }).addOnFailureListener(e -> {
                        Log.e("Drive",""+e.getMessage());
                        progressDialog.dismiss();
                    });
                });
    }

    /**
     * Branches on syncMode: 0 uploads a new backup, 1 updates the file named by backupId, and any
     * other value restores from it. Each branch builds its own Drive client from the sign-in
     * Intent.
     */
    public final void syncWithDrive(Intent data){
               // A new dialog is created on every call, so a dialog from an earlier run is never
               // reused.
               progressDialog = new ProgressDialog(BackupActivity.this);
               if(syncMode == 0){
                      uploadDatabase("Uploading started",data);
               }else if(syncMode == 1){
                   progressDialog.setCancelable(false);
                   progressDialog.setCanceledOnTouchOutside(false);
                   progressDialog.setMessage("please wait");
                   progressDialog.show();
                      GoogleSignIn.getSignedInAccountFromIntent(data)
                              .addOnSuccessListener(googleSignInAccount -> {
                                     // Use the authenticated account to sign in to the Drive service.
                                     GoogleAccountCredential credential =
                                             GoogleAccountCredential.usingOAuth2(
                                                     BackupActivity.this, Collections.singleton(DriveScopes.DRIVE_FILE));
                                     credential.setSelectedAccount(googleSignInAccount.getAccount());
                                     Drive googleDriveService =
                                             new Drive.Builder(
                                                     AndroidHttp.newCompatibleTransport(),
                                                     new GsonFactory(),
                                                     credential)
                                                     .setApplicationName("Drive API Migration").setRootUrl(getString(R.string.drive_root_url))
                                                     .build();

                                     remoteBackup = new RemoteBackup(googleDriveService,BackupActivity.this);
                                     // Updates the file named by backupId. Unlike a first upload,
                                     // nothing is written to Firestore on success.
                                     remoteBackup.updateDatabase(backupId).addOnSuccessListener(aVoid -> {
                                         progressDialog.dismiss();
                                         Toast.makeText(BackupActivity.this,"Your backup updated successfully",Toast.LENGTH_SHORT).show();
                                         Log.e("Drive","UPDATED SUCCESSFULLY");
                                     }).addOnFailureListener(e -> {
                                         Log.e("Drive",""+e.getMessage());
                                         // A message starting with "404 Not Found" means Drive has
                                         // no file with the recorded id. In that case it falls
                                         // back to a fresh upload that records a new id, and the
                                         // dialog stays open for uploadDatabase to reuse and
                                         // dismiss.
                                         if(e.getMessage() != null && e.getMessage().startsWith("404 Not Found")){
                                             uploadDatabase("Uploading started",data);
                                         }else{
                                             progressDialog.dismiss();
                                         }
                                     });

                              });
               }else{
                   progressDialog.setCancelable(false);
                   progressDialog.setCanceledOnTouchOutside(false);
                   progressDialog.setMessage("please wait");
                   progressDialog.show();
                   GoogleSignIn.getSignedInAccountFromIntent(data)
                           .addOnSuccessListener(googleSignInAccount -> {
                               // Use the authenticated account to sign in to the Drive service.
                               GoogleAccountCredential credential =
                                       GoogleAccountCredential.usingOAuth2(
                                               BackupActivity.this, Collections.singleton(DriveScopes.DRIVE_FILE));
                               credential.setSelectedAccount(googleSignInAccount.getAccount());
                               Drive googleDriveService =
                                       new Drive.Builder(
                                               AndroidHttp.newCompatibleTransport(),
                                               new GsonFactory(),
                                               credential)
                                               .setApplicationName("Drive API Migration").setRootUrl(getString(R.string.drive_root_url))
                                               .build();

                               remoteBackup = new RemoteBackup(googleDriveService,BackupActivity.this);
                               // On success, decryptFile runs before the dialog closes and the
                               // success toast appears.
                               remoteBackup.importDatabase(backupId).addOnSuccessListener(aVoid -> {
                                   remoteBackup.decryptFile();
                                   progressDialog.dismiss();
                                   Toast.makeText(BackupActivity.this,"Your backup restored successfully",Toast.LENGTH_SHORT).show();
                                   Log.e("Drive","IMPORT SUCCESSFULLY");
                               }).addOnFailureListener(e -> {
                                   // Every failure is shown to the user as a missing database,
                                   // whatever the cause.
                                   Toast.makeText(BackupActivity.this,"database not found",Toast.LENGTH_SHORT).show();
                                   Log.e("Drive",""+e.getMessage());
                                   progressDialog.dismiss();
                               });

                           });
               }
       }

       /**
        * Routes results by request code: 400 is sign-in, 200 is local import and 20 is local
        * export.
        */
       @Override
       public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
              super.onActivityResult(requestCode, resultCode, data);
              if (requestCode == 400) {
                     Log.i("TAG", "Sign in request code");
                     // Only a successful sign-in is kept, and nothing starts here; the user must
                     // tap backup or restore again to use it.
                     if (resultCode == RESULT_OK) {
                            pendingIntent = data;
                     }
              }
              else if(requestCode == 200){
                     if(resultCode == RESULT_OK){
                            if(data != null){
                                   // Import passes the picked document's Uri together with the
                                   // import_database action.
                                   LocalBackup backup = new LocalBackup(BackupActivity.this
                                           ,getString(R.string.import_database),data.getData());
                                   backup.execute();
                            }
                     }

              }else if(requestCode == 20){
                     if(resultCode == RESULT_OK){
                            if(data != null){
                                   // Export passes the Uri of the document the picker created.
                                   LocalBackup backup = new LocalBackup(BackupActivity.this
                                           ,getString(R.string.export_database),data.getData());
                                   backup.execute();
                            }
                     }
              }
       }

       /**
        * Only the Drive backup and Drive restore views use this listener, so any id other than the
        * backup one means restore.
        */
       @Override
       public void onClick(View v) {
              if(v.getId() == R.id.tv_backupgoogledrive_activity_backup){
                     action = getString(R.string.export_database);
                     checkBackupStatus();
              }
              else{
                     action = getString(R.string.import_database);
                     checkBackupStatus();
              }
       }

       @Override
       public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
              super.onRequestPermissionsResult(requestCode, permissions, grantResults);
              // Request code 10 with permission granted and mode 0 runs a local export with no
              // Uri.
              if(requestCode == 10){
                     if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                            if(syncMode == 0){
                                   LocalBackup localBackup = new LocalBackup(BackupActivity.this,getString(R.string.export_database),null);
                                   localBackup.execute();
                            }else if(syncMode == 2){
                                   throw new NullPointerException();
                            }

                     }else{
                            Toast.makeText(BackupActivity.this,"Permission Denied...!",Toast.LENGTH_SHORT).show();
                     }
              }
       }

       @Override
       public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
              super.onRestoreInstanceState(savedInstanceState);
       }

       @Override
       public void onSaveInstanceState(@NonNull Bundle outState) {
              super.onSaveInstanceState(outState);
       }

}
