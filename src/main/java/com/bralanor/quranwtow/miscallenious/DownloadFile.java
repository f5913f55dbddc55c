/*
 * Downloads one mp3 per ayah for a run of surahs into the app cache, then tells the host which
 * playback to start. The caller passes a Context that implements PlayDownloadedFile and a
 * container view shown during the task, which holds a close button. It also passes surahWords,
 * indexed by surah number minus one, for ayah counts. doInBackground walks the surahs by advancing
 * startSurah and recursing, while firstSurah keeps the original value so only the first surah
 * starts at startAyah. The cancel and failure flags set during the run decide in onPostExecute
 * which callback fires.
 */
package com.bralanor.quranwtow.miscallenious;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bralanor.quranwtow.AppController;
import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.models.ReciterModel;
import com.bralanor.quranwtow.models.SurahWordModel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class DownloadFile extends AsyncTask<String, Integer, String> implements View.OnClickListener {
    public final View container;
    /**
     * startSurah is a moving cursor: downloadAyahs advances it and getAudioFileName reads it, so
     * names refer to the surah being fetched.
     */
    public int startSurah, endSurah;
    public int startAyah, endAyah;
    public List<SurahWordModel> surahWords;
    public boolean particularPlay;
    public PlayDownloadedFile playListener;
    public ImageView closeImage;
    public boolean cancelled = false;
    private boolean failed = false;
    private final int firstSurah;
    public ReciterModel reciter;
    public final Prefrences preferences = new Prefrences();

    public interface PlayDownloadedFile {
        void onBindPlay();

        void onBindParticularPlay();

        void resetPlayView();
    }

    public DownloadFile(boolean particularPlay, View container, int startSurah, int endSurah, int startAyah, int endAyah, List<SurahWordModel> surahWords, Context context) {
        this.particularPlay = particularPlay;
        this.container = container;
        this.startSurah = startSurah;
        this.firstSurah = startSurah;
        this.endSurah = endSurah;
        this.startAyah = startAyah;
        this.endAyah = endAyah;
        this.surahWords = surahWords;
        // The cast throws ClassCastException at construction if the context does not implement
        // PlayDownloadedFile.
        this.playListener = (PlayDownloadedFile) context;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground, so the container and its close button are
        // ready before any file is fetched.
        container.setVisibility(View.VISIBLE);
        closeImage = container.findViewById(R.id.imgCloseDownload);
        closeImage.setOnClickListener(this);
    }

    @Override
    public String doInBackground(String... sUrl) {
        downloadAyahs();
        return null;
    }

    public final void downloadAyahs() {
        try {
            // Read from preferences at every recursion, falling back to
            // ReciterModel.defaultReciter(); it must be set before getAudioFileName(null) runs.
            reciter = ReciterModel.fromJson(preferences.get_Prefrences(AppController.instance.getApplicationContext(), "reciter_ayah", "data", ReciterModel.defaultReciter()));
            String baseUrl = reciter.getBase_url();
            int start, end;
            start = 1;
            // Ayah counts are held as strings; surah n reads index n - 1.
            end = Integer.parseInt(surahWords.get(startSurah - 1).getAyahCount());

            // Example in range mode with surahs 2 to 3 and ayahs 5 to 10: surah 2 fetches 5
            // through its full count, then surah 3 fetches 1 through 10. In particular mode every
            // surah uses startAyah to endAyah as given.
            if (!particularPlay) {
                if (startSurah == firstSurah) {
                    start = startAyah;
                }
                if (startSurah == endSurah) {
                    end = endAyah;
                }
            } else {
                start = startAyah;
                end = endAyah;
            }
            for (int i = start; i <= end; i++) {
                // Cancel is honoured only between files; returning here leaves failed false, so
                // onPostExecute sees cancelled and resets the view.
                if (cancelled)
                    return;
                Log.e("DownloadFile", "url-->" + baseUrl);
                URL url = new URL(getAudioFileName(baseUrl, i));
                URLConnection connection = url.openConnection();
                connection.connect();
                // getting file length
                int lenghtOfFile = connection.getContentLength();
                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream());
                String fileName = getAudioFileName(null, i);
                File file = new File(Constants.AUDIO_PATH.getPath() + "/" + fileName);
                // Files already in the cache are not fetched again.
                if (!file.exists()) {
                    // Output stream to write a temporary file, renamed once complete
                    File partFile = new File(file.getPath() + ".part");
                    OutputStream output = new FileOutputStream(partFile);
                    byte[] data = new byte[1024];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        // Progress is total * 100 / length: 51,200 of 102,400 bytes gives 50;
                        // total is a long, so the multiplication does not overflow int.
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
                    if (!partFile.renameTo(file))
                        throw new IOException("rename failed: " + file.getPath());
                }
            }
            // Each further surah adds one level of recursion on the background thread; the call is
            // the last step, so nothing in this level runs after it returns.
            if (startSurah < endSurah) {
                startSurah = startSurah + 1;
                downloadAyahs();
            }
        } catch (Exception e) {
            // Any failure ends the whole download. onPostExecute still runs and resets the play
            // view instead of calling the play callback.
            failed = true;
            Log.e("DownloadFile", "" + e.getMessage());
        }
    }

    public final String getAudioFileName(String url, int ayahNumber) {
        // Both parts are zero-padded to three digits: surah 2, ayah 7 gives "002007". With a url
        // the result is url + "002007.mp3"; with null it is "002007_" plus the reciter name with
        // spaces turned into underscores, e.g. "002007_A_B.mp3".
        String surahName = String.format(Locale.getDefault(), "%03d", startSurah);
        String ayahName = String.format(Locale.getDefault(), "%03d", ayahNumber);
        if (url != null) {
            return url + surahName + ayahName + ".mp3";
        } else {
            return surahName + ayahName + "_" + reciter.getName().replace(" ", "_") + ".mp3";
        }
    }

    @Override
    public void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        // Progress is only logged; nothing in the container shows it.
        Log.e("DownloadFile", "progress=" + Arrays.toString(progress));
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        // Runs on the UI thread after doInBackground returns, so the container is hidden in every
        // outcome.
        container.setVisibility(View.GONE);
        // Cancelled or failed tasks only reset the play view. Otherwise the callback matches the
        // play mode chosen at construction.
        if (!cancelled && !failed) {
            if (!particularPlay) {
                playListener.onBindPlay();
            } else
                playListener.onBindParticularPlay();
        } else {
            playListener.resetPlayView();
        }
    }

    @Override
    public void onClick(View v) {
        // Only sets the flag; the file in progress finishes and the loop stops before the next
        // one.
        if (v.getId() == R.id.imgCloseDownload) {
            if (!cancelled)
                cancelled = true;
        }
    }
}
