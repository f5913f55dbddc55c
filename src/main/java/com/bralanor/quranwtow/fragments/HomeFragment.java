/*
 * Home screen of the app. On each resume it picks a random surah and ayah from DatabaseHelper and
 * shows the Arabic text. HomeRefreshTask then fills in the translation and tafseer in the chosen
 * language, using the stored colours, sizes and fonts. onViewCreated fills a two-column grid with
 * two practice words and starts the prayer-time location flow: the host activity (onLocationCheck)
 * locates, and a sticky OnLocationEvent creates a LocationGetter whose coordinates go into
 * AppController before prayer timings are requested. onViewCreated must set databaseHelper before
 * onResume uses it, and the fragment lifecycle guarantees that order.
 */
package com.bralanor.quranwtow.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.AppController;
import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.activities.QiblaActivity;
import com.bralanor.quranwtow.activities.SurahPagerActivity1;
import com.bralanor.quranwtow.activities.SurahParticularWordReadBook1;
import com.bralanor.quranwtow.adapters.RecRecommededAdapter;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.databinding.LayoutShareAyahBinding;
import com.bralanor.quranwtow.eventbus.OnLocationEvent;
import com.bralanor.quranwtow.miscallenious.CommonUtils;
import com.bralanor.quranwtow.miscallenious.Constants;
import com.bralanor.quranwtow.miscallenious.LocationGetter;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.models.PracticeWrongWordsModel;
import com.bralanor.quranwtow.models.SurahWordModel;
import com.bralanor.quranwtow.models.TafseerModel;
import com.bralanor.quranwtow.models.TranslationModel;
import com.bralanor.quranwtow.models.WordModel;
import com.bralanor.quranwtow.network.QuranNetworkHelper;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PrayerTimingsCallback;

public class HomeFragment extends Fragment implements View.OnClickListener, LocationGetter.CallBackToHome {
    private ImageView readQuranImage,shareImage,drawerIcon;
    private ImageView bookIcon;
    private TextView qiblaText;
    private TextView arabicText,translationText,surahNameText,tafseerText,allowLocationText;
    private SecureRandom random;
    private List<SurahWordModel> surahWords;
    /**
     * A 1-based ayah number chosen in onResume. The reading intent and HomeRefreshTask both use
     * it.
     */
    private int ayahNumber;
    private List<TranslationModel> translations;
    private List<TafseerModel> tafseers;
    private DatabaseHelper databaseHelper;
    private ConstraintLayout surahLayout,prayerTimesLayout;
    private Prefrences preferences;
    private RelativeLayout readQuranLayout;
    /**
     * The texts last shown on screen, which the share dialog reuses.
     */
    private String arabicAyah,translationAyah,tafseerAyah;
    private DrawerLayout drawerLayout;
    private RecyclerView recyclerView,prayerTimesRecycler;
    private RecRecommededAdapter adapter;
    private List<PracticeWrongWordsModel> wrongWords;
    private Button allowLocationButton;
    /**
     * The host activity, cast in onViewCreated. A host that does not implement onLocationCheck
     * fails there with a ClassCastException.
     */
    private onLocationCheck locationCallback;
    /**
     * Ensures the slide-down animation plays only on the first resume of this instance.
     */
    private boolean animationShown=false;

