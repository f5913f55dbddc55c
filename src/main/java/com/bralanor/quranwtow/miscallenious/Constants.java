/*
 * Gathers the app's shared string keys, table and file names, colour strings and request codes.
 * Most fields are compile-time literals that Java inlines at their use sites, so reading them
 * never initialises this class. AUDIO_PATH, GET_PRAYER_TIME_URL and SHARE_MESSAGE are instead
 * computed from AppController.instance during class initialisation, which the first read of one of
 * those three triggers. That instance must already be set by then, or initialisation fails and the
 * class stays unusable for the rest of the process. DownloadFile and DownloadTrialReciter both
 * build their local file paths as AUDIO_PATH, a slash and a file name.
 */
package com.bralanor.quranwtow.miscallenious;

import com.bralanor.quranwtow.AppController;
import com.bralanor.quranwtow.R;

import java.io.File;

public class Constants {

    public static final String DB_NAME = "al_quran_original_urdu.db";
    public static final String ACTION_STOP = "actionstop";
    public static final String ACTION_PLAY = "actionplay";
    public static final String ACTION_NEXT = "actionnext";
    public static final String ACTION_PREVIOUS = "actionprevious";
    public static final String ACTION_REPEAT = "actionrepeat";
    /**
     * Ends with a slash, so a font file name can be appended directly.
     */
    public static final String FONT_PATH = "font/";

    public static final String FONT_ALQALAM = "alqalam_quranmajeed.ttf";
    public static final String FONT_MEQURAN = "me_quranr3hoq.ttf";
    public static final String FONT_ALVINATALEEQ = "alvinastaleeq.ttf";
    public static final String FONT_JAMEELNOORI = "jameel_noori.ttf";
    public static final String FONT_AMIRI = "amiri_quran_regular.ttf";
    public static final String FONT_HINDI = "hindifont.ttf";
    public static final String FONT_BANGLA = "banglafont.TTF";
    public static final String FONT_ENGLISH = "quicksand_medium.ttf";

    /**
     * These values are snake_case key names, separate from the font file names above.
     */
    public static final String FONT_URDU = "urdu_font";
    public static final String FONT_ARABIC = "arabic_font";
    public static final String AYAH_SWITCH = "ayah_switch";
    public static final String W2W_SWITCH = "w2w_switch";
    public static final String TRANSLATION_SWITCH = "translation_switch";
    public static final String TAFSEER_SWITCH = "tafseer_switch";

    public static final String ARABIC_AYAH_COLOR = "arabic_ayah_color";
    public static final String W2W_COLOR = "w2w_color";
    public static final String VOCAB_COLOR = "vocab_color";
    public static final String TRANSLATION_COLOR = "translation_color";
    public static final String TAFSEER_COLOR = "tafseer_color";

    /**
     * Eight-digit hex strings carry an alpha byte before red, green and blue; the six-digit
     * colours further down have no alpha part.
     */
    public static final String DEFAULT_ARABIC_AYAH_COLOR = "#ff94003a";
    public static final String DEFAULT_W2W_COLOR = "#ff0005e6";
    public static final String DEFAULT_TRASLATION_COLOR = "#ff007e23";
    public static final String DEFAULT_VOCAB_COLOR = "#ffd8002a";
    public static final String DEFAULT_TAFSEER_COLOR = "#ff491300";


    public static final String FONT_SIZE_ARABIC = "font_size_arabic";
    public static final String FONT_SIZE_TRANSLATION = "font_size_translation";
    public static final String FONT_SIZE_W2W_ARABIC = "font_size_w2w_arabic";
    public static final String FONT_SIZE_W2W_TRANSLATION = "font_size_w2w_translation";
    public static final String FONT_SIZE_TAFSEER = "font_size_tafseer";
    public static final String FONT_SIZE_PRACTICE_ARABIC = "practice_arabic_font_size";
    public static final String FONT_SIZE_PRACTICE_TRANSLATION = "practice_translation_font_size";

