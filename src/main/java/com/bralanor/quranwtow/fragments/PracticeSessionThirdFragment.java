/*
 * Runs a multiple-choice word quiz: an Arabic word from the current review list is shown on a
 * card, and the learner picks its meaning from five option cards written in the language chosen in
 * preferences. onCreate reads settings and font sizes, and onViewCreated applies the fonts, calls
 * prepareQuestion and starts text-to-speech. prepareQuestion fills a round of five words, and
 * setupOptions shuffles them onto the cards. onClick judges a pick by its Arabic word and raises
 * or lowers per-word wrong counts in the database, and advanceQuestion flips the card to the next
 * word. At the end of a batch the fragment moves the activity's pager, finishes the activity, or
 * loads the next batch in WordLoadTask, which ends in showWinningDialog when no full batch comes
 * back.
 */
package com.bralanor.quranwtow.fragments;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bralanor.quranwtow.AppController;
import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.eventbus.EventPracticeSession;
import com.bralanor.quranwtow.eventbus.GlobalBus;
import com.bralanor.quranwtow.miscallenious.ChangePage;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.miscallenious.ProgressDialog;
import com.bralanor.quranwtow.models.FavWordModel;
import com.bralanor.quranwtow.models.PracticeWrongWordsModel;
import com.bralanor.quranwtow.models.ReviewWordsModel;
import com.bralanor.quranwtow.models.WordModel;
import com.xw.repo.BubbleSeekBar;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import unnamed.ArabicFontSizeListener;
import unnamed.TranslationFontSizeListener;
import unnamed.CardStyleHelper;

/**
 * One page of the practice pager. Every option card and speaker icon registers this fragment as
 * its click listener, so all taps arrive in onClick and are told apart there by view id.
 */
public class PracticeSessionThirdFragment extends Fragment implements View.OnClickListener {
    /**
     * fontActionView is the action view of the font menu item, set in onCreateOptionsMenu. The
     * font popup is anchored to it, so the options menu has to exist before the popup can open.
     */
    public View rootView, fontActionView;
    public ViewPager2 viewPager;
    public ConstraintLayout cardLayout;

    /**
     * The five option cards, in the same order that optionOneWord to optionFiveWord and
     * optionTexts[0] to optionTexts[4] refer to.
     */
    public TextView wordNameView, optionFirstView, optionSecondView, optionThirdView
            , optionFourthView, optionFifthView;

    /**
     * playArabicView streams the audio of the word on the card; the other five icons read the
     * matching option text aloud through tts.
     */
    public ImageView playArabicView, playFirstTranslationView, playSecondTranslationView, playThirdTranslationView,
            playFourthTranslationView, playFifthTranslationView;
    /**
     * The hosting activity, cast in onViewCreated; onResume reports this page to it as index 2.
     */
    public ChangePage pageListener;

    public String arabicFontName, urduFontName;
    /**
     * Snapshot of AppController's review list, rebuilt on every prepareQuestion call in the review
     * branch. In wrong-words mode its size is also the length of the session.
     */
    public List<ReviewWordsModel> reviewList;
    /**
     * wordList and sessionWords receive the same five WordModel objects in a round built from the
     * review list, and only wordList is shuffled by setupOptions. sessionWords therefore keeps the
     * question order, while wordList gives the card order, so the asked word is one of the five
     * cards.
     */
    public List<WordModel> wordList;
    public String mode, parahNo;
    public ArrayList<WordModel> sessionWords;
    public DatabaseHelper databaseHelper;
    public float arabicFontSize, translationFontSize;
    /**
     * optionOneWord to optionFiveWord hold the Arabic form of the word behind each card. onClick
     * compares them with currentWord, so a pick is judged by the Arabic word and not by the
     * translated text shown.
     */
    public String language, optionFirstTranslation, optionSecondTranslation, optionThirdTranslation, currentWord,
            optionOneWord, optionTwoWord, optionThreeWord, optionFourWord, optionFiveWord;
    public SecureRandom random = new SecureRandom();
    /**
     * reviewIndex is the next position in reviewList to copy into a round and keeps growing across
     * rounds. wordIndex is the next position in sessionWords, so the word on screen is
     * sessionWords[wordIndex - 1]. answeredCount counts answers since the batch started.
     * loadedWordCount is how many words have been loaded so far; WordLoadTask saves it as
     * progress.
     */
    public int reviewIndex = 0, defaultWordCount, viewType, loadedWordCount, wordIndex = 0, answeredCount = 0;
    /**
     * Filled by WordLoadTask and replaced with a new list in its onPreExecute before each load.
     */
    public List<ReviewWordsModel> reviewWords;
    public List<FavWordModel> favWords;
    public List<FavWordModel> sampledWords;
    public final Prefrences preferences = new Prefrences();
    public boolean darkMode;
    /**
     * Flip direction toggle. Each advance plays flip_right_in when it is false and flip_left_in
     * when it is true, then inverts it, so consecutive cards turn in alternating directions.
     */
    public boolean flipped = false;
    /**
     * Read from the fragment arguments. When it is true, correct answers also lower stored wrong
     * counts, and the session ends after reviewList.size() answers instead of defaultWordCount.
     */
    public boolean wrongWordsMode;
    /**
     * Created in onViewCreated and shut down in onDestroy; its language is set only once the
     * engine reports successful initialisation.
     */
    public TextToSpeech tts;
    /**
     * The text on each card in the selected language, filled by setupOptions and read by the
     * speaker icons; index i belongs to option card i + 1.
     */
    public final String[] optionTexts = new String[5]; // for translations

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        darkMode = preferences.get_Prefrences(getActivity(), "DARK_MODE", "IS_ENABLED", false);
        databaseHelper = DatabaseHelper.getInstance(getActivity());
        arabicFontName = databaseHelper.getFont("arabic_font");
        urduFontName = databaseHelper.getFont("urdu_font");
        defaultWordCount = databaseHelper.getDefaultWords();
        viewType = AppController.Companion.getView();
        loadedWordCount = AppController.Companion.getLoadedWords();
        parahNo = AppController.Companion.getParahNo();
        mode = AppController.Companion.getMode();
        // requireArguments throws if the fragment was created without arguments, so the host must
        // always pass a bundle, even though a missing flag inside it defaults to false.
        wrongWordsMode = requireArguments().getBoolean(getString(R.string.WRONG_WORDS_PRACTICE), false);

        language = preferences.get_Prefrences(getActivity(),
                getActivity().getString(R.string.DEFAULT_LANGUAGE),
                getActivity().getString(R.string.LANGUAGE), "English");