    /**
     * Sets up only what needs no Context. databaseHelper and locationCallback are assigned in
     * onViewCreated.
     */
    public HomeFragment(){
        random=new SecureRandom();
        translations=new ArrayList<>();
        tafseers=new ArrayList<>();
        preferences = new Prefrences();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The drawer belongs to the activity layout, not to this fragment's view. The drawer icon
        // click opens it.
        drawerLayout=getActivity().findViewById(R.id.my_drawer_layout);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_bookicon_fragment_home) {
            // surahWords.get(0) holds the surah picked in the latest onResume, so clicks rely on
            // onResume having run.
            startActivity(new Intent(getActivity(), SurahParticularWordReadBook1.class).putExtra(getString(R.string.SURAHID), surahWords.get(0).getSurahNumber()));
        } else if (view.getId() == R.id.img_share_fragment_home) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            LayoutShareAyahBinding binding = LayoutShareAyahBinding.inflate(LayoutInflater.from(getActivity()));
            builder.setView(binding.getRoot());
            final AlertDialog alertDialog = builder.create();
            // Each checked box contributes its own header and text. With Arabic and Tafseer
            // checked, the result is "Arabic Ayah:\n…" followed by "\nAyah Tafseer:\n…".
            binding.btnShare.setOnClickListener(view1 -> {
                String arabicAyah1 = binding.checkboxArabic.isChecked() ? "Arabic Ayah:\n"+ arabicAyah : "";
                String translation = binding.checkboxTranslation.isChecked() ? "\nAyah Translation:\n"+ translationAyah : "";
                String tafseer = binding.checkboxTafseer.isChecked() ? "\nAyah Tafseer:\n"+tafseerAyah : "";
                // With nothing checked, the user sees a toast and the dialog closes without
                // sharing.
                if (!(binding.checkboxArabic.isChecked() || binding.checkboxTranslation.isChecked() || binding.checkboxTafseer.isChecked())) {
                    Toast.makeText(getActivity(), R.string.select_atleast_one_share_text, Toast.LENGTH_SHORT).show();
                    alertDialog.dismiss();
                }
                else {
                    String txt = arabicAyah1 + translation + tafseer;
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.quran_word_to_word));
                    intent.putExtra(Intent.EXTRA_TEXT, txt);
                    startActivity(Intent.createChooser(intent, "Share"));
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        } else if (view.getId() == R.id.img_surah_read_quran) {
            // Passes both surah and ayah so the pager can open at the ayah shown here.
            startActivity(new Intent(getActivity(), SurahPagerActivity1.class).
                    putExtra(getString(R.string.SURAHID), surahWords.get(0).getSurahNumber()).
                    putExtra("AYAH_NO",ayahNumber));
        }else if(view.getId() == R.id.imgReadQuran){
            startActivity(new Intent(getActivity(), SurahParticularWordReadBook1.class).putExtra(getString(R.string.SURAHID), surahWords.get(0).getSurahNumber()));
        }else if(view.getId()==R.id.imgDrawerIcon){
            drawerLayout.openDrawer(GravityCompat.START);
        }else if(view.getId()==R.id.tvQibla){
            startActivity(new Intent(getActivity(), QiblaActivity.class));
        }else if(view.getId()==R.id.btnAllowLocation){
            // Checks connectivity first. A permission request is made only when both fine and
            // coarse location are denied; if either is granted, the host is asked to locate right
            // away. The result of requestPermissions arrives at the activity with request code
            // 111.
            if(AppController.instance.checkConnection()){
                if(ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(requireActivity(),Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(requireActivity(), new String[] {Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION}, 111);
                } else {
                    locationCallback.onLocation();
                }
            }
            else{
                Toast.makeText(getActivity(),"please on the internet to get your current location prayer times",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_home,container,false);
        surahLayout=view.findViewById(R.id.constraint_surah_fragment_home);
        prayerTimesLayout = view.findViewById(R.id.constraint_prayer_times);
        readQuranLayout=view.findViewById(R.id.imgReadQuran);
        drawerIcon=view.findViewById(R.id.imgDrawerIcon);
        shareImage=view.findViewById(R.id.img_share_fragment_home);
        bookIcon=view.findViewById(R.id.img_bookicon_fragment_home);
        readQuranImage=view.findViewById(R.id.img_surah_read_quran);
        arabicText=view.findViewById(R.id.tv_arabicwords_fragment_home);
        translationText=view.findViewById(R.id.tv_ayahtranslation_fragment_home);
        tafseerText=view.findViewById(R.id.tv_ayahtafseer_fragment_home);
        surahNameText=view.findViewById(R.id.tv_surahname_fragment_home);
        allowLocationText = view.findViewById(R.id.tvAllowLocation);
        allowLocationButton = view.findViewById(R.id.btnAllowLocation);
        qiblaText=view.findViewById(R.id.tvQibla);
        recyclerView=view.findViewById(R.id.rec_fragment_home);
        prayerTimesRecycler = view.findViewById(R.id.recPrayerTimes);
        readQuranImage.setOnClickListener(this);
        bookIcon.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        surahLayout.setOnClickListener(this);
        readQuranLayout.setOnClickListener(this);
        drawerIcon.setOnClickListener(this);
        qiblaText.setOnClickListener(this);
        allowLocationButton.setOnClickListener(this);
        // Registers in onCreateView and unregisters in onDestroyView, so the fragment is
        // registered once per view. The guard avoids the exception EventBus throws on a second
        // registration.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        return view;
    }

    /**
     * Because the subscription is sticky, an OnLocationEvent posted before registration is
     * delivered as soon as registration happens, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLocationCallBack(OnLocationEvent event) {
        // Each event creates a new LocationGetter with this fragment as the receiver, and the
        // coordinates come back through onLocationReceived.
        LocationGetter locationGetter = new LocationGetter(requireContext());
        locationGetter.setLocationReceiver(this);
    }

    @Override
    public void onLocationReceived(double longitude, double latitude, double altitude) {
        // The coordinates are stored as strings in AppController before the prayer-timings request
        // starts, and PrayerTimingsCallback handles the response.
        AppController.instance.setLongitude(String.valueOf(longitude));
        AppController.instance.setLatitude(String.valueOf(latitude));
        AppController.instance.setAltitude(String.valueOf(altitude));
        QuranNetworkHelper.getInstance().getPrayerTimings(Constants.GET_PRAYER_TIME_URL, new PrayerTimingsCallback(this));
    }

    private void setupWordsList(List<PracticeWrongWordsModel> wrongWords) {
        // A vertical grid with two columns, matching the two words picked in onViewCreated.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        adapter = new RecRecommededAdapter(getActivity(), wrongWords);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        surahWords=new ArrayList<>();
        surahLayout.setVisibility(View.VISIBLE);
        if(!animationShown) {
            surahLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down));
            animationShown=true;
        }
        // nextInt(n) yields 0 to n−1, so with a count of 5, i ranges over 0–4. An id that returns
        // no rows falls back to surah 1 below.
        int i = random.nextInt(databaseHelper.getSurayCount());
        surahWords = databaseHelper.getSurayIdWord("Surah", i);
        // A non-empty result is kept as is; only an empty one is replaced.
        if(!surahWords.isEmpty())
        {
        }
        else
        {
            surahWords=databaseHelper.getSurayIdWord("Surah",1);
        }
        // Ayahs are numbered from 1, so a count of 7 gives 1–7.
        ayahNumber = random.nextInt(Integer.parseInt(surahWords.get(0).getAyahCount())) + 1;
        // Shows a label of the form "Name[3]", where 3 is the ayah chosen above.
        surahNameText.setText(surahWords.get(0).getNameEnglish()+"["+ayahNumber+"]");
        // Looks up the Arabic text by surah number and ayah. It is kept in arabicAyah for sharing.
        arabicAyah = databaseHelper.getAllAyahWords("Ayah", surahWords.get(0).getSurahNumber(), String.valueOf(ayahNumber));
        arabicText.setText(arabicAyah);
        // run() is called directly, so HomeRefreshTask executes synchronously on the UI thread
        // rather than on a new thread.
        createJSONThread.run();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onResume depends on this assignment, and onViewCreated always runs before onResume.
        databaseHelper = DatabaseHelper.getInstance(getActivity());
        locationCallback = (onLocationCheck) getActivity();
        // Practice words come from the wrong-words list only when it holds 10 or more entries;
        // otherwise two random words are taken from the full word list.
        if(!AppController.instance.wrongWordsModelList.isEmpty()){
            //wrong words table is not empty
            if(AppController.instance.wrongWordsModelList.size() >= 10){
                Log.e("HomeFragment", "Words coming from Wrong Words table");
                wrongWords = new ArrayList<>();

                // a duplicate pick widens the loop so another word is drawn
                int pickCount = 2;
                for (int j = 0; j < pickCount; j++) {
                    // Draws an index from 0 to size−2. A repeated word raises pickCount, up to the
                    // list size, so the loop runs again. For example, with 10 entries: pick 4,
                    // pick 4 again (pickCount becomes 3), pick 7, giving [4, 7].
                    int r = random.nextInt(AppController.instance.wrongWordsModelList.size() - 1);
                    if (!wrongWords.contains(AppController.instance.wrongWordsModelList.get(r))) {
                        wrongWords.add(AppController.instance.wrongWordsModelList.get(r));
                    }
                    else{
                        if(pickCount < AppController.instance.wrongWordsModelList.size())
                            pickCount++;
                    }
                }
                setupWordsList(wrongWords);
            }
            else{
                Log.e("HomeFragment", "Words coming from Words table");
                wrongWords = new ArrayList<>();
                List<WordModel> wordModelList = AppController.instance.getWordModelList();
                // Shuffling and taking the first two gives two random words. The list needs at
                // least two entries, or get(1) throws.
                Collections.shuffle(wordModelList);
                for(int i=0;i<2;i++){
                    PracticeWrongWordsModel model = new PracticeWrongWordsModel();
                    model.setWord_Name_Arabic(wordModelList.get(i).getWord_Name_Arabic());
                    wrongWords.add(model);
                }
                setupWordsList(wrongWords);
            }
        }
        else{
            Log.e("HomeFragment", "Words coming from Words table");
            wrongWords = new ArrayList<>();
            List<WordModel> wordModelList = AppController.instance.getWordModelList();
            Collections.shuffle(wordModelList);
            for(int i=0;i<2;i++){
                PracticeWrongWordsModel model = new PracticeWrongWordsModel();
                model.setWord_Name_Arabic(wordModelList.get(i).getWord_Name_Arabic());
                wrongWords.add(model);
            }
            setupWordsList(wrongWords);
        }

        // If either location permission is missing, the prayer-times layout with its allow prompt
        // is shown. Otherwise the prompt is hidden and, only when online, the host is asked to
        // locate; offline it returns quietly.
        if(ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(requireActivity(),Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            prayerTimesLayout.setVisibility(View.VISIBLE);
        } else {
            allowLocationText.setVisibility(View.GONE);
            allowLocationButton.setVisibility(View.GONE);
            if(!AppController.instance.checkConnection()){
                return;
            }
            locationCallback.onLocation();
        }
    }

    @Override
    public void onDestroyView() {
        // Mirrors the registration in onCreateView, so that events stop once the view is gone.
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Must be implemented by the host activity. onLocation is expected to start the location flow
     * that ends in OnLocationEvent.
     */
    public interface onLocationCheck{
        void onLocation();
    }

    /**
     * One task instance is reused on every resume.
     */
    HomeRefreshTask createJSONThread = new HomeRefreshTask();

    /**
     * "defaultUrdu" is a key, not a file name: the actual Urdu font file name is read from the
     * database under "urdu_font". Any other name is used directly as a file under the font/ assets
     * folder.
     */
    private Typeface getTypeface(String name){
        if(name.equals("defaultUrdu")){
            String myFontName=databaseHelper.getFont("urdu_font");
            return Typeface.createFromAsset(getActivity().getAssets(),
                    "font/"+myFontName);
        }
        else {
            return Typeface.createFromAsset(getActivity().getAssets(),
                    "font/"+name);
        }
    }

    /**
     * Combines today's date with a HH:mm time, such as "13:30". It returns the prayer name if that
     * moment is still ahead and null otherwise. At 13:10, "13:30" returns the prayer and "12:00"
     * returns null.
     */
    public String selectIfUpcoming(String time, String prayer) {
        Date dateTime = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        Date current_Date = null;
        try {
            // Day, month and year are formatted separately and joined as dd/MM/yyyy, then the time
            // is appended to match the parser's pattern.
            current_Date = sdf.parse(CommonUtils.getFormattedDate(dateTime,"dd")+"/"+CommonUtils.getFormattedDate(dateTime,"MM")+"/"+CommonUtils.getFormattedDate(dateTime,"yyyy")+" "+time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(current_Date.getTime() > dateTime.getTime())
            return prayer;
        return null;
    }

    class HomeRefreshTask implements Runnable {
        @Override
        public void run() {
            // Refreshes the practice-word grid, which is null until onViewCreated has built it.
            if(adapter!=null){
                adapter.notifyDataSetChanged();
            }

            translations.clear();
            tafseers.clear();
            //colorWise
            String color1, color2, color3;
            // Colours are stored as strings and must be in a form Color.parseColor accepts, such
            // as "#RRGGBB", or parseColor throws IllegalArgumentException.
            color1 = databaseHelper.getColor("arabic_ayah_color");
            color2 = databaseHelper.getColor("translation_color");
            color3 = databaseHelper.getColor("tafseer_color");
            // get_fontSize
            float font1, font2, font3;
            // Stored sizes are passed to setTextSize(float), which reads them as sp.
            font1 = databaseHelper.getFontSize("font_size_arabic");
            font2 = databaseHelper.getFontSize("font_size_translation");
            font3 = databaseHelper.getFontSize("font_size_tafseer");
            //set Fontsize and color
            translationText.setTextSize((float) font2);
            arabicText.setTextSize((float) font1);
            tafseerText.setTextSize((float) font3);
            arabicText.setTextColor(Color.parseColor(color1));
            translationText.setTextColor(Color.parseColor(color2));
            tafseerText.setTextColor(Color.parseColor(color3));
            // Queries by surah number and the chosen ayah. Every language branch below reads
            // get(0), so each query must return at least one row.
            translations = databaseHelper.getAyahTransaltion("Translation", surahWords.get(0).getSurahNumber(), String.valueOf(ayahNumber));
            tafseers = databaseHelper.getAyahTafseerfromWords("Tafseer",surahWords.get(0).getSurahNumber(), String.valueOf(ayahNumber), 0);


            // The language preference defaults to "English" when unset.
            String localLan = preferences.get_Prefrences(getActivity(), getActivity().getString(R.string.DEFAULT_LANGUAGE),
                    getActivity().getString(R.string.LANGUAGE), "English");
            // Each branch picks a translation column, a tafseer column and a font. "Arabic" shows
            // the Urdu translation and tafseer. Any value not matched here falls to the last
            // branch: Hindi translation with Urdu tafseer.
            if (localLan.equals("English")) {
                translationText.setTypeface(getTypeface("quicksand_medium.ttf"));
                // Kept in the field as well as shown, so the share dialog sends the same text.
                translationAyah = translations.get(0).getTranslate_English();
                translationText.setText(translationAyah);
                //view Tafseer text
                tafseerText.setTypeface(getTypeface("quicksand_medium.ttf"));
                tafseerAyah = tafseers.get(0).getEnglish_Tafseer();
                tafseerText.setText(tafseerAyah);
            } else if (localLan.equals("Arabic")) {
                translationText.setTypeface(getTypeface("defaultUrdu"));
                translationAyah = translations.get(0).getTranslate_Urdu();
                translationText.setText(translationAyah);
                tafseerText.setTypeface(getTypeface("defaultUrdu"));
                tafseerAyah = tafseers.get(0).getUrdu_Ahsan();
                tafseerText.setText(tafseerAyah);
            } else if (localLan.equals("Indonesian")) {
                //translation
                translationText.setTypeface(getTypeface("quicksand_medium.ttf"));
                translationAyah = translations.get(0).getTranslate_Indonesian();
                translationText.setText(translationAyah);

                //view Tafseer
                //get indonesian tafseer
                tafseerText.setTypeface(getTypeface("quicksand_medium.ttf"));
                tafseerAyah = tafseers.get(0).getIndonesian_Tafseer();
                tafseerText.setText(tafseerAyah);
            } else if (localLan.equals("Bangla")) {
                translationText.setTypeface(getTypeface("banglafont.TTF"));
                translationAyah = translations.get(0).getTranslate_Bangla();
                translationText.setText(translationAyah);

                //Tafseer
                //set bangla tafseer
                tafseerText.setTypeface(getTypeface("banglafont.TTF"));
                tafseerAyah = tafseers.get(0).getBangla_Tafseer();
                tafseerText.setText(tafseerAyah);
            } else if (localLan.equals("Urdu")) {
                //translation
                translationText.setTypeface(getTypeface("defaultUrdu"));
                translationAyah = translations.get(0).getTranslate_Urdu();
                translationText.setText(translationAyah);

                //Tafseer
                //set urdu tafseer
                tafseerText.setTypeface(getTypeface("defaultUrdu"));
                tafseerAyah = tafseers.get(0).getUrdu_Ahsan();
                tafseerText.setText(tafseerAyah);
            } else {
                translationText.setTypeface(getTypeface("hindifont.ttf"));
                translationAyah = translations.get(0).getTranslate_Hindi_Farooq();
                translationText.setText(translationAyah);

                //Tafseer
                //set urdu tafseer
                tafseerText.setTypeface(getTypeface("defaultUrdu"));
                tafseerAyah = tafseers.get(0).getUrdu_Ahsan();
                tafseerText.setText(tafseerAyah);
            }
        }
    }


}
