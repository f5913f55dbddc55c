/*
 * Obtains one device position from the fused location provider and hands it to a registered
 * CallBackToHome. The constructor starts two paths at once: an asynchronous last-known-location
 * query and a live update request. Both paths pass the fix through the same check, and
 * hasReceivedLocation makes sure the receiver is called at most once, whichever path wins. After
 * the first live update arrives, updates are removed, whether or not that update was used.
 */
package com.bralanor.quranwtow.miscallenious;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class LocationGetter {

    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;
    /**
     * Set after the first delivered fix; shared by the last-location listener and the update
     * callback so a second fix is not delivered.
     */
    public boolean hasReceivedLocation=false;


    // Defining the interface as a callback
    public interface CallBackToHome{
        /**
         * Arguments come in this order: longitude first, then latitude, then altitude.
         */
        void onLocationReceived(double longitude, double latitude, double Altitude);
    }
    public CallBackToHome locationReceiver;

    public LocationGetter(Context context){

        locationClient = LocationServices.getFusedLocationProviderClient(context);
        locationCallback = new LocationCallback(){
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                onNewLocation(locationResult.getLastLocation());
            }
        };

        // Create the location request
        locationRequest = new LocationRequest()
                // Use a specific interval
                .setInterval(10 * 1000)
                // Set the fastest update interval to 2.5 seconds
                .setFastestInterval(2500)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The last known location may be absent; a null result or a failed task only logs, which
        // leaves the live updates to supply a fix. The SecurityException arises when location
        // permission is not granted.
        try {
            locationClient.getLastLocation()
                    .addOnCompleteListener(new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(@NonNull Task<Location> task) {
                            if (task.isSuccessful() && task.getResult() != null) {
                                Location loc = task.getResult();
                                // Check if location is valid and if the location is true and if it didnt receive a location previously. (The listener returned a value)
                                if(loc != null && loc.getLongitude() != 0 && !hasReceivedLocation) {
                                    // A longitude of exactly 0 is treated as no fix.
                                    // locationReceiver must already be set by the time this task
                                    // completes.
                                    locationReceiver.onLocationReceived(loc.getLongitude(), loc.getLatitude(), loc.getAltitude());
                                    // Set property to show that we already received a location from the listener
                                    hasReceivedLocation = true;
                                }
                            } else {
                                Log.w("LocationGetter", "Failed to get location.");
                            }
                        }
                    });
        } catch (SecurityException unlikely) {
            Log.e("LocationGetter", "Lost location permission." + unlikely);
        }
        // Runs whatever the last-location query returns, so a live fix can still arrive if that
        // query found nothing.
        requestLocationUpdates();
    }

    /**
     * Called with the newest location of each live update batch; it removes updates after the
     * first call, so at most one live update is processed.
     */
    private void onNewLocation(Location loc) {
        Log.i("LocationGetter", "New location: " + loc);
        // Check if location is valid and if the location is true and if it didnt receive a location previously. (The listener returned a value)
        if(loc != null && loc.getLongitude() != 0 && !hasReceivedLocation) {
            locationReceiver.onLocationReceived(loc.getLongitude(), loc.getLatitude(), loc.getAltitude());
            hasReceivedLocation = true;
        }
        removeLocationUpdates();
    }

    public void removeLocationUpdates(){
        Log.i("LocationGetter", "Removing location updates");
        try {
            locationClient.removeLocationUpdates(locationCallback);
        } catch (SecurityException unlikely) {
            Log.e("LocationGetter", "Lost location permission. Could not remove updates. " + unlikely);
        }
    }

    public void requestLocationUpdates(){
        Log.i("LocationGetter", "Requesting location updates");
        try {
            // Callbacks are delivered on the looper of the thread that calls this method.
            locationClient.requestLocationUpdates(locationRequest,
                    locationCallback, Looper.myLooper());
        } catch (SecurityException unlikely) {
            Log.e("LocationGetter", "Lost location permission. Could not request updates. " + unlikely);
        }
    }

    /**
     * Must be called before either location path completes, because both call the receiver
     * directly.
     */
    public void setLocationReceiver(CallBackToHome receiver){
        this.locationReceiver = receiver;
    }
}
