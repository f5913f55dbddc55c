/*
 * Binds a list of WordModel rows into one of three card layouts: worship words, surah words, or
 * parah words. The layout is picked by the viewType given to the constructor, not by the per-item
 * type RecyclerView passes in. Font names, font sizes and the vocabulary colour are read from
 * DatabaseHelper once, in the constructor. The translation switch, the word colour and the display
 * language are read again on every bind. Clicks go back to the host through two listener
 * interfaces, or open a popup for surah words. ParahCleanupTask adjusts a parah's stored practice
 * progress from outside the binding path.
 */
package com.bralanor.quranwtow.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.miscallenious.SpotLightView;
import com.bralanor.quranwtow.models.TafseerModel;
import com.bralanor.quranwtow.models.WordModel;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import unnamed.VocabularyToggleListener;
import unnamed.WordTranslationClickListener;

/**
 * One adapter serves every row, because onCreateViewHolder and onBindViewHolder both branch on the
 * same fixed viewType field.
 */
public class RecWordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Palette cycled through by colorIndex for worship cards; it has six entries, so indexes 0 to
     * 5 are used.
     */
    public String colors[] = {"#8e97fe", "#FA6E5A", "#FEB18F", "#FFCF86", "#6CB28E", "#3F414E",};
    public Context context;
    public Prefrences preferences = new Prefrences();
    public String fontNames[];
    public float arabicFontSize, translationFontSize;
    public List<WordModel> wordDataModelArrayList;
    public int viewType;
    /**
     * Counts worship binds rather than positions, so a card's colour depends on the order in which
     * rows were bound; scrolling back can repaint a row in a different colour.
     */
    public int colorIndex = 0;
    public OnItemClickListener itemClickListener;
    public OnArabicItemClickListener arabicItemClickListener;
    /**
     * Scratch value overwritten by every bind and by every popup; it only means something right
     * after the check that set it.
     */
    public boolean isInVocabulary;
    public DatabaseHelper databaseHelper;
    public String parahNumber, vocabColor;
    /**
     * List shared with the caller that holds the parah words currently selected; binding only
     * reads it, to tint selected rows.
     */
    public List<WordModel> multi_SelectArrayList;


    /**
     * Reads fonts, colours and sizes once here, so later changes to those settings only show in a
     * new adapter; tafseerModelArrayList is accepted but not kept.
     */
    public RecWordsAdapter(Context context, List<WordModel> wordDataModelArrayList, int viewType, String parahNumber, List<TafseerModel> tafseerModelArrayList, List<WordModel> multi_SelectArrayList) {
        this.context = context;
        this.wordDataModelArrayList = wordDataModelArrayList;
        this.viewType = viewType;
        this.parahNumber = parahNumber;
        this.multi_SelectArrayList = multi_SelectArrayList;

        databaseHelper = DatabaseHelper.getInstance(context);
        // Order matters: loadTypeface maps "defaultArabic" to index 0 and "defaultUrdu" to index
        // 1.
        fontNames = new String[]{databaseHelper.getFont("arabic_font"), databaseHelper.getFont("urdu_font")};
        vocabColor = databaseHelper.getColor("vocab_color");
        arabicFontSize = databaseHelper.getFontSize("font_size_w2w_arabic");
        translationFontSize = databaseHelper.getFontSize("font_size_w2w_translation");

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branches on the adapter-wide viewType, which must match the holder class that
        // onCreateViewHolder built, or the casts below throw ClassCastException.
        if (viewType == 1) {
            WorshipViewHolder wholder = (WorshipViewHolder) holder;

            // Layout and card get the same tint, taken from the current palette slot before
            // colorIndex is advanced.
            wholder.wordLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colors[colorIndex])));
            wholder.wordCard.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colors[colorIndex])));

            wholder.wordNameText.setTextSize(arabicFontSize);
            wholder.wordNameText.setText(wordDataModelArrayList.get(position).getWord_Name_Arabic());
            wholder.wordTranslationText.setTextSize(translationFontSize);

            // Vocabulary membership for worship and surah words is looked up by the Arabic text
            // alone, so identical words at different positions share the star state.
            isInVocabulary = databaseHelper.checkwordsexists(wordDataModelArrayList.get(position).getWord_Name_Arabic());
            if (isInVocabulary) {
                wholder.favouriteIcon.setBackgroundResource(R.drawable.fav_star_worship_filled_background);
            } else {
                wholder.favouriteIcon.setBackgroundResource(R.drawable.fav_star_worship_empty_background);
            }

            // Advance after use, then wrap below: index 5 is used, becomes 6, and is reset to 0
            // for the next bind.
            colorIndex++;

            // The switch comes back as a string, so only the exact text "true" shows translations.
            if (databaseHelper.isSwitchEnabled("w2w_switch").equals("true")) {
                wholder.separatorView.setVisibility(View.VISIBLE);
                wholder.wordTranslationText.setVisibility(View.VISIBLE);
                // Falls back to "English" when no language was saved; a language other than those
                // listed leaves the text as the recycled holder had it.
                String language = preferences.get_Prefrences(context, context.getString(R.string.DEFAULT_LANGUAGE), context.getString(R.string.LANGUAGE), "English");
                if (language.equals("English")) {
                    wholder.wordTranslationText.setText(wordDataModelArrayList.get(position).getTranlate_English());
                } else if (language.equals("Arabic")) {

                    // Resources.getFont needs API 26 (O); older devices get a null typeface
                    // instead of the bundled font.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Typeface typeface = context.getResources().getFont(R.font.alqalam_quranmajeed);
                        wholder.wordTranslationText.setTypeface(typeface);
                    } else {
                        wholder.wordTranslationText.setTypeface(null);
                    }

                    // For Arabic the "translation" line repeats the Arabic word itself.
                    wholder.wordTranslationText.setText(wordDataModelArrayList.get(position).getWord_Name_Arabic());
                } else if (language.equals("Indonesian")) {
                    wholder.wordTranslationText.setText(wordDataModelArrayList.get(position).getTranlate_Indonesian());
                } else if (language.equals("Bangla")) {
                    wholder.wordTranslationText.setText(wordDataModelArrayList.get(position).getTranlate_Bangla());
                } else if (language.equals("Urdu")) {
                    wholder.wordTranslationText.setText(wordDataModelArrayList.get(position).getTranlate_Urdu());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Typeface typeface = context.getResources().getFont(R.font.alvinastaleeq);
                        wholder.wordTranslationText.setTypeface(typeface);
                    } else {
                        wholder.wordTranslationText.setTypeface(null);
                    }
                }
            } else {
                wholder.separatorView.setVisibility(View.GONE);
                wholder.wordTranslationText.setVisibility(View.GONE);
            }
            // Keeps colorIndex within 0..colors.length-1 before the next bind reads
            // colors[colorIndex].
            if (colorIndex == colors.length) {
                colorIndex = 0;
            }
        } else if (viewType == 2 || viewType == 4) {
            SurahWordViewHolder surahWordViewHolder = (SurahWordViewHolder) holder;
            surahWordViewHolder.wordNameText.setTextSize(arabicFontSize);
            surahWordViewHolder.endOfAyahText.setTextSize(arabicFontSize);
            surahWordViewHolder.wordTranslationText.setTextSize(translationFontSize);

            // The word colour is re-read on each bind and is applied before the vocabulary check,
            // so the vocabulary colour below can override it; a recycled holder is always reset to
            // the base colour first.
            String color = databaseHelper.getColor("w2w_color");
            surahWordViewHolder.wordNameText.setTextColor(Color.parseColor(color));
            surahWordViewHolder.endOfAyahText.setTextColor(Color.parseColor(color));
            String fontName = fontNames[0];
            // Builds the typeface from assets/font/ plus the Arabic font name stored in the
            // database, on every bind.
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/" + fontName);
            surahWordViewHolder.wordNameText.setTypeface(tf);
            surahWordViewHolder.wordTranslationText.setTextColor(Color.parseColor(color));

            surahWordViewHolder.wordNameText.setText(wordDataModelArrayList.get(position).getWord_Name_Arabic());

            // With translations on, Arabic hides the line and every other listed language sets
            // both typeface and text.
            if (databaseHelper.isSwitchEnabled("w2w_switch").equals("true")) {

                String language = preferences.get_Prefrences(context, context.getString(R.string.DEFAULT_LANGUAGE), context.getString(R.string.LANGUAGE), "English");
                if (language.equals("English")) {
                    surahWordViewHolder.wordTranslationText.setTypeface(loadTypeface("quicksand_medium.ttf"));
                    surahWordViewHolder.wordTranslationText.setText(wordDataModelArrayList.get(position).getTranlate_English());
                } else if (language.equals("Arabic")) {
                    surahWordViewHolder.wordTranslationText.setVisibility(View.GONE);
                    surahWordViewHolder.separatorView.setVisibility(View.GONE);
                } else if (language.equals("Indonesian")) {
                    surahWordViewHolder.wordTranslationText.setTypeface(loadTypeface("quicksand_medium.ttf"));
                    surahWordViewHolder.wordTranslationText.setText(wordDataModelArrayList.get(position).getTranlate_Indonesian());
                } else if (language.equals("Bangla")) {
                    surahWordViewHolder.wordTranslationText.setTypeface(null);
                    surahWordViewHolder.wordTranslationText.setText(wordDataModelArrayList.get(position).getTranlate_Bangla());
                } else if (language.equals("Urdu")) {
                    surahWordViewHolder.wordTranslationText.setTypeface(loadTypeface("defaultUrdu"));
                    surahWordViewHolder.wordTranslationText.setText(wordDataModelArrayList.get(position).getTranlate_Urdu());
                } else if (language.equals("Hindi")) {
                    surahWordViewHolder.wordTranslationText.setTypeface(loadTypeface("hindifont.ttf"));
                    surahWordViewHolder.wordTranslationText.setText(wordDataModelArrayList.get(position).getTranslate_Hindi());
                }
                // Recycled holders may still be hidden from an earlier Arabic bind or from the
                // switch being off, so visibility is restored for every non-Arabic language.
                if (!language.equals("Arabic")) {
                    surahWordViewHolder.wordTranslationText.setVisibility(View.VISIBLE);
                    surahWordViewHolder.separatorView.setVisibility(View.VISIBLE);
                }
            } else {
                surahWordViewHolder.wordTranslationText.setVisibility(View.GONE);
                surahWordViewHolder.separatorView.setVisibility(View.GONE);
            }


            // Only the final word of the list carries the end-of-ayah marker.
            if (wordDataModelArrayList.size() - 1 == position) {
                String ArabicWordsAyahNumbers = preferences.get_Prefrences(context, context.getString(R.string.ARABIC_AYAH_WORDS), context.getString(R.string.SWITCH_ENABLED), "true");


                // The preference defaults to "true", which hides the marker; any other stored
                // value shows it.
                if (ArabicWordsAyahNumbers.equals("true")) {
                    surahWordViewHolder.endOfAyahText.setVisibility(View.GONE);
                } else {
                    surahWordViewHolder.endOfAyahText.setVisibility(View.VISIBLE);
                    NumberFormat format = NumberFormat.getInstance(Locale.forLanguageTag("AR"));
                    // Ayah_Id must be numeric; for example, "12" parses to 12, is formatted with
                    // the "ar" locale and is followed by U+06DD.
                    int number = Integer.parseInt(wordDataModelArrayList.get(position).getAyah_Id());
                    String arabicNumber = format.format(number);
                    surahWordViewHolder.endOfAyahText.setText(arabicNumber + "\u06dd");
                }
            } else {
                surahWordViewHolder.endOfAyahText.setVisibility(View.GONE);
            }
            // Replaces the itemView listener set in the holder's constructor, so once bound, a tap
            // opens the popup for the position captured at bind time.
            surahWordViewHolder.itemView.setOnClickListener(v -> showWordPopup(surahWordViewHolder, position, v));

            // Words already in the vocabulary take the vocabulary colour for both the Arabic and
            // the translation text.
            isInVocabulary = databaseHelper.checkwordsexists(wordDataModelArrayList.get(position).getWord_Name_Arabic());
            if (isInVocabulary) {
                // The vocabulary colour chosen in the settings (user_pref vocab_color).
                String vocabcolor = vocabColor;
                surahWordViewHolder.wordNameText.setTextColor(Color.parseColor(vocabcolor));
                surahWordViewHolder.wordTranslationText.setTextColor(Color.parseColor(vocabcolor));
            }
        } else if (viewType == 6) {

            ParahWordViewHolder parahWordViewHolder = (ParahWordViewHolder) holder;
            // The long-press hint is tied to row 0 and shows only while the ADDING_VOCAB_TOUR /
            // IS_FIRST_VISIT preference reads false.
            if (position == 0) {
                if (!preferences.get_Prefrences(context, context.getString(R.string.ADDING_VOCAB_TOUR), context.getString(R.string.IS_FIRST_VISIT), false)) {
                    SpotLightView spotLightView = SpotLightView.INSTANCE;
                    spotLightView.spotLightView(parahWordViewHolder.itemView, context, 1, "On Long Press", "To add the words for vocabulary", context.getString(R.string.ADDING_VOCAB_TOUR), context.getString(R.string.IS_FIRST_VISIT), false, 0);
                }
            }
            parahWordViewHolder.translationText.setTextSize(translationFontSize);

            // Parah rows always show a translation line with no switch check, and any language not
            // matched here falls through to Hindi.
            String language = preferences.get_Prefrences(context, context.getString(R.string.DEFAULT_LANGUAGE), context.getString(R.string.LANGUAGE), "English");
            if (language.equals("English")) {
                parahWordViewHolder.translationText.setTypeface(loadTypeface("quicksand_medium.ttf"));
                parahWordViewHolder.translationText.setText(wordDataModelArrayList.get(position).getTranlate_English());
            } else if (language.equals("Arabic")) {
                parahWordViewHolder.translationText.setTypeface(loadTypeface("defaultArabic"));
                parahWordViewHolder.translationText.setText(wordDataModelArrayList.get(position).getWord_Name_Arabic());
            } else if (language.equals("Indonesian")) {
                parahWordViewHolder.translationText.setTypeface(loadTypeface("quicksand_medium.ttf"));
                parahWordViewHolder.translationText.setText(wordDataModelArrayList.get(position).getTranlate_Indonesian());
            } else if (language.equals("Bangla")) {
                parahWordViewHolder.translationText.setTypeface(loadTypeface("banglafont.TTF"));
                parahWordViewHolder.translationText.setText(wordDataModelArrayList.get(position).getTranlate_Bangla());
            } else if (language.equals("Urdu")) {
                parahWordViewHolder.translationText.setTypeface(loadTypeface("defaultUrdu"));
                parahWordViewHolder.translationText.setText(wordDataModelArrayList.get(position).getTranlate_Urdu());
            } else {
                parahWordViewHolder.translationText.setTypeface(loadTypeface("hindifont.ttf"));
                parahWordViewHolder.translationText.setText(wordDataModelArrayList.get(position).getTranslate_Hindi());
            }
            parahWordViewHolder.arabicText.setTextSize(arabicFontSize);

            // Parah words are looked up by parah number plus Arabic text, unlike the text-only
            // check used by the other layouts.
            isInVocabulary = databaseHelper.checkwordsexists(wordDataModelArrayList.get(position).getParahNumber(), wordDataModelArrayList.get(position).getWord_Name_Arabic());

            boolean darkModeStatus = preferences.get_Prefrences(context, "DARK_MODE", "IS_ENABLED", false);

            if (isInVocabulary) {
                parahWordViewHolder.arabicText.setTextColor(Color.parseColor(vocabColor));
            } else {
                // Non-vocabulary words are recoloured on each bind, so a recycled holder doesn't
                // keep the vocabulary colour; dark mode picks the light value.
                parahWordViewHolder.arabicText.setTextColor(darkModeStatus ? Color.parseColor("#ffffff") : Color.parseColor("#000000"));
            }


            // Padding depends on position, not id: position 0 to 8 prefixes "0", so id 4 at
            // position 3 shows "04", while id 10 at position 9 shows "10".
            if (position < 9) {
                parahWordViewHolder.wordIdText.setText("0" + wordDataModelArrayList.get(position).getId());
            } else {
                parahWordViewHolder.wordIdText.setText("" + wordDataModelArrayList.get(position).getId());
            }
            parahWordViewHolder.arabicText.setTypeface(loadTypeface("defaultArabic"));
            parahWordViewHolder.arabicText.setText(wordDataModelArrayList.get(position).getWord_Name_Arabic());
            // Selection relies on WordModel equality inside List.contains; both branches set a
            // tint so recycled rows are cleared.
            if (multi_SelectArrayList.contains(wordDataModelArrayList.get(position))) {
                parahWordViewHolder.wordContainer.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorselection)));
            } else {
                parahWordViewHolder.wordContainer.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorwhite)));
            }

        }
    }


    /**
     * Builds a fresh popup on each tap and anchors it below the tapped view; the two option
     * listeners get the adapter, the position and the popup so they can act on the row and close
     * the window.
     */
    public void showWordPopup(SurahWordViewHolder surahWordViewHolder, int position, View v) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.custom_popup, null);
        TextView translationText = popupView.findViewById(R.id.tv_translation_custom_popup);
        TextView favouriteText = popupView.findViewById(R.id.tv_favourites_custom_popup);
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        String wordName = wordDataModelArrayList.get(position).getWord_Name_Arabic();
        isInVocabulary = databaseHelper.checkwordsexists(wordName);
        // The translation option is offered only when inline translations are switched off, since
        // with the switch on the translation is already visible on the card.
        if (databaseHelper.isSwitchEnabled("w2w_switch").equals("true")) {
            translationText.setVisibility(View.GONE);
        } else {
            translationText.setVisibility(View.VISIBLE);
        }
        // A word already in the vocabulary relabels the option as removal; otherwise the option
        // keeps its layout text and is made visible.
        if (isInVocabulary) {
            favouriteText.setText("Remove from vocabulary");
        } else {
            favouriteText.setVisibility(View.VISIBLE);
        }
        translationText.setOnClickListener(new WordTranslationClickListener(this, position, v, popupWindow));
        favouriteText.setOnClickListener(new VocabularyToggleListener(this, position, wordName, surahWordViewHolder, popupWindow));

        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(v);
    }

    /**
     * Resolves an asset font under assets/font/ and returns null on any failure, so callers may
     * pass null to setTypeface.
     */
    public final Typeface loadTypeface(String fontName) {
        try {
            // Two placeholder names map to the database-chosen fonts; any other name is used as
            // the asset file name as-is.
            fontName = fontName.equals("defaultArabic") ? fontNames[0] : fontName.equals("defaultUrdu") ? fontNames[1] : fontName;
            return Typeface.createFromAsset(context.getAssets(), "font/" + fontName);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return wordDataModelArrayList.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int wordsType) {
        // The wordsType argument is ignored; the layout comes from the adapter's viewType, and
        // every value other than 1, 2 and 4 yields the parah layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_worship, parent, false);
            return new WorshipViewHolder(view);
        } else if (viewType == 2 || viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_surah_from_words, parent, false);
            return new SurahWordViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_parah_words, parent, false);
            return new ParahWordViewHolder(view);
        }
    }


    /**
     * Worship card that forwards play, word and star taps to itemClickListener with the views the
     * host needs to update.
     */
    public class WorshipViewHolder extends RecyclerView.ViewHolder {
        public TextView wordNameText, wordTranslationText;
        public LinearLayout wordLayout;
        public CardView wordCard;
        public View separatorView;
        public ProgressBar progressBar;
        public ImageView favouriteIcon, playWordIcon;

        public WorshipViewHolder(@NonNull View itemView) {
            super(itemView);
            wordNameText = itemView.findViewById(R.id.tv_wordname_raw_worship);
            wordTranslationText = itemView.findViewById(R.id.tv_wordtranslation_raw_worship);
            wordLayout = itemView.findViewById(R.id.lnrlayout_raw_worship);
            wordCard = itemView.findViewById(R.id.cardview_raw_worship);
            separatorView = itemView.findViewById(R.id.view_raw_worship);
            progressBar = itemView.findViewById(R.id.progress_raw_worship);
            favouriteIcon = itemView.findViewById(R.id.ratingbar_favourite_raw_worship);
            playWordIcon = itemView.findViewById(R.id.img_playword_favourite_raw_worship);

            playWordIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION while the row is being removed or
                    // rebound, so the callback is skipped rather than passed an invalid index.
                    int position = getAdapterPosition();
                    if (itemClickListener != null) {
                        if (position != RecyclerView.NO_POSITION) {
                            itemClickListener.onPlayClick(position, playWordIcon, progressBar);
                        }
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (itemClickListener != null) {
                        if (position != RecyclerView.NO_POSITION) {
                            itemClickListener.onWordClick(position, wordNameText, wordCard);
                        }
                    }
                }
            });
            favouriteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (itemClickListener != null) {
                        if (position != RecyclerView.NO_POSITION) {
                            itemClickListener.onFavClick(position, favouriteIcon);
                        }
                    }
                }
            });

        }
    }

    /**
     * Surah word row whose constructor click handler is later replaced by the popup handler set in
     * onBindViewHolder.
     */
    public class SurahWordViewHolder extends RecyclerView.ViewHolder {
        public TextView wordNameText, endOfAyahText, wordTranslationText;
        public View separatorView;

        public SurahWordViewHolder(@NonNull View itemView) {
            super(itemView);
            wordNameText = itemView.findViewById(R.id.tv_wordname_raw_surah_from_words);
            wordTranslationText = itemView.findViewById(R.id.tv_wordtowordtranslation_raw_surah_from_words);
            endOfAyahText = itemView.findViewById(R.id.tv_endofayah_raw_surah_from_words);
            separatorView = itemView.findViewById(R.id.view_raw_surah_from_words);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (arabicItemClickListener != null) {
                        if (position != RecyclerView.NO_POSITION) {
                            arabicItemClickListener.onItemClick(position, wordTranslationText);
                        }
                    }
                }
            });
        }
    }

    /**
     * Parah word row with no click handling of its own.
     */
    public class ParahWordViewHolder extends RecyclerView.ViewHolder {
        public TextView wordIdText;
        public TextView arabicText, translationText;
        public ConstraintLayout wordContainer;

        public ParahWordViewHolder(View itemView) {
            super(itemView);
            wordIdText = itemView.findViewById(R.id.tv_id_raw_parah_word);
            arabicText = itemView.findViewById(R.id.tv_arabicword_raw_parah_word);
            translationText = itemView.findViewById(R.id.tv_translation_raw_parah_word);
            wordContainer = itemView.findViewById(R.id.lnrlayout_raw_parah_words);

        }
    }

    /**
     * Host callbacks for worship cards, each receiving the adapter position and the widgets to
     * change.
     */
    public interface OnItemClickListener {
        void onPlayClick(int position, ImageView playIcon, ProgressBar progressBar);

        void onWordClick(int position, TextView textView, CardView cardView);

        void onFavClick(int position, ImageView favIcon);
    }

    /**
     * Callback for surah word taps, passing the translation TextView of the tapped row.
     */
    public interface OnArabicItemClickListener {
        void onItemClick(int position, TextView englishText);
    }

    /**
     * The two overloads are told apart by listener type; each sets only its own field.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemClickListener(OnArabicItemClickListener listener) {
        arabicItemClickListener = listener;
    }


    // Steps the parah's stored start point back by one and deletes the parah once it has no vocabulary words left.
    public class ParahCleanupTask implements Runnable {
        /**
         * Parah number as text; run() parses it as an int, so it must be numeric.
         */
        public final String parahNo;

        public ParahCleanupTask(String parahNo) {
            this.parahNo = parahNo;
        }

        @Override
        public void run() {
            // The start point is the parah's vocabulary practice progress in user_progress.
            int startPoint = databaseHelper.getProgress("parah_vocabs_progress", Integer.parseInt(parahNo));

            // Decrement only above zero, so the stored progress never goes negative; for example,
            // 3 becomes 2 and 0 stays 0.
            if (startPoint != 0) {
                startPoint--;
                databaseHelper.updatePracticeProgress(startPoint, "parah_vocabs_progress", Integer.parseInt(parahNo));
            }

            // The deletion check runs after the progress update, so a parah emptied of words is
            // removed even if its progress was already zero.
            int vocabWordsCount = databaseHelper.getVocabWordsCount(parahNo);
            if (vocabWordsCount == 0) {
                databaseHelper.deleteParah(parahNo);
            }
        }
    }
}
