/*
 * Attaches a PagerSnapHelper when the view is built.
 */
package com.bralanor.quranwtow.miscallenious;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows one item a page: a fling or a swipe settles on a whole item.
 */
public class RecyclerViewPager extends RecyclerView {

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so a view inflated from XML or created in code gets
     * the snapping too.
     */
    public RecyclerViewPager(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new PagerSnapHelper().attachToRecyclerView(this);
    }
}
