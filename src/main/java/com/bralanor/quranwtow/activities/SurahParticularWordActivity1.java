/*
 * Shows the surahs as a horizontal list that snaps one page at a time, and each page holds a
 * nested list of that surah's ayahs, a toolbar, a whole-surah audio bar and a single-ayah player.
 * onCreate loads every surah from DatabaseHelper, attaches the inner SurahPagerAdapter2 and
 * scrolls to the surah id passed in the intent. Each bind loads the page's ayahs for the chosen
 * language and wires its play, stop and repeat controls. The adapter owns one MediaPlayer, one
 * progress Handler and one surah-audio task, which all pages share; back, destroy and go-to-surah
 * stop them. The settings dialogs write fonts, sizes, switches and colors to the database, then
 * call notifyDataSetChanged so every page rebinds with the new values.
 */
package com.bralanor.quranwtow.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.adapters.RecAyahAdapter;
import com.bralanor.quranwtow.database.DatabaseHelper;
import com.bralanor.quranwtow.database.LastSeenSurahDatabase;
import com.bralanor.quranwtow.miscallenious.PlaySurahAudioTask;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.models.AyahModel;
import com.bralanor.quranwtow.models.BookMarkModel;
import com.bralanor.quranwtow.models.SurahWordModel;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.xw.repo.BubbleSeekBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AyahItemClickListener;
import unnamed.AyahSeekBarListener;
import unnamed.CardStyleHelper;
import unnamed.PlayButtonClickListener;
import unnamed.ViewActionHandler;

/**
 * Implements View.OnClickListener so the activity itself can be set as the back-arrow listener on
 * every page toolbar in onBindViewHolder.
 */
