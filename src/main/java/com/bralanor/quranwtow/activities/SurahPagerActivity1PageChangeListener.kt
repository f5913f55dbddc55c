/*
 * Keeps the pager activity's state in step with the visible page. Each newly selected page
 * retitles the toolbar with that surah's English name, narrows the surah range to that surah
 * alone, and records it as last read.
 */
package com.bralanor.quranwtow.activities

import android.annotation.SuppressLint
import androidx.viewpager.widget.ViewPager

class SurahPagerActivity1PageChangeListener(private val activity: SurahPagerActivity1) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}

    @SuppressLint("SetTextI18n")
    override fun onPageSelected(position: Int) {
        activity.toolbar.title = activity.surahList.get(position).nameEnglish
        // update surah selection
        activity.startRangeSurah = position
        activity.endRangeSurah = position
        // The range ends at the surah's last ayah, so a surah of 7 ayahs gives endRangeAyah 7.
        activity.endRangeAyah = activity.surahList[activity.startRangeSurah].ayahCount.toInt()
        // add current surah to database
        activity.addToDatabaseLastReadSurah(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
}
