/*
 * Handles a tap on a word card by flipping it between the Arabic word and its translation. Each
 * tap builds two scaleX animators, 1 to 0 and then 0 to 1, and attaches a show or hide listener to
 * the shrink animator. That listener swaps the text and then starts the grow animator. The
 * adapter's toggledStates entry for this position picks the direction and is flipped right after
 * the shrink starts, so the next tap reverses it.
 */
package com.bralanor.quranwtow.adapters;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.bralanor.quranwtow.R;

public class ItemClickListener implements View.OnClickListener {
    public final RecRecommededAdapter adapter;
    public final int position;
    public final RecRecommededAdapter.Myviewholder holder;
    public final Typeface typeface;

    public ItemClickListener(RecRecommededAdapter adapter, int position, RecRecommededAdapter.Myviewholder holder, Typeface typeface) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.typeface = typeface;
    }

    @Override
    public void onClick(View v) {
        // The translation is looked up on every tap, even when hiding, keyed by the Arabic word at
        // this position.
        String translation = this.adapter.databaseHelper.getWordTranslation(this.adapter.wordList.get(this.position).getWord_Name_Arabic());

        // A false entry means the card shows Arabic now, so this tap reveals the translation.
        if (!this.adapter.toggledStates[this.position]) {
            ObjectAnimator scaleDownAnim = ObjectAnimator.ofFloat(holder.cardLayout, this.adapter.context.getString(R.string.scaleX), 1f, 0f);
            ObjectAnimator scaleUpAnim = ObjectAnimator.ofFloat(holder.cardLayout, this.adapter.context.getString(R.string.scaleX), 0f, 1f);
            scaleDownAnim.setInterpolator(new DecelerateInterpolator());
            scaleUpAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleDownAnim.addListener(new ShowTranslationListener(this, translation, scaleUpAnim));
            scaleDownAnim.start();
            this.adapter.toggledStates[this.position] = true;  // Toggle state for next click
        } else {
            ObjectAnimator scaleDownAnim = ObjectAnimator.ofFloat(holder.cardLayout, "scaleX", 1f, 0f);
            ObjectAnimator scaleUpAnim = ObjectAnimator.ofFloat(holder.cardLayout, "scaleX", 0f, 1f);
            scaleDownAnim.setInterpolator(new DecelerateInterpolator());
            scaleUpAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleDownAnim.addListener(new HideTranslationListener(this, scaleUpAnim));
            scaleDownAnim.start();
            this.adapter.toggledStates[this.position] = false;  // Toggle state for next click
        }
    }


}
