/*
 * Shows the ayahs of one parah in a vertical list. The caller supplies the parah number under the
 * PARAHNO string key and an "ayah_num" value, and onViewCreated uses both to query the ayah words
 * and set the adapter's totalAyahs. onCreateView sets up the recycler view and onViewCreated fills
 * it, so the view exists before the adapter is attached.
 */
package com.bralanor.quranwtow.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.adapters.RecAyahAdapter;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.models.AyahModel;

import java.util.ArrayList;
import java.util.List;

public class ParticularParahFragment extends Fragment {

    /**
     * Returns a new instance without arguments. The caller must set them, because requireArguments
     * throws IllegalStateException otherwise.
     */
    public static ParticularParahFragment getInstance(){
        return new ParticularParahFragment();
    }

    public RecyclerView recyclerView;
    public RecAyahAdapter ayahAdapter;
    public List<AyahModel> ayahs;
    public DatabaseHelper databaseHelper;
    public Prefrences prefs;
    public String parahNumber;
    public LinearLayoutManager layoutManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_particular_parah, container, false);
        recyclerView=view.findViewById(R.id.recycleView_particular_parah_fragment);

         layoutManager = new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        databaseHelper=DatabaseHelper.getInstance(getActivity());
        prefs=new Prefrences();

        parahNumber=requireArguments().getString(getString(R.string.PARAHNO));
        prefs.get_Prefrences(getActivity(),getString(R.string.DEFAULT_LANGUAGE),getString(R.string.LANGUAGE),"English");
        ayahs=new ArrayList<>();
        // The same "ayah_num" value goes to this query and to totalAyahs below.
        ayahs=databaseHelper.getAyahWordsEnglishParahWise(parahNumber,requireArguments().getString("ayah_num"));
        ayahAdapter = new RecAyahAdapter(getActivity(),parahNumber,ayahs,0,0,null);
        ayahAdapter.totalAyahs = requireArguments().getString("ayah_num");
        recyclerView.setAdapter(ayahAdapter);
        ayahAdapter.setOnItemClickListener(new com.bralanor.quranwtow.miscallenious.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, android.widget.ImageView img)
            {
            }
            public void onButtonTafseerClick(int pos) { }
            public void onButtonTranslationClick(int pos) { }
            public void onAyahPlayClick(int pos) { }
        });

    }
}
