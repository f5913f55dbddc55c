/*
 * Runs a matching game in which up to five words appear twice: as translations in the chosen
 * language in the left column, and as shuffled Arabic words in the right column. onCreate reads
 * preferences, stored font sizes and the shared review list. onViewCreated and onResume then fill
 * a round through loadQuestion, the styling methods and text-to-speech set-up. Taps reach onClick,
 * which keeps one selection in selectedAnswer, selectedView, selectedLayout and
 * hasPendingSelection and compares Arabic names. It updates wrong-word counts in the database,
 * hides matched pairs and lets checkSessionProgress start the next round, load a batch through
 * WordLoadTask, move the pager or close the activity. Play buttons speak the translation or stream
 * the word's recording from a URL built by buildAudioUrl.
 */
package com.bralanor.quranwtow.fragments;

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
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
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
import com.bralanor.quranwtow.miscallenious.Constants;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.miscallenious.ProgressDialog;
import com.bralanor.quranwtow.models.FavWordModel;
import com.bralanor.quranwtow.models.PracticeWrongWordsModel;
import com.bralanor.quranwtow.models.ReviewWordsModel;
import com.bralanor.quranwtow.models.WordModel;
import com.xw.repo.BubbleSeekBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import unnamed.ArabicFontSizeListener;
import unnamed.CardStyleHelper;
import unnamed.SwapInRunnable;
import unnamed.SwapOutRunnable;
import unnamed.TranslationFontSizeListener;

/**
 * Registers itself as the click listener for all ten cards and all ten play buttons, so every tap
 * arrives in onClick and is told apart by view id.
 */
public class PracticeSessionFirstFragment extends Fragment implements View.OnClickListener{

    /**
     * Singleton handle from DatabaseHelper.getInstance; recordWrongWords and decrementWrongWords
     * fetch it again with the same call before each use.
     */
    public DatabaseHelper databaseHelper;

    /**
     * Host activity cast in onViewCreated; onResume calls onNextPage(1) on it, so the host must
     * implement ChangePage or the cast throws ClassCastException.
     */
    public ChangePage pageChanger;

    /**
     * Batch built by WordLoadTask; replaced with a new list at the start of each load and checked
     * in onPostExecute to choose between a new session and the reset dialog.
     */
    public List<ReviewWordsModel> loadedWordsList=new ArrayList<>();

    /**
     * Left column: five cards whose text shows a word's translation, or the Arabic word itself
     * when the language is Arabic, each with a play button that speaks that text.
     */
    public ConstraintLayout leftOptionOneLayout;
    public TextView leftOptionOneText;
    public ImageView leftOptionOnePlayButton;

    public ConstraintLayout leftOptionTwoLayout;
    public TextView leftOptionTwoText;
    public ImageView leftOptionTwoPlayButton;

    public ConstraintLayout leftOptionThreeLayout;
    public TextView leftOptionThreeText;
    public ImageView leftOptionThreePlayButton;

    public ConstraintLayout leftOptionFourLayout;
    public TextView leftOptionFourText;
    public ImageView leftOptionFourPlayButton;

    public ConstraintLayout leftOptionFiveLayout;
    public TextView leftOptionFiveText;
    public ImageView leftOptionFivePlayButton;

    /**
     * Right column: five cards showing the same round's Arabic words in shuffled order, each with
     * a play button that streams the recording of the word on that card.
     */
    public ConstraintLayout rightOptionOneLayout;
    public TextView rightOptionOneText;
    public ImageView rightOptionOnePlayButton;

    public ConstraintLayout rightOptionTwoLayout;
    public TextView rightOptionTwoText;
    public ImageView rightOptionTwoPlayButton;

    public ConstraintLayout rightOptionThirdLayout;
    public TextView rightOptionThreeText;
    public ImageView rightOptionThreePlayButton;

    public ConstraintLayout rightOptionFourthLayout;
    public TextView rightOptionFourText;
    public ImageView rightOptionFourPlayButton;

    public ConstraintLayout rightOptionFifthLayout;
    public TextView rightOptionFiveText;
    public ImageView rightOptionFivePlayButton;

    /**
     * Text spoken by each left play button, filled in loadQuestion slot by slot in the same order
     * as the left cards.
     */
    public String[] optionTexts;

    /**
     * Words of the current round in right-column order; shuffled in loadQuestion, so index i
     * matches right card i, not left card i.
     */
    public List<ReviewWordsModel> rightOptions= new ArrayList<>();
    /**
     * Words of the current round in left-column order; its size is the number of left cards that
     * have a word behind them, which isMissingCard checks.
     */
    public List<ReviewWordsModel> leftOptions=new ArrayList<>();

    /**
     * Position in reviewWords of the next word to place; advanced once per word put on a card and
     * reset to 0 when a session restarts.
     */
    public int reviewIndex=0;
    /**
     * Arabic name of the card picked first, or null when nothing is picked; the second tap is
     * judged by comparing its own Arabic name with this value.
     */
    public String selectedAnswer;
    /**
     * Text view of the card picked first; recoloured together with the second card and reset by
     * clearSelection or hideSelectedPair.
     */
    public TextView selectedView;
    /**
     * Layout of the card picked first, hidden together with the second card's layout by
     * hideSelectedPair.
     */
    public ConstraintLayout selectedLayout;
    /**
     * Matches made since the last reset; compared against defaultWordCount, or against
     * reviewWords.size() in wrong-words practice, to detect the end of a session.
     */
    public int correctCount=0;
    /**
     * This fragment's own list of review words; loadQuestion reads it five words at a time
     * starting at reviewIndex.
     */
    public List<ReviewWordsModel> reviewWords;

    /**
     * Text size for the right-column cards, read from the stored practice Arabic font size by
     * FontSizeLoader.
     */
    public float arabicFontSize;

    /**
     * Text size for the left-column cards, read from the stored practice translation font size by
     * FontSizeLoader.
     */
    public float translationFontSize;

    public final Prefrences preferences=new Prefrences();

    public ConstraintLayout rootLayout;

    /**
     * Asset file name that loadTypeface substitutes for the key defaultArabic.
     */
    public String arabicFont;
    /**
     * Asset file name that loadTypeface substitutes for the key defaultUrdu.
     */
    public String urduFont;

    /**
     * Read once in onCreate; every styling path uses it to choose between the bordered dark card
     * look and the white light card look.
     */
    public boolean darkMode;
    /**
     * Chosen translation language, set from preferences in loadQuestion. It picks the translation
     * getter, the left typeface and the text-to-speech locale, so loadQuestion must run before
     * initTextToSpeech.
     */
    public  String language;
    /**
     * Player for the most recent right-column play tap; each tap creates a new one, which releases
     * itself when its clip completes.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Engine used by the left play buttons, created in initTextToSpeech and stopped and shut down
     * in onDestroy.
     */
    public TextToSpeech textToSpeech;
    /**
     * Read from the fragment arguments. It makes reviewWords.size() the completion target, turns
     * on lowering of wrong-word counts and hides empty cards between rounds.
     */
    public boolean wrongWordsPractice;
    /**
     * True while the columns are mirrored through the switch menu item; applyOptionStyles reads it
     * to set RTL or LTR layout direction on the cards.
     */
    public boolean swapped=false;
    /**
     * Number of words per batch from the database; an ordinary session ends when correctCount
     * reaches it, and WordLoadTask fills at most this many words.
     */
    public int defaultWordCount;
    /**
     * Count of words already loaded for this parah; saved as practice progress and passed to the
     * word queries in WordLoadTask, which advances it per word read.
     */
    public int loadedWordCount;
    /**
     * Practice mode from AppController, compared with the pair_it and learn string resources to
     * choose what happens when a session ends.
     */
    public String mode;
    /**
     * Action view of the font menu item; the font popup is anchored below it, so
     * onCreateOptionsMenu must have run before the font item is handled.
     */
    public View fontMenuView;
    /**
     * Host activity's pager, found in onActivityCreated; moved to page 2 when a session ends
     * outside pair_it mode.
     */
    public ViewPager2 viewPager;
    /**
     * 0 selects the parah-word query and progress column; any other value selects the vocabulary
     * ones.
     */
    public int viewType;
    /**
     * Parah number kept as a string and parsed with Integer.parseInt whenever progress is written,
     * so it must hold digits only.
     */
    public String parahNo;

    // true while a left-column card is selected and waits for its right-column match
    public boolean hasPendingSelection=false;
    /**
     * Cleared when the pager is moved away at the end of a session; onResume then restarts from
     * the first review word instead of keeping the current round.
     */
    public boolean dataLoaded=false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stored dark-mode flag, with false as the fallback, fixes the card colour scheme for
        // this fragment's lifetime.
        darkMode=preferences.get_Prefrences(getActivity(),"DARK_MODE","IS_ENABLED",false);
          databaseHelper= DatabaseHelper.getInstance(getActivity());
          defaultWordCount=databaseHelper.getDefaultWords();
          arabicFont= databaseHelper.getFont("arabic_font");
          urduFont=databaseHelper.getFont("urdu_font");
          // Mode, parah number, view type and loaded-word count come from AppController's shared
          // state, read once here.
          mode=AppController.Companion.getMode();
          parahNo=AppController.Companion.getParahNo();
          viewType=AppController.Companion.getView();
          loadedWordCount=AppController.Companion.getLoadedWords();
          // requireArguments throws IllegalStateException if the fragment was created without
          // arguments; a missing flag reads as false.
          Bundle bundle=requireArguments();
          wrongWordsPractice=bundle.getBoolean(getString(R.string.WRONG_WORDS_PRACTICE),false);
          reviewWords=new ArrayList<>();
          // Copies the shared entries into a new list; requireNonNull throws NullPointerException
          // if AppController holds no list.
          reviewWords.addAll(Objects.requireNonNull(AppController.Companion.getReviewWordsModelList()));
          // One slot per left card.
          optionTexts=new String[5];
          // run() is called directly, so both font sizes are read synchronously on this thread
          // before onCreateView and loadQuestion use them.
          FontSizeLoader fontSizeLoader=new FontSizeLoader();
          fontSizeLoader.run();

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Reuses the reading menu and makes visible only the column-switch item here, plus the
        // font item below.
        inflater.inflate(com.bralanor.quranwtow.R.menu.menu_read_quran,menu);
        menu.findItem(com.bralanor.quranwtow.R.id.menu_switch).setVisible(true);

        MenuItem fontItem=menu.findItem(com.bralanor.quranwtow.R.id.menu_font);
        fontItem.setVisible(true);
        fontMenuView=fontItem.getActionView();
        // setTooltipText exists only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
            fontMenuView.setTooltipText(getString(R.string.font));
        }
        // A custom action view takes the click itself, so it forwards to onOptionsItemSelected
        // with the font item to reach the popup branch.
        fontMenuView.setOnClickListener(
                view->
                        onOptionsItemSelected(fontItem)
        );
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(com.bralanor.quranwtow.R.layout.fragment_practice_session_first1, container, false);

