/*
 * Sizes and spaces RecyclerView pages so that neighbouring pages peek in at the sides. For each
 * child, getItemOffsets works out a width from the current screen width, the margin and the peek
 * size, and forces that width onto the child's layout params. It then sets left and right gaps,
 * doubling the outer gap on the first and last items.
 */
package com.bralanor.quranwtow.miscallenious

import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView

class PagerMarginItemDecoration(
    private val horizontalMargin: Int = 0,
    private val adjacentVisibleSize: Int = 0,
    private val context: Context
) :
    RecyclerView.ItemDecoration() {
    data class ScreenSize(val widthPx: Int, val heightPx: Int)
    /**
     * Converts dp to pixels by scaling with densityDpi over the 160 dpi baseline, truncated; at
     * 480 dpi, 10.dp2px is 30.
     */
    val Int.dp2px: Int
        get() {
            val displayMetrics = context.resources.displayMetrics
            return (displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT * this).toInt()
        }
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount
        val isFirstItem = position == 0
        val isLastItem = position == itemCount - 1

        val context = parent.context
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val displayMetrics = DisplayMetrics().apply { windowManager?.defaultDisplay?.getMetrics(this) }
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        val screenSize = ScreenSize(screenWidth, screenHeight)

        // Middle pages leave room for a peek on both sides. With a 1080 px screen, peek 60 and
        // margin 16 this gives 1080 - 120 - 64 = 896; a first or last page gets 956, and a lone
        // page 1016.
        var pagerWidth = screenSize.widthPx - (adjacentVisibleSize * 2) - (horizontalMargin * 4)

        if (isFirstItem or isLastItem) {
            pagerWidth = screenSize.widthPx - adjacentVisibleSize - (horizontalMargin * 4)
        }

        if (isFirstItem && isLastItem)
            pagerWidth = screenSize.widthPx - (horizontalMargin * 4)

        val layoutParams = view.layoutParams as ViewGroup.LayoutParams
        layoutParams.width = pagerWidth
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams

        outRect.left = if (isFirstItem) horizontalMargin * 2 else horizontalMargin
        outRect.right = if (isLastItem) horizontalMargin * 2 else horizontalMargin
    }
}
