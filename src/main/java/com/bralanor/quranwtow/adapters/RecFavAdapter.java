/*
 * Shows favourite words in one of two layouts, chosen once by the constructor's viewType argument.
 * A value of 0 gives coloured cards with favourite and play buttons; any other value gives compact
 * rows with count, Arabic word and translation. Font sizes, font names and the selected language
 * are read once in the constructor, so later changes to those settings apply only to a new
 * adapter. Taps on the card layout go to the OnItemClickListener, while the compact rows have no
 * click handling.
 */
package com.bralanor.quranwtow.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.models.FavWordModel;

import java.util.List;

public class RecFavAdapter extends RecyclerView.Adapter {

    /**
     * Six card tint colours, applied to card rows in turn.
     */
    public String[] colors = new String[]{"#8e97fe","#FA6E5A","#FEB18F","#FFCF86","#6CB28E","#3F414E"};
    /**
     * This index is shared across all binds and advances once per card bind. A row's colour
     * therefore depends on the order of binding, and a row bound again gets whatever colour comes
     * next.
     */
    public int colorIndex =0;

    public Context context;
    public List<FavWordModel> words;
    /**
     * getItemViewType is not overridden, so RecyclerView always passes 0. Both onCreateViewHolder
     * and onBindViewHolder pick the layout from this field instead.
     */
    public int viewType;

    public OnItemClickListener onItemClickListener;

    public final DatabaseHelper databaseHelper;
    public final float wordFontSize,translationFontSize;
    public final String language;
    /**
     * Index 0 holds the Arabic font file name and index 1 the Urdu one, both read from the
     * database. createTypeface uses them for the "defaultArabic" and "defaultUrdu" placeholders.
     */
    public final String[] fonts;

    public Prefrences prefrences;

    public RecFavAdapter(Context context, List<FavWordModel> words,int viewType) {
        prefrences =  new Prefrences();
        this.context = context;
        this.words = words;
        this.viewType = viewType;

        this.databaseHelper = DatabaseHelper.getInstance(context);
        this.wordFontSize = databaseHelper.getFontSize("font_size_w2w_arabic");
        this.translationFontSize = databaseHelper.getFontSize("font_size_w2w_translation");
        this.fonts = new String[]{this.databaseHelper.getFont("arabic_font"),this.databaseHelper.getFont("urdu_font")};
        // The language is read once, with "English" as the default, and decides which translation
        // and font every row uses.
        language = prefrences.get_Prefrences(context,context.getString(R.string.DEFAULT_LANGUAGE),context.getString(R.string.LANGUAGE),"English");
    }

    /**
     * Replaces the "defaultUrdu" or "defaultArabic" placeholder with the stored font name and
     * loads the result from assets/font/. Any other value is used as the file name directly, so
     * "banglafont.TTF" loads font/banglafont.TTF. A new Typeface is loaded on every call, and a
     * compact row makes two calls per bind.
     */
    public final Typeface createTypeface(String font){
        Typeface typeface = null;
        if (font.equals("defaultUrdu")){
            font = fonts[1];
        }
        else if (font.equals("defaultArabic")){
            font = fonts[0];
        }
        typeface = Typeface.createFromAsset(context.getAssets(), "font/"+font);
        return typeface;
    }


