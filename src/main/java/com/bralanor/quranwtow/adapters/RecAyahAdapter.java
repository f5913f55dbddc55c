/*
 * Shows the ayahs of a surah in a RecyclerView in one of three modes, chosen once by the viewType
 * given to the constructor: mode 0 is a detailed card per ayah with word-by-word chips,
 * translation and tafseer, mode 1 is a book-style Arabic text with page numbers, and any other
 * value is a plain page list. The constructor picks typefaces from the saved app language. Each
 * bind re-reads display switches, font sizes and colours from DatabaseHelper, so new settings show
 * on the next rebind. Tapping a word opens a popup that adds the word to, or removes it from, the
 * vocabulary tables through toggleWordInVocab and ParahVocabCleanupTask. Clicks on a row are
 * passed to an optional OnItemClickListener by adapter position.
 */
package com.bralanor.quranwtow.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.miscallenious.OnItemClickListener;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.miscallenious.SpotLightView;
import com.bralanor.quranwtow.models.AyahModel;
import com.bralanor.quranwtow.models.FavWordModel;
import com.bralanor.quranwtow.models.ParahModel;
import com.bralanor.quranwtow.models.WordModel;
import com.bralanor.quranwtow.view.layout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToggleVocabClickListener;

/**
 * Every row uses the same layout. getItemViewType is not overridden, so RecyclerView asks for type
 * 0 each time, and the adapter's own viewType field decides both the layout that is inflated and
 * the cast that is done in onBindViewHolder.
 */
