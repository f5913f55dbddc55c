/*
 * Shows saved bookmarks, one row each with the English surah name, the ayah id and the Arabic
 * text, and opens SurahPagerActivity1 at the bookmark when a row is tapped. The constructor
 * attaches a scroll listener to the given RecyclerView. When the last visible row comes within
 * visibleThreshold rows of the end, that listener calls the OnLoadMoreListener registered through
 * setOnLoadMore, and it stops once setFulLoaded(true) is called. The bookmarks list is held by
 * reference, so items added to it show up after the adapter is notified.
 */
package com.bralanor.quranwtow.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.activities.SurahPagerActivity1;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.miscallenious.OnLoadMoreListener;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.models.BookMarkModel;

import java.util.List;

public  class RecBookmarkAdapter extends RecyclerView.Adapter<RecBookmarkAdapter.MyBookmarkViewHolder> {

    public Context context;

    public List<BookMarkModel> bookmarks;
    public DatabaseHelper databaseHelper;

    public RecyclerView recyclerView;

    /**
     * Number of rows from the end at which more data is requested. For example, with 20 items
     * loading starts once the last visible position reaches 15, because 20 <= 15 + 5.
     */
    public int visibleThreshold = 5;
    public int lastVisibleItem = 0;
    public int totalItemCount = 0;
    public OnLoadMoreListener onLoadMoreListener;
    /**
     * While this is true, scrolling never calls onLoadMore. It is changed only through
     * setFulLoaded.
     */
    public boolean isAllLoaded = false;

    public RecBookmarkAdapter(Context context, List<BookMarkModel> bookmarks, RecyclerView recyclerView) {
        this.context = context;
        this.bookmarks = bookmarks;
        this.recyclerView = recyclerView;
        this.databaseHelper = DatabaseHelper.getInstance(context);
        new Prefrences();


        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The RecyclerView must already have a LinearLayoutManager, or a subclass of it,
                // set before scrolling starts, because of this cast.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                totalItemCount = layoutManager.getItemCount();
                Log.i("isAllLoaded", String.valueOf(isAllLoaded));
                Log.i("isLast", String.valueOf(lastVisibleItem));

                // This test runs on every scroll callback, so onLoadMore can be called several
                // times in a row while the end stays in range and isAllLoaded is still false.
                if (totalItemCount <= (lastVisibleItem + visibleThreshold) && !isAllLoaded) {
                    //Loading Data
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();

                    }

                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return bookmarks.size();
    }



    public void setFulLoaded(boolean fulLoaded) {
        isAllLoaded = fulLoaded;
    }


    public void setOnLoadMore(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }



    @Override
    public void onBindViewHolder(@NonNull MyBookmarkViewHolder ayahHolder, final int position) {
        ayahHolder.surahNameText.setText(bookmarks.get(position).getNameEnglish());
        ayahHolder.ayahIdText.setText(bookmarks.get(position).getAyahId());
        // The Arabic font size is read from the database on every bind, so a changed setting
        // applies to rows as they are bound again.
        float arabicFont = databaseHelper.getFontSize("font_size_arabic");
        ayahHolder.arabicText.setText(bookmarks.get(position).getAyahArabic());
        ayahHolder.arabicText.setTextSize(arabicFont);

        ayahHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the pager with view value 2, the bookmark's surah id and its stored
                // bookmark position. The extra keys come from string resources, so they must match
                // the keys the pager reads.
                context.startActivity(new Intent(context, SurahPagerActivity1.class)
                        .putExtra(context.getString(R.string.VIEW),2)
                        .putExtra(context.getString(R.string.SURAHID),bookmarks.get(position).getSurahId())
                        .putExtra(context.getString(R.string.POSITION),bookmarks.get(position).getBookmarkpos()));
            }
        });


    }

    @NonNull
    @Override
    public MyBookmarkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //Inflate View
        View row = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_bookmarks_list,parent,false);

        return new MyBookmarkViewHolder(row);
    }



    /**
     * Looks up the three text views once per inflated row, so binding only has to set their
     * values.
     */
    public class MyBookmarkViewHolder extends RecyclerView.ViewHolder {
        public TextView surahNameText,ayahIdText,arabicText;

        public MyBookmarkViewHolder(@NonNull View itemView) {
            super(itemView);

            surahNameText = itemView.findViewById(R.id.tv_surahname_raw_bookmarks_list);
            ayahIdText = itemView.findViewById(R.id.tv_ayahno_raw_bookmarks_list);
            arabicText = itemView.findViewById(R.id.tv_arabicwords_raw_bookmarks_list);
        }
    }
}
