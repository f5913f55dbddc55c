/*
 * Shows one row per day name and styles the row as selected when the same string is contained in
 * multi_SelectArrayList. Both lists are held by reference and only read here. Changing the
 * selection therefore means editing that list and then notifying the adapter so the rows bind
 * again.
 */
package com.bralanor.quranwtow.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.miscallenious.Prefrences;

import java.util.ArrayList;

public class RecDayReminderAdapter extends RecyclerView.Adapter<RecDayReminderAdapter.Myviewholder> {

    public ArrayList<String> days_ArrayList,multi_SelectArrayList;

    public RecDayReminderAdapter(Context context, ArrayList<String> days_ArrayList, ArrayList<String> multi_SelectArrayList) {
        new Prefrences();
        this.days_ArrayList = days_ArrayList;

        this.multi_SelectArrayList = multi_SelectArrayList;
    }

    @Override
    public int getItemCount() {
        return days_ArrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Myviewholder myviewholder, final int position) {
        myviewholder.dayNameText.setText(days_ArrayList.get(position));


        // contains uses String.equals, so a day counts as selected only if its exact string is in
        // the selection list.
        if (multi_SelectArrayList.contains(days_ArrayList.get(position))){
            myviewholder.dayBackground.setBackgroundResource(R.drawable.checked_dayreminder);
            // Both branches set both the background and the text colour, so a recycled row never
            // keeps the styling of a previously bound day.
            myviewholder.dayNameText.setTextColor(Color.parseColor("#A1A4B2"));

        }

        else {
            myviewholder.dayBackground.setBackgroundResource(R.drawable.uncheck_dayreminder);
            myviewholder.dayNameText.setTextColor(Color.WHITE);
        }





    }

    @NonNull
    @Override
    public Myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root element's layout params from the XML are not
        // applied.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_rec_dayreminder,null,false);
        return new Myviewholder(row);
    }



    public class Myviewholder extends RecyclerView.ViewHolder {
        public TextView dayNameText;
        public RelativeLayout dayBackground;

        public Myviewholder(@NonNull View itemView) {
            super(itemView);

            dayNameText = itemView.findViewById(R.id.tv_dayname_raw_rec_dayreminder);
            dayBackground = itemView.findViewById(R.id.relative_raw_rec_dayreminder);

        }
    }
}
