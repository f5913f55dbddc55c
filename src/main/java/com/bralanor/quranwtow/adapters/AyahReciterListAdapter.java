/*
 * Builds on ReciterAdapter. The constructor checks the reciter that the players use, and the click
 * listener turns a tapped reciter back into its list position. Callers can then read that position
 * with getCurrentlySelectedItem.
 */
package com.bralanor.quranwtow.adapters;

import android.content.Context;

import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.models.ReciterModel;

import java.util.ArrayList;

/**
 * The readers' reciter list for the settings dialog: the reciter the players use starts checked,
 * and a checked row is reported by its position.
 */
public class AyahReciterListAdapter extends ReciterAdapter {

    public AyahReciterListAdapter(ArrayList<ReciterModel> reciterList, Context context) {
        super(reciterList);
        // The saved JSON sits under "reciter_ayah"/"data". When nothing is saved,
        // ReciterModel.defaultReciter() is parsed instead, so a reciter is checked even on first
        // launch.
        setSelectedReciter(ReciterModel.fromJson(new Prefrences().get_Prefrences(context, "reciter_ayah", "data", ReciterModel.defaultReciter())));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // indexOf relies on equals, so the first matching entry's position is reported. If the
        // reciter is not in the list, -1 is reported.
        setOnClickListener((reciterModel, progressBar) -> listener.onItemClick(getReciters().indexOf(reciterModel)));
    }

    /**
     * The position must lie within 0 to size - 1; ArrayList.get throws for anything else,
     * including -1.
     */
    public ReciterModel getCurrentlySelectedItem(int position) {
        return getReciters().get(position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
