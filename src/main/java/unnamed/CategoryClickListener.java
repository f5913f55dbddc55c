/*
 * Handles a tap on a report category chip. The tapped position is stored as the category adapter's
 * selection, and the words for that position are then loaded.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralanor.quranwtow.adapters.RecAdapterCategory;
import com.bralanor.quranwtow.fragments.ReportFragment;

public class CategoryClickListener implements RecAdapterCategory.OnItemClickListener {
    public final ReportFragment fragment;

    public CategoryClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int position, TextView text, RelativeLayout categoryback) {
        // Marks the chip as selected and shows that category's words below.
        fragment.categoryAdapter.selected_Item = position;
        // Rebinds every chip, so the chip that was selected before loses its mark as well.
        fragment.categoryAdapter.notifyDataSetChanged();
        ReportFragment.showCategoryWords(fragment, position);
    }
}
