/*
 * Runs a timed flashcard drill: each card shows an Arabic word for up to 13 seconds, then reveals
 * its translation in the chosen language, either when the countdown ends or when the user taps
 * show. Words come from a list held by AppController, shuffled per session, and are walked by
 * currentIndex until a batch of defaultWordsCount words is done. WordLoaderTask then loads the
 * next batch from DatabaseHelper and saves progress. showWinningDialog offers a restart once every
 * word of the parah is loaded. Words marked as forgotten are counted in a wrong-words table, and
 * the user can hear each word as streamed audio or as text-to-speech. The host activity must
 * implement ChangePage and ResetViewPager, since both are cast from it.
 */
package com.bralanor.quranwtow.fragments;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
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

/**
 * A ClassCastException is thrown in onViewCreated if the host activity does not implement both
 * ChangePage and ResetViewPager.
 */
public class PracticeSessionFifthFragment extends Fragment implements View.OnClickListener {

    public ImageView refreshImage, blurImage;
    public ImageView playArabicImage;
    public ImageView playTranslationImage;
    public Button showButton;
    public Button recallButton;
    public Button forgotButton;
    public TextView wordNameView;
    public TextView translationView;
    public TextView timerView;

    public TextToSpeech textToSpeech;
    public List<FavWordModel> favWords = new ArrayList<>();
    public List<ReviewWordsModel> reviewWords = new ArrayList<>();
    public SecureRandom random = new SecureRandom();
    public DatabaseHelper databaseHelper;
    public final Prefrences preferences = new Prefrences();

    public String mode;
    public String language;
    public String parahNo;
    public Typeface typeface;
    public String urduFont;
    public String arabicFont;
    public int loadedWordsCount;
    public int defaultWordsCount;
    public CountDownTimer countDownTimer;

    public boolean answerShown = false;
    public boolean sessionStarted = false;
    /**
     * Counts the words shown so far; showNextWord increments it after displaying, so the card on
     * screen is reviewWords.get(currentIndex - 1).
     */
    public int currentIndex = 0;
    /**
     * Read from the fragment arguments; when true, a session ends at the end of reviewWords rather
     * than after defaultWordsCount words.
     */
    public boolean wrongWordsPractice;

    /**
     * repeatCount and wordExists are filled by SettingsLoader for currentWord and read by the
     * forgot handler straight after it runs.
     */
    public String repeatCount;
    public String currentWord;
    public boolean wordExists;

    /**
     * 0 selects the parah-words tables and progress column; any other value selects the vocab
     * ones.
     */
    public int viewMode;
    public ResetViewPager resetViewPager;
    public List<ReviewWordsModel> sessionWords;
    public ViewPager2 viewPager;
    public View fontActionView;

    public float arabicFontSize;
    public float translationFontSize;

    public ChangePage changePage;
    /**
     * Set only in the review-list branch of showNextWord; the translation speaker reads it.
     */
    public String translationText;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These views belong to the host activity, so they are looked up there rather than in this
        // fragment's layout; mode must already be set by onCreate.
        viewPager = getActivity().findViewById(R.id.viewpager_activity_practice);
        ProgressBar progressBar=getActivity().findViewById(R.id.progresspractice_activity_practice);
        TextView percentage=getActivity().findViewById(R.id.tv_progresspercpractice_activity_practice);