        // run() is called directly, so both sizes are read on the calling thread before onCreate
        // returns, not on a new thread.
        new FontSizeLoader().run();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_practice_session_third, container, false);

        wordNameView = rootView.findViewById(R.id.tv_wordname_fragment_practice_session_third);
        cardLayout = rootView.findViewById(R.id.constraint_fragment_practice_session_third);

        optionFirstView = rootView.findViewById(R.id.btn_optionfirst_fragment_practice_session_third);
        optionSecondView = rootView.findViewById(R.id.btn_optionsecond_fragment_practice_session_third);
        optionThirdView = rootView.findViewById(R.id.btn_optionthird_fragment_practice_session_third);
        optionFourthView = rootView.findViewById(R.id.btn_optionfour_fragment_practice_session_third);
        optionFifthView = rootView.findViewById(R.id.btn_optionfive_fragment_practice_session_third);

        playArabicView = rootView.findViewById(R.id.img_playarabicword_fragment_practice_session_third);

        playFirstTranslationView = rootView.findViewById(R.id.imgPlayTranslationOptionFirst_fragment_practice_session_third);

        playSecondTranslationView = rootView.findViewById(
                R.id.imgPlayTranslationOptionSecond_fragment_practice_session_third);

        playThirdTranslationView = rootView.findViewById(
                R.id.imgPlayTranslationOptionThird_fragment_practice_session_third);

        playFourthTranslationView = rootView.findViewById(
                R.id.imgPlayTranslationOptionFourth_fragment_practice_session_third);

        playFifthTranslationView = rootView.findViewById(
                R.id.imgPlayTranslationOptionFifth_fragment_practice_session_third);

        optionFirstView.setOnClickListener(this);
        optionSecondView.setOnClickListener(this);
        optionThirdView.setOnClickListener(this);
        optionFourthView.setOnClickListener(this);
        optionFifthView.setOnClickListener(this);
        playArabicView.setOnClickListener(this);

        playFirstTranslationView.setOnClickListener(this);
        playSecondTranslationView.setOnClickListener(this);
        playThirdTranslationView.setOnClickListener(this);
        playFourthTranslationView.setOnClickListener(this);
        playFifthTranslationView.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without this the fragment would not receive onCreateOptionsMenu, which is where
        // fontActionView gets assigned.
        setHasOptionsMenu(true);
        pageListener = (ChangePage) getActivity();
        wordNameView.setTextSize(arabicFontSize);
        // The asset path is "font/" followed by the name stored in the database, the same folder
        // setOptionTypeface loads from.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "font/" + arabicFontName);
        wordNameView.setTypeface(tf);

        // Setting UI TextView font sizes

        optionFirstView.setTextSize(translationFontSize);
        optionSecondView.setTextSize(translationFontSize);
        optionThirdView.setTextSize(translationFontSize);
        optionFourthView.setTextSize(translationFontSize);
        optionFifthView.setTextSize(translationFontSize);

        // Current word and its options

        prepareQuestion();

        // for TTS language
        String ttsLang;

        // Maps the language preference to an ISO 639-1 code for text-to-speech. Any value not
        // listed, including "Hindi", falls through to "hi".
        switch (language) {
            case "English":
                ttsLang = "en";
                break;
            case "Arabic":
                ttsLang = "ar";
                break;
            case "Indonesian":
                ttsLang = "id";
                break;
            case "Bangla":
                ttsLang = "bn";
                break;
            case "Urdu":
                ttsLang = "ur";
                break;
            default:
                ttsLang = "hi";
                break;
        }

        // The engine starts asynchronously, so setLanguage can only be called from this callback
        // once SUCCESS arrives. A missing or unsupported language is only logged, and the engine
        // is kept for speakWord.
        tts = new TextToSpeech(getActivity(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                int result = tts.setLanguage(new Locale(ttsLang));
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "Language not supported");
                }
            } else {
                Log.e("TTS", "Initialization failed");
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // advanceQuestion uses viewPager to jump to page 3, so this lookup must happen before the
        // first answer is given.
        viewPager = getActivity().findViewById(R.id.viewpager_activity_practice);

        ProgressBar progressBar = getActivity().findViewById(R.id.progresspractice_activity_practice);
        TextView pText_mcq = getActivity().findViewById(R.id.tv_progresspercpractice_activity_practice);

        if (mode.equals(getString(R.string.guess_it))) {
            progressBar.setVisibility(View.GONE);
            pText_mcq.setVisibility(View.GONE);
        }

    }

    /**
     * Starts a new round. In the branch taken when AppController's flag is not 0, it copies five
     * consecutive review entries, starting at reviewIndex, into WordModel objects. It shows the
     * first of them as the question and lets setupOptions lay all five out as cards. With a
     * 12-word list, the rounds take indices 0-4, then 5-9, then 10 and 11 plus three random picks.
     */
    public final void prepareQuestion() {
        // n is the round size used by the review branch; k is the number of cards filled by the
        // other branch.
        int n = 5, k = 3;

        // Each round restarts at its first session word. reviewIndex is not reset here, so the
        // next round continues further down reviewList.
        wordIndex = 0;
        if (AppController.Companion.getFlag() == 0) {
            favWords = new ArrayList<>();
            sampledWords = new ArrayList<>();
            favWords.clear();
            sampledWords.clear();

            for (int i = 0; i < 4; ) {
                int in = random.nextInt(favWords.size());
                if (!sampledWords.contains(favWords.get(in))) {
                    FavWordModel wordModel = new FavWordModel();
                    wordModel.setWord_Name_Arabic(favWords.get(in).getWord_Name_Arabic());
                    wordModel.setWord_translate_English(favWords.get(in).getWord_translate_English());
                    wordModel.setWord_translate_Indonesian(favWords.get(in).getWord_translate_Indonesian());
                    wordModel.setWord_translate_Bangla(favWords.get(in).getWord_translate_Bangla());
                    wordModel.setWord_translate_Urdu(favWords.get(in).getWord_translate_Urdu());

                    sampledWords.add(wordModel);
                    i++;
                }
            }

            int r = random.nextInt(sampledWords.size());
            currentWord = sampledWords.get(r).getWord_Name_Arabic();
            wordNameView.setText(currentWord);

            Collections.shuffle(sampledWords);

            for (int i = 0; i < k; i++) {
                if (i == 0) {
                    optionOneWord = sampledWords.get(i).getWord_Name_Arabic();

                    if (setupOptions() == 1) {
                        optionFirstTranslation = sampledWords.get(i).getWord_translate_English();
                        optionFirstView.setText(optionFirstTranslation);
                    } else if (setupOptions() == 2) {
                        optionFirstTranslation = sampledWords.get(i).getWord_Name_Arabic();
                        optionFirstView.setText(optionFirstTranslation);
                        optionFourthView.setText(getString(R.string.noneoftheabovearabic));
                    } else if (setupOptions() == 3) {
                        optionFirstTranslation = sampledWords.get(i).getWord_translate_Indonesian();
                        optionFirstView.setText(optionFirstTranslation);
                        optionFourthView.setText(getString(R.string.noneofaboveindo));
                    } else if (setupOptions() == 4) {
                        optionFirstTranslation = sampledWords.get(i).getWord_translate_Bangla();
                        optionFirstView.setText(optionFirstTranslation);
                        optionFourthView.setText(getString(R.string.noneoftheabovebangla));
                    } else if (setupOptions() == 5) {
                        optionFirstTranslation = sampledWords.get(i).getWord_translate_Urdu();
                        optionFirstView.setText(optionFirstTranslation);
                        optionFourthView.setText(getString(R.string.noneoftheaboveurdu));
                    }
                } else if (i == 1) {
                    optionTwoWord = sampledWords.get(i).getWord_Name_Arabic();

                    if (setupOptions() == 1) {
                        optionSecondTranslation = sampledWords.get(i).getWord_translate_English();
                        optionSecondView.setText(optionSecondTranslation);
                    } else if (setupOptions() == 2) {
                        optionSecondTranslation = sampledWords.get(i).getWord_Name_Arabic();
                        optionSecondView.setText(optionSecondTranslation);
                        optionFourthView.setText(getString(R.string.noneoftheabovearabic));
                    } else if (setupOptions() == 3) {
                        optionSecondTranslation = sampledWords.get(i).getWord_translate_Indonesian();
                        optionSecondView.setText(optionSecondTranslation);
                        optionFourthView.setText(getString(R.string.noneofaboveindo));
                    } else if (setupOptions() == 4) {
                        optionSecondTranslation = sampledWords.get(i).getWord_translate_Bangla();
                        optionSecondView.setText(optionSecondTranslation);
                        optionFourthView.setText(getString(R.string.noneoftheabovebangla));
                    } else if (setupOptions() == 5) {
                        optionSecondTranslation = sampledWords.get(i).getWord_translate_Urdu();
                        optionSecondView.setText(optionSecondTranslation);
                        optionFourthView.setText(getString(R.string.noneoftheaboveurdu));
                    }
                } else {
                    optionThreeWord = sampledWords.get(i).getWord_Name_Arabic();

                    if (setupOptions() == 1) {
                        optionThirdTranslation = sampledWords.get(i).getWord_translate_English();
                        optionThirdView.setText(optionThirdTranslation);
                    } else if (setupOptions() == 2) {
                        optionThirdTranslation = sampledWords.get(i).getWord_Name_Arabic();
                        optionThirdView.setText(optionThirdTranslation);
                        optionFourthView.setText(getString(R.string.noneoftheabovearabic));
                    } else if (setupOptions() == 3) {
                        optionThirdTranslation = sampledWords.get(i).getWord_translate_Indonesian();
                        optionThirdView.setText(optionThirdTranslation);
                        optionFourthView.setText(getString(R.string.noneofaboveindo));
                    } else if (setupOptions() == 4) {
                        optionThirdTranslation = sampledWords.get(i).getWord_translate_Bangla();
                        optionThirdView.setText(optionThirdTranslation);
                        optionFourthView.setText(getString(R.string.noneoftheabovebangla));
                    } else if (setupOptions() == 5) {
                        optionThirdTranslation = sampledWords.get(i).getWord_translate_Urdu();
                        optionThirdView.setText(optionThirdTranslation);
                        optionFourthView.setText(getString(R.string.noneoftheaboveurdu));
                    }
                }
            }
        } else {
            // The three lists are rebuilt from scratch each round, so sessionWords and wordList
            // hold exactly five entries. This is why wordIndex == wordList.size() in
            // advanceQuestion means the round has been fully asked.
            reviewList = new ArrayList<>();
            wordList = new ArrayList<>();
            sessionWords = new ArrayList<>();
            // Objects.requireNonNull throws a NullPointerException right here if AppController
            // returns no review list.
            reviewList.addAll(Objects.requireNonNull(AppController.Companion.getReviewWordsModelList()));

            // i advances only after a word has been added, in either the try path or the catch
            // path, so the loop adds exactly n words.
            for (int i = 0; i < n; ) {
                try {
                    WordModel wordModel = new WordModel();
                    wordModel.setWord_Id(reviewList.get(reviewIndex).getWord_Id());
                    wordModel.setSurah_Id(reviewList.get(reviewIndex).getSurah_Id());
                    wordModel.setAyah_Id(reviewList.get(reviewIndex).getAyah_Id());
                    wordModel.setWord_Name_Arabic(reviewList.get(reviewIndex).getWord_Name_Arabic());
                    wordModel.setTranlate_English(reviewList.get(reviewIndex).getTranlate_English());
                    wordModel.setTranlate_Indonesian(reviewList.get(reviewIndex).getTranlate_Indonesian());
                    wordModel.setTranlate_Bangla(reviewList.get(reviewIndex).getTranlate_Bangla());
                    wordModel.setTranlate_Urdu(reviewList.get(reviewIndex).getTranlate_Urdu());
                    wordModel.setTranslate_Hindi(reviewList.get(reviewIndex).getTranslate_Hindi_Farooq());

                    sessionWords.add(wordModel);
                    wordList.add(wordModel);

                    reviewIndex++;
                    i++;
                } catch (IndexOutOfBoundsException e) {
                    int j = random.nextInt(reviewList.size());

                    WordModel wordModel = new WordModel();
                    wordModel.setWord_Id(reviewList.get(j).getWord_Id());
                    wordModel.setSurah_Id(reviewList.get(j).getSurah_Id());
                    wordModel.setAyah_Id(reviewList.get(j).getAyah_Id());
                    wordModel.setWord_Name_Arabic(reviewList.get(j).getWord_Name_Arabic());
                    wordModel.setTranlate_English(reviewList.get(j).getTranlate_English());
                    wordModel.setTranlate_Indonesian(reviewList.get(j).getTranlate_Indonesian());
                    wordModel.setTranlate_Bangla(reviewList.get(j).getTranlate_Bangla());
                    wordModel.setTranlate_Urdu(reviewList.get(j).getTranlate_Urdu());
                    wordModel.setTranslate_Hindi(reviewList.get(j).getTranslate_Hindi_Farooq());

                    sessionWords.add(wordModel);
                    wordList.add(wordModel);

                    reviewIndex++;
                    i++;
                }
            }
            // The first session word becomes the question and wordIndex moves to 1. This keeps the
            // rule that the displayed word sits at wordIndex - 1, which the audio button depends
            // on.
            currentWord = sessionWords.get(wordIndex).getWord_Name_Arabic();
            wordIndex++;
            wordNameView.setText(currentWord);

            // The return value is not needed here; the call only resets the cards and fills them
            // from the shuffled wordList.
            setupOptions();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        pageListener.onNextPage(2);
    }

    /**
     * Puts all five cards back to enabled and to the idle look for the current theme, then
     * shuffles wordList and records each card's Arabic word. It then writes the five texts in the
     * selected language into optionTexts and onto the cards. It returns a language code: 1
     * English, 2 Arabic, 3 Indonesian, 4 Bangla, 5 Urdu, 6 Hindi, and 0 for anything else, in
     * which case the card texts are left as they were. wordList must hold at least five entries.
     */
    public final int setupOptions() {
        // resets the option cards and fills them with shuffled words in the chosen language

        optionFirstView.setEnabled(true);
        optionSecondView.setEnabled(true);
        optionThirdView.setEnabled(true);
        optionFourthView.setEnabled(true);
        optionFifthView.setEnabled(true);

        // The light theme uses optioncard_design tinted white with black text; the dark theme uses
        // card_border with a transparent tint and white text. flashOptionBackground restores this
        // same look after a wrong pick.
        optionFirstView.setBackgroundResource(!darkMode ? R.drawable.optioncard_design : R.drawable.card_border);
        optionFirstView.setTextColor(ColorStateList.valueOf(!darkMode ?
                Color.parseColor("#000000") : Color.parseColor("#ffffff")));
        optionFirstView.setBackgroundTintList(!darkMode ? ColorStateList.valueOf(Color.parseColor("#ffffff"))
                : ColorStateList.valueOf(Color.TRANSPARENT));

        optionSecondView.setBackgroundResource(!darkMode ? R.drawable.optioncard_design : R.drawable.card_border);
        optionSecondView.setTextColor(ColorStateList.valueOf(!darkMode ?
                Color.parseColor("#000000") : Color.parseColor("#ffffff")));
        optionSecondView.setBackgroundTintList(!darkMode ? ColorStateList.valueOf(Color.parseColor("#ffffff"))
                : ColorStateList.valueOf(Color.TRANSPARENT));

        optionThirdView.setBackgroundResource(!darkMode ? R.drawable.optioncard_design : R.drawable.card_border);
        optionThirdView.setTextColor(ColorStateList.valueOf(!darkMode ?
                Color.parseColor("#000000") : Color.parseColor("#ffffff")));
        optionThirdView.setBackgroundTintList(!darkMode ? ColorStateList.valueOf(Color.parseColor("#ffffff"))
                : ColorStateList.valueOf(Color.TRANSPARENT));

        optionFourthView.setBackgroundResource(!darkMode ? R.drawable.optioncard_design : R.drawable.card_border);
        optionFourthView.setTextColor(ColorStateList.valueOf(!darkMode ?
                Color.parseColor("#000000") : Color.parseColor("#ffffff")));
        optionFourthView.setBackgroundTintList(!darkMode ? ColorStateList.valueOf(Color.parseColor("#ffffff"))
                : ColorStateList.valueOf(Color.TRANSPARENT));

        optionFifthView.setBackgroundResource(!darkMode ? R.drawable.optioncard_design : R.drawable.card_border);
        optionFifthView.setTextColor(ColorStateList.valueOf(!darkMode ?
                Color.parseColor("#000000") : Color.parseColor("#ffffff")));
        optionFifthView.setBackgroundTintList(!darkMode ? ColorStateList.valueOf(Color.parseColor("#ffffff"))
                : ColorStateList.valueOf(Color.TRANSPARENT));

        // The shuffle is in place and changes only the order of wordList. sessionWords holds the
        // same objects in question order, so the correct card lands in a random position for each
        // question.
        Collections.shuffle(wordList);

        // These must be read after the shuffle, so that each stored Arabic word matches the card
        // it is shown on.
        optionOneWord = wordList.get(0).getWord_Name_Arabic();
        optionTwoWord = wordList.get(1).getWord_Name_Arabic();
        optionThreeWord = wordList.get(2).getWord_Name_Arabic();
        optionFourWord = wordList.get(3).getWord_Name_Arabic();
        optionFiveWord = wordList.get(4).getWord_Name_Arabic();

        if (language.equals("English")) {
            // English, Indonesian, Bangla and Hindi use bundled asset fonts. Arabic and Urdu pass
            // the "default" names, which setOptionTypeface maps to the fonts chosen in settings.
            setOptionTypeface("quicksand_medium.ttf");
            optionTexts[0] = wordList.get(0).getTranlate_English();
            optionTexts[1] = wordList.get(1).getTranlate_English();
            optionTexts[2] = wordList.get(2).getTranlate_English();
            optionTexts[3] = wordList.get(3).getTranlate_English();
            optionTexts[4] = wordList.get(4).getTranlate_English();
            optionFirstView.setText(optionTexts[0]);
            optionSecondView.setText(optionTexts[1]);
            optionThirdView.setText(optionTexts[2]);
            optionFourthView.setText(optionTexts[3]);
            optionFifthView.setText(optionTexts[4]);

            return 1;
        } else if (language.equals("Arabic")) {

            // In Arabic mode the cards show the Arabic words themselves, so the question and the
            // correct card carry the same text.
            setOptionTypeface("defaultArabic");
            optionTexts[0] = wordList.get(0).getWord_Name_Arabic();
            optionTexts[1] = wordList.get(1).getWord_Name_Arabic();
            optionTexts[2] = wordList.get(2).getWord_Name_Arabic();
            optionTexts[3] = wordList.get(3).getWord_Name_Arabic();
            optionTexts[4] = wordList.get(4).getWord_Name_Arabic();
            optionFirstView.setText(optionTexts[0]);
            optionSecondView.setText(optionTexts[1]);
            optionThirdView.setText(optionTexts[2]);
            optionFourthView.setText(optionTexts[3]);
            optionFifthView.setText(optionTexts[4]);

            return 2;
        }
        if (language.equals("Indonesian")) {

            setOptionTypeface("quicksand_medium.ttf");
            optionTexts[0] = wordList.get(0).getTranlate_Indonesian();
            optionTexts[1] = wordList.get(1).getTranlate_Indonesian();
            optionTexts[2] = wordList.get(2).getTranlate_Indonesian();
            optionTexts[3] = wordList.get(3).getTranlate_Indonesian();
            optionTexts[4] = wordList.get(4).getTranlate_Indonesian();
            optionFirstView.setText(optionTexts[0]);
            optionSecondView.setText(optionTexts[1]);
            optionThirdView.setText(optionTexts[2]);
            optionFourthView.setText(optionTexts[3]);
            optionFifthView.setText(optionTexts[4]);

            return 3;
        } else if (language.equals("Bangla")) {

            setOptionTypeface("banglafont.TTF");
            optionTexts[0] = wordList.get(0).getTranlate_Bangla();
            optionTexts[1] = wordList.get(1).getTranlate_Bangla();
            optionTexts[2] = wordList.get(2).getTranlate_Bangla();
            optionTexts[3] = wordList.get(3).getTranlate_Bangla();
            optionTexts[4] = wordList.get(4).getTranlate_Bangla();
            optionFirstView.setText(optionTexts[0]);
            optionSecondView.setText(optionTexts[1]);
            optionThirdView.setText(optionTexts[2]);
            optionFourthView.setText(optionTexts[3]);
            optionFifthView.setText(optionTexts[4]);

            return 4;
        } else if (language.equals("Urdu")) {

            setOptionTypeface("defaultUrdu");
            optionTexts[0] = wordList.get(0).getTranlate_Urdu();
            optionTexts[1] = wordList.get(1).getTranlate_Urdu();
            optionTexts[2] = wordList.get(2).getTranlate_Urdu();
            optionTexts[3] = wordList.get(3).getTranlate_Urdu();
            optionTexts[4] = wordList.get(4).getTranlate_Urdu();
            optionFirstView.setText(optionTexts[0]);
            optionSecondView.setText(optionTexts[1]);
            optionThirdView.setText(optionTexts[2]);
            optionFourthView.setText(optionTexts[3]);
            optionFifthView.setText(optionTexts[4]);

            return 5;
        } else if (language.equals("Hindi")) {

            // The Hindi texts come from getTranslate_Hindi, which prepareQuestion filled from the
            // review list's getTranslate_Hindi_Farooq.
            setOptionTypeface("hindifont.ttf");
            optionTexts[0] = wordList.get(0).getTranslate_Hindi();
            optionTexts[1] = wordList.get(1).getTranslate_Hindi();
            optionTexts[2] = wordList.get(2).getTranslate_Hindi();
            optionTexts[3] = wordList.get(3).getTranslate_Hindi();
            optionTexts[4] = wordList.get(4).getTranslate_Hindi();
            optionFirstView.setText(optionTexts[0]);
            optionSecondView.setText(optionTexts[1]);
            optionThirdView.setText(optionTexts[2]);
            optionFourthView.setText(optionTexts[3]);
            optionFifthView.setText(optionTexts[4]);

            return 6;
        } else
            return 0;

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_optionfirst_fragment_practice_session_third) {

            // The background resource is reset before tinting, so the green or red tint is applied
            // to the theme's card shape.
            optionFirstView.setBackgroundResource(darkMode ? R.drawable.card_border : R.drawable.optioncard_design);

            if (currentWord.equals(optionOneWord)) {

                CardStyleHelper.setBackgroundTint("#7ebd14", optionFirstView);
                CardStyleHelper.setTextTint("#ffffff", optionFirstView);
                // On a correct pick both array entries are the same word, so reduceWrongWordsCount
                // processes it twice. In wrong-words mode a stored count of 5 ends at 3.
                reduceWrongWordsCount(new String[]{currentWord, optionOneWord});
                advanceQuestion();
            } else {
                CardStyleHelper.setBackgroundTint("#ff5757", optionFirstView);
                CardStyleHelper.setTextTint("#ffffff", optionFirstView);
                // A miss stores both the asked word and the word behind the chosen card. The card
                // stays enabled and the question does not change.
                recordWrongWords(new String[]{currentWord, optionOneWord});
                flashOptionBackground(optionFirstView);
            }
        } else if (v.getId() == R.id.btn_optionsecond_fragment_practice_session_third) {

            optionSecondView.setBackgroundResource(darkMode ? R.drawable.card_border : R.drawable.optioncard_design);

            if (currentWord.equals(optionTwoWord)) {

                CardStyleHelper.setBackgroundTint("#7ebd14", optionSecondView);
                CardStyleHelper.setTextTint("#ffffff", optionSecondView);

                reduceWrongWordsCount(new String[]{currentWord, optionTwoWord});
                advanceQuestion();
            } else {
                CardStyleHelper.setBackgroundTint("#ff5757", optionSecondView);
                CardStyleHelper.setTextTint("#ffffff", optionSecondView);

                recordWrongWords(new String[]{currentWord, optionTwoWord});
                flashOptionBackground(optionSecondView);
            }
        } else if (v.getId() == R.id.btn_optionthird_fragment_practice_session_third) {

            optionThirdView.setBackgroundResource(darkMode ? R.drawable.card_border : R.drawable.optioncard_design);

            if (currentWord.equals(optionThreeWord)) {

                CardStyleHelper.setBackgroundTint("#7ebd14", optionThirdView);
                CardStyleHelper.setTextTint("#ffffff", optionThirdView);

                reduceWrongWordsCount(new String[]{currentWord, optionThreeWord});
                advanceQuestion();
            } else {
                CardStyleHelper.setBackgroundTint("#ff5757", optionThirdView);
                CardStyleHelper.setTextTint("#ffffff", optionThirdView);

                recordWrongWords(new String[]{currentWord, optionThreeWord});
                flashOptionBackground(optionThirdView);
            }
        } else if (v.getId() == R.id.btn_optionfour_fragment_practice_session_third) {

            optionFourthView.setBackgroundResource(darkMode ? R.drawable.card_border : R.drawable.optioncard_design);

            if (currentWord.equals(optionFourWord)) {

                CardStyleHelper.setBackgroundTint("#7ebd14", optionFourthView);
                CardStyleHelper.setTextTint("#ffffff", optionFourthView);

                reduceWrongWordsCount(new String[]{currentWord, optionFourWord});
                advanceQuestion();
            } else {
                CardStyleHelper.setBackgroundTint("#ff5757", optionFourthView);
                CardStyleHelper.setTextTint("#ffffff", optionFourthView);

                recordWrongWords(new String[]{currentWord, optionFourWord});
                flashOptionBackground(optionFourthView);
            }
        } else if (v.getId() == R.id.btn_optionfive_fragment_practice_session_third) {

            optionFifthView.setBackgroundResource(darkMode ? R.drawable.card_border : R.drawable.optioncard_design);

            if (currentWord.equals(optionFiveWord)) {

                CardStyleHelper.setBackgroundTint("#7ebd14", optionFifthView);
                CardStyleHelper.setTextTint("#ffffff", optionFifthView);

                reduceWrongWordsCount(new String[]{currentWord, optionFiveWord});
                advanceQuestion();
            } else {
                CardStyleHelper.setBackgroundTint("#ff5757", optionFifthView);
                CardStyleHelper.setTextTint("#ffffff", optionFifthView);

                recordWrongWords(new String[]{currentWord, optionFiveWord});
                flashOptionBackground(optionFifthView);
            }

        } else if (v.getId() == R.id.img_playarabicword_fragment_practice_session_third) {

            String linkofWord;
            // wordIndex was advanced after the word was shown, so wordIndex - 1 is the entry
            // currently on the card. The ids are handled as strings, because their digit counts
            // select the padding below.
            String surahId = sessionWords.get(wordIndex - 1).getSurah_Id();
            String ayahId = sessionWords.get(wordIndex - 1).getAyah_Id();
            String wordId = sessionWords.get(wordIndex - 1).getWord_Id();

            // This builds the audio path for the word on screen. The folder part is the surah id
            // as stored. The file name pads surah, ayah and word to three digits each. For surahId
            // "2", ayahId "15" and wordId "7" the result is WORD_AUDIO_LINK + "2/002_015_007.mp3".
            // A wordId of four or more digits, or an ayahId longer than three, leaves the link
            // null.
            if (surahId.length() == 1) {
                if (wordId.length() == 1) {
                    if (ayahId.length() == 1) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(getString(R.string.WORD_AUDIO_LINK)).append(surahId).append("/").append("00");
                        builder.append(surahId).append("_").append("00").append(ayahId).append("_").append("00");
                        linkofWord = builder.append(wordId).append(".mp3").toString();

                    } else if (ayahId.length() == 2) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(getString(R.string.WORD_AUDIO_LINK)).append(surahId).append("/").append("00");
                        builder.append(surahId).append("_").append("0").append(ayahId).append("_").append("00");
                        linkofWord = builder.append(wordId).append(".mp3").toString();

                    } else if (ayahId.length() == 3) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(getString(R.string.WORD_AUDIO_LINK)).append(surahId).append("/").append("00");
                        builder.append(surahId).append("_").append(ayahId).append("_").append("00");
                        linkofWord = builder.append(wordId).append(".mp3").toString();

                    } else {
                        linkofWord = null;
                    }

                } else if (wordId.length() == 2) {
                    if (ayahId.length() == 1) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(getString(R.string.WORD_AUDIO_LINK)).append(surahId).append("/").append("00");
                        builder.append(surahId).append("_").append("00").append(ayahId).append("_").append("0");
                        linkofWord = builder.append(wordId).append(".mp3").toString();

                    } else if (ayahId.length() == 2) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(getString(R.string.WORD_AUDIO_LINK)).append(surahId).append("/").append("00");
                        builder.append(surahId).append("_").append("0").append(ayahId).append("_").append("0");
                        linkofWord = builder.append(wordId).append(".mp3").toString();

                    } else if (ayahId.length() == 3) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(getString(R.string.WORD_AUDIO_LINK)).append(surahId).append("/").append("00");
                        builder.append(surahId).append("_").append(ayahId).append("_").append("0");
                        linkofWord = builder.append(wordId).append(".mp3").toString();

                    } else {
                        linkofWord = null;
                    }
                } else {
                    linkofWord = null;
                }
            } else if (surahId.length() == 2) {
                if (wordId.length() == 1) {
                    if (ayahId.length() == 1) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(getString(R.string.WORD_AUDIO_LINK)).append(surahId).append("/").append("0");
                        builder.append(surahId).append("_").append("00").append(ayahId).append("_").append("00");
                        linkofWord = builder.append(wordId).append(".mp3").toString();

                    } else if (ayahId.length() == 2) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(getString(R.string.WORD_AUDIO_LINK)).append(surahId).append("/").append("0");
                        builder.append(surahId).append("_").append("0").append(ayahId).append("_").append("00");
                        linkofWord = builder.append(wordId).append(".mp3").toString();

                    } else if (ayahId.length() == 3) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(getString(R.string.WORD_AUDIO_LINK)).append(surahId).append("/").append("0");
                        builder.append(surahId).append("_").append(ayahId).append("_").append("00");
                        linkofWord = builder.append(wordId).append(".mp3").toString();

                    } else {
                        linkofWord = null;
                    }

                } else if (wordId.length() == 2) {
                    if (ayahId.length() == 1) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(getString(R.string.WORD_AUDIO_LINK)).append(surahId).append("/").append("0");
                        builder.append(surahId).append("_").append("00").append(ayahId).append("_").append("0");
                        linkofWord = builder.append(wordId).append(".mp3").toString();

                    } else if (ayahId.length() == 2) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(getString(R.string.WORD_AUDIO_LINK)).append(surahId).append("/").append("0");
                        builder.append(surahId).append("_").append("0").append(ayahId).append("_").append("0");
                        linkofWord = builder.append(wordId).append(".mp3").toString();

                    } else if (ayahId.length() == 3) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(getString(R.string.WORD_AUDIO_LINK)).append(surahId).append("/").append("0");
                        builder.append(surahId).append("_").append(ayahId).append("_").append("0");
                        linkofWord = builder.append(wordId).append(".mp3").toString();
                    } else {
                        linkofWord = null;
                    }
                } else {
                    linkofWord = null;
                }
            } else {
                if (wordId.length() == 1) {
                    if (ayahId.length() == 1) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(getString(R.string.WORD_AUDIO_LINK)).append(surahId).append("/");
                        builder.append(surahId).append("_").append("00").append(ayahId).append("_").append("00");
                        linkofWord = builder.append(wordId).append(".mp3").toString();

                    } else if (ayahId.length() == 2) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(getString(R.string.WORD_AUDIO_LINK)).append(surahId).append("/");
                        builder.append(surahId).append("_").append("0").append(ayahId).append("_").append("00");
                        linkofWord = builder.append(wordId).append(".mp3").toString();

                    } else if (ayahId.length() == 3) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(getString(R.string.WORD_AUDIO_LINK)).append(surahId).append("/");
                        builder.append(surahId).append("_").append(ayahId).append("_").append("00");
                        linkofWord = builder.append(wordId).append(".mp3").toString();

                    } else {
                        linkofWord = null;
                    }

                } else if (wordId.length() == 2) {
                    if (ayahId.length() == 1) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(getString(R.string.WORD_AUDIO_LINK)).append(surahId).append("/");
                        builder.append(surahId).append("_").append("00").append(ayahId).append("_").append("0");
                        linkofWord = builder.append(wordId).append(".mp3").toString();

                    } else if (ayahId.length() == 2) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(getString(R.string.WORD_AUDIO_LINK)).append(surahId).append("/");
                        builder.append(surahId).append("_").append("0").append(ayahId).append("_").append("0");
                        linkofWord = builder.append(wordId).append(".mp3").toString();

                    } else if (ayahId.length() == 3) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(getString(R.string.WORD_AUDIO_LINK)).append(surahId).append("/");
                        builder.append(surahId).append("_").append(ayahId).append("_").append("0");
                        linkofWord = builder.append(wordId).append(".mp3").toString();

                    } else {
                        linkofWord = null;
                    }
                } else {
                    linkofWord = null;
                }
            }

            // Covers a word id that already has three digits. Surah and ayah are padded to three
            // digits by appending the id to "00" and skipping as many leading characters as the
            // id's length minus one. For surahId "12", ayahId "5" and wordId "104", this gives
            // "0012".substring(1) = "012" and "005".substring(0) = "005", so the link is
            // WORD_AUDIO_LINK + "12/012_005_104.mp3".
            if (linkofWord == null && wordId.length() == 3 && ayahId.length() <= 3)
                linkofWord = getString(R.string.WORD_AUDIO_LINK) + surahId + "/" + ("00" + surahId).substring(surahId.length() - 1) + "_" + ("00" + ayahId).substring(ayahId.length() - 1) + "_" + wordId + ".mp3";

            // Without a connection nothing is played, and the check comes before a player is
            // created, so there is nothing to release on that path.
            if (!AppController.instance.checkConnection())
                Toast.makeText(getActivity(), "please on the internet connection to play the word", Toast.LENGTH_SHORT).show();
            else {

                // A fresh player is created for each tap and released by the completion listener.
                // prepareAsync keeps the network fetch off the UI thread, and start is called from
                // the prepared callback.
                final MediaPlayer mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build());

                try {

                    Log.e("PracticeSessionThird", "URL " + linkofWord);

                    mediaPlayer.setDataSource(linkofWord);
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                } catch (IOException ex) {
                    Toast.makeText(getActivity(), "enabled to play audio", Toast.LENGTH_SHORT).show();
                }
            }

        } else if (v.getId() == R.id.imgPlayTranslationOptionFirst_fragment_practice_session_third) {
            // Speaks the text on that card from optionTexts rather than from the view, so it is in
            // the language setupOptions used.
            speakWord(optionTexts[0]);


        } else if (v.getId() == R.id.imgPlayTranslationOptionSecond_fragment_practice_session_third) {
            speakWord(optionTexts[1]);


        } else if (v.getId() == R.id.imgPlayTranslationOptionThird_fragment_practice_session_third) {
            speakWord(optionTexts[2]);

        } else if (v.getId() == R.id.imgPlayTranslationOptionFourth_fragment_practice_session_third) {
            speakWord(optionTexts[3]);

        } else if (v.getId() == R.id.imgPlayTranslationOptionFifth_fragment_practice_session_third) {
            speakWord(optionTexts[4]);
        }
    }

    /**
     * Called after a correct pick and by the winning dialog's restart button. It disables all
     * cards so no further tap counts, then counts the answer. It then either ends the batch or,
     * 600 ms later, flips the card and shows the next question. Outside wrong-words mode a batch
     * ends after defaultWordCount answers: guess-it mode loads the next batch, and other modes
     * switch the pager to page 3. In wrong-words mode the session ends after reviewList.size()
     * answers.
     */
    public final void advanceQuestion() {
        optionFirstView.setEnabled(false);
        optionSecondView.setEnabled(false);
        optionThirdView.setEnabled(false);
        optionFourthView.setEnabled(false);
        optionFifthView.setEnabled(false);

        // Wrong picks never call this method, so answeredCount grows only with correct answers and
        // with the restart in showWinningDialog.
        answeredCount++;

        if (!wrongWordsMode) {
            // With defaultWordCount 10 and rounds of five, the tenth correct answer ends the
            // batch, at the moment the second round has been fully asked.
            if (answeredCount == defaultWordCount) {
                if (mode.equals(getString(R.string.guess_it))) {
                    Log.e("ThirdPractice", "COUNT " + loadedWordCount);
                    new WordLoadTask().execute();
                } else {
                    viewPager.setCurrentItem(3);
                }

            } else {
                // All five words of the round have been asked, so a new round is built from the
                // next part of reviewList instead of reading past the end of sessionWords.
                if (wordIndex == wordList.size()) {

                    // The 600 ms delay keeps the green tint visible before the card turns; flipped
                    // picks the direction of the turn.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (!flipped) {
                                AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(),
                                        R.animator.flip_right_in);
                                set.setTarget(cardLayout);
                                set.start();

                                flipped = true;
                            } else {
                                AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(),
                                        R.animator.flip_left_in);
                                set.setTarget(cardLayout);
                                set.start();

                                flipped = false;
                            }

                            prepareQuestion();

                        }
                    }, 600);

                } else {

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (!flipped) {
                                AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(),
                                        R.animator.flip_right_in);
                                set.setTarget(cardLayout);
                                set.start();

                                flipped = true;
                            } else {
                                AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(),
                                        R.animator.flip_left_in);
                                set.setTarget(cardLayout);
                                set.start();

                                flipped = false;
                            }

                            // setupOptions reshuffles the same five words onto the cards before
                            // the next word is read. wordIndex is advanced after reading it, so
                            // the displayed word stays at wordIndex - 1.
                            setupOptions();

                            currentWord = sessionWords.get(wordIndex).getWord_Name_Arabic();
                            wordIndex++;

                            wordNameView.setText(currentWord);
                        }
                    }, 600);

                }
            }
        } else {
            // Here the session length is the size of the review list: with 8 words in it, the
            // eighth correct answer ends the session.
            if (answeredCount == reviewList.size()) {
                // Outside learn mode the practice screen is closed; in learn mode the pager moves
                // on to page 3.
                if (!mode.equals(getString(R.string.learn)))
                    requireActivity().finish();

                else
                    viewPager.setCurrentItem(3);
            } else {
                if (wordIndex == wordList.size()) {

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (!flipped) {
                                AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(),
                                        R.animator.flip_right_in);
                                set.setTarget(cardLayout);
                                set.start();

                                flipped = true;
                            } else {
                                AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(),
                                        R.animator.flip_left_in);
                                set.setTarget(cardLayout);
                                set.start();

                                flipped = false;
                            }

                            prepareQuestion();

                        }
                    }, 600);

                } else {

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (!flipped) {
                                AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(),
                                        R.animator.flip_right_in);
                                set.setTarget(cardLayout);
                                set.start();

                                flipped = true;
                            } else {
                                AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(),
                                        R.animator.flip_left_in);
                                set.setTarget(cardLayout);
                                set.start();

                                flipped = false;
                            }

                            setupOptions();

                            currentWord = sessionWords.get(wordIndex).getWord_Name_Arabic();
                            wordIndex++;

                            wordNameView.setText(currentWord);
                        }
                    }, 600);

                }
            }
        }

    }

    /**
     * Puts a wrongly picked card back to the idle look for the current theme after 600 ms, long
     * enough for the red tint to be seen. The card was never disabled, so it can be tried again.
     */
    public final void flashOptionBackground(TextView optionView) {
        new Handler().postDelayed(() -> {
            optionView.setBackgroundResource(!darkMode ? R.drawable.optioncard_design
                    : R.drawable.card_border);
            optionView.setBackgroundTintList(!darkMode ? ColorStateList.valueOf(Color.parseColor("#ffffff"))
                    : ColorStateList.valueOf(Color.TRANSPARENT));
            optionView.setTextColor(ColorStateList.valueOf(!darkMode ? Color.parseColor("#000000") : Color.parseColor("#ffffff")));
        }, 600);
    }

    /**
     * Acts only in wrong-words mode. For each name that already has a wrong-words row, it lowers
     * the stored count by one, leaving "1" and "0" untouched, so a count is never lowered below 1.
     * The count is read again on every pass, so a name that appears twice in the array is lowered
     * twice.
     */
    public final void reduceWrongWordsCount(String[] wordNames) {

        if (wrongWordsMode) {
            databaseHelper = DatabaseHelper.getInstance(getActivity());
            for (int i = 0; i < wordNames.length; i++) {
                boolean wordExists = databaseHelper.checkWrongWordsExists(wordNames[i]);
                String wordCount = databaseHelper.getRepeatsWrongWordsCount(wordNames[i]);

                if (wordExists) {
                    // Worked values: "3" becomes "2", "2" becomes "1", and "1" stays "1". Any
                    // other stored value has to be an integer string for parseInt.
                    if (!wordCount.equals("1") && !wordCount.equals("0")) {
                        databaseHelper.updaterecord(wordNames[i],
                                String.valueOf(Integer.parseInt(wordCount) - 1));
                        Log.e("Match the Words", wordNames[i] + "= " + (Integer.parseInt(wordCount) - 1));
                    }
                }
            }
        }
    }

    /**
     * Raises the wrong count of each name by one, or adds a row with count "1" for a name not
     * stored yet. A stored row whose count comes back null is set to 2. Unlike
     * reduceWrongWordsCount, this runs in every mode. For example, a miss between A and B stores
     * A=1 and B=1; a later miss between A and C gives A=2, B=1 and C=1.
     */
    public final void recordWrongWords(String[] wordNames) {
        databaseHelper = DatabaseHelper.getInstance(getActivity());
        for (int i = 0; i < wordNames.length; i++) {
            // A new list is made for each name because addWrongWords takes a list; it holds at
            // most the one new model.
            ArrayList<PracticeWrongWordsModel> practiceWrongWordsModels = new ArrayList<>();
            boolean wordExists = databaseHelper.checkWrongWordsExists(wordNames[i]);
            String wordCount = databaseHelper.getRepeatsWrongWordsCount(wordNames[i]);

            if (wordExists) {
                if (wordCount != null) {
                    StringBuilder builder = new StringBuilder();
                    Log.e("MCQ Screen", builder.append(wordNames[i]).append("= ").append(wordCount).toString());
                    databaseHelper.updaterecord(wordNames[i],
                            String.valueOf(Integer.parseInt(wordCount) + 1));
                } else {
                    StringBuilder builder = new StringBuilder();
                    Log.e("MCQ Screen", builder.append(wordNames[i]).append("= ").append("1")
                            .toString());
                    databaseHelper.updaterecord(wordNames[i],
                            String.valueOf(Integer.parseInt("1") + 1));
                }
            } else {
                PracticeWrongWordsModel model = new PracticeWrongWordsModel();
                model.setWord_Name_Arabic(wordNames[i]);
                model.setCountWrongWordsRepeating(String.valueOf(1));

                practiceWrongWordsModels.add(model);
                databaseHelper.addWrongWords(practiceWrongWordsModels);
            }

        }

    }

    /**
     * Reads the given text with the shared tts engine. QUEUE_FLUSH drops anything still being
     * spoken, so repeated taps do not pile up. Like the word audio, it requires a connection and
     * otherwise only shows a toast.
     */
    public final void speakWord(final String wordTranslateinLanguage) {

        if (!AppController.instance.checkConnection())
            Toast.makeText(getActivity(), "please on the internet connection to play the word", Toast.LENGTH_SHORT).show();
        else {
            tts.speak(wordTranslateinLanguage, TextToSpeech.QUEUE_FLUSH, null);
        }

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_font) {
            new FontSizeLoader().run();

            View screenViews = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.layout_font, null);
            BubbleSeekBar arabicFontSeekBar = screenViews.findViewById(R.id.seekbar_fontsize_layout_font);
            BubbleSeekBar translationSeekBar = screenViews.findViewById(R.id.seekbar_translationfontsize_layout_font);

            // LinearLayout.LayoutParams takes raw pixels, so the arrow is a fixed 50 by 50 pixels,
            // right-aligned with a 30-pixel end margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(50, 50);
            layoutParams.gravity = Gravity.RIGHT;
            layoutParams.setMarginEnd(30);

            ImageView imgArrow = screenViews.findViewById(R.id.imgarrow_layout_font);
            imgArrow.setLayoutParams(layoutParams);
            PopupWindow popupWindow = new PopupWindow(screenViews, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            arabicFontSeekBar.setProgress(arabicFontSize);
            translationSeekBar.setProgress(translationFontSize);

            arabicFontSeekBar.setOnProgressChangedListener(new ArabicFontSizeListener(this));
            translationSeekBar.setOnProgressChangedListener(new TranslationFontSizeListener(this));

            // Touches outside the popup dismiss it, and showAsDropDown places it directly below
            // the font action view.
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(fontActionView);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_read_quran, menu);

        MenuItem itemFont = menu.findItem(R.id.menu_font);
        MenuItem action_lang_switch = menu.findItem(R.id.menu_switch);

        action_lang_switch.setVisible(false);
        itemFont.setVisible(true);

        fontActionView = itemFont.getActionView();

        // View.setTooltipText exists only from API 26, so older devices get no tooltip.
        if (Build.VERSION.SDK_INT >= 26) {
            fontActionView.setTooltipText(getString(R.string.font));
        }

        fontActionView.setOnClickListener(v -> onOptionsItemSelected(itemFont));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    /**
     * Sets one typeface on all five cards. "defaultArabic" and "defaultUrdu" stand for the Arabic
     * and Urdu fonts chosen in settings; any other value is taken as a file name under the font
     * asset folder.
     */
    public final void setOptionTypeface(String typefaceType) {

        String fontName = typefaceType.equals("defaultArabic") ? arabicFontName
                : typefaceType.equals("defaultUrdu") ? urduFontName : typefaceType;

        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/" + fontName);

        optionFirstView.setTypeface(typeface);
        optionSecondView.setTypeface(typeface);
        optionThirdView.setTypeface(typeface);
        optionFourthView.setTypeface(typeface);
        optionFifthView.setTypeface(typeface);
    }


    /**
     * Copies both practice font sizes from the database into the fragment fields. Only run() is
     * used on it, so it works synchronously on the caller's thread.
     */
    private class FontSizeLoader implements Runnable {
        @Override
        public void run() {
            arabicFontSize = databaseHelper.getFontSize("practice_arabic_font_size");
            translationFontSize = databaseHelper.getFontSize("practice_translation_font_size");
        }
    }


    @SuppressLint("StaticFieldLeak")
    private class WordLoadTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            if (viewType == 0) {
                // View type 0 reads parah words, and any other view type reads vocabulary by parah
                // id. Both calls receive the batch size and the number of words loaded so far.
                List<WordModel> parahVocabWords = databaseHelper.getAllParahWords(parahNo,
                        defaultWordCount, loadedWordCount);

                // A sentinel with a null Arabic name is appended so the loop stops at the end of a
                // short result without checking the list size. With defaultWordCount 10 and six
                // rows returned, the loop copies indices 0-5, stops at the sentinel at index 6,
                // and loadedWordCount grows by 6.
                WordModel model = new WordModel();
                model.setWord_Name_Arabic(null);
                parahVocabWords.add(parahVocabWords.size(), model);

                for (int i = 0;
                     i < defaultWordCount && parahVocabWords.get(i).getWord_Name_Arabic() != null;
                     i++) {
                    ReviewWordsModel wordsModel = new ReviewWordsModel();
                    wordsModel.setParahNo(parahVocabWords.get(i).getParahNumber());
                    wordsModel.setWord_Name_Arabic(parahVocabWords.get(i).getWord_Name_Arabic());
                    wordsModel.setTranlate_English(parahVocabWords.get(i).getTranlate_English());
                    wordsModel.setTranlate_Indonesian(parahVocabWords.get(i).getTranlate_Indonesian());
                    wordsModel.setTranlate_Bangla(parahVocabWords.get(i).getTranlate_Bangla());
                    wordsModel.setTranlate_Urdu(parahVocabWords.get(i).getTranlate_Urdu());
                    wordsModel.setTranslate_Hindi_Farooq(parahVocabWords.get(i).getTranslate_Hindi());
                    wordsModel.setSurah_Id(parahVocabWords.get(i).getSurah_Id());
                    wordsModel.setAyah_Id(parahVocabWords.get(i).getAyah_Id());
                    wordsModel.setWord_Id(parahVocabWords.get(i).getWord_Id());

                    reviewWords.add(wordsModel);

                    // loadedWordCount grows by one for each copied word. After the loop it is the
                    // value the next load and the next progress save use.
                    loadedWordCount++;
                }

            } else {
                List<FavWordModel> myVocabParahWords = databaseHelper.getAllWordsByParahId(parahNo
                        , defaultWordCount, loadedWordCount);

                FavWordModel model = new FavWordModel();
                model.setWord_Name_Arabic(null);
                myVocabParahWords.add(myVocabParahWords.size(), model);

                for (int i = 0;
                     i < defaultWordCount && myVocabParahWords.get(i).getWord_Name_Arabic() != null;
                     i++) {
                    ReviewWordsModel model1 = new ReviewWordsModel();
                    model1.setParahNo(myVocabParahWords.get(i).getParahNumber());
                    model1.setWord_Name_Arabic(myVocabParahWords.get(i).getWord_Name_Arabic());
                    model1.setTranlate_English(myVocabParahWords.get(i).getWord_translate_English());
                    model1.setTranlate_Indonesian(myVocabParahWords.get(i).getWord_translate_Indonesian());
                    model1.setTranlate_Bangla(myVocabParahWords.get(i).getWord_translate_Bangla());
                    model1.setTranlate_Urdu(myVocabParahWords.get(i).getWord_translate_Urdu());
                    model1.setTranslate_Hindi_Farooq(myVocabParahWords.get(i).getWord_translate_hindi_farooq());
                    model1.setSurah_Id(myVocabParahWords.get(i).getSuray_Id());
                    model1.setAyah_Id(myVocabParahWords.get(i).getAyah_Id());
                    model1.setWord_Id(myVocabParahWords.get(i).getWord_Id());

                    reviewWords.add(model1);

                    loadedWordCount++;
                }

            }

            // The list itself is returned so that onPostExecute can check how many words arrived.
            return reviewWords;
        }

        @Override
        protected void onPostExecute(Object object) {
            super.onPostExecute(object);
            ProgressDialog progressDialog = ProgressDialog.INSTANCE;
            progressDialog.hideDialog();

            // The cast is unchecked because the task is declared with raw types; doInBackground
            // returns reviewWords, a list of ReviewWordsModel.
            List<ReviewWordsModel> reviewWordsList = (List<ReviewWordsModel>) object;
            if (!reviewWordsList.isEmpty() && reviewWordsList.size() == defaultWordCount) {
                GlobalBus.getBus().postSticky(new EventPracticeSession(reviewWords, 1, loadedWordCount, viewType,
                        mode, parahNo));
                // reviewIndex and answeredCount go back to 0, so prepareQuestion reads from the
                // front of the review list and the batch count starts again.
                reviewIndex = 0;
                answeredCount = 0;
                prepareQuestion();
            } else
                showWinningDialog(PracticeSessionThirdFragment.this);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressDialog progressDialog = ProgressDialog.INSTANCE;
            progressDialog.showDialog(getActivity());
            // A new list is made for every run, so the words of the previous batch are not posted
            // again.
            reviewWords = new ArrayList<>();

            // Progress is saved before loading, using the count loaded so far and the progress key
            // that matches viewType. parahNo must be an integer string for parseInt.
            if (viewType == 0)
                databaseHelper.updatePracticeProgress(loadedWordCount,
                        "parah_words_progress", Integer.parseInt(parahNo));
            else
                databaseHelper.updatePracticeProgress(loadedWordCount,
                        "parah_vocabs_progress", Integer.parseInt(parahNo));
        }
    }

    /**
     * Static helper that shows the score dialog for the given fragment. It cannot be closed by
     * touching outside or by back, so only its two buttons close it. Stop finishes the activity.
     * Start again clears the loaded count and the stored progress for the current view type,
     * resets all indices and calls advanceQuestion.
     */
    public static void showWinningDialog(PracticeSessionThirdFragment fragment) {
        final LayoutInflater scoreInflater = (LayoutInflater) fragment.getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(fragment.getActivity(),
                R.style.CustomPracticeResetDialog);
        final View mView = scoreInflater.inflate(R.layout.layout_winning_score, null);
        final Button btn_startorreset = mView.findViewById(R.id.btn_startagainorreset_layout_winning_score);
        final Button btn_stop = mView.findViewById(R.id.btn_stop_layout_winning_score);

        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();

        btn_stop.setOnClickListener(v -> {
            fragment.getActivity().finish();
            dialog.dismiss();
        });
        btn_startorreset.setOnClickListener(v -> {
            // Progress is cleared both in memory and in the database, so the next WordLoadTask
            // runs with loadedWordCount 0.
            fragment.loadedWordCount = 0;

            if (fragment.viewType == 0)
                fragment.databaseHelper.updatePracticeProgress(0,
                        "parah_words_progress", Integer.parseInt(fragment.parahNo));
            else
                fragment.databaseHelper.updatePracticeProgress(0,
                        "parah_vocabs_progress", Integer.parseInt(fragment.parahNo));

            fragment.wordIndex = 0;
            fragment.answeredCount = 0;
            fragment.reviewIndex = 0;

            // advanceQuestion counts this as one answer. Unless defaultWordCount is 1, it then
            // sees wordIndex 0 against a five-word wordList and, after the flip, shows
            // sessionWords[0].
            fragment.advanceQuestion();
            dialog.dismiss();
        });

        // The animation style is set before show, so it applies when the dialog opens.
        dialog.getWindow().getAttributes().windowAnimations = R.style.ScoreDialogAnimation;

        dialog.setCanceledOnTouchOutside(false);//dismiss only on button click

        dialog.setCancelable(false);

        dialog.show();

    }

}
