/*
 * Builds a report screen for practice words answered wrongly. It shows five progress bars with the
 * percentage of wrong words in each rating bucket, a horizontal strip of six categories, and a
 * list of the first five words of the chosen category. onCreateView binds the views and
 * onActivityCreated takes the drawer from the host activity. Each onResume starts
 * StatsLoaderThread, which posts everything to the UI thread: setupCategories, then the counts and
 * first pages for every bucket, then showCategoryWords. The public fields are the state shared
 * with CategoryClickListener, and showCategoryWords relies on the database and lists that the
 * loader creates first.
 */
package com.bralanor.quranwtow.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.adapters.RecAdapterCategory;
import com.bralanor.quranwtow.adapters.RecPracticeWordsAdapter;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.miscallenious.ProgressBarAnimation;
import com.bralanor.quranwtow.models.CategoryModel;
import com.bralanor.quranwtow.models.PracticeWrongWordsModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.CategoryClickListener;

public class ReportFragment extends Fragment {
    public RecAdapterCategory categoryAdapter;
    public ArrayList<CategoryModel> categories;
    public RecyclerView categoryRecycler, wordsRecycler;
    public ProgressBar poorProgressBar, weakProgressBar, goodProgressBar, strongProgressBar, excellentProgressBar;
    public TextView poorRatioText, weakRatioText, goodRatioText, strongRatioText, excellentRatioText;
    /**
     * Zero-based page index, passed with a page size of 5 to every list query; showCategoryWords
     * resets it to 0 on each selection.
     */
    public int page = 0;
    public DatabaseHelper database;
    /**
     * Each list is created by the loader and then refilled in place by showCategoryWords; the
     * words adapter is handed the same list instance it is built over.
     */
    public List<PracticeWrongWordsModel> allWrongWords, poorWords, weakWords, goodWords, strongWords, excellentWords;
    public RecPracticeWordsAdapter wordsAdapter;
    public LinearLayout animationView;
    public DrawerLayout drawerLayout;
    public ImageView drawerIcon;

    public ReportFragment() {
        new Prefrences();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The drawer belongs to the activity's layout rather than this fragment's view, so it is
        // looked up through getActivity(); the drawer icon's click handler uses this field.
        drawerLayout = getActivity().findViewById(R.id.my_drawer_layout);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);

        animationView = view.findViewById(R.id.animationView);

        categoryRecycler = view.findViewById(R.id.rec_ratedreport_fragment_report);
        wordsRecycler = view.findViewById(R.id.rec_selectedcategoryreport_fragment_report);
        ConstraintLayout constraintLayout = view.findViewById(R.id.constraint_fragment_report);
        poorProgressBar = view.findViewById(R.id.progressbarpoor_fragment_report);
        poorRatioText = view.findViewById(R.id.tv_progressbarpoorratio_fragment_report);
        weakProgressBar = view.findViewById(R.id.progressbarweak_fragment_report);
        weakRatioText = view.findViewById(R.id.tv_progressbarweakratio_fragment_report);
        goodProgressBar = view.findViewById(R.id.progressbargood_fragment_report);
        goodRatioText = view.findViewById(R.id.tv_progressbargoodratio_fragment_report);
        strongProgressBar = view.findViewById(R.id.progressbarstrong_fragment_report);
        strongRatioText = view.findViewById(R.id.tv_progressbarstrongratio_fragment_report);
        excellentProgressBar = view.findViewById(R.id.progressbarexcellent_fragment_report);
        excellentRatioText = view.findViewById(R.id.tv_progressbarexcellentratio_fragment_report);


