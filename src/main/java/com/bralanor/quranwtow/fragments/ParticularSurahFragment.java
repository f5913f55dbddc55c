/*
 * Shows a scrollable list of ayahs for either one surah or one para, loaded from DatabaseHelper
 * and drawn by RecAyahAdapter. The menu opens dialogs to jump to an ayah or a surah, recolor text
 * parts, and change fonts, sizes and which sections are visible. onCreateView must run first
 * because it creates rec_Ayah and its layout manager, which onViewCreated then fills with the
 * adapter and scrolls to a starting position. Every display setting picked in a dialog is written
 * to DatabaseHelper and followed by notifyDataSetChanged, so the adapter redraws with the stored
 * values. Per-ayah actions (bookmark, play, last read, share, tafseer or translation popups) index
 * ayahList by adapter position.
 */
package com.bralanor.quranwtow.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.activities.SurahParticularWordReadBook1;
import com.bralanor.quranwtow.adapters.RecAyahAdapter;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.databinding.LayoutShareAyahBinding;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.models.AyahModel;
import com.bralanor.quranwtow.models.BookMarkModel;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xw.repo.BubbleSeekBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.RecyclerScrollListener2;
import unnamed.WordToWordSizeListener;
import unnamed.WordTranslationSizeListener;
import unnamed.TafseerSizeListener;
import unnamed.TranslationSizeListener;
import unnamed.ArabicSizeListener;
import unnamed.AyahClickListener;

