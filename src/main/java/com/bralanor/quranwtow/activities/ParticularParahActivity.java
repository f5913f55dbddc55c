/*
 * Lists the vocabulary words of one parah, chosen by a number passed in the launching intent, in a
 * right-to-left list. When the intent's flag is zero it shows saved favourite words; otherwise it
 * shows the parah's words, where a click listener and an action mode let the user select several
 * words and add them to the vocabulary database. Selection state lives in multi_SelectArrayList
 * and actionMode, which toggleSelection, the action-mode callback and addSelectedToVocabulary
 * update together before refreshing the word adapter.
 */
package com.bralanor.quranwtow.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.adapters.RecFavAdapter;
import com.bralanor.quranwtow.adapters.RecWordsAdapter;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.miscallenious.RecyclerItemClickListener;
import com.bralanor.quranwtow.models.FavWordModel;
import com.bralanor.quranwtow.models.ParahModel;
import com.bralanor.quranwtow.models.WordModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ParahScrollListener;
import unnamed.WordClickListener;

public class ParticularParahActivity extends AppCompatActivity {

    public RecyclerView rec_parahword;
    public RecFavAdapter adapter;
    public RecWordsAdapter adapterWords;

    /**
     * Only one of these two lists is filled, depending on flag: favourites when it is zero, parah
     * words otherwise.
     */
    public List<FavWordModel> surahFavList=new ArrayList<>();
    public List<WordModel> wordDataModelArrayList=new ArrayList<>();

