package unnamed;

import com.bralanor.quranwtow.fragments.PracticeSessionFirstFragment;

/**
 * Runs after the swap animation: mirrors the ten option rows right-to-left.
 */
public class SwapInRunnable implements Runnable {

    public final PracticeSessionFirstFragment fragment;

    public SwapInRunnable(PracticeSessionFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.leftOptionOneLayout.setLayoutDirection(1);
        fragment.rightOptionOneLayout.setLayoutDirection(1);
        fragment.leftOptionTwoLayout.setLayoutDirection(1);
        fragment.rightOptionTwoLayout.setLayoutDirection(1);
        fragment.leftOptionThreeLayout.setLayoutDirection(1);
        fragment.rightOptionThirdLayout.setLayoutDirection(1);
        fragment.leftOptionFourLayout.setLayoutDirection(1);
        fragment.rightOptionFourthLayout.setLayoutDirection(1);
        fragment.leftOptionFiveLayout.setLayoutDirection(1);
        fragment.rightOptionFifthLayout.setLayoutDirection(1);
    }
}
