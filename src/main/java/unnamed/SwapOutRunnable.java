package unnamed;

import com.bralanor.quranwtow.fragments.PracticeSessionFirstFragment;

/**
 * Runs after the swap animation: sets the ten option rows back to left-to-right.
 */
public class SwapOutRunnable implements Runnable {

    public final PracticeSessionFirstFragment fragment;

    public SwapOutRunnable(PracticeSessionFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.leftOptionOneLayout.setLayoutDirection(0);
        fragment.rightOptionOneLayout.setLayoutDirection(0);
        fragment.leftOptionTwoLayout.setLayoutDirection(0);
        fragment.rightOptionTwoLayout.setLayoutDirection(0);
        fragment.leftOptionThreeLayout.setLayoutDirection(0);
        fragment.rightOptionThirdLayout.setLayoutDirection(0);
        fragment.leftOptionFourLayout.setLayoutDirection(0);
        fragment.rightOptionFourthLayout.setLayoutDirection(0);
        fragment.leftOptionFiveLayout.setLayoutDirection(0);
        fragment.rightOptionFifthLayout.setLayoutDirection(0);
    }
}
