/*
 * Shows a searchable list of surahs in a RecyclerView and reports row clicks through an
 * OnLoadMoreListener. It keeps two lists: displayedSurahs, which is the caller's own list and is
 * what the rows show, and allSurahs, a copy taken at construction that every search scans. A
 * search through the Filter rebuilds displayedSurahs from allSurahs by case-insensitive substring
 * match on the English name. It also stores the query, which binding then uses to tint the matched
 * part of each name.
 */
package com.bralanor.quranwtow.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.miscallenious.OnLoadMoreListener;
import com.bralanor.quranwtow.models.SurahWordModel;

import java.util.ArrayList;
import java.util.List;

public class PaginationSurahAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    //Data Sets
    public List<SurahWordModel> displayedSurahs;
    /**
     * Snapshot of the starting list, so later changes to the caller's list are not seen by
     * searches.
     */
    public List<SurahWordModel> allSurahs;
    //Callback
    public OnLoadMoreListener loadMoreListener;
    /**
     * Set during filtering and read during binding; null or empty means no highlighting.
     */
    public String searchQuery;

    public PaginationSurahAdapter(final List<SurahWordModel> wordList, Context context, RecyclerView recyclerWords) {

        this.displayedSurahs = wordList;
        // Copy the full list for search functionality
        allSurahs = new ArrayList<>(wordList);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public int getItemCount() {
        return displayedSurahs.size();
    }

    public class SurahWordViewHolder extends RecyclerView.ViewHolder {
        public TextView nameEnglishView, nameArabicView, idNumberView, nameMeaningView;

        public SurahWordViewHolder(@NonNull View itemView) {
            super(itemView);

            LinearLayout lyt_parent = itemView.findViewById(R.id.lnrlayout_raw_surah_words);
            idNumberView = itemView.findViewById(R.id.tv_idnumbers_raw_surah_words);
            nameMeaningView = itemView.findViewById(R.id.tv_namemeaning_raw_surah_words);
            nameEnglishView = itemView.findViewById(R.id.tv_nameenglish_raw_surah_words);
            nameArabicView = itemView.findViewById(R.id.tv_namearabic_raw_surah_words);
            View view = itemView.findViewById(R.id.view_raw_surah_words);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Skips clicks that arrive with no listener, or while the row has no adapter
                    // position, for instance during removal.
                    if (loadMoreListener != null) {
                        int pos = getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            loadMoreListener.onItemClick(pos);
                        }
                    }

                }
            });
        }
    }

    /**
     * Each bind replaces the holder's click listener with one that reports the position bound
     * here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,int position) {

        ((SurahWordViewHolder) holder).idNumberView.setText(displayedSurahs.get(position).getId());
        ((SurahWordViewHolder) holder).nameArabicView.setText(displayedSurahs.get(position).getNameArabic());
        ((SurahWordViewHolder) holder).nameMeaningView.setText(displayedSurahs.get(position).getNameMeaning());

        String nameEnglish = displayedSurahs.get(position).getNameEnglish();
        // Highlight matching text
        if (searchQuery != null && !searchQuery.isEmpty()) {

            // Matching is case-insensitive and uses the untrimmed query: searching "fat" in
            // "Al-Fatihah" gives startPos 3 and endPos 6, so "Fat" is spanned.
            int startPos = nameEnglish.toLowerCase().indexOf(searchQuery.toLowerCase());
            int endPos = startPos + searchQuery.length();
            if (startPos != -1) {
                Spannable spannable = new SpannableString(nameEnglish);
                // A single empty state set matches every view state, so the span's colour is black
                // whatever the state.
                ColorStateList highlightColor = new ColorStateList(
                        new int[][]{new int[]{}},
                        new int[]{Color.BLACK}
                );
                TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, -1, highlightColor, null);
                spannable.setSpan(span, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((SurahWordViewHolder) holder).nameEnglishView.setText(spannable);
            } else {
                ((SurahWordViewHolder) holder).nameEnglishView.setText(nameEnglish);
            }



        }else
            ((SurahWordViewHolder) holder).nameEnglishView.setText(nameEnglish);

        ((SurahWordViewHolder) holder).itemView.setOnClickListener(view -> loadMoreListener.onItemClick(position));

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder viewHolder = null;

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_surah_words, parent, false);
        viewHolder = new SurahWordViewHolder(view);

        return viewHolder;
    }

    /**
     * The listener set here receives onItemClick with the clicked adapter position.
     */
    public void setOnLoadMore(OnLoadMoreListener onLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener;
    }

    public void setFulLoaded(boolean b) {
    }


    //Filter for search
    public Filter filter = new Filter() {
        // Android runs performFiltering on a worker thread, so searchQuery is written off the main
        // thread here.
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            List<SurahWordModel> filteredList = new ArrayList<>();
            // An empty or null query restores the full list and clears the stored query, so
            // binding stops highlighting.
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(allSurahs);
                searchQuery = null;
            } else {
                searchQuery = charSequence.toString();
                // Filtering uses the trimmed, lower-cased pattern, while highlighting uses the raw
                // query.
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (SurahWordModel surah : allSurahs) {
                    if (surah.getNameEnglish().toLowerCase().contains(filterPattern)) {
                        filteredList.add(surah);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the main thread, clearing and refilling the caller's list in place and then
            // redrawing every row.
            displayedSurahs.clear();
            displayedSurahs.addAll((List) filterResults.values);
            notifyDataSetChanged();
        }
    };

}
