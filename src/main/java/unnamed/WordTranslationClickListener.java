/*
 * On each click, reads the stored language preference and picks the matching text and typeface for
 * the word at position from the adapter's list. It wraps them in a Balloon attached to anchorView,
 * then dismisses popupWindow. Data, context, preferences and fonts all come from the adapter, so
 * the listener keeps no state beyond its four constructor values.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.adapters.RecWordsAdapter;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.skydoves.balloon.ArrowOrientationRules;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.TextForm;

/**
 * Shows the clicked word in the chosen language in a balloon
 * and closes the word popup.
 */
public class WordTranslationClickListener implements View.OnClickListener {

    public final RecWordsAdapter adapter;
    /**
     * Index into the adapter's wordDataModelArrayList, read afresh on every click.
     */
    public final int position;
    public final View anchorView;
    /**
     * Dismissed only after the balloon has been shown.
     */
    public final PopupWindow popupWindow;

    public WordTranslationClickListener(RecWordsAdapter adapter, int position, View anchorView, PopupWindow popupWindow) {
        this.adapter = adapter;
        this.position = position;
        this.anchorView = anchorView;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Stays null when the preference matches none of the six language names below.
        TextForm textForm = null;
        Prefrences preferences = adapter.preferences;
        Context context = adapter.context;
        String default_Language = preferences.get_Prefrences(context, context.getString(R.string.DEFAULT_LANGUAGE), adapter.context.getString(R.string.LANGUAGE), "English");


        // The names are compared with equals, which is case-sensitive, so only these exact strings
        // select a branch.
        if (default_Language.equals("English")) {
            String word = adapter.wordDataModelArrayList.get(position).getTranlate_English();
            textForm = new TextForm.Builder(adapter.context).setText(word)
                    .setTextTypeface(adapter.loadTypeface("quicksand_medium.ttf")).build();

        } else if (default_Language.equals("Arabic")) {
            // The Arabic branch shows the Arabic word itself rather than a translation.
            String ayaText = adapter.wordDataModelArrayList.get(position).getWord_Name_Arabic();
            textForm = new TextForm.Builder(adapter.context)
                    .setText(ayaText)
                    .setTextTypeface(adapter.loadTypeface("defaultArabic"))
                    .build();

        } else if (default_Language.equals("Indonesian")) {
            String word = adapter.wordDataModelArrayList.get(position).getTranlate_Indonesian();

            textForm = new TextForm.Builder(adapter.context).setText(word)
                    .setTextTypeface(adapter.loadTypeface("quicksand_medium.ttf")).build();

        } else if (default_Language.equals("Bangla")) {
            String bnWord = adapter.wordDataModelArrayList.get(position).getTranlate_Bangla();
            // Bangla text keeps the TextForm's default typeface, unlike the other branches.
            textForm = new TextForm.Builder(adapter.context).setText(bnWord).build();

        } else if (default_Language.equals("Urdu")) {
            String ayaText = adapter.wordDataModelArrayList.get(position).getTranlate_Urdu();

            // The Urdu and Arabic fonts are loaded by names without a .ttf suffix, passed to
            // loadTypeface exactly as written.
            textForm = new TextForm.Builder(adapter.context)
                    .setText(ayaText)
                    .setTextTypeface(adapter.loadTypeface("defaultUrdu"))
                    .build();
        } else if (default_Language.equals("Hindi")) {
            String hindiWord = adapter.wordDataModelArrayList.get(position)
                    .getTranslate_Hindi();
            textForm = new TextForm.Builder(adapter.context).setText(hindiWord)
                    .setTextTypeface(adapter.loadTypeface("hindifont.ttf")).build();

        }


        // The balloon closes itself after 2000 ms, on a touch outside, or when the lifecycle
        // pauses, so no reference to it needs to be kept.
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

        // Shows the balloon offset by 80 on x and 0 on y from anchorView, before the popup is
        // closed.
        balloon.show(anchorView, 80, 0);
        // Dismiss the popupwindow for word translation
        popupWindow.dismiss();
    }
}
