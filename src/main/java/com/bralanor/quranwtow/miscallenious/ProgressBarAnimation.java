/*
 * Animates a ProgressBar's value from one number to another by linear interpolation over the
 * animation's run.
 */
package com.bralanor.quranwtow.miscallenious;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressBarAnimation extends  Animation {

    public ProgressBar progressBar;
    public float from,to;

    public ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
        super();
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Example: from 0 to 80 at interpolated time 0.5 gives 40; the cast drops any fraction.
        float value = from + (to-from) * interpolatedTime;
        progressBar.setProgress((int)value);
    }
}