        if (mode.equals(getString(R.string.recall_it))){
            progressBar.setVisibility(View.GONE);
            percentage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Main To Flip Card
            case R.id.btn_show_fragment_practice_session_fifth:
                // The show button does three jobs, chosen by state and label: reveal the hidden
                // answer, load the next batch when labelled next, or close the activity when
                // labelled Exit.
                if (!answerShown) {
                    revealAnswer();
                } else {
                    if (showButton.getText().equals(getString(R.string.next))) {
                        new WordLoaderTask().execute();
                    } else {
                        if (showButton.getText().equals("Exit")) {
                            requireActivity().finish();
                        }
                    }
                }
                break;

            case R.id.btn_recall_fragment_practice_session_fifth:
                advanceWithAnimation();
                break;
            case R.id.img_refresh_fragment_practice_session_fifth:
                // Stepping back one index makes advanceWithAnimation show the same word again,
                // e.g. with currentIndex 10, it drops to 9, reviewWords.get(9) is shown again and
                // the index returns to 10. Because the index is then below the batch size, the
                // end-of-batch check in advanceWithAnimation no longer blocks the step.
                currentIndex--;
                advanceWithAnimation();
                break;

            case R.id.btnforgot_fragment_practice_session_fifth:

                // A one-slot array is used as an out-parameter for fillCurrentWord.
                String[] params = new String[1];
                fillCurrentWord(params);
                String currentWord = params[0];
                ArrayList<PracticeWrongWordsModel> wrongWordsModelList = new ArrayList<>();

                // The field must be set before SettingsLoader runs, because run only queries
                // wrong-word data when currentWord is non-null; run is called directly, so the
                // query happens synchronously here.
                this.currentWord = currentWord;
                new SettingsLoader().run();
                if (wordExists) {
                    // A stored count is bumped by one, e.g. "3" becomes "4"; a null count is
                    // treated as 1, so the record becomes "2".
                    if (repeatCount != null) {
                        Log.e("Recall It", currentWord + "= " + repeatCount );
                        databaseHelper.updaterecord(currentWord, String.valueOf((Integer.parseInt(repeatCount) + 1)));

                    } else {
                        repeatCount = "1";
                        Log.e("Recall It", currentWord + "= " + repeatCount );
                        databaseHelper.updaterecord(currentWord, String.valueOf((Integer.parseInt(repeatCount) + 1)));
                    }

                } else {
                    // A word not yet in the wrong-words table is inserted with a count of 1.
                    PracticeWrongWordsModel practiceWrongWordsModel = new PracticeWrongWordsModel();
                    practiceWrongWordsModel.setWord_Name_Arabic(currentWord);
                    practiceWrongWordsModel.setCountWrongWordsRepeating(String.valueOf(1));
                    wrongWordsModelList.add(practiceWrongWordsModel);
                    databaseHelper.addWrongWords(wrongWordsModelList);
                }
                advanceWithAnimation();

                // If the session is already at its end, advanceWithAnimation does nothing, so
                // hiding the button here is the only visible change.
                forgotButton.setVisibility(View.GONE);
                break;
            case R.id.imgPlayArabicWord_fragment_practice_session_fifth:
                // The index is reduced by one because showNextWord increments currentIndex after
                // displaying the card.
                String surah_id = reviewWords.get(currentIndex - 1).getSurah_Id();
                String ayah_id = reviewWords.get(currentIndex - 1).getAyah_Id();
                String word_id = reviewWords.get(currentIndex - 1).getWord_Id();

                String link = null;
                // Each of surah, ayah and word id is zero-padded to three digits in the file name,
                // while the folder uses the unpadded surah id. Surah "2", ayah "15", word "3"
                // gives "2/002_015_003.mp3". An ayah id longer than three digits, or a word id
                // longer than three digits, leaves link null.
                if (surah_id.length() == 1) {
                    if (word_id.length() == 1) {
                        if (ayah_id.length() == 1) {
                            link = getString(R.string.WORD_AUDIO_LINK) + surah_id + "/00" + surah_id + "_00" + ayah_id + "_00" + word_id + ".mp3";
                        } else {
                            if (ayah_id.length() == 2) {
                                link = getString(R.string.WORD_AUDIO_LINK) + surah_id + "/00" + surah_id + "_0" + ayah_id + "_00" + word_id + ".mp3";
                            } else if (ayah_id.length() == 3) {
                                link = getString(R.string.WORD_AUDIO_LINK) + surah_id + "/00" + surah_id + "_" + ayah_id + "_00" + word_id + ".mp3";
                            }
                        }
                    } else {
                        if (word_id.length() == 2) {
                            if (ayah_id.length() == 1) {
                                link = getString(R.string.WORD_AUDIO_LINK) + surah_id + "/00" + surah_id + "_00" + ayah_id + "_0" + word_id + ".mp3";
                            } else {
                                if (ayah_id.length() == 2) {
                                    link = getString(R.string.WORD_AUDIO_LINK) + surah_id + "/00" + surah_id + "_0" + ayah_id + "_0" + word_id + ".mp3";
                                } else if (ayah_id.length() == 3) {
                                    link = getString(R.string.WORD_AUDIO_LINK) + surah_id + "/00" + surah_id + "_" + ayah_id + "_0" + word_id + ".mp3";
                                }
                            }
                        }
                    }
                } else {
                    if (surah_id.length() == 2) {
                        if (word_id.length() == 1) {
                            if (ayah_id.length() == 1) {
                                link = getString(R.string.WORD_AUDIO_LINK) + surah_id + "/0" + surah_id + "_00" + ayah_id + "_00" + word_id + ".mp3";
                            } else {
                                if (ayah_id.length() == 2) {
                                    link = getString(R.string.WORD_AUDIO_LINK) + surah_id + "/0" + surah_id + "_0" + ayah_id + "_00" + word_id + ".mp3";
                                } else if (ayah_id.length() == 3) {
                                    link = getString(R.string.WORD_AUDIO_LINK) + surah_id + "/0" + surah_id + "_" + ayah_id + "_00" + word_id + ".mp3";
                                }
                            }
                        } else {
                            if (word_id.length() == 2) {
                                if (ayah_id.length() == 1) {
                                    link = getString(R.string.WORD_AUDIO_LINK) + surah_id + "/0" + surah_id + "_00" + ayah_id + "_0" + word_id + ".mp3";
                                } else {
                                    if (ayah_id.length() == 2) {
                                        link = getString(R.string.WORD_AUDIO_LINK) + surah_id + "/0" + surah_id + "_0" + ayah_id + "_0" + word_id + ".mp3";
                                    } else if (ayah_id.length() == 3) {
                                        link = getString(R.string.WORD_AUDIO_LINK) + surah_id + "/0" + surah_id + "_" + ayah_id + "_0" + word_id + ".mp3";
                                    }
                                }
                            }
                        }
                    } else {
                        if (word_id.length() == 1) {
                            if (ayah_id.length() == 1) {
                                link = getString(R.string.WORD_AUDIO_LINK) + surah_id + "/" + surah_id + "_00" + ayah_id + "_00" + word_id + ".mp3";
                            } else {
                                if (ayah_id.length() == 2) {
                                    link = getString(R.string.WORD_AUDIO_LINK) + surah_id + "/" + surah_id + "_0" + ayah_id + "_00" + word_id + ".mp3";
                                } else if (ayah_id.length() == 3) {
                                    link = getString(R.string.WORD_AUDIO_LINK) + surah_id + "/" + surah_id + "_" + ayah_id + "_00" + word_id + ".mp3";
                                }
                            }
                        } else {
                            if (word_id.length() == 2) {
                                if (ayah_id.length() == 1) {
                                    link = getString(R.string.WORD_AUDIO_LINK) + surah_id + "/" + surah_id + "_00" + ayah_id + "_0" + word_id + ".mp3";
                                } else {
                                    if (ayah_id.length() == 2) {
                                        link = getString(R.string.WORD_AUDIO_LINK) + surah_id + "/" + surah_id + "_0" + ayah_id + "_0" + word_id + ".mp3";
                                    } else if (ayah_id.length() == 3) {
                                        link = getString(R.string.WORD_AUDIO_LINK) + surah_id + "/" + surah_id + "_" + ayah_id + "_0" + word_id + ".mp3";
                                    }
                                }
                            }
                        }
                    }
                }
                // Handles three-digit word ids with substring padding: prefixing "00" and dropping
                // length−1 leading characters always yields three digits, e.g. surah "12" gives
                // "0012".substring(1) = "012", and ayah "7" gives "007". Surah "2", ayah "15",
                // word "103" gives "2/002_015_103.mp3".
                if (link == null && word_id.length() == 3 && ayah_id.length() <= 3) {
                    link = getString(R.string.WORD_AUDIO_LINK) + surah_id + "/" + ("00" + surah_id).substring(surah_id.length() - 1) + "_" + ("00" + ayah_id).substring(ayah_id.length() - 1) + "_" + word_id + ".mp3";
                }
                if (!AppController.instance.checkConnection()) {
                    Toast.makeText(getActivity(), "please on the internet connection to play the word", Toast.LENGTH_SHORT).show();
                } else {
                    // A new player is created on each tap; the completion listener releases it
                    // once playback ends.
                    final MediaPlayer mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN).setUsage(AudioAttributes.USAGE_MEDIA).build());
                    try {
                        Log.e("PracticeSessionFifth", "URL " + link);
                        mediaPlayer.setDataSource(link);
                        // Preparation is asynchronous, so playback starts from the prepared
                        // listener rather than straight after this call.
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mediaPlayer.setOnPreparedListener(MediaPlayer::start);

                    } catch (IOException e) {
                        Toast.makeText(getActivity(), "enabled to play audio", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.imgPlayTranslation_fragment_practice_session_fifth:
                if (!AppController.instance.checkConnection()) {
                    Toast.makeText(getActivity(), "please on the internet connection to play the word", Toast.LENGTH_SHORT).show();
                } else {
                    // QUEUE_FLUSH drops anything still being spoken, so repeated taps restart the
                    // speech instead of queueing it.
                    textToSpeech.speak(translationText, TextToSpeech.QUEUE_FLUSH, null);
                }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databaseHelper = DatabaseHelper.getInstance(getActivity());
        // The stored language name defaults to "English"; it drives the typeface, the TTS locale
        // and which translation field is shown.
        language = preferences.get_Prefrences(getActivity(), getActivity().getString(R.string.DEFAULT_LANGUAGE), getActivity().getString(R.string.LANGUAGE), "English");
        reviewWords = new ArrayList<>();
        // The AppController list is copied into a new list, so the shuffle in restartSession
        // reorders only this fragment's list. requireNonNull throws if AppController holds no
        // list.
        reviewWords.addAll(Objects.requireNonNull(AppController.Companion.getReviewWordsModelList()));
        defaultWordsCount = databaseHelper.getDefaultWords();
        arabicFont = databaseHelper.getFont("arabic_font");
        urduFont = databaseHelper.getFont("urdu_font");
        loadedWordsCount = AppController.Companion.getLoadedWords();
        parahNo = AppController.Companion.getParahNo();
        mode = AppController.Companion.getMode();
        viewMode = AppController.Companion.getView();
        // requireArguments throws if the fragment was created without arguments.
        wrongWordsPractice = requireArguments().getBoolean(getString(R.string.WRONG_WORDS_PRACTICE), false);
        // "defaultArabic" and "defaultUrdu" are aliases that loadTypeface swaps for the font names
        // read from the database just above. A language not listed here leaves typeface null.
        if (language.equals("English")) {
            typeface = loadTypeface("quicksand_medium.ttf");
        } else if (language.equals("Arabic")) {
            typeface = loadTypeface("defaultArabic");
        } else if (language.equals("Indonesian")) {
            typeface = loadTypeface("quicksand_medium.ttf");
        } else if (language.equals("Bangla")) {
            typeface = loadTypeface("banglafont.TTF");
        } else if (language.equals("Urdu")) {
            typeface = loadTypeface("defaultUrdu");
        } else if (language.equals("Hindi")) {
            typeface = loadTypeface("hindifont.ttf");
        }

        // currentWord is still null here, so this call only loads the two font sizes.
        new SettingsLoader().run();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_read_quran, menu);
        menu.findItem(R.id.menu_switch).setVisible(false);
        MenuItem menuItem = menu.findItem(R.id.menu_font);
        menuItem.setVisible(true);
        // An action view consumes its own clicks, so its listener forwards them to
        // onOptionsItemSelected to open the font popup.
        fontActionView = menuItem.getActionView();
        if (Build.VERSION.SDK_INT >= 26) {
            fontActionView.setTooltipText(getString(R.string.font));
        }

        fontActionView.setOnClickListener(view -> onOptionsItemSelected(menuItem));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragmet_practice_session_fifth, container, false);
        refreshImage = rootView.findViewById(R.id.img_refresh_fragment_practice_session_fifth);
        blurImage = rootView.findViewById(R.id.imgBlur);
        playArabicImage = rootView.findViewById(R.id.imgPlayArabicWord_fragment_practice_session_fifth);
        playTranslationImage = rootView.findViewById(R.id.imgPlayTranslation_fragment_practice_session_fifth);
        showButton = rootView.findViewById(R.id.btn_show_fragment_practice_session_fifth);
        recallButton = rootView.findViewById(R.id.btn_recall_fragment_practice_session_fifth);
        forgotButton = rootView.findViewById(R.id.btnforgot_fragment_practice_session_fifth);
        wordNameView = rootView.findViewById(R.id.tv_wordname_fragment_practice_session_fifth);
        translationView = rootView.findViewById(R.id.tv_wordtranslation_fragment_practice_session_fifth);
        timerView = rootView.findViewById(R.id.tv_timer_fragment_practice_session_fifth);
        showButton.setOnClickListener(this);
        recallButton.setOnClickListener(this);
        forgotButton.setOnClickListener(this);
        refreshImage.setOnClickListener(this);

