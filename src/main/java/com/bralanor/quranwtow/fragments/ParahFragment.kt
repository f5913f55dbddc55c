/*
 * Shows every parah from the app database in a list: onCreateView inflates the data-bound layout,
 * loads the parah models and hands them to a RecParahAdapter set on the layout's RecyclerView.
 */
package com.bralanor.quranwtow.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.bralanor.quranwtow.AppController
import com.bralanor.quranwtow.R
import com.bralanor.quranwtow.adapters.RecParahAdapter
import com.bralanor.quranwtow.databinding.FragmentParahBinding
import com.bralanor.quranwtow.models.ParahModel

class ParahFragment : Fragment() {
    lateinit var binding: FragmentParahBinding
    lateinit var parahModelList: List<ParahModel>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_parah, container, false)
        // The list is read again each time the view is created, and AppController.databaseHelper
        // must already be set because the !! throws on null.
        parahModelList = AppController.databaseHelper!!.allParahs
        val adapter = RecParahAdapter(
            activity,
            parahModelList, 1, null
        )
        binding.recParahsFragmentParah.adapter = adapter
        return binding.root
    }


}
