/*
 * Shows a scrollable list of review words for a practice session, with each word's translation
 * chosen by the saved language and two tap actions: text-to-speech reads the translation, and a
 * streamed MP3 plays the Arabic word. The word list, flag and mode come from AppController in
 * onCreate, and the list is built in onViewCreated only when flag is 1. The scroll position is
 * reported to the host activity through ChangePage. A font menu item opens a popup with two seek
 * bars that change the adapter's Arabic and translation text sizes and store them in the database.
 */
package com.bralanor.quranwtow.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bralanor.quranwtow.AppController;
import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.adapters.ReviewAdapter;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.miscallenious.ChangePage;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.models.ReviewWordsModel;
import com.xw.repo.BubbleSeekBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class PracticeReviewWords extends Fragment {
    public DatabaseHelper databaseHelper;
    public RecyclerView recyclerView;
    public List<ReviewWordsModel> reviewWords;
    public ViewPager2 practiceViewPager;
    /**
     * Host activity cast to ChangePage in onViewCreated; the scroll listener sends it the last
     * fully visible card position.
     */
    public ChangePage pageChanger;
    public ReviewAdapter reviewAdapter;
    /**
     * Action view of the font menu item; it handles the click and is the anchor the font popup
     * drops down from.
     */
    public View fontMenuView;

    public TextToSpeech textToSpeech;
    public final Prefrences preferences = new Prefrences();

    /**
     * language picks both the translation field and the speech locale; arabicFont and urduFont are
     * the stored font file names that replace the "defaultArabic" and "defaultUrdu" placeholders
     * in createTypeface.
     */
    public String language, pendingLabel, arabicFont, urduFont;
    public String mode;
    /**
     * flag gates list setup in onViewCreated (only 1 builds the adapter); currentIndex is the
     * tapped position that buildWordAudioUrl reads.
     */
    public int flag, currentIndex;
    public MediaPlayer mediaPlayer;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looks up the practice ViewPager2 in the host activity's layout rather than in this
        // fragment's own view.
        practiceViewPager = getActivity().findViewById(R.id.viewpager_activity_practice);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databaseHelper = DatabaseHelper.getInstance(getActivity());
        mediaPlayer = new MediaPlayer();

        reviewWords = new ArrayList<>();
        // Copies the shared review list into this fragment's own list; requireNonNull throws at
        // once if AppController holds no list, so the fragment cannot be created without one.
        reviewWords.addAll(Objects.requireNonNull(AppController.Companion.getReviewWordsModelList()));
        arabicFont = databaseHelper.getFont("arabic_font");
        urduFont = databaseHelper.getFont("urdu_font");

        flag = AppController.Companion.getFlag();
        mode = AppController.Companion.getMode();
        // Falls back to "English" when no language is stored; any value not matched in
        // onViewCreated's switch is treated as Hindi.
        language = preferences.get_Prefrences(getActivity(), getActivity().getString(R.string.DEFAULT_LANGUAGE), getActivity().getString(R.string.LANGUAGE), "English");

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Reuses the read-Quran menu, so the switch item is hidden and only the font item is
        // shown.
        inflater.inflate(R.menu.menu_read_quran, menu);
        MenuItem item = menu.findItem(R.id.menu_switch);
        item.setVisible(false);
        item = menu.findItem(R.id.menu_font);
        item.setVisible(true);

        fontMenuView = item.getActionView();
        // setTooltipText exists only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= 26)
            fontMenuView.setTooltipText(getString(R.string.font));
        MenuItem finalItem = item;
        // A menu item with a custom action view does not deliver its own clicks to
        // onOptionsItemSelected, so the click is forwarded by hand.
        fontMenuView.setOnClickListener((v) -> onOptionsItemSelected(finalItem));

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review_words, container, false);
        recyclerView = view.findViewById(R.id.recReviewWords);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Speech and the player are freed here; textToSpeech stays null when flag is not 1, so
        // both are checked before use.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == R.id.menu_font) {
            LayoutInflater layoutInflater = (LayoutInflater) (getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            View view = layoutInflater.inflate(R.layout.layout_font, null);

            BubbleSeekBar arabicSeekbar = view.findViewById(R.id.seekbar_fontsize_layout_font);
            BubbleSeekBar translationSeekbar = view.findViewById(R.id.seekbar_translationfontsize_layout_font);

            ImageView arrow = view.findViewById(R.id.imgarrow_layout_font);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(50, 50);
            params.gravity = Gravity.RIGHT;
            params.setMarginEnd(30);
            // Current stored sizes seed the seek bars so the popup opens at the sizes already in
            // use.
            float arabicFontSize = databaseHelper.getFontSize("practice_arabic_font_size");
            float translationFontSize = databaseHelper.getFontSize("practice_translation_font_size");

            arabicSeekbar.setProgress(arabicFontSize);
            translationSeekbar.setProgress(translationFontSize);
            arrow.setLayoutParams(params);

            PopupWindow popupWindow = new PopupWindow(
                    view,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
            );
            arabicSeekbar.setOnProgressChangedListener(
                    new BubbleSeekBar.OnProgressChangedListener() {
                        @Override
                        public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                            // Every progress step resizes the adapter text and writes the value to
                            // the database, so the size persists without a save step.
                            if (reviewAdapter != null)
                                reviewAdapter.setArabicFontSize(progress);
                            databaseHelper.updateFontSize(progress, "practice_arabic_font_size");
                        }

                        @Override
                        public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                            // Setting the same adapter again makes the RecyclerView rebind its
                            // rows, so the new size shows once the thumb is released.
                            recyclerView.setAdapter(reviewAdapter);
                        }

                        @Override
                        public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

                        }
                    }
            );



            translationSeekbar.setOnProgressChangedListener(
                    new BubbleSeekBar.OnProgressChangedListener() {
                        @Override
                        public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                            if (reviewAdapter != null)
                                reviewAdapter.setTranslationFontSize(progress);
                            databaseHelper.updateFontSize(progress, "practice_translation_font_size");

                        }

                        @Override
                        public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                            recyclerView.setAdapter(reviewAdapter);
                        }

                        @Override
                        public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

                        }
                    }
            );

            // The popup is built fresh on every tap and anchored under the font icon.
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(fontMenuView);

        }
        // The super result is returned for every item, the font item included.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, the list returns to the first card.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Options-menu callbacks above only run after this opt-in.
        setHasOptionsMenu(true);
        pageChanger = (ChangePage) getActivity();
        // With any flag other than 1 no adapter or speech engine is created, and the list stays
        // empty.
        if (flag == 1) {
            for (int i = 0; i < reviewWords.size(); i++) {
                ReviewWordsModel reviewWord = reviewWords.get(i);

                // Fills the shared translationWord field from the column for the chosen language;
                // "Arabic" uses the Arabic word name, and any other unmatched language uses the
                // Hindi column.
                switch (language) {
                    case "English":
                        reviewWord.setTranslationWord(reviewWord.getTranlate_English());
                        break;
                    case "Arabic":
                        reviewWord.setTranslationWord(reviewWord.getWord_Name_Arabic());
                        break;
                    case "Indonesian":
                        reviewWord.setTranslationWord(reviewWord.getTranlate_Indonesian());
                        break;
                    case "Bangla":
                        reviewWord.setTranslationWord(reviewWord.getTranlate_Bangla());
                        break;
                    case "Urdu":
                        reviewWord.setTranslationWord(reviewWord.getTranlate_Urdu());
                        break;

                    default:
                        reviewWord.setTranslationWord(reviewWord.getTranslate_Hindi_Farooq());
                }

                reviewWords.set(i, reviewWord);
            }

            reviewAdapter = new ReviewAdapter(reviewWords, mode);
            recyclerView.setAdapter(reviewAdapter);

            // Plays the pronunciation of the tapped word
            reviewAdapter.setOnClickListener(new ReviewAdapter.onItemClickListener() {
                @Override
                public void onPlayTranslation(int position) {
                    // QUEUE_FLUSH drops any speech still playing, so a new tap interrupts the
                    // previous word.
                    textToSpeech.speak(reviewWords.get(position).getTranslationWord(), TextToSpeech.QUEUE_FLUSH, null, null);
                }

                @Override
                public void onPlayArabic(int position) {
                // setDataSource needs the player in its idle state, so a player left prepared or
                // playing from an earlier tap is reset first.
                resetMediaPlayer(mediaPlayer);
                // Must be set before buildWordAudioUrl, which reads its ids from this position.
                currentIndex = position;
                String wordAudioLink = buildWordAudioUrl();
                if (wordAudioLink == null) {
                    // Ids the URL builder cannot format end the tap silently, with no audio.
                    return;
                }
                try {
                    mediaPlayer.setDataSource(wordAudioLink);
                    // Playback starts only once async preparation of the stream finishes; on
                    // completion the player is reset so the next tap can load a new source.
                    mediaPlayer.setOnPreparedListener(PracticeReviewWords::startMediaPlayer);
                    mediaPlayer.setOnCompletionListener(PracticeReviewWords::resetMediaPlayer);
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    Log.e("MediaPlayer", "Unable to play word audio", e);
                }
            }});

            reviewAdapter.setArabicFontSize(databaseHelper.getFontSize("practice_arabic_font_size"));
            reviewAdapter.setTranslationFontSize(databaseHelper.getFontSize("practice_translation_font_size"));
            reviewAdapter.setTypefaceArabic(createTypeface("defaultArabic"));
            String statement;
            // The same language switch picks the translation typeface and the speech locale code;
            // unmatched languages get the Hindi font and "hi", matching the Hindi translation
            // chosen above.
            switch (language) {
                case "English":
                    reviewAdapter.setTypefaceTranslation(createTypeface("quicksand_medium.ttf"));
                    statement = "en";
                    break;
                case "Arabic":
                    reviewAdapter.setTypefaceTranslation(createTypeface("defaultArabic"));
                    statement = "ar";
                    break;
                case "Indonesian":
                    reviewAdapter.setTypefaceTranslation(createTypeface("quicksand_medium.ttf"));
                    statement = "id";
                    break;
                case "Bangla":
                    reviewAdapter.setTypefaceTranslation(createTypeface("banglafont.TTF"));
                    statement = "bn";
                    break;
                case "Urdu":
                    reviewAdapter.setTypefaceTranslation(createTypeface("defaultUrdu"));
                    statement = "ur";
                    break;
                default:
                    reviewAdapter.setTypefaceTranslation(createTypeface("hindifont.ttf"));
                    statement = "hi";
                    break;
            }


            // Rows are rebound so the font sizes and typefaces set after the adapter was attached
            // take effect.
            reviewAdapter.notifyDataSetChanged();


            // The engine starts asynchronously; the locale is applied only in this callback after
            // a successful start, and a missing or unsupported language is only logged, not
            // reported to the user.
            textToSpeech = new TextToSpeech(getActivity(), status -> {

                if (status == TextToSpeech.SUCCESS) {
                    // Set the speech language
                    int result = textToSpeech.setLanguage(new Locale(statement));
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Language not supported");
                    }
                } else {
                    Log.e("TTS", "Initialization failed");
                }
            });
            // The card reached moves the host's progress bar, and the last card unlocks its swipe.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // findLastCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1)
                    // when no card is fully visible, and that value is passed on as is.
                    pageChanger.onPageChange(((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition());
                }

            });
        }
    }

    /**
     * Zero-pads the surah, ayah and word ids to three digits each. The folder is the surah id
     * without padding. Example: surah "2", ayah "45", word "7" gives WORD_AUDIO_LINK +
     * "2/002_045_007.mp3". Surah ids of any length other than 1 or 2 are used as they are. Returns
     * null when the word id is not 1–3 characters or the ayah id is not 1–3 characters.
     */
    public final String buildWordAudioUrl() {
        String surahId = reviewWords.get(currentIndex).getSurah_Id();
        String wordId = reviewWords.get(currentIndex).getWord_Id();
        String ayahId = reviewWords.get(currentIndex).getAyah_Id();

        if (surahId.length() == 1) {

            if (wordId.length() == 1) {


                if (ayahId.length() == 1)
                    return getString(R.string.WORD_AUDIO_LINK) + surahId + "/00" + surahId + "_00" + ayahId + "_00" + wordId + ".mp3";
                else if (ayahId.length() == 2)
                    return getString(R.string.WORD_AUDIO_LINK) + surahId + "/00" + surahId + "_0" + ayahId + "_00" + wordId + ".mp3";
                else if (ayahId.length() == 3)
                    return getString(R.string.WORD_AUDIO_LINK) + surahId + "/00" + surahId + "_" + ayahId + "_00" + wordId + ".mp3";
            } else if (wordId.length() == 2) {


                if (ayahId.length() == 1)
                    return getString(R.string.WORD_AUDIO_LINK) + surahId + "/00" + surahId + "_00" + ayahId + "_0" + wordId + ".mp3";
                else if (ayahId.length() == 2)
                    return getString(R.string.WORD_AUDIO_LINK) + surahId + "/00" + surahId + "_0" + ayahId + "_0" + wordId + ".mp3";
                else if (ayahId.length() == 3)
                    return getString(R.string.WORD_AUDIO_LINK) + surahId + "/00" + surahId + "_" + ayahId + "_0" + wordId + ".mp3";
            }
        } else if (surahId.length() == 2) {

            if (wordId.length() == 1) {


                if (ayahId.length() == 1)
                    return getString(R.string.WORD_AUDIO_LINK) + surahId + "/0" + surahId + "_00" + ayahId + "_00" + wordId + ".mp3";
                else if (ayahId.length() == 2)
                    return getString(R.string.WORD_AUDIO_LINK) + surahId + "/0" + surahId + "_0" + ayahId + "_00" + wordId + ".mp3";
                else if (ayahId.length() == 3)
                    return getString(R.string.WORD_AUDIO_LINK) + surahId + "/0" + surahId + "_" + ayahId + "_00" + wordId + ".mp3";
            } else if (wordId.length() == 2) {


                if (ayahId.length() == 1)
                    return getString(R.string.WORD_AUDIO_LINK) + surahId + "/0" + surahId + "_00" + ayahId + "_0" + wordId + ".mp3";
                else if (ayahId.length() == 2)
                    return getString(R.string.WORD_AUDIO_LINK) + surahId + "/0" + surahId + "_0" + ayahId + "_0" + wordId + ".mp3";
                else if (ayahId.length() == 3)
                    return getString(R.string.WORD_AUDIO_LINK) + surahId + "/0" + surahId + "_" + ayahId + "_0" + wordId + ".mp3";
            }
        } else {

            if (wordId.length() == 1) {


                if (ayahId.length() == 1)
                    return getString(R.string.WORD_AUDIO_LINK) + surahId + "/" + surahId + "_00" + ayahId + "_00" + wordId + ".mp3";
                else if (ayahId.length() == 2)
                    return getString(R.string.WORD_AUDIO_LINK) + surahId + "/" + surahId + "_0" + ayahId + "_00" + wordId + ".mp3";
                else if (ayahId.length() == 3)
                    return getString(R.string.WORD_AUDIO_LINK) + surahId + "/" + surahId + "_" + ayahId + "_00" + wordId + ".mp3";
            } else if (wordId.length() == 2) {


                if (ayahId.length() == 1)
                    return getString(R.string.WORD_AUDIO_LINK) + surahId + "/" + surahId + "_00" + ayahId + "_0" + wordId + ".mp3";
                else if (ayahId.length() == 2)
                    return getString(R.string.WORD_AUDIO_LINK) + surahId + "/" + surahId + "_0" + ayahId + "_0" + wordId + ".mp3";
                else if (ayahId.length() == 3)
                    return getString(R.string.WORD_AUDIO_LINK) + surahId + "/" + surahId + "_" + ayahId + "_0" + wordId + ".mp3";
            }
        }
        // A 3-character word id fails every nested check above and lands here; "00" + id keeps the
        // last three characters, so surah "45", ayah "7", word "123" gives "45/045_007_123.mp3".
        if (wordId.length() == 3 && ayahId.length() <= 3)
            return getString(R.string.WORD_AUDIO_LINK) + surahId + "/" + ("00" + surahId).substring(surahId.length() - 1) + "_" + ("00" + ayahId).substring(ayahId.length() - 1) + "_" + wordId + ".mp3";
        return null;
    }

    /**
     * The "defaultArabic" and "defaultUrdu" placeholders become the stored font names; any other
     * string is taken as a file name under the assets "font/" folder, e.g. "quicksand_medium.ttf"
     * loads "font/quicksand_medium.ttf".
     */
    public final Typeface createTypeface(String string) {
        if (string.equals("defaultArabic")) {
            string = arabicFont;
        } else if (string.equals("defaultUrdu")) {
            string = urduFont;
        }

        String fontPath = "font/" + string;
        return Typeface.createFromAsset(getActivity().getAssets(), fontPath);
    }

    /**
     * Signature matches MediaPlayer.OnPreparedListener, so it serves as a method reference there.
     */
    public static void startMediaPlayer(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }

    /**
     * Signature matches MediaPlayer.OnCompletionListener, and the method is also called directly
     * before each new tap's source is set.
     */
    public static void resetMediaPlayer(MediaPlayer mediaPlayer) {
        mediaPlayer.reset();
    }
}
