/*
 * Dismisses the dialog and finishes the activity, whichever button is pressed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the Qibla screen when the device has no compass.
 */
public class CompassUnavailableListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public CompassUnavailableListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing before finish keeps the dialog from outliving its window when the activity
        // closes.
        dialog.dismiss();
        activity.finish();
    }
}