    public static final String PRACTICE_DEFAULT_WORDS = "practice_default_words";
    /**
     * An int, unlike the string PRACTICE_DEFAULT_WORDS above, so the two cannot be swapped.
     */
    public static final int DEFAULT_PRACTICE_WORDS = 5;

    public static final String WORD_NAME_ARABIC = "Arabic";
    public static final String WORD_ID = "Word";
    /**
     * "Surah" is the literal that SurahWordsFragment passes to getAllSurayWords.
     */
    public static final String SURAH_ID = "Surah";
    public static final String AYAH_ID = "Ayah";

    /* Private cache directory of the app, used for downloaded audio files */
    public static final File AUDIO_PATH = AppController.instance.getCacheDir();

    public static final String WORDS_TABLE_PARAH = "Parah";

    public static final String PARAH_TABLE_NAME = "Parah_vocabs";
    public static final String VOCAB_TABLE_NAME = "Vocab_words";

    /**
     * Resolved once from a string resource at class initialisation, so a later configuration or
     * locale change does not refresh it.
     */
    public static final String GET_PRAYER_TIME_URL = AppController.instance.getString(R.string.prayer_times_url);

    /* Table to store wrong words */
    public static final String WRONG_WORDS_TABLE_NAME = "Wrong_words";

    /* Table to store last read quran pos */
    public static final String USER_LAST_READ_TABLE_NAME = "user_last_read";

    public static final String BOOKMARK_TABLE_NAME = "Bookmarks";
    public static final String BOOKMARK_POS = "Bookmarkposition";

    /* Default reciter name */
    public static final String DEFAULT_RECITER_NAME = "Mishary Rashid Alafasy";

    public static final String WHITE_COLOR = "#ffffff";
    public static final String BLACK_COLOR = "#000000";
    public static final String GREEN_COLOR = "#7ebd14";
    public static final String RED_COLOR = "#ff5757";
    public static final String SELECT_COLOR = "#963C3D49";

    /**
     * A second database file name, distinct from DB_NAME.
     */
    public static final String USER_PREF_DB_NAME = "user_preference.db";
    public static final String USER_PREF_TABLE_NAME = "user_pref";

    /**
     * Two distinct identifiers, so the two channels never share an ID.
     */
    public static final String REMINDER_CHANNEL = "reminder_channel";
    public static final String MEDIA_CHANNEL = "media_channel";

    public static final String LAST_READ = "LastRead";

    public static final String USER_PROGRESS_TABLE_NAME = "user_progress";

    public static final String PARAH_VOCABS_PROGRESS = "parah_vocabs_progress";
    public static final String PARAH_WORDS_PROGRESS = "parah_words_progress";
    public static final String COUNT_WRONG_WORDS = "Count_wrong_words_repeating";

    /**
     * The two codes differ, so a result handler can tell the permission reply from the settings
     * reply.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 111;
    public static final int REQUEST_CHECK_SETTINGS = 1;

    public static final String MAIL_ID = "info@contact.example";
    public static final String MAIL_SUBJECT = "Quran Word to Word bug reporting";

    public static final String APP_LINK = "https://play.google.com/store/apps/details?id=com.example.quranwtow";

    /**
     * Built once at initialisation from the app name resource, a newline, a fixed sentence and a
     * trailing newline.
     */
    public static final String SHARE_MESSAGE = AppController.instance.getString(R.string.app_name) + "\n" + "Let me recommend you this application" + "\n";

    public static final String LAST_READ_QURAN = "LastReadQuran";
    /**
     * PARAH_NO and PARAH_NUMBER hold different strings, so they are not interchangeable keys.
     */
    public static final String PARAH_NO = "parahNo";
    public static final String PARAH_NUMBER = "parahNumber";
    public static final String TRANSLATE_URDU = "TranslateUrdu";
    public static final String TRANSLATE_ENGLISH = "TranslateEnglish";
    public static final String TRANSLATE_INDO = "TranslateIndonesian";
    public static final String TRANSLATE_BANGLA = "TranslateBangla";
    public static final String TRANSLATE_HINDI_FAROOQ = "TranslateHindi_Farooq";
}
