/*
 * Builds and starts step-by-step Spotlight tours that dim the screen and highlight one view at a
 * time. All targets share one overlay, and its title and description text is swapped as each
 * target starts. Every show function inflates that overlay, turns each view into a Target shaped
 * from the view's size and starts the Spotlight. A click on the overlay's constraintSpotView
 * advances to the next target. When the last target ends, each variant runs its own follow-up: a
 * preference write, a ViewPager2 page change, an adapter refresh or a swipe hint. The public
 * wrappers at the end post these show functions 100 ms later on a Handler.
 */
package com.bralanor.quranwtow.miscallenious

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.bralanor.quranwtow.R
import com.bralanor.quranwtow.adapters.RecAyahAdapter
import com.takusemba.spotlight.OnSpotlightListener
import com.takusemba.spotlight.OnTargetListener
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.shape.Circle
import com.takusemba.spotlight.shape.RoundedRectangle
import com.takusemba.spotlight.shape.Shape

object SpotLightView {

     /**
      * Highlights each entry of views in order and draws the overlay inside viewgroup through
      * setContainer. title and desc are read at the same index as views, so each needs at least
      * views.size entries, or starting a later target throws. context must be an Activity, or the
      * cast below fails.
      */
     fun showSpotlightDialog(context: Context, views: Array<View>, shapesint: Int,viewgroup:ViewGroup, title: Array<String>, desc: Array<String>, key: String, value: String) {
        val targets = ArrayList<Target>()
        val targetView = FrameLayout(context)
        val inflater = LayoutInflater.from(context)
        // With a non-null root, inflate attaches the layout to targetView and returns targetView.
        // So inflatedView is that FrameLayout wrapping the layout, and this one instance is the
        // overlay of every target.
        val inflatedView: View = inflater.inflate(R.layout.spotlight_dialog_view, targetView)
        val layout = inflatedView.findViewById<ConstraintLayout>(R.id.constraintSpotView)
        val tvTitle:TextView=inflatedView.findViewById(R.id.tvTitle)
        val tvDesc:TextView=inflatedView.findViewById(R.id.tvDesc)

        for(i in views.indices){
            var shape:Shape
            var view=views[i]
            // shapesint picks one shape for all views. 0 gives a circle 15 px larger than half the
            // view height (height 80 gives radius 55). 1 gives a rounded rectangle 15 px taller
            // and wider than the measured size, with 12 px corners (48 by 200 gives 63 by 215).
            // Any other value gives a fixed radius of 100. Sizes are read at this moment, so a
            // view not yet laid out reports 0 and gets a 15 px shape.
            when(shapesint){
                0->{shape= Circle((view.height/2f)+15f)}
                1->{shape=RoundedRectangle(view.measuredHeight+15f,view.measuredWidth+15f,12f)}
                else->{shape= Circle(100f)}
            }
            val target=Target.Builder().setAnchor(view)
                .setShape(shape)
                .setOverlay(inflatedView)
                .setOnTargetListener(object : OnTargetListener {
                    // Captures i, so when this target comes up the shared overlay shows the text
                    // for the same position.
                    override fun onStarted() {
                        tvTitle.text=title[i]
                        tvDesc.text=desc[i]

                    }

                    override fun onEnded() {}
                })
                .build()
            targets.add(target)
        }




        val spotlight = Spotlight.Builder(context as Activity)
            .setDuration(300L)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.spotlightBackground))
            .setAnimation(DecelerateInterpolator(1f))
             .setContainer(viewgroup)
            .setTargets(targets)
            .setOnSpotlightListener(object : OnSpotlightListener {
                override fun onStarted() {
                }

                override fun onEnded() {
                    Prefrences().set_Prefrences(context,key, value, true)

                }


            })
            .build()

        spotlight.start()

        // Each click on the overlay's constraintSpotView advances one target. A click on the last
        // target finishes the tour and triggers onEnded above.
        layout.setOnClickListener {
            onFirstSpotlightClick(spotlight, it)
        }
    }
    /**
     * clickedView is not used; only the Spotlight is advanced.
     */
    private fun onFirstSpotlightClick(spotlight: Spotlight, clickedView: View) {
        spotlight.next()
    }



    /**
     * Runs the same tour as showSpotlightDialog, but with the spotlight_layout overlay and no
     * container, which leaves Spotlight's default placement. When the tour finishes it can also
     * move a pager.
     */
    fun showPagerSpotlight(context: Context, views: Array<View>, shapesint: Int, title: Array<String>, desc: Array<String>, key: String, value: String,isSliderviewPager:Boolean,navigate:Int) {
        val targets = ArrayList<Target>()
        val targetView = FrameLayout(context)
        val inflater = LayoutInflater.from(context)
        val inflatedView: View = inflater.inflate(R.layout.spotlight_layout, targetView)
        val layout = inflatedView.findViewById<ConstraintLayout>(R.id.constraintSpotView)
        val tvTitle:TextView=inflatedView.findViewById(R.id.tvTitle)
        val tvDesc:TextView=inflatedView.findViewById(R.id.tvDesc)

        for(i in views.indices){
            var shape:Shape
            var view=views[i]
            when(shapesint){
                0->{shape=Circle((view.height/2f)+15f)}
                1->{shape=RoundedRectangle(view.measuredHeight+15f,view.measuredWidth+15f,12f)}
                else->{shape=Circle(100f)}
            }
            val target=Target.Builder().setAnchor(view)
                .setShape(shape)
                .setOverlay(inflatedView)
                .setOnTargetListener(object : OnTargetListener {
                    override fun onStarted() {
                        tvTitle.text=title[i]
                        tvDesc.text=desc[i]

                    }

                    override fun onEnded() {}
                })
                .build()
            targets.add(target)
        }



        val spotlight = Spotlight.Builder(context as Activity)
            .setDuration(300L)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.spotlightBackground))
            .setAnimation(DecelerateInterpolator(1f))
            .setTargets(targets)
            .setOnSpotlightListener(object : OnSpotlightListener {
                override fun onStarted() {
                }

                override fun onEnded() {
                    Prefrences().set_Prefrences(context,key, value, true)

                    // The pager is looked up by R.id.fragment_container in the activity only once
                    // the tour ends. navigate is the page index passed to setCurrentItem with
                    // smooth scrolling.
                    if (isSliderviewPager)
                        (context as Activity).findViewById<ViewPager2>(R.id.fragment_container).setCurrentItem(navigate, true)




                }
            })
            .build()

        spotlight.start()


        layout.setOnClickListener {

            onPagerSpotlightClick(spotlight, it)

        }





    }

    private fun onPagerSpotlightClick(spotlight: Spotlight, clickedView: View) {
        spotlight.next()

    }

  /**
   * Unlike the other variants, this one writes no preference. Ending the tour sets startTour on
   * the adapter and calls notifyItemChanged(0), so the adapter rebinds its first item.
   */
  fun showAdapterSpotlight(context: Context, views: Array<View>, shapesint: Int, title: Array<String>,
                    desc: Array<String>,recAyahAdapter: RecAyahAdapter) {


      val targets = ArrayList<Target>()
        val targetView = FrameLayout(context)
        val inflater = LayoutInflater.from(context)
        val inflatedView: View = inflater.inflate(R.layout.spotlight_layout, targetView)
        val layout = inflatedView.findViewById<ConstraintLayout>(R.id.constraintSpotView)
        val tvTitle:TextView=inflatedView.findViewById(R.id.tvTitle)
        val tvDesc:TextView=inflatedView.findViewById(R.id.tvDesc)

        for(i in views.indices){
            var shape:Shape
            var view=views[i]
            when(shapesint){
                0->{shape= Circle((view.height/2f)+15f)}
                1->{shape=RoundedRectangle(view.measuredHeight+15f,view.measuredWidth+15f,12f)}
                else->{shape= Circle(100f)}
            }
            val target=Target.Builder().setAnchor(view)
                .setShape(shape)
                .setOverlay(inflatedView)
                .setOnTargetListener(object : OnTargetListener {
                    override fun onStarted() {
                        tvTitle.text=title[i]
                        tvDesc.text=desc[i]

                    }

                    override fun onEnded() {}
                })
                .build()
            targets.add(target)
        }



        val spotlight = Spotlight.Builder(context as Activity)
            .setDuration(300L)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.spotlightBackground))
            .setAnimation(DecelerateInterpolator(1f))
            .setTargets(targets)
            .setOnSpotlightListener(object : OnSpotlightListener {
                override fun onStarted() {
                }

                override fun onEnded() {
                    recAyahAdapter.startTour=true
                    recAyahAdapter.notifyItemChanged(0)

                }
            })
            .build()

        spotlight.start()

      layout.setOnClickListener {
          onAdapterSpotlightClick(spotlight,it)
      }
    }

    private fun onAdapterSpotlightClick(spotlight: Spotlight, clickedView: View) {
        spotlight.next()

    }
    /**
     * Here shapesint is an IntArray holding one shape code per view, indexed by the same i as
     * views, title and desc. The last view is never highlighted.
     */
    fun showSurahSpotlight(context: Context, views: Array<View>, shapesint: IntArray, title: Array<String>, desc: Array<String>,key:String,value:String) {
        val targets = ArrayList<Target>()
        val targetView = FrameLayout(context)
        val inflater = LayoutInflater.from(context)
        val inflatedView: View = inflater.inflate(R.layout.spotlight_layout, targetView)
        val layout = inflatedView.findViewById<ConstraintLayout>(R.id.constraintSpotView)
        val tvTitle:TextView=inflatedView.findViewById(R.id.tvTitle)
        val tvDesc:TextView=inflatedView.findViewById(R.id.tvDesc)

        for(i in views.indices){
            var shape:Shape
            var view=views[i]
            // The last view is only used for the swipe hint afterwards
            if (views[i] == views[views.size-1]){continue}
            if( view != null){
                // Skipped entries leave gaps in i, but shapesint, title and desc are still read at
                // the original position, so their entries stay aligned with views.
                when(shapesint[i]){
                    0->{shape= Circle((view.height/2f)+15f)}
                    1->{shape=RoundedRectangle(view.measuredHeight+15f,view.measuredWidth+15f,12f)}
                    else->{shape= Circle(100f)}
                }
            }
            else{
                continue
                }

            val target=Target.Builder().setAnchor(view)
                .setShape(shape)
                .setOverlay(inflatedView)
                .setOnTargetListener(object : OnTargetListener {
                    override fun onStarted() {
                        tvTitle.text=title[i]
                        tvDesc.text=desc[i]

                    }

                    override fun onEnded() {}
                })
                .build()
            targets.add(target)
        }



        val spotlight = Spotlight.Builder(context as Activity)
            .setDuration(300L)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.spotlightBackground))
            .setAnimation(DecelerateInterpolator(1f))
            .setTargets(targets)
            .setOnSpotlightListener(object : OnSpotlightListener {
                override fun onStarted() {
                }

                override fun onEnded() {
                    Prefrences().set_Prefrences(context,key, value, true)

                    // After the preference is written, the last view gets a right-swipe hint 600
                    // ms later under the SWIPE_SURAH key. displaySwipeRight shows it only while
                    // get_Prefrences for that key returns false.
                    SwipeTour.displaySwipeRight(views[views.size-1], context, "SWIPE_SURAH",600)

                }
            })
            .build()

        spotlight.start()

        layout.setOnClickListener {
            onSurahSpotlightClick(spotlight, it)
        }


    }

    private fun onSurahSpotlightClick(spotlight: Spotlight, clickedView: View) {
        spotlight.next()

    }
    /**
     * Single-target form of showPagerSpotlight that takes one view with a plain title and
     * description. The same preference write and optional pager move happen when it ends.
     */
    fun showSingleSpotlight(context: Context, shapesint: Int, view1: View, title: String, desc: String, key: String, value: String, isSliderviewPager:Boolean, navigate:Int) {
        val targetView = FrameLayout(context)
        val inflater = LayoutInflater.from(context)
        val inflatedView: View = inflater.inflate(R.layout.spotlight_layout, targetView)
        val layout = inflatedView.findViewById<ConstraintLayout>(R.id.constraintSpotView)
        val tvTitle:TextView=inflatedView.findViewById(R.id.tvTitle)
        val tvDesc:TextView=inflatedView.findViewById(R.id.tvDesc)





        var shape:Shape
        when(shapesint){
            0->{shape= Circle((view1.height/2f)+15f)}
            1->{shape=RoundedRectangle(view1.measuredHeight+15f,view1.measuredWidth+15f,12f)}
            else->{shape= Circle(100f)}
        }
        val target=Target.Builder().setAnchor(view1)
            .setShape(shape)
            .setOverlay(inflatedView)
            .setOnTargetListener(object : OnTargetListener {
                override fun onStarted() {
                    tvTitle.text=title
                    tvDesc.text=desc

                }

                override fun onEnded() {}
            })
            .build()

        val spotlight = Spotlight.Builder(context as Activity)
            .setDuration(300L)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.spotlightBackground))
            .setAnimation(DecelerateInterpolator(1f))
            .setTargets(target)
            .setOnSpotlightListener(object : OnSpotlightListener {
                override fun onStarted() {
                }

                override fun onEnded() {
                    Prefrences().set_Prefrences(context,key, value, true)

                    if (isSliderviewPager)
                        (context as Activity).findViewById<ViewPager2>(R.id.fragment_container).setCurrentItem(navigate, true)




                }
            })
            .build()

        spotlight.start()

        layout.setOnClickListener {
            onSingleSpotlightClick(spotlight, it)
        }


    }

    private fun onSingleSpotlightClick(spotlight: Spotlight, clickedView: View) {
        spotlight.next()

    }






    /**
     * Each wrapper posts its show function 100 ms later on a Handler bound to the calling thread's
     * Looper, so it must be called from a thread with a Looper, such as the main thread. Views
     * laid out within that delay then report real sizes for their shapes.
     */
    fun spotLightDialogView(views: Array<View>, context: Context, shapeInt: Int, title: Array<String>, desc: Array<String>, key: String, value: String,viewGroup: ViewGroup) {
        Handler().postDelayed({
            showSpotlightDialog(context, views, shapeInt,viewGroup, title,desc, key, value)
        }, 100)

    }

    fun spotLightMultipleView(views: Array<View>, context: Context, shapeInt: Int, title: Array<String>, desc: Array<String>, key: String, value: String,isSliderViewPager:Boolean,navigate:Int) {
        Handler().postDelayed({
            showPagerSpotlight(context, views, shapeInt, title,desc, key, value,isSliderViewPager,navigate)
        }, 100)
    }

    fun spotLightSurahUIMultipleView(views: Array<View>, context: Context, shapes: IntArray, title: Array<String>, desc: Array<String>, key: String, value: String
    ) {
        Handler().postDelayed({
            showSurahSpotlight(context, views, shapes, title,desc, key, value)
        }, 100)
    }

    fun spotLightView(view: View, context: Context, shapeInt: Int, title: String, desc: String, key: String, value: String,isSliderViewPager:Boolean,navigate:Int) {
        Handler().postDelayed({
            showSingleSpotlight(context, shapeInt, view, title,desc, key, value,isSliderViewPager,navigate)
        }, 100)
    }

    /**
     * Overload of spotLightMultipleView, told apart by its RecAyahAdapter parameter. It starts the
     * adapter tour, which records no preference.
     */
    fun spotLightMultipleView(views: Array<View>, context: Context, shapeInt: Int, title: Array<String>, desc: Array<String>, recAyahAdapter: RecAyahAdapter) {
        Handler().postDelayed({
            showAdapterSpotlight(context, views, shapeInt, title,desc, recAyahAdapter)
        }, 100)
    }
}
