/*
 * Renders TimeModel entries in a spinner, showing each entry's schedule time beside an image
 * chosen by getImg_Id. The closed view and the drop-down rows are both built by createView.
 */
package com.bralanor.quranwtow.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.models.TimeModel;

import java.util.ArrayList;

public class CustomSpinnerTimeAdapter extends ArrayAdapter {

    public Context context;
    public ArrayList<TimeModel> timeModels;

    public CustomSpinnerTimeAdapter(Context context, ArrayList<TimeModel> timeModels) {
        super(context,0,timeModels);
        this.context = context;
        this.timeModels = timeModels;
    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createView(position,convertView,parent);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createView(position,convertView,parent);
    }

    public final View createView(int position, @Nullable View convertView, @NonNull ViewGroup parent){

        // Reuses convertView when the spinner hands one back and otherwise inflates against parent
        // without attaching, so both fields below are rewritten on every call.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.raw_timepicker,parent,false);
        }


        TimeModel timeModel = timeModels.get(position);

        TextView time = convertView.findViewById(R.id.tv_schedule_raw_timpicker);
        ImageView img_on_off = convertView.findViewById(R.id.img_raw_timepicker);

        time.setText(timeModel.getSchedule_Time());
        // getImg_Id must be a drawable resource id, and it is applied as the ImageView's
        // background rather than its source image.
        img_on_off.setBackgroundResource(timeModel.getImg_Id());

        return convertView;
    }
}
