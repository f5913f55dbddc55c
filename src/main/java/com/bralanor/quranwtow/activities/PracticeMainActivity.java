/*
 * Runs one practice session as a ViewPager2 of word pages, sized by the default word count from
 * DatabaseHelper. As pages change, onPageChange moves a progress bar and locks swiping until the
 * last page. onNextPage then swaps the progress display for a StepView that marks the later
 * stages. The pager is driven through the ChangePage and ResetViewPager callbacks this activity
 * implements. reset() rebuilds the adapter so a new round starts from the first page. Leaving is
 * always confirmed through showExitDialog, whether from the back key or the toolbar arrow.
 */
package com.bralanor.quranwtow.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.bralanor.quranwtow.AppController;
import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.adapters.MyPagerAdapter;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.fragments.PracticeSessionFifthFragment;
import com.bralanor.quranwtow.miscallenious.ChangePage;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.miscallenious.SwipeTour;
import com.bralanor.quranwtow.miscallenious.ZoomInPageTransformer;
import com.shuhart.stepview.StepView;

public class PracticeMainActivity extends AppCompatActivity implements PracticeSessionFifthFragment.ResetViewPager,
        ChangePage {
    public Toolbar toolbar;
    public ViewPager2 viewPager;
    public MyPagerAdapter pagerAdapter;
    public StepView stepView;
    public ProgressBar progressBar;
    public TextView progressText;
    public DatabaseHelper databaseHelper;
    /**
     * Word count per session, read once in onCreate. It sizes every adapter built here and picks
     * the progress scale in onPageChange, which handles only 5, 10, 15 and 20.
     */
    public int wordCount;
    /**
     * Holds the progress bar and its label so both can be hidden or shown with one call.
     */
    public Group progressGroup;

    /**
     * The Prefrences instance is not kept; only its constructor runs here.
     */
    public PracticeMainActivity() {
        new Prefrences();
    }

    /**
     * Shared by the back key and the toolbar arrow, so neither closes the session without a "yes".
     */
    public final void showExitDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PracticeMainActivity.this);
        alertDialogBuilder.setTitle("Alert");
        // setCancelable(false) stops a back press or an outside touch from dismissing the dialog,
        // so the user must pick one of the two buttons.
        alertDialogBuilder
                .setMessage("Are you sure you want to exit practice?")
                .setCancelable(false)
                .setNegativeButton("no", (dialog, id) -> dialog.dismiss())
                .setPositiveButton("yes", (dialog, id) -> {
                    finish();
                    dialog.dismiss();
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so back alone never finishes the activity.
        showExitDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);

        toolbar = findViewById(R.id.toolbar_activity_practice);
        stepView = findViewById(R.id.stepview_activity_practice);
        viewPager = findViewById(R.id.viewpager_activity_practice);
        progressBar = findViewById(R.id.progresspractice_activity_practice);
        progressText = findViewById(R.id.tv_progresspercpractice_activity_practice);
        progressGroup = findViewById(R.id.groupProgress);
        databaseHelper = DatabaseHelper.getInstance(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Practice");
        toolbar.setNavigationOnClickListener(
                v -> showExitDialog()
        );
        String mode = AppController.Companion.getMode();
        // The adapter is built with this count and must match the values onPageChange checks, or
        // the progress bar is never set.
        wordCount = databaseHelper.getDefaultWords();
        pagerAdapter = new MyPagerAdapter(this, wordCount);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(new ZoomInPageTransformer());
        // The swipe hint is shown only in "Learn" mode, after the pager has its adapter.
        if (mode.equals("Learn")) {
            SwipeTour.INSTANCE.displaySwipeLeft(viewPager, this, getString(R.string.LEARN_SWIPE), 600L);

        }

        // Wrong-words practice has no progress display; reset() checks the same extra so the group
        // stays hidden after a restart.
        if (getIntent().getBooleanExtra(getString(R.string.WRONG_WORDS_PRACTICE), false)) {
            progressGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNextPage(int Page) {
        // Entering the step phase locks swiping, hides the progress group and shows the StepView.
        viewPager.setUserInputEnabled(false);
        progressGroup.setVisibility(View.GONE);
        stepView.setVisibility(View.VISIBLE);
        // Pages 1, 2 and 3 select steps 0, 1 and 2. Any other value leaves the current step
        // unchanged.
        if (Page == 1) {
            stepView.go(0, true);
        } else if (Page == 2) {
            stepView.go(1, true);
        } else if (Page == 3) {
            stepView.go(2, true);
        }
    }

    @Override
    public void onPageChange(int Page) {
        // Every page change locks swiping first; only the last page of each branch unlocks it
        // again. For any other wordCount, only this lock is applied and the bar is left as it was.
        viewPager.setUserInputEnabled(false);
        // In every branch the bar's max is wordCount × 5, and page p (counting from 0) sets
        // progress (p + 1) × 5. The label shows that same number with a percent sign. Example:
        // wordCount 10 and page 3 give max 50, progress 20 and the label "20%".
        if (wordCount == 5) {
            progressBar.setMax(25);
            if (Page == 0) {
                progressBar.setProgress(5);
                progressText.setText("5%");
            } else if (Page == 1) {
                progressBar.setProgress(10);
                progressText.setText("10%");
            } else if (Page == 2) {
                progressBar.setProgress(15);
                progressText.setText("15%");
            } else if (Page == 3) {
                progressBar.setProgress(20);
                progressText.setText("20%");
            } else if (Page == 4) {
                // Page 4 is the last of five pages, so swiping is allowed again here. The later
                // branches do the same at pages 9, 14 and 19.
                viewPager.setUserInputEnabled(true);
                progressBar.setProgress(25);
                progressText.setText("25%");
            }
        } else if (wordCount == 10) {
            progressBar.setMax(50);
            if (Page == 0) {
                progressBar.setProgress(5);
                progressText.setText("5%");
            } else if (Page == 1) {
                progressBar.setProgress(10);
                progressText.setText("10%");
            } else if (Page == 2) {
                progressBar.setProgress(15);
                progressText.setText("15%");
            } else if (Page == 3) {
                progressBar.setProgress(20);
                progressText.setText("20%");
            } else if (Page == 4) {
                progressBar.setProgress(25);
                progressText.setText("25%");
            } else if (Page == 5) {
                progressBar.setProgress(30);
                progressText.setText("30%");
            } else if (Page == 6) {
                progressBar.setProgress(35);
                progressText.setText("35%");
            } else if (Page == 7) {
                progressBar.setProgress(40);
                progressText.setText("40%");
            } else if (Page == 8) {
                progressBar.setProgress(45);
                progressText.setText("45%");
            } else if (Page == 9) {
                viewPager.setUserInputEnabled(true);
                progressBar.setProgress(50);
                progressText.setText("50%");
            }
        } else if (wordCount == 15) {
            progressBar.setMax(75);
            if (Page == 0) {
                progressBar.setProgress(5);
                progressText.setText("5%");
            } else if (Page == 1) {
                progressBar.setProgress(10);
                progressText.setText("10%");
            } else if (Page == 2) {
                progressBar.setProgress(15);
                progressText.setText("15%");
            } else if (Page == 3) {
                progressBar.setProgress(20);
                progressText.setText("20%");
            } else if (Page == 4) {
                progressBar.setProgress(25);
                progressText.setText("25%");
            } else if (Page == 5) {
                progressBar.setProgress(30);
                progressText.setText("30%");
            } else if (Page == 6) {
                progressBar.setProgress(35);
                progressText.setText("35%");
            } else if (Page == 7) {
                progressBar.setProgress(40);
                progressText.setText("40%");
            } else if (Page == 8) {
                progressBar.setProgress(45);
                progressText.setText("45%");
            } else if (Page == 9) {
                progressBar.setProgress(50);
                progressText.setText("50%");
            } else if (Page == 10) {
                progressBar.setProgress(55);
                progressText.setText("55%");
            } else if (Page == 11) {
                progressBar.setProgress(60);
                progressText.setText("60%");
            } else if (Page == 12) {
                progressBar.setProgress(65);
                progressText.setText("65%");
            } else if (Page == 13) {
                progressBar.setProgress(70);
                progressText.setText("70%");
            } else if (Page == 14) {
                viewPager.setUserInputEnabled(true);
                progressBar.setProgress(75);
                progressText.setText("75%");
            }
        } else if (wordCount == 20) {
            progressBar.setMax(100);
            if (Page == 0) {
                progressBar.setProgress(5);
                progressText.setText("5%");
            } else if (Page == 1) {
                progressBar.setProgress(10);
                progressText.setText("10%");
            } else if (Page == 2) {
                progressBar.setProgress(15);
                progressText.setText("15%");
            } else if (Page == 3) {
                progressBar.setProgress(20);
                progressText.setText("20%");
            } else if (Page == 4) {
                progressBar.setProgress(25);
                progressText.setText("25%");
            } else if (Page == 5) {
                progressBar.setProgress(30);
                progressText.setText("30%");
            } else if (Page == 6) {
                progressBar.setProgress(35);
                progressText.setText("35%");
            } else if (Page == 7) {
                progressBar.setProgress(40);
                progressText.setText("40%");
            } else if (Page == 8) {
                progressBar.setProgress(45);
                progressText.setText("45%");
            } else if (Page == 9) {
                progressBar.setProgress(50);
                progressText.setText("50%");
            } else if (Page == 10) {
                progressBar.setProgress(55);
                progressText.setText("55%");
            } else if (Page == 11) {
                progressBar.setProgress(60);
                progressText.setText("60%");
            } else if (Page == 12) {
                progressBar.setProgress(65);
                progressText.setText("65%");
            } else if (Page == 13) {
                progressBar.setProgress(70);
                progressText.setText("70%");
            } else if (Page == 14) {
                progressBar.setProgress(75);
                progressText.setText("75%");
            } else if (Page == 15) {
                progressBar.setProgress(80);
                progressText.setText("80%");
            } else if (Page == 16) {
                progressBar.setProgress(85);
                progressText.setText("85%");
            } else if (Page == 17) {
                progressBar.setProgress(90);
                progressText.setText("90%");
            } else if (Page == 18) {
                progressBar.setProgress(95);
                progressText.setText("95%");
            } else if (Page == 19) {
                viewPager.setUserInputEnabled(true);
                progressBar.setProgress(100);
                progressText.setText("100%");
            }
        }
    }

    @Override
    public void reset() {

        // Swiping is unlocked again and the step display is swapped back for the progress group,
        // except in wrong-words practice.
        viewPager.setUserInputEnabled(true);
        if (!getIntent().getBooleanExtra(getString(R.string.WRONG_WORDS_PRACTICE), false)) {
            progressGroup.setVisibility(View.VISIBLE);
        }
        stepView.setVisibility(View.GONE);
        // A new adapter, not the old one, is set so the pager goes back to its first page. The
        // page transformer is applied again alongside it.
        pagerAdapter = new MyPagerAdapter(this, wordCount);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(new ZoomInPageTransformer());
    }
}
