/*
 * Callbacks through which the playback service pushes player state to the screen bound to it.
 */
package com.bralanor.quranwtow.services;

public interface ActionPlaying {
         void updateUI(int icon);
         void resetUI();
         void enabledClicks(boolean enabled);
         void downloadFile();
}
