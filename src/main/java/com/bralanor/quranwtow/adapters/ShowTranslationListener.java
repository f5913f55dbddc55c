/*
 * Finishes the show half of a card flip: after the card has shrunk, it sets the translation text
 * in the translation font size and in a typeface chosen by the language saved in preferences. It
 * then starts the grow animation.
 */
package com.bralanor.quranwtow.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Typeface;

import com.bralanor.quranwtow.R;

public class ShowTranslationListener extends AnimatorListenerAdapter {
    public final ItemClickListener itemClickListener;
    public final String translation;
    public final ObjectAnimator animator;

    public ShowTranslationListener(ItemClickListener itemClickListener, String translation, ObjectAnimator animator) {
        this.itemClickListener = itemClickListener;
        this.translation = translation;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.itemClickListener.holder.wordText.setTextSize(itemClickListener.adapter.translationFontSize);
        String languageSelected = this.itemClickListener.adapter.preferences.get_Prefrences(
                this.itemClickListener.adapter.context,
                this.itemClickListener.adapter.context.getString(R.string.DEFAULT_LANGUAGE),
                this.itemClickListener.adapter.context.getString(R.string.LANGUAGE),
                "English");

        // Urdu uses the font named by the database under urdu_font, Hindi and English or
        // Indonesian use fixed asset fonts, and Arabic reuses the typeface the click listener got
        // from the adapter. Any other language leaves typeface null.
        Typeface typeface = null;
        if (languageSelected.equals("Urdu")) {
            typeface = Typeface.createFromAsset(this.itemClickListener.adapter.context.getAssets(), "font/" + this.itemClickListener.adapter.databaseHelper.getFont("urdu_font"));
        } else if (languageSelected.equals("Hindi")) {
            typeface = Typeface.createFromAsset(this.itemClickListener.adapter.context.getAssets(), "font/hindifont.ttf");
        } else if (languageSelected.equals("Arabic")) {
            typeface = this.itemClickListener.typeface;
        } else if (languageSelected.equals("English") || languageSelected.equals("Indonesian")) {
            typeface = Typeface.createFromAsset(this.itemClickListener.adapter.context.getAssets(), "font/quicksand_medium.ttf");
        }
        this.itemClickListener.holder.wordText.setTypeface(typeface);
        this.itemClickListener.holder.wordText.setText(this.translation);

        // The grow animator starts only after the text and typeface are set, so the card widens
        // already showing the translation.
        this.animator.start();
    }
}