        drawerIcon = view.findViewById(R.id.imgDrawerIcon);
        drawerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gravity.START opens the drawer from the leading edge, which is the left in
                // left-to-right layouts and the right in right-to-left ones.
                drawerLayout.openDrawer(Gravity.START);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new loader starts on every resume, so coming back to this screen recomputes all ratios
        // and returns the list to the "All" category.
        new StatsLoaderThread().start();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Exactly one of the word list and the placeholder animation is visible afterwards: the
     * animation for an empty list, otherwise the list.
     */
    public final void updateEmptyState(List<PracticeWrongWordsModel> list) {
        if (list.isEmpty()) {
            wordsRecycler.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
        } else {
            animationView.setVisibility(View.GONE);
            wordsRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The thread itself only checks for an attached activity and posts a Runnable, so the queries
     * and view updates inside it all run on the main thread.
     */
    public class StatsLoaderThread extends Thread {

        @Override
        public void run() {
            // getActivity() is null once the fragment is detached, for example if it leaves before
            // the thread gets to run; nothing is updated then.
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Builds a fresh category adapter on each reload, so any earlier highlight in
                    // the strip is replaced along with the list reset below.
                    setupCategories(ReportFragment.this);

                    // With a maximum of 100, each ratio below is already a percentage and can be
                    // passed straight to setProgress.
                    poorProgressBar.setMax(100);
                    weakProgressBar.setMax(100);
                    goodProgressBar.setMax(100);
                    strongProgressBar.setMax(100);
                    excellentProgressBar.setMax(100);

                    database = DatabaseHelper.getInstance(getActivity());
                    allWrongWords = new ArrayList<>();
                    allWrongWords.clear();
                    allWrongWords.addAll
                            (database.getallWrongwords(page, 5));
                    // The total is held as a float so each bucket count divided by it keeps its
                    // fraction instead of using integer division.
                    float allWordsCount = database.getAllWrongWordsCount();

                    poorWords = new ArrayList<>();
                    poorWords.clear();
                    poorWords.addAll
                            (database.getPoorCategoryWords(page, 5));
                    float poorWordsCount = database.getPoorCategoryWordsCount();
                    // Example: 3 poor words out of 8 gives 37.5, shown as "37%" and progress 37,
                    // because the int cast truncates. When the total is 0, a zero bucket count
                    // gives NaN, which the cast turns into 0.
                    float poorRatio = (poorWordsCount / allWordsCount) * 100;
                    poorRatioText.setText((int) poorRatio + "%");
                    // The animation is given the bar, a start of 0 and the ratio as its end, and
                    // runs for 700 ms; setProgress just below sets the bar's final value directly.
                    Animation progressBarAnimation = new ProgressBarAnimation(poorProgressBar, (float) 0, poorRatio);
                    progressBarAnimation.setDuration(700);
                    poorProgressBar.setAnimation(progressBarAnimation);
                    poorProgressBar.setProgress((int) poorRatio);

                    weakWords = new ArrayList<>();
                    weakWords.clear();
                    weakWords.addAll
                            (database.getWeakCategoryWords(page, 5));
                    float weakWordsCount = database.getWeakCategoryWordsCount();
                    // The five ratios are computed independently against the same total, so their
                    // shown percentages need not add up to exactly 100 after truncation.
                    float weakRatio = (weakWordsCount / allWordsCount) * 100;
                    weakRatioText.setText((int) weakRatio + "%");
                    progressBarAnimation = new ProgressBarAnimation(weakProgressBar, (float) 0, weakRatio);
                    progressBarAnimation.setDuration(700);
                    weakProgressBar.setAnimation(progressBarAnimation);
                    weakProgressBar.setProgress((int) weakRatio);

                    goodWords = new ArrayList<>();
                    goodWords.clear();
                    goodWords.addAll
                            (database.getGoodCategoryWords(page, 5));
                    float goodWordsCount = database.getGoodCategoryWordsCount();
                    float goodRatio = (goodWordsCount / allWordsCount) * 100;
                    progressBarAnimation = new ProgressBarAnimation(goodProgressBar, (float) 0, goodRatio);
                    progressBarAnimation.setDuration(700);
                    goodRatioText.setText((int) goodRatio + "%");
                    goodProgressBar.setAnimation(progressBarAnimation);
                    goodProgressBar.setProgress((int) goodRatio);

                    strongWords = new ArrayList<>();
                    strongWords.clear();
                    strongWords.addAll
                            (database.getStrongCategoryWords(page, 5));
                    float strongWordsCount = database.getStrongCategoryWordsCount();
                    float strongRatio = (strongWordsCount / allWordsCount) * 100;
                    progressBarAnimation = new ProgressBarAnimation(strongProgressBar, (float) 0, strongRatio);
                    progressBarAnimation.setDuration(700);
                    strongRatioText.setText((int) strongRatio + "%");
                    strongProgressBar.setAnimation(progressBarAnimation);
                    strongProgressBar.setProgress((int) strongRatio);

                    excellentWords = new ArrayList<>();
                    excellentWords.clear();
                    excellentWords.addAll
                            (database.getExecellentCategoryWords(page, 5));
                    float excellentWordsCount = database.getExecellentCategoryWordsCount();
                    float excellentRatio = (excellentWordsCount / allWordsCount) * 100;
                    progressBarAnimation = new ProgressBarAnimation(excellentProgressBar, (float) 0, excellentRatio);
                    progressBarAnimation.setDuration(700);
                    excellentRatioText.setText((int) excellentRatio + "%");
                    excellentProgressBar.setAnimation(progressBarAnimation);
                    excellentProgressBar.setProgress((int) excellentRatio);

                    // Every reload ends with the "All" category selected and paging reset to 0,
                    // whatever category was chosen before. It sets the empty state of the list it
                    // shows.
                    showCategoryWords(ReportFragment.this, 0);
                }
            });
        }
    }

    /**
     * The position in these arrays is the category index used by showCategoryWords: 0 All, 1 Poor,
     * 2 Weak, 3 Good, 4 Strong, 5 Excellent. Both arrays must keep six entries in the same order,
     * matching the loop bound.
     */
    public static void setupCategories(ReportFragment fragment) {
        int[] icons = {
                R.drawable.ic_frame_all, R.drawable.ic_poor, R.drawable.ic_weak,
                R.drawable.ic_good, R.drawable.ic_dumbell_strong, R.drawable.ic_diamond_excellent,
        };
        String[] names = {"All", "Poor", "Weak", "Good", "Strong", "Excellent"};
        fragment.categories = new ArrayList<>();
        fragment.categories.clear();
        for (int x = 0; x < 6; x++) {
            CategoryModel model = new CategoryModel();
            model.setCategoryName(names[x]);
            model.setCategoryIcon(icons[x]);
            fragment.categories.add(model);
        }
        // A horizontal, non-reversed layout puts the six categories in one scrollable row in array
        // order.
        fragment.categoryRecycler.setLayoutManager(
                new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
        fragment.categoryAdapter = new RecAdapterCategory(fragment.getActivity(), fragment.categories);
        fragment.categoryRecycler.setAdapter(fragment.categoryAdapter);
        // The adapter was attached just above, so this notify only asks the strip to draw the six
        // models added before it.
        fragment.categoryAdapter.notifyDataSetChanged();

        // The listener is built with the fragment itself, so a tap on a category can reach this
        // fragment's fields and methods.
        fragment.categoryAdapter.setOnItemClickListener(new CategoryClickListener(fragment));
    }

    /**
     * Shows the first page of one bucket by index. Each branch resets page to 0, refills that
     * bucket's shared list with up to five words, and switches between the list and the
     * placeholder. It then builds a new adapter over that list, tags it with the index and
     * attaches it. The database and all six lists must already exist, as the loader creates them
     * before its first call. An index outside 0 to 5 matches no branch and leaves the list and
     * page as they were.
     */
    public static void showCategoryWords(ReportFragment fragment, int selectedCategory) {
        if (selectedCategory == 0) {
            fragment.page = 0;
            fragment.allWrongWords.clear();
            fragment.allWrongWords.addAll
                    (fragment.database.getallWrongwords(fragment.page, 5));
            // The empty state is decided from the freshly filled list, before the adapter is
            // built, so the placeholder reflects this query and not the previous category.
            fragment.updateEmptyState(fragment.allWrongWords);
            fragment.wordsAdapter = new RecPracticeWordsAdapter(fragment.getActivity(), fragment.allWrongWords, null, 0);
            // The index is stored on the adapter after construction, because the constructor takes
            // only the context, the list, null and 0.
            fragment.wordsAdapter.selectedCategory = selectedCategory;
            fragment.wordsRecycler.setAdapter(fragment.wordsAdapter);
        } else if (selectedCategory == 1) {
            fragment.page = 0;
            fragment.poorWords.clear();
            fragment.poorWords.addAll
                    (fragment.database.getPoorCategoryWords(fragment.page, 5));

            fragment.updateEmptyState(fragment.poorWords);
            fragment.wordsAdapter = new RecPracticeWordsAdapter(fragment.getActivity(), fragment.poorWords, null, 0);
            fragment.wordsAdapter.selectedCategory = selectedCategory;
            fragment.wordsRecycler.setAdapter(fragment.wordsAdapter);
        } else if (selectedCategory == 2) {
            fragment.page = 0;
            fragment.weakWords.clear();
            fragment.weakWords.addAll
                    (fragment.database.getWeakCategoryWords(fragment.page, 5));
            fragment.updateEmptyState(fragment.weakWords);
            fragment.wordsAdapter = new RecPracticeWordsAdapter(fragment.getActivity(), fragment.weakWords, null, 0);
            fragment.wordsAdapter.selectedCategory = selectedCategory;
            fragment.wordsRecycler.setAdapter(fragment.wordsAdapter);
        } else if (selectedCategory == 3) {
            fragment.page = 0;
            fragment.goodWords.clear();
            fragment.goodWords.addAll
                    (fragment.database.getGoodCategoryWords(fragment.page, 5));
            fragment.updateEmptyState(fragment.goodWords);
            fragment.wordsAdapter = new RecPracticeWordsAdapter(fragment.getActivity(), fragment.goodWords, null, 0);
            fragment.wordsAdapter.selectedCategory = selectedCategory;
            fragment.wordsRecycler.setAdapter(fragment.wordsAdapter);
        } else if (selectedCategory == 4) {
            fragment.page = 0;
            fragment.strongWords.clear();
            fragment.strongWords.addAll
                    (fragment.database.getStrongCategoryWords(fragment.page, 5));
            fragment.updateEmptyState(fragment.strongWords);
            fragment.wordsAdapter = new RecPracticeWordsAdapter(fragment.getActivity(), fragment.strongWords, null, 0);
            fragment.wordsAdapter.selectedCategory = selectedCategory;
            fragment.wordsRecycler.setAdapter(fragment.wordsAdapter);
        } else if (selectedCategory == 5) {
            fragment.page = 0;
            fragment.excellentWords.clear();
            fragment.excellentWords.addAll
                    (fragment.database.getExecellentCategoryWords(fragment.page, 5));
            fragment.updateEmptyState(fragment.excellentWords);
            fragment.wordsAdapter = new RecPracticeWordsAdapter(fragment.getActivity(), fragment.excellentWords, null, 0);
            fragment.wordsAdapter.selectedCategory = selectedCategory;
            fragment.wordsRecycler.setAdapter(fragment.wordsAdapter);
        }
        // Runs after any branch; for an index outside 0 to 5 it only re-notifies whichever adapter
        // was attached last.
        fragment.wordsAdapter.notifyDataSetChanged();
    }

}
