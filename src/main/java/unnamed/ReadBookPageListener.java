/*
 * Keeps the activity's toolbar title in step with the ViewPager; scroll events are ignored.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.bralanor.quranwtow.activities.SurahParticularWordReadBook;

public class ReadBookPageListener implements ViewPager.OnPageChangeListener {
    public final SurahParticularWordReadBook activity;

    public ReadBookPageListener(SurahParticularWordReadBook activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        // The page index is used directly as the surahWords index, so both must follow the same
        // order.
        activity.toolbar.setTitle(activity.surahWords.get(position).getNameEnglish());
    }

    @Override
    public void onPageScrollStateChanged(int state) { }
}
