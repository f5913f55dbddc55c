/*
 * The toolbar's navigation button opens the drawer from its start edge: left in LTR, right in RTL.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.bralanor.quranwtow.fragments.VocabularyFragment;

public class NavigationClickListener implements View.OnClickListener {
    public final VocabularyFragment fragment;

    public NavigationClickListener(VocabularyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The drawer is the host activity's, found in onActivityCreated.
        fragment.drawerLayout.openDrawer(Gravity.START);
    }
}
