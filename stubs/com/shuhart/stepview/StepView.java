// Stand-in for the StepView library (com.shuhart.stepview), which no registry here serves: only the members this app calls.
package com.shuhart.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StepView extends View {
    // The app moves through three steps (go(0..2)).
    private final int stepCount = 3;
    private int currentStep;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dp = context.getResources().getDisplayMetrics().density;
    }

    /**
     * animate is ignored, and the step changes at once, while the library animates the move when
     * it is true.
     */
    public void go(int step, boolean animate) {
        if (step >= 0 && step < stepCount && step != currentStep) {
            currentStep = step;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (200 * dp), widthMeasureSpec), resolveSize((int) (48 * dp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 14 * dp;
        float y = getHeight() / 2f;
        float gap = (getWidth() - 2 * radius) / (stepCount - 1);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * dp);
        paint.setStrokeWidth(2 * dp);
        for (int i = 0; i < stepCount; i++) {
            float x = radius + i * gap;
            int color = i <= currentStep ? Color.rgb(0x3F, 0x51, 0xB5) : Color.LTGRAY;
            paint.setColor(color);
            if (i > 0) {
                canvas.drawLine(x - gap + radius, y, x - radius, y, paint);
            }
            paint.setStyle(i == currentStep ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x, y, radius, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(i == currentStep ? Color.WHITE : color);
            canvas.drawText(String.valueOf(i + 1), x, y + 4 * dp, paint);
        }
    }
}
