/*
 * Shows a one-time animated swipe-left or swipe-right hint over a view using TutoShowcase. The
 * display functions post the tour after a delay only while get_Prefrences for the key and the
 * IS_FIRST_VISIT string returns false. Showing the tour calls set_Prefrences with the same
 * arguments and true. Clicking the highlighted view dismisses the hint.
 */
package com.bralanor.quranwtow.miscallenious

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View

import com.bralanor.quranwtow.R
import com.github.florent37.tutoshowcase.TutoShowcase

object SwipeTour {

    fun showSwipeLeftTour(context: Context, view: View ,key:String) {

        val tutoShowcase = TutoShowcase.from(context as Activity)
            .on(view)
            .displaySwipableLeft()
            .duration(2000)
            .animated(true)
            .show()
        // The flag is written as soon as the hint appears, not when it is dismissed.
        Prefrences().set_Prefrences(context,key,context.getString(R.string.IS_FIRST_VISIT),true)

        // setOnClickListener replaces any click listener already on the view, so the view's
        // earlier click handling no longer runs after the hint is shown.
        view.setOnClickListener {
            dismissLeftTourOnClick(tutoShowcase, it)
        }




    }
    private fun dismissLeftTourOnClick(tutoShowcase: TutoShowcase, clickedView: View) {
                tutoShowcase.dismiss()
    }



    fun showSwipeRightTour(context: Context, view: View ,key:String) {

        val tutoShowcase = TutoShowcase.from(context as Activity)
            .on(view)
            .displaySwipableRight()
            .duration(2000)
            .animated(true)
            .show()
        Prefrences().set_Prefrences(context,key,context.getString(R.string.IS_FIRST_VISIT),true)

        view.setOnClickListener {
            dismissRightTourOnClick(tutoShowcase, it)
        }




    }
    private fun dismissRightTourOnClick(tutoShowcase: TutoShowcase, clickedView: View) {
        tutoShowcase.dismiss()
    }


    /**
     * delay is in milliseconds, and Handler() uses the calling thread's Looper.
     */
    fun displaySwipeLeft(view:View ,context:Context,key:String,delay:Long){
        if (!Prefrences().get_Prefrences(context, key, context.getString(R.string.IS_FIRST_VISIT), false)) {
            Handler().postDelayed({
                showSwipeLeftTour(context, view, key)
            }, delay)
        }
    }

    fun displaySwipeRight(view:View ,context:Context,key:String,delay:Long){
        if (!Prefrences().get_Prefrences(context, key, context.getString(R.string.IS_FIRST_VISIT), false)) {
            Handler().postDelayed({
                showSwipeRightTour(context, view, key)
            }, delay)
        }
    }


}
