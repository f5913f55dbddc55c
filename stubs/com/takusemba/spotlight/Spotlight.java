// Stand-in for the Spotlight library (com.takusemba.spotlight), which no registry here serves: only the members this app calls.
package com.takusemba.spotlight;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Spotlight {
    private final ViewGroup container;
    private final List<Target> targets;
    private final OnSpotlightListener listener;
    private final long duration;
    private final TimeInterpolator interpolator;
    private final SpotlightView view;
    private int current = -1;

    Spotlight(Builder b) {
        container = b.container != null ? b.container : (ViewGroup) b.activity.getWindow().getDecorView();
        targets = b.targets;
        listener = b.listener;
        duration = b.duration;
        interpolator = b.interpolator;
        view = new SpotlightView(b.activity, b.backgroundColor);
    }

    public void start() {
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).start();
        if (listener != null) {
            listener.onStarted();
        }
        next();
    }

    public void next() {
        if (current >= 0 && targets.get(current).listener != null) {
            targets.get(current).listener.onEnded();
        }
        current++;
        if (current < targets.size()) {
            Target target = targets.get(current);
            // The hole jumps to the next target with no reveal or close animation, unlike the
            // library, which animates each target's shape in and out.
            view.target = target;
            view.removeAllViews();
            if (target.overlay != null) {
                view.addView(target.overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            view.invalidate();
            if (target.listener != null) {
                target.listener.onStarted();
            }
        } else {
            // The overlay is removed at once, without the fade-out the library plays before
            // onEnded; duration and interpolator only drive the fade-in here.
            container.removeView(view);
            if (listener != null) {
                listener.onEnded();
            }
        }
    }

    static class SpotlightView extends FrameLayout {
        private final int backgroundColor;
        private final Paint hole = new Paint(Paint.ANTI_ALIAS_FLAG);
        Target target;

        SpotlightView(Context context, int backgroundColor) {
            super(context);
            this.backgroundColor = backgroundColor;
            hole.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setWillNotDraw(false);
            setClickable(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(backgroundColor);
            if (target != null && target.anchor != null) {
                int[] anchorPos = new int[2];
                int[] ownPos = new int[2];
                target.anchor.getLocationInWindow(anchorPos);
                getLocationInWindow(ownPos);
                target.shape.draw(canvas, anchorPos[0] - ownPos[0] + target.anchor.getWidth() / 2f,
                        anchorPos[1] - ownPos[1] + target.anchor.getHeight() / 2f, hole);
            }
            canvas.restoreToCount(save);
        }
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup container;
        private List<Target> targets = new ArrayList<>();
        private OnSpotlightListener listener;
        private long duration = 1000L;
        private TimeInterpolator interpolator = new DecelerateInterpolator(2f);
        private int backgroundColor = 0x99000000;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setAnimation(TimeInterpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder setTargets(List<Target> targets) {
            this.targets = targets;
            return this;
        }

        public Builder setTargets(Target... targets) {
            this.targets = Arrays.asList(targets);
            return this;
        }

        public Builder setOnSpotlightListener(OnSpotlightListener listener) {
            this.listener = listener;
            return this;
        }

        public Spotlight build() {
            return new Spotlight(this);
        }
    }
}
