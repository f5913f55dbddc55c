/*
 * Switches all ten left and right option layouts of the first practice fragment to right-to-left
 * direction, so each row lays its children out in reverse order; SwapOutRunnable undoes exactly
 * the same set.
 */
package unnamed;

import android.view.View;

import com.bralanor.quranwtow.fragments.PracticeSessionFirstFragment;

/**
 * Runs after the swap animation: mirrors the ten option rows right-to-left.
 */
public class SwapInRunnable implements Runnable {

    public final PracticeSessionFirstFragment fragment;

    public SwapInRunnable(PracticeSessionFirstFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every layout field must already be bound, since a null one throws here; the order of the
     * calls has no effect because each view changes only its own direction.
     */
    @Override
    public void run() {
        fragment.leftOptionOneLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        fragment.rightOptionOneLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        fragment.leftOptionTwoLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        fragment.rightOptionTwoLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        fragment.leftOptionThreeLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        fragment.rightOptionThirdLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        fragment.leftOptionFourLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        fragment.rightOptionFourthLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        fragment.leftOptionFiveLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        fragment.rightOptionFifthLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }
}