    /**
     * Kept as a string for database calls but must parse as an integer, because onCreate converts
     * it to build the title.
     */
    public String parahno;
    /**
     * Zero selects the favourites view; any other value selects the selectable word view.
     */
    public int flag=0;
    public DatabaseHelper databaseHelper;
    public GridLayoutManager manager;
    public Toolbar toolbar;
    public ActionMode actionMode;
    /**
     * Words currently selected in action mode; emptied whenever action mode ends or the words are
     * saved.
     */
    public List<WordModel> multi_SelectArrayList = new ArrayList<>();
    /**
     * Page index passed to the database queries together with a page size of 30.
     */
    public int page =0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_particular_parah);

        rec_parahword=findViewById(R.id.rec_parahwords_activity_particular_parah);
        toolbar=findViewById(R.id.toolbar_activity_particular_parah);
        parahno=getIntent().getStringExtra(getString(R.string.PARAHNO));
        flag = getIntent().getIntExtra(getString(R.string.FLAG), 0);

        databaseHelper=DatabaseHelper.getInstance(this);

        setSupportActionBar(toolbar);

        // Single-digit numbers are zero-padded for the title, for example "5" gives "Juz 05" while
        // "12" stays "Juz 12".
        if(Integer.parseInt(parahno)<10){
            getSupportActionBar().setTitle("Vocabulary Para/Juz 0"+parahno);
        }else {
            getSupportActionBar().setTitle("Vocabulary Para/Juz "+parahno);
        }

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(v -> finish());


        loadWords();
        manager = new GridLayoutManager(this,1,1,false);

        rec_parahword.addItemDecoration(new DividerItemDecoration(this, manager.getOrientation()));
        rec_parahword.setLayoutManager(manager);
        rec_parahword.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        // Only the non-zero mode creates adapterWords and the item click listener, so selection
        // and refreshAdapter apply only in that mode.
        if(flag == 0){
            adapter =new RecFavAdapter(this,surahFavList,1);
            rec_parahword.setAdapter(adapter);
        }else {
            adapterWords = new RecWordsAdapter(this, wordDataModelArrayList, 6 , null, null, multi_SelectArrayList);
            rec_parahword.setAdapter(adapterWords);

            rec_parahword.addOnItemTouchListener(new RecyclerItemClickListener(this, rec_parahword, new WordClickListener(this)));
        }

        rec_parahword.addOnScrollListener(new ParahScrollListener(this));
    }

    /**
     * Flips the word at position in or out of the selection while action mode is active, shows the
     * count as the title, and ends action mode once the selection becomes empty; clicks outside
     * action mode change nothing.
     */
    public static void toggleSelection(final ParticularParahActivity ctx, int position){
        if(ctx.actionMode != null) {
            if( ctx.multi_SelectArrayList.contains(ctx.wordDataModelArrayList.get(position)))
                ctx.multi_SelectArrayList.remove(ctx.wordDataModelArrayList.get(position));
            else
                ctx.multi_SelectArrayList.add(ctx.wordDataModelArrayList.get(position));
            // Finishing action mode runs onDestroyActionMode, which clears the selection and nulls
            // actionMode before the refresh below.
            if (ctx.multi_SelectArrayList.size() > 0)
                ctx.actionMode.setTitle(new StringBuilder("").append(ctx.multi_SelectArrayList.size()).toString());
            else
                ctx.actionMode.finish();
            ctx.refreshAdapter();
        }
    }

    public ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // inflate contextual menu
                mode.getMenuInflater().inflate(R.menu.menu_vocabulary, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the framework the menu was not changed.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                if(item.getItemId() == R.id.menu_addtovocab){
                    addSelectedToVocabulary(ParticularParahActivity.this);
                }
                return false;
            }

            // Runs however action mode ends, so selection state never outlives it.
            @Override
            public void onDestroyActionMode(ActionMode mode) {
                multi_SelectArrayList.clear();
                actionMode = null;
                refreshAdapter();
            }
    };

    /**
     * Requires adapterWords, which exists only when flag is non-zero.
     */
    public final void refreshAdapter()
    {
        adapterWords.multi_SelectArrayList=multi_SelectArrayList;
        // loadWords replaces the list object instead of filling it, so the adapter must be handed
        // the current references before redrawing.
        adapterWords.wordDataModelArrayList=wordDataModelArrayList;
        adapterWords.notifyDataSetChanged();
    }

    /**
     * Copies each selected word into a favourite record tagged with this parah, ensures the parah
     * row exists, clears the selection and ends action mode, then writes all copies in one call;
     * the progress dialog covers this work on the calling thread.
     */
    public static void addSelectedToVocabulary(final ParticularParahActivity ctx) {

        ProgressDialog pDialog = new ProgressDialog(ctx);
        pDialog.setMessage("Adding to Vocabulary");
        pDialog.show();

        ArrayList<FavWordModel> favitems = new ArrayList<>();
        favitems.clear();
        for(int i=0;i<ctx.multi_SelectArrayList.size();i++)
        {
            FavWordModel wordaddfav = new FavWordModel();
            wordaddfav.setParahNumber(ctx.parahno);
            wordaddfav.setAyah_Id(ctx.multi_SelectArrayList.get(i).getAyah_Id());
            wordaddfav.setSuray_Id(ctx.multi_SelectArrayList.get(i).getSurah_Id());
            wordaddfav.setWord_Id(ctx.multi_SelectArrayList.get(i).getWord_Id());
            wordaddfav.setWord_Name_Arabic(ctx.multi_SelectArrayList.get(i).getWord_Name_Arabic());
            wordaddfav.setWord_translate_English(ctx.multi_SelectArrayList.get(i).getTranlate_English());
            wordaddfav.setWord_translate_Indonesian(ctx.multi_SelectArrayList.get(i).getTranlate_Indonesian());
            wordaddfav.setWord_translate_Bangla(ctx.multi_SelectArrayList.get(i).getTranlate_Bangla());
            wordaddfav.setWord_translate_Urdu(ctx.multi_SelectArrayList.get(i).getTranlate_Urdu());
            wordaddfav.setWord_translate_hindi_farooq(ctx.multi_SelectArrayList.get(i).getTranslate_Hindi());
            favitems.add(wordaddfav);
        }

        // The parah row is created once, before any of its words are saved.
        if(!ctx.databaseHelper.isParahExists(ctx.parahno)){
            ArrayList<ParahModel> parahStatusModels=new ArrayList<>();
            parahStatusModels.clear();
            ParahModel parah=new ParahModel();
            parah.setParahNumber(ctx.parahno);
            parahStatusModels.add(parah);
            ctx.databaseHelper.addParah(parahStatusModels);
        }

        // Safe to clear before the database write, since favitems already holds copies of every
        // selected word.
        ctx.multi_SelectArrayList.clear();
        if(ctx.actionMode != null)
            ctx.actionMode.finish();

        ctx.refreshAdapter();
        ctx.databaseHelper.addVocabWord(favitems);
        pDialog.dismiss();
    }

    /**
     * Matches by parah and Arabic text, so any word with the same spelling in this parah counts as
     * already saved.
     */
    public static boolean isWordInVocabulary(final ParticularParahActivity ctx, final int position){
        return ctx.databaseHelper.checkwordsexists(ctx.parahno, ctx.wordDataModelArrayList.get(position).getWord_Name_Arabic());
    }

    /**
     * Loads one page of up to 30 rows for the current page, into the list that matches the flag,
     * replacing that list's previous contents.
     */
    public final void loadWords(){
        if(flag == 0)
            surahFavList = databaseHelper.getAllWordsByParahId(parahno, 30, page);
        else
            wordDataModelArrayList = databaseHelper.getAllParahsWord(parahno, 30, page);
    }
}
