/*
 * Shows review words as rows of an Arabic word and its translation, styled with the adapter's font
 * and size settings. Each row's two play icons call the registered listener with the row's adapter
 * position, one callback for Arabic and one for the translation. In the AutoPlay_Review mode the
 * icons are hidden. The listener is held in the companion object, so every ReviewAdapter shares it
 * and the last setOnClickListener call wins. It must be set before any icon is tapped.
 */
package com.bralanor.quranwtow.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bralanor.quranwtow.R
import com.bralanor.quranwtow.models.ReviewWordsModel

class ReviewAdapter(
    private val reviewWords: List<ReviewWordsModel>,
    private val mode: String,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private lateinit var onClickListener: onItemClickListener
    }

    var typefaceArabic: Typeface? = null
    var typefaceTranslation: Typeface? = null
    /**
     * TextView.textSize reads these values as sp, and changes reach only rows bound afterward.
     */
    var arabicFontSize = 18
    var translationFontSize = 20
    override fun getItemCount(): Int {
        return reviewWords.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.fragment_practice_review_words, parent, false)
        return MyPageViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentWord = reviewWords[position]
        val holder = holder as MyPageViewHolder

        // The icons are hidden but never made visible again; this holds because mode is fixed for
        // the adapter's lifetime.
        if (mode == "AutoPlay_Review"){
            holder.imgPlay.visibility = View.GONE
            holder.imgTranslationPlay.visibility = View.GONE
        }

        //Set Settings
        holder.tvArabicWord.textSize = arabicFontSize.toFloat()
        holder.tvArabicWord.typeface = typefaceArabic

        holder.tvTranslationWord.textSize = translationFontSize.toFloat()
        holder.tvTranslationWord.typeface = typefaceTranslation

        //text
        holder.tvArabicWord.text = currentWord.word_Name_Arabic
        holder.tvTranslationWord.text = currentWord.translationWord

    }

    fun setOnClickListener(listener: onItemClickListener) {
        onClickListener = listener
    }

    interface onItemClickListener {
        fun onPlayArabic(position: Int)
        fun onPlayTranslation(position: Int)
    }

    inner class MyPageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvArabicWord: TextView =
            itemView.findViewById(R.id.tv_wordarabic_fragment_practice_review_words)
        var tvTranslationWord: TextView =
            itemView.findViewById(R.id.tv_translation_fragment_practice_review_words)
        var imgPlay: ImageView =
            itemView.findViewById(R.id.img_playarabicword_fragment_practice_review_words)
        var imgTranslationPlay: ImageView =
            itemView.findViewById(R.id.img_playtranslationword_fragment_practice_review_words)

        init {
            imgPlay.setOnClickListener {
                playArabic(it)
            }
            imgTranslationPlay.setOnClickListener {
                playTranslation(it)
            }
        }

        private fun playTranslation(view: View?) {
            // adapterPosition is NO_POSITION while the row's item is removed or awaits a new
            // layout, and the tap is dropped then instead of sending -1.
            val pos = adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                onClickListener.onPlayTranslation(pos)
            }
        }

        private fun playArabic(it: View?) {
            val pos = adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                onClickListener.onPlayArabic(pos)
            }
        }

    }

}
