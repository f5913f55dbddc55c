/*
 * Lists surahs from the local database in a RecyclerView. onCreateView loads the first page, and
 * further paging goes to a LoadMoreListener built around this fragment. A search action in the
 * options menu sends every query change into the adapter's filter. The menu must therefore only
 * appear once the adapter exists, which is why options are enabled in onViewCreated. The static
 * saveLastReadSurah records a chosen surah in a separate last-seen database, reading the
 * fragment's surahWords and keeping its database handle in lastSeenDatabase.
 */
package com.bralanor.quranwtow.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.adapters.PaginationSurahAdapter;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.database.LastSeenSurahDatabase;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.models.SurahWordModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.LoadMoreListener;

public class SurahWordsFragment extends Fragment {
    public RecyclerView recyclerView;
    public View view;
    public DatabaseHelper databaseHelper;
    public List<SurahWordModel> surahWords;
    public LastSeenSurahDatabase lastSeenDatabase;
    /**
     * Page index passed to getAllSurayWords; it starts at 0, so creation fetches the first page.
     */
    public int page = 0;
    public PaginationSurahAdapter adapter;

    // Keeps at most three recently read surahs; the oldest one is dropped when a new surah is added
    public static void saveLastReadSurah(SurahWordsFragment fragment, int position) {
        List<SurahWordModel> surahLastSeenList = new ArrayList<>();
        // requireContext() throws if the fragment is not attached, so this must be called while
        // the fragment is added, and position must index into fragment.surahWords.
        fragment.lastSeenDatabase = LastSeenSurahDatabase.getInstance(fragment.requireContext(), "last_read_surah_list");
        int SURAH_COUNT = fragment.lastSeenDatabase.lastReadSurahDao().getCountLastSeenSurah();
        int deletedIndex;
        surahLastSeenList = fragment.lastSeenDatabase.lastReadSurahDao().getAllLastReadSurah();
        // Reversing puts the DAO's first row last: rows [A, B, C] become [C, B, A], so index 2
        // below removes A.
        Collections.reverse(surahLastSeenList);
        // Trimming happens only at exactly three rows and only for a surah not yet stored;
        // re-opening a stored surah at count 3 deletes and inserts nothing.
        if (SURAH_COUNT == 3) {
            boolean SURAH_EXISTS = fragment.lastSeenDatabase.lastReadSurahDao().isSurahExists(fragment.surahWords.get(position).getSurahNumber());
            if (!SURAH_EXISTS) {
                deletedIndex = 2;
                // The row is matched by English name, not by surah number.
                fragment.lastSeenDatabase.lastReadSurahDao().deleteRecords(surahLastSeenList.get(deletedIndex).getNameEnglish());
            }
        }
        List<SurahWordModel> surahWordsModels = new ArrayList<>();
        // Only ayah count, surah number and English name are copied into the stored model.
        SurahWordModel surahModel = new SurahWordModel();
        surahModel.setAyahCount(fragment.surahWords.get(position).getAyahCount());
        surahModel.setSurahNumber(fragment.surahWords.get(position).getSurahNumber());
        surahModel.setNameEnglish(fragment.surahWords.get(position).getNameEnglish());
        surahWordsModels.add(surahModel);
        // Checked again after the possible delete; the first check already found this surah
        // absent, so the removed row was another surah and this still reads false, bringing the
        // table back to three rows.
        boolean SURAH_EXISTS = fragment.lastSeenDatabase.lastReadSurahDao().isSurahExists(fragment.surahWords.get(position).getSurahNumber());
        if (!SURAH_EXISTS) {
            fragment.lastSeenDatabase.lastReadSurahDao().insertrecords(surahWordsModels);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint("Search...");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting adds nothing, because results already follow every keystroke through
                // onQueryTextChange.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // filter recycler view when text is changed
                adapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_surahwords, container, false);
        recyclerView = view.findViewById(R.id.rec_suraylist_activity_read_quran);
        surahWords = new ArrayList<>();
        Prefrences preferences = new Prefrences();
        databaseHelper = DatabaseHelper.getInstance(getActivity());
        // "Surah" is the same literal as Constants.SURAH_ID; only the page held in page, 0 at this
        // point, is loaded here.
        surahWords = databaseHelper.getAllSurayWords("Surah", page);
        adapter = new PaginationSurahAdapter(surahWords, getContext(), null);
        recyclerView.setAdapter(adapter);
        // The listener receives the fragment itself, the instance whose public page, adapter and
        // surahWords fields hold the list state.
        adapter.setOnLoadMore(new LoadMoreListener(this));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Enabled only after onCreateView has set adapter, since the search listener uses it on
        // the first text change.
        setHasOptionsMenu(true);
    }


}
