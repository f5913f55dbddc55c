/*
 * Draws a row of line-shaped page indicators over the bottom of a horizontal RecyclerView, one
 * line per adapter item. getItemOffsets reserves a strip below every item, and onDrawOver centers
 * the row in that strip. It first draws every line in the unselected color, then paints the
 * highlight for the first visible item on top. While swiping, the highlight is split between the
 * current line and the next one, in proportion to how far the first visible item has scrolled off
 * to the left. One Paint is shared, and each draw pass sets its color before drawing.
 */
package com.bralanor.quranwtow.miscallenious;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixels per dp from the system display metrics; every size in the constructor is given in dp
     * and multiplied by this.
     */
    public static final float density = Resources.getSystem().getDisplayMetrics().density;

    //swipe indictor attr
    public final int bottomSpacing;
    public final float strokeWidth;
    public final float indicatorSpacing;
    public final float indicatorLength;
    public final Paint paint;
    public final Interpolator interpolator;
    public int selectedColor = Color.WHITE;
    /**
     * White with partial alpha, so unselected lines show fainter than the selected one.
     */
    public int unselectedColor = 0x66FFFFFF;

    public LinePagerIndicatorDecoration() {

        bottomSpacing = (int) (16 * density);
        strokeWidth = 2  * density;
        indicatorLength = 16  * density;
        indicatorSpacing = 4  * density;
        interpolator= new AccelerateDecelerateInterpolator();



        // Round caps extend each stroke by half its width at both ends, so the drawn lines are
        // slightly longer than indicatorLength.
        Paint paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        this.paint =paint;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets bottomSpacing of empty space below it, and the indicator row is drawn
        // inside that strip, below the item content.
        outRect.bottom =bottomSpacing;

    }

    @Override
    public void onDrawOver(Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int itemCount = parent.getAdapter().getItemCount();
        // center horizontally, calculate width and subtract half from center
        float totalLength = this.indicatorLength * itemCount;
        // Gaps exist only between lines; max keeps the gap count at zero for an empty adapter.
        // Example at density 1 with 3 items: lines take 48 px and gaps 8 px, 56 px in all, so on a
        // 360 px wide list the row starts at 152.
        float paddingBetweenItems = Math.max(0, itemCount - 1) * indicatorSpacing;
        float indicatorTotalWidth = totalLength + paddingBetweenItems;
        float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;

        // center vertically in the allotted space
        float indicatorPosY = parent.getHeight() - bottomSpacing / 2F;
        drawInactiveIndicators(c, indicatorStartX, indicatorPosY,itemCount);

        // find active page (which should be highlighted)

        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        // The first visible item counts as the active page even while it is mostly scrolled away;
        // the cast requires a LinearLayoutManager.
        int activePosition = layoutManager.findFirstVisibleItemPosition();

        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }

        // getLeft is zero or negative while the page slides left, so negating it and dividing by
        // the page width gives the swipe fraction. Example: a left of -90 on a 360 px page gives
        // 0.25, which the interpolator then eases.
        int activeChildView = layoutManager.findViewByPosition(activePosition).getLeft();
        int width = layoutManager.findViewByPosition(activePosition).getWidth();
        // scroll progress of the active page (0 when the user is not scrolling)
        float progress = interpolator.getInterpolation(mapRange(activeChildView * -1, width));


        drawHighlights(c, indicatorStartX, indicatorPosY, activePosition,progress,itemCount);
    }

    /**
     * Plain division of p by width, with no clamping.
     */
    private float mapRange(int p, int width) {
        return (float) p/width;
    }

    private void drawInactiveIndicators(Canvas c, float indicatorStartX, float indicatorPosY, int itemCount) {

        paint.setColor(unselectedColor);

        // width of item indicator including padding
        final float itemWidth = this.indicatorLength + this.indicatorSpacing;

        float start = indicatorStartX;
        for (int i = 0; i < itemCount; i++) {
            // draw the line for every item
            c.drawLine(start, indicatorPosY, start + this.indicatorLength, indicatorPosY, paint);
            start += itemWidth;
        }
    }

    /**
     * Example with indicatorLength 16 and progress 0.25: the current line is drawn from its start
     * plus 4 to its end, and the next line from its start to start plus 4, so the highlight
     * appears to slide right. On the last item only the shortened current line is drawn.
     */
    private void drawHighlights(Canvas c, float indicatorStartX, float indicatorPosY, int highlightPosition, float progress, int itemCount) {

        paint.setColor(selectedColor);

        // width of item indicator including padding
        final float itemWidth = this.indicatorLength + this.indicatorSpacing;

        if (progress == 0F) {
            // no swipe, draw a normal indicator
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            c.drawLine(highlightStart, indicatorPosY, highlightStart + this.indicatorLength, indicatorPosY, paint);
        } else {
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            float partialLength = this.indicatorLength * progress;

            // draw the cut off highlight
            c.drawLine(highlightStart + partialLength, indicatorPosY, highlightStart + this.indicatorLength, indicatorPosY, paint);

            // draw the highlight overlapping to the next item as well
            if (highlightPosition < itemCount - 1) {
                highlightStart += itemWidth;
                c.drawLine(highlightStart, indicatorPosY, highlightStart + partialLength, indicatorPosY, paint);
            }
        }
    }
}
