// Stand-in for the TutoShowcase library (com.github.florent37), which no registry here serves: only the members this app calls.
package com.github.florent37.tutoshowcase;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TutoShowcase {
    private final Activity activity;
    private final FrameLayout overlay;

    private TutoShowcase(Activity activity) {
        this.activity = activity;
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(0xB3000000);
        overlay.setOnClickListener(v -> dismiss());
    }

    public static TutoShowcase from(Activity activity) {
        return new TutoShowcase(activity);
    }

    public ViewActions on(View view) {
        return new ViewActions(this, view);
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) {
            parent.removeView(overlay);
        }
    }

    public static class ViewActions {
        private final TutoShowcase showcase;
        private final View view;

        ViewActions(TutoShowcase showcase, View view) {
            this.showcase = showcase;
            this.view = view;
        }

        public SwipeActions displaySwipableLeft() {
            return new SwipeActions(showcase, view, -1);
        }

        public SwipeActions displaySwipableRight() {
            return new SwipeActions(showcase, view, 1);
        }
    }

    public static class SwipeActions {
        private final TutoShowcase showcase;
        private final View view;
        private final int direction;
        private int duration = 1000;
        private boolean animated;

        SwipeActions(TutoShowcase showcase, View view, int direction) {
            this.showcase = showcase;
            this.view = view;
            this.direction = direction;
        }

        public SwipeActions duration(int duration) {
            this.duration = duration;
            return this;
        }

        public SwipeActions animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public TutoShowcase show() {
            ViewGroup content = showcase.activity.findViewById(android.R.id.content);
            // A text arrow stands in for the library's animated swipe hand.
            TextView hint = new TextView(showcase.activity);
            hint.setText(direction < 0 ? "\u2190 swipe" : "swipe \u2192");
            hint.setTextColor(Color.WHITE);
            hint.setTextSize(22f);
            int[] viewPos = new int[2];
            int[] contentPos = new int[2];
            view.getLocationInWindow(viewPos);
            content.getLocationInWindow(contentPos);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(view.getWidth(), view.getHeight());
            lp.leftMargin = viewPos[0] - contentPos[0];
            lp.topMargin = viewPos[1] - contentPos[1];
            hint.setGravity(Gravity.CENTER);
            showcase.overlay.addView(hint, lp);
            content.addView(showcase.overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (animated) {
                float distance = 60f * view.getResources().getDisplayMetrics().density;
                ObjectAnimator anim = ObjectAnimator.ofFloat(hint, View.TRANSLATION_X, -direction * distance, direction * distance);
                anim.setDuration(duration);
                anim.setRepeatCount(2);
                anim.start();
            }
            return showcase;
        }
    }
}