public class ParticularSurahFragment extends Fragment {
    /**
     * Reads the stored content language, which is used both when loading ayahs and when picking a
     * typeface.
     */
    public final Prefrences preferences = new Prefrences();
    public RecyclerView rec_Ayah;
    public ViewPager viewPager;
    /**
     * Read from the arguments only in surah mode (flag 0). Values 0 and 1 scroll to a saved or
     * requested ayah, and any other value scrolls to the POSITION argument.
     */
    public int viewMode;
    public DatabaseHelper databaseHelper;
    public String surahId;
    public LinearLayoutManager linearLayoutManager;
    /**
     * The host activity must implement this callback. The play action of showMoreOptions passes it
     * the ayah number as an int, for example 255 for the entry whose getAyah_No is "255".
     */
    public interface ParticularPlay {
        void onBindParticularPlay(int audiono);
    }
    /**
     * Filled once in onViewCreated. Its indexes equal the adapter positions used by the bookmark,
     * share, play and popup helpers, and its size bounds the go-to-ayah dialog.
     */
    public List<AyahModel> ayahList;
    public RecAyahAdapter recAyahAdapter;
    public View playView;
    /**
     * Mode selector taken from the FLAG argument. 0 means surahId and viewMode were given. Any
     * other value means paraNo was given, and that value is also passed on to getAyahWords and the
     * adapter.
     */
    public int flag;
    public String paraNo;
    /**
     * Set to the host activity at the end of onViewCreated. The cast throws ClassCastException if
     * the activity does not implement ParticularPlay.
     */
    public ParticularSurahFragment.ParticularPlay particularPlay;
    /**
     * Returns a fragment with no arguments. Callers must set arguments before the view is created,
     * because onViewCreated reads them with requireArguments, which throws when none are set.
     */
    public static ParticularSurahFragment getInstance() {
        return new ParticularSurahFragment();
    }
    /**
     * Reads the mode from the arguments, loads ayahList, builds the adapter, picks a scroll
     * position and registers the listeners. It relies on rec_Ayah having already been created by
     * onCreateView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
        flag = requireArguments().getInt(getString(R.string.FLAG), 0);
        if (flag == 0) {
            surahId = requireArguments().getString(getString(R.string.SURAHID));
            viewMode = requireArguments().getInt(getString(R.string.VIEW), 0);
        } else {
            paraNo = requireArguments().getString(getString(R.string.PARAHNO));
        }
        databaseHelper = DatabaseHelper.getInstance(getActivity());
        if (flag == 0) {
            // The stored content language decides which DatabaseHelper query supplies the word
            // data. With no stored value it defaults to "English".
            String language = preferences.get_Prefrences(getActivity(), getString(R.string.DEFAULT_LANGUAGE), getString(R.string.LANGUAGE), "English");
            // Starts from an empty list, so a language that matches none of the branches below
            // leaves an empty list rather than null.
            ayahList = new ArrayList<>();
            if ("English".equals(language)) {
                ayahList = databaseHelper.getAyahWordsEnglish(surahId, requireArguments().getString("ayah_num"));
            } else if ("Arabic".equals(language)) {
                ayahList = databaseHelper.getAyahWordsUrdu(surahId, requireArguments().getString("ayah_num"));
            } else if ("Indonesian".equals(language)) {
                ayahList = databaseHelper.getAyahWordsIndo(surahId, requireArguments().getString("ayah_num"));
            } else if ("Bangla".equals(language)) {
                ayahList = databaseHelper.getAyahWordsBangla(surahId, requireArguments().getString("ayah_num"));
            } else if ("Urdu".equals(language)) {
                ayahList = databaseHelper.getAyahWordsUrdu(surahId, requireArguments().getString("ayah_num"));
            } else if ("Hindi".equals(language)) {
                ayahList = databaseHelper.getAyahWordsHindi(surahId, requireArguments().getString("ayah_num"));
            }
        } else {
            // In para mode the list comes from a single query keyed by para number and flag, with
            // no language choice.
            ayahList = databaseHelper.getAyahWords(paraNo, flag);
        }
       if (flag == 0) {
            // Surah mode passes rec_Ayah to the adapter inside a one-element array, while para
            // mode passes null instead.
            recAyahAdapter = new RecAyahAdapter(getActivity(), surahId, ayahList, flag, 0, new View[]{rec_Ayah});
        } else {
            recAyahAdapter = new RecAyahAdapter(getActivity(), paraNo, ayahList, flag, 0, null);
        }
        // The adapter's header fields come straight from the arguments. totalAyahs is the same
        // "ayah_num" string used for the ayah query and the go-to-ayah hint.
        recAyahAdapter.surahDesc = (requireArguments().getString(getString(R.string.NAME_MEANING)));
        recAyahAdapter.totalAyahs = (requireArguments().getString("ayah_num"));
        recAyahAdapter.surahType = (requireArguments().getString(getString(R.string.SURAH_TYPE)));
        rec_Ayah.setAdapter(recAyahAdapter);
        // The click listener is given this fragment. Ayah clicks are handled outside this class.
        recAyahAdapter.setOnItemClickListener(new AyahClickListener(this));

        // Modes 0 and 1 resume reading. An AYAH_NO extra on the activity intent takes priority;
        // otherwise the last-read position stored for surahId is used.
        if (viewMode == 0 || viewMode==1) {
            if (!getActivity().getIntent().hasExtra("AYAH_NO")) {
                int pos = databaseHelper.getLastRead("LastRead", surahId);
                rec_Ayah.scrollToPosition(pos);

            }
            else {
                // AYAH_NO is 1-based while positions are 0-based, so AYAH_NO 5 scrolls to position
                // 4.
                rec_Ayah.scrollToPosition(getActivity().getIntent().getIntExtra("AYAH_NO", 0)-1);

            }


        } else {
            // Other view modes scroll to a POSITION argument that arrives as a string and is
            // parsed as an int with no offset, so "12" scrolls to position 12.
            int pos = Integer.parseInt(requireArguments().getString(getString(R.string.POSITION)));
            rec_Ayah.scrollToPosition(pos);
        }
        rec_Ayah.addOnScrollListener(new RecyclerScrollListener2(ParticularSurahFragment.this));
        // particularPlay stays null until this line runs, so the play action of showMoreOptions
        // depends on the view having been created.
        particularPlay = (ParticularSurahFragment.ParticularPlay) requireActivity();
    }
    /**
     * Looks up the pager and the play bar from the activity layout. The go-to-surah dialog uses
     * viewPager to switch pages, and the field is null until this method has run.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewPager = getActivity().findViewById(R.id.viewPager2_activity_surah_pager);
        playView = getActivity().findViewById(R.id.play_view_activity_surah_pager);
    }
    /**
     * Inflates the layout and attaches a vertical LinearLayoutManager to rec_Ayah. This must
     * happen before onViewCreated, which sets the adapter and scrolls.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.particular_surah_fragment, container, false);
        rec_Ayah = view.findViewById(R.id.recycleView_particular_surah_fragment);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rec_Ayah.setLayoutManager(linearLayoutManager);

        return view;
    }
    /**
     * Adds the book options menu and makes its menu_book item visible.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_book_options, menu);
        MenuItem menuItem;
        menuItem = menu.findItem(R.id.menu_book);
        menuItem.setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);

    }
    /**
     * Each handled item returns true to consume the event, and any other item goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == R.id.menu_goto) {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            View view = getLayoutInflater().inflate(R.layout.layout_gotoayah_dialog, null);
            EditText edittxt_gotoAyah = view.findViewById(R.id.edttxt_layout_gotoayah_dialog);
            Button btn_submit = view.findViewById(R.id.btn_submit_layout_gotoayah_dialog);

            alertDialog.setView(view);
            final AlertDialog alertDialog1 = alertDialog.create();
            alertDialog1.show();

            // The attributes are copied from the shown dialog so that only width and height
            // change. Applying them after show makes the dialog span the screen width.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Objects.requireNonNull(lp).copyFrom(Objects.requireNonNull(alertDialog1.getWindow()).getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The hint shows the range from the "ayah_num" argument, for example "1-286", while
            // the check below compares against ayahList.size().
            edittxt_gotoAyah.setHint("1-" + requireArguments().getString("ayah_num"));
            alertDialog1.getWindow().setAttributes(lp);
            btn_submit.setOnClickListener(view1 -> {
                // The input is trimmed. An empty string is rejected, and so is a number larger
                // than ayahList.size(); otherwise the 1-based number minus one becomes the
                // position. For example, "7" scrolls to position 6, and "7.9" becomes 6.9, which
                // the int cast truncates to 6.
                String ayahno = edittxt_gotoAyah.getText().toString().trim();
                if (ayahno.isEmpty()) {
                    edittxt_gotoAyah.setError("Invalid Ayah No");
                    edittxt_gotoAyah.requestFocus();

                } else if (Double.parseDouble(ayahno) > ayahList.size()) {
                    edittxt_gotoAyah.setError("Invalid Ayah No");
                    edittxt_gotoAyah.requestFocus();
                } else {
                    rec_Ayah.scrollToPosition((int) (Double.parseDouble(ayahno) - 1));
                    alertDialog1.dismiss();
                }
            });
            return true;
        }
        else if (itemId == R.id.menu_changecolor) {
            // The spinner lists five text parts in a fixed order, and the chosen label is passed
            // to showColorPicker, which maps it to a stored color key.
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle(getString(R.string.options));
            View view = getLayoutInflater().inflate(R.layout.layout_colorpicker, null);
            Spinner spnrdata = view.findViewById(R.id.spnrdata_layout_colorpicker);
            String[] data;
            data = new String[]{getString(R.string.ARABIC_AYAH_WORDS), getString(R.string.WORD_TO_WORD), getString(R.string.TRANSLATION),getString(R.string.tafseer),"Vocabulary"};
            ArrayAdapter<String> adapterData = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, data);
            spnrdata.setAdapter(adapterData);
            adapterData.notifyDataSetChanged();
            Button btn_change = view.findViewById(R.id.btn_changecolor_layout_colorpicker);
            alertDialog.setView(view);

            final AlertDialog alertDialog1 = alertDialog.create();
            alertDialog1.show();

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Objects.requireNonNull(lp).copyFrom(Objects.requireNonNull(alertDialog1.getWindow()).getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            alertDialog1.getWindow().setAttributes(lp);
            // The options dialog closes as soon as the picker opens. The color is saved only when
            // the picker's ok button is pressed.
            btn_change.setOnClickListener(view1 -> {
                showColorPicker(spnrdata.getSelectedItem().toString());
                alertDialog1.dismiss();
            });
            return true;
        }
        else if (itemId == R.id.menu_goto_surah) {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            View view = getLayoutInflater().inflate(R.layout.layout_gotoayah_dialog, null);
            EditText edittxt_gotoSurah = view.findViewById(R.id.edttxt_layout_gotoayah_dialog);
            Button btn_submit = view.findViewById(R.id.btn_submit_layout_gotoayah_dialog);

            alertDialog.setView(view);
            final AlertDialog alertDialog1 = alertDialog.create();
            alertDialog1.show();
            // The surah count comes from the database and bounds both the hint and the check, for
            // example "1-114" when the query returns 114.
            int count = databaseHelper.getSurayCount();
            edittxt_gotoSurah.setHint("1-" + count);


            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Objects.requireNonNull(lp).copyFrom(Objects.requireNonNull(alertDialog1.getWindow()).getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            alertDialog1.getWindow().setAttributes(lp);
            // Surah numbers are 1-based and pager pages are 0-based, so entering "3" shows page 2,
            // and a value such as "3.5" is truncated the same way.
            btn_submit.setOnClickListener(view1 -> {
                String surahno = edittxt_gotoSurah.getText().toString().trim();
                if (surahno.isEmpty()) {
                    edittxt_gotoSurah.setError("Invalid Surah");
                    edittxt_gotoSurah.requestFocus();

                } else if (Double.parseDouble(surahno) > count) {
                    edittxt_gotoSurah.setError("Invalid Surah");
                    edittxt_gotoSurah.requestFocus();
                } else {
                    viewPager.setCurrentItem((int) (Double.parseDouble(surahno) - 1));
                    alertDialog1.dismiss();
                }
            });
            return true;
        }
        else if (itemId == R.id.menu_set_font) {
            // Reads the stored Arabic font, Urdu font, four section switches and five font sizes,
            // shows them in one dialog, and writes each change straight back to DatabaseHelper.
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            View view = getLayoutInflater().inflate(R.layout.layout_font_changer, null);
            RadioGroup arabicGroup = view.findViewById(R.id.radiogroup_layout_fonts_arabicwordtoword);
            RadioGroup urduGroup = view.findViewById(R.id.radiogroup_layout_fonts_urdu);
            RadioButton alquran = view.findViewById(R.id.radio_alquranmajeed);
            RadioButton mequran = view.findViewById(R.id.radio_mequran);
            RadioButton amiriquran = view.findViewById(R.id.radio_amiriquran);
            // The radio button to check is chosen by the stored file name. Any name other than the
            // first two checks the Amiri button.
            String font = databaseHelper.getFont("arabic_font");
            if (font.equals("alqalam_quranmajeed.ttf")) {
                alquran.setChecked(true);

            } else if (font.equals("me_quranr3hoq.ttf")) {
                mequran.setChecked(true);
            }
            else {
                amiriquran.setChecked(true);
            }
            // The listener is attached after the initial check, so restoring the saved state does
            // not write it back. The chosen button is matched by its visible text against string
            // resources and mapped to a font file name.
            arabicGroup.setOnCheckedChangeListener((radioGroup, i) -> {
                RadioButton rb = view.findViewById(radioGroup.getCheckedRadioButtonId());
                if (rb.getText().toString().equals(getString(R.string.al_quran))) {
                    databaseHelper.updateFont("alqalam_quranmajeed.ttf", "arabic_font");
                }
                else if (rb.getText().toString().equals(getString(R.string.me_quran_r3hoq))) {
                    databaseHelper.updateFont("me_quranr3hoq.ttf", "arabic_font");
                }
                else if (rb.getText().toString().equals(getString(R.string.amiri))) {
                    databaseHelper.updateFont("amiri_quran_regular.ttf", "arabic_font");
                }

                recAyahAdapter.notifyDataSetChanged();
            });
            TextView tv_wordtoword = view.findViewById(R.id.tvW2WTranslation);
            TextView ayah_tafseer = view.findViewById(R.id.tvAyahTafseer);
            TextView ayah_translation = view.findViewById(R.id.tvAyahTranslation);
            TextView tv_arabic_word = view.findViewById(R.id.tvArabicAyahWords);
            // All four labels and switches are made visible in code, so their visibility in the
            // layout does not matter for this dialog.
            tv_wordtoword.setVisibility(View.VISIBLE);
            ayah_tafseer.setVisibility(View.VISIBLE);
            ayah_translation.setVisibility(View.VISIBLE);
            tv_arabic_word.setVisibility(View.VISIBLE);
            SwitchCompat wordToWordSwitch = view.findViewById(R.id.switch_autotranslate_layout_font_changer);
            SwitchCompat tafseerSwitch = view.findViewById(R.id.switch_ayahtafseer_layout_font_changer);
            SwitchCompat translationSwitch = view.findViewById(R.id.switch_ayahtranslation_layout_font_changer);
            SwitchCompat ayahSwitch = view.findViewById(R.id.switch_arabicayahwords_layout_font_changer);


            wordToWordSwitch.setVisibility(View.VISIBLE);
            tafseerSwitch.setVisibility(View.VISIBLE);
            translationSwitch.setVisibility(View.VISIBLE);
            ayahSwitch.setVisibility(View.VISIBLE);
            // Switch states are stored as the strings "true" and "false". Any other stored value
            // leaves the switch off.
            String word_switch = databaseHelper.isSwitchEnabled("w2w_switch");
            String ayah_switch = databaseHelper.isSwitchEnabled("ayah_switch");
            String translation_switch = databaseHelper.isSwitchEnabled("translation_switch");
            String tafseer_switch = databaseHelper.isSwitchEnabled("tafseer_switch");
            if (word_switch.equals("true")) {
                wordToWordSwitch.setChecked(true);
            } else {
                wordToWordSwitch.setChecked(false);
            }
            if (ayah_switch.equals("true")) {
                ayahSwitch.setChecked(true);
            } else {
                ayahSwitch.setChecked(false);
            }
            if (translation_switch.equals("true")) {
                translationSwitch.setChecked(true);
            } else {
                translationSwitch.setChecked(false);
            }
            if (tafseer_switch.equals("true")) {
                tafseerSwitch.setChecked(true);
            } else {
                tafseerSwitch.setChecked(false);
            }
            // Each switch stores String.valueOf(isChecked), which gives "true" or "false", under
            // its own key and then redraws the list. Like the radio groups, these listeners are
            // set after setChecked, so the initial state does not trigger a write.
            wordToWordSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                databaseHelper.updateSwitch(String.valueOf(isChecked), "w2w_switch");
                recAyahAdapter.notifyDataSetChanged();
            });
            ayahSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                databaseHelper.updateSwitch(String.valueOf(isChecked), "ayah_switch");
                recAyahAdapter.notifyDataSetChanged();
            });
            translationSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                databaseHelper.updateSwitch(String.valueOf(isChecked), "translation_switch");
                recAyahAdapter.notifyDataSetChanged();
            });
            tafseerSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                databaseHelper.updateSwitch(String.valueOf(isChecked), "tafseer_switch");
                recAyahAdapter.notifyDataSetChanged();
            });

            RadioButton alvina = view.findViewById(R.id.radio_alvinataleeq);
            RadioButton jameel = view.findViewById(R.id.radio_jameelnoori);
            // Only the two known Urdu font names check a button. Any other stored name leaves both
            // buttons unchecked.
            String font2 = databaseHelper.getFont("urdu_font");
            if (font2.equals("alvinastaleeq.ttf")) {
                alvina.setChecked(true);

            } else if (font2.equals("jameel_noori.ttf")) {
                jameel.setChecked(true);
            }
            urduGroup.setOnCheckedChangeListener((radioGroup, i) -> {
                RadioButton rb = view.findViewById(radioGroup.getCheckedRadioButtonId());
                // These labels are compared with fixed English strings, not string resources, so
                // the layout text must match them exactly for a change to be stored.
                if (rb.getText().toString().equals("Alvinas Taleeq")) {
                    databaseHelper.updateFont("alvinastaleeq.ttf", "urdu_font");
                } else if (rb.getText().toString().equals("Jameel Noori")) {
                    databaseHelper.updateFont("jameel_noori.ttf", "urdu_font");
                }
                recAyahAdapter.notifyDataSetChanged();
            });
            BubbleSeekBar seekbar = view.findViewById(R.id.seekbartafseer_fontsize_layout_font);
            BubbleSeekBar seekbar_word2word = view.findViewById(R.id.seekbarwordtoword_fontsize_layout_font);
            BubbleSeekBar seekbar_word2wordtranslation = view.findViewById(R.id.seekbarwordtowordtranslation_fontsize_layout_font);
            BubbleSeekBar seekbar_translation = view.findViewById(R.id.seekbartranslation_fontsize_layout_font);
            BubbleSeekBar seekbar_arabic = view.findViewById(R.id.seekbararabic_fontsize_layout_font);
            // Five stored sizes, each read by its own key, set the starting position of the
            // matching seek bar.
            float arabicWord = databaseHelper.getFontSize("font_size_w2w_arabic");
            float w2wTranslation = databaseHelper.getFontSize("font_size_w2w_translation");
            float arabic = databaseHelper.getFontSize("font_size_arabic");
            float progress = databaseHelper.getFontSize("font_size_tafseer");
            float translation = databaseHelper.getFontSize("font_size_translation");

            seekbar.setProgress(progress);

            seekbar_word2word.setProgress(arabicWord);
            seekbar_word2wordtranslation.setProgress(w2wTranslation);
            seekbar_translation.setProgress(translation);
            seekbar_arabic.setProgress(arabic);
            // Each seek bar gets its own listener class, which is given this fragment. What those
            // listeners store is handled outside this class.
            seekbar_word2word.setOnProgressChangedListener(new WordToWordSizeListener(ParticularSurahFragment.this));
            seekbar_word2wordtranslation.setOnProgressChangedListener(new WordTranslationSizeListener(ParticularSurahFragment.this));
            seekbar.setOnProgressChangedListener(new TafseerSizeListener(ParticularSurahFragment.this));
            seekbar_translation.setOnProgressChangedListener(new TranslationSizeListener(ParticularSurahFragment.this));
            seekbar_arabic.setOnProgressChangedListener(new ArabicSizeListener(ParticularSurahFragment.this));
            alertDialog.setView(view);
            final AlertDialog alertDialog1 = alertDialog.create();
            // The window animation is set before show, and then the same copy-and-widen step as
            // the other dialogs runs after show.
            Window window = alertDialog1.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.windowAnimations = R.style.LanguageDialogAnimation;
            alertDialog1.show();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Objects.requireNonNull(lp).copyFrom(Objects.requireNonNull(alertDialog1.getWindow()).getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            alertDialog1.getWindow().setAttributes(lp);
            return true;
        }
        else if (itemId == R.id.menu_book) {
            // Opens the book reading screen for the current surahId and finishes the host
            // activity, so back navigation does not return to it.
            startActivity(new Intent(getActivity(), SurahParticularWordReadBook1.class).putExtra(getString(R.string.SURAHID), surahId));
            getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Opens a color wheel for one text part. The data argument is the spinner label, and it
     * selects which stored color key is written. Nothing opens if the fragment has no activity.
     */
    public final void showColorPicker(String data) {
        if (getActivity() != null) {
            ColorPickerDialogBuilder
                    .with(getActivity())
                    .setTitle("Choose color for " + data)
                    .initialColor(Color.parseColor("#ff0000"))
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(16)
                    .setPositiveButton("ok", (dialog, selectedColor, allColors) -> {
                        try {
                            // toHexString of the packed ARGB int drops leading zeros. An opaque
                            // color such as 0xFF00A0FF becomes "ff00a0ff", and "#ff00a0ff" parses.
                            // parseColor accepts only six or eight digits, so a value such as
                            // 0x00000ABC gives "#abc", which throws and sends control to the
                            // catch.
                            String color = Integer.toHexString(selectedColor);
                            Color.parseColor("#" + color);
                            // Labels are matched in spinner order. The final else covers the
                            // tafseer entry, which is the only label not tested by name.
                            if (data.equals(getString(R.string.WORD_TO_WORD))) {
                                databaseHelper.updateColor("#" + color, "w2w_color");
                            } else if (data.equals(getString(R.string.ARABIC_AYAH_WORDS))) {
                                databaseHelper.updateColor("#" + color, "arabic_ayah_color");
                            }
                            else if (data.equals(getString(R.string.TRANSLATION))) {
                                databaseHelper.updateColor("#" + color, "translation_color");
                            }
                            else if (data.equals("Vocabulary")) {
                                databaseHelper.updateColor("#" + color, "vocab_color");
                            }
                            else {
                                databaseHelper.updateColor("#" + color, "tafseer_color");
                            }
                        } catch (Exception e) {
                            // fall back to the default color of the selected text part
                            if (data.equals(getString(R.string.WORD_TO_WORD))) {
                                databaseHelper.updateColor("#ff0005e6", "w2w_color");
                            }
                            else if (data.equals(getString(R.string.ARABIC_AYAH_WORDS))) {
                                databaseHelper.updateColor("#ff94003a", "arabic_ayah_color");
                            }
                            else if (data.equals(getString(R.string.TRANSLATION))) {
                                databaseHelper.updateColor("#ff007e23", "translation_color");
                            }
                            else if (data.equals("Vocabulary")) {
                                databaseHelper.updateColor("#ffd8002a", "vocab_color");
                            }
                            else {
                                databaseHelper.updateColor("#ff491300", "tafseer_color");
                            }
                        }
                        // The list is redrawn on both paths, whether the picked color or the
                        // default was stored.
                        recAyahAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    })
                    .setNegativeButton("cancel", (dialog, which) -> dialog.dismiss())
                    .build()
                    .show();
        }
    }

