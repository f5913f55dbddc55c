/*
 * Turns compass readings into two rotating images: one points toward a fixed destination
 * coordinate, and one turns against the device heading. The constructor reads the saved device
 * position from AppController and registers for orientation sensor events, or shows a blocking
 * dialog when no such sensor exists. onAccuracyChanged controls onSensorChanged through
 * calibrationDone: below high accuracy it clears the flag and opens a calibration dialog whose
 * Done button sets it again. Each reading animates both images from their last angles to new ones.
 * onStopQibla must be called to unregister the listener.
 */
package com.bralanor.quranwtow.miscallenious;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bralanor.quranwtow.AppController;
import com.bralanor.quranwtow.R;

import unnamed.CompassUnavailableListener;

public class QiblaDirection implements SensorEventListener {

    /**
     * End angle of the last animation on qiblaImage, used as the start of the next one so the
     * rotation continues smoothly.
     */
    public float compassRotation = 0f;
    /**
     * End angle of the last animation on compassImage, used the same way.
     */
    public float qiblaBearing = 0f;
    /**
     * Static, so every instance animates the views given to the most recently constructed one.
     */
    public static ImageView compassImage;
    public static ImageView qiblaImage;

    public Context context;
    public static SensorManager sensorManager;
    public Sensor compassSensor;
    public Location deviceLocation = new Location("service Provider");
    public Dialog calibrationDialog;
    public boolean calibrationDone = false;

    public QiblaDirection(Activity activity, ImageView compassImageObject, ImageView qiblaImageObject) {
        compassImage = compassImageObject;
        qiblaImage = qiblaImageObject;
        // The position strings go through Double.parseDouble, which throws on null or non-numeric
        // text, so AppController must already hold a position.
        deviceLocation.setLongitude(Double.parseDouble(AppController.instance.getLongitude()));
        deviceLocation.setLatitude(Double.parseDouble(AppController.instance.getLatitude()));
        deviceLocation.setAltitude(Double.parseDouble(AppController.instance.getAltitude()));

        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        //Check for compass
        //if device has compass, we'll get sensor object, otherwise it'll be null
        compassSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (compassSensor != null) {
            //SensorEventListener set to QiblaDirection class
            sensorManager.registerListener(this, compassSensor, SensorManager.SENSOR_DELAY_GAME);
            // context is set only when the sensor exists; showCalibrationDialog relies on it, and
            // accuracy callbacks only come from the registered sensor.
            context = activity;
        } else {
            //if device doesn't contain compass, it'll show Dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Sorry, Your device doesn't have compass sensor. It's not possible to determine direction.");
            builder.setCancelable(false);
            builder.setPositiveButton("ok", new CompassUnavailableListener(activity))
                    .show();
        }

    }

    public final void showCalibrationDialog(String accurate) {
        try {
            if (calibrationDialog != null && calibrationDialog.isShowing()) {
                calibrationDialog.dismiss();
            }
            // Any dialog still showing is dismissed first, so repeated drops in accuracy leave a
            // single dialog.
            calibrationDialog = new Dialog(context);
            calibrationDialog.setCancelable(false);
            calibrationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            calibrationDialog.setContentView(R.layout.dialog_calibrate);
            calibrationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView done = calibrationDialog.findViewById(R.id.tvDone);
            TextView status = calibrationDialog.findViewById(R.id.tvCompassAccuracyStatus);
            status.setText("Compass:" + accurate);


            done.setOnClickListener((View view) -> {
                calibrationDone = true;
                calibrationDialog.dismiss();
            });
            calibrationDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Called by the registered SensorEventListener on every compass reading.
     * */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings are ignored until accuracy is high or the user taps Done.
        if (calibrationDone) {
            // values[0] is the azimuth in degrees from magnetic north. head gets the declination
            // correction below, while heading stays uncorrected for the counter-rotation.
            float head = Math.round(event.values[0]);
            float heading = Math.round(event.values[0]);


            Location destinationLocation = new Location("service Provider");
            destinationLocation.setLatitude(21.422487); //Kaaba latitude setting
            destinationLocation.setLongitude(39.826206); //kaaba longitude setting
            //Calculate bearing between one location to another and return bearing=float value
            float bearing = deviceLocation.bearingTo(destinationLocation);
            //qibla degree calculation
            float qibla = bearing < 0 ? bearing + 360 : bearing;
            // Declination is computed for the current time at the device position and added to
            // turn the magnetic heading into a true heading.
            GeomagneticField geomagneticField = new GeomagneticField(Double.valueOf(deviceLocation.getLatitude()).floatValue(),
                    Double.valueOf(deviceLocation.getLongitude()).floatValue(),
                    Double.valueOf(deviceLocation.getAltitude()).floatValue(),
                    System.currentTimeMillis());
            //head=Direction of north from your first current position
            head += geomagneticField.getDeclination();
            // Destination bearing relative to where the device points. Example: a bearing of -60
            // becomes 300; a heading of 350 plus a declination of 5 is 355; 300 minus 355 is -55,
            // shifted to 305.
            float direction = qibla - head;
            if (direction < 0) {
                direction += 360;
            }
            float finalDirection = direction;

            RotateAnimation qiblarotateAnimation = new RotateAnimation(
                    qiblaBearing,
                    finalDirection,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            // Each reading starts a 210 ms rotation from the previous end angle, and fillAfter
            // holds the image at the end angle once the rotation finishes.
            qiblarotateAnimation.setDuration(210);
            qiblarotateAnimation.setFillAfter(true);
            compassImage.startAnimation(qiblarotateAnimation);
            qiblaBearing = finalDirection;

            // Negated so the image turns against the device and keeps its marks fixed relative to
            // north.
            float to = -heading;
            RotateAnimation qiblaPositionRotation = new RotateAnimation(
                    compassRotation,
                    to,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            qiblaPositionRotation.setDuration(210);
            qiblaPositionRotation.setFillAfter(true);
            qiblaImage.startAnimation(qiblaPositionRotation);
            compassRotation = to;
        }

    }

    /**
     * SENSOR_STATUS_UNRELIABLE gets the same "low" label, and any other value leaves
     * calibrationDone unchanged. Tapping Done resumes readings even though accuracy stays below
     * high.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        //ask for calibration unless the compass accuracy is high
        if (accuracy == SensorManager.SENSOR_STATUS_ACCURACY_HIGH) {
            calibrationDone = true;
        } else if (accuracy == SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM) {
            calibrationDone = false;
            showCalibrationDialog("medium");
        } else if (accuracy == SensorManager.SENSOR_STATUS_ACCURACY_LOW) {
            calibrationDone = false;
            showCalibrationDialog("low");
        } else if (accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) {
            calibrationDone = false;
            showCalibrationDialog("low");
        }
    }

    /**
     * sensorManager is static and stays null only until the first instance is built.
     */
    public void onStopQibla() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }
}
