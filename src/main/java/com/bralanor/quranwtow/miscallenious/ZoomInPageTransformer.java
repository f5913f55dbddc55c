package com.bralanor.quranwtow.miscallenious;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The Class ZoomInPageTransformer.
 */
public class ZoomInPageTransformer implements ViewPager2.PageTransformer {
    public static final float MAX_ROTATION = 90f;

    /**
     * Transform page.
     *
     * @param view     the view
     * @param position the position
     */
    @Override
    public void transformPage(@NonNull View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        // Pages outside [-1,1] only get alpha 0; their scale and translation keep whatever was
        // last set.
        if (position < -1)
            // [-Infinity,-1)
            // This position is out of the screen
            view.setAlpha(0);
        else if (position <= 1) { // [-1,1]
            // Scale shrinks with distance from the center but stops at 0.9. For example, position
            // 0.05 gives 0.95, and any |position| of 0.1 or more gives 0.9. The alpha below
            // follows from it: 0.9 maps to 0.5 and 1.0 maps to 1.0.
            float scaleFactor = Math.max(0.9f, 1 - Math.abs(position));
            float minScaleOffset = (1 - scaleFactor);

            // For a 1000x2000 page at scale 0.9, the offset is 0.1, vertMargin is 100 and
            // horzMargin is 50.
            float vertMargin = (float) (pageHeight * minScaleOffset / 2);

            float horzMargin = pageWidth * minScaleOffset / 2;

            // Pages left of center shift right and pages right of it shift left. In the example
            // above, both translations come to 50 - 50 = 0.
            if (position < 0) {

                view.setTranslationX((float) (horzMargin - vertMargin / 2));
            } else {
                view.setTranslationX((float) (-horzMargin + vertMargin / 2));

            }

            // Scale the view between 90%-100%
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Fade the view between 50%-100%
            view.setAlpha((scaleFactor - .9f) / (1 - .9f) * .5f + .5f);

        } else
            // (1,+Infinity]
            // This position is out of the screen
            view.setAlpha(0);
    }
}
