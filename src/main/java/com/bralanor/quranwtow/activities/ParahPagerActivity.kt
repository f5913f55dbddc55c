/*
 * Shows each parah as one page of a ViewPager and keeps the toolbar title matched to the visible
 * page. The intent carries a 1-based parah number as a string, which is turned into a 0-based page
 * index for both the starting page and the first title. All parahs come from AppController's
 * database helper, and the same list is shared by ParahPagerAdapter and the page-change listener.
 */
package com.bralanor.quranwtow.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.bralanor.quranwtow.AppController
import com.bralanor.quranwtow.R
import com.bralanor.quranwtow.adapters.ParahPagerAdapter
import com.bralanor.quranwtow.models.ParahModel
import androidx.appcompat.app.AppCompatActivity

class ParahPagerActivity : AppCompatActivity() {
    lateinit var toolbar: Toolbar
    lateinit var viewPager: ViewPager
    lateinit var parahPagerAdapter: ParahPagerAdapter
    lateinit var parahModeList: List<ParahModel>
    lateinit var parahPos: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parah_pager)
        toolbar = findViewById(R.id.toolbar_activity_parah_pager)
        viewPager = findViewById(R.id.viewPager2_activity_parah_pager)
        // The !! throws if the extra is missing, and the later toInt calls throw
        // NumberFormatException if it is not an integer.
        parahPos = intent.getStringExtra(getString(R.string.PARAHNO))!!
        parahModeList = ArrayList()
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }
        parahModeList = AppController.databaseHelper!!.allParahs
        parahPagerAdapter = ParahPagerAdapter(supportFragmentManager, this, parahModeList)
        viewPager.adapter = parahPagerAdapter
        // For example, "3" opens page index 2; the number must lie between 1 and the list size, or
        // the title lookup below goes out of range.
        viewPager.currentItem = parahPos.toInt() - 1
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Only page selection updates the title; the other two callbacks do nothing.
            override fun onPageSelected(position: Int) {
                toolbar.title = parahModeList[position].nameEnglish
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Set directly because currentItem was changed before the listener was registered, so
        // onPageSelected never ran for the starting page.
        supportActionBar!!.title = parahModeList[parahPos.toInt() - 1].nameEnglish
    }
}
