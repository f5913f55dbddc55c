/*
 * Plays a surah's ayahs one after another from per-ayah audio files, driving the player controls
 * and keeping the ayah list scrolled to the current ayah. The AsyncTask lifecycle does the setup:
 * onPreExecute hides the play button, shows the progress bar and wires the previous, next and
 * repeat views to onClick; doInBackground builds the first player; onPostExecute brings the
 * controls back. Each ayah gets a fresh MediaPlayer from preparePlayer, and onPrepared starts it.
 * onCompletion advances currentAyahIndex and, after the last ayah, restarts the surah according to
 * the repeat setting. onPause is the play/pause toggle, and the prepared and preparing flags tell
 * it whether to start, wait, or reload.
 */
package com.bralanor.quranwtow.miscallenious;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.adapters.RecAyahAdapter;
import com.bralanor.quranwtow.models.AyahModel;

import java.io.IOException;
import java.util.List;

public class PlaySurahAudioTask extends AsyncTask<Void, Void, MediaPlayer> implements MediaPlayer.OnCompletionListener, View.OnClickListener, MediaPlayer.OnPreparedListener {
    /**
     * URL of the ayah currently loaded into mediaPlayer.
     */
    public String currentAudioUrl;
    /**
     * playbackEnded is set when the last ayah finishes or a skip goes past either end; the next
     * onPause then restarts from the first ayah.
     */
    public boolean hasControls, playbackEnded = false;
    public Activity activity;
    public List<AyahModel> ayahs;
    public ImageView playPauseButton;
    public MediaPlayer mediaPlayer;
    public ImageView playingIndicator;
    public ProgressBar progressBar;
    public ImageView previousButton;
    public ImageView nextButton;
    /**
     * Index into ayahs of the ayah being played; the list is scrolled to this position on each
     * change.
     */
    public int currentAyahIndex = 0;
    public RecyclerView ayahRecyclerView;
    public View rootView;
    /**
     * Counts taps on the repeat control from 0 to 5; onCompletion checks for the value 5, which
     * means endless repetition.
     */
    public int repeatClickCount = 0;

    public ImageView repeat_ayah;
    public TextView repeat_times;
    /**
     * Number of full-surah replays left after the last ayah ends; each replay decrements it.
     */
    public int repeat = 0;

    public String surahNumber;

    /**
     * prepared means the current player has finished async preparation, and preparing means
     * prepareAsync is still running. When both are false, the player must be rebuilt before it can
     * play.
     */
    private boolean prepared, preparing;

    public PlaySurahAudioTask(Activity activity, String url, boolean hasControl, RecAyahAdapter adapter, List<AyahModel> ayahModels, ImageView playPauseButton, ImageView playingIndicator, ProgressBar progressBar, ImageView previousButton, ImageView nextButton, RecyclerView ayahRecyclerView, String surahNumber, View rootView) {
        this.activity = activity;
        this.hasControls = hasControl;
        this.ayahs = ayahModels;
        this.playPauseButton = playPauseButton;
        this.playingIndicator = playingIndicator;
        this.progressBar = progressBar;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.ayahRecyclerView = ayahRecyclerView;
        this.surahNumber = surahNumber;
        this.rootView = rootView;
    }

    // Function to build the audio URL based on the ayah index
    public final String buildAudioUrl(int ayahIndex) {
        String audioUrl = null;
        if (surahNumber.length() == 1) {
            if (ayahs.get(ayahIndex).getAyah_No().length() == 1) {
                audioUrl = "00" + surahNumber + "00" + ayahs.get(ayahIndex).getAyah_No() + ".mp3";

            }else if (ayahs.get(ayahIndex).getAyah_No().length() == 2) {
                audioUrl = "00" + surahNumber + "0" + ayahs.get(ayahIndex).getAyah_No() + ".mp3";

            }else if (ayahs.get(ayahIndex).getAyah_No().length() == 3) {
                audioUrl = "00" + surahNumber + ayahs.get(ayahIndex).getAyah_No() + ".mp3";
            }
        }else if (surahNumber.length() == 2) {
            if (ayahs.get(ayahIndex).getAyah_No().length() == 1) {
                audioUrl = "0" + surahNumber + "00" + ayahs.get(ayahIndex).getAyah_No() + ".mp3";

            }else if (ayahs.get(ayahIndex).getAyah_No().length() == 2) {
                audioUrl = "0" + surahNumber + "0" + ayahs.get(ayahIndex).getAyah_No() + ".mp3";

            }else if (ayahs.get(ayahIndex).getAyah_No().length() == 3) {
                audioUrl = "0" + surahNumber + ayahs.get(ayahIndex).getAyah_No() + ".mp3";
            }
        }else {
            if (ayahs.get(ayahIndex).getAyah_No().length() == 1) {
                audioUrl =  surahNumber + "00" + ayahs.get(ayahIndex).getAyah_No() + ".mp3";

            }else if (ayahs.get(ayahIndex).getAyah_No().length() == 2) {
                audioUrl = surahNumber + "0" + ayahs.get(ayahIndex).getAyah_No() + ".mp3";

            }else if (ayahs.get(ayahIndex).getAyah_No().length() == 3) {
                audioUrl = surahNumber + ayahs.get(ayahIndex).getAyah_No() + ".mp3";
            }
        }

        return activity.getString(R.string.ARABIC_WORD_AUDIO_LINK) + audioUrl;
    }

