/*
 * Implements the activity's ActionHandler by passing a row's more-options tap, together with the
 * player views and handler, to the activity's static showPopupMenu, and by sending a book icon tap
 * to the read-book activity for that row's surah.
 */
package unnamed;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.activities.SurahParticularWordActivity1;
import com.bralanor.quranwtow.activities.SurahParticularWordReadBook1;
import com.bralanor.quranwtow.miscallenious.PlaySurahAudioTask;

public class ViewActionHandler implements SurahParticularWordActivity1.ActionHandler {
    public final SurahParticularWordActivity1 activity;

    public ViewActionHandler(SurahParticularWordActivity1 activity) {
        this.activity = activity;
    }

    public void showMoreOptions(int position, ImageView view, RecyclerView recyclerView, PlaySurahAudioTask playsurahaudiotask,
            ImageView imgplayaudio, ImageView imgplayayah, MediaPlayer mediaPlayer, View mediaplayerview,
            View ayahmediaplayerview, Handler ayahmediaplayerhandler) {
        SurahParticularWordActivity1.showPopupMenu(activity, position, view, recyclerView, playsurahaudiotask, imgplayaudio,
                imgplayayah, mediaPlayer, mediaplayerview, ayahmediaplayerview, ayahmediaplayerhandler);
    }

    /**
     * The position indexes the activity's surahList, so it must match the list as currently
     * loaded; the surah number goes as the SURAHID extra that SurahParticularWordReadBook1 is
     * started with.
     */
    public void onBookIconClick(int position) {
        activity.startActivity(new Intent(activity, SurahParticularWordReadBook1.class)
                .putExtra(activity.getString(R.string.SURAHID), activity.surahList.get(position).getSurahNumber()));
    }
}