    /**
     * Chooses the typeface from the stored language. English and Indonesian use
     * quicksand_medium.ttf, Arabic and Urdu use the stored Urdu font through loadTypeface, and
     * Bangla uses the default typeface. Hindi and any unlisted value fall to hindifont.ttf.
     */
    public final void applyFont(TextView tv) {
        String lang = preferences.get_Prefrences(getActivity(), getString(R.string.DEFAULT_LANGUAGE), getString(R.string.LANGUAGE), "English");
        switch (lang) {
            case "English":
                tv.setTypeface(loadTypeface("quicksand_medium.ttf", lang));
                break;
            case "Arabic":
                // "default" is never opened as a file, because loadTypeface replaces the path for
                // Arabic and Urdu.
                tv.setTypeface(loadTypeface("default", lang));
                break;
            case "Indonesian":
                tv.setTypeface(loadTypeface("quicksand_medium.ttf", lang));
                break;
            case "Urdu":
                tv.setTypeface(loadTypeface("default", lang));
                break;
            case "Bangla":
                tv.setTypeface(null);
                break;
            default:
                tv.setTypeface(loadTypeface("hindifont.ttf", lang));
                break;
        }
    }

    /**
     * Loads a font from the app assets under "font/". For Arabic and Urdu the given path is
     * ignored and the file name stored under "urdu_font" is used instead, for example
     * "font/jameel_noori.ttf".
     */
    public final Typeface loadTypeface(String path, String lang) {
        if (lang.equals("Arabic") || lang.equals("Urdu")) {
            String font = databaseHelper.getFont("urdu_font");
            return Typeface.createFromAsset(getActivity().getAssets(), "font/" + font);
        }
        return Typeface.createFromAsset(getActivity().getAssets(), "font/" +
                path);
    }

