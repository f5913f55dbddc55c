/*
 * Turns raw touch events on a RecyclerView into item click and long-click callbacks. The
 * constructor wires a GestureDetector: its tap handler only signals that a tap finished, and
 * onInterceptTouchEvent then reports the touched child, while onLongPress finds the child under
 * the press itself. Both callbacks pass the child view and its adapter position from
 * getChildPosition.
 */
package com.bralanor.quranwtow.miscallenious;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

//RecyclerItemClickListener
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener{

    public GestureDetector gestureDetector;
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
        public void onItemLongClick(View view, int position);
    }

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener item){
        itemClickListener = item;

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent report the end of a tap as
                // handled, which is the condition that fires onItemClick below.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null && itemClickListener != null){
                    itemClickListener.onItemLongClick(childView, recyclerView.getChildPosition(childView));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {


        View childView = rv.findChildViewUnder(e.getX(), e.getY());

        // Because of short-circuit evaluation, the detector is only fed events that land on a
        // child while a listener is set.
        if (childView != null && itemClickListener != null && gestureDetector.onTouchEvent(e)){
            itemClickListener.onItemClick(childView, rv.getChildPosition(childView));
        }
        // Returning false never claims the gesture, so RecyclerView keeps scrolling and the empty
        // onTouchEvent below is never needed.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
