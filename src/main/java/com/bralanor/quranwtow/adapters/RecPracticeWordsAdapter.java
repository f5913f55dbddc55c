/*
 * Shows Arabic practice words in a RecyclerView in one of two modes fixed at construction. In mode
 * 0 each word is a flip card: tapping it runs a two-stage scaleX animation that swaps between the
 * Arabic word and its translation, with the flip state of each position kept in flippedStates, and
 * the last row shows a link that opens SelectedCategoryActivity for selectedCategory. In any other
 * mode, the word's background shows whether it is in the caller's multiSelectList. The word font
 * size and Arabic typeface are read from DatabaseHelper once in the constructor, while the
 * translation, its font size and the app language are read again at each flip.
 */
package com.bralanor.quranwtow.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.activities.SelectedCategoryActivity;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.models.PracticeWrongWordsModel;

import java.util.List;

public class RecPracticeWordsAdapter extends RecyclerView.Adapter {
    public Context context;
    public int viewType=0;
    public List<PracticeWrongWordsModel> practiceWrongWordsModelArrayList;
    public List<PracticeWrongWordsModel> multiSelectList;
    public Prefrences prefrences;
    public DatabaseHelper databaseHelper;
    /**
     * Sent as the CATEGORY_WORDS extra by the see-all link; stays 0 unless the caller assigns it.
     */
    public int selectedCategory;
    /**
     * One entry per word, sized from the list at construction; true means that card currently
     * shows the translation.
     */
    public boolean[] flippedStates;
    public final float fontSize;
    public final Typeface arabicTypeface;


    public RecPracticeWordsAdapter(Context context, List<PracticeWrongWordsModel> practiceWrongWordsModelArrayList,
                                   List<PracticeWrongWordsModel> multiSelectList, int viewType) {
        this.context = context;
        this.practiceWrongWordsModelArrayList = practiceWrongWordsModelArrayList;
        this.multiSelectList = multiSelectList;
        this.viewType = viewType;
        prefrences=new Prefrences();
        flippedStates = new boolean[practiceWrongWordsModelArrayList.size()];
        databaseHelper = DatabaseHelper.getInstance(this.context);
        
        // Read once here and reused on every bind, so a font setting changed later reaches bound
        // words only through a new adapter instance.
        fontSize = databaseHelper.getFontSize("font_size_w2w_arabic");
        String fontTitle = databaseHelper.getFont("arabic_font");
        arabicTypeface = Typeface.createFromAsset(context.getAssets(), "font/" + fontTitle);
    }


    @Override
    public int getItemCount() {
        return practiceWrongWordsModelArrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, final int position) {
        if (viewType == 0) {
            final Myviewholder wordItems = (Myviewholder) holder;
            wordItems.t.setTextSize(fontSize);
            wordItems.t.setTypeface(arabicTypeface);
            wordItems.t.setText(practiceWrongWordsModelArrayList.get(position).getWord_Name_Arabic());
            // The see-all link appears only on the final row, e.g. with 5 words only position 4
            // shows it; the other rows are GONE and take no space.
            if (position == (practiceWrongWordsModelArrayList.size()) - 1) {
                wordItems.u.setVisibility(View.VISIBLE);
            } else {
                wordItems.u.setVisibility(View.GONE);
            }

            //flip screen

            wordItems.t.setOnClickListener(d ->
            { flipWord(position, wordItems.t,d); });
            // selectedCategory is read when the link is tapped, not when the row is bound.
            wordItems.u.setOnClickListener(v -> {
                context.startActivity(new Intent(context, SelectedCategoryActivity.class)
                        .putExtra(context.getString(R.string.CATEGORY_WORDS), selectedCategory));
            });

        } else {
            // Selection mode attaches no click handlers here, so rows only show whether they are
            // in multiSelectList.
            final Myviewholder wordItems = (Myviewholder) holder;
            wordItems.t.setTextSize(fontSize);

                wordItems.t.setTypeface(arabicTypeface);

            wordItems.t.setText(practiceWrongWordsModelArrayList.get(position).getWord_Name_Arabic());
            // Words found in multiSelectList get wrong_words_unselect_background and the rest get
            // wrong_words_background; both branches set one, so recycled holders do not keep an
            // old background.
            if (multiSelectList.contains(
                        practiceWrongWordsModelArrayList.get(position))) {
                wordItems.t.setBackgroundResource
                        (R.drawable.wrong_words_unselect_background);

            } else
                wordItems.t.setBackgroundResource(R.drawable.wrong_words_background);

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both branches inflate raw_category_words, so the mode changes only the binding, not the
        // layout.
        if (this.viewType==0) {
            View v = LayoutInflater.from(context).inflate(R.layout.raw_category_words,
                    parent, false);
            Myviewholder vh = new Myviewholder(v);
            return vh;

        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.raw_category_words,
                    parent, false);
            Myviewholder vh = new Myviewholder(v);
            return vh;
        }


    }




