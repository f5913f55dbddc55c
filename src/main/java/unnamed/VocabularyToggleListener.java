/*
 * Toggles one word of a surah list in the saved vocabulary. The database is checked by the Arabic
 * word name; then either the record is deleted and its parah cleaned up, or a parah row is made
 * sure of and a favourite word record, built from the list's word model, is inserted. Either way
 * the word's two text views take the resulting colour and the popup closes.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

import com.bralanor.quranwtow.adapters.RecWordsAdapter;
import com.bralanor.quranwtow.models.FavWordModel;
import com.bralanor.quranwtow.models.ParahModel;
import com.bralanor.quranwtow.models.WordModel;

import java.util.ArrayList;

/**
 * Adds the popup's word to the vocabulary, or removes it when it is already saved, recolours the
 * word and closes the popup.
 */
public class VocabularyToggleListener implements View.OnClickListener {
    public final RecWordsAdapter adapter;
    public final int position;
    public final String wordName;
    public final RecWordsAdapter.SurahWordViewHolder holder;
    public final PopupWindow popupWindow;

    public VocabularyToggleListener(RecWordsAdapter adapter, int position, String wordName, RecWordsAdapter.SurahWordViewHolder holder, PopupWindow popupWindow) {
        this.adapter = adapter;
        this.position = position;
        this.wordName = wordName;
        this.holder = holder;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The saved record takes its ids and translations from this model but its Arabic text from
        // wordName, so both must describe the same row.
        WordModel word = adapter.wordDataModelArrayList.get(position);
        String color;
        // Lookup and delete are keyed on wordName alone, not on the word's ids.
        if (adapter.databaseHelper.checkwordsexists(wordName)) {
            adapter.databaseHelper.deleterecord(wordName);
            // Runs after the delete so the parah's word count excludes this word.
            adapter.new ParahCleanupTask(word.getParahNumber()).run();
            color = adapter.databaseHelper.getColor("w2w_color");
        } else {
            // The parah must exist before the word is added, so when it is missing a parah with
            // only its number set is inserted first; an existing parah is never inserted twice.
            if (!adapter.databaseHelper.isParahExists(word.getParahNumber())) {
                ArrayList<ParahModel> parahs = new ArrayList<>();
                ParahModel parah = new ParahModel();
                parah.setParahNumber(word.getParahNumber());
                parahs.add(parah);
                adapter.databaseHelper.addParah(parahs);
            }
            FavWordModel fav = new FavWordModel();
            fav.setParahNumber(word.getParahNumber());
            fav.setSuray_Id(word.getSurah_Id());
            fav.setAyah_Id(word.getAyah_Id());
            fav.setWord_Id(word.getWord_Id());
            fav.setWord_Name_Arabic(wordName);
            fav.setWord_translate_English(word.getTranlate_English());
            fav.setWord_translate_Indonesian(word.getTranlate_Indonesian());
            fav.setWord_translate_Bangla(word.getTranlate_Bangla());
            fav.setWord_translate_Urdu(word.getTranlate_Urdu());
            fav.setWord_translate_hindi_farooq(word.getTranslate_Hindi());
            ArrayList<FavWordModel> favs = new ArrayList<>();
            favs.add(fav);
            adapter.databaseHelper.addVocabWord(favs);
            color = adapter.vocabColor;
        }
        // Removed words go back to the stored w2w_color and added ones take the adapter's
        // vocabColor; both strings go through Color.parseColor, which throws
        // IllegalArgumentException on text it cannot parse.
        holder.wordNameText.setTextColor(Color.parseColor(color));
        holder.wordTranslationText.setTextColor(Color.parseColor(color));
        popupWindow.dismiss();
    }
}
