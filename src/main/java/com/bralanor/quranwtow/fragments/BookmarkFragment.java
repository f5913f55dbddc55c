/*
 * Shows saved bookmarks from DatabaseHelper in a vertical RecyclerView, a page at a time:
 * getAllBookmarks takes an offset, and the adapter's load-more callback asks for the next page
 * starting at the current list size. The fragment and the adapter share one bookmarks list. On
 * every resume that list is cleared, the first page is read again, a new adapter is built, and
 * either the list or the empty-state view is shown.
 */
package com.bralanor.quranwtow.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.adapters.RecBookmarkAdapter;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.miscallenious.OnLoadMoreListener;
import com.bralanor.quranwtow.models.BookMarkModel;

import java.util.ArrayList;
import java.util.List;

public class BookmarkFragment extends Fragment {
    private RecyclerView recyclerView;
    private RecBookmarkAdapter adapter;
    private List<BookMarkModel> bookmarks;
    private DatabaseHelper databaseHelper;
    /**
     * Offset passed to getAllBookmarks. It is set to the list size before each further page and
     * reset to 0 on resume.
     */
    private int LOAD_OFFSET=0;
    private LinearLayout animationView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_bookmark,container,false);
        animationView = view.findViewById(R.id.animationViewBookmark);
        recyclerView=view.findViewById(R.id.rec_bookmarkslist_fragment_bookmark);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        bookmarks=new ArrayList<>();
        databaseHelper=DatabaseHelper.getInstance(getActivity());
        bookmarks.addAll(databaseHelper.getAllBookmarks(LOAD_OFFSET));
        setupAdapter();
        return view;
    }

    private void setupAdapter(){
        adapter=new RecBookmarkAdapter(getContext(),bookmarks,recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMore(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The offset equals the count already loaded. With 20 rows shown, the next query
                // starts at 20, and the inserted range runs from 20 for however many rows came
                // back.
                LOAD_OFFSET=bookmarks.size();
                bookmarks.addAll(databaseHelper.getAllBookmarks(LOAD_OFFSET));
                // Posting defers the notification to a later pass of the UI thread, outside
                // whatever RecyclerView callback fired onLoadMore. LOAD_OFFSET is read when the
                // runnable runs.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyItemRangeInserted(LOAD_OFFSET,bookmarks.size() - LOAD_OFFSET);
                    }
                });

            }

            @Override
            public void onItemClick(int pos) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The thread only hops back to the UI thread, so the whole reload runs there.
        BookmarkLoadThread bookmarkLoadThread=new BookmarkLoadThread();
        bookmarkLoadThread.start();

    }

    class BookmarkLoadThread extends Thread {
        @Override
        public void run() {
            // getActivity() is null once the fragment is detached, so the reload is skipped then.
            if(getActivity()==null)
                return;

            getActivity().runOnUiThread(() -> {
                bookmarks.clear();
                LOAD_OFFSET = 0;
                loadBookmarks();
                refreshAdapter();
                if (bookmarks.isEmpty()) {
                    animationView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    animationView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            });

        }

    }

    private void loadBookmarks(){
        bookmarks.addAll(databaseHelper.getAllBookmarks(LOAD_OFFSET));
    }

    private void refreshAdapter(){
        // Builds a fresh adapter and registers the load-more listener again, instead of notifying
        // the old adapter.
        setupAdapter();
    }



}
