/*
 * Shows the Firestore error message as a short toast over WelcomeScreen. Nothing is retried.
 */
package unnamed;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bralanor.quranwtow.activities.WelcomeScreen;
import com.google.android.gms.tasks.OnFailureListener;

public class FirestoreFailureListener implements OnFailureListener {
    public final WelcomeScreen activity;

    public FirestoreFailureListener(WelcomeScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
