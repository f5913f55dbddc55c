/*
 * Builds the settings screen: it inflates a layout, sends taps on its labels, icons and
 * description texts to one click handler, and restores four content switches from DatabaseHelper
 * and a dark-mode switch from Prefrences. Each switch writes its own state back through a change
 * listener, and tapping a switch's label, icon or description flips that switch so the same
 * listener stores the result. Font, word-count, language and reciter choices open AlertDialogs
 * whose controls save each change the moment it happens; the reciter list is loaded from the
 * Firestore collection "reciters". The lifecycle order matters: onCreate supplies the database
 * helper, onCreateView finds the views, and onViewCreated fills them before attaching listeners.
 */
package com.bralanor.quranwtow.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.activities.BackupActivity;
import com.bralanor.quranwtow.activities.SetReminderActivity;
import com.bralanor.quranwtow.adapters.AyahReciterListAdapter;
import com.bralanor.quranwtow.adapters.RecChooseLanguageAdapter;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.models.LanguageModel;
import com.bralanor.quranwtow.models.ReciterModel;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.xw.repo.BubbleSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, so a single onClick method tells the tapped views apart by id;
 * most actions can be reached from a title, an icon and a description text, which is why each
 * branch tests several ids.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener {

    /**
     * Key-value store for the dark-mode flag, the chosen language and the chosen reciter; every
     * call passes getActivity() as context, so it is used only while the fragment is attached.
     */
    public final Prefrences preferences = new Prefrences();
    public TextView ayahTafseerText;
    /**
     * The first four switches mirror the rows w2w_switch, translation_switch, tafseer_switch and
     * ayah_switch in DatabaseHelper, which hold the strings "true" or "false"; darkModeSwitch
     * mirrors the DARK_MODE preference instead of a database row.
     */
    public SwitchCompat w2wSwitch, translationSwitch,tafseerSwitch,ayahSwitch,darkModeSwitch;
    public TextView ayahReciterText,autoArabicAyahText,autoAyahTranslateText,autoAyahTafseerText,ayahReciterDescText,darkModeText,darkModeDescText,translationLanguageDescText,ayahTranslateText,autoTranslateText,ayahArabicText,localBackupText;
    public ImageView ayahReciterImage,syncDriveImage,darkModeImage,autoTranslateImage,arabicAyahImage,ayahTranslateImage,tafseerImage;
    public TextView reminderText, translationLanguageText,fontSizeText,numberOfWordsText,dailyPracticeText,changeFontSizeText,chooseNumberOfWordsText,whatWillSaveText,seeAutoTranslateText;
    public ImageView reminderImage,translationLanguageImage, fontImage,numberOfWordsImage;
    /**
     * Set in onCreate, which runs before onViewCreated and before any tap, so every later read of
     * fonts, sizes, word counts or switches finds it ready.
     */
    public DatabaseHelper databaseHelper;
    /**
     * Assigned in onViewCreated and read only by the reciter branch of onClick, which therefore
     * cannot run before the view exists.
     */
    public FirebaseFirestore firestore;
    /**
     * Looked up in the hosting activity's layout, not in this fragment's view, because the drawer
     * belongs to the activity; it is opened from the drawer icon.
     */
    public DrawerLayout drawerLayout;
    public ImageView drawerIconImage;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the activity has finished its own onCreate, so its content view, and the
        // drawer inside it, can be found at this point.
        drawerLayout = getActivity().findViewById(R.id.my_drawer_layout);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored once so the view callbacks and every dialog below work through the same helper
        // reference.
        databaseHelper = DatabaseHelper.getInstance(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would add it twice.
        View view = inflater.inflate(R.layout.fragment_settings,container,false);
        reminderText = view.findViewById(R.id.tv_reminder_fragment_settings);
        fontSizeText = view.findViewById(R.id.tv_fontsize_fragment_settings);
        numberOfWordsText = view.findViewById(R.id.tv_numofwords_fragment_settings);
        localBackupText = view.findViewById(R.id.tv_localbackup_fragment_settings);
        darkModeText = view.findViewById(R.id.tv_darkMode_fragment_settings);
        autoTranslateText = view.findViewById(R.id.tv_autotransalte_fragment_settings);
        ayahArabicText = view.findViewById(R.id.tv_ayaharabic_fragment_settings);
        ayahTranslateText = view.findViewById(R.id.tv_ayahtranslate_fragment_settings);
        ayahTafseerText = view.findViewById(R.id.tv_ayahtafseer_fragment_settings);
        ayahReciterText = view.findViewById(R.id.tv_ayah_reciter_fragment_settings);
        reminderImage = view.findViewById(R.id.img_reminder_fragment_settings);
        fontImage = view.findViewById(R.id.img_font_fragment_settings);
        numberOfWordsImage = view.findViewById(R.id.img_numberofwords_fragment_settings);
        syncDriveImage = view.findViewById(R.id.img_syncgoogledrive_fragment_settings);
        autoTranslateImage = view.findViewById(R.id.img_autotranslate_fragment_settings);
        arabicAyahImage = view.findViewById(R.id.img_arabicayah_fragment_settings);
        ayahTranslateImage = view.findViewById(R.id.img_ayahtranslate_fragment_settings);
        tafseerImage = view.findViewById(R.id.img_tafseer_fragment_settings);
        translationLanguageImage = view.findViewById(R.id.img_translationlanguage_fragment_settings);
        dailyPracticeText = view.findViewById(R.id.tv_setdailyprac_fragment_settings);
        changeFontSizeText = view.findViewById(R.id.tv_changefontsize_fragment_settings);
        chooseNumberOfWordsText = view.findViewById(R.id.tv_choosenumofwords_fragment_settings);
        whatWillSaveText = view.findViewById(R.id.tv_whatwillsave_fragment_settings);
        seeAutoTranslateText = view.findViewById(R.id.tv_seeautotranslate_fragment_settings);
        autoArabicAyahText = view.findViewById(R.id.tv_autoarbicayah_fragment_settings);
        autoAyahTranslateText = view.findViewById(R.id.tv_autoayahtranslate_fragment_settings);
        autoAyahTafseerText = view.findViewById(R.id.tv_autoayahtafseer_fragment_settings);
        ayahReciterDescText = view.findViewById(R.id.tv_reciter_ayah_desc_fragment_settings);
        w2wSwitch = view.findViewById(R.id.switch_autotranslate_fragment_settings);
        translationSwitch = view.findViewById(R.id.switch_autoayahtranslate_fragment_settings);
        tafseerSwitch = view.findViewById(R.id.switch_autotafseer_fragment_settings);
        ayahSwitch = view.findViewById(R.id.switch_autoarabicwords_fragment_settings);
        darkModeSwitch = view.findViewById(R.id.switch_darkMode_fragment_settings);
        translationLanguageText = view.findViewById(R.id.tv_translationlanguage_fragment_settings);
        translationLanguageDescText = view.findViewById(R.id.tvDescTranslationLanguage);
        darkModeDescText = view.findViewById(R.id.tv_darkModeDesc_fragment_settings);
        drawerIconImage = view.findViewById(R.id.imgDrawerIcon);
        darkModeImage = view.findViewById(R.id.img_darkMode_fragment_settings);
        ayahReciterImage = view.findViewById(R.id.img_ayah_reciter_fragment_settings);


        // Each view registered below routes to onClick, which chooses the action by view id; a
        // view left out of this list does nothing when tapped, and the switches are not registered
        // because they use change listeners instead.
        reminderText.setOnClickListener(this);
        translationLanguageText.setOnClickListener(this);
        fontSizeText.setOnClickListener(this);
        numberOfWordsText.setOnClickListener(this);
        localBackupText.setOnClickListener(this);
        darkModeText.setOnClickListener(this);
        autoTranslateText.setOnClickListener(this);
        ayahArabicText.setOnClickListener(this);
        ayahTranslateText.setOnClickListener(this);
        ayahTafseerText.setOnClickListener(this);
        ayahReciterText.setOnClickListener(this);
        reminderImage.setOnClickListener(this);
        fontImage.setOnClickListener(this);
        numberOfWordsImage.setOnClickListener(this);
        syncDriveImage.setOnClickListener(this);
        autoTranslateImage.setOnClickListener(this);
        arabicAyahImage.setOnClickListener(this);
        ayahTranslateImage.setOnClickListener(this);
        tafseerImage.setOnClickListener(this);
        translationLanguageImage.setOnClickListener(this);
        ayahReciterImage.setOnClickListener(this);
        dailyPracticeText.setOnClickListener(this);
        changeFontSizeText.setOnClickListener(this);
        chooseNumberOfWordsText.setOnClickListener(this);
        whatWillSaveText.setOnClickListener(this);
        seeAutoTranslateText.setOnClickListener(this);
        autoArabicAyahText.setOnClickListener(this);
        autoAyahTranslateText.setOnClickListener(this);
        autoAyahTafseerText.setOnClickListener(this);
        translationLanguageDescText.setOnClickListener(this);
        ayahReciterDescText.setOnClickListener(this);
        darkModeDescText.setOnClickListener(this);
        drawerIconImage.setOnClickListener(this);
        darkModeImage.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept in a field so the reciter dialog can query it later.
        firestore = FirebaseFirestore.getInstance();
        // Each lookup returns a string that is compared with "true" below; any other stored value,
        // "false" included, leaves the matching switch off.
        String w2w= databaseHelper.isSwitchEnabled("w2w_switch");
        String ayahEnableStatus = databaseHelper.isSwitchEnabled("ayah_switch");
        String translationStatus = databaseHelper.isSwitchEnabled("translation_switch");
        String tafseerEnableStatus = databaseHelper.isSwitchEnabled("tafseer_switch");

        // Dark mode is stored in Prefrences rather than the database and reads as false when it
        // has never been saved.
        boolean isDarkMode = preferences.get_Prefrences(getActivity(),"DARK_MODE","IS_ENABLED",false);
        // Set before the listener is attached at the end of this method, so restoring the saved
        // state neither writes the preference again nor changes the night mode.
        darkModeSwitch.setChecked(isDarkMode);

        // Like the dark-mode switch, the four content switches get their saved state here first;
        // their listeners are attached only afterwards, so restoring does not write back to the
        // database.
        if(w2w.equals("true")){
            w2wSwitch.setChecked(true);
        }
        else{
            w2wSwitch.setChecked(false);
        }

        if(ayahEnableStatus.equals("true")){
            ayahSwitch.setChecked(true);
        }
        else{
            ayahSwitch.setChecked(false);
        }

        if(translationStatus.equals("true")){
            translationSwitch.setChecked(true);
        }
        else{
            translationSwitch.setChecked(false);
        }

        if(tafseerEnableStatus.equals("true")){
            tafseerSwitch.setChecked(true);
        }
        else{
            tafseerSwitch.setChecked(false);
        }

        // From here on, each state change of a switch, whether from a finger or from setChecked in
        // onClick, writes the new value straight to its database row.
        w2wSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                databaseHelper.updateSwitch("true", "w2w_switch");
            }
            else{
                databaseHelper.updateSwitch("false", "w2w_switch");
            }
        });

        ayahSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                databaseHelper.updateSwitch("true", "ayah_switch");
            }
            else{
                databaseHelper.updateSwitch("false", "ayah_switch");
            }
        });

        translationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                databaseHelper.updateSwitch("true", "translation_switch");
            }
            else{
                databaseHelper.updateSwitch("false", "translation_switch");
            }
        });

        tafseerSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                databaseHelper.updateSwitch("true", "tafseer_switch");
            }
            else{
                databaseHelper.updateSwitch("false", "tafseer_switch");
            }
        });

        // Saves the flag and then changes the app-wide night mode; AppCompatDelegate recreates
        // started activities to apply it, which can also rebuild this fragment and run this method
        // again with the new saved value.
        darkModeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                preferences.set_Prefrences(getActivity(),"DARK_MODE","IS_ENABLED",true);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }
            else{
                preferences.set_Prefrences(getActivity(),"DARK_MODE","IS_ENABLED",false);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Reminder scheduling lives in its own activity; all three views simply start it.
        if(v.getId() == R.id.tv_reminder_fragment_settings || v.getId() == R.id.img_reminder_fragment_settings ||
           v.getId() == R.id.tv_setdailyprac_fragment_settings){
            Intent reminderIntent = new Intent(getActivity(), SetReminderActivity.class);
            startActivity(reminderIntent);

        }

        else if(v.getId() == R.id.tv_translationlanguage_fragment_settings || v.getId() == R.id.img_translationlanguage_fragment_settings ||
                v.getId() == R.id.tvDescTranslationLanguage){

            // The six names shown in the dialog; the picked name itself is what gets saved, so
            // renaming an entry here changes the value stored for users who pick it.
            String[] languages = {"Arabic","English", "Indonesian", "Bangla", "Urdu", "Hindi"};

            ArrayList<LanguageModel> languageModels = new ArrayList<>();

            for (String language : languages) {
                LanguageModel languageModel = new LanguageModel();
                languageModel.setLanguage_Name(language);
                languageModels.add(languageModel);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Inflated with a null parent because the dialog, not a view group, will host this
            // layout.
            View chooseLanguageDailogView = getLayoutInflater().inflate(R.layout.raw_choose_language_dialog,null);

            RecyclerView languageRecView = chooseLanguageDailogView.findViewById(R.id.rec_languages_raw_choose_language_dialog);
            languageRecView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));

            RecChooseLanguageAdapter recChooseLanguageAdapter = new RecChooseLanguageAdapter(getActivity(),languageModels);
            languageRecView.setAdapter(recChooseLanguageAdapter);

            // position indexes languageModels, the same list handed to the adapter, so with the
            // order above position 1 saves "English". The dialog stays open after a pick;
            // notifyDataSetChanged only redraws the rows.
            recChooseLanguageAdapter.setOnItemClickListener(position -> {

                String lang = languageModels.get(position).getLanguage_Name();
                // Both preference names come from string resources, so any code that reads the
                // language back must use those same resources.
                preferences.set_Prefrences(getActivity(),getString(R.string.DEFAULT_LANGUAGE),getString(R.string.LANGUAGE),lang);
                recChooseLanguageAdapter.notifyDataSetChanged();
            });

            builder.setView(chooseLanguageDailogView);
            AlertDialog languageDialog = builder.create();
            // The animation style is placed on the window's attributes before show(), so the
            // dialog opens with it.
            languageDialog.getWindow().getAttributes().windowAnimations = R.style.LanguageDialogAnimation;

            languageDialog.show();

            // Sizing happens after show(): the current attributes are copied, widened to the full
            // screen width with a height that fits the content, and written back to the shown
            // window.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(languageDialog.getWindow().getAttributes());
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            languageDialog.getWindow().setAttributes(lp);

        }

        else if(v.getId() == R.id.tv_fontsize_fragment_settings || v.getId() == R.id.img_font_fragment_settings
                 || v.getId() == R.id.tv_changefontsize_fragment_settings){
            AlertDialog.Builder changeFontDialog = new AlertDialog.Builder(getActivity());
            View fontsLayout = getLayoutInflater().inflate(R.layout.layout_font_changer,null);

            RadioGroup radGroupFontW2W = fontsLayout.findViewById(R.id.radiogroup_layout_fonts_arabicwordtoword);
            RadioGroup radGroupFontUrdu = fontsLayout.findViewById(R.id.radiogroup_layout_fonts_urdu);

            // The stored font file names decide which radio button starts checked in each group.
            String currentlySelectedArabicFont = databaseHelper.getFont("arabic_font");
            String currentFontUrdu = databaseHelper.getFont("urdu_font");

            // All five sizes are read up front and handed to the seek bars below.
            float currentWordtoWordArabicFontSize = databaseHelper.getFontSize("font_size_w2w_arabic");
            float currentArabicFontSize = databaseHelper.getFontSize("font_size_arabic");
            float currentWordtoWordTranslationFontSize = databaseHelper.getFontSize("font_size_w2w_translation");
            float currentTafseerTranslationFontSize = databaseHelper.getFontSize("font_size_tafseer");
            float currentTranslateFontSize = databaseHelper.getFontSize("font_size_translation");

            RadioButton rbtnAlQuranMajeed = fontsLayout.findViewById(R.id.radio_alquranmajeed);
            RadioButton rbtnMeQuran = fontsLayout.findViewById(R.id.radio_mequran);
            RadioButton rbtnAmiriQuran = fontsLayout.findViewById(R.id.radio_amiriquran);

            // Any stored Arabic font other than the two named files falls through to checking the
            // Amiri button.
            if(currentlySelectedArabicFont.equals("alqalam_quranmajeed.ttf")){
                rbtnAlQuranMajeed.setChecked(true);
            }
            else if(currentlySelectedArabicFont.equals("me_quranr3hoq.ttf")){
                rbtnMeQuran.setChecked(true);
            }
            else{
                rbtnAmiriQuran.setChecked(true);
            }

            // Attached after the initial check above, so restoring the selection does not rewrite
            // arabic_font. The checked button is matched by its displayed text against string
            // resources and mapped to a font file; a text matching none stores nothing.
            radGroupFontW2W.setOnCheckedChangeListener((group, checkedId) -> {

                RadioButton rb = fontsLayout.findViewById(group.getCheckedRadioButtonId());
                if (rb.getText().toString().equals(getString(R.string.al_quran))) {
                    databaseHelper.updateFont("alqalam_quranmajeed.ttf", "arabic_font");
                } else if (rb.getText().toString().equals(getString(R.string.me_quran_r3hoq))) {
                    databaseHelper.updateFont("me_quranr3hoq.ttf", "arabic_font");
                } else if (rb.getText().toString().equals(getString(R.string.amiri))) {
                    databaseHelper.updateFont("amiri_quran_regular.ttf", "arabic_font");
                }
            });

            RadioButton rbtnAlvinaStaleeq = fontsLayout.findViewById(R.id.radio_alvinataleeq);
            RadioButton rbtnJameelNoori = fontsLayout.findViewById(R.id.radio_jameelnoori);

            // Unlike the Arabic group there is no fallback here: a stored Urdu font matching
            // neither file leaves both buttons unchecked.
            if(currentFontUrdu.equals("alvinastaleeq.ttf")){
                rbtnAlvinaStaleeq.setChecked(true);
            }
            else if(currentFontUrdu.equals("jameel_noori.ttf")){
                rbtnJameelNoori.setChecked(true);
            }

            // Urdu button texts are compared with literal strings rather than resources, so these
            // must stay identical to the texts the layout gives the two buttons.
            radGroupFontUrdu.setOnCheckedChangeListener((group, checkedId) -> {
                RadioButton rb = fontsLayout.findViewById(group.getCheckedRadioButtonId());
                if (rb.getText().toString().equals("Alvinas Taleeq")) {
                    databaseHelper.updateFont("alvinastaleeq.ttf", "urdu_font");
                } else if (rb.getText().toString().equals("Jameel Noori")) {
                    databaseHelper.updateFont("jameel_noori.ttf", "urdu_font");
                }
            });

            // One seek bar per stored size; each one below saves to its own font_size key.
            BubbleSeekBar tafseerSeek = fontsLayout.findViewById(R.id.seekbartafseer_fontsize_layout_font);
            BubbleSeekBar w2wSeek = fontsLayout.findViewById(R.id.seekbarwordtoword_fontsize_layout_font);
            BubbleSeekBar w2wTranslationSeek = fontsLayout.findViewById(R.id.seekbarwordtowordtranslation_fontsize_layout_font);
            BubbleSeekBar translationSeek = fontsLayout.findViewById(R.id.seekbartranslation_fontsize_layout_font);
            BubbleSeekBar arabicSeek = fontsLayout.findViewById(R.id.seekbararabic_fontsize_layout_font);

            // Progress is restored before any listener is attached, so these calls store nothing.
            tafseerSeek.setProgress(currentTafseerTranslationFontSize);
            w2wSeek.setProgress(currentWordtoWordArabicFontSize);
            w2wTranslationSeek.setProgress(currentWordtoWordTranslationFontSize);
            translationSeek.setProgress(currentTranslateFontSize);
            arabicSeek.setProgress(currentArabicFontSize);


            // Saves on every progress change while dragging, not only on release; the float is
            // truncated by the int cast, so 18.9 is stored as 18. The other two callbacks are
            // required by the listener interface and are left empty.
            w2wSeek.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                    databaseHelper.updateFontSize((int) v,"font_size_w2w_arabic");
                }

                @Override
                public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

                }

                @Override
                public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

                }
            });

            // Same pattern as above, saving to font_size_w2w_translation.
            w2wTranslationSeek.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                    databaseHelper.updateFontSize((int) v,"font_size_w2w_translation");
                }

                @Override
                public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

                }

                @Override
                public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

                }
            });

            // Same pattern, saving to font_size_tafseer.
            tafseerSeek.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                    databaseHelper.updateFontSize((int) v,"font_size_tafseer");
                }

                @Override
                public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

                }

                @Override
                public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

                }
            });

            // Same pattern, saving to font_size_translation.
            translationSeek.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                    databaseHelper.updateFontSize((int) v,"font_size_translation");
                }

                @Override
                public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

                }

                @Override
                public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

                }
            });

            // Same pattern, saving to font_size_arabic.
            arabicSeek.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                    databaseHelper.updateFontSize((int) v,"font_size_arabic");
                }

                @Override
                public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

                }

                @Override
                public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

                }
            });

            // No buttons are added, so the dialog only closes by back or outside tap; every change
            // has already been saved by then.
            changeFontDialog.setView(fontsLayout);
            AlertDialog showFontDialog = changeFontDialog.create();
            showFontDialog.getWindow().getAttributes().windowAnimations = R.style.LanguageDialogAnimation;
            showFontDialog.show();

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(showFontDialog.getWindow().getAttributes());
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            showFontDialog.getWindow().setAttributes(lp);
        }

        else if(v.getId() == R.id.tv_numofwords_fragment_settings || v.getId() == R.id.img_numberofwords_fragment_settings
                || v.getId() == R.id.tv_choosenumofwords_fragment_settings){
            // Sets how many words a practice session uses; only 5, 10, 15 and 20 are offered.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            View numberofwordsView = getLayoutInflater().inflate(R.layout.layout_number_of_words,null);
            RadioGroup numOfWordsRadGroup = numberofwordsView.findViewById(R.id.radiogroup_layout_number_of_words);

            RadioButton rbtnFiveWords = numberofwordsView.findViewById(R.id.radio_fivewords);
            RadioButton rbtnTenWords = numberofwordsView.findViewById(R.id.radio_tenwords);
            RadioButton rbtnFifteenWords = numberofwordsView.findViewById(R.id.radio_fifteenwords);
            RadioButton rbtnTwentyWords = numberofwordsView.findViewById(R.id.radio_twentywords);

            // Any stored count other than 5, 10 or 15 checks the twenty-word button, so a value
            // such as 7 shows as twenty.
            int defaultWords = databaseHelper.getDefaultWords();
            if(defaultWords == 5){
                rbtnFiveWords.setChecked(true);
            }
            else if(defaultWords == 10){
                rbtnTenWords.setChecked(true);
            }
            else if(defaultWords == 15){
                rbtnFifteenWords.setChecked(true);
            }
            else{
                rbtnTwentyWords.setChecked(true);
            }

            // Reads the checked button's text and compares it with the word-count strings; any
            // text that matches none of the first three saves 20.
            numOfWordsRadGroup.setOnCheckedChangeListener((group, checkedId) -> {
                RadioButton rb = numberofwordsView.findViewById
                        (group.getCheckedRadioButtonId());

                if(rb.getText().toString().equals(getString(R.string._5_words))){
                    databaseHelper.updatePracticeDefaultWords(5);
                }
                else if(rb.getText().toString().equals(getString(R.string._10_words))){
                    databaseHelper.updatePracticeDefaultWords(10);
                }
                else if(rb.getText().toString().equals(getString(R.string._15_words))){
                    databaseHelper.updatePracticeDefaultWords(15);
                }
                else{
                    databaseHelper.updatePracticeDefaultWords(20);
                }
            });

            // Shown and sized the same way as the language dialog.
            alertDialog.setView(numberofwordsView);
            AlertDialog numberOfWordsAlertDialog = alertDialog.create();
            numberOfWordsAlertDialog.getWindow().getAttributes().windowAnimations = R.style.LanguageDialogAnimation;
            numberOfWordsAlertDialog.show();

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(numberOfWordsAlertDialog.getWindow().getAttributes());
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            numberOfWordsAlertDialog.getWindow().setAttributes(lp);
        }

        else if(v.getId() == R.id.tv_localbackup_fragment_settings || v.getId() == R.id.tv_whatwillsave_fragment_settings || v.getId() == R.id.img_syncgoogledrive_fragment_settings){
            // Backup settings live in their own activity; the three views all open it.
            Intent backupIntent = new Intent(getContext(), BackupActivity.class);
            startActivity(backupIntent);
        }

        else if(v.getId() == R.id.img_autotranslate_fragment_settings || v.getId() == R.id.tv_autotransalte_fragment_settings ||
                v.getId() == R.id.tv_seeautotranslate_fragment_settings){
            // Flips the stored state, then moves the switch to match; that setChecked fires the
            // switch's listener, which writes the same value again. parseBoolean yields false for
            // null and true only for "true" in any letter case.
            String w2w= databaseHelper.isSwitchEnabled("w2w_switch");
            if(Boolean.parseBoolean(w2w)){
                databaseHelper.updateSwitch("false", "w2w_switch");
                w2wSwitch.setChecked(false);
            }
            else{
                databaseHelper.updateSwitch("true","w2w_switch");
                w2wSwitch.setChecked(true);
            }
        }

        else if(v.getId() == R.id.img_arabicayah_fragment_settings || v.getId() == R.id.tv_ayaharabic_fragment_settings ||
                v.getId() == R.id.tv_autoarbicayah_fragment_settings){
            // Same flip as the word-by-word branch, for ayah_switch.
            String ayahEnableStatus = databaseHelper.isSwitchEnabled("ayah_switch");
            if(Boolean.parseBoolean(ayahEnableStatus)){
                databaseHelper.updateSwitch("false","ayah_switch");
                ayahSwitch.setChecked(false);
            }
            else{
                databaseHelper.updateSwitch("true","ayah_switch");
                ayahSwitch.setChecked(true);
            }
        }

        else if(v.getId() == R.id.img_ayahtranslate_fragment_settings || v.getId() == R.id.tv_ayahtranslate_fragment_settings ||
                v.getId() == R.id.tv_autoayahtranslate_fragment_settings){
            // Same flip, for translation_switch.
            String translationStatus = databaseHelper.isSwitchEnabled("translation_switch");
            if(Boolean.parseBoolean(translationStatus)){
                databaseHelper.updateSwitch("false","translation_switch");
                translationSwitch.setChecked(false);
            }
            else{
                databaseHelper.updateSwitch("true","translation_switch");
                translationSwitch.setChecked(true);
            }
        }

        else if(v.getId() == R.id.img_tafseer_fragment_settings || v.getId() == R.id.tv_ayahtafseer_fragment_settings ||
                v.getId() == R.id.tv_autoayahtafseer_fragment_settings){
            // Same flip, for tafseer_switch.
            String tafseerStatus = databaseHelper.isSwitchEnabled("tafseer_switch");
            if(Boolean.parseBoolean(tafseerStatus)){
                databaseHelper.updateSwitch("false","tafseer_switch");
                tafseerSwitch.setChecked(false);
            }
            else{
                databaseHelper.updateSwitch("true","tafseer_switch");
                tafseerSwitch.setChecked(true);
            }
        }

        else if(v.getId() == R.id.img_darkMode_fragment_settings || v.getId() == R.id.tv_darkModeDesc_fragment_settings
                                || v.getId() == R.id.tv_darkMode_fragment_settings){
            // Only moves the switch; its listener then saves the preference and applies the night
            // mode, so the stored flag decides which way this tap flips it.
            boolean darkMode = preferences.get_Prefrences(getActivity(),"DARK_MODE","IS_ENABLED",false);
            if(darkMode){
                darkModeSwitch.setChecked(false);
            }
            else{
                darkModeSwitch.setChecked(true);
            }
        }
        else if(v.getId() == R.id.img_ayah_reciter_fragment_settings ||
                v.getId() == R.id.tv_reciter_ayah_desc_fragment_settings ||
                v.getId() == R.id.tv_ayah_reciter_fragment_settings){

            // Builds a dialog whose list is filled later from Firestore; until then it shows only
            // the progress bar.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            View ayahRecitersDialogView = getLayoutInflater().inflate(R.layout.ayah_reciter_list,null);
            RecyclerView recAyahReciters = ayahRecitersDialogView.findViewById(R.id.recAyahReciters);
            ProgressBar loading = ayahRecitersDialogView.findViewById(R.id.loading);
            TextView tvInternetError = ayahRecitersDialogView.findViewById(R.id.tvInternetError);

            alertDialog.setView(ayahRecitersDialogView);
            AlertDialog recitersDialog = alertDialog.create();

            // The query runs while the dialog is already on screen, and the loading bar stays
            // visible until one of the callbacks hides it.
            loading.setVisibility(View.VISIBLE);
            ArrayList<ReciterModel> reciterModelArrayList = new ArrayList<>();
            // Firestore delivers these callbacks on the main thread by default, which is why they
            // can change the dialog's views directly.
            firestore.collection("reciters").get().addOnSuccessListener(queryDocumentSnapshots -> {
                // Each document is mapped to a ReciterModel and added in the order the query
                // returned them.
                if(!queryDocumentSnapshots.isEmpty()){
                    loading.setVisibility(View.GONE);
                    List<DocumentSnapshot> list = queryDocumentSnapshots.getDocuments();
                    for(DocumentSnapshot d:list){
                        ReciterModel reciterModel = d.toObject(ReciterModel.class);
                        reciterModelArrayList.add(reciterModel);
                    }
                    // The adapter is created only once data has arrived; in the other cases the
                    // list stays without one.
                    AyahReciterListAdapter reciterListAdapter = new AyahReciterListAdapter(reciterModelArrayList,getContext());
                    recAyahReciters.setAdapter(reciterListAdapter);
                    // choosing a reciter stores it and closes the dialog
                    reciterListAdapter.setOnItemClickListener(reciterPosition -> {
                        ReciterModel reciterModel = reciterListAdapter.getCurrentlySelectedItem(reciterPosition);
                        // Kept as JSON under reciter_ayah/data, where the players read it.
                        preferences.set_Prefrences(getActivity(),"reciter_ayah",
                                            "data",reciterModel.toString());
                        // Also sets app_default_reciter/setted to true, a flag kept apart from the
                        // reciter data itself.
                        preferences.set_Prefrences(getActivity(),"app_default_reciter","setted",true);
                        // Closing the dialog happens only after both preferences are written.
                        recitersDialog.dismiss();
                    });
                }
                else{
                    // An empty collection shows the same error text as a failed query.
                    tvInternetError.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);
                    recAyahReciters.setVisibility(View.VISIBLE);
                }
            }).addOnFailureListener(e -> {
                // A failure hides the loading bar and shows the error text in place of the list's
                // content.
                if(loading.getVisibility() == View.VISIBLE){
                    loading.setVisibility(View.GONE);
                }
                recAyahReciters.setVisibility(View.VISIBLE);
                tvInternetError.setVisibility(View.VISIBLE);
            });

            // Shown and sized after the query has been started; both callbacks may arrive before
            // or after this point.
            recitersDialog.show();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(recitersDialog.getWindow().getAttributes());
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recitersDialog.getWindow().setAttributes(lp);
        }

        else if(v.getId() == R.id.imgDrawerIcon){
            // drawerLayout was found in onActivityCreated; Gravity.START opens the drawer on the
            // leading edge, which is the right side in right-to-left layouts.
            drawerLayout.openDrawer(Gravity.START);
        }
    }
}