        playArabicImage.setOnClickListener(this);
        playTranslationImage.setOnClickListener(this);

        wordNameView.setTypeface(loadTypeface("defaultArabic"));
        translationView.setTypeface(typeface);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        if (textToSpeech!=null){
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_font) {
            // Reloading the sizes first makes the seek bars start from the values last saved in
            // the database.
            new SettingsLoader().run();
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
            View customView = layoutInflater.inflate(R.layout.layout_font, null);
            BubbleSeekBar arabicFont = customView.findViewById(R.id.seekbar_fontsize_layout_font);
            BubbleSeekBar translationFont = customView.findViewById(R.id.seekbar_translationfontsize_layout_font);
            // The arrow image is given a fixed 50×50 size, aligned right with a 30 end margin.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(50, 50);
            lp.gravity = Gravity.RIGHT;
            lp.setMarginEnd(30);
            ImageView imageView = customView.findViewById(R.id.imgarrow_layout_font);
            imageView.setLayoutParams(lp);
            PopupWindow fontWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            arabicFont.setProgress(arabicFontSize);
            translationFont.setProgress(translationFontSize);
            // The translation seek bar is disabled while the translation is still hidden, and
            // enabled once the answer is shown.
            if (!answerShown){
                translationFont.setEnabled(false);
            }else {
                translationFont.setEnabled(true);

            }
            // Both listeners are given this fragment, so they can reach the fields and views it
            // holds.
            arabicFont.setOnProgressChangedListener(new ArabicFontSizeListener(this));
            translationFont.setOnProgressChangedListener(new TranslationFontSizeListener(this));
            fontWindow.setOutsideTouchable(true);

            fontWindow.showAsDropDown(fontActionView);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag keeps a resume after pausing from reshuffling the words and restarting the
        // timer; only the first resume starts a session.
        if (!sessionStarted) {
            restartSession();
            startTimer();
            sessionStarted = true;
            // Tells the host activity, through ChangePage, to move to page 3.
            changePage.onNextPage(3);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        changePage= (ChangePage) getActivity();

        String language;

        // Maps the stored language name to an ISO 639-1 code for the TTS locale; "Hindi" and any
        // unlisted name fall to the default, "hi".
        switch (this.language) {
            case "Arabic":
                language ="ar";
                break;
            case "English":
                language ="en";
                break;
            case "Indonesian":
                language="id";
                break;
            case "Bangla":
                language="bn";
                break;
            case "Urdu":
                language="ur";
                break;
            default:
                language="hi";
        }

        // Initialization is asynchronous, so the locale can only be set inside the callback once
        // SUCCESS is reported; a missing or unsupported locale is only logged.
        textToSpeech = new TextToSpeech(getActivity(), i -> {
            if (i == TextToSpeech.SUCCESS) {
                int res = textToSpeech.setLanguage(new Locale(language));
                if (res == TextToSpeech.LANG_MISSING_DATA || res == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "Language not supported");
                }

            } else {
                Log.e("TTS", "Initialization failed");
            }
        });
        resetViewPager = (ResetViewPager) getActivity();
    }

