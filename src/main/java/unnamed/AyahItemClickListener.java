/*
 * Handles ayah rows on a word-by-word surah page. A row tap opens a more-options dialog, and each
 * option hands control back to a method of the pager adapter. The tafseer and translation buttons
 * open the word info dialog, choosing 0 or 1. The play button switches the adapter's shared
 * playback to this ayah. The listener holds the list, surah number and view holder of one page, so
 * every action works on that page.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.activities.SurahParticularWordActivity1;
import com.bralanor.quranwtow.databinding.RawMoreOptionsBinding;
import com.bralanor.quranwtow.miscallenious.OnItemClickListener;
import com.bralanor.quranwtow.models.AyahModel;

import java.util.List;

public class AyahItemClickListener implements OnItemClickListener {
    public final SurahParticularWordActivity1.SurahPagerAdapter2 adapter;
    public final List<AyahModel> list;
    public final String surahNo;
    public final SurahParticularWordActivity1.SurahPagerAdapter2.PagerViewHolder holder;

    public AyahItemClickListener(SurahParticularWordActivity1.SurahPagerAdapter2 adapter, List<AyahModel> list,
            String surahNo, SurahParticularWordActivity1.SurahPagerAdapter2.PagerViewHolder holder) {
        this.adapter = adapter;
        this.list = list;
        this.surahNo = surahNo;
        this.holder = holder;
    }

    @Override
    public void onItemClick(int pos, View view, ImageView bookmarkIcon) {
        // The holder's views must be inflated with a SurahParticularWordActivity1 context, or this
        // cast throws.
        SurahParticularWordActivity1 activity = (SurahParticularWordActivity1) holder.itemView.getContext();
        RawMoreOptionsBinding binding = RawMoreOptionsBinding.inflate(LayoutInflater.from(activity));
        View dialogView = binding.getRoot();
        // The label shows the current state by looking up this ayah number and surah in the
        // database. Remove is offered if the bookmark exists, and bookmark if not.
        if (activity.databaseHelper.isAyahExists(list.get(pos).getAyah_No(), surahNo)) {
            binding.tvBookmarkRawMoreOptions.setText(R.string.REMOVEBOOKMARK);
        } else {
            binding.tvBookmarkRawMoreOptions.setText(R.string.bookmark);
        }
        // The dialog is created before the click handlers are set, because each handler passes it
        // on so the adapter can dismiss it after acting.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(dialogView).create();
        binding.lnrlayoutAddtobookmarkRawMoreOptions.setOnClickListener(v -> adapter.onBookmarkConfirmed(pos, bookmarkIcon, list, surahNo, dialog, dialogView));
        binding.lnrlayoutPlayRawMoreOptions.setOnClickListener(v -> adapter.onPlayAudioConfirmed(pos, surahNo, list, holder, dialog, dialogView));
        binding.lnrlayoutLastreadRawMoreOptions.setOnClickListener(v -> adapter.onLastReadConfirmed(holder, surahNo, pos, dialog, dialogView));
        binding.lnrlayoutShareRawMoreOptions.setOnClickListener(v -> adapter.shareAyahAndDismiss(pos, list, dialog, dialogView));
        dialog.show();
    }

    @Override
    public void onButtonTafseerClick(int pos) {
        SurahParticularWordActivity1.SurahPagerAdapter2.showWordInfoDialog(adapter, pos, 0, surahNo, list);
    }

    @Override
    public void onButtonTranslationClick(int pos) {
        SurahParticularWordActivity1.SurahPagerAdapter2.showWordInfoDialog(adapter, pos, 1, surahNo, list);
    }

    @Override
    public void onAyahPlayClick(int pos) {
        // Only one source plays: the surah task and the previous ayah stop first.
        if (adapter.audioTask != null) {
            adapter.audioTask.stopAudio();
        }
        // The player is stopped before the new URL is loaded into it, so the previous ayah doesn't
        // keep sounding during preparation.
        adapter.mediaPlayer.stop();
        // The URL is built from this page's list entry at pos and from its surah number. Playback
        // reports to this page's holder.
        adapter.playAudioUrl(adapter.buildAudioUrl(pos, surahNo, list), holder);
    }
}
