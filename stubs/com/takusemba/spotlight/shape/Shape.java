// Stand-in for the Spotlight library (com.takusemba.spotlight), which no registry here serves: only the members this app calls.
package com.takusemba.spotlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface Shape {
    void draw(Canvas canvas, float centerX, float centerY, Paint paint);
}
