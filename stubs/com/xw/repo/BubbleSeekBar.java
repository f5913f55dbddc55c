// Stand-in for the BubbleSeekBar library (com.xw.repo), which no registry here serves: only the members this app calls.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BubbleSeekBar extends View {

    public interface OnProgressChangedListener {
        default void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {}
        default void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {}
        default void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {}
        default void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {}
    }

    private final float min = 0f;
    private final float max = 100f;
    private float progress;
    private OnProgressChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Styled attributes are never read, so the range stays 0 to 100 and nothing about the look can
     * be set from layout XML, unlike the library, which reads its bsb_ attributes such as bsb_min,
     * bsb_max and its colors.
     */
    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dp = context.getResources().getDisplayMetrics().density;
    }

    public void setProgress(float value) {
        progress = Math.max(min, Math.min(max, value));
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, Math.round(progress), progress, false);
            listener.getProgressOnFinally(this, Math.round(progress), progress, false);
        }
    }

    public void setOnProgressChangedListener(OnProgressChangedListener l) {
        listener = l;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (200 * dp), widthMeasureSpec), resolveSize((int) (40 * dp), heightMeasureSpec));
    }

    private float left() { return getPaddingLeft() + 12 * dp; }

    private float right() { return getWidth() - getPaddingRight() - 12 * dp; }

    /**
     * Only a track, a thumb and a number are drawn, and no floating bubble appears while dragging,
     * unlike the library, which shows its value bubble above the thumb.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float x = left() + (right() - left()) * (progress - min) / (max - min);
        int color = isEnabled() ? Color.rgb(0x3F, 0x51, 0xB5) : Color.GRAY;
        paint.setStrokeWidth(3 * dp);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(x, y, right(), y, paint);
        paint.setColor(color);
        canvas.drawLine(left(), y, x, y, paint);
        canvas.drawCircle(x, y, 8 * dp, paint);
        paint.setTextSize(10 * dp);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(Math.round(progress)), x, y - 10 * dp, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                float fraction = (event.getX() - left()) / (right() - left());
                progress = Math.round(min + Math.max(0f, Math.min(1f, fraction)) * (max - min));
                invalidate();
                if (listener != null) {
                    listener.onProgressChanged(this, Math.round(progress), progress, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.getProgressOnActionUp(this, Math.round(progress), progress);
                    listener.getProgressOnActionUp(this, Math.round(progress), progress, true);
                    listener.getProgressOnFinally(this, Math.round(progress), progress, true);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.getProgressOnFinally(this, Math.round(progress), progress, true);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
