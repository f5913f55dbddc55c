/*
 * Callbacks a list row fires with its position: a general item click plus tafseer, translation and
 * ayah-play buttons.
 */
package com.bralanor.quranwtow.miscallenious;

import android.view.View;
import android.widget.ImageView;

public interface OnItemClickListener {
    void onItemClick(int pos, View view, ImageView mCaroselback);

    void onButtonTafseerClick(int pos);

    void onButtonTranslationClick(int pos);

    void onAyahPlayClick(int pos);

}
