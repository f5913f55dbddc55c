/*
 * Backs a spinner of surahs by inflating a data-bound item layout per SurahWordModel and handing
 * that model to the binding. The closed view and the dropdown rows both come from the same method.
 */
package com.bralanor.quranwtow.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralanor.quranwtow.databinding.ItemSurahLayoutBinding;
import com.bralanor.quranwtow.models.SurahWordModel;

import java.util.List;

public class SurahSpinnerAdapter extends ArrayAdapter {

    public Context context;
    public ItemSurahLayoutBinding binding;
    public List<SurahWordModel> surahWords;

    public SurahSpinnerAdapter(Context context, List<SurahWordModel> surahwords) {
        // Passes 0 as the resource id because every row view is built here through data binding.
        super(context, 0 , surahwords);
        this.context = context;
        this.surahWords = surahwords;
    }

    public final View getSurahView(int position) {
        // Inflates a new binding on every call and never reuses convertView; the binding field
        // only holds the most recently built row.
        binding = ItemSurahLayoutBinding.inflate(LayoutInflater.from(context));
        SurahWordModel surahWordModel = surahWords.get(position);
        binding.setSurah(surahWordModel);
        // Executes bindings immediately so the returned view already shows the surah's data.
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getSurahView(position);

    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getSurahView(position);
    }

}