    /**
     * t holds the word text and u the see-all link of the same row layout.
     */
    public class Myviewholder extends RecyclerView.ViewHolder {

        public TextView t, u;

        public Myviewholder(@NonNull View itemView) {
            super(itemView);
            t = itemView.findViewById(R.id.tv_wordname_raw_category_words);

            u = itemView.findViewById(R.id.tvSeeAllWords);


        }
    }

    /**
     * Flips one card: the view is squeezed to zero width, its text is swapped in the first
     * animation's end callback, and the second animation widens it back, so the change happens
     * while the card is edge-on. The caller passes the same TextView as both view and textView.
     */
    public final void flipWord(int position, TextView textView, View view) {
        // The translation and its font size are fetched on every call, before the direction of the
        // flip is known.
        String translation = databaseHelper.getWordTranslation(practiceWrongWordsModelArrayList.get(position).getWord_Name_Arabic());
        int translationFontSize = databaseHelper.getFontSize("font_size_w2w_translation");
        ObjectAnimator visToInvis;
        ObjectAnimator invisToVis;
        // The state is toggled right after the first animation starts rather than when it ends, so
        // a second tap during the animation already takes the opposite branch.
        if (!flippedStates[position]) {
            // flip to translation
            visToInvis = ObjectAnimator.ofFloat(view, context.getString(R.string.scaleX), 1f, 0f);
            invisToVis = ObjectAnimator.ofFloat(view, context.getString(R.string.scaleX), 0f, 1f);
            // In both directions, invisToVis is started only from visToInvis's end listener, so
            // the two halves run one after the other.
            visToInvis.setInterpolator(new DecelerateInterpolator());
            invisToVis.setInterpolator(new AccelerateDecelerateInterpolator());

            visToInvis.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    // change text
                    textView.setTextSize(translationFontSize);
                    //set typeface
                    String appLanguage = prefrences.get_Prefrences(context, context.getString(R.string.DEFAULT_LANGUAGE),
                            context.getString(R.string.LANGUAGE), "English");

                    // The typeface follows the app language preference, which defaults to
                    // "English": Urdu and Arabic use fonts named in the database, Hindi, English
                    // and Indonesian use fixed assets, and any other language leaves typeface
                    // null.
                    Typeface typeface;
                    if (appLanguage.equals("Urdu")) {
                        typeface = Typeface.createFromAsset(context.getAssets(), "font/" + databaseHelper.getFont("urdu_font"));
                    } else if (appLanguage.equals("Hindi")) {
                        typeface = Typeface.createFromAsset(context.getAssets(), "font/hindifont.ttf");

                    } else if (appLanguage.equals("Arabic")) {

                            typeface = Typeface.createFromAsset(context.getAssets(), "font/" + databaseHelper.getFont("arabic_font"));


                    } else if (appLanguage.equals("English") || appLanguage.equals("Indonesian")) {

                        typeface = Typeface.createFromAsset(context.getAssets(), "font/quicksand_medium.ttf");

                    }
                    else typeface=null;
                    textView.setTypeface(typeface);

                    textView.setText(translation);

                    // animate invisToVis
                    invisToVis.start();
                }
            });

            // animate visToInvis
            visToInvis.start();
            // update flipped state
            flippedStates[position] = true;

        } else {
            // flip back

            visToInvis = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);

            // The flip back mirrors the forward flip but restores the Arabic word, the
            // constructor's fontSize and the Arabic font.
            invisToVis = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);

            visToInvis.setInterpolator(new DecelerateInterpolator());
            invisToVis.setInterpolator(new AccelerateDecelerateInterpolator());


            visToInvis.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    // change text
                    textView.setTextSize(fontSize);
                    // The Arabic typeface is rebuilt from the font the database names at this
                    // moment, so a font changed since construction shows after a flip back but not
                    // on a fresh bind.
                    Typeface tf;
                        tf = Typeface.createFromAsset(context.getAssets(), "font/" + databaseHelper.getFont("arabic_font"));


                    textView.setText(practiceWrongWordsModelArrayList.get(position).getWord_Name_Arabic());
                    textView.setTypeface(tf);
                    // animate invisToVis
                    invisToVis.start();
                }
            });

            // animate visToInvis
            visToInvis.start();

            // update flipped state
            flippedStates[position] = false;
        }
    }



}
