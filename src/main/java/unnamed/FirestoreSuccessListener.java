/*
 * Fills WelcomeScreen's name field from the user document Firestore returned.
 */
package unnamed;

import com.bralanor.quranwtow.activities.WelcomeScreen;
import com.bralanor.quranwtow.models.UserModel;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

public class FirestoreSuccessListener implements OnSuccessListener<DocumentSnapshot> {
    public final WelcomeScreen activity;

    public FirestoreSuccessListener(WelcomeScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DocumentSnapshot documentSnapshot) {
        UserModel userModel = documentSnapshot.toObject(UserModel.class);
        // toObject gives null when the document doesn't exist. In that case the name text keeps
        // whatever it showed before.
        if (userModel != null) {
            activity.personNameText.setText(userModel.getPerson_Name());
        }
    }
}
