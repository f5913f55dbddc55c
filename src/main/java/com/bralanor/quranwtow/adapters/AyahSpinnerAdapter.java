/*
 * Feeds a list of ayah-number strings into a spinner, building both the closed view and each
 * drop-down row from one layout. Since getView and getDropDownView both call createItemView, the
 * two always look the same.
 */
package com.bralanor.quranwtow.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralanor.quranwtow.R;

import java.util.ArrayList;

public class AyahSpinnerAdapter extends ArrayAdapter {

    public ArrayList<String> ayahNumbers;
    public Context context;

    public AyahSpinnerAdapter(Context context, ArrayList<String> ayahNumbers) {
        super(context, 0, ayahNumbers);
        this.context = context;
        this.ayahNumbers = ayahNumbers;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position);
    }

    /**
     * Inflates a new row on each call and puts the string at position into tvAyahNumber; position
     * must lie within ayahNumbers.
     */
    public final View createItemView(int position){

        View view = LayoutInflater.from(context).inflate(R.layout.item_ayah_layout, null);

        TextView textView = view.findViewById(R.id.tvAyahNumber);
        textView.setText(ayahNumbers.get(position));

        return view;
    }
}