    /**
     * Cancelling the timer first keeps its onFinish from calling this method a second time after a
     * manual reveal.
     */
    public final void revealAnswer() {

        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        timerView.setVisibility(View.GONE);
        // The translation size is applied here, while the Arabic size is applied in showNextWord.
        translationView.setTextSize(translationFontSize);
        blurImage.setVisibility(View.GONE);
        translationView.setVisibility(View.VISIBLE);

        recallButton.setVisibility(View.VISIBLE);
        forgotButton.setVisibility(View.VISIBLE);
        refreshImage.setVisibility(View.VISIBLE);
        playTranslationImage.setVisibility(View.VISIBLE);

        answerShown = true;
        if (!wrongWordsPractice) {
            // currentIndex equals the batch size only once the last card of the batch is on
            // screen, e.g. batch 10 after the tenth word. If every vocab word of the parah has
            // then been loaded, the win dialog opens; otherwise the user is led to load the next
            // batch.
            if (currentIndex == defaultWordsCount) {
                if (loadedWordsCount == databaseHelper.getVocabWordsCount(parahNo)) {
                    showWinningDialog();
                } else {
                    recallButton.setVisibility(View.GONE);
                    forgotButton.setVisibility(View.GONE);
                    showButton.setText(getString(R.string.next));
                }
                Log.e("FifthPractice", "COUNT " + loadedWordsCount);
            }
        } else {
            // In wrong-words practice, the end is reached after the last entry of reviewWords, and
            // the show button becomes Exit.
            if (currentIndex == reviewWords.size()) {
                showButton.setText("Exit");
            }
        }
    }

