/*
 * Mirrors the book's page selection into its reading state. Each newly selected page sets the
 * toolbar title to that surah's English name, makes that surah both start and end of the range,
 * and stores it as last read.
 */
package com.bralanor.quranwtow.activities

import android.annotation.SuppressLint
import androidx.viewpager.widget.ViewPager

class SurahParticularWordReadBook1PageChangeListener(private val book: SurahParticularWordReadBook1) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}

    @SuppressLint("SetTextI18n")
    override fun onPageSelected(position: Int) {
        book.toolbar.title = book.surahList[position].nameEnglish // set toolbar title by calling setTitle

        //update surah selection
        book.startRangeSurah = position
        book.endRangeSurah = position
        // The range ends at the surah's full ayah count, so selecting a surah of 286 ayahs gives
        // endRangeAyah 286.
        book.endRangeAyah = book.surahList[book.startRangeSurah].ayahCount.toInt()

        //add current surah to database
        book.addToDatabaseLastReadSurah(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
}
