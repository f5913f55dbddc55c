/*
 * Backs the user database up to Google Drive as an encrypted file and brings it back.
 * encryptDatabase turns user_preference.db into drive_upload.db.crypt in the database directory,
 * and exportDatabase and updateDatabase run it on the calling thread before uploading that file.
 * importDatabase only downloads into that same file, so decryptFile must be called after its task
 * finishes to rebuild the database. All Drive calls go through one single-thread executor, so they
 * run one at a time in the order submitted.
 */
package com.bralanor.quranwtow.backup;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.Key;
import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

public class RemoteBackup {
    public final Drive drive;

    public final Executor executor = Executors.newSingleThreadExecutor();
    public final Context context;

    public RemoteBackup(Drive drive, Context context){
        this.drive= drive;
        this.context = context;
    }

    /**
     * Encrypts with AES under a key cut or zero-padded to 16 bytes, and decryptFile must use the
     * same key string. Errors are only printed, so callers are not told when the output file was
     * not written.
     */
    public final void encryptDatabase() {

        File input = new File(context.getDatabasePath("user_preference.db").getAbsolutePath());
        String path = context.getDatabasePath("drive_upload.db.crypt").getAbsolutePath();
        FileInputStream fis;
        FileOutputStream fos;
        CipherOutputStream cos;
        try {
            fis = new FileInputStream(input);
            fos = new FileOutputStream(path);
            String secretKey = "YOUR_REMOTE_BACKUP_KEY";
            Cipher cipher = Cipher.getInstance("AES");
            byte[] eKey = secretKey.getBytes("UTF-8");
            Key key = new SecretKeySpec(Arrays.copyOf(eKey, 16), "AES");// only use first 128 bit

            cipher.init(Cipher.ENCRYPT_MODE, key);
            cos = new CipherOutputStream(fos, cipher);
            int b;
            byte[] d = new byte[1024];
            while ((b = fis.read(d)) > 0) {
                cos.write(d, 0, b);
            }
            cos.close();
            fos.flush();
            fos.close();
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes decrypted bytes straight over user_preference.db with no temporary file, so the
     * database is truncated as soon as the output stream opens.
     */
    public void decryptFile() {

        String inPath = context.getDatabasePath("drive_upload.db.crypt").getAbsolutePath();
        String outPath = context.getDatabasePath("user_preference.db").getAbsolutePath();
        FileInputStream fis;
        FileOutputStream fos;
        CipherInputStream cis;
        try {
            File f = new File(inPath);
            fis = new FileInputStream(f);
            fos = new FileOutputStream(outPath);
            String secretKey = "YOUR_REMOTE_BACKUP_KEY";
            Cipher cipher = Cipher.getInstance("AES");
            byte[] eKey = secretKey.getBytes("UTF-8");
            Key key = new SecretKeySpec(Arrays.copyOf(eKey, 16), "AES");// only use first 128 bit

            cipher.init(Cipher.DECRYPT_MODE, key);
            cis = new CipherInputStream(fis, cipher);
            int b;
            byte[] d = new byte[1024];
            while ((b = cis.read(d)) > 0) {
                fos.write(d, 0, b);
            }
            fos.flush();
            fos.close();
            cis.close();
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The file is encrypted before the task is queued, so the caller's thread does the file work.
     * A create call that throws is only logged, which leaves file null and makes the task fail
     * with IOException. On success the task's result is the new Drive file id, which
     * importDatabase and updateDatabase take.
     */
    public Task<String> exportDatabase() {
        encryptDatabase();
        return Tasks.call(executor, () -> {
            com.google.api.services.drive.model.File fileMetadata = new com.google.api.services.drive.model.File();
            fileMetadata.setName("user_preference.db.crypt");
            File backInFile = new File(context.getDatabasePath("drive_upload.db.crypt").getAbsolutePath());
            Log.e("Remote", "PATH " + backInFile.getPath());
            String mimeType = "application/db";
            FileContent mediaContent = new FileContent(mimeType, backInFile);
            com.google.api.services.drive.model.File file = null;
            try {
                file = drive.files().create(fileMetadata, mediaContent)
                        .execute();
            } catch (Exception e) {
                Log.e("Remote", "" + e.getMessage());
                e.printStackTrace();
            }
            if (file == null) {
                throw new IOException("Null result when requesting file creation");
            }
            return file.getId();
        });

    }

    /**
     * Overwrites drive_upload.db.crypt with the Drive file's content and resolves to null; the
     * database itself stays unchanged until decryptFile runs.
     */
    public Task<String> importDatabase(final String file_id){
        return Tasks.call(executor, ()-> {
            OutputStream stream = new FileOutputStream(context.getDatabasePath("drive_upload.db.crypt").getAbsolutePath());
            drive.files().get(file_id)
                    .executeMediaAndDownloadTo(stream);
            return null;
        });
    }

    /**
     * Replaces the content of the existing Drive file file_id with a fresh encryption and resets
     * its name, so repeated backups keep one file id; the task resolves to null.
     */
    public Task<String> updateDatabase(final String file_id){
        encryptDatabase();
        return Tasks.call(executor, ()-> {
            File backInFile = new File(context.getDatabasePath("drive_upload.db.crypt").getAbsolutePath());
            com.google.api.services.drive.model.File mfile = new com.google.api.services.drive.model.File().setName("user_preference.db.crypt");
            String mimeType = "application/db";
            FileContent mediaContent = new FileContent(mimeType, backInFile);
            drive.files().update(file_id, mfile, mediaContent).execute();
            return null;
        });
    }
}