public class SurahParticularWordActivity1 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Outer horizontal pager, where one item is one surah. showGoToSurahDialog scrolls it
     * directly, and it is also handed to each RecAyahAdapter.
     */
    public RecyclerView recyclerView;
    /**
     * All surahs from getAllSurayForPageWise, indexed by pager position. onCreate and
     * showGoToSurahDialog both map surah number n to position n - 1.
     */
    public List<SurahWordModel> surahList;
    public DatabaseHelper databaseHelper;
    /**
     * Surah number from the intent, as a string. onCreate parses it, so a missing or non-numeric
     * extra throws NumberFormatException at startup.
     */
    public String surahId;
    /**
     * 0 or 1 makes every bound page scroll to its saved "LastRead" ayah. Any other value makes
     * each page scroll to the intent's POSITION extra instead.
     */
    public int viewMode;
    /**
     * Must be assigned before the adapter is constructed, because the SurahPagerAdapter2
     * constructor reads the language from it.
     */
    public Prefrences prefs;
    public SurahPagerAdapter2 adapter;

    /**
     * Opens a dialog for an ayah number within the surah at position, then scrolls the given
     * recyclerView to index value - 1. Only an empty entry or a number above the ayah count is
     * rejected. For a 7-ayah surah the hint reads "1-7", 8 shows the error and 3 scrolls to index
     * 2. Text that isn't a number makes parseInt throw.
     */
    @SuppressLint("SetTextI18n")
    public void showGoToAyahDialog(RecyclerView recyclerView, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View goto_view = getLayoutInflater().inflate(R.layout.layout_gotoayah_dialog, null);
        EditText editTextGotoAyah = goto_view.findViewById(R.id.edttxt_layout_gotoayah_dialog);
        Button btnSubmitGotoAyah = goto_view.findViewById(R.id.btn_submit_layout_gotoayah_dialog);
        builder.setView(goto_view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The layout params go to CardStyleHelper.applyDialogSize first. The width and height are
        // assigned after that call, so these two values are the ones the window receives.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        CardStyleHelper.applyDialogSize(alertDialog, layoutParams);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(layoutParams);
        editTextGotoAyah.setHint("1" + "-" + surahList.get(position).getAyahCount());
        btnSubmitGotoAyah.setOnClickListener(view -> {
            String value = editTextGotoAyah.getText().toString().trim();
            if (value.isEmpty()) {
                editTextGotoAyah.setError("Invalid Ayah");
                editTextGotoAyah.requestFocus();
            } else {
                // getAyahCount returns a string, so it is parsed on every click before the
                // comparison.
                if (Integer.parseInt(value) > Integer.parseInt(surahList.get(position).getAyahCount())) {
                    editTextGotoAyah.setError("Invalid Ayah");
                    editTextGotoAyah.requestFocus();
                } else {
                    recyclerView.scrollToPosition(Integer.parseInt(value) - 1);
                    alertDialog.dismiss();
                }
            }
        });
    }

    /**
     * Works like the ayah dialog, but it checks the entry against surahList.size() and scrolls the
     * outer pager. Before scrolling it stops any surah-wide audio and any single-ayah playback, so
     * no sound carries over to the new page. The cleanup reads the adapter's current mediaPlayer
     * and handler fields rather than the passed-in objects.
     */
    @SuppressLint("SetTextI18n")
    public void showGoToSurahDialog(PlaySurahAudioTask playsurahaudiotask, ImageView imgstopplaying, int position,
            ImageView imgstopplay, MediaPlayer mediaPlayer, View mediaplayerview,
            View ayahMediaplayerview, Handler handlerayahmediaplayer) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View goto_view = getLayoutInflater().inflate(R.layout.layout_gotoayah_dialog, null);
        EditText editTextGotoAyah = goto_view.findViewById(R.id.edttxt_layout_gotoayah_dialog);
        Button btnSubmitGotoAyah = goto_view.findViewById(R.id.btn_submit_layout_gotoayah_dialog);
        builder.setView(goto_view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        editTextGotoAyah.setHint("1" + "-" + surahList.size());
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        CardStyleHelper.applyDialogSize(alertDialog, layoutParams);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(layoutParams);

        btnSubmitGotoAyah.setOnClickListener(view -> {
            String value = editTextGotoAyah.getText().toString().trim();
            if (value.isEmpty()) {
                editTextGotoAyah.setError("Invalid Surah");
                editTextGotoAyah.requestFocus();
            } else {
                if (Integer.parseInt(value) > surahList.size()) {
                    editTextGotoAyah.setError("Invalid Surah");
                    editTextGotoAyah.requestFocus();
                } else {
                    if (playsurahaudiotask != null) {
                        // With audioStarted false, the next tap on the page's play button creates
                        // a fresh PlaySurahAudioTask instead of pausing the stopped one.
                        adapter.audioStarted = false;
                        playsurahaudiotask.stopAudio();
                        imgstopplaying.setVisibility(View.GONE);
                        // Rebinds the current page so its controls are rebuilt in their idle
                        // state.
                        adapter.notifyItemChanged(position);
                    }
                    if (adapter.mediaPlayer.isPlaying()) {
                        // Removes the pending progress runnable first. updateProgress reposts
                        // itself every second, and only this removal ends that loop.
                        adapter.handler.removeCallbacksAndMessages(null);
                        adapter.mediaPlayer.stop();
                        adapter.playing = false;
                        imgstopplay.setVisibility(View.GONE);
                        // Restores the single-ayah bar to its idle look and slides the whole-surah
                        // bar back in, the same swap that the stop button in onBindViewHolder
                        // performs.
                        imgstopplay.setBackgroundResource(R.drawable.ic_play_arrow);
                        ayahMediaplayerview.setVisibility(View.GONE);
                        mediaplayerview.setVisibility(View.VISIBLE);
                        mediaplayerview.clearAnimation();
                        mediaplayerview.animate().translationY(0).setDuration(300);
                        adapter.notifyItemChanged(position);
                    }
                    recyclerView.scrollToPosition(Integer.parseInt(value) - 1);
                    alertDialog.dismiss();
                }
            }
        });
    }

    /**
     * super.onBackPressed runs first, then the shared progress loop, the single-ayah player and
     * any surah task are stopped, so no audio continues after leaving.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        adapter.handler.removeCallbacksAndMessages(null);
        if (adapter.mediaPlayer.isPlaying()) {
            adapter.mediaPlayer.stop();
        }
        if (adapter.audioTask != null) {
            adapter.audioTask.stopAudio();
        }
    }

    /**
     * Each page's toolbar back arrow is bound to this listener, so it takes the same cleanup path
     * as the system back key.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgBackbtn_layout_title_surah_page) {
            onBackPressed();
        }
    }

    /**
     * Releases the adapter's current player. After release that instance can't be used again;
     * playAudioUrl is the only shown code that makes a new one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.handler.removeCallbacksAndMessages(null);
        adapter.mediaPlayer.release();
    }


    /**
     * Static helper that receives the activity explicitly. It inflates the book-options menu and
     * routes the choices: "go to" opens the ayah dialog, set font opens the font dialog, and
     * go-to-surah opens the surah dialog. Any other item opens the color chooser. Returning true
     * marks the click as handled.
     */
    public static void showPopupMenu(SurahParticularWordActivity1 activity, int position, View view,
            RecyclerView recyclerView, PlaySurahAudioTask playsurahaudiotask, ImageView imgplayaudio,
            ImageView imgplayayah, MediaPlayer mediaPlayer, View mediaplayerview, View ayahmediaplayerview,
            Handler ayahmediaplayerhandler) {
        PopupMenu popup = new PopupMenu(activity, view);
        popup.getMenuInflater().inflate(R.menu.menu_book_options, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_goto) {
                activity.showGoToAyahDialog(recyclerView, position);
            } else if (item.getItemId() == R.id.menu_set_font) {
                activity.showFontDialog();
            } else if (item.getItemId() == R.id.menu_goto_surah) {
                activity.showGoToSurahDialog(playsurahaudiotask, imgplayaudio, position, imgplayayah, mediaPlayer,
                        mediaplayerview, ayahmediaplayerview, ayahmediaplayerhandler);
            } else {
                activity.showColorChooserDialog();
            }
            return true;
        });
        popup.show();
    }

    /**
     * Inner, non-static adapter, so it reads the activity's surahList, prefs, databaseHelper and
     * recyclerView directly. It extends the raw RecyclerView.Adapter, which is why
     * onBindViewHolder casts to PagerViewHolder. Its audio fields are shared across all pages
     * rather than kept per page.
     */
    public class SurahPagerAdapter2 extends RecyclerView.Adapter {

        /**
         * Single-ayah player. playAudioUrl releases it and assigns a new instance for every ayah
         * played or repeated, so callers should read this field at use time rather than keep a
         * reference.
         */
        public MediaPlayer mediaPlayer = new MediaPlayer();
        /**
         * Surah-wide audio task. It stays null until a page's play button is first tapped, and a
         * new task is created on each fresh start.
         */
        public PlaySurahAudioTask audioTask;
        /**
         * Read once in the constructor. It selects the ayah query in onBindViewHolder and the
         * typeface in applyTypeface and getTypeface.
         */
        public final String language;
        /**
         * Drives the once-per-second progress loop. updateProgress replaces it with a new Handler
         * on each tick, so the static getter returns whichever instance is current.
         */
        public Handler handler = new Handler();
        /**
         * Remaining repeats for the single-ayah player: 0 means none and -1 means endless.
         * cycleRepeatCount sets it and the completion listener counts it down.
         */
        public int repeatCount = 0;
        /**
         * Reassigned on every bind, so it refers to the most recently bound page, not necessarily
         * the visible one.
         */
        public RecAyahAdapter ayahAdapter;
        public int lastPosition;
        /**
         * True from the moment a surah task starts until a stop path clears it. The play button
         * uses it to decide between starting a task and pausing the current one.
         */
        public boolean audioStarted = false;
        public boolean playing = false;
        /**
         * Tap counter for the repeat badge. It steps through 1 to 5 and then wraps to 0,
         * independent of how far repeatCount has counted down.
         */
        public int replaycount = 0;
        /**
         * Stores the recently read surahs; saveLastReadSurah keeps at most three entries there.
         */
        public LastSeenSurahDatabase lastSeenSurahDatabase;
        /**
         * Null until onCreate assigns it after attaching the adapter. The toolbar click listeners
         * read it when a click happens and cast it to ViewActionHandler.
         */
        public ActionHandler actionHandler;

        // The argument is not used; the toolbar handler is assigned afterwards.
        public SurahPagerAdapter2(ViewActionHandler ignored) {
            // prefs must already be set, which onCreate does before constructing the adapter.
            this.language = prefs.get_Prefrences(SurahParticularWordActivity1.this, getString(R.string.DEFAULT_LANGUAGE), getString(R.string.LANGUAGE), "English");
            this.lastSeenSurahDatabase = LastSeenSurahDatabase.getInstance(SurahParticularWordActivity1.this, "last_read_surah_list");
        }

        /**
         * Static accessor for the adapter's current Handler. Because updateProgress replaces the
         * field, each call may return a different instance.
         */
        public static Handler getHandler(SurahPagerAdapter2 surahPagerAdapter2) {
            return surahPagerAdapter2.handler;
        }

        public static ActionHandler getActionHandler(SurahPagerAdapter2 surahPagerAdapter2) {
            return surahPagerAdapter2.actionHandler;
        }

        /**
         * Views of one surah page. play_view (the whole-surah bar) and particular_ayah (the
         * single-ayah bar) are shown in turn: starting an ayah hides play_view, and stopping or
         * finishing it brings play_view back.
         */
        public class PagerViewHolder extends RecyclerView.ViewHolder {

            public RecyclerView ayahsRecycler;
            public View toolbar, play_view, particular_ayah;
            public TextView surahNameTextView;
            public ImageView imgBookIcon, imgmoreoption, imgbackbtn, img_previousayah, img_playnextayah,img_play, imgstopplaying, img_stopplaying_particular_ayah, img_play_particular_ayah;
            public View img_replay_play;
            public View img_replay_particular_ayah;
            public SeekBar particular_ayah_seekbar;
            public TextView particular_ayah_duration, repeat_times_playagain_batch_layout;
            public ProgressBar playProgressBar;

            public PagerViewHolder(@NonNull View itemView) {
                super(itemView);

                ayahsRecycler = itemView.findViewById(R.id.recAyahs_raw_surah_pager);
                toolbar = itemView.findViewById(R.id.toolbar_raw_surah_pager);
                // Lookups are scoped to the toolbar, play_view and particular_ayah sub-views, so
                // ids are resolved inside each included layout.
                surahNameTextView = toolbar.findViewById(R.id.titleSurahName_layout_title_surah_page);
                imgBookIcon = toolbar.findViewById(R.id.imgBookIcon_layout_title_surah_page);
                imgmoreoption = toolbar.findViewById(R.id.imgMoreOption_layout_title_surah_page);
                imgbackbtn = toolbar.findViewById(R.id.imgBackbtn_layout_title_surah_page);

                play_view = itemView.findViewById(R.id.play_view_raw_surah_pager);
                img_previousayah = play_view.findViewById(R.id.img_previousayah_layout_audioplayer);
                img_playnextayah = play_view.findViewById(R.id.img_playnextayah_layout_audioplayer);
                img_replay_play = play_view.findViewById(R.id.img_replay_layout_audioplayer);
                img_play = play_view.findViewById(R.id.img_play_layout_audioplayer);
                imgstopplaying = play_view.findViewById(R.id.img_stopplaying_layout_audioplayer);
                playProgressBar = play_view.findViewById(R.id.progress_layout_audioplayer);

                particular_ayah = itemView.findViewById(R.id.particular_ayah_raw_surah_pager);
                particular_ayah_seekbar = particular_ayah.findViewById(R.id.seekbar_layout_particular_ayah);
                img_play_particular_ayah = particular_ayah.findViewById(R.id.img_play_layout_particular_ayah);
                particular_ayah_duration = particular_ayah.findViewById(R.id.tv_duration_layout_particular_ayah);
                img_replay_particular_ayah = particular_ayah.findViewById(R.id.img_replay_layout_particular_ayah);
                // The repeat-count badge text sits inside the replay view, so it is looked up from
                // img_replay_particular_ayah.
                repeat_times_playagain_batch_layout = img_replay_particular_ayah.findViewById(R.id.tv_repeat_times_playagain_batch_layout);
                img_stopplaying_particular_ayah = particular_ayah.findViewById(R.id.img_stopplaying_layout_particular_ayah);

                imgmoreoption.setOnClickListener(
                        view -> {
                            // A click can arrive while the item has no position in the adapter,
                            // for example during removal. Such clicks are dropped rather than
                            // passed on with NO_POSITION.
                            int adapterPosition = getAdapterPosition();
                            // audioTask, mediaPlayer and handler are read from the adapter's
                            // fields when the click happens, so the handler receives the current
                            // instances, not the ones from bind time.
                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                ((ViewActionHandler) actionHandler).showMoreOptions(adapterPosition, imgmoreoption, ayahsRecycler, audioTask,
                                        imgstopplaying, img_stopplaying_particular_ayah, mediaPlayer, play_view,
                                        particular_ayah, handler);
                            }
                        });

                imgBookIcon.setOnClickListener(
                        view -> {
                            int adapterPosition = getAdapterPosition();
                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                ((ViewActionHandler) actionHandler).onBookIconClick(adapterPosition);
                            }
                        });
            }

            /**
             * Static accessors that updateProgress uses to reach the single-ayah seek bar and the
             * duration label of a holder.
             */
            public static SeekBar getAyahSeekBar(PagerViewHolder holder) {
                return holder.particular_ayah_seekbar;
            }

            public static TextView getDurationText(PagerViewHolder holder) {
                return holder.particular_ayah_duration;
            }

        }

        /**
         * There is only one view type, so every page inflates raw_surah_pager.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.raw_surah_pager, parent, false);
            return new PagerViewHolder(view);
        }

        /**
         * Zero-pads the surah number and the ayah number to three digits each and appends ".mp3"
         * to the ARABIC_WORD_AUDIO_LINK string. Surah "2" with ayah "45" gives "002045.mp3", and
         * surah "114" with ayah "6" gives "114006.mp3". An ayah number longer than three
         * characters leaves fileName null, and the concatenation then appends "null". A surah
         * number of three or more characters falls to the last branch unpadded.
         */
        public String buildAudioUrl(int position, String surahNo, List<AyahModel> ayahList) {
            String fileName;
            if (surahNo.length() == 1) {
                if (ayahList.get(position).getAyah_No().length() == 1) {
                    fileName = "00" + surahNo + "00" + ayahList.get(position).getAyah_No() + ".mp3";
                } else if (ayahList.get(position).getAyah_No().length() == 2) {
                    fileName = "00" + surahNo + "0" + ayahList.get(position).getAyah_No() + ".mp3";
                } else if (ayahList.get(position).getAyah_No().length() == 3) {
                    fileName = "00" + surahNo + ayahList.get(position).getAyah_No() + ".mp3";
                } else {
                    fileName = null;
                }
            } else if (surahNo.length() == 2) {
                if (ayahList.get(position).getAyah_No().length() == 1) {
                    fileName = "0" + surahNo + "00" + ayahList.get(position).getAyah_No() + ".mp3";
                } else if (ayahList.get(position).getAyah_No().length() == 2) {
                    fileName = "0" + surahNo + "0" + ayahList.get(position).getAyah_No() + ".mp3";
                } else if (ayahList.get(position).getAyah_No().length() == 3) {
                    fileName = "0" + surahNo + ayahList.get(position).getAyah_No() + ".mp3";
                } else {
                    fileName = null;
                }
            } else {
                if (ayahList.get(position).getAyah_No().length() == 1) {
                    fileName = surahNo + "00" + ayahList.get(position).getAyah_No() + ".mp3";
                } else if (ayahList.get(position).getAyah_No().length() == 2) {
                    fileName = surahNo + "0" + ayahList.get(position).getAyah_No() + ".mp3";
                } else if (ayahList.get(position).getAyah_No().length() == 3) {
                    fileName = surahNo + ayahList.get(position).getAyah_No() + ".mp3";
                } else {
                    fileName = null;
                }
            }
            return getString(R.string.ARABIC_WORD_AUDIO_LINK) + fileName;
        }

        /**
         * Builds a plain-text message of the ayah's Arabic words, its translation and its tafseer
         * under three labels, and sends it through a system chooser with the app-name subject.
         */
        public void shareAyah(int position, List<AyahModel> ayahList) {
            String message = "Arabic Ayah:\n"
                    + ayahList.get(position).getArabic_Word_Name()
                    + "\nAyah Translation:\n"
                    + ayahList.get(position).getAyahTranslation()
                    + "\nAyah Tafseer:\n"
                    + ayahList.get(position).getTafseerTranslation();
            Intent shareintent = new Intent(Intent.ACTION_SEND);
            shareintent.setType("text/plain");
            shareintent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.quran_word_to_word));
            shareintent.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(shareintent, "Share"));
        }

        /**
         * Toggles the ayah's bookmark and closes the confirmation dialog.
         */
        public void onBookmarkConfirmed(int ayahPosition, ImageView imgmoreoption, List<AyahModel> list,
                String surahNo, AlertDialog dialog, View dialog_view) {
            toggleBookmark(ayahPosition, imgmoreoption, list, surahNo);
            dialog.dismiss();
        }

        /**
         * Stops the surah-wide task and the single-ayah player before starting the chosen ayah, so
         * only one recitation is heard at a time.
         */
        public void onPlayAudioConfirmed(int position, String surahNo, List<AyahModel> ayahList,
                PagerViewHolder holder, AlertDialog dialog, View dialog_view) {
            if (audioTask != null) {
                audioStarted = false;
                audioTask.stopAudio();
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            String audioUrl = buildAudioUrl(position, surahNo, ayahList);
            playAudioUrl(audioUrl, holder);
            dialog.dismiss();
        }

        /**
         * Adds the page's surah to the recent list and stores ayahPosition as that surah's
         * "LastRead". onBindViewHolder reads this value back when viewMode is 0 or 1.
         */
        public void onLastReadConfirmed(PagerViewHolder holder, String surahNo, int ayahPosition,
                AlertDialog dialog, View dialog_view) {
            saveLastReadSurah(holder.getAdapterPosition());
            databaseHelper.updateLastRead(surahNo, "LastRead", ayahPosition);
            dialog.dismiss();
        }

        public void shareAyahAndDismiss(int position, List<AyahModel> ayahList, AlertDialog dialog, View dialog_view) {
            shareAyah(position, ayahList);
            dialog.dismiss();
        }

        /**
         * Checks existence by ayah number and surah number. A stored bookmark is deleted and its
         * marker hidden; otherwise one is inserted and the marker shown. bookmarkpos holds the
         * list index as text, so position 4 is stored as "4".
         */
        public void toggleBookmark(int position, ImageView imgFavouriteMarker, List<AyahModel> ayahList, String surahNo) {
            if (databaseHelper.isAyahExists(ayahList.get(position).getAyah_No(), surahNo)) {
                databaseHelper.deleteAyahBookMark(ayahList.get(position).getAyah_No(), surahNo);
                imgFavouriteMarker.setVisibility(View.GONE);
            } else {
                ArrayList<BookMarkModel> bookMarkModels = new ArrayList<>();
                BookMarkModel bookMarkModel = new BookMarkModel();
                bookMarkModel.setAyahId(ayahList.get(position).getAyah_No());
                bookMarkModel.setSurahId(surahNo);
                bookMarkModel.setBookmarkpos(String.valueOf(position));
                bookMarkModels.add(bookMarkModel);
                databaseHelper.addBookmarks(bookMarkModels);
                imgFavouriteMarker.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Keeps the recent list at three entries at most. When three are stored and this surah is
         * not among them, the last element of the reversed DAO list is deleted by English name.
         * With DAO order A, B, C, the reversed list is C, B, A and A is removed. The surah is then
         * inserted only if absent, so re-reading a listed surah leaves the list unchanged.
         */
        public void saveLastReadSurah(int position) {
            int lastreadcount = lastSeenSurahDatabase.lastReadSurahDao().getCountLastSeenSurah();
            List<SurahWordModel> listormallast = lastSeenSurahDatabase.lastReadSurahDao().getAllLastReadSurah();
            Collections.reverse(listormallast);
            // When the count is below 3, nothing is deleted and the new surah is simply added.
            if (lastreadcount == 3) {
                if (lastSeenSurahDatabase.lastReadSurahDao().isSurahExists(surahList.get(position).getSurahNumber()))
                {
                } else {
                    lastSeenSurahDatabase.lastReadSurahDao().deleteRecords(listormallast.get(lastreadcount - 1).getNameEnglish());
                }
            }
            ArrayList<SurahWordModel> lastReadModels = new ArrayList<>();
            SurahWordModel last_read_surah_model = new SurahWordModel();
            last_read_surah_model.setAyahCount(surahList.get(position).getAyahCount());
            last_read_surah_model.setSurahNumber(surahList.get(position).getSurahNumber());
            last_read_surah_model.setNameEnglish(surahList.get(position).getNameEnglish());
            lastReadModels.add(last_read_surah_model);
            if (lastSeenSurahDatabase.lastReadSurahDao().isSurahExists(surahList.get(position).getSurahNumber()))
            {
            } else {
                lastSeenSurahDatabase.lastReadSurahDao().insertrecords(lastReadModels);
            }
        }

        /**
         * One page per surah, so the pager's length always follows surahList.
         */
        @Override
        public int getItemCount() {
            return surahList.size();
        }

        /**
         * Runs for each page as it comes into view or is rebound by notifyDataSetChanged. It
         * rebuilds the page's ayah adapter and re-attaches every listener, so the settings dialogs
         * take effect through this path.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PagerViewHolder pagerViewHolder = (PagerViewHolder) holder;
            // The title joins the surah number and English name with a dot, so surah 2 shows as
            // "2." followed by its name.
            pagerViewHolder.surahNameTextView.setText(surahList.get(position).getSurahNumber() + "." + surahList.get(position).getNameEnglish());
            List<AyahModel> list = new ArrayList<>();
            String surah_no = surahList.get(position).getSurahNumber();
            String ayahsno = surahList.get(position).getAyahCount();
            // "Arabic" and "Urdu" both load through getAyahWordsUrdu. A language matching none of
            // these six branches leaves the list empty, and the page shows no ayahs.
            if ("English".equals(language)) {
                list = databaseHelper.getAyahWordsEnglish(surah_no, ayahsno);
            } else if ("Arabic".equals(language)) {
                list = databaseHelper.getAyahWordsUrdu(surah_no, ayahsno);
            } else if ("Indonesian".equals(language)) {
                list = databaseHelper.getAyahWordsIndo(surah_no, ayahsno);
            } else if ("Bangla".equals(language)) {
                list = databaseHelper.getAyahWordsBangla(surah_no, ayahsno);
            } else if ("Urdu".equals(language)) {
                list = databaseHelper.getAyahWordsUrdu(surah_no, ayahsno);
            } else if ("Hindi".equals(language)) {
                list = databaseHelper.getAyahWordsHindi(surah_no, ayahsno);
            }
            // Each bind creates a new RecAyahAdapter with the page's toolbar and play-bar views
            // and the outer pager, and the page keeps that adapter while it stays bound.
            ayahAdapter = new RecAyahAdapter(SurahParticularWordActivity1.this, surah_no, list, 0, 0, new View[]{pagerViewHolder.imgmoreoption, pagerViewHolder.imgBookIcon, pagerViewHolder.img_play, pagerViewHolder.img_playnextayah, pagerViewHolder.img_previousayah, pagerViewHolder.img_replay_play, recyclerView});
            ayahAdapter.surahType = surahList.get(position).getType();
            ayahAdapter.surahDesc = surahList.get(position).getNameMeaning();
            ayahAdapter.totalAyahs = ayahsno;
            pagerViewHolder.ayahsRecycler.setAdapter(ayahAdapter);
            ayahAdapter.setOnItemClickListener(new AyahItemClickListener(this, list, surah_no, pagerViewHolder));
            // This scroll runs for every page bound, not only the surah that was opened. In the
            // intent-position mode, each page jumps to the same POSITION index; a missing extra
            // makes parseInt throw.
            if (viewMode == 0 || viewMode == 1) {
                int showAyatPosition = databaseHelper.getLastRead("LastRead", surah_no);
                pagerViewHolder.ayahsRecycler.scrollToPosition(showAyatPosition);
            } else {
                int showAyatPosition = Integer.parseInt(getIntent().getStringExtra(getString(R.string.POSITION)));
                pagerViewHolder.ayahsRecycler.scrollToPosition(showAyatPosition);
            }

            pagerViewHolder.particular_ayah_seekbar.setOnSeekBarChangeListener(new AyahSeekBarListener(this));
            pagerViewHolder.imgbackbtn.setOnClickListener(SurahParticularWordActivity1.this);

            // Copies into effectively final locals so the click lambdas below can capture them.
            List<AyahModel> finalList = list;
            RecAyahAdapter finalAyahAdapter = ayahAdapter;
            // Stops any single-ayah playback first. The first tap then builds the timestamps URL
            // from the surah number between two string resources, starts a PlaySurahAudioTask and
            // keeps the screen on. Later taps, while audioStarted is still true, show the stop
            // icon and call onPause on the existing task.
            pagerViewHolder.img_play.setOnClickListener(view -> {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
                if (!audioStarted) {
                    String url = getString(R.string.TIMESTAMPS_SURAH_WORD2WORD_AUDIO_LINK) + surah_no + getString(R.string.TIMESTAMPS_JSON_WORD2WORD_AUDIO_LINK);
                    audioTask = new PlaySurahAudioTask(SurahParticularWordActivity1.this, url, true, finalAyahAdapter, finalList, pagerViewHolder.img_play, pagerViewHolder.imgstopplaying, pagerViewHolder.playProgressBar, pagerViewHolder.img_previousayah, pagerViewHolder.img_playnextayah, pagerViewHolder.ayahsRecycler, surah_no, pagerViewHolder.img_replay_play);
                    audioTask.execute();
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    audioStarted = true;
                } else {
                    pagerViewHolder.imgstopplaying.setVisibility(View.VISIBLE);
                    audioTask.onPause();
                }
            });

            // Clearing audioStarted makes the next play tap start a new task.
            pagerViewHolder.imgstopplaying.setOnClickListener(view -> {
                audioStarted = false;
                audioTask.stopAudio();
                pagerViewHolder.imgstopplaying.setVisibility(View.GONE);
            });

            pagerViewHolder.img_play_particular_ayah.setOnClickListener(new PlayButtonClickListener(this, pagerViewHolder));
            // Ends the progress loop, stops the shared player and swaps the single-ayah bar back
            // to the whole-surah bar with a 300 ms slide.
            pagerViewHolder.img_stopplaying_particular_ayah.setOnClickListener(view -> {
                handler.removeCallbacksAndMessages(null);
                mediaPlayer.stop();
                playing = false;
                pagerViewHolder.img_stopplaying_particular_ayah.setVisibility(View.GONE);
                pagerViewHolder.img_play_particular_ayah.setBackgroundResource(R.drawable.ic_play_arrow);
                pagerViewHolder.particular_ayah.setVisibility(View.GONE);
                pagerViewHolder.play_view.setVisibility(View.VISIBLE);
                pagerViewHolder.play_view.clearAnimation();
                pagerViewHolder.play_view.animate().translationY(0).setDuration(300);
            });

            pagerViewHolder.img_replay_particular_ayah.setOnClickListener(view -> cycleRepeatCount(pagerViewHolder));
        }

        /**
         * Acts only while the single-ayah player is playing. Successive taps set 1, 3, 5, 11 and
         * then endless repeats (-1, badge "∞"), and a sixth tap clears it to 0. Three taps give
         * replaycount 3 and repeatCount 5.
         */
        public void cycleRepeatCount(PagerViewHolder holder) {
            if (mediaPlayer.isPlaying()) {
                replaycount++;
                if (replaycount == 1) {
                    repeatCount = 1;
                    holder.repeat_times_playagain_batch_layout.setText("1");
                } else if (replaycount == 2) {
                    repeatCount = 3;
                    holder.repeat_times_playagain_batch_layout.setText("3");
                } else if (replaycount == 3) {
                    repeatCount = 5;
                    holder.repeat_times_playagain_batch_layout.setText("5");
                } else if (replaycount == 4) {
                    repeatCount = 11;
                    holder.repeat_times_playagain_batch_layout.setText("11");
                } else if (replaycount == 5) {
                    repeatCount = -1;
                    holder.repeat_times_playagain_batch_layout.setText("∞");
                } else {
                    replaycount = 0;
                    repeatCount = 0;
                    holder.repeat_times_playagain_batch_layout.setText("");
                }
            }
        }

        /**
         * Plays one ayah URL on a freshly created player, released and replaced each time, with
         * media usage attributes. Preparation is asynchronous, and startPlayback runs once the
         * player is ready. Each repeat calls this method again, so the URL is loaded again for
         * every pass.
         */
        public void playAudioUrl(String audioUrl, PagerViewHolder holder) {
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build();
            mediaPlayer.setAudioAttributes(attributes);
            try {
                mediaPlayer.setDataSource(audioUrl);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(mp -> startPlayback(mp, holder));
                mediaPlayer.setOnCompletionListener(mp -> {
                    // 0 restores the idle UI and -1 restarts endlessly; a positive count restarts
                    // and counts down. With repeatCount 3 the ayah plays 1 + 3 = 4 times: after
                    // each pass the count goes 3→2, 2→1 and 1→0, and the fourth completion resets
                    // the UI.
                    if (repeatCount == 0) {
                        resetPlaybackUi(mp, holder);
                    } else if (repeatCount == -1) {
                        // Infinite repeat
                        playAudioUrl(audioUrl, holder);
                    } else {
                        playAudioUrl(audioUrl, holder);
                        repeatCount--;
                    }
                });
            } catch (IOException e) {
                Toast.makeText(SurahParticularWordActivity1.this, "enabled to play audio", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Sets the seek bar range to the clip's duration in milliseconds, so progress values from
         * getCurrentPosition map onto it directly. It then shows the single-ayah bar, starts
         * playback and begins the progress loop.
         */
        public void startPlayback(MediaPlayer mp, PagerViewHolder holder) {
            holder.particular_ayah_seekbar.setMax(mediaPlayer.getDuration());
            playing = true;
            holder.img_play_particular_ayah.setBackgroundResource(R.drawable.ic_pause);
            holder.img_stopplaying_particular_ayah.setVisibility(View.VISIBLE);
            holder.play_view.setVisibility(View.GONE);
            holder.particular_ayah.setVisibility(View.VISIBLE);
            holder.particular_ayah.clearAnimation();
            holder.particular_ayah.animate().translationY(0).setDuration(300);
            mp.start();
            updateProgress(holder);
        }

        /**
         * reset returns the player to its idle state, and removing the callbacks ends the progress
         * loop before the whole-surah bar slides back.
         */
        public void resetPlaybackUi(MediaPlayer mp, PagerViewHolder holder) {
            playing = false;
            holder.img_stopplaying_particular_ayah.setVisibility(View.GONE);
            holder.img_play_particular_ayah.setBackgroundResource(R.drawable.ic_play_arrow);
            mp.reset();
            handler.removeCallbacksAndMessages(null);
            holder.particular_ayah.setVisibility(View.GONE);
            holder.play_view.setVisibility(View.VISIBLE);
            holder.play_view.clearAnimation();
            holder.play_view.animate().translationY(0).setDuration(300);
        }

        /**
         * Schedules the next tick a second later. The runnable first calls this method again,
         * which cancels the old Handler's posts and makes and posts to a new one, and only then
         * updates the seek bar and time label. At most one tick is ever pending. The loop runs
         * until a stop, completion, back, destroy or go-to-surah path removes the callbacks.
         */
        public void updateProgress(PagerViewHolder holder) {
            Runnable runnable = () -> {
                updateProgress(holder);
                int position = mediaPlayer.getCurrentPosition();
                PagerViewHolder.getAyahSeekBar(holder).setProgress(position);
                PagerViewHolder.getDurationText(holder).setText(formatTime(position));
            };
            handler.removeCallbacksAndMessages(null);
            handler = new Handler();
            handler.postDelayed(runnable, 1000);
        }

        /**
         * Integer division drops partial seconds. 83500 ms is 83 s, shown as "01:23". Minutes are
         * padded only to two digits, so 6000000 ms shows as "100:00".
         */
        public String formatTime(int milliseconds) {
            int totalSeconds = milliseconds / 1000;
            int minutes = totalSeconds / 60;
            int seconds = totalSeconds % 60;
            String minutesString = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
            String secondsString = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
            return minutesString + ":" + secondsString;
        }

        /**
         * English and Indonesian use helveticaneue and Bangla clears the typeface to the default.
         * Any unlisted language, such as Hindi, uses hindifont. For Arabic and Urdu, getTypeface
         * ignores the "default" name and loads the stored urdu_font.
         */
        public void applyTypeface(TextView tv) {
            switch (language) {
                case "English":
                    tv.setTypeface(getTypeface("helveticaneue.ttf"));
                    break;
                case "Arabic":
                    tv.setTypeface(getTypeface("default"));
                    break;
                case "Indonesian":
                    tv.setTypeface(getTypeface("helveticaneue.ttf"));
                    break;
                case "Urdu":
                    tv.setTypeface(getTypeface("default"));
                    break;
                case "Bangla":
                    tv.setTypeface(null);
                    break;
                default:
                    tv.setTypeface(getTypeface("hindifont.ttf"));
                    break;
            }
        }

        /**
         * Static, so it reaches the activity through the adapter. A viewmode of 0 shows the ayah's
         * tafseer with the tafseer font size and color; any other value shows the translation with
         * the translation settings. Both dialogs sit at the bottom of the screen. This viewmode is
         * the argument, not the activity's viewMode field.
         */
        public static void showWordInfoDialog(SurahPagerAdapter2 surahPagerAdapter2,
                int position, int viewmode, String surahNo, List<AyahModel> list) {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(surahPagerAdapter2.getActivity(), R.style.CustomPracticeStartDialog);
            if (viewmode == 0) {
                View view = surahPagerAdapter2.getActivity().getLayoutInflater().inflate(R.layout.raw_wordstafseershow_dialog, null);
                TextView dialog_header = view.findViewById(R.id.tvtitle_raw_wordtafseershow_dialog);
                TextView imgclickedtext = view.findViewById(R.id.tv_wordtafseer_raw_wordtafseershow_dialog);
                builder.setView(view);
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                CardStyleHelper.applyDialogSize(alertDialog, layoutParams);
                layoutParams.gravity = Gravity.BOTTOM;
                alertDialog.getWindow().setAttributes(layoutParams);
                dialog_header.setText("Surah No " + surahNo + " Ayah No " + list.get(position).getAyah_No());
                Float fsize = (float) surahPagerAdapter2.getActivity().databaseHelper.getFontSize("font_size_tafseer");
                imgclickedtext.setTextSize(fsize);
                // Color.parseColor throws IllegalArgumentException if the stored color string
                // can't be parsed.
                imgclickedtext.setTextColor(Color.parseColor(surahPagerAdapter2.getActivity().databaseHelper.getColor("tafseer_color")));
                surahPagerAdapter2.applyTypeface(imgclickedtext);
                imgclickedtext.setText(list.get(position).getTafseerTranslation());
            } else {
                View view = surahPagerAdapter2.getActivity().getLayoutInflater().inflate(R.layout.raw_wordstranslationshow_dialog, null);
                builder.setView(view);
                TextView dialog_header = view.findViewById(R.id.tvtitle_raw_wordstranslationshow_dialog);
                TextView imgclickedtext = view.findViewById(R.id.tv_translation_raw_wordstranslationshow_dialog);
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                CardStyleHelper.applyDialogSize(alertDialog, layoutParams);
                layoutParams.gravity = Gravity.BOTTOM;
                alertDialog.getWindow().setAttributes(layoutParams);
                dialog_header.setText("Surah No " + surahNo + " Ayah No " + list.get(position).getAyah_No());
                Float fsize = (float) surahPagerAdapter2.getActivity().databaseHelper.getFontSize("font_size_translation");
                imgclickedtext.setTextSize(fsize);
                imgclickedtext.setTextColor(Color.parseColor(surahPagerAdapter2.getActivity().databaseHelper.getColor("translation_color")));
                surahPagerAdapter2.applyTypeface(imgclickedtext);
                imgclickedtext.setText(list.get(position).getAyahTranslation());
            }
        }

        /**
         * Static members of this inner class can't use the outer this directly, so they reach the
         * activity through this accessor.
         */
        private SurahParticularWordActivity1 getActivity() {
            return SurahParticularWordActivity1.this;
        }

        /**
         * For Arabic and Urdu the name argument is ignored and the font file named by the stored
         * "urdu_font" setting is loaded. Every other language loads "font/" plus the given name
         * from assets. createFromAsset throws if the file is missing.
         */
        public Typeface getTypeface(String name) {
            if (language.equals("Arabic") || language.equals("Urdu")) {
                String fontname = databaseHelper.getFont("urdu_font");
                return Typeface.createFromAsset(getAssets(), "font/" + fontname);
            } else {
                return Typeface.createFromAsset(getAssets(), "font/" + name);
            }
        }


    }

    /**
     * Builds the reading-settings dialog. Each control is first set from the database, and its
     * listener then writes changes back and calls notifyDataSetChanged, so every bound page
     * rebinds with the new setting.
     */
    public void showFontDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(SurahParticularWordActivity1.this);
        View view = getLayoutInflater().inflate(R.layout.layout_font_changer, null);
        RadioGroup radioGroup = view.findViewById(R.id.radiogroup_layout_fonts_arabicwordtoword);
        RadioGroup radiogroup_urdufont = view.findViewById(R.id.radiogroup_layout_fonts_urdu);
        RadioButton alquranmajeedfont = view.findViewById(R.id.radio_alquranmajeed);
        RadioButton mequranr3hoqfont = view.findViewById(R.id.radio_mequran);
        RadioButton amiriquranregular = view.findViewById(R.id.radio_amiriquran);

        /////font check for arabic words
        String font_alquranmajeed = databaseHelper.getFont("arabic_font");
        // Any stored value other than the first two names, including none set yet, checks the
        // Amiri button.
        switch (font_alquranmajeed) {
            case "alqalam_quranmajeed.ttf":
                alquranmajeedfont.setChecked(true);
                break;
            case "me_quranr3hoq.ttf":
                mequranr3hoqfont.setChecked(true);
                break;
            default:
                amiriquranregular.setChecked(true);
        }

        /////font update for arabic words
        radioGroup.setOnCheckedChangeListener((radioGroup1, id) -> {
            RadioButton radioButton = view.findViewById(radioGroup1.getCheckedRadioButtonId());
            // The chosen font is found by comparing the button label with string resources. A
            // label matching none of them writes nothing, though the pages are still rebound.
            if (radioButton.getText().toString().equals(getString(R.string.al_quran))) {
                databaseHelper.updateFont("alqalam_quranmajeed.ttf", "arabic_font");
            } else if (radioButton.getText().toString().equals(getString(R.string.me_quran_r3hoq))) {
                databaseHelper.updateFont("me_quranr3hoq.ttf", "arabic_font");
            } else if (radioButton.getText().toString().equals(getString(R.string.amiri))) {
                databaseHelper.updateFont("amiri_quran_regular.ttf", "arabic_font");
            }
            adapter.notifyDataSetChanged();
        });

        ////////////////// switches for word to word, ayah, translation and tafseer
        TextView header_tvword_to_word = view.findViewById(R.id.tvW2WTranslation);
        TextView header_tvaranslation = view.findViewById(R.id.tvAyahTafseer);
        TextView header_aranslation = view.findViewById(R.id.tvAyahTranslation);
        TextView header_tvarabicayahwords = view.findViewById(R.id.tvArabicAyahWords);

        header_tvword_to_word.setVisibility(View.VISIBLE);
        header_tvaranslation.setVisibility(View.VISIBLE);
        header_aranslation.setVisibility(View.VISIBLE);
        header_tvarabicayahwords.setVisibility(View.VISIBLE);

        SwitchCompat switch_word_to_word = view.findViewById(R.id.switch_autotranslate_layout_font_changer);
        SwitchCompat switch_tafseer = view.findViewById(R.id.switch_ayahtafseer_layout_font_changer);
        SwitchCompat switch_translation = view.findViewById(R.id.switch_ayahtranslation_layout_font_changer);
        SwitchCompat switch_ayahwords = view.findViewById(R.id.switch_arabicayahwords_layout_font_changer);


        switch_word_to_word.setVisibility(View.VISIBLE);
        switch_tafseer.setVisibility(View.VISIBLE);
        switch_translation.setVisibility(View.VISIBLE);
        switch_ayahwords.setVisibility(View.VISIBLE);

        // Switch states are stored as the strings "true" or "false". Any other stored value reads
        // as off, and changes are written back with String.valueOf(isChecked).
        String checkedstateworddb = databaseHelper.isSwitchEnabled("w2w_switch");
        String checkedstateayahdb = databaseHelper.isSwitchEnabled("ayah_switch");
        String checkedstatetranslationdb = databaseHelper.isSwitchEnabled("translation_switch");
        String checkedstatetafseerdb = databaseHelper.isSwitchEnabled("tafseer_switch");

        // Initial states are set before the listeners below are attached, so opening the dialog
        // doesn't rewrite the stored values.
        if (checkedstateworddb.equals("true")) {
            switch_word_to_word.setChecked(true);
        } else {
            switch_word_to_word.setChecked(false);
        }
        if (checkedstateayahdb.equals("true")) {
            switch_ayahwords.setChecked(true);
        } else {
            switch_ayahwords.setChecked(false);
        }
        if (checkedstatetranslationdb.equals("true")) {
            switch_translation.setChecked(true);
        } else {
            switch_translation.setChecked(false);
        }
        if (checkedstatetafseerdb.equals("true")) {
            switch_tafseer.setChecked(true);
        } else {
            switch_tafseer.setChecked(false);
        }

        // Set the listener for the SwitchCompat
        switch_word_to_word.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Handle the switch state change
            databaseHelper.updateSwitch(String.valueOf(isChecked), "w2w_switch");
            adapter.notifyDataSetChanged();

        });


        switch_ayahwords.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Handle the switch state change
            databaseHelper.updateSwitch(String.valueOf(isChecked), "ayah_switch");
            adapter.notifyDataSetChanged();

        });

        switch_translation.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Handle the switch state change
            databaseHelper.updateSwitch(String.valueOf(isChecked), "translation_switch");
            adapter.notifyDataSetChanged();

        });

        switch_tafseer.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Handle the switch state change
            databaseHelper.updateSwitch(String.valueOf(isChecked), "tafseer_switch");

            adapter.notifyDataSetChanged();

        });

        ////////////////end switches

        ////////////font urdu check
        RadioButton alvinataleeqfont = view.findViewById(R.id.radio_alvinataleeq);
        RadioButton jameelnoorifont = view.findViewById(R.id.radio_jameelnoori);
        String font_alvinataleeq = databaseHelper.getFont("urdu_font");
        // Unlike the Arabic group, an unrecognised stored Urdu font leaves both buttons unchecked.
        switch (font_alvinataleeq) {
            case "alvinastaleeq.ttf":
                alvinataleeqfont.setChecked(true);
                break;
            case "jameel_noori.ttf":
                jameelnoorifont.setChecked(true);
                break;
            default:
                break;
        }

        radiogroup_urdufont.setOnCheckedChangeListener((radioGroup2, id) -> {
            RadioButton radioButton = view.findViewById(radioGroup2.getCheckedRadioButtonId());
            // Urdu fonts are matched on literal button labels rather than string resources, so a
            // label change in the layout would stop these writes.
            if (radioButton.getText().toString().equals("Alvinas Taleeq")) {
                databaseHelper.updateFont("alvinastaleeq.ttf", "urdu_font");

            } else if (radioButton.getText().toString().equals("Jameel Noori")) {
                databaseHelper.updateFont("jameel_noori.ttf", "urdu_font");
            }
            adapter.notifyDataSetChanged();
        });

        ////////////font urdu check
        ///////////font sizes seekbar update

        BubbleSeekBar bubbleSeekBar_tafseer_seekbar = view.findViewById(R.id.seekbartafseer_fontsize_layout_font);
        BubbleSeekBar bubbleSeekBar_word_to_word_seekbar = view.findViewById(R.id.seekbarwordtoword_fontsize_layout_font);
        BubbleSeekBar bubbleSeekBar_wordtoword_translation_seekbar = view.findViewById(R.id.seekbarwordtowordtranslation_fontsize_layout_font);
        BubbleSeekBar bubbleSeekBar_translation_seekbar = view.findViewById(R.id.seekbartranslation_fontsize_layout_font);
        BubbleSeekBar bubbleSeekBar_arabic_seekbar = view.findViewById(R.id.seekbararabic_fontsize_layout_font);


        Float wordtowordfontsize = (float) databaseHelper.getFontSize("font_size_w2w_arabic");
        Float wordtowordtranslationfontsize = (float) databaseHelper.getFontSize("font_size_w2w_translation");
        Float arabicfontsize = (float) databaseHelper.getFontSize("font_size_arabic");
        Float tafseerfontsize = (float) databaseHelper.getFontSize("font_size_tafseer");
        Float translationfontsize = (float) databaseHelper.getFontSize("font_size_translation");
        // Initial progress is set before the listeners are attached, and each listener also checks
        // fromUser, so only drags by the user write a size.
        bubbleSeekBar_tafseer_seekbar.setProgress(tafseerfontsize);
        bubbleSeekBar_word_to_word_seekbar.setProgress(wordtowordfontsize);
        bubbleSeekBar_wordtoword_translation_seekbar.setProgress(wordtowordtranslationfontsize);
        bubbleSeekBar_translation_seekbar.setProgress(translationfontsize);
        bubbleSeekBar_arabic_seekbar.setProgress(arabicfontsize);

        // setting listener

        bubbleSeekBar_word_to_word_seekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                if (fromUser) {
                    // Every progress step during a drag stores the integer size and rebinds all
                    // pages.
                    databaseHelper.updateFontSize(progress, "font_size_w2w_arabic");
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });

        bubbleSeekBar_wordtoword_translation_seekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                if (fromUser) {
                    databaseHelper.updateFontSize(progress, "font_size_w2w_translation");
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });

        bubbleSeekBar_tafseer_seekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                if (fromUser) {
                    databaseHelper.updateFontSize(progress, "font_size_tafseer");
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });

        bubbleSeekBar_translation_seekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                if (fromUser) {
                    databaseHelper.updateFontSize(progress, "font_size_translation");
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });

        bubbleSeekBar_arabic_seekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                if (fromUser) {
                    databaseHelper.updateFontSize(progress, "font_size_arabic");
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });


        ///////////font sizes seekbar update
        dialog.setView(view);
        AlertDialog alertDialog = dialog.create();
        // The animation style is set on the window's attributes before show, so the opening
        // animation uses it.
        alertDialog.getWindow().getAttributes().windowAnimations =R.style.LanguageDialogAnimation;;
        alertDialog.show();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        CardStyleHelper.applyDialogSize(alertDialog, layoutParams);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(layoutParams);

    }


    /**
     * Opens a color wheel starting at red. On OK, "#" plus Integer.toHexString of the chosen color
     * is stored under the key matching the label: opaque red 0xFFFF0000 becomes "#ffff0000", the
     * #AARRGGBB form that Color.parseColor reads. Any label other than the first four, including
     * the tafseer label, is stored as tafseer_color.
     */
    public void showColorPickerDialog(String language) {
        ColorPickerDialogBuilder
                .with(SurahParticularWordActivity1.this)
                .setTitle("Choose color for " + language)
                .initialColor(Color.parseColor("#ff0000"))
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(16)
                .setPositiveButton("ok", (dialog, selectedColor, allColors) -> {
                    if (language.equals(getString(R.string.WORD_TO_WORD))) {
                        databaseHelper.updateColor(CardStyleHelper.newBuilder("#").append(Integer.toHexString(selectedColor)).toString(), "w2w_color");
                    } else if (language.equals(getString(R.string.ARABIC_AYAH_WORDS))) {
                        databaseHelper.updateColor(CardStyleHelper.newBuilder("#").append(Integer.toHexString(selectedColor)).toString(), "arabic_ayah_color");
                    } else if (language.equals(getString(R.string.TRANSLATION))) {
                        databaseHelper.updateColor(CardStyleHelper.newBuilder("#").append(Integer.toHexString(selectedColor)).toString(), "translation_color");
                    } else if (language.equals("Vocabulary")) {
                        databaseHelper.updateColor(CardStyleHelper.newBuilder("#").append(Integer.toHexString(selectedColor)).toString(), "vocab_color");

                    } else {
                        databaseHelper.updateColor(CardStyleHelper.newBuilder("#").append(Integer.toHexString(selectedColor)).toString(), "tafseer_color");
                    }
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                })
                .setNegativeButton("cancel", (dialogInterface, i) -> dialogInterface.dismiss())
                .build()
                .show();
    }

    /**
     * Lists five color targets in a spinner. The button opens the color picker for the selected
     * label and closes this dialog.
     */
    public void showColorChooserDialog() {

        String wordtoword_color = getString(R.string.WORD_TO_WORD);
        String translation_color = getString(R.string.TRANSLATION);
        String tafseer_color = getString(R.string.tafseer);
        String arabic_words_color = getString(R.string.ARABIC_AYAH_WORDS);
        String vocab_words_color = "Vocabulary";
        AlertDialog.Builder builder = new AlertDialog.Builder(SurahParticularWordActivity1.this);
        builder.setTitle(getString(R.string.options));
        View view = getLayoutInflater().inflate(R.layout.layout_colorpicker, null);
        Spinner selectspinner = view.findViewById(R.id.spnrdata_layout_colorpicker);
        String[] data = {
                arabic_words_color,
                wordtoword_color,
                translation_color,
                tafseer_color,
                vocab_words_color,
        };
        // This local adapter hides the activity's pager adapter field, so the notifyDataSetChanged
        // below refreshes only the spinner.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(SurahParticularWordActivity1.this, android.R.layout.simple_list_item_1, data);
        selectspinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        Button changecolorbtn = view.findViewById(R.id.btn_changecolor_layout_colorpicker);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        CardStyleHelper.applyDialogSize(alertDialog, layoutParams);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(layoutParams);

        changecolorbtn.setOnClickListener(view1 -> {
            showColorPickerDialog(selectspinner.getSelectedItem().toString());
            alertDialog.dismiss();
        });
    }

    /**
     * The horizontal LinearLayoutManager with a PagerSnapHelper makes each swipe settle on exactly
     * one surah page.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah_particular_word1);
        recyclerView = findViewById(R.id.recViewPagerSurahWise);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        // databaseHelper, prefs and surahList must be set before the adapter is built and
        // attached, because its constructor reads prefs and getItemCount reads surahList.
        databaseHelper = DatabaseHelper.getInstance(this);
        surahId = getIntent().getStringExtra(getString(R.string.SURAHID));
        viewMode = getIntent().getIntExtra(getString(R.string.VIEW), 0);
        surahList = new ArrayList<>();
        prefs = new Prefrences();
        surahList = databaseHelper.getAllSurayForPageWise();
        adapter = new SurahPagerAdapter2(null);
        recyclerView.setAdapter(adapter);
        // The pager position is the surah number minus one, so surahId "2" opens position 1.
        recyclerView.scrollToPosition(Integer.parseInt(surahId) - 1);
        // Assigned after setAdapter. The toolbar listeners read the field only when clicked, so
        // they still see this handler.
        adapter.actionHandler = new ViewActionHandler(this);
    }

    // Type of the handler that receives the page toolbar actions.
    public interface ActionHandler {

    }
}
