// Stand-in for the Spotlight library (com.takusemba.spotlight), which no registry here serves: only the members this app calls.
package com.takusemba.spotlight;

import android.view.View;

import com.takusemba.spotlight.shape.Circle;
import com.takusemba.spotlight.shape.Shape;

public class Target {
    final View anchor;
    final Shape shape;
    final View overlay;
    final OnTargetListener listener;

    Target(View anchor, Shape shape, View overlay, OnTargetListener listener) {
        this.anchor = anchor;
        this.shape = shape;
        this.overlay = overlay;
        this.listener = listener;
    }

    public static class Builder {
        private View anchor;
        private Shape shape = new Circle(100f);
        private View overlay;
        private OnTargetListener listener;

        public Builder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder setShape(Shape shape) {
            this.shape = shape;
            return this;
        }

        public Builder setOverlay(View overlay) {
            this.overlay = overlay;
            return this;
        }

        public Builder setOnTargetListener(OnTargetListener listener) {
            this.listener = listener;
            return this;
        }

        public Target build() {
            return new Target(anchor, shape, overlay, listener);
        }
    }
}