//Initialize Layouts
        rootLayout=view.findViewById(com.bralanor.quranwtow.R.id.constraint_fragment_practice_session_first1);
        // Left-column views; their layouts are the ones checkSessionProgress tests for GONE to
        // decide that a round is finished.
        leftOptionOnePlayButton=view.findViewById(com.bralanor.quranwtow.R.id.imgLeftOptionOnePlayArabic);
        leftOptionOneLayout=view.findViewById(com.bralanor.quranwtow.R.id.constraint_leftoptionfirst_fragment_practice_session_first1);
        leftOptionOneText=view.findViewById(com.bralanor.quranwtow.R.id.tv_leftoptionfirst_fragment_practice_session_first1);

        leftOptionTwoPlayButton=view.findViewById(com.bralanor.quranwtow.R.id.imgLeftOptionSecondPlayArabic);
        leftOptionTwoLayout=view.findViewById(com.bralanor.quranwtow.R.id.constraint_leftoptionsecond_fragment_practice_session_first1);
        leftOptionTwoText=view.findViewById(com.bralanor.quranwtow.R.id.tv_leftoptionsecond_fragment_practice_session_first1);

        leftOptionThreePlayButton=view.findViewById(com.bralanor.quranwtow.R.id.imgLeftOptionThirdPlayArabic);
        leftOptionThreeLayout=view.findViewById(com.bralanor.quranwtow.R.id.constraint_leftoptionthird_fragment_practice_session_first1);
        leftOptionThreeText=view.findViewById(com.bralanor.quranwtow.R.id.tv_leftoptionthird_fragment_practice_session_first1);

        leftOptionFourPlayButton=view.findViewById(com.bralanor.quranwtow.R.id.imgLeftOptionFourthPlayArabic);
        leftOptionFourLayout=view.findViewById(com.bralanor.quranwtow.R.id.constraint_leftoptionfourth_fragment_practice_session_first1);
        leftOptionFourText=view.findViewById(com.bralanor.quranwtow.R.id.tv_leftoptionfourth_fragment_practice_session_first1);

        leftOptionFivePlayButton=view.findViewById(com.bralanor.quranwtow.R.id.imgLeftOptionFifthPlayArabic);
        leftOptionFiveLayout=view.findViewById(com.bralanor.quranwtow.R.id.constraint_leftoptionfifth_fragment_practice_session_first1);
        leftOptionFiveText=view.findViewById(com.bralanor.quranwtow.R.id.tv_leftoptionfifth_fragment_practice_session_first1);

        leftOptionOneLayout.setOnClickListener(this);
        leftOptionTwoLayout.setOnClickListener(this);
        leftOptionThreeLayout.setOnClickListener(this);
        leftOptionFourLayout.setOnClickListener(this);
        leftOptionFiveLayout.setOnClickListener(this);

        leftOptionOnePlayButton.setOnClickListener(this);
        leftOptionTwoPlayButton.setOnClickListener(this);
        leftOptionThreePlayButton.setOnClickListener(this);
        leftOptionFourPlayButton.setOnClickListener(this);
        leftOptionFivePlayButton.setOnClickListener(this);

        // Right-column views; their play buttons are matched by isMissingCard along with the
        // layouts, unlike the left play buttons.
        rightOptionOnePlayButton=view.findViewById(com.bralanor.quranwtow.R.id.imgRightOptionOnePlayTranslation);
        rightOptionOneLayout=view.findViewById(com.bralanor.quranwtow.R.id.constraint_rightoptionfirst_fragment_practice_session_first1);
        rightOptionOneText=view.findViewById(com.bralanor.quranwtow.R.id.tv_rightoptionfirst_fragment_practice_session_first1);

        rightOptionTwoPlayButton=view.findViewById(com.bralanor.quranwtow.R.id.imgRightOptionSecondPlayTranslation);
        rightOptionTwoLayout=view.findViewById(com.bralanor.quranwtow.R.id.constraint_rightoptionsecond_fragment_practice_session_first1);
        rightOptionTwoText=view.findViewById(com.bralanor.quranwtow.R.id.tv_rightoptionsecond_fragment_practice_session_first1);

        rightOptionThreePlayButton=view.findViewById(com.bralanor.quranwtow.R.id.imgRightOptionThirdPlayTranslation);
        rightOptionThirdLayout=view.findViewById(com.bralanor.quranwtow.R.id.constraint_rightoptionthird_fragment_practice_session_first1);
        rightOptionThreeText=view.findViewById(com.bralanor.quranwtow.R.id.tv_rightoptionthird_fragment_practice_session_first1);

        rightOptionFourPlayButton=view.findViewById(com.bralanor.quranwtow.R.id.imgRightOptionFourthPlayTranslation);
        rightOptionFourthLayout=view.findViewById(com.bralanor.quranwtow.R.id.constraint_rightoptionfourth_fragment_practice_session_first1);
        rightOptionFourText=view.findViewById(com.bralanor.quranwtow.R.id.tv_rightoptionfourth_fragment_practice_session_first1);

        rightOptionFivePlayButton=view.findViewById(com.bralanor.quranwtow.R.id.imgRightOptionFifthPlayTranslation);
        rightOptionFifthLayout=view.findViewById(com.bralanor.quranwtow.R.id.constraint_rightoptionfifth_fragment_practice_session_first1);
        rightOptionFiveText=view.findViewById(com.bralanor.quranwtow.R.id.tv_rightoptionfifth_fragment_practice_session_first1);

        rightOptionOneLayout.setOnClickListener(this);
        rightOptionTwoLayout.setOnClickListener(this);
        rightOptionThirdLayout.setOnClickListener(this);
        rightOptionFourthLayout.setOnClickListener(this);
        rightOptionFifthLayout.setOnClickListener(this);

        rightOptionOnePlayButton.setOnClickListener(this);
        rightOptionTwoPlayButton.setOnClickListener(this);
        rightOptionThreePlayButton.setOnClickListener(this);
        rightOptionFourPlayButton.setOnClickListener(this);
        rightOptionFivePlayButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

