/*
 * Binds a list of practice words to cards in a RecyclerView, each card showing one Arabic word.
 * Font sizes and the Arabic typeface are read from the database helper on each bind and kept on
 * the adapter, where the click and animation listeners read them later. Each bound card gets an
 * ItemClickListener holding this adapter, its position, holder and typeface. That listener flips
 * the card and records the shown side in toggledStates.
 */
package com.bralanor.quranwtow.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.models.PracticeWrongWordsModel;

import java.util.List;

public class RecRecommededAdapter extends  RecyclerView.Adapter<RecRecommededAdapter.Myviewholder>
{
    public final Context context;
    public final List<PracticeWrongWordsModel> wordList;
    // Whether each card currently shows its translation instead of the Arabic word
    public final boolean[] toggledStates;
    public final Prefrences preferences = new Prefrences();
    public final DatabaseHelper databaseHelper;
    /**
     * Both sizes are set in onBindViewHolder, so they hold the values read at the latest bind. The
     * listeners apply them when the text is swapped.
     */
    public float arabicFontSize, translationFontSize;

    public RecRecommededAdapter(Context context, List<PracticeWrongWordsModel> wordList)
    {
        this.context=context;
        this.wordList=wordList;
        this.databaseHelper = DatabaseHelper.getInstance(context);
        // There is one flag per word, all false, so every card starts on the Arabic side. The
        // length is fixed at the list size at this point.
        toggledStates = new boolean[this.wordList.size()];
    }
    @Override
    public int getItemCount()
    {
        return wordList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Myviewholder holder, @SuppressLint("RecyclerView") int position)
    {
        this.databaseHelper.isSwitchEnabled("w2w_switch");

        this.arabicFontSize = this.databaseHelper.getFontSize("font_size_w2w_arabic");
        this.translationFontSize = this.databaseHelper.getFontSize("font_size_w2w_translation");
        // The font file name stored under arabic_font is resolved inside the app's font asset
        // folder.
        final Typeface typeface = Typeface.createFromAsset(this.context.getAssets(), "font/" + this.databaseHelper.getFont("arabic_font"));
        holder.wordText.setTypeface(typeface);

        holder.wordText.setTextSize(arabicFontSize);

        // Even positions get a green tint and odd ones orange, so neighbouring cards alternate;
        // for example positions 0 and 2 are green and 1 is orange.
        if (position % 2 == 0) {
            holder.wordText.setText(wordList.get(position).getWord_Name_Arabic());
            int greenColor = Color.parseColor("#afdbc4");
            ColorStateList colorStateList = ColorStateList.valueOf(greenColor);
            holder.cardLayout.setBackgroundTintList(colorStateList);
        }else {
            holder.wordText.setText(wordList.get(position).getWord_Name_Arabic());
            int orangeColor = Color.parseColor("#ffca7e");
            ColorStateList colorStateList = ColorStateList.valueOf(orangeColor);
            holder.cardLayout.setBackgroundTintList(colorStateList);
        }

        // A new listener is set on each bind so it captures the current position, holder and
        // typeface.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position, holder, typeface));
    }


    @NonNull
    @Override
    public RecRecommededAdapter.Myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View v= LayoutInflater.from(context).inflate(R.layout.rec_raw,parent,false);
        return new Myviewholder(v);
    }

    public class Myviewholder extends RecyclerView.ViewHolder
    {
        public TextView wordText;
        public LinearLayout cardLayout;

        public Myviewholder(@NonNull View itemView)
        {
            super(itemView);

            wordText = itemView.findViewById(R.id.txt_wrongwordname_rec_raw);
            cardLayout = itemView.findViewById(R.id.card_rec_raw);
        }


    }
}
