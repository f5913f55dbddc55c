package com.bralanor.quranwtow.activities

import android.annotation.SuppressLint
import androidx.viewpager.widget.ViewPager

class SurahPagerActivityPageChangeListener(private val activity: SurahPagerActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}
    //call when a new page is selected
    @SuppressLint("SetTextI18n")
    override fun onPageSelected(position: Int) {
        // Page position indexes surahList directly, so pages must match list order.
        activity.toolbar.title = activity.surahList[position].nameEnglish //set toolbar title by calling setTitle
        //update surah selection
        activity.startRangeSurah = position
        activity.endRangeSurah = position
        // Narrows the range to this one surah, ending at its last ayah, e.g. 7 for a seven-ayah
        // surah.
        activity.endRangeAyah = activity.surahList[activity.startRangeSurah].ayahCount.toInt()
        //add current surah to database
        activity.addToDatabaseLastReadSurah(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
}
