/*
 * Fetches a single sample recording for a reciter into the app cache, then loads it into a
 * caller-supplied MediaPlayer. The remote name is the reciter's base URL plus directory plus
 * "002.mp3". The local name adds the reciter name, and both doInBackground and onPostExecute
 * resolve that cache file through getAudioFileName(null). The player is only prepared, not
 * started.
 */
package com.bralanor.quranwtow.miscallenious;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.bralanor.quranwtow.AppController;
import com.bralanor.quranwtow.models.ReciterModel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadTrialReciter extends AsyncTask<String, Integer, String> {

    public final MediaPlayer mediaPlayer;
    public final ReciterModel reciter;
    public final String directory;

    public DownloadTrialReciter(MediaPlayer mediaPlayer, ReciterModel reciter, String directory) {
        this.mediaPlayer = mediaPlayer;
        this.reciter = reciter;
        this.directory = directory;
    }

    @Override
    public String doInBackground(String... sUrl) {
        Log.e("DownloadTrialReciter", "url-->" + reciter.getBase_url());
        try {
            URL url = new URL(getAudioFileName(reciter.getBase_url()));
            URLConnection connection = url.openConnection();
            connection.connect();
            // getting file length
            int lenghtOfFile = connection.getContentLength();
            // input stream to read file - with 8k buffer
            InputStream input = new BufferedInputStream(url.openStream());
            String fileName = getAudioFileName(null);
            File file = new File(Constants.AUDIO_PATH.getPath() + "/" + fileName);
            // Output stream to write file
            OutputStream output = new FileOutputStream(file);
            byte[] data = new byte[1024];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                // publishing the progress
                publishProgress((int) (total * 100 / lenghtOfFile));
                // writing data to file
                output.write(data, 0, count);
            }
            // flushing output
            output.flush();
            // closing streams
            output.close();
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public final String getAudioFileName(String url) {
        if (url != null) {
            // Example: directory "001" and reciter "A B" give base + "001002.mp3" remotely and
            // "001002_A_B.mp3" locally.
            return url + directory + "002.mp3";
        } else {
            return directory + "002" + "_" + reciter.getName().replace(" ", "_") + ".mp3";
        }
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            // setDataSource needs the player in its idle state; an IOException, such as for a
            // missing file, is printed and the player stays unprepared.
            mediaPlayer.setDataSource(AppController.instance.getApplicationContext(), Uri.fromFile(new File(Constants.AUDIO_PATH.getPath() + "/" + getAudioFileName(null))));
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
