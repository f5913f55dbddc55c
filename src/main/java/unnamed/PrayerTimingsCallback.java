/*
 * Builds a PrayerModel row for each of the five timings, in a fixed order from Fajr to Isha. Each
 * time goes to the fragment's selectIfUpcoming, which picks the prayer to highlight. The result is
 * shown in a new adapter on the home tab's list. Errors leave the screen as it was.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.adapters.PrayerAdapter;
import com.bralanor.quranwtow.fragments.HomeFragment;
import com.bralanor.quranwtow.models.PrayerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the five prayer times of the answer on the home tab, marking the next one.
 */
public class PrayerTimingsCallback implements ParsedRequestListener<PrayerModel> {

    public final HomeFragment fragment;

    public PrayerTimingsCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(PrayerModel response) {
        View view = fragment.getView();
        // The answer can arrive after the fragment's view is gone. Returning here avoids touching
        // views that no longer exist.
        if (view == null) return;
        PrayerModel.Timings timings = response.getData().getTimings();
        String[] names = {"Fajr", "Dhuhr", "Asr", "Maghrib", "Isha"};
        String[] times = {timings.getFajr(), timings.getDhuhr(), timings.getAsr(), timings.getMaghrib(), timings.getIsha()};
        List<PrayerModel> prayers = new ArrayList<>();
        String upcoming = null;
        for (int i = 0; i < names.length; i++) {
            PrayerModel prayer = new PrayerModel();
            prayer.setPrayerName(names[i]);
            prayer.setPrayerTime(times[i]);
            prayers.add(prayer);
            // Only the first result that isn't null is kept. It comes from the earliest prayer, in
            // the fixed order, for which selectIfUpcoming returns a name.
            if (upcoming == null) upcoming = fragment.selectIfUpcoming(times[i], names[i]);
        }
        // After Isha the next prayer is the next day's Fajr.
        PrayerAdapter adapter = new PrayerAdapter(fragment.requireContext(), prayers);
        adapter.highlightPrayerTime = upcoming != null ? upcoming : names[0];
        RecyclerView recycler = view.findViewById(R.id.recPrayerTimes);
        // A fresh layout manager and adapter replace any earlier ones, so a repeated answer
        // doesn't add rows.
        recycler.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
        recycler.setAdapter(adapter);
        // The card is shown only after the list has an adapter, so it never appears empty.
        view.findViewById(R.id.constraint_prayer_times).setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(ANError anError) {
        // ResponseHandler has logged the error; the list stays as it is.
    }
}
