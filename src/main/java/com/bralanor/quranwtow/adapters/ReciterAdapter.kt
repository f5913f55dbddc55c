/*
 * Lists reciters as radio buttons and reports the one the user checks. Each row shows a reciter's
 * name and starts checked when its base_url equals selectedReciter's. Checking a row passes that
 * reciter and the row's progress bar to the registered listener. selectedReciter must be set
 * before binding, and the listener before any row is checked, because both are read with !!.
 */
package com.bralanor.quranwtow.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import com.bralanor.quranwtow.R
import com.bralanor.quranwtow.models.ReciterModel

open class ReciterAdapter(reciterList: List<ReciterModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val reciters: List<ReciterModel> = reciterList
    var itemClickListener: onItemClickListener? = null
    var selectedReciter: ReciterModel? = null

    interface onItemClickListener {
        fun onClick(reciterModel: ReciterModel, progressBar: ProgressBar)
    }

    override fun getItemCount(): Int {
        return reciters.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The position serves as view type, so every row has its own type and a holder is never reused
     * at another position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.reciter_layout, parent, false)
        return ReciterHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val reciterHolder = holder as ReciterHolder
        // Matching is by base_url, so a separate ReciterModel with the same URL still shows as
        // selected.
        reciterHolder.reciterSelector.isChecked = selectedReciter!!.base_url == reciters[position].base_url
        reciterHolder.reciterSelector.text = reciters[position].name
        // The listener is set again on every bind so that it captures this row's position.
        reciterHolder.reciterSelector.setOnCheckedChangeListener { button, checked ->
            onReciterChecked(position, reciterHolder, button, checked)
        }
    }

    private fun onReciterChecked(position: Int, reciterHolder: ReciterHolder, button: CompoundButton, checked: Boolean) {
        // Only a check is reported; unchecking reports nothing.
        if (checked)
            itemClickListener!!.onClick(reciters[position],reciterHolder.progressBar)
    }

    inner class ReciterHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var reciterSelector: RadioButton =
            itemView.findViewById(R.id.radioReciterSelector)
        var progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
    }

    fun setOnClickListener(listener: onItemClickListener) {
        itemClickListener = listener
    }

}
