/*
 * Backs up and restores the app's user_preference.db as an AES-encrypted copy, doing the file work
 * off the main thread. The operation string picks the direction: when it equals the
 * export_database resource the database is encrypted out, otherwise the file at uri is decrypted
 * back in. onPreExecute shows a blocking progress dialog, doInBackground does the copy and leaves
 * its result text in message, and onPostExecute dismisses the dialog and shows that text as a
 * toast.
 */
package com.bralanor.quranwtow.backup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.bralanor.quranwtow.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.Key;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

public class LocalBackup extends AsyncTask<Void, Void, Void> {
    /**
     * Any value other than the export_database string means import.
     */
    public final String operation;
    /**
     * This is the export target or import source; when it is null, export falls back to
     * user_pref.db.crypt in Downloads, and import has nothing to read.
     */
    public Uri uri;
    public final Activity activity;
    public String message;
    public static String backupFileName = "user_pref.db.crypt16";
    public ProgressDialog progressDialog;
    public LocalBackup(Activity activity, String operation, Uri uri) {
        this.activity = activity;
        this.operation = operation;
        this.uri = uri;
        progressDialog = new ProgressDialog(this.activity);
    }

    /**
     * Queries the MediaStore files collection for entries whose display name matches the given
     * name and returns the first match's content uri built from its _ID, or null when there is
     * none. The name is bound as a LIKE argument, so any % or _ in it acts as a wildcard.
     */
    public final Uri findBackupUri(Context context, String targetDisplayName) {
        ContentResolver resolver = context.getContentResolver();
        Uri filesUri = MediaStore.Files.getContentUri("external");

        String[] projection = new String[]{MediaStore.Files.FileColumns._ID};
        String selection = MediaStore.Files.FileColumns.DISPLAY_NAME + " LIKE ?";
        String[] selectionArgs = new String[]{targetDisplayName};

        Cursor cursor = resolver.query(filesUri, projection, selection, selectionArgs, null);

        // moveToFirst positions the cursor on the first row, so getLong below reads the first
        // match; an empty result skips straight to null.
        cursor.moveToFirst();
        if (cursor.getCount() > 0) { // The backup file already exists
            @SuppressLint("Range") long existingRowId = cursor.getLong(cursor.getColumnIndex(projection[0]));
            cursor.close();

            return Uri.parse(MediaStore.Files.getContentUri("external").toString() + "/" + existingRowId);
        }
        cursor.close();
        return null;
    }
    /**
     * Writes the encrypted database to uri or, when uri is null, to a new MediaStore entry named
     * backupFileName under Downloads created by insert. Any failure is caught and its text placed
     * in message, so callers never see an exception.
     */
    public final void exportDatabaseTo(String path) {
        try {
            ContentValues cv = new ContentValues();
            cv.put(MediaStore.MediaColumns.DISPLAY_NAME, LocalBackup.backupFileName);
            cv.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
            Uri imageUri = uri != null ? uri : this.activity.getContentResolver().insert(MediaStore.Files.getContentUri("external"), cv);

            File currentDB = new File(path);

            FileInputStream inputStream = new FileInputStream(currentDB);
            OutputStream outputStream = this.activity.getContentResolver().openOutputStream(imageUri);

            String secretKey = "YOUR_LOCAL_BACKUP_KEY"; // same as used for encryption
            // Plain "AES" leaves mode and padding to the provider, so export and import must
            // request the same name to read each other's files.
            Cipher cipher = Cipher.getInstance("AES");
            byte[] eKey = secretKey.getBytes("UTF-8");
            // Arrays.copyOf cuts the key bytes to 16 or pads them with zeros up to 16, giving an
            // AES-128 key; import derives its key the same way, so the string must match on both
            // sides.
            Key key = new SecretKeySpec(Arrays.copyOf(eKey, 16),"AES"); // use only first 128 bit


            cipher.init(Cipher.ENCRYPT_MODE,key);
            CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, cipher);

            int len=0;
            byte[] buf = new byte[1024];
            while ( (len = inputStream.read(buf)) > 0) {
                cipherOutputStream.write(buf, 0, len);
            }

            // Closing the cipher stream writes the final padded block and also closes
            // outputStream; without it the backup would end short.
            cipherOutputStream.close();
            outputStream.flush();
            outputStream.close();

            inputStream.close();

            // A chosen uri gets a generic message, while an inserted entry's message names the
            // Downloads path.
            message = uri != null ? "Backup saved" : "Backup saved to"+Environment.DIRECTORY_DOWNLOADS+"/"+ LocalBackup.backupFileName;

        } catch (Exception e) {
            message =e.getMessage();
            e.printStackTrace();
        }
    }
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        //display a progress dialog
        if (operation.equals(this.activity.getString(R.string.export_database))) {
            progressDialog.setMessage("exporting...");
        } else {
            progressDialog.setMessage("please wait...");
        }
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

    }

    @Override
    public Void doInBackground(Void... voids) {
        if (operation.equals(this.activity.getString(R.string.export_database))) {

            String path = this.activity.getDatabasePath("user_preference.db").getAbsolutePath();
            if (uri != null) {
                exportDatabaseTo(path);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri backupFileUri = findBackupUri(this.activity, LocalBackup.backupFileName);

                if (backupFileUri == null) {
                    exportDatabaseTo(path);
                } else {
                    boolean isFileDeleted = false;
                    Context context = this.activity;
                    // This local uri shadows the field, which stays null here, so exportDatabaseTo
                    // below still inserts a new entry rather than writing to the deleted one.
                    Uri uri = findBackupUri(context, LocalBackup.backupFileName);
                    if (uri != null) {
                        ContentResolver resolver = context.getContentResolver();
                        String[] selectionArgs = new String[]{LocalBackup.backupFileName};
                        try {
                            // The item uri already names one row; the display-name clause further
                            // limits the delete to the backup's name.
                            resolver.delete(uri, MediaStore.Files.FileColumns.DISPLAY_NAME + "=?", selectionArgs);
                            isFileDeleted = true;
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // If delete threw, nothing is exported and message is not set.
                    if (isFileDeleted) {
                        // old backup removed, write the new one
                        exportDatabaseTo(path);
                    }
                }

            } else {
                // Before Android 10 the file is written directly into the public Downloads
                // directory, and FileOutputStream truncates any earlier backup of the same name.
                File backInFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+ "/"+ LocalBackup.backupFileName);
                File currentDB = new File(path);
                try {
                    FileInputStream inputStream = new FileInputStream(currentDB);
                    OutputStream outputStream = new FileOutputStream(backInFile);


                    String secretKey = "YOUR_LOCAL_BACKUP_KEY"; // same as used for encryption
                    Cipher cipher = Cipher.getInstance("AES");
                    byte[] eKey = secretKey.getBytes("UTF-8");
                    Key key = new SecretKeySpec(Arrays.copyOf(eKey, 16),"AES"); // use only first 128 bit


                    cipher.init(Cipher.ENCRYPT_MODE,key);
                    CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, cipher);

                    int len=0;
                    byte[] buf = new byte[1024];
                    while ( (len = inputStream.read(buf)) > 0) {
                        cipherOutputStream.write(buf, 0, len);
                    }

                    cipherOutputStream.close();
                    outputStream.flush();
                    outputStream.close();

                    inputStream.close();
                    message = "Backup saved to "+backInFile;

                } catch (Exception e) {
                    message =e.getMessage();
                    e.printStackTrace();
                }
            }


        } else {
            try {
                String outFileName = this.activity.getDatabasePath("user_preference.db").getAbsolutePath();
                FileInputStream inputStream = (FileInputStream) this.activity.getContentResolver().openInputStream(uri);

                String secretKey = "YOUR_LOCAL_BACKUP_KEY";// must match during encryption/decryption

                Cipher cipher = Cipher.getInstance("AES");
                byte[] eKey = secretKey.getBytes("UTF-8");
                Key key = new SecretKeySpec(Arrays.copyOf(eKey, 16),"AES");// only use first 128 bit

                cipher.init(Cipher.DECRYPT_MODE,key);
                CipherInputStream cipherInputStream = new CipherInputStream(inputStream, cipher);
                // Decrypted bytes go to a .tmp file beside the database, so a failure part-way
                // leaves the live database untouched; only the final rename replaces it.
                File tmpFile = new File(outFileName + ".tmp");
                OutputStream outputStream = new FileOutputStream(tmpFile);
                byte[] buf = new byte[1024];
                int len=0;
                while ((len = cipherInputStream.read(buf)) > 0) {
                    outputStream.write(buf, 0, len);
                }

                outputStream.flush();
                outputStream.close();
                inputStream.close();
                // renameTo reports failure by returning false rather than throwing, so the failure
                // is turned into an exception to reach the catch and set message.
                if (!tmpFile.renameTo(new File(outFileName))) {
                    throw new IOException("Import failed");
                }
                message="Import completed";
            } catch (Exception e) {
                message =e.getMessage();
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        progressDialog.dismiss();
        if (operation.equals(this.activity.getString(R.string.export_database))) {
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();

        }
    }

}
