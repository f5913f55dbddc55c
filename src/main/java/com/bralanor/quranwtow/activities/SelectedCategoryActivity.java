/*
 * Shows one category of previously missed words in a list, lets the user multi-select them in an
 * action mode, and starts a practice session from the selection. The category comes from an int
 * intent extra. loadWords appends pages of ten rows from DatabaseHelper into wrongWords, and the
 * adapter displays that list. When the practice menu item is chosen, PrepareReviewTask turns the
 * selected words into ReviewWordsModel entries and then opens an options dialog. Each option
 * clears the selection, ends the action mode, posts a sticky EventPracticeSession carrying
 * reviewWords and starts the next activity. The lists and actionMode live on the activity and are
 * shared by the static helpers, the callback and the task.
 */
package com.bralanor.quranwtow.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.adapters.RecPracticeWordsAdapter;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.eventbus.EventPracticeSession;
import com.bralanor.quranwtow.eventbus.GlobalBus;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.miscallenious.ProgressDialog;
import com.bralanor.quranwtow.miscallenious.RecyclerItemClickListener;
import com.bralanor.quranwtow.models.PracticeWrongWordsModel;
import com.bralanor.quranwtow.models.ReviewWordsModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemClickCallback;
import unnamed.RecyclerScrollListener;

public class SelectedCategoryActivity extends AppCompatActivity{
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public RecPracticeWordsAdapter adapter;
    /**
     * Rows shown by the adapter; it only grows, because loadWords appends to it and nothing here
     * removes rows.
     */
    public List<PracticeWrongWordsModel> wrongWords;
    /**
     * Rows picked while the action mode is active; they are the same objects held in wrongWords,
     * so contains and remove match them.
     */
    public  List<PracticeWrongWordsModel> selectedWords;
    public  DatabaseHelper dbHelper;
    /**
     * Page number passed to every database query in loadWords; nothing in this class changes it
     * from 0.
     */
    public int pageIndex =0;
    /**
     * 0 means all words and 1 to 4 mean poor, weak, good and strong; any other value, 5 included,
     * falls through to the excellent branch.
     */
    public int category;
    /**
     * Null whenever no selection mode is open; toggleSelection ignores taps while it is null.
     */
    public  ActionMode actionMode;
    public Prefrences prefs;
    /**
     * Replaced with a new list each time PrepareReviewTask starts, then handed to every
     * EventPracticeSession posted from here.
     */
    public    List<ReviewWordsModel> reviewWords;
    public LinearLayoutManager layoutManager;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_category);
         recyclerView = findViewById(R.id.recSelectedCategory);
         toolbar = findViewById(R.id.toolbar_activity_selected_category);
        // A missing extra gives 0, which shows all wrong words.
        category = getIntent().getIntExtra(getString(R.string.CATEGORY_WORDS),0);
        wrongWords = new ArrayList<>();
        selectedWords = new ArrayList<>();
        prefs = new Prefrences();
        dbHelper = DatabaseHelper.getInstance(this);
        // use a linear layout manager
        layoutManager =new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Get a support ActionBar corresponding to this toolbar and enable the Up button
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());

        // The count in the title covers the whole category, not only the first page loaded below.
        if(category==0){
            getSupportActionBar().setTitle("All Category ("+dbHelper.getAllWrongwordsCount()+" words)");
        }else if(category==1){
            getSupportActionBar().setTitle("Poor Category ("+dbHelper.getPoorCategoryWordsCount()+" words)");
        }else if(category==2){
            getSupportActionBar().setTitle("Weak Category ("+dbHelper.getWeakCategoryWordsCount()+" words)");
        }else if(category==3){
            getSupportActionBar().setTitle("Good Category ("+dbHelper.getGoodCategoryWordsCount()+" words)");
        }else if(category==4){
            getSupportActionBar().setTitle("Strong Category ("+dbHelper.getStrongCategoryWordsCount()+" words)");
        }else{
            getSupportActionBar().setTitle("Excellent Category ("+dbHelper.getExecellentCategoryWordsCount()+" words)");
        }
        // Loading before setAdapter lets the first layout show the first page without a separate
        // notify call.
        loadWords();
        adapter =new RecPracticeWordsAdapter(SelectedCategoryActivity.this,wrongWords,selectedWords,1);
       recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView , new ItemClickCallback(this)));
        recyclerView.addOnScrollListener(new RecyclerScrollListener(this));

    }

    /**
     * Flips the row at pos in or out of the selection; pos must be a valid index into wrongWords.
     * For example, selecting three rows sets the title to "3", and removing the last one ends the
     * action mode.
     */
    public static void toggleSelection(SelectedCategoryActivity activity, int pos) {
        if(activity.actionMode!=null){
            if(activity.selectedWords.contains(activity.wrongWords.get(pos))){
                activity.selectedWords.remove(activity.wrongWords.get(pos));
            }else{
                activity.selectedWords.add(activity.wrongWords.get(pos));
            }
            if (!activity.selectedWords.isEmpty()) {
                activity.actionMode.setTitle( "" + activity.selectedWords.size() );
            } else {
                // finish triggers onDestroyActionMode, which clears the selection and sets
                // actionMode to null.
                activity.actionMode.finish();
            }
            activity.refreshAdapter();
        }
    }
    /**
     * Callback for the selection action mode; its menu holds the practice entry.
     */
    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_practice, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports that the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.menuPractice:
                    // The action mode stays open here; it is closed later by whichever practice
                    // option the user picks.
                    new PrepareReviewTask().execute();
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // when the action mode is closed the selection is cleared
            selectedWords.clear();
            actionMode = null;
            refreshAdapter();
        }
    };
    /**
     * Points the adapter at this activity's current lists and redraws every row, so selection
     * highlights follow selectedWords.
     */
    public final void refreshAdapter() {
        adapter.multiSelectList = selectedWords;
        adapter.practiceWrongWordsModelArrayList = wrongWords;
        adapter.notifyDataSetChanged();
    }
    /**
     * Builds the four-option dialog. Learn and the one-game choices go through startPractice to
     * PracticeMainActivity, while Review Words and Auto Play start AutoPlayActivity. The listeners
     * are attached after show, and each of them dismisses the dialog.
     */
    public static void showPracticeOptions(SelectedCategoryActivity  activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomPracticeStartDialog);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.wrong_words_practice_dialog, null);
        View clLearn = view.findViewById(R.id.clLearn);
        View clReviewWords = view.findViewById(R.id.clReviewWords);
        View clAutoPlay = view.findViewById(R.id.clAutoPlay);
        View clOneGame = view.findViewById(R.id.clOneGame);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        clLearn.setOnClickListener(v -> activity.startPractice(dialog,activity.getString(R.string.learn)));
        clReviewWords.setOnClickListener(v -> {
            activity.selectedWords.clear();
            activity.refreshAdapter();
            // Ending the action mode runs onDestroyActionMode, which clears the selection again
            // and nulls actionMode.
            activity.actionMode.finish();
            // The session is posted before startActivity, so it already exists when the started
            // screen opens; "Review" is its mode label.
            GlobalBus.getBus().postSticky(new EventPracticeSession(activity.reviewWords, 1, 0, 0, "Review", "1"));
            activity.startActivity(new Intent(activity, AutoPlayActivity.class).putExtra(activity.getString(R.string.WRONG_WORDS_PRACTICE), true));
            dialog.dismiss();
        });
        clAutoPlay.setOnClickListener(v -> {
            activity.startAutoPlay();
            dialog.dismiss();
        });
        clOneGame.setOnClickListener(v -> {
            activity.showOneGameDialog();
            dialog.dismiss();
        });
    }
    /**
     * Counts a network that is only connecting as connected. With no network it shows a toast and
     * leaves the selection and action mode as they were.
     */
    public final void startAutoPlay() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        boolean isConnected = false;
        if (networkInfo != null && networkInfo.isConnectedOrConnecting())
            isConnected = true;
        if (!isConnected) {
            Toast.makeText(SelectedCategoryActivity.this, "please on the internet connection to auto play the words", Toast.LENGTH_SHORT).show();
        } else {
            selectedWords.clear();
            refreshAdapter();
            actionMode.finish();
            // Same flow as Review Words, but labelled "AutoPlay_Review".
            GlobalBus.getBus().postSticky(new EventPracticeSession(reviewWords, 1, 0, 0, "AutoPlay_Review", "1"));
            startActivity(new Intent(SelectedCategoryActivity.this, AutoPlayActivity.class).putExtra(SelectedCategoryActivity.this.getString(R.string.WRONG_WORDS_PRACTICE), true));
        }
    }
    /**
     * onPreExecute swaps in a fresh reviewWords on the UI thread, doInBackground fills that same
     * list and returns it, and onPostExecute decides from its size whether to show the options.
     */
    public class PrepareReviewTask extends AsyncTask<Void, Integer, List<ReviewWordsModel>> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            reviewWords = new ArrayList<>();
            ProgressDialog.INSTANCE.showDialog(SelectedCategoryActivity.this);
        }

        @Override
        public List<ReviewWordsModel> doInBackground(Void... voids) {

            for (int i = 0; i < selectedWords.size(); i++) {
                ReviewWordsModel rw = new ReviewWordsModel();
                // The language preference is read again on every pass, with "English" as the
                // default.
                String language = prefs.get_Prefrences(SelectedCategoryActivity.this, getString(R.string.DEFAULT_LANGUAGE),  getString(R.string.LANGUAGE),   "English");
                rw.setWord_Name_Arabic(selectedWords.get(i).getWord_Name_Arabic());
              // Only these four languages fill a language-specific field; any other value leaves
              // those fields unset, but translationWord below is filled in every case.
              if(language.equals("English")){
                    rw.setTranlate_English(dbHelper.getWordTranslation(selectedWords.get(i).getWord_Name_Arabic()));
                }
                else if (language.equals("Indonesian")) {
                    rw.setTranlate_Indonesian(dbHelper.getWordTranslation(selectedWords.get(i).getWord_Name_Arabic()));
               }
                else if (language.equals("Bangla")) {
                    rw.setTranlate_Bangla(dbHelper.getWordTranslation(selectedWords.get(i).getWord_Name_Arabic()));
                }
                else if(language.equals("Urdu")){
                    rw.setTranlate_Urdu(dbHelper.getWordTranslation(selectedWords.get(i).getWord_Name_Arabic()));
                }
                rw.setTranslationWord(dbHelper.getWordTranslation(selectedWords.get(i).getWord_Name_Arabic()));
                // Each lookup uses the Arabic word with a key, "Parah", "Surah", "Ayah" or "Word",
                // and returns the id that places the word in the text.
                rw.setParahNo(dbHelper.getSurahIdOrAyahIdOrWordIdFromWords("Parah", selectedWords.get(i).getWord_Name_Arabic()));
                rw.setSurah_Id(dbHelper.getSurahIdOrAyahIdOrWordIdFromWords("Surah", selectedWords.get(i).getWord_Name_Arabic()));
                rw.setAyah_Id(dbHelper.getSurahIdOrAyahIdOrWordIdFromWords("Ayah", selectedWords.get(i).getWord_Name_Arabic()));
                rw.setWord_Id(dbHelper.getSurahIdOrAyahIdOrWordIdFromWords("Word", selectedWords.get(i).getWord_Name_Arabic()));
                reviewWords.add(rw);
            }
            return reviewWords;
        }
      @Override
        public void onPostExecute(List<ReviewWordsModel> list) {
            super.onPostExecute(list);
            ProgressDialog.INSTANCE.hideDialog();
            // The size equals the number of words selected. For example, four selected words give
            // the toast, and five or more open the options dialog.
            if (list.size() >= 5) {
                showPracticeOptions(SelectedCategoryActivity.this);
            } else {
                Toast.makeText(SelectedCategoryActivity.this, "please select atleast 5 words", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Appends one page of at most ten rows for the current category and never clears the list, so
     * calling it twice with the same pageIndex would show rows twice.
     */
    public final void loadWords() {

      if(category==0){
          wrongWords.addAll(dbHelper.getallWrongwords(pageIndex,10));
        }else if(category==1){
          wrongWords.addAll(dbHelper.getPoorCategoryWords(pageIndex,10));
        }else if(category==2){
          wrongWords.addAll(dbHelper.getWeakCategoryWords(pageIndex,10));
        }else if(category==3){
          wrongWords.addAll(dbHelper.getGoodCategoryWords(pageIndex,10));
        }else if(category==4){
          wrongWords.addAll(dbHelper.getStrongCategoryWords(pageIndex,10));
        }else{
          wrongWords.addAll(dbHelper.getExecellentCategoryWords(pageIndex,10));
        }

    }


    /**
     * learn is the mode label taken from string resources. The selection is cleared and the action
     * mode is ended before the session is posted with the reviewWords built by PrepareReviewTask.
     */
    public final void startPractice(AlertDialog dialog, String learn) {
        selectedWords.clear();
        refreshAdapter();
        actionMode.finish();
        GlobalBus.getBus().postSticky(new EventPracticeSession(reviewWords, 1, 0, 0, learn, "1"));
        startActivity(new Intent(SelectedCategoryActivity.this, PracticeMainActivity.class).putExtra(getString(R.string.WRONG_WORDS_PRACTICE), true));
        dialog.dismiss();
    }

    /**
     * Three game choices, each of which calls startPractice with its own label; startPractice then
     * dismisses this dialog.
     */
    public final void showOneGameDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomPracticeStartDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.layout_play_onegame, null);

        TextView tvPairit = view.findViewById(R.id.tv_pairit_layout_play_onegame);
        TextView tvGuessit = view.findViewById(R.id.tv_guessit_layout_play_onegame);
        TextView tvRecallit = view.findViewById(R.id.tv_recallit_layout_play_onegame);

      builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();

        tvPairit.setOnClickListener(v -> startPractice(dialog,getString(R.string.pair_it)));
        tvGuessit.setOnClickListener(v -> startPractice(dialog,getString(R.string.guess_it)));
        tvRecallit.setOnClickListener(v -> startPractice(dialog,getString(R.string.recall_it)));
    }


}
