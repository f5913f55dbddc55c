/*
 * Handles a tap on the word popup's translation entry: it builds a balloon whose text is the
 * word's translation in the adapter's translation typeface, anchors it to addView, then dismisses
 * the popup window it was given.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.adapters.RecAyahAdapter;
import com.bralanor.quranwtow.models.WordModel;
import com.skydoves.balloon.ArrowOrientationRules;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.TextForm;

/**
 * The word popup's translation entry: shows the word's gloss in a balloon and closes the popup.
 */
public class ToggleVocabClickListener implements View.OnClickListener {
    public final RecAyahAdapter adapter;
    public final WordModel word;
    public final View addView;
    public final PopupWindow popupWindow;

    public ToggleVocabClickListener(RecAyahAdapter adapter, WordModel word, View addView, PopupWindow popupWindow) {
        this.adapter = adapter;
        this.word = word;
        this.addView = addView;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        TextForm textForm = new TextForm.Builder(adapter.context).setText(word.getTranslation())
                .setTextTypeface(adapter.translationTypeface).build();
        // Integer.MIN_VALUE as the width asks the balloon library to wrap its content; the balloon
        // closes on an outside touch, when its lifecycle pauses, or after 2000 ms.
        Balloon balloon = new Balloon.Builder(adapter.context).setArrowSize(10)
                .setArrowOrientationRules(ArrowOrientationRules.ALIGN_ANCHOR)
                .setWidth(Integer.MIN_VALUE)
                .setHeight(80)
                .setDismissWhenTouchOutside(true)
                .setDismissWhenLifecycleOnPause(true)
                .setAutoDismissDuration(2000L)
                .setPadding(8)
                .setTextSize(18f)
                .setElevation(16)
                .setTextForm(textForm)
                .setCornerRadius(8f)
                .setTextColor(ContextCompat.getColor(adapter.context, android.R.color.white)).build();
        // The balloon is offset 80 along x and 0 along y from addView, and it is shown before the
        // popup closes.
        balloon.show(addView, 80, 0);
        popupWindow.dismiss();
    }
}
