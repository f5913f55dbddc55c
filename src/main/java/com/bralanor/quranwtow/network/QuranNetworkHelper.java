/*
 * Requests prayer timings over HTTP and hands the parsed PrayerModel to a listener the caller
 * supplies. getPrayerTimings builds the query from the location held by AppController plus fixed
 * and time-based values, then sends it through AndroidNetworking. The reply goes through a
 * ResponseHandler that logs first and then forwards to the caller.
 */
package com.bralanor.quranwtow.network;

import android.util.Log;

import com.bralanor.quranwtow.AppController;
import com.bralanor.quranwtow.models.PrayerModel;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class QuranNetworkHelper {

    /**
     * Returns a fresh instance on each call; the class holds no state, so instances are
     * interchangeable.
     */
    public static QuranNetworkHelper getInstance() {
        return new QuranNetworkHelper();
    }



    public void getPrayerTimings(String requestURL, final ParsedRequestListener<PrayerModel> listener){

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("latitude", AppController.instance.getLatitude());
        requestParams.put("longitude", AppController.instance.getLongitude());
        requestParams.put("method", "2");
        // The current time in epoch milliseconds becomes a decimal string; for example,
        // 1234567890123 becomes "1234567890123".
        requestParams.put("date_or_timestamp", ""+ Calendar.getInstance().getTimeInMillis());
        Log.d("QuranNetworkHelper", "requestURL "+requestURL);
        Log.d("QuranNetworkHelper", "requestParams: "+ requestParams.toString());

        // A new client is built for each request and sets only the read timeout, to 60 s; the
        // other timeouts keep OkHttp's builder defaults.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .build();


        AndroidNetworking.get(requestURL)
                .addQueryParameter(requestParams)
                .setOkHttpClient(okHttpClient)
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(PrayerModel.class, new ResponseHandler<PrayerModel>() {
                    @Override
                    public void onResponse(PrayerModel response) {
                        // Calling super first logs the result before the caller's listener runs.
                        super.onResponse(response);
                        listener.onResponse(response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        super.onError(anError);
                        listener.onError(anError);
                    }
                });

    }


}