    /**
     * Releases any previous player before creating a new one, so only one MediaPlayer is alive,
     * and clears both flags because the new player is not yet prepared.
     */
    public final void preparePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        prepared = false;
        preparing = false;
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        try {
            currentAudioUrl = buildAudioUrl(currentAyahIndex);
            mediaPlayer.setDataSource(currentAudioUrl);
            mediaPlayer.prepareAsync();
            // preparing is set only after prepareAsync was called without throwing.
            preparing = true;
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
        } catch (IOException e) {
            // The toast is posted to the UI thread because this method also runs from
            // doInBackground.
            activity.runOnUiThread(() -> Toast.makeText(activity, "enabled to play audio", Toast.LENGTH_SHORT).show());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // At the first ayah, previous stops playback and clears the repeat setting instead of
        // wrapping around.
        if (id == R.id.img_previousayah_layout_audioplayer) {
            if (currentAyahIndex > 0) {
                // The old player is reset here before preparePlayer releases and replaces it.
                mediaPlayer.reset();
                if (!mediaPlayer.isPlaying()) {
                    playingIndicator.setVisibility(View.VISIBLE);
                    playPauseButton.setBackgroundResource(R.drawable.ic_pause);
                } else {
                    playingIndicator.setVisibility(View.GONE);
                    playPauseButton.setBackgroundResource(R.drawable.ic_play_arrow);
                }
                currentAyahIndex--;
                ayahRecyclerView.scrollToPosition(currentAyahIndex);
                preparePlayer();
            }else {
                playbackEnded = true;
                repeat = 0;
                repeatClickCount = 0;
                mediaPlayer.stop();
                playPauseButton.setBackgroundResource(R.drawable.ic_play_arrow);
                playingIndicator.setVisibility(View.GONE);
                repeat_times.setText("");
            }
        } else if (id == R.id.img_playnextayah_layout_audioplayer) {
            //audio player for next ayah
            if (ayahs.size() - 1 != currentAyahIndex) {
                mediaPlayer.reset();
                if (!mediaPlayer.isPlaying()) {
                    playingIndicator.setVisibility(View.VISIBLE);
                    playPauseButton.setBackgroundResource(R.drawable.ic_pause);
                } else {
                    playingIndicator.setVisibility(View.GONE);
                    playPauseButton.setBackgroundResource(R.drawable.ic_play_arrow);
                }
                currentAyahIndex++;
                ayahRecyclerView.scrollToPosition(currentAyahIndex);
                preparePlayer();
            }else {
                playbackEnded = true;
                repeat = 0;
                repeatClickCount = 0;
                mediaPlayer.stop();
                playPauseButton.setBackgroundResource(R.drawable.ic_play_arrow);
                playingIndicator.setVisibility(View.GONE);
                repeat_times.setText("");
            }
        } else if (id == R.id.img_replay_playagain_batch_layout || id == R.id.tv_repeat_times_playagain_batch_layout) {
            // Each tap steps the repeat setting through 1, 3, 5, 11, endless, and then off on the
            // sixth tap, which also puts the counter back to 0.
            repeatClickCount++;
            if (repeatClickCount == 1){
                repeat = 1;
                repeat_times.setText("1");
            }else if (repeatClickCount == 2){
                repeat = 3;
                repeat_times.setText("3");
            }else if (repeatClickCount == 3){
                repeat = 5;
                repeat_times.setText("5");
            }else if (repeatClickCount == 4){
                repeat = 11;
                repeat_times.setText("11");
            }else if (repeatClickCount == 5){
                // Infinite Repetition
                repeat = 0;
                repeat_times.setText("∞");
            }else {
                repeat = 0;
                repeatClickCount = 0;
                repeat_times.setText("");
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // Example with repeat 1 on a 7-ayah surah: after index 6 ends, playback restarts at index
        // 0 and repeat drops to 0; the next time index 6 ends, playback stops, so the surah plays
        // twice.
        if (ayahs.size() - 1 != currentAyahIndex) {
            currentAyahIndex++;

            ayahRecyclerView.scrollToPosition(currentAyahIndex);
            preparePlayer();
        } else if (repeat > 0) {
            // Handle replay logic
            Log.e("playRepeatControl", "" + repeat);

            mediaPlayer.reset();
            currentAyahIndex = 0;  // Reset to the first ayah
            ayahRecyclerView.scrollToPosition(currentAyahIndex);
            preparePlayer();
            repeat--;
        } else if (repeatClickCount == 5) {
            // Handle infinite repetition
            Log.e("InfinitePlay", "true");

            // repeat stays 0 in this mode, so the loop goes on until the repeat setting is changed
            // or playback is stopped.
            mediaPlayer.reset();
            currentAyahIndex = 0;  // Reset to the first ayah
            ayahRecyclerView.scrollToPosition(currentAyahIndex);
            preparePlayer();
        } else {
            // Nothing is left to play; playbackEnded makes the next onPause start over from the
            // first ayah.
            playbackEnded = true;
            player.stop();
            playPauseButton.setBackgroundResource(R.drawable.ic_play_arrow);
            playingIndicator.setVisibility(View.GONE);
        }
    }


    /**
     * Toggle used for both pause and play. When the player is not playing, it restarts after an
     * end, waits or reloads when the ayah is not prepared, or resumes the prepared player.
     */
    public void onPause() {
        if (mediaPlayer.isPlaying()) {
            if (hasControls) {
                playPauseButton.setBackgroundResource(R.drawable.ic_play_arrow);
            }
            mediaPlayer.pause();
        } else {
            if (hasControls) {
                playPauseButton.setBackgroundResource(R.drawable.ic_pause);
            }
            if (playbackEnded) {
                // If playback has ended, start from the first item
                currentAyahIndex = 0;
                ayahRecyclerView.scrollToPosition(currentAyahIndex);
                preparePlayer();
                playbackEnded = false;
            } else if (!prepared) {
                // Still preparing: onPrepared starts it. After a reset the ayah is loaded again.
                if (!preparing) {
                    // Neither flag is set after stopAudio resets the player; the current ayah is
                    // then rebuilt and starts once it is ready.
                    preparePlayer();
                }
            } else {
                // Continue from where it was paused
                int pausedPosition = mediaPlayer.getCurrentPosition();
                // Seeks back to the position just read, then resumes playback.
                mediaPlayer.seekTo(pausedPosition);
                mediaPlayer.start();
            }
        }
    }


    /**
     * Runs on the UI thread before doInBackground, and only does anything when there are controls.
     * The skip buttons stay disabled until onPostExecute, and the repeat views are looked up here,
     * so onClick depends on this having run.
     */
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (hasControls) {
            previousButton.setEnabled(false);
            nextButton.setEnabled(false);
            playingIndicator.setVisibility(View.GONE);
            playPauseButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE); // Show progress bar
            ayahRecyclerView.scrollToPosition(currentAyahIndex);
            repeat_ayah = rootView.findViewById(R.id.img_replay_playagain_batch_layout);
            repeat_times = rootView.findViewById(R.id.tv_repeat_times_playagain_batch_layout);
            repeat_ayah.setOnClickListener(this);
            repeat_times.setOnClickListener(this);
            previousButton.setOnClickListener(this);
            nextButton.setOnClickListener(this);
        }
    }




    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Marks the player ready and starts it at once, so every prepareAsync call leads to
        // playback without a separate start call.
        prepared = true;
        preparing = false;
        mediaPlayer.start(); // Start playing as soon as the audio is prepared
    }

    /**
     * When playing, pauses through onPause and shows the play icon. Otherwise it resets the player
     * and clears both flags, so the next onPause rebuilds the current ayah.
     */
    public void stopAudio() {
        if (mediaPlayer.isPlaying()) {
            onPause();
            if (hasControls) {
                playingIndicator.setVisibility(View.GONE);
                playPauseButton.setBackgroundResource(R.drawable.ic_play_arrow);
            }
        } else {
            mediaPlayer.reset();
            prepared = false;
            preparing = false;
        }
    }

    /**
     * Builds the first player off the UI thread; the returned player is the same instance held in
     * mediaPlayer.
     */
    @Override
    public MediaPlayer doInBackground(Void... voids) {
        preparePlayer();
        return mediaPlayer;
    }

    @Override
    public void onPostExecute(MediaPlayer result) {
        super.onPostExecute(result);
        // Turns the controls back on and shows the pause icon, because onPrepared will start
        // playback.
        if (result != null && hasControls) {
            progressBar.setVisibility(View.GONE); // Hide progress bar
            playPauseButton.setVisibility(View.VISIBLE); // Show play/pause button
            playPauseButton.setBackgroundResource(R.drawable.ic_pause);
            playingIndicator.setVisibility(View.VISIBLE); // Show playing indicator
            previousButton.setEnabled(true);
            nextButton.setEnabled(true);
        }
    }
}