    @Override
    public int getItemCount() {
        return words.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder surahholder, final int position) {
        // The layout decided in the constructor also decides how the holder is cast. A holder of
        // the other type cannot reach this point, because onCreateViewHolder uses the same field.
        if (this.viewType==0){
            Myviewholder myviewholder = ((Myviewholder)surahholder);
            myviewholder.wordNameText.setText(words.get(position).getWord_Name_Arabic());
            myviewholder.wordNameText.setTextSize(wordFontSize);
            myviewholder.translationText.setTextSize(translationFontSize);
            // The tint uses the colour at the current shared index before it is advanced.
            myviewholder.container.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colors[colorIndex])));
            myviewholder.favouriteImage.setBackgroundResource(R.drawable.fav_star_worship_filled_background);
            colorIndex++;


            // For Translation listed below!
            if (databaseHelper.isSwitchEnabled("w2w_switch").equals("true")) {
                myviewholder.divider.setVisibility(View.VISIBLE);
                myviewholder.translationText.setVisibility(View.VISIBLE);
                // Only five language names are matched here. For Arabic, the Arabic word itself is
                // shown in the translation line.
                if (language.equals("English")) {
                    myviewholder.translationText.setText(words.get(position).getWord_translate_English());
                } else if (language.equals("Arabic")) {
                    myviewholder.translationText.setText(words.get(position).getWord_Name_Arabic());
                } else if (language.equals("Indonesian")) {
                    myviewholder.translationText.setText(words.get(position).getWord_translate_Indonesian());
                } else if (language.equals("Bangla")) {
                    myviewholder.translationText.setText(words.get(position).getWord_translate_Bangla());
                } else if (language.equals("Urdu")) {
                    myviewholder.translationText.setText(words.get(position).getWord_translate_Urdu());
                }
            }
            else {
                // INVISIBLE rather than GONE keeps the divider and translation space, so cards
                // stay the same height whether or not translations are shown.
                myviewholder.divider.setVisibility(View.INVISIBLE);
                myviewholder.translationText.setVisibility(View.INVISIBLE);
            }

            //For Translation ends here!
            if (colors.length==colorIndex){
                colorIndex=0;
            }
        }
        else {
            // For the compact layout, the language picks both the translation text and the font
            // that can render it.
            final ParahWordViewHolder parahWordHolder = ((ParahWordViewHolder)surahholder);
            parahWordHolder.translationText.setTextSize(translationFontSize);
            if (language.equals("English")) {
                parahWordHolder.translationText.setTypeface(createTypeface("quicksand_medium.ttf"));
                parahWordHolder.translationText.setText(words.get(position).getWord_translate_English());
            } else if (language.equals("Arabic")) {
                parahWordHolder.translationText.setTypeface(createTypeface("defaultArabic"));
                parahWordHolder.translationText.setText(words.get(position).getWord_Name_Arabic());
            } else if (language.equals("Indonesian")) {
                parahWordHolder.translationText.setTypeface(createTypeface("quicksand_medium.ttf"));
                parahWordHolder.translationText.setText(words.get(position).getWord_translate_Indonesian());
            } else if (language.equals("Bangla")) {
                parahWordHolder.translationText.setTypeface(createTypeface("banglafont.TTF"));
                parahWordHolder.translationText.setText(words.get(position).getWord_translate_Bangla());
            } else if (language.equals("Urdu")) {
                parahWordHolder.translationText.setTypeface(createTypeface("defaultUrdu"));
                parahWordHolder.translationText.setText(words.get(position).getWord_translate_Urdu());
            }
            else {
                // Any language not named above falls back to the Hindi translation with
                // hindifont.ttf.
                parahWordHolder.translationText.setTypeface(createTypeface("hindifont.ttf"));
                parahWordHolder.translationText.setText(words.get(position).getWord_translate_hindi_farooq());
            }


            parahWordHolder.arabicWordText.setTextSize(wordFontSize);
            parahWordHolder.idText.setText(words.get(position).getCount());
            // The Arabic word always uses the stored Arabic font, whatever the selected language.
            parahWordHolder.arabicWordText.setTypeface(createTypeface("defaultArabic"));
            parahWordHolder.arabicWordText.setText(words.get(position).getWord_Name_Arabic());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType parameter is ignored, so every holder matches the layout chosen at
        // construction.
        if (this.viewType == 0){
            View row = LayoutInflater.from(context).inflate(R.layout.raw_worship,parent,false);
            return new Myviewholder(row);
        }
        else {
            // Inflated with a null parent, unlike the card layout, so the root element's layout
            // params are not applied.
            View row = LayoutInflater.from(context).inflate(R.layout.raw_parah_words,null,false);
            return new ParahWordViewHolder(row);
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



    /**
     * Holds the card row's views. Its click handlers hand the relevant views to the listener, so
     * the host can change them directly.
     */
    public class Myviewholder extends RecyclerView.ViewHolder {
        public TextView wordNameText,translationText;
        public CardView cardView;
        public LinearLayout container;
        public ImageView favouriteImage,playImage;
        public ProgressBar progressBar;
        public View divider;

        public Myviewholder(@NonNull View itemView) {
            super(itemView);

            wordNameText  = itemView.findViewById(R.id.tv_wordname_raw_worship);
            translationText  = itemView.findViewById(R.id.tv_wordtranslation_raw_worship);
            cardView = itemView.findViewById(R.id.cardview_raw_worship);
            container = itemView.findViewById(R.id.lnrlayout_raw_worship);
            favouriteImage = itemView.findViewById(R.id.ratingbar_favourite_raw_worship);
            playImage = itemView.findViewById(R.id.img_playword_favourite_raw_worship);
            progressBar = itemView.findViewById(R.id.progress_raw_worship);
            divider = itemView.findViewById(R.id.view_raw_worship);

            // Passes the word text and the card with the current position, so the host can act on
            // the views of the tapped row.
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        onItemClickListener.onWordClick(pos,wordNameText,cardView);
                    }
                }
            });


            // Passes the star image so the host can update it after toggling the favourite.
            // Binding always resets the star to its filled background.
            favouriteImage.setOnClickListener(v -> {
                 if (onItemClickListener != null){
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                       onItemClickListener.onFavClick(pos,favouriteImage);
                    }
                }
            });



            // Passes the progress bar and play image so the host can show loading state while the
            // word's audio is handled.
            playImage.setOnClickListener(v -> {
                if (onItemClickListener !=null){
                    int pos = getAdapterPosition();
                    if (pos!=RecyclerView.NO_POSITION){
                        onItemClickListener.onWordPlayClick(pos,progressBar,playImage);
                    }
                }
            });

        }
    }

    /**
     * Holds the compact row's three text views. No click listeners are attached to these rows.
     */
    public class ParahWordViewHolder extends RecyclerView.ViewHolder {
        public TextView idText;
        public TextView arabicWordText;
        public TextView translationText;

        public ParahWordViewHolder(final View itemView) {
            super(itemView);


            this.idText = itemView.findViewById(R.id.tv_id_raw_parah_word);
            this.arabicWordText = itemView.findViewById(R.id.tv_arabicword_raw_parah_word);
            this.translationText = itemView.findViewById(R.id.tv_translation_raw_parah_word);
        }
    }


  /**
   * Implemented by the hosting screen. Every call gets the row's current adapter position and is
   * skipped when it is NO_POSITION.
   */
  public  interface OnItemClickListener{
        void onWordClick(int position, TextView wordNameText,CardView cardView);
        void onFavClick(int position, ImageView favouriteImage);
        void onWordPlayClick(int position, ProgressBar progressBar, ImageView playImage);
    }
}
