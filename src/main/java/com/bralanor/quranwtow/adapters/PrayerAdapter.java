/*
 * Lists prayer names and times in a RecyclerView, turning each stored "hh:mm" time into a display
 * string with an am/pm suffix. One prayer, chosen by name through highlightPrayerTime, gets a
 * highlight colour, and every other row is reset to the background its layout started with. The
 * divider below each row is hidden only on the last row.
 */
package com.bralanor.quranwtow.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.miscallenious.CommonUtils;
import com.bralanor.quranwtow.models.PrayerModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.CardStyleHelper;

public class PrayerAdapter extends RecyclerView.Adapter<PrayerAdapter.PrayerViewHolder> {

    public final Context context;
    public final List<PrayerModel> prayers;
    /**
     * Matched case-insensitively against getPrayerName, and null means no row is highlighted; rows
     * show a new value only when they are rebound.
     */
    public String highlightPrayerTime;

    public PrayerAdapter(Context context, List<PrayerModel> prayers) {
        this.context = context;
        this.prayers = prayers;
    }

    @NonNull
    @Override
    public PrayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.raw_prayer_timings, parent,false);
        return new PrayerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PrayerViewHolder holder, int position) {

        holder.titleView.setText(prayers.get(position).getPrayerName());

        DateFormat f = new SimpleDateFormat("hh:mm");
        Date d = null;
        try {
            d = f.parse(prayers.get(position).getPrayerTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }


        String amPmSuffix;
        // The suffix comes from the stored hour: "05:30" splits to "05", which is below 12 and
        // gives "am", while "13:15" gives "pm".
        String[] st = prayers.get(position).getPrayerTime().split(":");
        if(Integer.parseInt(st[0]) < 12)
            amPmSuffix = "am";
        else amPmSuffix = "pm";

        String formattedDate = CommonUtils.getFormattedDate(d, "hh:mm");
        String[] timeSplit = formattedDate.split(":");
        String s = "";
        // Hours under 12 are rebuilt from pieces through CardStyleHelper with the leading zero
        // dropped, so "05" becomes "5"; other hours keep the whole formatted string and only get
        // the suffix.
        if (Integer.parseInt(timeSplit[0]) < 12) {
            // drop only the leading zero of the hour
            s = CardStyleHelper.appendSeparator(timeSplit[0].replaceFirst("^0", ""),":");
            s = CardStyleHelper.appendParts(s, timeSplit[timeSplit.length - 1], amPmSuffix);
        } else {
            s = CardStyleHelper.appendSuffix(formattedDate, amPmSuffix);
        }

        holder.timeView.setText(s);

        if (highlightPrayerTime != null && highlightPrayerTime.equalsIgnoreCase(prayers.get(position).getPrayerName())){
            holder.salahLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.prayerHighlight));
        } else {
            // Restores the drawable saved when the holder was created, so a recycled row that was
            // highlighted does not keep the highlight colour.
            holder.salahLayout.setBackground(holder.defaultBackground);
        }

        if (prayers.size()-1 == position){
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return prayers.size();
    }

    public static class PrayerViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView, timeView;
        public LinearLayout salahLayout;
        public View dividerView;
        /**
         * Read from lnrSalah's background once at creation, before any binding changes it.
         */
        private final Drawable defaultBackground;

        public PrayerViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tvSalahTitle);
            timeView = itemView.findViewById(R.id.tvSalahTime);
            salahLayout = itemView.findViewById(R.id.lnrSalah);
            dividerView = itemView.findViewById(R.id.divider);
            defaultBackground = salahLayout.getBackground();
        }
    }
}
