/*
 * Finishes the hide half of a card flip: once the shrink animation ends, it puts the Arabic word
 * back on the card with the adapter's Arabic font size and the click listener's typeface, then
 * starts the grow animation so the card reappears.
 */
package com.bralanor.quranwtow.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

public class HideTranslationListener extends AnimatorListenerAdapter {
    public final ItemClickListener itemClickListener;
    public final ObjectAnimator animator;

    public HideTranslationListener(ItemClickListener itemClickListener, ObjectAnimator animator) {
        this.itemClickListener = itemClickListener;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The text is swapped only after the card has shrunk to zero width, so the change is not
        // seen.
        this.itemClickListener.holder.wordText.setTextSize(itemClickListener.adapter.arabicFontSize);
        this.itemClickListener.holder.wordText.setTypeface(this.itemClickListener.typeface);
        this.itemClickListener.holder.wordText.setText(this.itemClickListener.adapter.wordList.get(this.itemClickListener.position).getWord_Name_Arabic());

        this.animator.start();
    }
}
