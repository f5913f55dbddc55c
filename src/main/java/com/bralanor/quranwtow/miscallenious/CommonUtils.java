/*
 * Offers two static helpers. One formats a date with a caller-given pattern. The other blocks the
 * caller until a background socket connect to a configured host and port succeeds or fails.
 */
package com.bralanor.quranwtow.miscallenious;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.bralanor.quranwtow.AppController;
import com.bralanor.quranwtow.R;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutionException;

public class CommonUtils {
    @SuppressLint("SimpleDateFormat")
    public static String getFormattedDate(Date date, String desiredFormat) {
        // Stays null when format throws, for example on a null date; an invalid pattern throws
        // from the constructor above, outside the try.
        String result = null;
        SimpleDateFormat format = new SimpleDateFormat(desiredFormat);
        try {
            result = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isInternetAvailable() {
        try {
            // get() waits for the task, so the caller blocks for up to the one-second connect
            // timeout plus any time queued behind other AsyncTasks; interruption or task failure
            // gives false.
            return new InternetCheckTask().execute().get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static class InternetCheckTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        public Boolean doInBackground(Void... params) {
            Socket sock = new Socket();
            try {
                // A connect completed within 1000 ms counts as online; timeout, refusal or an
                // unresolved host raises IOException and gives false.
                sock.connect(new InetSocketAddress(AppController.instance.getString(R.string.connectivity_probe_host), AppController.instance.getResources().getInteger(R.integer.connectivity_probe_port)), 1000);
                sock.close();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }
}