    /**
     * Resets the card to its hidden-answer state, then fills in the next word and its translation.
     */
    public final void showNextWord() {

        recallButton.setVisibility(View.GONE);
        forgotButton.setVisibility(View.GONE);
        refreshImage.setVisibility(View.GONE);
        translationView.setVisibility(View.GONE);
        playTranslationImage.setVisibility(View.GONE);
        blurImage.setVisibility(View.VISIBLE);

        // When the AppController flag is 0, a random entry from favWords is shown and
        // translationText is left unchanged. Otherwise reviewWords is walked in order.
        if (AppController.Companion.getFlag() == 0) {
            int randomWord = random.nextInt(favWords.size());
            wordNameView.setText(favWords.get(randomWord).getWord_Name_Arabic());

            if (language.equals("English")) {
                translationView.setText(favWords.get(randomWord).getWord_translate_English());
            } else if (language.equals("Arabic")) {
                translationView.setTypeface(loadTypeface("defaultArabic"));
                translationView.setText(favWords.get(randomWord).getWord_Name_Arabic());
            } else if (language.equals("Indonesian")) {
                translationView.setTypeface(null);
                translationView.setText(favWords.get(randomWord).getWord_translate_Indonesian());
            } else if (language.equals("Bangla")) {
                translationView.setTypeface(null);
                translationView.setText(favWords.get(randomWord).getWord_translate_Bangla());
            } else if (language.equals("Urdu")) {
                translationView.setTypeface(null);
                translationView.setText(favWords.get(randomWord).getWord_translate_Urdu());
            }
        } else {
            wordNameView.setText(reviewWords.get(currentIndex).getWord_Name_Arabic());

            if (language.equals("English")) {
                translationText = reviewWords.get(currentIndex).getTranlate_English();
            } else if (language.equals("Arabic")) {
                translationText = reviewWords.get(currentIndex).getWord_Name_Arabic();
            } else if (language.equals("Indonesian")) {
                translationText = reviewWords.get(currentIndex).getTranlate_Indonesian();
            } else if (language.equals("Bangla")) {
                translationText = reviewWords.get(currentIndex).getTranlate_Bangla();
            } else if (language.equals("Urdu")) {
                translationText = reviewWords.get(currentIndex).getTranlate_Urdu();
            } else if (language.equals("Hindi")) {
                translationText = reviewWords.get(currentIndex).getTranslate_Hindi_Farooq();
            }
            translationView.setText(translationText);
        }

        // Sizes are reloaded on each card, so changes saved from the font popup take effect on the
        // next word.
        new SettingsLoader().run();
        wordNameView.setTextSize(arabicFontSize);
        // Incrementing after display is why the handlers in this class read the current card at
        // currentIndex - 1.
        currentIndex++;

    }

