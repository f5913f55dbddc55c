/*
 * Shows the qibla direction with two image views driven by QiblaDirection, and refreshes them from
 * a new location fix. Tapping the fetch-location icon calls requestLocationPermission. That
 * requests permission with code 111 or goes straight to checkLocationSettings. The settings check
 * either starts LocationGetter or opens a resolution dialog with code 1. When LocationGetter
 * delivers a fix, onLocationReceived stores it in AppController and rebuilds QiblaDirection.
 */
package com.bralanor.quranwtow.activities;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bralanor.quranwtow.AppController;
import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.miscallenious.LocationGetter;
import com.bralanor.quranwtow.miscallenious.QiblaDirection;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

public class QiblaActivity extends AppCompatActivity implements LocationGetter.CallBackToHome {
    public ImageView qiblaImage, dialImage;
    public QiblaDirection qiblaDirection;
    public Toolbar toolbar;


    /**
     * Asks whether the device's location settings allow a high-accuracy request. On success, a new
     * LocationGetter is created with this activity as its receiver, and onLocationReceived is the
     * result. Both listeners are bound to the activity, so they are dropped when it stops.
     */
    public final void checkLocationSettings() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        task.addOnSuccessListener(this, locationSettingsResponse -> new LocationGetter(this).setLocationReceiver(this));
        // Only a resolvable failure opens the settings dialog; its answer returns to
        // onActivityResult with request code 1. Other failures end the attempt silently.
        task.addOnFailureListener(this, e -> {
            if (e instanceof ResolvableApiException) {
                try {
                    ResolvableApiException resolvable = (ResolvableApiException) e;
                    resolvable.startResolutionForResult(QiblaActivity.this, 1);
                } catch (IntentSender.SendIntentException sendEx) {
                    // Ignore the error.
                }
            }
        });


    }

    public final void requestLocationPermission() {
        // The request is made only when neither fine nor coarse location is granted. Holding
        // either one goes straight to the settings check.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            // The response arrives in onRequestPermissionsResult under code 111.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, 111);
        }else {
            checkLocationSettings();
        }
    }


    /**
     * Request code 1 comes from the settings dialog in checkLocationSettings. The check runs
     * again only when the user accepted the dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            checkLocationSettings();

        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qibla);

        qiblaImage = findViewById(R.id.imageQibla);
        dialImage = findViewById(R.id.imageDial);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.qibla));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(
                v -> finish()
        );
        // Built once here from the views and rebuilt after each location fix in
        // onLocationReceived.
        qiblaDirection = new QiblaDirection(QiblaActivity.this, qiblaImage, dialImage);

        // Location is fetched only on this tap, never automatically.
        findViewById(R.id.imgFetchLocation).setOnClickListener(
                v -> requestLocationPermission()
        );


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // QiblaDirection is stopped here so it does not outlive the activity.
        if (qiblaDirection != null) {
            qiblaDirection.onStopQibla();
        }
    }



    /**
     * The fix is stored in AppController as strings, then the old QiblaDirection stops listening and
     * a new one is built on the same two views.
     */
    @Override
    public void onLocationReceived(double longitude, double latitude, double altitude) {
        AppController.instance.setLongitude(String.valueOf(longitude));
        AppController.instance.setLatitude(String.valueOf(latitude));
        AppController.instance.setAltitude(String.valueOf(altitude));
        // The old instance is stopped before the field is overwritten. After that, the activity
        // would hold no reference left to stop it in onDestroy.
        qiblaDirection.onStopQibla();
        qiblaDirection = new QiblaDirection(QiblaActivity.this, qiblaImage, dialImage);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults[0] matches coarse location, the first entry in the requested array. So
        // granting coarse alone is enough to continue to the settings check.
        if (requestCode == 111 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            checkLocationSettings();

        }
    }
}