// Tells the host to call onCreateOptionsMenu for this fragment, which creates fontMenuView.
setHasOptionsMenu(true);
        pageChanger = (ChangePage) getActivity();

        // loadQuestion sets the language field that initTextToSpeech switches on; a switch on a
        // null String throws NullPointerException, so this order must stay.
        loadQuestion();
        animateFadeIn();
        initTextToSpeech();
        // Marks the round as shown so the onResume that follows this method does not load it a
        // second time.
        dataLoaded=true;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Looks up views in the host activity's layout, so the fragment must be attached to an
        // activity that has them.
        viewPager=getActivity().findViewById(R.id.viewpager_activity_practice);
        ProgressBar progressBar=getActivity().findViewById(R.id.progresspractice_activity_practice);
        TextView tv_percentage=getActivity().findViewById(R.id.tv_progresspercpractice_activity_practice);
        // In pair_it mode the activity's progress bar and percentage text are hidden.
        if (mode.equals(getString(R.string.pair_it))){
            progressBar.setVisibility(View.GONE);
            tv_percentage.setVisibility(View.GONE);
        }

    }

    /**
     * Fills one round with up to five words taken from reviewWords at reviewIndex and leaves
     * reviewIndex just past them.
     */
    public final void loadQuestion() {
         // Every card text is emptied first, so a card that gets no word this round stays blank;
         // the empty-card hiding in checkSessionProgress relies on that.
         leftOptionOneText.setText("");
        leftOptionTwoText.setText("");
        leftOptionThreeText.setText("");
        leftOptionFourText.setText("");
        leftOptionFiveText.setText("");

        rightOptionOneText.setText("");
        rightOptionTwoText.setText("");
        rightOptionThreeText.setText("");
        rightOptionFourText.setText("");
        rightOptionFiveText.setText("");

        // Left cards always use the translation size and right cards the Arabic size, even in
        // Arabic mode where the left cards also show Arabic words.
        leftOptionOneText.setTextSize(translationFontSize);
        leftOptionTwoText.setTextSize(translationFontSize);
        leftOptionThreeText.setTextSize(translationFontSize);
        leftOptionFourText.setTextSize(translationFontSize);
        leftOptionFiveText.setTextSize(translationFontSize);

        rightOptionOneText.setTextSize(arabicFontSize);
        rightOptionTwoText.setTextSize(arabicFontSize);
        rightOptionThreeText.setTextSize(arabicFontSize);
        rightOptionFourText.setTextSize(arabicFontSize);
        rightOptionFiveText.setTextSize(arabicFontSize);

        // Any stored value other than the five named languages falls through to the Hindi typeface
        // here and the Hindi translation getter below.
        language=preferences.get_Prefrences(getActivity(),getString(R.string.DEFAULT_LANGUAGE),getString(R.string.LANGUAGE),"English");
            if (language.equals("English")){
                leftOptionOneText.setTypeface(loadTypeface("quicksand_medium.ttf"));
                leftOptionTwoText.setTypeface(loadTypeface("quicksand_medium.ttf"));
                leftOptionThreeText.setTypeface(loadTypeface("quicksand_medium.ttf"));
                leftOptionFourText.setTypeface(loadTypeface("quicksand_medium.ttf"));
                leftOptionFiveText.setTypeface(loadTypeface("quicksand_medium.ttf"));

            } else if (language.equals("Arabic")){
                leftOptionOneText.setTypeface(loadTypeface("defaultArabic"));
                leftOptionTwoText.setTypeface(loadTypeface("defaultArabic"));
                leftOptionThreeText.setTypeface(loadTypeface("defaultArabic"));
                leftOptionFourText.setTypeface(loadTypeface("defaultArabic"));
                leftOptionFiveText.setTypeface(loadTypeface("defaultArabic"));


            } else if (language.equals("Indonesian")){
                leftOptionOneText.setTypeface(loadTypeface("quicksand_medium.ttf"));
                leftOptionTwoText.setTypeface(loadTypeface("quicksand_medium.ttf"));
                leftOptionThreeText.setTypeface(loadTypeface("quicksand_medium.ttf"));
                leftOptionFourText.setTypeface(loadTypeface("quicksand_medium.ttf"));
                leftOptionFiveText.setTypeface(loadTypeface("quicksand_medium.ttf"));

            } else if (language.equals("Bangla")){
                leftOptionOneText.setTypeface(loadTypeface("banglafont.TTF"));
                leftOptionTwoText.setTypeface(loadTypeface("banglafont.TTF"));
                leftOptionThreeText.setTypeface(loadTypeface("banglafont.TTF"));
                leftOptionFourText.setTypeface(loadTypeface("banglafont.TTF"));
                leftOptionFiveText.setTypeface(loadTypeface("banglafont.TTF"));

            }else if (language.equals("Urdu")){
                leftOptionOneText.setTypeface(loadTypeface("defaultUrdu"));
                leftOptionTwoText.setTypeface(loadTypeface("defaultUrdu"));
                leftOptionThreeText.setTypeface(loadTypeface("defaultUrdu"));
                leftOptionFourText.setTypeface(loadTypeface("defaultUrdu"));
                leftOptionFiveText.setTypeface(loadTypeface("defaultUrdu"));

            }else {
                // Fallback for any other language value, in line with the hi default that
                // initTextToSpeech uses for speech.
                leftOptionOneText.setTypeface(loadTypeface("hindifont.ttf"));
                leftOptionTwoText.setTypeface(loadTypeface("hindifont.ttf"));
                leftOptionThreeText.setTypeface(loadTypeface("hindifont.ttf"));
                leftOptionFourText.setTypeface(loadTypeface("hindifont.ttf"));
                leftOptionFiveText.setTypeface(loadTypeface("hindifont.ttf"));

            }



        // Each pass copies one word into optionTexts[i], left card i and both option lists, then
        // advances reviewIndex. When reviewWords runs out, get throws and the catch ends the round
        // early. Example: with 12 words the rounds cover indices 0-4, 5-9 and 10-11, and the third
        // round stops at i=2 with two entries in each list.
        try {
            // New lists rather than cleared ones, so the previous round's words never mix into
            // this round.
            leftOptions=new ArrayList<>();
            rightOptions=new ArrayList<>();
            for (int i=0;i<5;i++){

                if (language.equals("English")){
                    optionTexts[i] = reviewWords.get(reviewIndex).getTranlate_English();
                    if (i==0 ) {
                        leftOptionOneText.setText(reviewWords.get(reviewIndex).getTranlate_English());
                    }else  if (i==1){
                        leftOptionTwoText.setText(reviewWords.get(reviewIndex).getTranlate_English());

                    }else  if (i==2){
                        leftOptionThreeText.setText(reviewWords.get(reviewIndex).getTranlate_English());

                    }else  if (i==3){
                        leftOptionFourText.setText(reviewWords.get(reviewIndex).getTranlate_English());

                    }else {
                        leftOptionFiveText.setText(reviewWords.get(reviewIndex).getTranlate_English());
                    }
                } else if (language.equals("Arabic")){
                    // In Arabic mode the left card shows the Arabic word itself, the same text as
                    // its right-column partner.
                    optionTexts[i] = reviewWords.get(reviewIndex).getWord_Name_Arabic();
                    if (i==0 ) {
                        leftOptionOneText.setText(reviewWords.get(reviewIndex).getWord_Name_Arabic());
                    }else  if (i==1){
                        leftOptionTwoText.setText(reviewWords.get(reviewIndex).getWord_Name_Arabic());

                    }else  if (i==2){
                        leftOptionThreeText.setText(reviewWords.get(reviewIndex).getWord_Name_Arabic());

                    }else  if (i==3){
                        leftOptionFourText.setText(reviewWords.get(reviewIndex).getWord_Name_Arabic());

                    }else {
                        leftOptionFiveText.setText(reviewWords.get(reviewIndex).getWord_Name_Arabic());
                    }
                } else  if (language.equals("Indonesian")){
                    optionTexts[i] = reviewWords.get(reviewIndex).getTranlate_Indonesian();
                    if (i==0 ) {
                        leftOptionOneText.setText(reviewWords.get(reviewIndex).getTranlate_Indonesian());
                    }else  if (i==1){
                        leftOptionTwoText.setText(reviewWords.get(reviewIndex).getTranlate_Indonesian());

                    }else  if (i==2){
                        leftOptionThreeText.setText(reviewWords.get(reviewIndex).getTranlate_Indonesian());

                    }else  if (i==3){
                        leftOptionFourText.setText(reviewWords.get(reviewIndex).getTranlate_Indonesian());

                    }else {
                        leftOptionFiveText.setText(reviewWords.get(reviewIndex).getTranlate_Indonesian());
                    }
                } else  if (language.equals("Bangla")){
                    optionTexts[i] = reviewWords.get(reviewIndex).getTranlate_Bangla();
                    if (i==0 ) {
                        leftOptionOneText.setText(reviewWords.get(reviewIndex).getTranlate_Bangla());
                    }else  if (i==1){
                        leftOptionTwoText.setText(reviewWords.get(reviewIndex).getTranlate_Bangla());

                    }else  if (i==2){
                        leftOptionThreeText.setText(reviewWords.get(reviewIndex).getTranlate_Bangla());

                    }else  if (i==3){
                        leftOptionFourText.setText(reviewWords.get(reviewIndex).getTranlate_Bangla());

                    }else {
                        leftOptionFiveText.setText(reviewWords.get(reviewIndex).getTranlate_Bangla());
                    }
                } else  if (language.equals("Urdu")){
                    optionTexts[i] = reviewWords.get(reviewIndex).getTranlate_Urdu();
                    if (i==0 ) {
                        leftOptionOneText.setText(reviewWords.get(reviewIndex).getTranlate_Urdu());
                    }else  if (i==1){
                        leftOptionTwoText.setText(reviewWords.get(reviewIndex).getTranlate_Urdu());

                    }else  if (i==2){
                        leftOptionThreeText.setText(reviewWords.get(reviewIndex).getTranlate_Urdu());

                    }else  if (i==3){
                        leftOptionFourText.setText(reviewWords.get(reviewIndex).getTranlate_Urdu());

                    }else {
                        leftOptionFiveText.setText(reviewWords.get(reviewIndex).getTranlate_Urdu());
                    }
                } else {
                    optionTexts[i] = reviewWords.get(reviewIndex).getTranslate_Hindi_Farooq();
                    if (i==0 ) {
                        leftOptionOneText.setText(reviewWords.get(reviewIndex).getTranslate_Hindi_Farooq());
                    }else  if (i==1){
                        leftOptionTwoText.setText(reviewWords.get(reviewIndex).getTranslate_Hindi_Farooq());

                    }else  if (i==2){
                        leftOptionThreeText.setText(reviewWords.get(reviewIndex).getTranslate_Hindi_Farooq());

                    }else  if (i==3){
                        leftOptionFourText.setText(reviewWords.get(reviewIndex).getTranslate_Hindi_Farooq());

                    }else {
                        leftOptionFiveText.setText(reviewWords.get(reviewIndex).getTranslate_Hindi_Farooq());
                    }
                }
                // The same object goes into both lists. Matching compares Arabic names, so two
                // words with the same Arabic name can be paired either way round.
                leftOptions.add(reviewWords.get(reviewIndex));
                rightOptions.add(reviewWords.get(reviewIndex));
                reviewIndex++;
            }
        }catch (IndexOutOfBoundsException e){

        }
        // The right column always uses the database-selected Arabic font, whatever the language.
        rightOptionOneText.setTypeface(loadTypeface("defaultArabic"));
        rightOptionTwoText.setTypeface(loadTypeface("defaultArabic"));
        rightOptionThreeText.setTypeface(loadTypeface("defaultArabic"));
        rightOptionFourText.setTypeface(loadTypeface("defaultArabic"));
        rightOptionFiveText.setTypeface(loadTypeface("defaultArabic"));

        // Only the right list is shuffled: leftOptions keeps reviewWords order while the right
        // cards show the same words in random order.
        Collections.shuffle(rightOptions);
        // With fewer than five words, get throws at the first missing index, and every card after
        // it keeps the empty text set at the top.
        try {
            rightOptionOneText.setText(rightOptions.get(0).getWord_Name_Arabic());
            rightOptionTwoText.setText(rightOptions.get(1).getWord_Name_Arabic());
            rightOptionThreeText.setText(rightOptions.get(2).getWord_Name_Arabic());
            rightOptionFourText.setText(rightOptions.get(3).getWord_Name_Arabic());
            rightOptionFiveText.setText(rightOptions.get(4).getWord_Name_Arabic());
        }catch (IndexOutOfBoundsException e){

        }

    }

    /**
     * Plays the fade transition on the whole layout; called when a round is first shown and before
     * each later round loads.
     */
    public final void animateFadeIn() {
        CardStyleHelper.startAnimation(this,R.anim.fade_transition_anim,rootLayout);

    }

    /**
     * Maps the keys defaultArabic and defaultUrdu to the font files stored in the database and
     * treats any other value as a file name in the assets font folder. Example:
     * quicksand_medium.ttf loads font/quicksand_medium.ttf.
     */
    public final Typeface loadTypeface(String type) {
       if (type.equals("defaultArabic")){
           type=arabicFont;
       }else if (type.equals("defaultUrdu")){
           type=urduFont;
       }
        // Typeface.createFromAsset throws a RuntimeException if the asset is missing, and a new
        // Typeface is created on every call.
        return Typeface.createFromAsset(getActivity().getAssets(), "font/" + type);
    }

    /**
     * Tells whether a tapped card or right play button lies beyond the words loaded this round.
     * The view's index i in its column is compared with that column's list size. Example: with two
     * words, right card 3 has i=2, and 2 >= 2 returns true. Left play buttons and any other view
     * return false.
     */
    private boolean isMissingCard(View view) {
        ConstraintLayout[] left = {leftOptionOneLayout, leftOptionTwoLayout, leftOptionThreeLayout, leftOptionFourLayout, leftOptionFiveLayout};
        ConstraintLayout[] right = {rightOptionOneLayout, rightOptionTwoLayout, rightOptionThirdLayout, rightOptionFourthLayout, rightOptionFifthLayout};
        ImageView[] rightPlay = {rightOptionOnePlayButton, rightOptionTwoPlayButton, rightOptionThreePlayButton, rightOptionFourPlayButton, rightOptionFivePlayButton};
        for (int i = 0; i < 5; i++) {
            if (view == left[i]) return i >= leftOptions.size();
            if (view == right[i] || view == rightPlay[i]) return i >= rightOptions.size();
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // Cards with no word behind them in a short round take no taps.
        if (isMissingCard(view)) return;

        // First left card. selectedOption is the Arabic name of the word behind it, the key that
        // every comparison uses.
        if (view.getId()==R.id.constraint_leftoptionfirst_fragment_practice_session_first1){

            String selectedOption=leftOptions.get(0).getWord_Name_Arabic();
            // Entered when nothing is selected or when a left card is already pending; otherwise a
            // right card was picked first and this tap completes the pair.
            if (selectedAnswer==null || hasPendingSelection){
                // Nothing selected: this card becomes the pending left selection and takes the
                // selection colour.
                if (!hasPendingSelection){
                    hasPendingSelection=true;
                    selectedView = leftOptionOneText;
                    selectedLayout = leftOptionOneLayout;
                    selectedView.setTextColor(Color.parseColor("#ffffff"));
                    leftOptionOneText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                    CardStyleHelper.setCardColor(Constants.SELECT_COLOR,leftOptionOneText );
                    selectedAnswer=selectedOption;

                }else {
                    // Another left card was pending. clearSelection restores both cards after 200
                    // ms, and a runnable posted afterwards with the same delay runs after it and
                    // selects this card, keeping hasPendingSelection true.
                    clearSelection(leftOptionOneText);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectedView = leftOptionOneText;
                            selectedLayout = leftOptionOneLayout;
                            selectedView.setTextColor(Color.parseColor("#ffffff"));
                            leftOptionOneText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                            CardStyleHelper.setCardColor(Constants.SELECT_COLOR,leftOptionOneText );
                            selectedAnswer=selectedOption;
                        }
                    },200);
                }

            }else {
                // A right card was picked first: equal Arabic names count as a match.
                if (selectedOption.equals(selectedAnswer)) {
                    // On a match both cards take the match colour and, in wrong-words practice,
                    // the counts go down. Both cards are then hidden, and progress is checked 400
                    // ms later.
                    correctCount++;
                    leftOptionOneText.setTextColor(Color.parseColor("#ffffff"));
                    leftOptionOneText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                    CardStyleHelper.setCardColor("#7ebd14",leftOptionOneText );
                    selectedView.setTextColor(Color.parseColor("#ffffff"));
                    selectedView.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                    CardStyleHelper.setCardColor("#7ebd14",selectedView );
                    // Both array entries are the same string here, so the word's count is lowered
                    // twice. A stored 3 becomes 1, while a stored 2 becomes 1 and then stays.
                    decrementWrongWords(new String[]{selectedAnswer,selectedOption});
                    // Hides this card and the right card picked first and clears the selection, so
                    // the next tap starts a new pair.
                    hideSelectedPair(this.leftOptionOneLayout);
                    checkSessionProgress();

                } else {
                    // Mismatch: both cards take the mismatch colour, both words' wrong counts rise
                    // and the device vibrates. clearSelection returns the cards to neutral 200 ms
                    // later.
                    leftOptionOneText.setTextColor(Color.parseColor("#ffffff"));
                    leftOptionOneText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                    CardStyleHelper.setCardColor("#ff5757",leftOptionOneText );
                    selectedView.setTextColor(Color.parseColor("#ffffff"));
                    selectedView.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                    CardStyleHelper.setCardColor("#ff5757",selectedView );

                    recordWrongWords(new String[]{selectedAnswer,selectedOption});
                    vibrate();
                    clearSelection(leftOptionOneText);
                }

            }


        } else if (view.getId()==R.id.imgLeftOptionOnePlayArabic) {
            // Speaks left card 1's translation text through text-to-speech.
            speakText(optionTexts[0]);

        } else if (view.getId()==R.id.constraint_leftoptionsecond_fragment_practice_session_first1) {

            // Second left card; same flow as the first, using index 1.
            String selectedOption=leftOptions.get(1).getWord_Name_Arabic();
            if (selectedAnswer==null || hasPendingSelection){
                if (!hasPendingSelection){
                    hasPendingSelection=true;
                selectedView = leftOptionTwoText;
                selectedLayout = leftOptionTwoLayout;
                    selectedView.setTextColor(Color.parseColor("#ffffff"));
                    leftOptionTwoText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                    CardStyleHelper.setCardColor(Constants.SELECT_COLOR,leftOptionTwoText );
                    selectedAnswer=selectedOption;

                }else {
                    clearSelection(leftOptionTwoText);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectedView = leftOptionTwoText;
                            selectedLayout = leftOptionTwoLayout;
                            selectedView.setTextColor(Color.parseColor("#ffffff"));
                            leftOptionTwoText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                            CardStyleHelper.setCardColor(Constants.SELECT_COLOR,leftOptionTwoText );
                            selectedAnswer=selectedOption;
                        }
                    },200);
                }

            }else {
                if (selectedOption.equals(selectedAnswer)) {
                    correctCount++;
                    leftOptionTwoText.setTextColor(Color.parseColor("#ffffff"));
                    leftOptionTwoText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                    CardStyleHelper.setCardColor("#7ebd14",leftOptionTwoText );
                    selectedView.setTextColor(Color.parseColor("#ffffff"));
                    selectedView.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                    CardStyleHelper.setCardColor("#7ebd14",selectedView );
                    decrementWrongWords(new String[]{selectedAnswer,selectedOption});
                    hideSelectedPair(this.leftOptionTwoLayout);
                    checkSessionProgress();

                } else {
                    leftOptionTwoText.setTextColor(Color.parseColor("#ffffff"));
                    leftOptionTwoText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                    CardStyleHelper.setCardColor("#ff5757",leftOptionTwoText );
                    selectedView.setTextColor(Color.parseColor("#ffffff"));
                    selectedView.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                    CardStyleHelper.setCardColor("#ff5757",selectedView );
                    recordWrongWords(new String[]{selectedAnswer,selectedOption});
                    vibrate();
                    clearSelection(leftOptionTwoText);
                }

            }

        } else if (view.getId()==R.id.imgLeftOptionSecondPlayArabic) {
            speakText(optionTexts[1]);
        }else if (view.getId()==R.id.constraint_leftoptionthird_fragment_practice_session_first1) {

            // Third left card; same flow, using index 2.
            String selectedOption=leftOptions.get(2).getWord_Name_Arabic();
            if (selectedAnswer==null || hasPendingSelection){
                if (!hasPendingSelection){
                    hasPendingSelection=true;
                    selectedView = leftOptionThreeText;
                    selectedLayout = leftOptionThreeLayout;
                    selectedView.setTextColor(Color.parseColor("#ffffff"));
                    leftOptionThreeText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                    CardStyleHelper.setCardColor(Constants.SELECT_COLOR,leftOptionThreeText );
                    selectedAnswer=selectedOption;

                }else {
                    clearSelection(leftOptionThreeText);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                     selectedView = leftOptionThreeText;
                    selectedLayout = leftOptionThreeLayout;
                    selectedView.setTextColor(Color.parseColor("#ffffff"));
                    leftOptionThreeText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                    CardStyleHelper.setCardColor(Constants.SELECT_COLOR,leftOptionThreeText );
                    selectedAnswer=selectedOption;
                        }
                    },200);
                }

            }else {
                if (selectedOption.equals(selectedAnswer)) {
                    correctCount++;
                    leftOptionThreeText.setTextColor(Color.parseColor("#ffffff"));
                    leftOptionThreeText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                    CardStyleHelper.setCardColor("#7ebd14",leftOptionThreeText );
                    selectedView.setTextColor(Color.parseColor("#ffffff"));
                    selectedView.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                    CardStyleHelper.setCardColor("#7ebd14",selectedView );
                    decrementWrongWords(new String[]{selectedAnswer,selectedOption});

                  hideSelectedPair(this.leftOptionThreeLayout);
                    checkSessionProgress();

                } else {
                    leftOptionThreeText.setTextColor(Color.parseColor("#ffffff"));
                    leftOptionThreeText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                    CardStyleHelper.setCardColor("#ff5757",leftOptionThreeText );
                    selectedView.setTextColor(Color.parseColor("#ffffff"));
                    selectedView.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                    CardStyleHelper.setCardColor("#ff5757",selectedView );

                    recordWrongWords(new String[]{selectedAnswer,selectedOption});
                    vibrate();
                    clearSelection(leftOptionThreeText);
                }

            }


        } else if (view.getId()==R.id.imgLeftOptionThirdPlayArabic) {
            speakText(optionTexts[2]);
        }else if (view.getId()==R.id.constraint_leftoptionfourth_fragment_practice_session_first1) {

            // Fourth left card; same flow, using index 3.
            String selectedOption=leftOptions.get(3).getWord_Name_Arabic();
            if (selectedAnswer==null || hasPendingSelection){
                if (!hasPendingSelection){
                    hasPendingSelection=true;
                    selectedView = leftOptionFourText;
                    selectedLayout = leftOptionFourLayout;
                    selectedView.setTextColor(Color.parseColor("#ffffff"));
                    leftOptionFourText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                    CardStyleHelper.setCardColor(Constants.SELECT_COLOR,leftOptionFourText );
                    selectedAnswer=selectedOption;

                }else {
                    clearSelection(leftOptionFourText);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectedView = leftOptionFourText;
                            selectedLayout = leftOptionFourLayout;
                            selectedView.setTextColor(Color.parseColor("#ffffff"));
                            leftOptionFourText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                            CardStyleHelper.setCardColor(Constants.SELECT_COLOR,leftOptionFourText );
                            selectedAnswer=selectedOption;
                        }
                    },200);
                }

            }else {
                if (selectedOption.equals(selectedAnswer)) {
                    correctCount++;
                    leftOptionFourText.setTextColor(Color.parseColor("#ffffff"));
                    leftOptionFourText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                    CardStyleHelper.setCardColor("#7ebd14",leftOptionFourText );
                    selectedView.setTextColor(Color.parseColor("#ffffff"));
                    selectedView.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                    CardStyleHelper.setCardColor("#7ebd14",selectedView );
                    decrementWrongWords(new String[]{selectedAnswer,selectedOption});
                    hideSelectedPair(this.leftOptionFourLayout);
                    checkSessionProgress();

                } else {
                    leftOptionFourText.setTextColor(Color.parseColor("#ffffff"));
                    leftOptionFourText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                    CardStyleHelper.setCardColor("#ff5757",leftOptionFourText );
                    selectedView.setTextColor(Color.parseColor("#ffffff"));
                    selectedView.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                    CardStyleHelper.setCardColor("#ff5757",selectedView );
                    recordWrongWords(new String[]{selectedAnswer,selectedOption});
                    vibrate();
                    clearSelection(leftOptionFourText);
                }

            }


        } else if (view.getId()==R.id.imgLeftOptionFourthPlayArabic) {
            speakText(optionTexts[3]);
        }else if (view.getId()==R.id.constraint_leftoptionfifth_fragment_practice_session_first1) {

            // Fifth left card; same flow, using index 4.
            String selectedOption=leftOptions.get(4).getWord_Name_Arabic();
            if (selectedAnswer==null || hasPendingSelection){
                if (!hasPendingSelection){
                    hasPendingSelection=true;
                    selectedView = leftOptionFiveText;
                    selectedLayout = leftOptionFiveLayout;
                    selectedView.setTextColor(Color.parseColor("#ffffff"));
                    leftOptionFiveText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                    CardStyleHelper.setCardColor(Constants.SELECT_COLOR,leftOptionFiveText );
                    selectedAnswer=selectedOption;

                }else {
                    clearSelection(leftOptionFiveText);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectedView = leftOptionFiveText;
                            selectedLayout = leftOptionFiveLayout;
                            selectedView.setTextColor(Color.parseColor("#ffffff"));
                            leftOptionFiveText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                            CardStyleHelper.setCardColor(Constants.SELECT_COLOR,leftOptionFiveText );
                            selectedAnswer=selectedOption;
                        }
                    },200);
                }

            }else {
                if (selectedOption.equals(selectedAnswer)) {
                    correctCount++;
                    leftOptionFiveText.setTextColor(Color.parseColor("#ffffff"));
                    leftOptionFiveText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                    CardStyleHelper.setCardColor("#7ebd14",leftOptionFiveText );
                    selectedView.setTextColor(Color.parseColor("#ffffff"));
                    selectedView.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                    CardStyleHelper.setCardColor("#7ebd14",selectedView );

                    decrementWrongWords(new String[]{selectedAnswer,selectedOption});
                    hideSelectedPair(this.leftOptionFiveLayout);
                    checkSessionProgress();

                } else {
                    leftOptionFiveText.setTextColor(Color.parseColor("#ffffff"));
                    leftOptionFiveText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                    CardStyleHelper.setCardColor("#ff5757",leftOptionFiveText );
                    selectedView.setTextColor(Color.parseColor("#ffffff"));
                    selectedView.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                    CardStyleHelper.setCardColor("#ff5757",selectedView );
                    recordWrongWords(new String[]{selectedAnswer,selectedOption});
                    vibrate();
                    clearSelection(leftOptionFiveText);
                }

            }


        } else if (view.getId()==R.id.imgLeftOptionFifthPlayArabic) {
            speakText(optionTexts[4]);
        }else if (view.getId()==R.id.constraint_rightoptionfirst_fragment_practice_session_first1) {

            // First right card. Its word comes from the shuffled rightOptions, so index 0 here
            // need not be the word on left card 1.
            String selectedOption=rightOptions.get(0).getWord_Name_Arabic();
            // Nothing selected: this card becomes the selection, but hasPendingSelection stays
            // false, which tells the left-card handlers that a right card was picked first.
            if (selectedAnswer==null){
                selectedView = rightOptionOneText;
                selectedLayout = rightOptionOneLayout;
                selectedView.setTextColor(Color.parseColor("#ffffff"));
                rightOptionOneText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                CardStyleHelper.setCardColor(Constants.SELECT_COLOR,rightOptionOneText );
                selectedAnswer=selectedOption;

            }else {
                // A left card is pending: compare, settle the pair, then clear the pending flag in
                // both outcomes.
                if (hasPendingSelection){
                    if (selectedOption.equals(selectedAnswer)) {
                        correctCount++;
                        rightOptionOneText.setTextColor(Color.parseColor("#ffffff"));
                        rightOptionOneText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                        CardStyleHelper.setCardColor("#7ebd14",rightOptionOneText );
                        selectedView.setTextColor(Color.parseColor("#ffffff"));
                        selectedView.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                        CardStyleHelper.setCardColor("#7ebd14",selectedView );

                        decrementWrongWords(new String[]{selectedAnswer,selectedOption});
                        hideSelectedPair(this.rightOptionOneLayout);
                        checkSessionProgress();
                        // Cleared after hideSelectedPair, so the next left tap starts a new
                        // selection.
                        hasPendingSelection=false;

                    } else {
                        rightOptionOneText.setTextColor(Color.parseColor("#ffffff"));
                        rightOptionOneText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                        CardStyleHelper.setCardColor("#ff5757",rightOptionOneText );
                        selectedView.setTextColor(Color.parseColor("#ffffff"));
                        selectedView.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                        CardStyleHelper.setCardColor("#ff5757",selectedView );

                        recordWrongWords(new String[]{selectedAnswer,selectedOption});
                        vibrate();
                        clearSelection(rightOptionOneText);
                        // Cleared at once, while clearSelection still waits 200 ms before
                        // resetting selectedAnswer and the card colours.
                        hasPendingSelection=false;
                    }
                }else {
                    // Another right card was selected: clear it and select this one after the same
                    // 200 ms delay.
                    clearSelection(rightOptionOneText);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectedView = rightOptionOneText;
                        selectedLayout = rightOptionOneLayout;
                        selectedView.setTextColor(Color.parseColor("#ffffff"));
                        rightOptionOneText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                        CardStyleHelper.setCardColor(Constants.SELECT_COLOR,rightOptionOneText );
                        selectedAnswer=selectedOption;
                    }
                },200);

                }
            }


        } else if (view.getId()==R.id.imgRightOptionOnePlayTranslation) {
            // Recording for the word on right card 1: its surah, ayah and word ids go to
            // buildAudioUrl, whose parameters are ordered chapter, word, verse.
            String chapterID=rightOptions.get(0).getSurah_Id();
            String verseID=rightOptions.get(0).getAyah_Id();
            String wordID=rightOptions.get(0).getWord_Id();

            String audioUrl=buildAudioUrl(chapterID,wordID,verseID);
            playAudio(audioUrl);
        } else if (view.getId()==R.id.constraint_rightoptionsecond_fragment_practice_session_first1) {

            // Second right card; same flow as the first, using index 1.
            String selectedOption=rightOptions.get(1).getWord_Name_Arabic();
            if (selectedAnswer==null){
                selectedView = rightOptionTwoText;
                selectedLayout = rightOptionTwoLayout;
                selectedView.setTextColor(Color.parseColor("#ffffff"));
                rightOptionTwoText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                CardStyleHelper.setCardColor(Constants.SELECT_COLOR,rightOptionTwoText );
                selectedAnswer=selectedOption;

            }else {
                if (hasPendingSelection){
                    if (selectedOption.equals(selectedAnswer)) {
                        correctCount++;
                        rightOptionTwoText.setTextColor(Color.parseColor("#ffffff"));
                        rightOptionTwoText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                        CardStyleHelper.setCardColor("#7ebd14",rightOptionTwoText );
                        selectedView.setTextColor(Color.parseColor("#ffffff"));
                        selectedView.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                        CardStyleHelper.setCardColor("#7ebd14",selectedView );

                        decrementWrongWords(new String[]{selectedAnswer,selectedOption});
                        hideSelectedPair(this.rightOptionTwoLayout);
                        checkSessionProgress();
                        hasPendingSelection=false;

                    } else {
                        rightOptionTwoText.setTextColor(Color.parseColor("#ffffff"));
                        rightOptionTwoText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                        CardStyleHelper.setCardColor("#ff5757",rightOptionTwoText );
                        selectedView.setTextColor(Color.parseColor("#ffffff"));
                        selectedView.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                        CardStyleHelper.setCardColor("#ff5757",selectedView );

                        recordWrongWords(new String[]{selectedAnswer,selectedOption});
                        vibrate();
                        clearSelection(rightOptionTwoText);
                        hasPendingSelection=false;
                    }
                }else {
                clearSelection(rightOptionTwoText);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectedView = rightOptionTwoText;
                        selectedLayout = rightOptionTwoLayout;
                        selectedView.setTextColor(Color.parseColor("#ffffff"));
                        rightOptionTwoText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                        CardStyleHelper.setCardColor(Constants.SELECT_COLOR,rightOptionTwoText );
                        selectedAnswer=selectedOption;
                    }
                },200);
                }
            }


        } else if (view.getId()==R.id.imgRightOptionSecondPlayTranslation) {
            String chapterID=rightOptions.get(1).getSurah_Id();
            String verseID=rightOptions.get(1).getAyah_Id();
            String wordID=rightOptions.get(1).getWord_Id();
            String audioUrl=buildAudioUrl(chapterID,wordID,verseID);
            playAudio(audioUrl);
        }else if (view.getId()==R.id.constraint_rightoptionthird_fragment_practice_session_first1) {

            // Third right card; same flow, using index 2.
            String selectedOption=rightOptions.get(2).getWord_Name_Arabic();
            if (selectedAnswer==null){
                selectedView = rightOptionThreeText;
                selectedLayout = rightOptionThirdLayout;
                selectedView.setTextColor(Color.parseColor("#ffffff"));
                rightOptionThreeText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                CardStyleHelper.setCardColor(Constants.SELECT_COLOR,rightOptionThreeText );
                selectedAnswer=selectedOption;

            }else {
                if (hasPendingSelection){
                    if (selectedOption.equals(selectedAnswer)) {
                        correctCount++;
                        rightOptionThreeText.setTextColor(Color.parseColor("#ffffff"));
                        rightOptionThreeText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                        CardStyleHelper.setCardColor("#7ebd14",rightOptionThreeText );
                        selectedView.setTextColor(Color.parseColor("#ffffff"));
                        selectedView.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                        CardStyleHelper.setCardColor("#7ebd14",selectedView );

                        decrementWrongWords(new String[]{selectedAnswer,selectedOption});
                        hideSelectedPair(this.rightOptionThirdLayout);
                        checkSessionProgress();
                        hasPendingSelection=false;

                    } else {
                        rightOptionThreeText.setTextColor(Color.parseColor("#ffffff"));
                        rightOptionThreeText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                        CardStyleHelper.setCardColor("#ff5757",rightOptionThreeText );
                        selectedView.setTextColor(Color.parseColor("#ffffff"));
                        selectedView.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                        CardStyleHelper.setCardColor("#ff5757",selectedView );

                        recordWrongWords(new String[]{selectedAnswer,selectedOption});
                        vibrate();
                        clearSelection(rightOptionThreeText);
                        hasPendingSelection=false;
                    }
                }else {
                    clearSelection(rightOptionThreeText);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectedView = rightOptionThreeText;
                            selectedLayout = rightOptionThirdLayout;
                            selectedView.setTextColor(Color.parseColor("#ffffff"));
                            rightOptionThreeText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                            CardStyleHelper.setCardColor(Constants.SELECT_COLOR,rightOptionThreeText );
                            selectedAnswer=selectedOption;
                        }
                    },200);
                }
            }


        } else if (view.getId()==R.id.imgRightOptionThirdPlayTranslation) {
            String chapterID=rightOptions.get(2).getSurah_Id();
            String verseID=rightOptions.get(2).getAyah_Id();
            String wordID=rightOptions.get(2).getWord_Id();
            String audioUrl=buildAudioUrl(chapterID,wordID,verseID);
            playAudio(audioUrl);
        }else if (view.getId()==R.id.constraint_rightoptionfourth_fragment_practice_session_first1) {

            // Fourth right card; same flow, using index 3.
            String selectedOption=rightOptions.get(3).getWord_Name_Arabic();
            if (selectedAnswer==null){
                selectedView = rightOptionFourText;
                selectedLayout = rightOptionFourthLayout;
                selectedView.setTextColor(Color.parseColor("#ffffff"));
                rightOptionFourText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                CardStyleHelper.setCardColor(Constants.SELECT_COLOR,rightOptionFourText );
                selectedAnswer=selectedOption;

            }else {
                if (hasPendingSelection){
                    if (selectedOption.equals(selectedAnswer)) {
                        correctCount++;
                        rightOptionFourText.setTextColor(Color.parseColor("#ffffff"));
                        rightOptionFourText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                        CardStyleHelper.setCardColor("#7ebd14",rightOptionFourText );
                        selectedView.setTextColor(Color.parseColor("#ffffff"));
                        selectedView.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                        CardStyleHelper.setCardColor("#7ebd14",selectedView );

                        decrementWrongWords(new String[]{selectedAnswer,selectedOption});
                        hideSelectedPair(this.rightOptionFourthLayout);
                        checkSessionProgress();
                        hasPendingSelection=false;

                    } else {
                        rightOptionFourText.setTextColor(Color.parseColor("#ffffff"));
                        rightOptionFourText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                        CardStyleHelper.setCardColor("#ff5757",rightOptionFourText );
                        selectedView.setTextColor(Color.parseColor("#ffffff"));
                        selectedView.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                        CardStyleHelper.setCardColor("#ff5757",selectedView );

                        recordWrongWords(new String[]{selectedAnswer,selectedOption});
                        vibrate();
                        clearSelection(rightOptionFourText);
                        hasPendingSelection=false;
                    }
                }
                else {
                    clearSelection(rightOptionFourText);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectedView = rightOptionFourText;
                            selectedLayout = rightOptionFourthLayout;
                            selectedView.setTextColor(Color.parseColor("#ffffff"));
                            rightOptionFourText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                            CardStyleHelper.setCardColor(Constants.SELECT_COLOR,rightOptionFourText );
                            selectedAnswer=selectedOption;
                        }
                    },200);
                }
            }


        } else if (view.getId()==R.id.imgRightOptionFourthPlayTranslation) {
            String chapterID=rightOptions.get(3).getSurah_Id();
            String verseID=rightOptions.get(3).getAyah_Id();
            String wordID=rightOptions.get(3).getWord_Id();
            String audioUrl=buildAudioUrl(chapterID,wordID,verseID);
            playAudio(audioUrl);
        }else if (view.getId()==R.id.constraint_rightoptionfifth_fragment_practice_session_first1) {

            // Fifth right card; same flow, using index 4.
            String selectedOption=rightOptions.get(4).getWord_Name_Arabic();
            if (selectedAnswer==null){
                selectedView = rightOptionFiveText;
                selectedLayout = rightOptionFifthLayout;
                selectedView.setTextColor(Color.parseColor("#ffffff"));
                rightOptionFiveText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                CardStyleHelper.setCardColor(Constants.SELECT_COLOR,rightOptionFiveText );
                selectedAnswer=selectedOption;

            }else {
                if (hasPendingSelection){
                    if (selectedOption.equals(selectedAnswer)) {
                        correctCount++;
                        rightOptionFiveText.setTextColor(Color.parseColor("#ffffff"));
                        rightOptionFiveText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                        CardStyleHelper.setCardColor("#7ebd14",rightOptionFiveText );
                        selectedView.setTextColor(Color.parseColor("#ffffff"));
                        selectedView.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                        CardStyleHelper.setCardColor("#7ebd14",selectedView );


                        decrementWrongWords(new String[]{selectedAnswer,selectedOption});
                        hideSelectedPair(this.rightOptionFifthLayout);
                        checkSessionProgress();
                        hasPendingSelection=false;

                    } else {
                        rightOptionFiveText.setTextColor(Color.parseColor("#ffffff"));
                        rightOptionFiveText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                        CardStyleHelper.setCardColor("#ff5757",rightOptionFiveText );
                        selectedView.setTextColor(Color.parseColor("#ffffff"));
                        selectedView.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                        CardStyleHelper.setCardColor("#ff5757",selectedView );
                        recordWrongWords(new String[]{selectedAnswer,selectedOption});
                        vibrate();
                        clearSelection(rightOptionFiveText);
                        hasPendingSelection=false;
                    }
                }else {
                    clearSelection(rightOptionFiveText);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectedView = rightOptionFiveText;
                        selectedLayout = rightOptionFifthLayout;
                        selectedView.setTextColor(Color.parseColor("#ffffff"));
                        rightOptionFiveText.setBackgroundResource(darkMode?R.drawable.card_border:R.drawable.cardpractice_unselected_background);
                        CardStyleHelper.setCardColor(Constants.SELECT_COLOR,rightOptionFiveText );
                        selectedAnswer=selectedOption;
                    }
                },200);
            }
            }


        } else if (view.getId()==R.id.imgRightOptionFifthPlayTranslation) {
            String chapterID=rightOptions.get(4).getSurah_Id();
            String verseID=rightOptions.get(4).getAyah_Id();
            String wordID=rightOptions.get(4).getWord_Id();
            String audioUrl=buildAudioUrl(chapterID,wordID,verseID);
            playAudio(audioUrl);
        }
    }

    /**
     * Decides, 400 ms after a match, what comes next. Ordinary practice ends when correctCount
     * equals defaultWordCount; wrong-words practice ends when it equals reviewWords.size(). Before
     * that point a new round starts only once all five left cards are GONE, so calls after earlier
     * matches in a round change nothing.
     */
    public final void checkSessionProgress(){

        // A Handler built without a looper argument posts to the looper of the thread that creates
        // it.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!wrongWordsPractice){
                    // Session complete: pair_it mode loads the next batch in the background. Other
                    // modes move the pager to page 2 and clear dataLoaded so that returning
                    // restarts from the first word.
                    if (correctCount==defaultWordCount){
                        if (mode.equals(getString(R.string.pair_it))){
                            Log.e("FirstPractice","COUNT "+loadedWordCount);
                           // Runs WordLoadTask; a full batch replaces reviewWords and starts a new
                           // round, and anything less opens the reset dialog.
                           new WordLoadTask().execute();
                        }else {
                            dataLoaded=false;
                        viewPager.setCurrentItem(2);
                        }

                    } else {
                        // All left cards hidden means this round is done: the next words load, and
                        // applyOptionStyles makes all ten cards visible and enabled again.
                        if (leftOptionOneLayout.getVisibility()==View.GONE && leftOptionTwoLayout.getVisibility()==View.GONE &&
                                leftOptionThreeLayout.getVisibility()==View.GONE && leftOptionFourLayout.getVisibility()==View.GONE && leftOptionFiveLayout.getVisibility()==View.GONE){
                                animateFadeIn();
                            loadQuestion();
                            applyOptionStyles();
                        }

                    }
                }else {
                    // Example: with 7 review words, the first round ends at correctCount 5, the
                    // second round loads words 5 and 6, and the seventh match ends the session.
                    if (correctCount==reviewWords.size()){
                        // Outside learn mode the activity closes; in learn mode the pager moves to
                        // page 2 and the next onResume restarts the session.
                        if (!mode.equals(getString(R.string.learn))){
                          requireActivity().finish();
                        }else {

                            dataLoaded=false;
                           viewPager.setCurrentItem(2);
                        }
                    }else {
                        if (leftOptionOneLayout.getVisibility()==View.GONE && leftOptionTwoLayout.getVisibility()==View.GONE &&
                                leftOptionThreeLayout.getVisibility()==View.GONE && leftOptionFourLayout.getVisibility()==View.GONE && leftOptionFiveLayout.getVisibility()==View.GONE) {
                                animateFadeIn();
                            loadQuestion();
                            applyOptionStyles();
                            TextView[]texts=new TextView[]{
                                    leftOptionOneText,leftOptionTwoText,leftOptionThreeText,leftOptionFourText,leftOptionFiveText,
                                    rightOptionOneText,rightOptionTwoText,rightOptionThreeText,rightOptionFourText,rightOptionFiveText
                            };
                            ConstraintLayout[]layouts=new ConstraintLayout[]{
                                    leftOptionOneLayout,leftOptionTwoLayout,leftOptionThreeLayout,leftOptionFourLayout,leftOptionFiveLayout,
                                    rightOptionOneLayout,rightOptionTwoLayout,rightOptionThirdLayout,rightOptionFourthLayout,rightOptionFifthLayout
                            };

                            // hide the cards left empty when fewer than five words remain
                            for (int i=0;i<texts.length;i++){
                                // Runs after applyOptionStyles has made every card visible; moving
                                // it above that call would leave empty cards on screen.
                                if (texts[i].getText().toString().equals("")){
                                    ConstraintLayout textLayout=layouts[i];
                                    CardStyleHelper.startAnimation(PracticeSessionFirstFragment.this,R.anim.zoom_out,textLayout);
                                    layouts[i].setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }

            }

        },400);


    }

    /**
     * relativeLayout is the card tapped second and selectedLayout the one picked first. Both are
     * animated, disabled and set to GONE, then the selection fields are cleared. With no selection
     * recorded, nothing happens.
     */
    public final void hideSelectedPair(ConstraintLayout relativeLayout) {
        if (selectedView != null && selectedLayout != null) {
            relativeLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(),R.anim.zoom_out));
            // A disabled clickable view still takes touches but does not fire its click listener,
            // so a tap during the zoom-out is not handled.
            relativeLayout.setEnabled(false);
            CardStyleHelper.startAnimation(this,R.anim.zoom_out,selectedLayout);
            selectedLayout.setEnabled(false);
            relativeLayout.setVisibility(View.GONE);
            selectedLayout.setVisibility(View.GONE);
            selectedAnswer = null;
            selectedView = null;
            selectedLayout = null;
        }
    }


    /**
     * For each word, an existing entry's count goes up by one, an existing entry without a count
     * is stored as 2, and an unknown word is inserted with a count of 1. Example: a mismatch
     * between a word with count 3 and a new word stores 4 for the first and inserts the second
     * with 1.
     */
    public final void recordWrongWords(String[] wrongWords){
         databaseHelper= DatabaseHelper.getInstance(getActivity());

        for (int i=0;i<wrongWords.length;i++){
            ArrayList<PracticeWrongWordsModel>models=new ArrayList<>();
            boolean isExists=databaseHelper.checkWrongWordsExists(wrongWords[i]);
            // Integer.parseInt below throws NumberFormatException if the stored count is not a
            // decimal number.
            String wrongWordCount=databaseHelper.getRepeatsWrongWordsCount(wrongWords[i]);

            if (isExists){
                if (wrongWordCount!=null){
                    Log.e("Match the Words","" + wrongWords[i]+"= "+wrongWordCount);
                    int count=Integer.parseInt(wrongWordCount);
                    count=count+1;
                    databaseHelper.updaterecord(wrongWords[i],String.valueOf(count));
                }else{
                    Log.e("Match the Words","" + wrongWords[i]+"= "+"1");
                    // Starting from 1 and adding 1 stores 2 for an entry that exists without a
                    // count.
                    int count=1;
                    count=count+1;
                    databaseHelper.updaterecord(wrongWords[i],String.valueOf(count));

                }

            }else {
                // A new single-item list is built per word, because addWrongWords takes a list.
                PracticeWrongWordsModel wrongWordsModel=new PracticeWrongWordsModel();
                wrongWordsModel.setWord_Name_Arabic(wrongWords[i]);
                wrongWordsModel.setCountWrongWordsRepeating(String.valueOf(1));
                models.add(wrongWordsModel);
                databaseHelper.addWrongWords(models);

            }

        }
    }
    /**
     * Only in wrong-words practice: lowers each existing word's count by one, but leaves counts of
     * 1 and 0 unchanged, so nothing here goes below 1 or removes an entry.
     */
    public final void decrementWrongWords(String[] wrongWords){
        if (wrongWordsPractice){

            databaseHelper= DatabaseHelper.getInstance(getActivity());

        for (int i=0;i<wrongWords.length;i++){

            // Existence and count are read again for each entry, so the second entry sees the
            // first entry's update when both name the same word.
            boolean exists=databaseHelper.checkWrongWordsExists(wrongWords[i]);
            String wrongWordCount=databaseHelper.getRepeatsWrongWordsCount(wrongWords[i]);

            if (exists){
                // Counts are compared as strings: a stored 2 becomes 1, and a stored 1 stays.
                if (!wrongWordCount.equals("1")&& !wrongWordCount.equals("0")){
                    int count=Integer.parseInt(wrongWordCount);

                Log.e("Match the Words",""+wrongWords[i]+"= "+(count-1));
                databaseHelper.updaterecord(wrongWords[i],String.valueOf(count-1));
                }
            }

        }
        }
    }

    /**
     * Stops any speech and releases the engine currently held in textToSpeech.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

    }

    /**
     * Handles the column-switch item and the font item; any other item goes only to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId()==R.id.menu_switch){
            // Play buttons are set back to LTR before the cards animate.
            resetLayoutDirection();
            // Not yet swapped: left cards animate with swap_right and right cards with swap_left.
            // swapped is set before the follow-up runnable is posted 500 ms later. The reverse
            // pair of animations and SwapOutRunnable are used to swap back.
            if (!swapped){
                CardStyleHelper.startAnimation(this,R.anim.swap_right,leftOptionOneLayout);
                CardStyleHelper.startAnimation(this,R.anim.swap_left,rightOptionOneLayout);
                CardStyleHelper.startAnimation(this,R.anim.swap_right,leftOptionTwoLayout);
                CardStyleHelper.startAnimation(this,R.anim.swap_left,rightOptionTwoLayout);
                CardStyleHelper.startAnimation(this,R.anim.swap_right,leftOptionThreeLayout);
                CardStyleHelper.startAnimation(this,R.anim.swap_left,rightOptionThirdLayout);
                CardStyleHelper.startAnimation(this,R.anim.swap_right,leftOptionFourLayout);
                CardStyleHelper.startAnimation(this,R.anim.swap_left,rightOptionFourthLayout);
                CardStyleHelper.startAnimation(this,R.anim.swap_right,leftOptionFiveLayout);
                CardStyleHelper.startAnimation(this,R.anim.swap_left,rightOptionFifthLayout);
                swapped=true;
                Handler handler=new Handler();
                handler.postDelayed(new SwapInRunnable(this),500);
            }else {
                CardStyleHelper.startAnimation(this,R.anim.swap_left,leftOptionOneLayout);
                CardStyleHelper.startAnimation(this,R.anim.swap_right,rightOptionOneLayout);
                CardStyleHelper.startAnimation(this,R.anim.swap_left,leftOptionTwoLayout);
                CardStyleHelper.startAnimation(this,R.anim.swap_right,rightOptionTwoLayout);
                CardStyleHelper.startAnimation(this,R.anim.swap_left,leftOptionThreeLayout);
                CardStyleHelper.startAnimation(this,R.anim.swap_right,rightOptionThirdLayout);
                CardStyleHelper.startAnimation(this,R.anim.swap_left,leftOptionFourLayout);
                CardStyleHelper.startAnimation(this,R.anim.swap_right,rightOptionFourthLayout);
                CardStyleHelper.startAnimation(this,R.anim.swap_left,leftOptionFiveLayout);
                CardStyleHelper.startAnimation(this,R.anim.swap_right,rightOptionFifthLayout);
                swapped=false;
                Handler handler=new Handler();
                handler.postDelayed(new SwapOutRunnable(this),500);
            }
        }else if (item.getItemId()==R.id.menu_font){
            // Reloads both sizes from the database so the sliders start from the stored values.
            FontSizeLoader fontSizeLoader=new FontSizeLoader();
            fontSizeLoader.run();

            LayoutInflater layoutInflater= (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customLayout =layoutInflater.inflate(R.layout.layout_font, null);
            BubbleSeekBar arabicFontSizeBar=customLayout.findViewById(R.id.seekbar_fontsize_layout_font);
            BubbleSeekBar translationFontSizeBar=customLayout.findViewById(R.id.seekbar_translationfontsize_layout_font);
            // The popup fills the screen width and wraps its content height.
            PopupWindow popupWindow=new PopupWindow(customLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            arabicFontSizeBar.setProgress(arabicFontSize);
            translationFontSizeBar.setProgress(translationFontSize);

            // Both listeners receive this fragment; size changes go through them, not through this
            // method.
            arabicFontSizeBar.setOnProgressChangedListener(new ArabicFontSizeListener(this));
            translationFontSizeBar.setOnProgressChangedListener(new TranslationFontSizeListener(this));


            // Touches outside the popup dismiss it.
            popupWindow.setOutsideTouchable(true);

            popupWindow.showAsDropDown(fontMenuView);
        }
        // The superclass result is returned for every item, including the two handled here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * After 200 ms, returns textView and the selected card to the unselected look of the current
     * theme and clears the selection. If hideSelectedPair or an earlier clear has already emptied
     * the selection, the runnable does nothing and textView keeps its colour.
     */
    public final void clearSelection(TextView textView) {
        if (!darkMode){
            Handler handler=new Handler();
            // Same 200 ms delay as the reselect runnables in onClick; since it is posted first, it
            // runs before them.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (selectedLayout!=null && selectedView!=null) {
                        if (textView!=null) {
                            textView.setBackgroundResource(R.drawable.cardpractice_unselected_background);
                            CardStyleHelper.setCardColor("#ffffff",textView );
                            CardStyleHelper.setTextColorRes(PracticeSessionFirstFragment.this,R.color.colorblack,textView);
                            selectedView.setBackgroundResource(R.drawable.cardpractice_unselected_background);
                            CardStyleHelper.setCardColor("#ffffff",selectedView );
                            CardStyleHelper.setTextColorRes(PracticeSessionFirstFragment.this,R.color.colorblack,selectedView);
                            selectedAnswer = null;
                            selectedView = null;
                            selectedLayout = null;
                        }
                    }
                }
            },200);



        }else {
            Handler handler=new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (selectedLayout!=null && selectedView!=null) {
                        if (textView!=null) {
                            textView.setBackgroundResource(R.drawable.card_border);
                            // The dark theme removes the background tint instead of setting a
                            // white card colour.
                            textView.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
                            CardStyleHelper.setTextColorRes(PracticeSessionFirstFragment.this,R.color.cardColor,textView);
                            selectedView.setBackgroundResource(R.drawable.card_border);
                            selectedView.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
                            CardStyleHelper.setTextColorRes(PracticeSessionFirstFragment.this,R.color.cardColor,selectedView);
                            selectedAnswer = null;
                            selectedView = null;
                            selectedLayout = null;
                        }
                    }
                }
            },200);

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports page 1 to the host on every resume.
        pageChanger.onNextPage(1);
        // When dataLoaded is false the session restarts from the first review word with zeroed
        // counters, fresh styling, a new round and a new text-to-speech engine.
        if (!dataLoaded){
            reviewIndex=0;
            correctCount=0;
            // Styling comes before loadQuestion here; applyOptionStyles does not read card text,
            // so either order gives the same cards.
            applyOptionStyles();
            loadQuestion();
            animateFadeIn();
            initTextToSpeech();
            dataLoaded=true;
        }

    }

    /**
     * Makes all ten cards visible, enabled and unselected in the current theme and plays their
     * zoom-in animation. Layout direction is RTL while swapped and LTR otherwise, and play buttons
     * are reset to LTR first.
     */
    public final void applyOptionStyles() {
        resetLayoutDirection();

        if (!swapped){
            leftOptionOneLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            rightOptionOneLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            leftOptionTwoLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            rightOptionTwoLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            leftOptionThreeLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            rightOptionThirdLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            leftOptionFourLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            rightOptionFourthLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            leftOptionFiveLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            rightOptionFifthLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        }else {
            leftOptionOneLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            rightOptionOneLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            leftOptionTwoLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            rightOptionTwoLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            leftOptionThreeLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            rightOptionThirdLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            leftOptionFourLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            rightOptionFourthLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            leftOptionFiveLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            rightOptionFifthLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        }

        // Light theme sets a white card colour with black text; the dark branch uses the bordered
        // background, no tint and the card text colour.
        if (!darkMode){
            leftOptionOneLayout.setVisibility(View.VISIBLE);
            leftOptionOneText.setBackgroundResource(R.drawable.cardpractice_unselected_background);
            CardStyleHelper.setCardColor("#ffffff",leftOptionOneText );
            CardStyleHelper.setTextColorRes(this,R.color.colorblack,leftOptionOneText);
            leftOptionTwoLayout.setVisibility(View.VISIBLE);
            leftOptionTwoText.setBackgroundResource(R.drawable.cardpractice_unselected_background);
            CardStyleHelper.setCardColor("#ffffff",leftOptionTwoText );
            CardStyleHelper.setTextColorRes(this,R.color.colorblack,leftOptionTwoText);
            leftOptionThreeLayout.setVisibility(View.VISIBLE);
            leftOptionThreeText.setBackgroundResource(R.drawable.cardpractice_unselected_background);
            CardStyleHelper.setCardColor("#ffffff",leftOptionThreeText );
            CardStyleHelper.setTextColorRes(this,R.color.colorblack,leftOptionThreeText);
            leftOptionFourLayout.setVisibility(View.VISIBLE);
            leftOptionFourText.setBackgroundResource(R.drawable.cardpractice_unselected_background);
            CardStyleHelper.setCardColor("#ffffff",leftOptionFourText );
            CardStyleHelper.setTextColorRes(this,R.color.colorblack,leftOptionFourText);
            leftOptionFiveLayout.setVisibility(View.VISIBLE);
            leftOptionFiveText.setBackgroundResource(R.drawable.cardpractice_unselected_background);
            CardStyleHelper.setCardColor("#ffffff",leftOptionFiveText );
            CardStyleHelper.setTextColorRes(this,R.color.colorblack,leftOptionFiveText);
            rightOptionOneLayout.setVisibility(View.VISIBLE);
            rightOptionOneText.setBackgroundResource(R.drawable.cardpractice_unselected_background);
            CardStyleHelper.setCardColor("#ffffff",rightOptionOneText );
            CardStyleHelper.setTextColorRes(this,R.color.colorblack,rightOptionOneText);
            rightOptionTwoLayout.setVisibility(View.VISIBLE);
            rightOptionTwoText.setBackgroundResource(R.drawable.cardpractice_unselected_background);
            CardStyleHelper.setCardColor("#ffffff",rightOptionTwoText );
            CardStyleHelper.setTextColorRes(this,R.color.colorblack,rightOptionTwoText);
            rightOptionThirdLayout.setVisibility(View.VISIBLE);
            rightOptionThreeText.setBackgroundResource(R.drawable.cardpractice_unselected_background);
            CardStyleHelper.setCardColor("#ffffff",rightOptionThreeText );
            CardStyleHelper.setTextColorRes(this,R.color.colorblack,rightOptionThreeText);
            rightOptionFourthLayout.setVisibility(View.VISIBLE);
            rightOptionFourText.setBackgroundResource(R.drawable.cardpractice_unselected_background);
            CardStyleHelper.setCardColor("#ffffff",rightOptionFourText );
            CardStyleHelper.setTextColorRes(this,R.color.colorblack,rightOptionFourText);
            rightOptionFifthLayout.setVisibility(View.VISIBLE);
            rightOptionFiveText.setBackgroundResource(R.drawable.cardpractice_unselected_background);
            CardStyleHelper.setCardColor("#ffffff",rightOptionFiveText );
            CardStyleHelper.setTextColorRes(this,R.color.colorblack,rightOptionFiveText);


            // Zoom-in runs on every card, including cards that wrong-words practice hides right
            // afterwards.
            CardStyleHelper.startAnimation(this,R.anim.zoom_in,leftOptionOneLayout);
            CardStyleHelper.startAnimation(this,R.anim.zoom_in,leftOptionTwoLayout);
            CardStyleHelper.startAnimation(this,R.anim.zoom_in,leftOptionThreeLayout);
            CardStyleHelper.startAnimation(this,R.anim.zoom_in,leftOptionFourLayout);
            CardStyleHelper.startAnimation(this,R.anim.zoom_in,leftOptionFiveLayout);
            leftOptionOneLayout.setEnabled(true);
            leftOptionTwoLayout.setEnabled(true);
            leftOptionThreeLayout.setEnabled(true);
            leftOptionFourLayout.setEnabled(true);
            leftOptionFiveLayout.setEnabled(true);

            CardStyleHelper.startAnimation(this,R.anim.zoom_in,rightOptionOneLayout);
            CardStyleHelper.startAnimation(this,R.anim.zoom_in,rightOptionTwoLayout);
            CardStyleHelper.startAnimation(this,R.anim.zoom_in,rightOptionThirdLayout);
            CardStyleHelper.startAnimation(this,R.anim.zoom_in,rightOptionFourthLayout);
            CardStyleHelper.startAnimation(this,R.anim.zoom_in,rightOptionFifthLayout);
            rightOptionOneLayout.setEnabled(true);
            rightOptionTwoLayout.setEnabled(true);
            rightOptionThirdLayout.setEnabled(true);
            rightOptionFourthLayout.setEnabled(true);
            rightOptionFifthLayout.setEnabled(true);



        }else {
            leftOptionOneLayout.setVisibility(View.VISIBLE);
            leftOptionOneText.setBackgroundResource(R.drawable.card_border);
            leftOptionOneText.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            CardStyleHelper.setTextColorRes(this,R.color.cardColor,leftOptionOneText);
            leftOptionTwoLayout.setVisibility(View.VISIBLE);
            leftOptionTwoText.setBackgroundResource(R.drawable.card_border);
            leftOptionTwoText.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            CardStyleHelper.setTextColorRes(this,R.color.cardColor,leftOptionTwoText);
            leftOptionThreeLayout.setVisibility(View.VISIBLE);
            leftOptionThreeText.setBackgroundResource(R.drawable.card_border);
            leftOptionThreeText.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            CardStyleHelper.setTextColorRes(this,R.color.cardColor,leftOptionThreeText);
            leftOptionFourLayout.setVisibility(View.VISIBLE);
            leftOptionFourText.setBackgroundResource(R.drawable.card_border);
            leftOptionFourText.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            CardStyleHelper.setTextColorRes(this,R.color.cardColor,leftOptionFourText);
            leftOptionFiveLayout.setVisibility(View.VISIBLE);
            leftOptionFiveText.setBackgroundResource(R.drawable.card_border);
            leftOptionFiveText.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            CardStyleHelper.setTextColorRes(this,R.color.cardColor,leftOptionFiveText);
            rightOptionOneLayout.setVisibility(View.VISIBLE);
            rightOptionOneText.setBackgroundResource(R.drawable.card_border);
            rightOptionOneText.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            CardStyleHelper.setTextColorRes(this,R.color.cardColor,rightOptionOneText);
            rightOptionTwoLayout.setVisibility(View.VISIBLE);
            rightOptionTwoText.setBackgroundResource(R.drawable.card_border);
            rightOptionTwoText.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            CardStyleHelper.setTextColorRes(this,R.color.cardColor,rightOptionTwoText);
            rightOptionThirdLayout.setVisibility(View.VISIBLE);
            rightOptionThreeText.setBackgroundResource(R.drawable.card_border);
            rightOptionThreeText.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            CardStyleHelper.setTextColorRes(this,R.color.cardColor,rightOptionThreeText);
            rightOptionFourthLayout.setVisibility(View.VISIBLE);
            rightOptionFourText.setBackgroundResource(R.drawable.card_border);
            rightOptionFourText.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            CardStyleHelper.setTextColorRes(this,R.color.cardColor,rightOptionFourText);
            rightOptionFifthLayout.setVisibility(View.VISIBLE);
            rightOptionFiveText.setBackgroundResource(R.drawable.card_border);
            rightOptionFiveText.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            CardStyleHelper.setTextColorRes(this,R.color.cardColor,rightOptionFiveText);


            CardStyleHelper.startAnimation(this,R.anim.zoom_in,leftOptionOneLayout);
            CardStyleHelper.startAnimation(this,R.anim.zoom_in,leftOptionTwoLayout);
            CardStyleHelper.startAnimation(this,R.anim.zoom_in,leftOptionThreeLayout);
            CardStyleHelper.startAnimation(this,R.anim.zoom_in,leftOptionFourLayout);
            CardStyleHelper.startAnimation(this,R.anim.zoom_in,leftOptionFiveLayout);
            leftOptionOneLayout.setEnabled(true);
            leftOptionTwoLayout.setEnabled(true);
            leftOptionThreeLayout.setEnabled(true);
            leftOptionFourLayout.setEnabled(true);
            leftOptionFiveLayout.setEnabled(true);

            CardStyleHelper.startAnimation(this,R.anim.zoom_in,rightOptionOneLayout);
            CardStyleHelper.startAnimation(this,R.anim.zoom_in,rightOptionTwoLayout);
            CardStyleHelper.startAnimation(this,R.anim.zoom_in,rightOptionThirdLayout);
            CardStyleHelper.startAnimation(this,R.anim.zoom_in,rightOptionFourthLayout);
            CardStyleHelper.startAnimation(this,R.anim.zoom_in,rightOptionFifthLayout);
            rightOptionOneLayout.setEnabled(true);
            rightOptionTwoLayout.setEnabled(true);
            rightOptionThirdLayout.setEnabled(true);
            rightOptionFourthLayout.setEnabled(true);
            rightOptionFifthLayout.setEnabled(true);
        }

    }

    /**
     * Maps the chosen language to its two-letter ISO 639 code, falling back to hi, and starts a
     * new engine. setLanguage runs in the init callback once the engine is ready. A failed init or
     * an unsupported language is only logged, and speak is still attempted later.
     */
    public final void initTextToSpeech() {
       String language;
        switch (this.language){
            case "English":
                language="en";
                break;
            case "Arabic":
                language="ar";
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
                    break;
        }
        // The callback reads the textToSpeech field, which holds the new engine once the
        // constructor has returned.
        textToSpeech=new TextToSpeech(getActivity(), status -> {
            if (status==TextToSpeech.SUCCESS){
                // new Locale(language) builds a locale from a language code alone, with no
                // country.
                int result=textToSpeech.setLanguage(new Locale(language));
                if (result==TextToSpeech.LANG_MISSING_DATA||result==TextToSpeech.LANG_NOT_SUPPORTED){
                    Log.e("TTS","Language not supported");
                }
            }else Log.e("TTS","Initialization failed");
        });
    }

    /**
     * Puts all ten play buttons in LTR; called before each change of card direction so only the
     * card layouts follow the swapped state.
     */
    public final void resetLayoutDirection() {
        leftOptionOnePlayButton.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        rightOptionOnePlayButton.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        leftOptionTwoPlayButton.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        rightOptionTwoPlayButton.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        leftOptionThreePlayButton.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        rightOptionThreePlayButton.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        leftOptionFourPlayButton.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        rightOptionFourPlayButton.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        leftOptionFivePlayButton.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        rightOptionFivePlayButton.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    /**
     * Vibrates for 100 ms on a mismatch; this single-argument call is deprecated from API 26 but
     * still works, and it needs the VIBRATE permission.
     */
    public final void vibrate(){
        Vibrator vibrator=(Vibrator)getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }

    /**
     * Streams one word's recording. When AppController reports no connection, it shows a toast and
     * returns. Each call builds a new player.
     */
    public final void playAudio(String audioUrl){
        AppController appController=AppController.instance;
        if (!appController.checkConnection()){
            Toast.makeText(getActivity(), "please on the internet connection to play the word", Toast.LENGTH_SHORT).show();
            return;
        }
        mediaPlayer=new MediaPlayer();
        // Marks the stream as media playback so it uses the media volume.
        mediaPlayer.setAudioAttributes(
                new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
        );

        try {
            Log.e("PracticeSessionFirst","URL "+audioUrl);
            mediaPlayer.setDataSource(audioUrl);
            // prepareAsync returns at once. The listeners set below are still in place in time,
            // because the prepared callback is delivered on this thread's looper only after this
            // method returns.
            mediaPlayer.prepareAsync();


            // The player releases itself when the clip ends.
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);

            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        } catch (IOException e) {
            // An IOException from setDataSource only shows a toast; the player is not started.
            Toast.makeText(getActivity(), "enabled to play audio", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Speaks a left-card translation and drops anything still queued; it also requires a
     * connection.
     */
    public final void speakText(String text){
        AppController appController=AppController.instance;
        if (!appController.checkConnection()){
            Toast.makeText(getActivity(), "please on the internet connection to play the word", Toast.LENGTH_SHORT).show();
            return;
        }
        // QUEUE_FLUSH replaces any utterance still playing or waiting.
        textToSpeech.speak(text,TextToSpeech.QUEUE_FLUSH,null);
    }


    // Builds the word audio URL with zero-padded surah, ayah and word numbers
    public final String buildAudioUrl(String chapterID,String wordID,String verseID){
        // Parameters arrive as chapter, word, verse, while the file name orders them surah, ayah,
        // word. The folder uses the surah number without padding. Surah IDs of three digits, verse
        // IDs of one to three digits and word IDs of one to three digits are covered; any other
        // length returns null.
        String wordUrlPart=null;
        // Example: chapter 2, verse 255, word 7 takes this branch and yields WORD_AUDIO_LINK
        // followed by 2/002_255_007.mp3.
        if (chapterID.length()==1){
            if (wordID.length()==1){
                if (verseID.length()==1){
                    wordUrlPart= getString(R.string.WORD_AUDIO_LINK) +chapterID+"/00"+chapterID+"_00"+verseID+"_00"+wordID+".mp3";
                } else if (verseID.length()==2) {
                    wordUrlPart= getString(R.string.WORD_AUDIO_LINK) +chapterID+"/00"+chapterID+"_0"+verseID+"_00"+wordID+".mp3";
                } else if (verseID.length()==3) {
                    wordUrlPart= getString(R.string.WORD_AUDIO_LINK) +chapterID+"/00"+chapterID+"_"+verseID+"_00"+wordID+".mp3";
                }
            } else if (wordID.length()==2) {
                if (verseID.length()==1){
                    wordUrlPart= getString(R.string.WORD_AUDIO_LINK) +chapterID+"/00"+chapterID+"_00"+verseID+"_0"+wordID+".mp3";
                } else if (verseID.length()==2) {
                    wordUrlPart= getString(R.string.WORD_AUDIO_LINK) +chapterID+"/00"+chapterID+"_0"+verseID+"_0"+wordID+".mp3";
                } else if (verseID.length()==3) {
                    wordUrlPart= getString(R.string.WORD_AUDIO_LINK) +chapterID+"/00"+chapterID+"_"+verseID+"_0"+wordID+".mp3";
                }
            }

        } else if (chapterID.length()==2) {
            // Two-digit surah: one zero pads the file-name surah. Example: chapter 12, verse 5,
            // word 10 yields 12/012_005_010.mp3.
            if (wordID.length()==1){
                if (verseID.length()==1){
                    wordUrlPart= getString(R.string.WORD_AUDIO_LINK) +chapterID+"/0"+chapterID+"_00"+verseID+"_00"+wordID+".mp3";
                } else if (verseID.length()==2) {
                    wordUrlPart= getString(R.string.WORD_AUDIO_LINK) +chapterID+"/0"+chapterID+"_0"+verseID+"_00"+wordID+".mp3";
                } else if (verseID.length()==3) {
                    wordUrlPart= getString(R.string.WORD_AUDIO_LINK) +chapterID+"/0"+chapterID+"_"+verseID+"_00"+wordID+".mp3";
                }
            } else if (wordID.length()==2) {
                if (verseID.length()==1){
                    wordUrlPart= getString(R.string.WORD_AUDIO_LINK) +chapterID+"/0"+chapterID+"_00"+verseID+"_0"+wordID+".mp3";
                } else if (verseID.length()==2) {
                    wordUrlPart= getString(R.string.WORD_AUDIO_LINK) +chapterID+"/0"+chapterID+"_0"+verseID+"_0"+wordID+".mp3";
                } else if (verseID.length()==3) {
                    wordUrlPart= getString(R.string.WORD_AUDIO_LINK) +chapterID+"/0"+chapterID+"_"+verseID+"_0"+wordID+".mp3";
                }
            }
        } else {
            // Any longer surah id is used as is. Example: chapter 114, verse 3, word 1 yields
            // 114/114_003_001.mp3.
            if (wordID.length()==1){
                if (verseID.length()==1){
                    wordUrlPart= getString(R.string.WORD_AUDIO_LINK) +chapterID+"/"+chapterID+"_00"+verseID+"_00"+wordID+".mp3";
                } else if (verseID.length()==2) {
                    wordUrlPart= getString(R.string.WORD_AUDIO_LINK) +chapterID+"/"+chapterID+"_0"+verseID+"_00"+wordID+".mp3";
                } else if (verseID.length()==3) {
                    wordUrlPart= getString(R.string.WORD_AUDIO_LINK) +chapterID+"/"+chapterID+"_"+verseID+"_00"+wordID+".mp3";
                }
            } else if (wordID.length()==2) {
                if (verseID.length()==1){
                    wordUrlPart= getString(R.string.WORD_AUDIO_LINK) +chapterID+"/"+chapterID+"_00"+verseID+"_0"+wordID+".mp3";
                } else if (verseID.length()==2) {
                    wordUrlPart= getString(R.string.WORD_AUDIO_LINK) +chapterID+"/"+chapterID+"_0"+verseID+"_0"+wordID+".mp3";
                } else if (verseID.length()==3) {
                    wordUrlPart= getString(R.string.WORD_AUDIO_LINK) +chapterID+"/"+chapterID+"_"+verseID+"_0"+wordID+".mp3";
                }
            }

        }
        // Three-digit word ids: two zeros are prefixed, and substring keeps the last three
        // characters. Example: chapter 2, verse 45, word 123 gives 002 and 045, so the file part
        // is 2/002_045_123.mp3. A verse longer than three digits leaves the result null.
        if (wordUrlPart==null && wordID.length()==3 && verseID.length()<=3)
            wordUrlPart= getString(R.string.WORD_AUDIO_LINK) +chapterID+"/"+("00"+chapterID).substring(chapterID.length()-1)+"_"+("00"+verseID).substring(verseID.length()-1)+"_"+wordID+".mp3";
        return wordUrlPart;
    }

    /**
     * Shown when a batch comes back short or empty. Stop closes the activity. Start again zeroes
     * loadedWordCount and the stored progress, resets both counters and calls
     * checkSessionProgress. With correctCount at 0, that rebuilds a round from reviewIndex 0 once
     * all left cards are hidden.
     */
    public static void showResetDialog(PracticeSessionFirstFragment fragment) {

        final AlertDialog alertDialog;
        LayoutInflater layoutInflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity(),R.style.CustomPracticeResetDialog);
        View dialogView = layoutInflater.inflate(R.layout.layout_winning_score, null);
        Button btnStartAgainOrReset = dialogView.findViewById(R.id.btn_startagainorreset_layout_winning_score);
        Button btnStop = dialogView.findViewById(R.id.btn_stop_layout_winning_score);
        builder.setView(dialogView);
        alertDialog = builder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.ScoreDialogAnimation;
        btnStop.setOnClickListener(view -> {
            fragment.getActivity().finish();
            alertDialog.dismiss();
        });

        btnStartAgainOrReset.setOnClickListener(view -> {
            fragment.loadedWordCount=0;
            if (fragment.viewType==0){
                // viewType chooses the progress column to reset; Integer.parseInt throws if
                // parahNo is not numeric.
                fragment.databaseHelper.updatePracticeProgress(0,"parah_words_progress",Integer.parseInt(fragment.parahNo));
            }else {
                fragment.databaseHelper.updatePracticeProgress(0,"parah_vocabs_progress",Integer.parseInt(fragment.parahNo));
            }
            fragment.correctCount=0;
            fragment.reviewIndex=0;
            fragment.checkSessionProgress();
            alertDialog.dismiss();
        });

        // The dialog cannot be cancelled by outside touches or back, so one of its two buttons
        // must be pressed.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
    /**
     * Reads both practice font sizes from the database. Callers invoke run() directly, so it runs
     * on their thread and not in the background.
     */
    public class FontSizeLoader implements Runnable{
        @Override
        public void run() {
            arabicFontSize=databaseHelper.getFontSize("practice_arabic_font_size");
            translationFontSize=databaseHelper.getFontSize("practice_translation_font_size");
        }
    }

    /**
     * Loads the next batch of up to defaultWordCount words for pair_it mode. onPreExecute saves
     * progress on the UI thread, doInBackground turns database rows into ReviewWordsModel objects
     * while advancing loadedWordCount, and onPostExecute either starts a new session or shows the
     * reset dialog.
     */
    public class WordLoadTask extends AsyncTask{

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shows the progress dialog and starts an empty batch list before the background work
            // begins.
            ProgressDialog.INSTANCE.showDialog(getActivity());
            loadedWordsList=new ArrayList<>();
            // The progress saved here is the count before this batch loads.
            if (viewType==0){
                databaseHelper.updatePracticeProgress(loadedWordCount,"parah_words_progress",Integer.parseInt(parahNo));
            }else {
                databaseHelper.updatePracticeProgress(loadedWordCount,"parah_vocabs_progress",Integer.parseInt(parahNo));
            }
        }

        @Override
        public Object doInBackground(Object[] voids) {

            if (viewType==0){
                List<WordModel>wordModelList=databaseHelper.getAllParahWords(parahNo,defaultWordCount,loadedWordCount );
                // A model with a null Arabic name is appended as an end marker, so the loop stops
                // at the end of a short result instead of reading past it. Example: batch size 5
                // with 3 rows breaks at i=3; with no rows it breaks at i=0. A real row with a null
                // Arabic name also stops the loop.
                WordModel wordModel=new WordModel();
                wordModel.setWord_Name_Arabic(null);
                wordModelList.add(wordModelList.size(),wordModel);
                for (int i=0;i<defaultWordCount;i++){
                    if (wordModelList.get(i).getWord_Name_Arabic()!=null){
                        ReviewWordsModel revieWordsModel=new ReviewWordsModel();

                        revieWordsModel.setParahNo(wordModelList.get(i).getParahNumber());
                        revieWordsModel.setWord_Name_Arabic(wordModelList.get(i).getWord_Name_Arabic());
                        revieWordsModel.setTranlate_English(wordModelList.get(i).getTranlate_English());
                        revieWordsModel.setTranlate_Indonesian(wordModelList.get(i).getTranlate_Indonesian());
                        revieWordsModel.setTranlate_Bangla(wordModelList.get(i).getTranlate_Bangla());
                        revieWordsModel.setTranlate_Urdu(wordModelList.get(i).getTranlate_Urdu());
                        revieWordsModel.setTranslate_Hindi_Farooq(wordModelList.get(i).getTranslate_Hindi());
                        revieWordsModel.setSurah_Id(wordModelList.get(i).getSurah_Id());
                        revieWordsModel.setAyah_Id(wordModelList.get(i).getAyah_Id());
                        revieWordsModel.setWord_Id(wordModelList.get(i).getWord_Id());


                        loadedWordsList.add(revieWordsModel);

                        // Advanced per word read, so a short batch of 3 after 10 leaves 13 here
                        // while the stored progress stays 10.
                        loadedWordCount++;
                    }else {
                        break;
                    }
                }
            }else {
                // Vocabulary variant: the same end marker and loop, mapping FavWordModel fields,
                // including getSuray_Id, into ReviewWordsModel.
                List<FavWordModel>favWordsList=databaseHelper.getAllWordsByParahId(parahNo,defaultWordCount,loadedWordCount );
                FavWordModel favWordModel=new FavWordModel();
                favWordModel.setWord_Name_Arabic(null);
                favWordsList.add(favWordsList.size(),favWordModel);

                for (int i=0;i<defaultWordCount;i++){
                    if (favWordsList.get(i).getWord_Name_Arabic()!=null){
                        ReviewWordsModel revieWordsModel=new ReviewWordsModel();

                        revieWordsModel.setParahNo(favWordsList.get(i).getParahNumber());
                        revieWordsModel.setWord_Name_Arabic(favWordsList.get(i).getWord_Name_Arabic());
                        revieWordsModel.setTranlate_English(favWordsList.get(i).getWord_translate_English());
                        revieWordsModel.setTranlate_Indonesian(favWordsList.get(i).getWord_translate_Indonesian());
                        revieWordsModel.setTranlate_Bangla(favWordsList.get(i).getWord_translate_Bangla());
                        revieWordsModel.setTranlate_Urdu(favWordsList.get(i).getWord_translate_Urdu());
                        revieWordsModel.setTranslate_Hindi_Farooq(favWordsList.get(i).getWord_translate_hindi_farooq());
                        revieWordsModel.setSurah_Id(favWordsList.get(i).getSuray_Id());
                        revieWordsModel.setAyah_Id(favWordsList.get(i).getAyah_Id());
                        revieWordsModel.setWord_Id(favWordsList.get(i).getWord_Id());
                        loadedWordsList.add(revieWordsModel);

                        loadedWordCount++;

                    }else {
                        break;
                    }
                }
            }


            return loadedWordsList;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Back on the UI thread: the progress dialog is hidden before the batch is judged.
            ProgressDialog.INSTANCE.hideDialog();
            if (!loadedWordsList.isEmpty()){
                // Only a batch of exactly defaultWordCount words starts a new session; a short or
                // empty batch opens the reset dialog.
                if (loadedWordsList.size()==defaultWordCount){

                    // Counters are reset before the new round loads, so the next completion check
                    // counts from zero.
                    reviewIndex=0;
                    correctCount=0;
                    // The batch is posted as a sticky EventPracticeSession. reviewWords is then
                    // rebuilt from AppController's shared list, not taken from loadedWordsList
                    // directly.
                    GlobalBus.getBus().postSticky(new EventPracticeSession(loadedWordsList,1,loadedWordCount,viewType,mode,parahNo));
                    reviewWords=new ArrayList<>();

                    reviewWords.addAll(Objects.requireNonNull(AppController.Companion.getReviewWordsModelList()));
                    animateFadeIn();
                    loadQuestion();
                    applyOptionStyles();
                }else {
                    showResetDialog(PracticeSessionFirstFragment.this);
                }
            }else {
                showResetDialog(PracticeSessionFirstFragment.this);
            }

        }
    }
}
