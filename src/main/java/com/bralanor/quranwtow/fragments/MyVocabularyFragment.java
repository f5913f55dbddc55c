/*
 * Lists parahs for word practice and starts a practice session for the one the user picks. The int
 * argument under the FLAG key chooses the source. 0 uses all parahs and the "parah_words_progress"
 * key; any other value uses parahs with saved vocabulary and the "parah_vocabs_progress" key. A
 * start-practice tap either offers a progress reset when the parah is finished or runs
 * LoadWordsTask. That task's batch goes through showPracticeStartDialog to startPractice, which
 * posts a sticky EventPracticeSession and then launches the practice activity. selectedPosition,
 * reviewWords and progress are shared fields that this chain writes and reads in that order, and a
 * long press opens a contextual action mode for resetting or deleting several parahs at once.
 */
package com.bralanor.quranwtow.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.AppController;
import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.activities.AutoPlayActivity;
import com.bralanor.quranwtow.activities.PracticeMainActivity;
import com.bralanor.quranwtow.adapters.RecParahAdapter;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.eventbus.EventPracticeSession;
import com.bralanor.quranwtow.eventbus.GlobalBus;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.miscallenious.ProgressDialog;
import com.bralanor.quranwtow.miscallenious.RecyclerItemClickListener;
import com.bralanor.quranwtow.miscallenious.SpotLightView;
import com.bralanor.quranwtow.models.FavWordModel;
import com.bralanor.quranwtow.models.ParahModel;
import com.bralanor.quranwtow.models.ReviewWordsModel;
import com.bralanor.quranwtow.models.WordModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyVocabularyFragment extends Fragment {


    /**
     * Fetched in onCreateView and fetched again in loadReviewWords on the background thread.
     */
    public DatabaseHelper databaseHelper;
    /**
     * reloadParahs replaces this list rather than refilling it. The adapter receives it by
     * reference, so rebuildAdapter must run after each reload before the new list can show.
     */
    public List<ParahModel> parahList = new ArrayList<>();
    public RecParahAdapter adapter;
    /**
     * Index into parahList of the parah whose practice is being started; loadReviewWords, both
     * dialogs and startPractice all read it.
     */
    public int selectedPosition;
    /**
     * Batch for the current session. Each start-practice tap replaces it with an empty list, and
     * loadReviewWords then fills it.
     */
    public List<ReviewWordsModel> reviewWords;
    public List<WordModel> wordList = new ArrayList<>();
    /**
     * Once loadReviewWords returns, this holds the stored progress plus the batch size; e.g.
     * stored 40 with a 10-word batch gives 50, which startPractice sends with the session.
     */
    public int progress;
    /**
     * 0 selects all parahs and any other value selects vocabulary parahs; only the value 1 shows
     * the delete action.
     */
    public int mode;
    public LinearLayout emptyAnimationView;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Non-null only while the multi-select contextual bar is shown; onDestroyActionMode sets it
     * back to null.
     */
    public ActionMode actionMode;
    /**
     * The adapter reads this same instance to mark selected rows; it is cleared and refilled but
     * never reassigned.
     */
    public List<ParahModel> selectedParahs = new ArrayList<>();
    public Prefrences prefs = new Prefrences();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myvocabulary, container, false);

        emptyAnimationView = view.findViewById(R.id.animationViewVocab);
        recyclerView = view.findViewById(R.id.rec_parahvocabs_fragment_myvocabulary);
        databaseHelper = DatabaseHelper.getInstance(getActivity());

        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), layoutManager.getOrientation()));
        recyclerView.setLayoutManager(layoutManager);


        // A missing key yields 0, while requireArguments throws IllegalStateException if the
        // fragment has no arguments at all.
        mode = requireArguments().getInt(getString(R.string.FLAG), 0);


        // Loaded before rebuildAdapter because the new adapter is handed parahList. The
        // empty-state view is first updated in onResume, not here.
        reloadParahs();

        rebuildAdapter();


        // Short taps toggle rows only while the action mode is active; a long press starts the
        // mode if needed and then toggles the row.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                recyclerView, new RecyclerItemClickListener.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                if (actionMode != null)
                {
                    toggleSelection(position);
                }

            }

            @Override
            public void onItemLongClick(View view, int position)
            {
                if (actionMode == null)
                {
                    actionMode = getActivity().startActionMode(actionModeCallback);
                }
                toggleSelection(position);
                // toggleSelection already finishes the mode when the selection empties. This
                // repeats that for a long press that deselects the last row, and the null check
                // covers actionMode being cleared by onDestroyActionMode.
                if (selectedParahs.isEmpty())
                {
                    if (actionMode != null)
                    {
                        actionMode.finish();
                    }
                }
            }
        }));

        return view;
    }

    /**
     * Finishing the mode runs onDestroyActionMode, which clears the selection again and nulls
     * actionMode.
     */
    public void refreshMultiSelect()
    {
        selectedParahs.clear();
        if (actionMode != null)
        {
            actionMode.finish();
        }
    }

    public final void reloadParahs()
    {
        if (mode == 0)
        {
            // Clearing empties the list the current adapter still holds, and the field then points
            // at a fresh list from the database.
            parahList.clear();
            parahList = databaseHelper.getAllParahs();
        }
        else
        {
            parahList.clear();
            parahList = databaseHelper.getAllVocabParah();
        }

    }

    public final void rebuildAdapter()
    {
        // Mode 0 uses adapter type 2 and measures progress against all words of the parah. The
        // other branch sorts the list, uses type 0 and counts saved vocabulary words only.
        if (mode == 0)
        {
            adapter = new RecParahAdapter(getActivity(), parahList, 2, selectedParahs);
            adapter.setOnItemClickListener(new RecParahAdapter.OnItemClickListener()
            {
                @Override
                public void onStartPracticeClick(int position)
                {
                    selectedPosition = position;
                    wordList.clear();
                    reviewWords = new ArrayList<>();
                    // This local progress shadows the field and is the stored count alone. When it
                    // equals the parah's word total, e.g. 250 of 250, the parah is finished and a
                    // reset is offered instead of a load.
                    int progress = databaseHelper.getProgress("parah_words_progress", Integer.parseInt(parahList.get(selectedPosition).getParahNumber()));
                    int allParahWords = databaseHelper.wordsCount(parahList.get(selectedPosition).getParahNumber());
                    if (progress == allParahWords)
                    {
                        showResetDialog();
                    }
                    else
                    {
                        new LoadWordsTask().execute();
                    }


                }
            });
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        else
        {

            // Numeric order, so parah "2" comes before "10"; Integer.parseInt throws
            // NumberFormatException on a non-numeric parah number.
            Collections.sort(parahList, new Comparator<ParahModel>()
            {
                @Override
                public int compare(ParahModel item1, ParahModel item2)
                {
                    return Integer.parseInt(item1.getParahNumber()) - Integer.parseInt(item2.getParahNumber());
                }
            });
            adapter = new RecParahAdapter(getActivity(), parahList, 0, selectedParahs);

            adapter.setOnItemClickListener(new RecParahAdapter.OnItemClickListener()
            {
                @Override
                public void onStartPracticeClick(int position)
                {
                    selectedPosition = position;
                    reviewWords = new ArrayList<>();
                    // Same finished check as mode 0, but against the saved vocabulary count, e.g.
                    // 12 of 12 saved words opens the reset dialog.
                    int progress = databaseHelper.getProgress("parah_vocabs_progress", Integer.parseInt(parahList.get(selectedPosition).getParahNumber()));
                    int allParahWords = databaseHelper.getVocabWordsCount(parahList.get(selectedPosition).getParahNumber());
                    if (progress == allParahWords)
                    {
                        showResetDialog();
                    }
                    else
                    {
                        new LoadWordsTask().execute();
                    }

                }
            });
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // The thread only posts the work back to the UI thread, so the reload, empty-state update
        // and adapter rebuild all run there on each return to the fragment.
        new ReloadThread().start();
    }

    public class ReloadThread extends Thread
    {
        @Override
        public void run()
        {
            // A detached fragment has no activity, so nothing is posted.
            if (getActivity() == null)
            {
                return;
            }
            getActivity().runOnUiThread(() ->
            {
                // Stuff that updates the UI
                reloadParahs();
                updateEmptyState();
                rebuildAdapter();
            });
        }
    }

    public final void updateEmptyState()
    {
        // Mode 0 leaves visibility unchanged. In any other mode the empty animation replaces the
        // list when no parah has saved words.
        if (mode != 0 && parahList.isEmpty())
        {
            emptyAnimationView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        else if (mode != 0 && !parahList.isEmpty())
        {
            emptyAnimationView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens a picker of three games over the start-practice dialog. Each choice calls
     * startPractice with the game's string resource as its name, and startPractice then dismisses
     * the picker.
     */
    public void onOneGameClicked(AlertDialog learnDialog, View v)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.CustomPracticeStartDialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View playOneGameDialogView = inflater.inflate(R.layout.layout_play_onegame, null);
        TextView tvPairIt = playOneGameDialogView.findViewById(R.id.tv_pairit_layout_play_onegame);
        TextView tvGuessIt = playOneGameDialogView.findViewById(R.id.tv_guessit_layout_play_onegame);
        TextView tvRecallIt = playOneGameDialogView.findViewById(R.id.tv_recallit_layout_play_onegame);

        alertDialogBuilder.setView(playOneGameDialogView);
        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();

        tvPairIt.setOnClickListener(view ->
        {
            String game = getString(R.string.pair_it);
            startPractice(alertDialog, game);
        });

        tvGuessIt.setOnClickListener(view ->
        {
            String game = getString(R.string.guess_it);
            startPractice(alertDialog, game);
        });

        tvRecallIt.setOnClickListener(view ->
        {
            String game = getString(R.string.recall_it);
            startPractice(alertDialog, game);
        });

        // The start-practice dialog is closed right after the picker appears, so only the picker
        // stays on screen.
        learnDialog.dismiss();
    }

    /**
     * A short, non-empty batch after earlier progress holds the parah's last words. progress
     * already counts the batch, so it exceeds the batch size only when words were practised before.
     */
    private boolean holdsLastWords(List<ReviewWordsModel> batch, int batchSize)
    {
        // Example with 10 default words: stored progress 95 and 5 words returned make progress 100
        // > 5, so the result is true. A new parah with only 3 words makes progress 3, not > 3, so
        // the result is false.
        return !batch.isEmpty() && batch.size() < batchSize && progress > batch.size();
    }

    /**
     * Loads one batch of words off the UI thread. The practice dialog opens only if the batch is
     * at least as large as the default word count, or holds the last words of a started parah.
     */
    public class LoadWordsTask extends AsyncTask<Void, Void, List<ReviewWordsModel>>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground; onPostExecute hides it again.
            ProgressDialog.INSTANCE.showDialog(getActivity());
        }

        @Override
        protected List<ReviewWordsModel> doInBackground(Void... voids)
        {
            return loadReviewWords();
        }

        @Override
        protected void onPostExecute(final List<ReviewWordsModel> reviewWordsModels)
        {
            super.onPostExecute(reviewWordsModels);
            ProgressDialog.INSTANCE.hideDialog();
            // A default of 5, 10 or 15 requires that many words, and any other value requires 20.
            // For example, a default of 10 with 7 words on an unstarted parah shows the toast and
            // no dialog.
            int words = databaseHelper.getDefaultWords();

            // Checked first so a short final batch of a started parah is not rejected by the size
            // thresholds below.
            if (holdsLastWords(reviewWordsModels, words))
            {
                showPracticeStartDialog();
                return;
            }

            if (words == 5)
            {
                if (reviewWordsModels.size() < 5)
                {
                    Toast.makeText(getActivity(), "please add at least 5 words in vocabulary for practice.", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    showPracticeStartDialog();
                }
            }
            else if (words == 10)
            {
                if (reviewWordsModels.size() < 10)
                {
                    Toast.makeText(getActivity(), "please add at least 10 words in vocabulary for practice.", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    showPracticeStartDialog();
                }
            }
            else if (words == 15)
            {
                if (reviewWordsModels.size() < 15)
                {
                    Toast.makeText(getActivity(), "please add at least 15 words in vocabulary for practice.", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    showPracticeStartDialog();
                }
            }
            else
            {
                if (reviewWordsModels.size() < 20)
                {
                    Toast.makeText(getActivity(), "please add at least 20 words in vocabulary for practice.", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    showPracticeStartDialog();
                }
            }


        }
    }

    private List<ReviewWordsModel> loadReviewWords()
    {
        int reviewsCount;
        // Runs on the AsyncTask thread and writes progress, wordList and reviewWords, which the UI
        // thread reads from onPostExecute onward.
        databaseHelper = DatabaseHelper.getInstance(getActivity());
        // Batch size: at most this many words are copied into reviewWords.
        reviewsCount = databaseHelper.getDefaultWords();

        if (mode == 0)
        {
            // The query receives the parah number, the batch size and the stored progress.
            progress = databaseHelper.getProgress("parah_words_progress", Integer.parseInt(parahList.get(selectedPosition).getParahNumber()));
            wordList = databaseHelper.getAllParahWords(parahList.get(selectedPosition).getParahNumber(), reviewsCount, progress);
            // empty sentinel item ends the loop below when fewer words are returned
            WordModel wordModel = new WordModel();
            wordModel.setWord_Name_Arabic(null);
            wordList.add(wordList.size(), wordModel);
            // Copies at most reviewsCount words and stops early at the sentinel when the query
            // returned fewer. progress grows by one per copied word, e.g. stored 30 with 10 words
            // returned ends at 40.
            for (int i = 0; i < reviewsCount; i++)
            {

                if (wordList.get(i).getWord_Name_Arabic() == null)
                {
                    break;
                }
                ReviewWordsModel model = new ReviewWordsModel();

                // Field-by-field copy into ReviewWordsModel, the single type the practice session
                // receives in both modes.
                model.setParahNo(wordList.get(i).getParahNumber());
                model.setWord_Name_Arabic(wordList.get(i).getWord_Name_Arabic());
                model.setTranlate_English(wordList.get(i).getTranlate_English());
                model.setTranlate_Indonesian(wordList.get(i).getTranlate_Indonesian());
                model.setTranlate_Bangla(wordList.get(i).getTranlate_Bangla());
                model.setTranlate_Urdu(wordList.get(i).getTranlate_Urdu());
                model.setTranslate_Hindi_Farooq(wordList.get(i).getTranslate_Hindi());
                model.setSurah_Id(wordList.get(i).getSurah_Id());
                model.setAyah_Id(wordList.get(i).getAyah_Id());
                model.setWord_Id(wordList.get(i).getWord_Id());
                reviewWords.add(model);
                progress++;
            }

            return reviewWords;
        }
        else
        {
            // Same flow for saved vocabulary, whose FavWordModel getters have different names.
            progress = databaseHelper.getProgress("parah_vocabs_progress", Integer.parseInt(parahList.get(selectedPosition).getParahNumber()));
            List<FavWordModel> fabWordsList = new ArrayList<>();
            fabWordsList = databaseHelper.getAllWordsByParahId(parahList.get(selectedPosition).getParahNumber(), reviewsCount, progress);
            FavWordModel model2 = new FavWordModel();
            model2.setWord_Name_Arabic(null);
            fabWordsList.add(fabWordsList.size(), model2);
            for (int i = 0; i < reviewsCount; i++)
            {

                if (fabWordsList.get(i).getWord_Name_Arabic() == null)
                {
                    break;
                }

                ReviewWordsModel model = new ReviewWordsModel();

                model.setParahNo(fabWordsList.get(i).getParahNumber());
                model.setWord_Name_Arabic(fabWordsList.get(i).getWord_Name_Arabic());
                model.setTranlate_English(fabWordsList.get(i).getWord_translate_English());
                model.setTranlate_Indonesian(fabWordsList.get(i).getWord_translate_Indonesian());
                model.setTranlate_Bangla(fabWordsList.get(i).getWord_translate_Bangla());
                model.setTranlate_Urdu(fabWordsList.get(i).getWord_translate_Urdu());
                model.setTranslate_Hindi_Farooq(fabWordsList.get(i).getWord_translate_hindi_farooq());
                model.setSurah_Id(fabWordsList.get(i).getSuray_Id());
                model.setAyah_Id(fabWordsList.get(i).getAyah_Id());
                model.setWord_Id(fabWordsList.get(i).getWord_Id());
                reviewWords.add(model);
                progress++;
            }

            return reviewWords;
        }


    }

    private void showPracticeStartDialog()
    {
        // This local shadows the field and is re-read from the database, so the counts shown
        // ignore the batch just loaded.
        int progress;
        int remainingWords = 0;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.CustomPracticeStartDialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View startPracticeLayout = inflater.inflate(R.layout.raw_startpractice_dialog, null);

        View cvLearn = startPracticeLayout.findViewById(R.id.clLearn);
        View cvReview = startPracticeLayout.findViewById(R.id.clReviewWords);
        View cvAutoPlay = startPracticeLayout.findViewById(R.id.clAutoPlay);
        View cvPlayOneGame = startPracticeLayout.findViewById(R.id.clOneGame);
        ImageView imgPlay = startPracticeLayout.findViewById(R.id.img_play_raw_startpractice_dialog);
        ImageView imgReview = startPracticeLayout.findViewById(R.id.img_review_raw_startpractice_dialog);
        ImageView imgAutoPlay = startPracticeLayout.findViewById(R.id.img_autoplay_raw_startpractice_dialog);
        ImageView imgPlayOneGame = startPracticeLayout.findViewById(R.id.img_onegame_raw_startpractice_dialog);
        TextView tvNewWordsLearnDialog = startPracticeLayout.findViewById(R.id.tv_newwords_raw_startpractice_dialog);
        TextView tvNewWordsPlayOneGame = startPracticeLayout.findViewById(R.id.tv_newwordsonegame_raw_startpractice_dialog);

        // Both totals are read, but only the one that matches mode is used.
        int totalWords = databaseHelper.wordsCount(parahList.get(selectedPosition).getParahNumber());
        int totalVocabWords = databaseHelper.getVocabWordsCount(parahList.get(selectedPosition).getParahNumber());
        if (mode == 0)
        {
            progress = databaseHelper.getProgress("parah_words_progress", Integer.parseInt(parahList.get(selectedPosition).getParahNumber()));
            // E.g. 100 words with 40 stored gives 60 in both labels.
            remainingWords = totalWords - progress;
        }
        else
        {
            progress = databaseHelper.getProgress("parah_vocabs_progress", Integer.parseInt(parahList.get(selectedPosition).getParahNumber()));
            remainingWords = totalVocabWords - progress;
        }


        String strNewWords = remainingWords + " new words";
        String strNewWords2 = "Left " + remainingWords + " words";
        tvNewWordsLearnDialog.setText(strNewWords);
        tvNewWordsPlayOneGame.setText(strNewWords2);


        alertDialogBuilder.setView(startPracticeLayout);
        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();

        // Root view passed to the spotlight tour.
        ViewGroup rootView = (ViewGroup) alertDialog.getWindow().getDecorView();

        // First-visit tour, shown while the stored flag is false; the two preference keys are
        // passed on to the spotlight call.
        if (!prefs.get_Prefrences(getActivity(),
                getString(R.string.PLAY_PRACTICE_DIALOG), getString(R.string.IS_FIRST_VISIT_PLAY_PRACTICE_DIALOG), false))
        {
            // Views, titles and descriptions are matched by index, so all three must keep the same
            // order and length.
            View views[] = {imgPlay, imgReview, imgPlayOneGame, imgAutoPlay};
            List<String> titlesList = new ArrayList<>();
            titlesList.add("Learn words");
            titlesList.add("Review words");
            titlesList.add("Play single game");
            titlesList.add("Auto play");


            List<String> descList = new ArrayList<>();
            descList.add("Learn new words with interactive mind games.");
            descList.add("Review words that you learned.");
            descList.add("To play particular word game");
            descList.add("Learn the words with audio without swiping");

            String[] titles = new String[titlesList.size()];
            titles = titlesList.toArray(titles);

            String[] desc = new String[descList.size()];
            desc = descList.toArray(desc);

            SpotLightView.INSTANCE.spotLightDialogView(views, getActivity(), 0, titles, desc,
                    getString(R.string.PLAY_PRACTICE_DIALOG), getString(R.string.IS_FIRST_VISIT_PLAY_PRACTICE_DIALOG), rootView);
        }

        cvLearn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String game;

                int reviewsCount = databaseHelper.getDefaultWords();
                // Learn starts when the batch has exactly the default count, or holds the last
                // words of a started parah. Otherwise it checks once more after 2000 ms on the UI
                // thread's looper, and dismisses the dialog if the count still differs.
                if (reviewWords.size() == reviewsCount || holdsLastWords(reviewWords, reviewsCount))
                {
                    game = "Learn";
                    startPractice(alertDialog, game);
                }
                else
                {
                    Toast.makeText(getActivity(), "Loading...", Toast.LENGTH_SHORT).show();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable()
                    {
                        public void run()
                        {
                            // Actions to do after 2 seconds
                            int reviewsCount = databaseHelper.getDefaultWords();
                            if (reviewWords.size() == reviewsCount)
                            {
                                String game = "Learn";
                                startPractice(alertDialog, game);
                            }
                            else
                            {
                                alertDialog.dismiss();
                            }
                        }
                    }, 2000);

                }


            }
        });

        cvReview.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Review sends no words and progress 0. The sticky post is made before the
                // activity starts, so AutoPlayActivity can receive the session once it subscribes.
                EventPracticeSession eventPracticeSession = new EventPracticeSession(null, 1, 0, mode, "Review", parahList.get(selectedPosition).getParahNumber());
                GlobalBus.getBus().postSticky(eventPracticeSession);
                startActivity(new Intent(getActivity(), AutoPlayActivity.class));
                alertDialog.dismiss();
            }
        });

        cvAutoPlay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Auto play requires a network connection; without one, only a toast is shown and
                // the dialog stays open.
                if (!AppController.instance.checkConnection())
                {
                    Toast.makeText(getActivity(), "please on the internet connection to auto play the words", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    EventPracticeSession eventPracticeSession = new EventPracticeSession(null, 1, 0, mode, "AutoPlay_Review", parahList.get(selectedPosition).getParahNumber());
                    GlobalBus.getBus().postSticky(eventPracticeSession);
                    startActivity(new Intent(getActivity(), AutoPlayActivity.class));
                    alertDialog.dismiss();
                }

            }
        });

        cvPlayOneGame.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onOneGameClicked(alertDialog, v);
            }
        });


    }


    public final void startPractice(AlertDialog alertDialog, String game)
    {
        // Carries the loaded batch and the field progress, which already includes the batch, plus
        // the mode, game name and parah number.
        EventPracticeSession eventPracticeSession = new EventPracticeSession(reviewWords, 1, progress, mode, game, parahList.get(selectedPosition).getParahNumber());
        GlobalBus.getBus().postSticky(eventPracticeSession);
        startActivity(new Intent(getActivity(), PracticeMainActivity.class));
        // Dismisses whichever dialog started the game, either the start-practice dialog or the
        // one-game picker.
        alertDialog.dismiss();

    }


    /**
     * Does nothing outside action mode. contains and remove compare rows by ParahModel equality.
     */
    private void toggleSelection(int position)
    {
        if (actionMode != null)
        {
            if (selectedParahs.contains(parahList.get(position)))
            {
                selectedParahs.remove(parahList.get(position));
            }
            else
            {
                selectedParahs.add(parahList.get(position));
            }
            if (!selectedParahs.isEmpty())
            {
                // The title shows the selection count, e.g. "3".
                actionMode.setTitle("" + selectedParahs.size());
            }
            else
            {
                actionMode.finish();
            }
            // Reassigned on each toggle because reloadParahs may have replaced parahList since the
            // adapter was built.
            adapter.multi_SelectArrayList = selectedParahs;
            adapter.parahModelList = parahList;
            adapter.notifyDataSetChanged();
        }
    }

    public ActionMode.Callback actionModeCallback = new ActionMode.Callback()
    {
        // Inside this callback, the parameter named mode hides the fragment's field, hence
        // MyVocabularyFragment.this.mode below.
        public boolean onCreateActionMode(ActionMode mode, Menu menu)
        {
            // inflate contextual menu
            mode.getMenuInflater().inflate(R.menu.reset_option, menu);
            MenuItem menuItem = menu.findItem(R.id.menu_deleteparah);
            // Delete is made visible only for mode 1; otherwise the menu's own default visibility
            // applies.
            if (MyVocabularyFragment.this.mode == 1)
            {
                menuItem.setVisible(true);
            }
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu)
        {
            // Returns false because the menu is not changed after creation.
            return false;
        }

        // called when user presses contextual menu Reset or Delete
        public boolean onActionItemClicked(ActionMode mode, MenuItem item)
        {
            switch (item.getItemId())
            {
                // Zeroes each selected parah's progress under the key for the current mode. It
                // then drops the selection and reloads and rebuilds the list.
                case R.id.menu_resetpractice:
                    if (MyVocabularyFragment.this.mode == 0)
                    {
                        for (int i = 0; i < selectedParahs.size(); i++)
                        {
                            databaseHelper.updatePracticeProgress(0, "parah_words_progress", Integer.parseInt(selectedParahs.get(i).getParahNumber()));
                        }
                    }
                    else
                    {
                        for (int i = 0; i < selectedParahs.size(); i++)
                        {
                            databaseHelper.updatePracticeProgress(0, "parah_vocabs_progress", Integer.parseInt(selectedParahs.get(i).getParahNumber()));
                        }
                    }
                    refreshMultiSelect();
                    reloadParahs();
                    rebuildAdapter();
                    adapter.notifyItemRangeChanged(0, parahList.size());
                    break;
                case R.id.menu_deleteparah:
                    // Each selected parah loses its progress and saved words in the database and
                    // is removed from parahList, with a matching removal notice to the adapter.
                    // indexOf requires the parah to still be in parahList.
                    for (int i = 0; i < selectedParahs.size(); i++)
                    {
                        databaseHelper.updatePracticeProgress(0, "parah_vocabs_progress", Integer.parseInt(selectedParahs.get(i).getParahNumber()));
                        databaseHelper.deleteVocabWordsAndParah(selectedParahs.get(i).getParahNumber());

                        int pos = parahList.indexOf(selectedParahs.get(i));

                        parahList.remove(pos);
                        adapter.notifyItemRemoved(pos);
                    }
                    refreshMultiSelect();
                    updateEmptyState();
                    break;
                default:
                    break;
            }

            return false;
        }

        // Called when the user exits the action mode
        public void onDestroyActionMode(ActionMode mode)
        {
            // Runs when the mode ends, including finish() from refreshMultiSelect and
            // toggleSelection, so the selection and the adapter's marks are reset together.
            selectedParahs.clear();
            actionMode = null;

            adapter.multi_SelectArrayList = MyVocabularyFragment.this.selectedParahs;
            adapter.parahModelList = MyVocabularyFragment.this.parahList;
            adapter.notifyDataSetChanged();
        }
    };


    /**
     * Reuses the winning-score layout with its stop button relabelled Cancel. Back presses and
     * outside taps cannot dismiss the dialog, so one of the two buttons must be chosen.
     */
    public final void showResetDialog()
    {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.CustomPracticeResetDialog);
        View resetDialog = layoutInflater.inflate(R.layout.layout_winning_score, null);
        Button btnReset = resetDialog.findViewById(R.id.btn_startagainorreset_layout_winning_score);
        Button btnCancel = resetDialog.findViewById(R.id.btn_stop_layout_winning_score);
        btnCancel.setText("Cancel");
        alertDialogBuilder.setView(resetDialog);
        AlertDialog alertDialog = alertDialogBuilder.create();
        btnCancel.setOnClickListener(view -> alertDialog.dismiss());
        btnReset.setOnClickListener(view ->
        {
            if (mode == 0)
            {
                // After zeroing, the list is reloaded and the task loads the first batch. The task
                // reads parahList.get(selectedPosition) from the reloaded list, so the parah must
                // keep its index across the reload.
                databaseHelper.updatePracticeProgress(0, "parah_words_progress", Integer.parseInt(parahList.get(selectedPosition).getParahNumber()));
                reloadParahs();
                rebuildAdapter();
                new LoadWordsTask().execute();
            }
            else
            {
                databaseHelper.updatePracticeProgress(0, "parah_vocabs_progress", Integer.parseInt(parahList.get(selectedPosition).getParahNumber()));
                reloadParahs();
                rebuildAdapter();
                new LoadWordsTask().execute();
            }
            alertDialog.dismiss();
        });
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();


    }


}