    /**
     * Flips the bookmark of the ayah at position and mirrors the result on imgbookmark, which is
     * visible after adding and gone after removing.
     */
    public final void toggleBookmark(int position, ImageView imgbookmark) {
        // A bookmark is identified by ayah number plus the ayah's own surah, which a para list
        // also holds. The adapter position is stored with it as text.
        if (databaseHelper.isAyahExists(ayahList.get(position).getAyah_No(), ayahList.get(position).getSurahId())) {
            databaseHelper.deleteAyahBookMark(ayahList.get(position).getAyah_No(), ayahList.get(position).getSurahId());
            imgbookmark.setVisibility(View.GONE);
        } else {
            // addBookmarks takes a list, so the single new bookmark is wrapped in a one-element
            // list.
            ArrayList<BookMarkModel> bookMarkModelList = new ArrayList<>();
            BookMarkModel bookmarkModel = new BookMarkModel();
            bookmarkModel.setAyahId(ayahList.get(position).getAyah_No());
            bookmarkModel.setSurahId(ayahList.get(position).getSurahId());
            bookmarkModel.setBookmarkpos(String.valueOf(position));
            bookMarkModelList.add(bookmarkModel);
            databaseHelper.addBookmarks(bookMarkModelList);
            imgbookmark.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Builds share text from the checked parts in the fixed order Arabic, translation, tafseer,
     * and hands it to the system chooser as plain text.
     */
    public final void showShareDialog(int position) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        LayoutShareAyahBinding dialogView = com.bralanor.quranwtow.databinding.LayoutShareAyahBinding.inflate(LayoutInflater.from(getActivity()));
        dialog.setView(dialogView.getRoot());
        AlertDialog alertDialog = dialog.create();
        dialogView.btnShare.setOnClickListener(v -> {
            String arabic = "";
            String translation = "";
            String tafseer = "";
            // Each checked part adds a heading and its text. For example, with Arabic and tafseer
            // checked the text is "Arabic Ayah:\n" plus the Arabic, followed by "\nAyah
            // Tafseer:\n" plus the tafseer.
            if (dialogView.checkboxArabic.isChecked()) {
                arabic = new StringBuilder("Arabic Ayah:\n").append(ayahList.get(position).getArabic_Word_Name()).toString();
            }
            if (dialogView.checkboxTranslation.isChecked()) {
               translation= new StringBuilder("\nAyah Translation:\n").append(ayahList.get(position).getAyahTranslation()).toString();
            }
            if (dialogView.checkboxTafseer.isChecked()) {
              tafseer= new StringBuilder("\nAyah Tafseer:\n").append(ayahList.get(position).getTafseerTranslation()).toString();
            }
            // With no box checked nothing is shared: a toast asks for a selection and the dialog
            // closes.
            if (!dialogView.checkboxArabic.isChecked() && !dialogView.checkboxTranslation.isChecked() && !dialogView.checkboxTafseer.isChecked()) {
                Toast.makeText(getActivity(), R.string.select_atleast_one_share_text, Toast.LENGTH_SHORT).show();
                alertDialog.dismiss();

            }
            else {
                String desc = arabic + translation + tafseer;
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.quran_word_to_word));
                sendIntent.putExtra(Intent.EXTRA_TEXT, desc);
                startActivity(Intent.createChooser(sendIntent, "Share"));
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    // Bottom sheet with bookmark, play, last-read and share actions for one ayah
    public static void showMoreOptions(final ParticularSurahFragment ref, final ImageView imgbookmark, final int bookmarkPosition) {
        // All state comes from ref. Its databaseHelper, ayahList and particularPlay must already
        // be set, which happens in onViewCreated.
        BottomSheetDialog sheetDialog = new BottomSheetDialog(ref.getActivity());
        sheetDialog.setContentView(R.layout.raw_more_options);
        TextView tv_bookmark = sheetDialog.findViewById(R.id.tv_bookmark_raw_more_options);
        LinearLayout lnrlayout_addtobookmark = sheetDialog.findViewById(R.id.lnrlayout_addtobookmark_raw_more_options);
        LinearLayout lnrlayout_play = sheetDialog.findViewById(R.id.lnrlayout_play_raw_more_options);
        LinearLayout lnrlayout_lastread = sheetDialog.findViewById(R.id.lnrlayout_lastread_raw_more_options);
        LinearLayout lnrlayout_share = sheetDialog.findViewById(R.id.lnrlayout_share_raw_more_options);
        // The label shows the bookmark state at the moment the sheet opens, using the same
        // ayah-number and surah key as toggleBookmark.
        if (ref.databaseHelper.isAyahExists(ref.ayahList.get(bookmarkPosition).getAyah_No(), ref.ayahList.get(bookmarkPosition).getSurahId())) {
            tv_bookmark.setText(R.string.REMOVEBOOKMARK);
        } else {
            tv_bookmark.setText(ref.getString(R.string.bookmark));

        }
        lnrlayout_addtobookmark.setOnClickListener(view -> {
            ref.toggleBookmark(bookmarkPosition, imgbookmark);
            sheetDialog.dismiss();
        });
        lnrlayout_play.setOnClickListener(view -> {
            // getAyah_No is a string and is parsed to an int for the activity callback, so "7"
            // asks to play 7.
            ref.particularPlay.onBindParticularPlay(Integer.parseInt(ref.ayahList.get(bookmarkPosition).getAyah_No()));

            sheetDialog.dismiss();
        });
        lnrlayout_lastread.setOnClickListener(view -> {
            // Stores the adapter position, not the ayah number, under surahId. onViewCreated later
            // reads it with getLastRead and scrolls straight to it.
            ref.databaseHelper.updateLastRead(ref.surahId, "LastRead", bookmarkPosition);
            sheetDialog.dismiss();
        });
        lnrlayout_share.setOnClickListener(view -> {
            ref.showShareDialog(bookmarkPosition);
            sheetDialog.dismiss();
        });
        // Skips showing the sheet once the host activity is finishing.
        if (!ref.requireActivity().isFinishing()) {
            sheetDialog.show();
        }
    }

    // Shows the tafseer (pos == 0) or the translation of one ayah in a bottom sheet
    public static void showAyahTextDialog(final ParticularSurahFragment ref, int position, int pos) {
        // Both branches set a title such as "Surah No 2 Ayah No 255". The text takes its stored
        // size and color, plus the language typeface from applyFont.
        BottomSheetDialog sheetDialog = new BottomSheetDialog(ref.getActivity());
        if (pos == 0) {
            sheetDialog.setContentView(R.layout.raw_wordstafseershow_dialog);
            TextView tv_title = sheetDialog.findViewById(R.id.tvtitle_raw_wordtafseershow_dialog);
            TextView tv_wordTafseer = sheetDialog.findViewById(R.id.tv_wordtafseer_raw_wordtafseershow_dialog);
            tv_title.setText(new StringBuilder("Surah No ").append(ref.ayahList.get(position).getSurahId()).append(" Ayah No ").append(ref.ayahList.get(position).getAyah_No()).toString());
            tv_wordTafseer.setTextSize(ref.databaseHelper.getFontSize("font_size_tafseer"));
            // The stored color string goes through Color.parseColor, so it has to be in a form
            // that method accepts, such as the "#ff491300" default written by showColorPicker.
            tv_wordTafseer.setTextColor(Color.parseColor(ref.databaseHelper.getColor("tafseer_color")));
            ref.applyFont(tv_wordTafseer);
            tv_wordTafseer.setText(ref.ayahList.get(position).getTafseerTranslation());

        } else {
            sheetDialog.setContentView(R.layout.raw_wordstranslationshow_dialog);
            TextView tv_title = sheetDialog.findViewById(R.id.tvtitle_raw_wordstranslationshow_dialog);
            TextView tv_wordTranslation = sheetDialog.findViewById(R.id.tv_translation_raw_wordstranslationshow_dialog);
            tv_title.setText(new StringBuilder("Surah No ").append(ref.ayahList.get(position).getSurahId()).append(" Ayah No ").append(ref.ayahList.get(position).getAyah_No()).toString());
            tv_wordTranslation.setTextSize(ref.databaseHelper.getFontSize("font_size_translation"));
            tv_wordTranslation.setTextColor(Color.parseColor(ref.databaseHelper.getColor("translation_color")));
           ref. applyFont(tv_wordTranslation);
            tv_wordTranslation.setText(ref.ayahList.get(position).getAyahTranslation());
            }
        sheetDialog.show();
    }
}
