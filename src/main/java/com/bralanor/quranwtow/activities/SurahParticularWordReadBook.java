/*
 * Shows the surahs as pages in a ViewPager and opens on the surah whose id came in the intent. All
 * surah rows are loaded once from DatabaseHelper and passed to MyReadBookPagerAdapter. The same
 * list supplies the toolbar title, and ReadBookPageListener reacts to page changes.
 */
package com.bralanor.quranwtow.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.adapters.MyReadBookPagerAdapter;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.models.SurahWordModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ReadBookPageListener;

public class SurahParticularWordReadBook extends AppCompatActivity {

    public ViewPager pager;
    public MyReadBookPagerAdapter pagerAdapter;
    public Toolbar toolbar;
    public String surahId;
    public List<SurahWordModel> surahWords = new ArrayList<>();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_read_quran_book);
        pager = findViewById(R.id.viewpager_activity_read_quran_book);
        toolbar = findViewById(R.id.toolbar_activity_read_quran_book);

        // The list order must match page order, because a surah id of n maps to index n - 1.
        surahWords = DatabaseHelper.getInstance(this).getAllSurayForPageWise();

        pagerAdapter  = new MyReadBookPagerAdapter(getSupportFragmentManager(), this, surahWords);
        pager.setAdapter(pagerAdapter);
        // The extra must be a number string from 1 to the list size; otherwise parseInt or get
        // throws.
        surahId = getIntent().getStringExtra(getString(R.string.SURAHID));
        pager.setCurrentItem(Integer.parseInt(surahId) - 1);
        pager.addOnPageChangeListener(new ReadBookPageListener(SurahParticularWordReadBook.this));

        setSupportActionBar(toolbar);
        // Uses the same index as the starting page, so the title matches the page first shown.
        getSupportActionBar().setTitle(surahWords.get(Integer.parseInt(surahId) - 1).getNameEnglish()); // current surah name set on toolbar
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(view -> finish());
    }

}
