/*
 * Keeps every tapped day in one of two collections. setdays holds the selected days, and
 * unselectedDays holds those the user has turned off.
 */
package unnamed;

import android.view.View;

import com.bralanor.quranwtow.activities.SetReminderActivity;
import com.bralanor.quranwtow.miscallenious.RecyclerItemClickListener;

/**
 * A tap on a day chip selects it, or deselects it so that the cancel button drops its alarm.
 */
public class DayItemClickListener implements RecyclerItemClickListener.OnItemClickListener {

    public final SetReminderActivity activity;

    public DayItemClickListener(SetReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        String day = activity.dayNames.get(position);
        // remove returns true only if the day was selected, so one test both checks and clears the
        // selection. The day then moves into unselectedDays.
        if (activity.setdays.remove(day)) {
            activity.unselectedDays.add(day);
        } else {
            activity.setdays.add(day);
            activity.unselectedDays.remove(day);
        }
        // Rebinds every day chip so all chips show the new state.
        activity.recDayReminderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
