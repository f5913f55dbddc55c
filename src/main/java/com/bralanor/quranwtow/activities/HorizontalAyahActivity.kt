/*
 * Shows a horizontal tab strip labelled with the ayah numbers of one surah. onCreate reads the
 * surah id from the intent, attaches the RecTablayout adapter, and then fills the companion
 * ayahModelList from DatabaseHelper.getAyahWords. The adapter takes its item count and labels from
 * that companion list rather than from its own data. The list must therefore be assigned before
 * the RecyclerView first lays out, which happens after onCreate returns.
 */
package com.bralanor.quranwtow.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.bralanor.quranwtow.R
import com.bralanor.quranwtow.database.DatabaseHelper
import com.bralanor.quranwtow.databinding.ActivityHorizontalAyahBinding
import com.bralanor.quranwtow.miscallenious.Prefrences
import com.bralanor.quranwtow.models.AyahModel

class HorizontalAyahActivity : AppCompatActivity() {
    lateinit var binding: ActivityHorizontalAyahBinding
    var prefrences: Prefrences? = null
    var databaseHelper: DatabaseHelper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHorizontalAyahBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar: Toolbar = binding.toolbar as Toolbar
        databaseHelper = DatabaseHelper.getInstance(this)
        prefrences = Prefrences()
        // The extra is read under the key stored in the SURAHID string resource and is passed on
        // unchecked, so it may be null.
        val surahId = intent.getStringExtra(getString(R.string.SURAHID))
        val tablayout = RecTablayout()
        binding.recTabs.adapter = tablayout
        prefrences!!.get_Prefrences(
            this,
            this.getString(R.string.DEFAULT_LANGUAGE),
            this.getString(R.string.LANGUAGE),
            "English"
        )
        ayahModelList = ArrayList()
        // This is the list RecTablayout reads, so the tabs show whatever is assigned here by the
        // time layout runs.
        ayahModelList = databaseHelper!!.getAyahWords(surahId, 0)
    }

    /**
     * A static nested class, so it reaches the ayah list only through the companion.
     */
    class RecTablayout : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val itempView = LayoutInflater.from(parent.context)
                .inflate(R.layout.raw_ayahtab_text, parent, false)
            return TabHolder(itempView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val tabname = (holder as TabHolder).tvTabText
            // For example, an ayah_No of 5 gives the label "Ayah No:5", with no space after the
            // colon.
            tabname.text = "Ayah No:" + ayahModelList[position].ayah_No
        }

        override fun getItemCount(): Int {
            return ayahModelList.size
        }

        inner class TabHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tvTabText: TextView
            var tabIndicator: View

            init {
                tvTabText = itemView.findViewById(R.id.tv_tabname_raw_arabic_text)
                tabIndicator = itemView.findViewById(R.id.tabDivider)
            }
        }
    }

    companion object {
        /**
         * lateinit, so binding any tab before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var ayahModelList: List<AyahModel>
    }
}