public class RecAyahAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<AyahModel> ayahs;
    public DatabaseHelper databaseHelper;
    public Typeface arabicTypeface, translationTypeface, tafseerTypeface;
    /**
     * The show* fields hold the raw switch strings from DatabaseHelper, and only the exact text
     * "true" counts as on. surahType, surahDesc, totalAyahs and surahName are read during binding
     * but are not assigned anywhere in this class, so a null value shows as empty text or picks
     * the Madani icon.
     */
    public String arabicFontName, showAyahText, showTranslation, showTafseer, surahType, surahDesc, surahId, totalAyahs, vocabColor;
    /**
     * Sizes are passed straight to TextView.setTextSize(float), which reads them as scaled pixels
     * (sp).
     */
    public float fontSizeTafseer, fontSizeTranslation, fontSizeArabic, fontSizeW2wArabic, fontSizeW2wTranslation;
    /**
     * Colour strings go to Color.parseColor, which throws IllegalArgumentException for any text it
     * cannot parse, such as an empty string. A bad stored colour therefore makes the bind fail.
     * w2wColor is only filled in during a mode-0 bind, and toggleWordInVocab depends on that.
     */
    public String arabicAyahColor, translationColor, tafseerColor, w2wColor;
    public String surahName;
    public int viewType;
    /**
     * Only element 0 is read, by showTour, so the array must have at least one element whenever
     * the tour can start.
     */
    public View[] tourViews;
    /**
     * isCompletedTour is reloaded from preferences on every mode-0 bind. startTour stays false
     * until the caller sets it, so no tour is shown before then.
     */
    public boolean isCompletedTour;
    public boolean startTour = false;
    public ArrayList<String> highlightText = new ArrayList<>();
    public ArrayList<String> ayahForHighLightText = new ArrayList<>();
    /**
     * Used only in book mode when highlightArabic is true. beforeHighLightArabicAyah is used as a
     * regular expression in String.replaceAll and highLightArabicAyah as its replacement, so regex
     * metacharacters, and '$' or '\' in the replacement, are interpreted rather than taken
     * literally. The replacement may carry HTML tags, because the result is rendered with
     * HtmlCompat.
     */
    public String beforeHighLightArabicAyah;
    public String highLightArabicAyah;
    public boolean highlightArabic = false;
    public Prefrences prefs = new Prefrences();

    public OnItemClickListener itemClickListener;
    /**
     * Holds the rows returned by the most recent DatabaseHelper.getWord lookup in
     * toggleWordInVocab. Only its first element is used.
     */
    public List<WordModel> wordList = new ArrayList<>();

    /**
     * Stores the mode and tour views, gets the shared DatabaseHelper instance, then picks three
     * typefaces from the saved language. Any font that cannot be loaded leaves its field null.
     */
    public RecAyahAdapter(Context context, String surahId, List<AyahModel> ayahs, int surahType, int viewType, View[] tourViews) {
        this.context = context;
        this.surahId = surahId;
        this.ayahs = ayahs;
        this.viewType = viewType;
        this.tourViews = tourViews;
        databaseHelper = DatabaseHelper.getInstance(context);

        // The saved language falls back to "English" when no value is stored, which lands in the
        // final else branch.
        String language = prefs.get_Prefrences(context, context.getString(R.string.DEFAULT_LANGUAGE), context.getString(R.string.LANGUAGE), "English");

        // Only the Arabic branch reads the user's chosen Arabic font. Here "default" does not mean
        // the system font: loadTypeface maps it to the font stored under "urdu_font".
        if ("Arabic".equals(language)) {
            arabicFontName = databaseHelper.getFont("arabic_font");
            arabicTypeface = loadTypeface(arabicFontName);
            translationTypeface = loadTypeface("default");
            tafseerTypeface = loadTypeface("default");
        } else if ("Bangla".equals(language)) {
            arabicTypeface = loadTypeface("banglafont.TTF");
            translationTypeface = loadTypeface("banglafont.TTF");
            tafseerTypeface = loadTypeface("banglafont.TTF");
        } else if ("Urdu".equals(language)) {
            arabicTypeface = loadTypeface("default");
            translationTypeface = loadTypeface("default");
            tafseerTypeface = loadTypeface("default");
        } else if ("Hindi".equals(language)) {
            arabicTypeface = loadTypeface("hindifont.ttf");
            translationTypeface = loadTypeface("hindifont.ttf");
            tafseerTypeface = loadTypeface("default");
        } else {
            arabicTypeface = loadTypeface("quicksand_medium.ttf");
            translationTypeface = loadTypeface("quicksand_medium.ttf");
            tafseerTypeface = loadTypeface("quicksand_medium.ttf");
        }
    }

    @Override
    public int getItemCount() {
        // There is one row per AyahModel in every mode, so in book and page modes the list is
        // expected to hold one entry per page-level row.
        return ayahs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (viewType == 0) {
            MyAyahViewHolder ayahHolder = (MyAyahViewHolder) holder;

            // Only the first row shows the surah header. Other rows hide it explicitly, because a
            // recycled holder may still have it visible from an earlier position.
            if (position == 0) {
                ayahHolder.headerLayout.setVisibility(View.VISIBLE);
                ayahHolder.surahDescText.setText(surahDesc);
                ayahHolder.totalAyahsText.setText("Ayahs:" + totalAyahs);

                // surahType here is the String field, which is set from outside the constructor.
                // The parah reader sets none: a parah spans surahs.
                if (context.getString(R.string.meccan).equals(surahType)) {
                    ayahHolder.surahIcon.setImageResource(R.drawable.ic_makki);
                } else {
                    ayahHolder.surahIcon.setImageResource(R.drawable.ic_madani);
                }

                // Surah ids are compared as strings, so for example "1" or "9" hide the bismillah
                // image and every other id shows it. A null surahId would throw
                // NullPointerException here.
                if (surahId.equals("1") || surahId.equals("9")) {
                    ayahHolder.bismillahIcon.setVisibility(View.GONE);
                } else {
                    ayahHolder.bismillahIcon.setVisibility(View.VISIBLE);
                }

            } else {
                ayahHolder.headerLayout.setVisibility(View.GONE);
            }

            // Settings are read again on every bind instead of once in the constructor. Calling
            // notifyDataSetChanged after the user changes a setting is therefore enough to apply
            // it.
            showAyahText = databaseHelper.isSwitchEnabled("ayah_switch");
            showTranslation = databaseHelper.isSwitchEnabled("translation_switch");
            showTafseer = databaseHelper.isSwitchEnabled("tafseer_switch");

            fontSizeArabic = databaseHelper.getFontSize("font_size_arabic");
            fontSizeTranslation = databaseHelper.getFontSize("font_size_translation");
            fontSizeTafseer = databaseHelper.getFontSize("font_size_tafseer");
            fontSizeW2wArabic = databaseHelper.getFontSize("font_size_w2w_arabic");
            fontSizeW2wTranslation = databaseHelper.getFontSize("font_size_w2w_translation");
            arabicFontName = databaseHelper.getFont("arabic_font");
            isCompletedTour = prefs.get_Prefrences(context, "SURAH_AYAH_TOUR", "IS_COMPLETED", false);
            vocabColor = databaseHelper.getColor("vocab_color");
            arabicAyahColor = databaseHelper.getColor("arabic_ayah_color");
            ayahHolder.arabicWordsText.setTextColor(Color.parseColor(arabicAyahColor));
            translationColor = databaseHelper.getColor("translation_color");
            ayahHolder.translationText.setTextColor(Color.parseColor(translationColor));

            tafseerColor = databaseHelper.getColor("tafseer_color");
            ayahHolder.tafseerText.setTextColor(Color.parseColor(tafseerColor));

            // The bookmark icon reflects a database lookup by ayah number and surah id, which runs
            // on the UI thread for each bound row.
            if (databaseHelper.isAyahExists(ayahs.get(position).getAyah_No(), ayahs.get(position).getSurahId())) {
                ayahHolder.bookmarkIcon.setVisibility(View.VISIBLE);
            } else {
                ayahHolder.bookmarkIcon.setVisibility(View.GONE);
            }

            if (showAyahText.equals("true")) {
                ayahHolder.ayahWordsLayout.setVisibility(View.VISIBLE);
                ayahHolder.arabicWordsText.setTextSize(fontSizeArabic);
                ayahHolder.arabicWordsText.setText(ayahs.get(position).getArabic_Word_Name());
            } else {
                ayahHolder.ayahWordsLayout.setVisibility(View.GONE);
            }

            // Translation and tafseer each work as a pair: either the text block is shown and its
            // button hidden, or the other way round. The button then lets the listener reveal that
            // part for one ayah.
            if (showTranslation.equals("true")) {
                ayahHolder.translationButton.setVisibility(View.GONE);
                ayahHolder.translationText.setVisibility(View.VISIBLE);
                ayahHolder.translationLayout.setVisibility(View.VISIBLE);
                ayahHolder.translationText.setTypeface(translationTypeface);
                ayahHolder.translationText.setTextSize(fontSizeTranslation);
                ayahHolder.translationText.setText(ayahs.get(position).getAyahTranslation());
            } else {
                ayahHolder.translationText.setVisibility(View.GONE);
                ayahHolder.translationLayout.setVisibility(View.GONE);
                ayahHolder.translationButton.setVisibility(View.VISIBLE);
            }

            if (showTafseer.equals("true")) {
                ayahHolder.tafseerButton.setVisibility(View.GONE);
                ayahHolder.tafseerText.setVisibility(View.VISIBLE);
                ayahHolder.tafseerLayout.setVisibility(View.VISIBLE);
                ayahHolder.tafseerText.setTypeface(tafseerTypeface);
                ayahHolder.tafseerText.setTextSize(fontSizeTafseer);
                ayahHolder.tafseerText.setText(ayahs.get(position).getTafseerTranslation());
            } else {
                ayahHolder.tafseerButton.setVisibility(View.VISIBLE);
                ayahHolder.tafseerText.setVisibility(View.GONE);
                ayahHolder.tafseerLayout.setVisibility(View.GONE);
            }

            ayahHolder.ayahNumberText.setText(ayahs.get(position).getAyah_No());
            w2wColor = databaseHelper.getColor("w2w_color");
            AyahModel ayah = ayahs.get(position);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Word chips are added by hand into a recycled FlowLayout. Clearing it first stops the
            // words of an earlier ayah from piling up in front of this ayah's words.
            ayahHolder.wordsLayout.removeAllViews();

            for (int i = 0; i < ayah.getWords().size(); i++) {
                WordModel word = (WordModel) ayah.getWords().get(i);
                // Each word inflates its own chip view. The typeface is loaded from assets again
                // for every word, and the w2w switch is queried once per word.
                final View addView = layoutInflater.inflate(R.layout.word_by_word, null);
                TextView wordArabic = addView.findViewById(R.id.word_arabic_textView);
                TextView wordTrans = addView.findViewById(R.id.word_trans_textView);
                View w2wView = addView.findViewById(R.id.view_word_by_word);
                wordArabic.setTypeface(loadTypeface(arabicFontName));
                wordArabic.setTextSize(fontSizeW2wArabic);
                wordTrans.setTextSize(fontSizeW2wTranslation);

                wordArabic.setTextColor(Color.parseColor(w2wColor));
                wordTrans.setTypeface(translationTypeface);
                wordArabic.setText(word.getWord_Name_Arabic());

                // When word-by-word translation is off, both the translation text and the divider
                // view under the Arabic word are hidden, leaving only the Arabic.
                if (databaseHelper.isSwitchEnabled("w2w_switch").equals("true")) {
                    wordTrans.setVisibility(View.VISIBLE);
                    w2wView.setVisibility(View.VISIBLE);
                    wordTrans.setTextSize(fontSizeW2wTranslation);
                    wordTrans.setTextColor(Color.parseColor(w2wColor));
                    wordTrans.setText(word.getTranslation());

                } else {
                    wordTrans.setVisibility(View.GONE);
                    w2wView.setVisibility(View.GONE);
                }

                final String wordName = word.getWord_Name_Arabic();
                // This check runs after the w2w colour has been set, so a word already saved in
                // the vocabulary always shows in vocabColor. For example, with w2wColor "#000000"
                // and vocabColor "#ff0000", a saved word is red and every other word is black.
                if (databaseHelper.checkwordsexists(wordName)) {
                    wordArabic.setTextColor(Color.parseColor(vocabColor));
                    wordTrans.setTextColor(Color.parseColor(vocabColor));
                }


                // The spotlight tour is triggered only while binding the first word of row 0.
                // showTour then applies its own completion and startTour checks.
                if (position == 0 && i == 0) {
                    LinearLayout wordTourView = addView.findViewById(R.id.lnrWordbyWord);
                    showTour(ayahHolder);
                }

                // The lambda captures this chip's views and WordModel, so the popup works on the
                // word that was tapped, even after the holder is later rebound.
                addView.setOnClickListener(v -> showWordPopup(wordArabic, wordTrans, word, addView, v));

                ayahHolder.wordsLayout.addView(addView);
            }
        } else if (viewType == 1) {
            BookViewHolder ayahHolder = (BookViewHolder) holder;
            // Book mode uses only the Arabic font size. It does not apply arabicTypeface to the
            // ayah text.
            fontSizeArabic = databaseHelper.getFontSize("font_size_arabic");
            ayahHolder.pageNumberText.setText("Page " + ayahs.get(position).getPageNo());

            if (position == 0) {
                ayahHolder.surahNameText.setVisibility(View.VISIBLE);
                ayahHolder.surahDescText.setVisibility(View.VISIBLE);
                ayahHolder.surahNameText.setText(surahName);
                ayahHolder.surahDescText.setText(surahDesc);
            } else {
                ayahHolder.surahNameText.setVisibility(View.GONE);
                ayahHolder.surahDescText.setVisibility(View.GONE);

            }

            // The default text colour follows dark mode (white when dark, black otherwise). A
            // colour the user saved under the READQURANPAGE preferences overrides it.
            boolean isDarkModeEnabled = prefs.get_Prefrences(context, "DARK_MODE", "IS_ENABLED", false);
            String defaultColor = isDarkModeEnabled ? "#ffffff" : "#000000";
            String color = prefs.get_Prefrences(context, "READQURANPAGE", context.getString(R.string.COLOR), defaultColor);
            ayahHolder.arabicAyahText.setTextColor(Color.parseColor(color));
            ayahHolder.arabicAyahText.setTextSize(fontSizeArabic);

            // The ayah text is wrapped in the ARABIC_AYAH string resource format before any
            // highlighting is done.
            ayahHolder.arabicAyahText.setText(context.getResources().getString(R.string.ARABIC_AYAH, ayahs.get(position).getArabic_Word_Name()));

            if (highlightArabic) {

                // The highlight works on the plain text already set above, then parses the result
                // as legacy HTML. Tags in the replacement therefore become spans, and any '<' or
                // '&' in the ayah text is also read as markup.
                String text = ayahHolder.arabicAyahText.getText().toString();
                String replacedText = text.replaceAll(beforeHighLightArabicAyah, highLightArabicAyah);
                ayahHolder.arabicAyahText.setText(HtmlCompat.fromHtml(replacedText, HtmlCompat.FROM_HTML_MODE_LEGACY));
            }

        } else {
            PageViewHolder ayahHolder = (PageViewHolder) holder;
            ayahHolder.pageNumberText.setText("Page " + ayahs.get(position).getPageNo());

            // no divider after the last page
            if (position == ayahs.size() - 1) {
                // Only the divider is updated per row here. Page-row clicks are wired once in
                // PageViewHolder.
                ayahHolder.pageDivider.setVisibility(View.GONE);
            } else {
                ayahHolder.pageDivider.setVisibility(View.VISIBLE);
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType parameter is always 0, because item types are not overridden, so the field
        // is checked instead.
        if (this.viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_tafseer_grid, parent, false);
            return new MyAyahViewHolder(view);
        } else if (this.viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_readas_a_book, parent, false);
            return new BookViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pages, parent, false);
            return new PageViewHolder(view);
        }
    }

    /**
     * Until a listener is set, every click handler in the holders does nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Click handlers are attached once when the holder is created, and they read
     * getAdapterPosition at click time. A recycled holder therefore reports its current row, and a
     * click that arrives while the row is being removed or laid out, which gives NO_POSITION, is
     * dropped.
     */
    public class MyAyahViewHolder extends RecyclerView.ViewHolder {
        // init the item view's
        public TextView translationText, arabicWordsText, tafseerText, ayahNumberText, totalAyahsText, surahDescText;
        public ImageView playAyahIcon, bookmarkIcon, moreOptionIcon, surahIcon, bismillahIcon;
        public LinearLayout tafseerLayout, translationLayout;
        public FlowLayout wordsLayout;
        public ConstraintLayout ayahWordsLayout, headerLayout;
        public Button tafseerButton, translationButton;

        public MyAyahViewHolder(@NonNull View itemView) {

            super(itemView);
            // get the reference of item view's
            wordsLayout = itemView.findViewById(R.id.flowlayout);
            translationText = itemView.findViewById(R.id.tv_ayahtranslation_raw_tafseer_grid);
            arabicWordsText = itemView.findViewById(R.id.tv_ayaharabicwords_raw_tafseer_grid);
            tafseerText = itemView.findViewById(R.id.tv_ayahtafseer_raw_tafseer_grid);
            bookmarkIcon = itemView.findViewById(R.id.img_bookmark_raw_tafseer_grid);
            ImageView lastSeenIcon = itemView.findViewById(R.id.img_lastseen_raw_tafseer_grid);
            tafseerButton = itemView.findViewById(R.id.btn_tafseer_raw_tafseer_grid);
            translationButton = itemView.findViewById(R.id.btn_translation_raw_tafseer_grid);
            moreOptionIcon = itemView.findViewById(R.id.img_moreoption_raw_tafseer_grid);
            ayahNumberText = itemView.findViewById(R.id.tv_ayahNo_raw_tafseer_grid);
            tafseerLayout = itemView.findViewById(R.id.constraint_tafseer_raw_tafseer_grid);
            translationLayout = itemView.findViewById(R.id.constraint_translation_raw_tafseer_grid);
            ConstraintLayout wordtoword = itemView.findViewById(R.id.constraint_wordtoword_raw_tafseer_grid);
            ayahWordsLayout = itemView.findViewById(R.id.constraint_ayahwords_raw_tafseer_grid);
            headerLayout = itemView.findViewById(R.id.constraintHeader);
            totalAyahsText = itemView.findViewById(R.id.tvTotalAyahs);
            surahDescText = itemView.findViewById(R.id.tvSurahDesc_raw_tafseer_grid);
            surahIcon = itemView.findViewById(R.id.imgSurahIcon);
            bismillahIcon = itemView.findViewById(R.id.imgBismillah);
            playAyahIcon = itemView.findViewById(R.id.imgPlayAyah_raw_tafseer_grid);

            playAyahIcon.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        itemClickListener.onAyahPlayClick(position);
                    }
                }
            });

            moreOptionIcon.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // The bookmark icon is passed along so the listener can show or hide it
                        // after a bookmark change without a full rebind.
                        itemClickListener.onItemClick(position, v, bookmarkIcon);
                    }
                }
            });

            tafseerButton.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        itemClickListener.onButtonTafseerClick(position);
                    }
                }
            });

            translationButton.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        itemClickListener.onButtonTranslationClick(position);
                    }
                }
            });


        }


    }

    /**
     * Holds the views for the book-style row. Book rows have no click handler.
     */
    public class BookViewHolder extends RecyclerView.ViewHolder {
        public TextView pageNumberText, arabicAyahText, surahNameText, surahDescText;

        public BookViewHolder(@NonNull View itemView) {
            super(itemView);
            arabicAyahText = itemView.findViewById(R.id.tvArabicAyah_raw_readas_a_book);
            pageNumberText = itemView.findViewById(R.id.tv_pageno_raw_readas_a_book);
            surahNameText = itemView.findViewById(R.id.tvSurahName_raw_readas_a_book);
            surahDescText = itemView.findViewById(R.id.tvSurahDesc_raw_readas_a_book);
        }
    }

    /**
     * In page mode the whole row is the click target, and the listener gets null for both view
     * arguments, so it must cope with nulls.
     */
    public class PageViewHolder extends RecyclerView.ViewHolder {
        public TextView pageNumberText;
        public View pageDivider;

        public PageViewHolder(@NonNull View itemView) {
            super(itemView);
            pageNumberText = itemView.findViewById(R.id.tvPageNo_layout_pages);
            pageDivider = itemView.findViewById(R.id.view_layout_pages);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (itemClickListener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            itemClickListener.onItemClick(position, null, null);
                        }
                    }
                }

            });
        }
    }

    /**
     * Vocabulary membership is keyed only by the Arabic word text. Removing a word restores
     * w2wColor, which is only set by a mode-0 bind, deletes the record, then runs the parah
     * cleanup on the calling thread. That order matters, because the cleanup counts the words that
     * remain. Adding a word looks up word rows by text and copies the first match; an empty result
     * throws IndexOutOfBoundsException before anything is written. The parah row is created first
     * if it is missing.
     */
    public final void toggleWordInVocab(WordModel word, String wordName, TextView wordArabic, TextView wordTrans) {
        String newParahNumber = word.getParahNumber();
        if (databaseHelper.checkwordsexists(wordName)) {
            wordArabic.setTextColor(Color.parseColor(w2wColor));
            wordTrans.setTextColor(Color.parseColor(w2wColor));
            databaseHelper.deleterecord(wordName);
            new ParahVocabCleanupTask(newParahNumber).run();
        } else {
            wordList.clear();
            wordList = databaseHelper.getWord(wordName);
            if (!databaseHelper.isParahExists(newParahNumber)) {
                ArrayList<ParahModel> parahModelArrayList = new ArrayList<>();
                ParahModel parahModel = new ParahModel();
                parahModel.setParahNumber(newParahNumber);
                parahModelArrayList.add(parahModel);
                databaseHelper.addParah(parahModelArrayList);
            }
            ArrayList<FavWordModel> favWordModelArrayList = new ArrayList<>();
            FavWordModel favWordModel = new FavWordModel();
            favWordModel.setParahNumber(newParahNumber);
            favWordModel.setWord_Name_Arabic(wordName);
            favWordModel.setWord_Id(wordList.get(0).getWord_Id());
            favWordModel.setSuray_Id(wordList.get(0).getSurah_Id());
            favWordModel.setAyah_Id(wordList.get(0).getAyah_Id());
            favWordModel.setWord_translate_English(wordList.get(0).getTranlate_English());
            favWordModel.setWord_translate_Indonesian(wordList.get(0).getTranlate_Indonesian());
            favWordModel.setWord_translate_Bangla(wordList.get(0).getTranlate_Bangla());
            favWordModel.setWord_translate_Urdu(wordList.get(0).getTranlate_Urdu());
            favWordModel.setWord_translate_hindi_farooq(wordList.get(0).getTranslate_Hindi());
            favWordModelArrayList.add(favWordModel);
            databaseHelper.addVocabWord(favWordModelArrayList);
            wordArabic.setTextColor(Color.parseColor(vocabColor));
            wordTrans.setTextColor(Color.parseColor(vocabColor));
        }
    }

    /**
     * Builds a fresh popup for each tap, anchored below the tapped Arabic word. The translation
     * option is shown only when word-by-word translations are hidden, since otherwise the
     * translation is already on screen. For a saved word the favourites option is relabelled as
     * removal; for any other word it keeps its layout text. The favourites option toggles
     * membership and closes the popup. The translation option is handled by
     * ToggleVocabClickListener, which is given this adapter, the word, its chip and the popup.
     */
    public void showWordPopup(TextView wordArabic, TextView wordTrans, WordModel word, View addView, View view) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.custom_popup, null);

        TextView tvTranslationCustomPopup = popupView.findViewById(R.id.tv_translation_custom_popup);
        TextView tvFavouritesCustomPopup = popupView.findViewById(R.id.tv_favourites_custom_popup);

        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        String wordName = word.getWord_Name_Arabic();
        boolean isFavourite = databaseHelper.checkwordsexists(wordName);

        if (databaseHelper.isSwitchEnabled("w2w_switch").equals("true")) {
            tvTranslationCustomPopup.setVisibility(View.GONE);
        } else {
            tvTranslationCustomPopup.setVisibility(View.VISIBLE);
        }

        if (isFavourite) {
            tvFavouritesCustomPopup.setText("Remove from vocabulary");
        } else {
            tvFavouritesCustomPopup.setVisibility(View.VISIBLE);
        }

        tvTranslationCustomPopup.setOnClickListener(new ToggleVocabClickListener(this, word, addView, popupWindow));
        tvFavouritesCustomPopup.setOnClickListener(v -> {
            toggleWordInVocab(word, wordName, wordArabic, wordTrans);
            popupWindow.dismiss();
        });

        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(wordArabic);
    }

    /**
     * Loads a font from the app's assets under "font/". The name "default" is replaced by the font
     * stored under "urdu_font". A null name or any loading failure returns null, and
     * TextView.setTypeface(null) then falls back to the platform default typeface.
     */
    public final Typeface loadTypeface(String fontName) {
        if (fontName == null) return null;
        try {
            if (fontName.equals("default")) {
                String urduFontName = databaseHelper.getFont("urdu_font");
                return Typeface.createFromAsset(context.getAssets(), "font/" + urduFontName);
            } else {
                return Typeface.createFromAsset(context.getAssets(), "font/" + fontName);
            }
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Runs after a word is removed from the vocabulary. It lowers the parah's vocabulary practice
     * progress by one, never going below zero (for example, 3 becomes 2, and 0 stays 0), then
     * deletes the parah row once it has no vocabulary words left. parahNumber must be numeric
     * text, or Integer.parseInt throws NumberFormatException.
     */
    public class ParahVocabCleanupTask implements Runnable {
        public final String parahNumber;

        public ParahVocabCleanupTask(String parahNumber) {
            this.parahNumber = parahNumber;
        }

        @Override
        public void run() {
            int previousProgress = databaseHelper.getProgress("parah_vocabs_progress", Integer.parseInt(parahNumber));
            if (previousProgress != 0) {
                previousProgress--;
                databaseHelper.updatePracticeProgress(previousProgress, "parah_vocabs_progress", Integer.parseInt(parahNumber));
            }

            if (databaseHelper.getVocabWordsCount(parahNumber) == 0) {
                databaseHelper.deleteParah(parahNumber);
            }
        }
    }

    /**
     * Shows the spotlight tour only when it has not been completed and the caller has turned on
     * startTour. It highlights the row's more-options icon and the first external tour view, with
     * a single title and description. The preference group and key passed in are the same ones
     * read at bind time to decide whether the tour is complete.
     */
    public final void showTour(MyAyahViewHolder myAyahViewHolder) {
        if (!isCompletedTour && startTour) {
            View[] views = {myAyahViewHolder.moreOptionIcon, tourViews[0]};
            String[] title = {"Click on Word to Word More Options"};
            String[] description = {"To add your ayah as bookmark,play particular ayah etc"};
            int[] topScystemBar = {0};
            SpotLightView.INSTANCE.spotLightSurahUIMultipleView(views, context, topScystemBar, title, description, "SURAH_AYAH_TOUR", "IS_COMPLETED");
        }
    }

}
