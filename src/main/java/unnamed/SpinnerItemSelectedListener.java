/*
 * Handles selection on the reminder time spinner: it copies the selected model's schedule time
 * into the activity's spinnerTime field and saves the selected index under the Schedule
 * preference.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.activities.SetReminderActivity;
import com.bralanor.quranwtow.miscallenious.Prefrences;

/**
 * Keeps the chosen time slot for the save button and remembers its position for the next opening.
 */
public class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final SetReminderActivity activity;

    public SpinnerItemSelectedListener(SetReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes timeModels directly, so the spinner's adapter must list the same models
        // in the same order.
        activity.spinnerTime = activity.timeModels.get(position).getSchedule_Time();
        new Prefrences().set_Prefrences(activity, activity.getString(R.string.Schedule), activity.getString(R.string.ISEXISTS), position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