    /**
     * Loads the saved practice font sizes and, when currentWord is set, whether that word is in
     * the wrong-words table and its repeat count. Every call in this class invokes run directly,
     * so it runs on the calling thread.
     */
    public class SettingsLoader implements Runnable {
        @Override
        public void run() {
             arabicFontSize = databaseHelper.getFontSize("practice_arabic_font_size");
            translationFontSize = databaseHelper.getFontSize("practice_translation_font_size");
            if (currentWord != null){
                wordExists = databaseHelper.checkWrongWordsExists(currentWord);
                repeatCount = databaseHelper.getRepeatsWrongWordsCount(currentWord);
            }
        }
    }

    /**
     * Loads the next batch of up to defaultWordsCount words. The database queries run in
     * doInBackground, while onPreExecute and onPostExecute update the screen and the session
     * state.
     */
    public class WordLoaderTask extends AsyncTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ProgressDialog.INSTANCE.showDialog(getActivity());
            recallButton.setVisibility(View.GONE);
            forgotButton.setVisibility(View.GONE);
            refreshImage.setVisibility(View.GONE);
            // A fresh list is created before each load, so doInBackground fills only this batch.
            sessionWords = new ArrayList<>();

            // Saves loadedWordsCount before loading, so the stored progress counts the words
            // finished so far, not the batch about to load.
            if (viewMode == 0) {
                databaseHelper.updatePracticeProgress(loadedWordsCount, "parah_words_progress", Integer.parseInt(parahNo));
            } else {
                databaseHelper.updatePracticeProgress(loadedWordsCount, "parah_vocabs_progress", Integer.parseInt(parahNo));
            }
        }

        @Override
        public void onPostExecute(Object o) {

            super.onPostExecute(o);
            ProgressDialog.INSTANCE.hideDialog();
            // Only a full batch continues the session; an empty result means nothing is left, and
            // a short result means too few words.
            if (!((List<?>) o).isEmpty() && ((List<?>) o).size() == defaultWordsCount) {
                // The new words, the counters, the view mode, the mode and the parah are posted as
                // a sticky event, so a subscriber that registers later still receives them.
                GlobalBus.getBus().postSticky(new EventPracticeSession(sessionWords, 1, loadedWordsCount, viewMode ,mode, parahNo));
                if (mode.equals(getString(R.string.recall_it))) {

                    // In recall mode the same fragment restarts in place: the index is reset, the
                    // word list is reloaded from AppController and reshuffled, and the first card
                    // is shown.
                    currentIndex = 0;
                    reviewWords = new ArrayList<>();
                    reviewWords.addAll(Objects.requireNonNull(AppController.Companion.getReviewWordsModelList()));
                    showButton.setText(getString(R.string.show));
                    answerShown = false;
                    restartSession();

                } else {
                    // Outside recall mode the host pager returns to its first page and the
                    // activity resets itself through ResetViewPager.
                    viewPager.setCurrentItem(0);
                    resetViewPager.reset();
                }
            } else {
                if (((List<?>) o).isEmpty()) {
                    showWinningDialog();
                } else {
                    // A partial batch ends the activity with a count of the missing words, e.g. a
                    // batch size of 10 with 4 words found reports 6.
                    int remainingWords = defaultWordsCount - ((List<?>) o).size();
                    Toast.makeText(getActivity(), "you need to add " + remainingWords + " remaining words to play " + mode + " mode", Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }
        }

        @Override
        public Object doInBackground(Object[] voids) {
            if (viewMode == 0) {
                // The batch size and the number already loaded are passed to the query.
                List<WordModel> wordsList = databaseHelper.getAllParahWords(parahNo, defaultWordsCount, loadedWordsCount);
                WordModel wordModel = new WordModel();
                // A sentinel with a null Arabic name is appended so the loop stops where the
                // results run out. For example, with a batch of 10 and 4 results, words 0–3 are
                // copied and index 4 hits the sentinel. With 10 results the sentinel is never
                // reached, and with none the loop breaks at once, returning an empty list.
                wordModel.setWord_Name_Arabic(null);
                wordsList.add(wordsList.size(), wordModel);
                for (int i = 0; i < defaultWordsCount; i++) {
                    if (wordsList.get(i).getWord_Name_Arabic() != null) {
                        ReviewWordsModel reviewWordsModel = new ReviewWordsModel();
                        reviewWordsModel.setParahNo(wordsList.get(i).getParahNumber());
                        reviewWordsModel.setWord_Name_Arabic(wordsList.get(i).getWord_Name_Arabic());
                        reviewWordsModel.setTranlate_English(wordsList.get(i).getTranlate_English());
                        reviewWordsModel.setTranlate_Indonesian(wordsList.get(i).getTranlate_Indonesian());
                        reviewWordsModel.setTranlate_Bangla(wordsList.get(i).getTranlate_Bangla());
                        reviewWordsModel.setTranlate_Urdu(wordsList.get(i).getTranlate_Urdu());
                        reviewWordsModel.setTranslate_Hindi_Farooq(wordsList.get(i).getTranslate_Hindi());
                        reviewWordsModel.setSurah_Id(wordsList.get(i).getSurah_Id());
                        reviewWordsModel.setAyah_Id(wordsList.get(i).getAyah_Id());
                        reviewWordsModel.setWord_Id(wordsList.get(i).getWord_Id());
                        sessionWords.add(reviewWordsModel);
                        // loadedWordsCount grows by one per copied word, so after a full batch of
                        // 10 it is 10 higher.
                        loadedWordsCount+=1;
                    } else {
                        break;
                    }
                }

            } else {
                // The vocab branch uses the same loop over FavWordModel, mapping its differently
                // named getters onto ReviewWordsModel.
                List<FavWordModel> wordsList = databaseHelper.getAllWordsByParahId(parahNo, defaultWordsCount, loadedWordsCount);
                FavWordModel wordModel = new FavWordModel();
                wordModel.setWord_Name_Arabic(null);
                wordsList.add(wordsList.size(), wordModel);
                for (int i = 0; i < defaultWordsCount; i++) {
                    if (wordsList.get(i).getWord_Name_Arabic() != null) {
                        ReviewWordsModel reviewWordsModel = new ReviewWordsModel();
                        reviewWordsModel.setParahNo(wordsList.get(i).getParahNumber());
                        reviewWordsModel.setWord_Name_Arabic(wordsList.get(i).getWord_Name_Arabic());
                        reviewWordsModel.setTranlate_English(wordsList.get(i).getWord_translate_English());
                        reviewWordsModel.setTranlate_Indonesian(wordsList.get(i).getWord_translate_Indonesian());
                        reviewWordsModel.setTranlate_Bangla(wordsList.get(i).getWord_translate_Bangla());
                        reviewWordsModel.setTranlate_Urdu(wordsList.get(i).getWord_translate_Urdu());
                        reviewWordsModel.setTranslate_Hindi_Farooq(wordsList.get(i).getWord_translate_hindi_farooq());
                        reviewWordsModel.setSurah_Id(wordsList.get(i).getSuray_Id());
                        reviewWordsModel.setAyah_Id(wordsList.get(i).getAyah_Id());
                        reviewWordsModel.setWord_Id(wordsList.get(i).getWord_Id());
                        sessionWords.add(reviewWordsModel);
                        loadedWordsCount+=1;

                    } else {
                        break;
                    }
                }
            }
            return sessionWords;
        }
    }

    /**
     * The caller must pass an array with at least one slot; slot 0 receives the word on screen.
     */
    public void fillCurrentWord(String[] currentWord_Buffer) {
        currentWord_Buffer[0] = wordNameView.getText().toString();

    }

    /**
     * Flips the word view and moves to the next card with a fresh countdown; at the end of the
     * session it does nothing, leaving the revealed card on screen.
     */
    public final void advanceWithAnimation() {

        if (!wrongWordsPractice) {
            // Normal practice stops at the batch size, wrong-words practice at the end of
            // reviewWords, matching the checks in revealAnswer.
            if (currentIndex != defaultWordsCount) {
                AnimatorSet rightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.flip_right_in);
                rightOutSet.setTarget(wordNameView);
                rightOutSet.start();
                answerShown = false;
                startTimer();
                showNextWord();
            }
        } else {

            if (currentIndex != reviewWords.size()) {
                AnimatorSet rightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.flip_right_in);
                rightOutSet.setTarget(wordNameView);
                rightOutSet.start();
                answerShown = false;
                startTimer();
                showNextWord();

            }
       }
    }

    /**
     * Resolves the "defaultArabic" and "defaultUrdu" aliases to the font names loaded from the
     * database, then loads the file from the assets font folder.
     */
    public final Typeface loadTypeface(String fontName) {
        if (fontName.equals("defaultArabic")) {
            fontName = arabicFont;
        } else if (fontName.equals("defaultUrdu")) {
            fontName = urduFont;
        }
        return Typeface.createFromAsset(getActivity().getAssets(), "font/" + fontName);
    }


    public final void startTimer() {
        timerView.setVisibility(View.VISIBLE);
        // Counts down 13,000 ms in 1,000 ms ticks. Integer division shows whole seconds, e.g.
        // 12,400 ms remaining shows 12. The answer is revealed on finish.
        countDownTimer = new CountDownTimer(13000, 1000) {
            public void onTick(long millisUntilFinished) {
                timerView.setText("" + millisUntilFinished / 1000);
            }

            public void onFinish() {
                revealAnswer();
            }
        }.start();
    }

    /**
     * Saves the current progress before showing a dialog that cannot be dismissed by touching
     * outside it or pressing back.
     */
    public final void showWinningDialog() {

        if (viewMode == 0) {
            databaseHelper.updatePracticeProgress(loadedWordsCount, "parah_words_progress", Integer.parseInt(parahNo));
        } else {
            databaseHelper.updatePracticeProgress(loadedWordsCount, "parah_vocabs_progress", Integer.parseInt(parahNo));
        }

        LayoutInflater layoutInflaterAndroid = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.CustomPracticeResetDialog);
        View winningview = layoutInflaterAndroid.inflate(R.layout.layout_winning_score, null);
        Button startAgain = winningview.findViewById(R.id.btn_startagainorreset_layout_winning_score);
        Button endQuiz = winningview.findViewById(R.id.btn_stop_layout_winning_score);
        alertDialogBuilder.setView(winningview);
        final AlertDialog alertQuiz = alertDialogBuilder.create();
        // Ending finishes the host activity.
        endQuiz.setOnClickListener(v -> {
            getActivity().finish();
            alertQuiz.dismiss();
        });

        // Starting again sets both the in-memory count and the stored progress to 0. It then
        // restarts the same way a finished batch does, by mode, and in recall mode also starts the
        // timer.
        startAgain.setOnClickListener(v -> {
            loadedWordsCount = 0;
            if (viewMode == 0) {
                databaseHelper.updatePracticeProgress(0, "parah_words_progress", Integer.parseInt(parahNo));
            } else {
                databaseHelper.updatePracticeProgress(0, "parah_vocabs_progress", Integer.parseInt(parahNo));
            }
            if (mode.equals(getString(R.string.recall_it))) {
                reviewWords = new ArrayList<>();
                reviewWords.addAll(Objects.requireNonNull(AppController.Companion.getReviewWordsModelList()));
                showButton.setText(getString(R.string.show));
                answerShown = false;
                currentIndex = 0;
                restartSession();
                startTimer();
            } else {
                viewPager.setCurrentItem(0);
                resetViewPager.reset();
            }
            alertQuiz.dismiss();
        });

        // The dialog's window is given its own animation style before it is shown.
        alertQuiz.getWindow().getAttributes().windowAnimations = R.style.ScoreDialogAnimation;
        alertQuiz.setCanceledOnTouchOutside(false);
        alertQuiz.setCancelable(false);
        alertQuiz.show();
    }

    /**
     * With the AppController flag at 0 this only replaces favWords with an empty list and shows no
     * card. Otherwise reviewWords is shuffled in place with Collections.shuffle's own random
     * source, not the SecureRandom field, and the first card is shown.
     */
    public final void restartSession() {
        if (AppController.Companion.getFlag() == 0) {
            favWords = new ArrayList<>();
        } else {
            Collections.shuffle(reviewWords);
            showNextWord();
        }
    }

    /**
     * Implemented by the host activity; reset is called when a new batch is loaded or a restart is
     * chosen outside recall mode.
     */
    public interface ResetViewPager {
        void reset();
    }
}
