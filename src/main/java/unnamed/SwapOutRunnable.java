/*
 * Resets the same ten option layouts of the first practice fragment to left-to-right, the
 * counterpart of SwapInRunnable, so after it runs each row shows its children in their declared
 * order again.
 */
package unnamed;

import android.view.View;

import com.bralanor.quranwtow.fragments.PracticeSessionFirstFragment;

/**
 * Runs after the swap animation: sets the ten option rows back to left-to-right.
 */
public class SwapOutRunnable implements Runnable {

    public final PracticeSessionFirstFragment fragment;

    public SwapOutRunnable(PracticeSessionFirstFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * An explicit LTR, unlike inherit, keeps the rows left-to-right even under a right-to-left
     * parent; the field list must match SwapInRunnable's, or some rows stay mirrored.
     */
    @Override
    public void run() {
        fragment.leftOptionOneLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        fragment.rightOptionOneLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        fragment.leftOptionTwoLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        fragment.rightOptionTwoLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        fragment.leftOptionThreeLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        fragment.rightOptionThirdLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        fragment.leftOptionFourLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        fragment.rightOptionFourthLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        fragment.leftOptionFiveLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        fragment.rightOptionFifthLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }
}
