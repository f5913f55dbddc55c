/*
 * Lists recently viewed surahs by English name. Tapping a row opens SurahPagerActivity1 with view
 * value 1 and that surah's number, with no position extra, unlike the bookmark list. Rows hold
 * only the name text, and the click handling is attached during binding rather than in the holder.
 */
package com.bralanor.quranwtow.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.activities.SurahPagerActivity1;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.models.SurahWordModel;

import java.util.List;

public class RecLastSeenSurahAdapter extends RecyclerView.Adapter<RecLastSeenSurahAdapter.MyLastSeenSurahHolder> {

    public Context context;
    public List<SurahWordModel> surahWords;


    public RecLastSeenSurahAdapter(Context context, List<SurahWordModel> surahWords) {
        this.context = context;
        this.surahWords = surahWords;
        new Prefrences();
    }

    @Override
    public int getItemCount() {
        return surahWords.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyLastSeenSurahHolder lastSeenSurahHolder, final int position) {

        lastSeenSurahHolder.surahNameText.setText(surahWords.get(position).getNameEnglish());

        // The click handler is replaced on each bind and captures the bind-time position. It uses
        // the right surah only as long as rows are bound again after the surahWords list changes.
        lastSeenSurahHolder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context,SurahPagerActivity1.class)
                .putExtra(context.getString(R.string.VIEW),1)
                .putExtra(context.getString(R.string.SURAHID),surahWords.get(position).getSurahNumber())));
    }

    @NonNull
    @Override
    public MyLastSeenSurahHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params,
        // and RecyclerView adds the row itself.
        View row = LayoutInflater.from(context).inflate(R.layout.raw_surah_last_seen,parent,false);
        return new MyLastSeenSurahHolder(row);
    }



    /**
     * Caches the single name view so binding does not have to look it up again.
     */
    public class MyLastSeenSurahHolder extends RecyclerView.ViewHolder {
        public TextView surahNameText;
        public MyLastSeenSurahHolder(@NonNull final View itemView) {
            super(itemView);
            surahNameText = itemView.findViewById(R.id.tv_surahname_raw_surah_last_seen);
        }
    }
}
