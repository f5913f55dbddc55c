// Stand-in for Play services' FusedLocationProviderClient: fixes come from Android's LocationManager (gps and network).
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private final Context context;
    private final LocationManager manager;
    private final Map<LocationCallback, List<LocationListener>> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.context = context;
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private List<String> providers() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Client must have ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION permission");
        }
        List<String> found = new ArrayList<>();
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.getAllProviders().contains(p)) found.add(p);
        }
        return found;
    }

    private Location lastKnown(List<String> providers) {
        Location best = null;
        for (String p : providers) {
            Location l = manager.getLastKnownLocation(p);
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        return best;
    }

    public Task<Location> getLastLocation() {
        return Tasks.forResult(lastKnown(providers()));
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        List<String> providers = providers();
        Looper target = looper != null ? looper : Looper.getMainLooper();
        removeLocationUpdates(callback);
        List<LocationListener> registered = new ArrayList<>();
        listeners.put(callback, registered);
        for (String p : providers) {
            LocationListener listener = location ->
                    callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            registered.add(listener);
            // Only the interval is passed on, with no minimum distance; fastestInterval and
            // priority are not read, whereas Play services uses them to pace updates and choose
            // how fixes are made.
            manager.requestLocationUpdates(p, request.interval, 0f, listener, target);
        }
        Location last = lastKnown(providers);
        if (last != null) {
            new Handler(target).post(() -> {
                if (listeners.get(callback) == registered) {
                    callback.onLocationResult(new LocationResult(Collections.singletonList(last)));
                }
            });
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        List<LocationListener> registered = listeners.remove(callback);
        if (registered != null) {
            for (LocationListener listener : registered) manager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }
}
