/*
 * Reads Quran text, per-word translations, translations and commentary from a bundled database,
 * and stores a learner's bookmarks, saved vocabulary, practice mistakes, display preferences and
 * progress in a second database. getInstance must run before anything else. It fills the static
 * helpers and databases arrays, with index 0 for the bundled text and index 1 for the user data.
 * While an installed flag in shared preferences reads "false", it also copies both files from
 * assets and seeds one preferences row and thirty progress rows. Every other method picks
 * databases[0] or databases[1] directly, builds SQL by string concatenation and often reads
 * columns by position. Many readers append to instance lists such as words, surahWords, favWords,
 * tafseers and ayahs, return that same list and share the counter wordIndex, so results carry over
 * between calls unless a method clears them.
 */
package com.bralanor.quranwtow.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.models.AyahModel;
import com.bralanor.quranwtow.models.BookMarkModel;
import com.bralanor.quranwtow.models.FavWordModel;
import com.bralanor.quranwtow.models.ParahModel;
import com.bralanor.quranwtow.models.PracticeWrongWordsModel;
import com.bralanor.quranwtow.models.ReviewWordsModel;
import com.bralanor.quranwtow.models.SurahWordModel;
import com.bralanor.quranwtow.models.TafseerModel;
import com.bralanor.quranwtow.models.TranslationModel;
import com.bralanor.quranwtow.models.UserPrefModel;
import com.bralanor.quranwtow.models.WordModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Slot 0 holds the helper for al_quran_original_urdu.db and slot 1 the helper for
     * user_preference.db. getInstance allocates a fresh array and new helpers on every call, so
     * earlier helpers stop being reachable through this field.
     */
    public static DatabaseHelper[] helpers;
    /**
     * Open handles that match helpers by index. Every query and update method indexes this array
     * directly, so it is null until getInstance has run. Methods here only read database 0, while
     * database 1 takes all inserts, updates and deletes.
     */
    public static SQLiteDatabase[] databases;

    /**
     * Filled by getAllWordsByParahId(String,int,int) and getallwords. Neither clears it, so
     * successive pages pile up in this one list, and both methods return it.
     */
    public final List<FavWordModel> favWords = new ArrayList<>();
    /**
     * Cleared at the start of both getAllParahs and getAllVocabParah, so the list one of them
     * returned is emptied and refilled when the other runs.
     */
    public final List<ParahModel> parahs = new ArrayList<>();
    /**
     * The paged getallWrongwords replaces this with a new list, while the no-argument
     * getallWrongwords appends to whatever list is held at that moment.
     */
    public List<PracticeWrongWordsModel> wrongWords = new ArrayList<>();
    /**
     * Only getAllParahWords(String,int,int) clears this. getAllParahsWord, getAllWords, getWord
     * and getAllParahWords(String,String) append to it and return the same instance.
     */
    public final List<WordModel> words = new ArrayList<>();
    /**
     * Appended to by getAllSurayForPageWise, both getAllSurayWords overloads and getSurayIdWord.
     * getAllBookmarks clears it before each lookup so that get(0) reads the surah it just asked
     * for.
     */
    public final List<SurahWordModel> surahWords = new ArrayList<>();
    /**
     * No method here clears this. getAyahTafseerfromWords and getParticularAyahWordsTafseer both
     * append, so it grows with every call.
     */
    public final List<TafseerModel> tafseers = new ArrayList<>();

    /**
     * Running sequence number stamped onto word and vocab models as their id or count. It starts
     * at 1, and each word or vocab reader increments it once per row, but it is never reset here,
     * so a second page continues numbering where the first stopped.
     */
    public int wordIndex = 1;
    public final Context context;
    /**
     * Default sizes in scaled pixels, set in the constructor and copied into the seeded user_pref
     * row by defaultUserPreferences. Later size changes go to the database through updateFontSize,
     * not to these fields.
     */
    public int arabicFontSize, translationFontSize, tafseerFontSize, w2wArabicFontSize, w2wTranslationFontSize, practiceArabicFontSize, practiceTranslationFontSize;
    public final Prefrences preferences;
    /**
     * getArabicAyahAndPageNo, getAyahWordsPage and getAyahWordsPageWise replace this with a new
     * list, while getAyahWords appends to the current one.
     */
    public List<AyahModel> ayahs = new ArrayList<>();

    /**
     * The cursorFactory argument is not used, and null is passed to SQLiteOpenHelper instead. No
     * file is opened here; that happens when getInstance calls getWritableDatabase.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, null, version);
        this.context = context;
        preferences = new Prefrences();
        try {
            // Dividing the dimension's pixel size by scaledDensity turns it back into scaled
            // pixels, and the int cast drops the fraction. For example, 62 px at scaledDensity 2.0
            // gives 31, and 45 px gives 22.
            arabicFontSize = (int) (context.getResources().getDimensionPixelSize(R.dimen.arabicWordTextSize) / context.getResources().getDisplayMetrics().scaledDensity);
            // Translation and commentary sizes are fixed at 16 rather than read from resources.
            translationFontSize = 16;
            tafseerFontSize = 16;
            w2wArabicFontSize = (int) (context.getResources().getDimensionPixelSize(R.dimen.w2wTextSize) / context.getResources().getDisplayMetrics().scaledDensity);
            w2wTranslationFontSize = (int) (context.getResources().getDimensionPixelSize(R.dimen.w2wTranslationTextSize) / context.getResources().getDisplayMetrics().scaledDensity);
            practiceArabicFontSize = (int) (context.getResources().getDimensionPixelSize(R.dimen.practice_Arabic_TextSize) / context.getResources().getDisplayMetrics().scaledDensity);
            practiceTranslationFontSize = (int) (context.getResources().getDimensionPixelSize(R.dimen.practice_Translation_TextSize) / context.getResources().getDisplayMetrics().scaledDensity);
        } catch (NullPointerException ex) {
            // Only a NullPointerException, such as one from a null context, selects these fixed
            // values. A resource lookup failing with any other runtime exception propagates to the
            // caller.
            arabicFontSize = 31;
            translationFontSize = 16;
            tafseerFontSize = 16;
            w2wArabicFontSize = 30;
            w2wTranslationFontSize = 23;
            practiceArabicFontSize = 36;
            practiceTranslationFontSize = 30;
        }
    }

    /**
     * Static so that getInstance can call it before using any helper instance. It inserts one
     * user_progress row per model into database 1, each as its own insert call, and the return
     * value of insert, -1 on failure, is not read.
     */
    public static void insertUserProgress(List<UserPrefModel> userPrefModels) {
        for (int i = 0; i < userPrefModels.size(); i++) {
            ContentValues cv = new ContentValues();
            cv.put("parahNo", userPrefModels.get(i).getParahNo());
            cv.put("parah_words_progress", userPrefModels.get(i).getParahWordsProgress());
            cv.put("parah_vocabs_progress", userPrefModels.get(i).getParahVocabsProgress());
            databases[1].insert("user_progress", null, cv);
        }
    }

    /**
     * Writes one user_pref row per model. getColor, getFont, getFontSize and isSwitchEnabled
     * select without a WHERE clause and take the first row, and the update methods change every
     * row, so getInstance seeds exactly the single model returned by defaultUserPreferences.
     */
    public static void insertUserPreferences(List<UserPrefModel> userPrefModels) {
        for (int i = 0; i < userPrefModels.size(); i++) {
            ContentValues cv = new ContentValues();
            cv.put("font_size_arabic", userPrefModels.get(i).getFontSizeArabic());
            cv.put("font_size_translation", userPrefModels.get(i).getFontSizeTranslation());
            cv.put("font_size_tafseer", userPrefModels.get(i).getFontSizeTafseer());
            cv.put("font_size_w2w_arabic", userPrefModels.get(i).getFontSizeW2WArabic());
            cv.put("font_size_w2w_translation", userPrefModels.get(i).getFontSizeW2WTranslation());
            cv.put("practice_arabic_font_size", userPrefModels.get(i).getPractice_arabic_font_size());
            cv.put("practice_translation_font_size", userPrefModels.get(i).getPractice_translation_font_size());
            cv.put("arabic_font", userPrefModels.get(i).getArabicFont());
            cv.put("urdu_font", userPrefModels.get(i).getUrduFont());
            cv.put("translation_switch", userPrefModels.get(i).getTranslationSwitch());
            cv.put("tafseer_switch", userPrefModels.get(i).getTafseerSwitch());
            cv.put("w2w_switch", userPrefModels.get(i).getW2wSwitch());
            cv.put("ayah_switch", userPrefModels.get(i).getAyahSwitch());
            cv.put("practice_default_words", userPrefModels.get(i).getPracticeDefaultWords());
            cv.put("arabic_ayah_color", userPrefModels.get(i).getArabicAyahColor());
            cv.put("w2w_color", userPrefModels.get(i).getW2WColor());
            cv.put("translation_color", userPrefModels.get(i).getTranslationColor());
            cv.put("tafseer_color", userPrefModels.get(i).getTafseerColor());
            cv.put("vocab_color", userPrefModels.get(i).getVocabColor());
            databases[1].insert("user_pref", null, cv);
        }
    }

    /**
     * Copies each named asset, in array order, byte for byte to the path getDatabasePath gives for
     * the same name, so the asset name is also the target file name. Any IOException from opening,
     * reading or writing propagates to the caller, and names after the failing one are not copied.
     */
    public static void copyDatabases(Context context, String[] names) throws IOException {
        InputStream[] inputStreams = new InputStream[names.length];
        FileOutputStream[] outputStreams = new FileOutputStream[names.length];
        int counter = 0;
        while (counter < inputStreams.length) {
            inputStreams[counter] = context.getAssets().open(names[counter]);
            String dbPath = context.getDatabasePath(names[counter]).getAbsolutePath();
            // The directory checked and created here is built from getFilesDir, while the output
            // path comes from getDatabasePath. The boolean result of mkdir is only logged.
            File folder = new File(context.getFilesDir().getAbsolutePath() + "/databases/");
            if (!folder.exists())
                Log.e("CREATED", folder.mkdir() + "");
            // FileOutputStream truncates any existing file at this path, so the asset fully
            // replaces a database file that getWritableDatabase may already have created there.
            outputStreams[counter] = new FileOutputStream(dbPath);
            byte[] buffer = new byte[1024 * 1];
            int length;
            // read returns -1 at end of stream, which ends the loop. Each pass writes only the
            // bytes actually read, so the last partial buffer is not padded with stale data.
            while (((length = inputStreams[counter].read(buffer))) > 0) {
                outputStreams[counter].write(buffer, 0, length);
            }
            // Each output is flushed and closed before the next name starts, so a completed file
            // is on disk before the following copy begins.
            outputStreams[counter].flush();
            outputStreams[counter].close();
            inputStreams[counter].close();
            counter++;
        }
    }

    /**
     * Builds new helpers and new static arrays on every call and returns helper 0. Instance
     * methods on either helper reach both databases through the static arrays, so the returned
     * helper also serves all user-data calls.
     */
    public static DatabaseHelper getInstance(Context context) {
        helpers = new DatabaseHelper[2];
        databases = new SQLiteDatabase[2];
        helpers[0] = new DatabaseHelper(context, "al_quran_original_urdu.db", null, 4);
        // Opening at version 4 triggers onUpgrade when the file's stored version is lower. That
        // happens before the flag check below, so a version bump resets the flag and this same
        // call then copies the assets again.
        databases[0] = helpers[0].getWritableDatabase();
        helpers[1] = new DatabaseHelper(context, "user_preference.db", null, 4);
        // The user database opens the same way, and an upgrade detected on either file resets the
        // one shared install flag.
        databases[1] = helpers[1].getWritableDatabase();
        // The installed flag defaults to "false" when absent, so both a fresh install and a reset
        // by onUpgrade enter the copy branch below.
        Prefrences prefrences = new Prefrences();
        // On first run, copy the bundled databases from assets and seed the default preferences and progress
        if (prefrences.get_Prefrences(context, context.getString(R.string.ISDBINSTALLED), context.getString(R.string.ISEXISTS), "false").equals("false")) {
            System.out.println("instance of  al_quran_original_urdu.db created ");
            System.out.println("instance of  user_preference.db created ");
            String absolutePath = context.getDatabasePath("al_quran_original_urdu.db").getAbsolutePath();
            // getWritableDatabase above creates the file at this path when it is absent, so in the
            // usual case this check passes and the copy runs.
            if (new File(absolutePath).exists()) {
                Log.e("DatabaseHelper", "DB INSTALLING");
                try {
                    // Both files are replaced, including user_preference.db, so any bookmarks,
                    // vocabulary and progress stored there before are overwritten by the asset
                    // contents.
                    copyDatabases(context, new String[]{"al_quran_original_urdu.db", "user_preference.db"});
                    // The default preferences come from helper 0's font-size fields, which its
                    // constructor derived from this context's resources.
                    insertUserPreferences(helpers[0].defaultUserPreferences());
                    List<UserPrefModel> userPrefModels = new ArrayList<>();
                    // Seeds one progress row for each parah number from 1 through 30 with both
                    // counters at zero, so getProgress and updatePracticeProgress find a row for
                    // every parah.
                    for (int i = 1; i <= 30; i++) {
                        UserPrefModel userPrefModel = new UserPrefModel();
                        userPrefModel.setParahNo(i);
                        userPrefModel.setParahVocabsProgress(0);
                        userPrefModel.setParahWordsProgress(0);
                        userPrefModels.add(userPrefModel);
                    }
                    insertUserProgress(userPrefModels);
                    // The flag is set only after the copy and both inserts complete. An
                    // IOException skips this line, so the next getInstance call tries the copy
                    // again.
                    prefrences.set_Prefrences(context, context.getString(R.string.ISDBINSTALLED), context.getString(R.string.ISEXISTS), "true");
                } catch (IOException e) {
                    // Reached when any asset open, read or write fails. The printed message names
                    // the Quran database whichever file actually failed.
                    System.out.println("al_quran_original_urdu.db does not exists ");
                }
            }
        }
        return helpers[0];
    }

    /**
     * Surah and ayah ids go through Integer.parseInt, so a null or non-numeric id throws
     * NumberFormatException, and rows already inserted by this loop stay in Bookmarks. No
     * duplicate check happens here; isAyahExists is the separate lookup for that.
     */
    public void addBookmarks(List<BookMarkModel> bookMarkModels) {
        for (int i = 0; i < bookMarkModels.size(); i++) {
            ContentValues newValues = new ContentValues();
            newValues.put("Surah", Integer.parseInt(bookMarkModels.get(i).getSurahId()));
            newValues.put("Ayah", Integer.parseInt(bookMarkModels.get(i).getAyahId()));
            newValues.put("Bookmarkposition", bookMarkModels.get(i).getBookmarkpos());
            databases[1].insert("Bookmarks", null, newValues);
        }
    }

    /**
     * Inserts one Parah_vocabs row per model holding only the parsed parah number, so any other
     * columns keep their table defaults. isParahExists is the check callers use against
     * duplicates.
     */
    public void addParah(List<ParahModel> parahModels) {
        for (int i = 0; i < parahModels.size(); i++) {
            ContentValues newValues = new ContentValues();
            newValues.put("parahNumber", Integer.parseInt(parahModels.get(i).getParahNumber()));
            databases[1].insert("Parah_vocabs", null, newValues);
        }
    }

    /**
     * Four ids go through Integer.parseInt and can throw NumberFormatException. The Arabic text
     * and the five translation texts are stored as given, and getAllWordsByParahId and getallwords
     * read them back.
     */
    public void addVocabWord(List<FavWordModel> favWordModels) {
        for (int i = 0; i < favWordModels.size(); i++) {
            ContentValues newValues = new ContentValues();
            newValues.put("parahNumber", Integer.parseInt(favWordModels.get(i).getParahNumber()));
            newValues.put("Surah", Integer.parseInt(favWordModels.get(i).getSuray_Id()));
            newValues.put("Ayah", Integer.parseInt(favWordModels.get(i).getAyah_Id()));
            newValues.put("Word", Integer.parseInt(favWordModels.get(i).getWord_Id()));
            newValues.put("Arabic", favWordModels.get(i).getWord_Name_Arabic());
            newValues.put("TranslateEnglish", favWordModels.get(i).getWord_translate_English());
            newValues.put("TranslateIndonesian", favWordModels.get(i).getWord_translate_Indonesian());
            newValues.put("TranslateBangla", favWordModels.get(i).getWord_translate_Bangla());
            newValues.put("TranslateUrdu", favWordModels.get(i).getWord_translate_Urdu());
            newValues.put("TranslateHindi_Farooq", favWordModels.get(i).getWord_translate_hindi_farooq());
            databases[1].insert("Vocab_words", null, newValues);
        }
    }

    /**
     * Stores the Arabic text with its repeat count. updaterecord later rewrites the count for
     * every row with the same Arabic, and the category readers sort words into buckets by this
     * value.
     */
    public void addWrongWords(List<PracticeWrongWordsModel> wrongWordsModels) {
        for (int i = 0; i < wrongWordsModels.size(); i++) {
            ContentValues newValues = new ContentValues();
            newValues.put("Arabic", wrongWordsModels.get(i).getWord_Name_Arabic());
            newValues.put("Count_wrong_words_repeating", wrongWordsModels.get(i).getCountWrongWordsRepeating());
            databases[1].insert("Wrong_words", null, newValues);
        }
    }

    /**
     * Returns at once for a null or already-closed cursor, so methods that close inside a try and
     * again in finally or try-with-resources do no double work.
     */
    public final void closeCursor(Cursor cursor) {
        if (cursor == null || cursor.isClosed()) {
            return;
        }
        cursor.close();
    }

    /**
     * Matches the exact Arabic text through a bound argument and returns true when one or more
     * rows match. The try-with-resources close that runs after closeCursor has no further effect.
     */
    public boolean checkWrongWordsExists(String WrongName) {
        String query = "SELECT * FROM " + "Wrong_words" + " WHERE " + "Arabic" + "=?";
        try (Cursor cursor = databases[1].rawQuery(query, new String[]{WrongName})) {
            boolean exist = cursor.getCount() > 0;
            closeCursor(cursor);
            return exist;
        }
    }

    /**
     * The argument is compared with the Arabic column across every parah in Vocab_words. The
     * two-argument overload narrows the match to a single parah.
     */
    public boolean checkwordsexists(String columnName) {
        String query = "SELECT * FROM Vocab_words WHERE Arabic=?";

        try (Cursor c = databases[1].rawQuery(query, new String[]{columnName})) {
            boolean exist = c.getCount() > 0;
            closeCursor(c);
            return exist;
        }
    }

    /**
     * Closes at most one helper per call: helper 0 when database 0 is open, otherwise helper 1
     * when database 1 is open.
     */
    public void closeDatabase() {
        if (databases[0].isOpen()) {
            helpers[0].close();
        } else {
            if (databases[1].isOpen())
                helpers[1].close();
        }
    }

    /**
     * Both values are bound, and every Bookmarks row for that ayah and surah is removed.
     */
    public void deleteAyahBookMark(String ayahId, String surayId) {
        databases[1].delete("Bookmarks", "Ayah=? AND Surah=?", new String[]{ayahId, surayId});
    }

    /**
     * Removes the parah from the vocabulary parah list but leaves its words in Vocab_words;
     * deleteVocabWordsAndParah removes both.
     */
    public void deleteParah(String parahNames) {
        databases[1].delete("Parah_vocabs", "parahNumber=?", new String[]{parahNames});
    }

    /**
     * Deletes the parah's saved words and then its Parah_vocabs entry. Afterwards getAllVocabParah
     * stops listing it, and getVocabWordsCount for it returns 0.
     */
    public void deleteVocabWordsAndParah(String parahNumber) {
        databases[1].delete("Vocab_words", "parahNumber=?", new String[]{parahNumber});
        databases[1].delete("Parah_vocabs", "parahNumber=?", new String[]{parahNumber});
    }

    /**
     * Deletes every saved vocabulary row whose Arabic equals the argument, in all parahs.
     */
    public void deleterecord(String columnName) {
        databases[1].delete("Vocab_words", "Arabic=?", new String[]{columnName});
    }

    /**
     * Returns a one-element list for insertUserPreferences. Font sizes come from this helper's
     * fields, while font files, colors, switches and the practice word count of five are fixed
     * literals. Switches are stored as the strings "true" and "false", which isSwitchEnabled later
     * returns unchanged.
     */
    public final List<UserPrefModel> defaultUserPreferences() {
        List<UserPrefModel> userPrefModels = new ArrayList<>();
        UserPrefModel userPrefModel = new UserPrefModel();
        userPrefModel.setFontSizeArabic(arabicFontSize);
        userPrefModel.setFontSizeTranslation(translationFontSize);
        userPrefModel.setFontSizeTafseer(tafseerFontSize);
        userPrefModel.setFontSizeW2WArabic(w2wArabicFontSize);
        userPrefModel.setFontSizeW2WTranslation(w2wTranslationFontSize);
        userPrefModel.setPractice_arabic_font_size(practiceArabicFontSize);
        userPrefModel.setPractice_translation_font_size(practiceTranslationFontSize);
        userPrefModel.setArabicFont("me_quranr3hoq.ttf");
        userPrefModel.setUrduFont("alvinastaleeq.ttf");
        userPrefModel.setTranslationSwitch("false");
        userPrefModel.setTafseerSwitch("false");
        userPrefModel.setW2wSwitch("true");
        userPrefModel.setAyahSwitch("true");
        userPrefModel.setPracticeDefaultWords(5);
        userPrefModel.setArabicAyahColor("#ff94003a");
        userPrefModel.setW2WColor("#ff0005e6");
        userPrefModel.setTranslationColor("#ff007e23");
        userPrefModel.setTafseerColor("#ff491300");
        userPrefModel.setVocabColor("#ffd8002a");
        userPrefModels.add(userPrefModel);
        return userPrefModels;
    }

    /**
     * Returns column 5 of the last row matching the surah and ayah, or null when none matches. The
     * table name and ids are spliced into the SQL, so the table name must be a valid identifier
     * and the ids plain numbers. getAllBookmarks passes the Ayah table here to fetch the verse
     * text.
     */
    public String getAllAyahWords(String tableSchemeName, String SarahId, String ayahId) {
        String query = "SELECT * FROM " + tableSchemeName + " WHERE Surah=" + SarahId + " AND Ayah=" + ayahId;
        String result = null;

        try (Cursor cursor = databases[0].rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                do {
                    result = cursor.getString(5);
                } while (cursor.moveToNext());
            }
        }
        return result;
    }


    /**
     * Pages through Bookmarks ten rows at a time: offsets 0, 10 and 20 give rows 1 to 10, 11 to 20
     * and 21 to 30. Columns 1, 2 and 3 hold surah, ayah and saved position. Each row triggers one
     * surah lookup and one ayah lookup on database 0, so a full page runs twenty extra queries.
     */
    public List<BookMarkModel> getAllBookmarks(int offset) {
        List<BookMarkModel> bookmarkModels = new ArrayList<>();
        String query = "SELECT * FROM Bookmarks LIMIT 10 OFFSET " + offset;

        try (Cursor cursor = databases[1].rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                do {
                    BookMarkModel bookmarkModel = new BookMarkModel();
                    // getAllSurayWords appends to surahWords, so the list is cleared first.
                    // Without this, get(0) would keep returning whichever surah an earlier call
                    // stored first.
                    surahWords.clear();
                    // If no Surah row has this number, the list is empty and get(0) throws
                    // IndexOutOfBoundsException, which ends the whole page.
                    bookmarkModel.setNameEnglish(String.valueOf(getAllSurayWords("Surah", String.valueOf(cursor.getString(1))).get(0).getNameEnglish()));
                    bookmarkModel.setAyahArabic(getAllAyahWords("Ayah", String.valueOf(cursor.getString(1)), String.valueOf(cursor.getString(2))));
                    bookmarkModel.setSurahId(String.valueOf(cursor.getString(1)));
                    bookmarkModel.setAyahId(String.valueOf(cursor.getString(2)));
                    bookmarkModel.setBookmarkpos(String.valueOf(cursor.getString(3)));
                    bookmarkModels.add(bookmarkModel);
                } while (cursor.moveToNext());
            }
        }
        return bookmarkModels;
    }

    /**
     * Clears words and loads one page of a parah's words, giving each word an id from wordIndex.
     * With wordIndex at 1, limit 20 at offset 0 yields ids 1 to 20, and a following call at offset
     * 20 yields ids 21 to 40. Columns 1 to 10 are read by position.
     */
    public List<WordModel> getAllParahWords(String parhNum, int limit, int offSet) {
        words.clear();
        String query = "SELECT * FROM Words WHERE Parah=" + parhNum + " LIMIT " + limit + " OFFSET " + offSet;

        try (Cursor cursor = databases[0].rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                do {
                    WordModel wordModel = new WordModel();
                    wordModel.setId(String.valueOf(wordIndex));
                    wordModel.setSurah_Id(cursor.getString(1));
                    wordModel.setAyah_Id(cursor.getString(2));
                    wordModel.setParahNumber(cursor.getString(3));
                    wordModel.setWord_Id(cursor.getString(4));
                    wordModel.setWord_Name_Arabic(cursor.getString(5));
                    wordModel.setTranlate_English(cursor.getString(6));
                    wordModel.setTranlate_Indonesian(cursor.getString(7));
                    wordModel.setTranlate_Bangla(cursor.getString(8));
                    wordModel.setTranlate_Urdu(cursor.getString(9));
                    wordModel.setTranslate_Hindi(cursor.getString(10));
                    words.add(wordModel);
                    // Incremented after each row, so ids stay consecutive across this and the
                    // other word readers that share the counter.
                    wordIndex++;
                } while (cursor.moveToNext());
            }
        }
        return words;
    }

    /**
     * For each Parah row, counts the parah's words with wordsCount, reads its word progress and
     * stores a whole-number percentage. For example, progress 150 of 600 words gives (150 / 600f)
     * * 100 = 25. With zero words, float division yields NaN for zero progress, which the int cast
     * turns into 0, or Infinity for positive progress, which becomes Integer.MAX_VALUE.
     */
    public List<ParahModel> getAllParahs() {
        parahs.clear();
        String query = "SELECT * FROM Parah";

        try (Cursor cursor = databases[0].rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                do {
                    // Column 0 is the parah number, and the Integer.parseInt call below throws if
                    // it is not numeric.
                    String parahId = cursor.getString(0);
                    int totalWords = wordsCount(parahId);
                    int parahProgress = getProgress("parah_words_progress", Integer.parseInt(parahId));
                    float percentage = (parahProgress / (float) totalWords) * 100;
                    ParahModel parahModel = new ParahModel();
                    parahModel.setParahNumber(parahId);
                    parahModel.setParah(cursor.getString(1));
                    parahModel.setNameEnglish(cursor.getString(2));
                    parahModel.setAyahCount(cursor.getString(3));
                    parahModel.setTotalWords(totalWords);
                    parahModel.setCompletedWords((int) percentage);
                    parahs.add(parahModel);
                } while (cursor.moveToNext());
            }
        }
        return parahs;
    }

    /**
     * Uses the same page query and column mapping as getAllParahWords(String,int,int) but does not
     * clear words. Each call therefore adds its page to the rows already held and returns the
     * growing list.
     */
    public List<WordModel> getAllParahsWord(String parahNumber, int limit, int offset) {
        String query = "SELECT * FROM Words WHERE Parah=" + parahNumber + " LIMIT " + limit + " OFFSET " + offset;

        try (Cursor cursor = databases[0].rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                do {
                    WordModel wordModel = new WordModel();
                    wordModel.setId(String.valueOf(wordIndex));
                    wordModel.setSurah_Id(cursor.getString(1));
                    wordModel.setAyah_Id(cursor.getString(2));
                    wordModel.setParahNumber(cursor.getString(3));
                    wordModel.setWord_Id(cursor.getString(4));
                    wordModel.setWord_Name_Arabic(cursor.getString(5));
                    wordModel.setTranlate_English(cursor.getString(6));
                    wordModel.setTranlate_Indonesian(cursor.getString(7));
                    wordModel.setTranlate_Bangla(cursor.getString(8));
                    wordModel.setTranlate_Urdu(cursor.getString(9));
                    wordModel.setTranslate_Hindi(cursor.getString(10));
                    words.add(wordModel);
                    wordIndex++;
                } while (cursor.moveToNext());
            }
        }
        return words;
    }

    /**
     * Appends every Surah row with its number, ayah count, English name, meaning and type, read
     * from columns 1, 2, 6, 7 and 8. surahWords is not cleared, so a repeat call duplicates the
     * rows.
     */
    public List<SurahWordModel> getAllSurayForPageWise() {
        String query = "SELECT * FROM Surah";

        try (Cursor cursor = databases[0].rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                do {
                    SurahWordModel model = new SurahWordModel();
                    model.setSurahNumber(cursor.getString(1));
                    model.setAyahCount(cursor.getString(2));
                    model.setNameEnglish(cursor.getString(6));
                    model.setNameMeaning(cursor.getString(7));
                    model.setType(cursor.getString(8));
                    surahWords.add(model);
                } while (cursor.moveToNext());
            }
        }
        return surahWords;
    }

    /**
     * The Id argument is not used, and every row of the named table is appended to surahWords.
     * Columns 0 to 3 and 5 to 10 are mapped by position, while column 4 is skipped.
     */
    public List<SurahWordModel> getAllSurayWords(String tableSchemeName, int Id) {
        String query = "SELECT * FROM " + tableSchemeName;

        try (Cursor cursor = databases[0].rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                do {
                    SurahWordModel model = new SurahWordModel();
                    model.setId(cursor.getString(0));
                    model.setSurahNumber(cursor.getString(1));
                    model.setAyahCount(cursor.getString(2));
                    model.setStartAyahNumber(cursor.getString(3));
                    model.setNameArabic(cursor.getString(5));
                    model.setNameEnglish(cursor.getString(6));
                    model.setNameMeaning(cursor.getString(7));
                    model.setType(cursor.getString(8));
                    model.setRevelationOrder(cursor.getString(9));
                    model.setRukuCount(cursor.getString(10));
                    surahWords.add(model);
                } while (cursor.moveToNext());
            }
        }
        return surahWords;
    }

    /**
     * Builds one model per saved vocabulary parah from database 1, with the parah number in column
     * 1. The total is the count of saved words and the progress is the parah_vocabs_progress
     * value. They combine into a percentage as in getAllParahs, so 3 reviewed of 12 saved gives
     * 25.
     */
    public List<ParahModel> getAllVocabParah() {
        parahs.clear();
        ParahModel parahModel;
        String query = "SELECT * FROM Parah_vocabs";

        try (Cursor cursor = databases[1].rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                do {
                    String str = cursor.getString(1);
                    int totalWords = getVocabWordsCount(str);
                    int parahProgress = getProgress("parah_vocabs_progress", Integer.parseInt(str));
                    float percentage = (parahProgress / (float) totalWords) * 100;
                    parahModel = new ParahModel();
                    parahModel.setParahNumber(str);
                    parahModel.setTotalWords(totalWords);
                    parahModel.setCompletedWords((int) percentage);
                    parahs.add(parahModel);
                } while (cursor.moveToNext());
            }
        }
        return parahs;
    }

    /**
     * The limit argument is not used: the query caps at 20 distinct Arabic values from the named
     * table and appends them to words.
     */
    public List<WordModel> getAllWords(String str, int limit) {
        String query = "SELECT DISTINCT Arabic FROM " + str + " LIMIT 20";

        Cursor cursor = databases[0].rawQuery(query, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    WordModel model = new WordModel();
                    model.setWord_Name_Arabic(cursor.getString(cursor.getColumnIndexOrThrow("Arabic")));
                    words.add(model);
                } while (cursor.moveToNext());
            }
        } finally {
            closeCursor(cursor);
        }
        return words;
    }

    /**
     * Columns are located by name, so this reader does not depend on the column order of
     * Vocab_words. Each model's count comes from wordIndex, and the page is appended to favWords.
     */
    public List<FavWordModel> getAllWordsByParahId(String parahID, int limit, int offset) {
        String query = "SELECT * FROM Vocab_words WHERE parahNumber=" + parahID + " LIMIT " + limit + " OFFSET " + offset;
        Cursor cursor = null;
        cursor = databases[1].rawQuery(query, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    FavWordModel model = new FavWordModel();
                    model.setParahNumber(cursor.getString(cursor.getColumnIndexOrThrow("parahNumber")));
                    model.setSuray_Id(cursor.getString(cursor.getColumnIndexOrThrow("Surah")));
                    model.setAyah_Id(cursor.getString(cursor.getColumnIndexOrThrow("Ayah")));
                    model.setWord_Id(cursor.getString(cursor.getColumnIndexOrThrow("Word")));
                    model.setWord_Name_Arabic(cursor.getString(cursor.getColumnIndexOrThrow("Arabic")));
                    model.setWord_translate_English(cursor.getString(cursor.getColumnIndexOrThrow("TranslateEnglish")));
                    model.setWord_translate_Indonesian(cursor.getString(cursor.getColumnIndexOrThrow("TranslateIndonesian")));
                    model.setWord_translate_Bangla(cursor.getString(cursor.getColumnIndexOrThrow("TranslateBangla")));
                    model.setWord_translate_Urdu(cursor.getString(cursor.getColumnIndexOrThrow("TranslateUrdu")));
                    model.setWord_translate_hindi_farooq(cursor.getString(cursor.getColumnIndexOrThrow("TranslateHindi_Farooq")));
                    model.setCount(String.valueOf(wordIndex));
                    wordIndex++;
                    favWords.add(model);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return favWords;
    }

    /**
     * getCount is the cursor's total row count, so the loop assigns the same value on every pass.
     * The result counts every Wrong_words row, including repeated Arabic entries, and is 0 for an
     * empty table.
     */
    public int getAllWrongWordsCount() {
        String query = "SELECT * FROM Wrong_words";
        Cursor cursor = null;
        int count = 0;
        cursor = databases[1].rawQuery(query, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    count = cursor.getCount();
                } while (cursor.moveToNext());
            } else {
                count = 0;
            }
        } finally {
            cursor.close();
        }
        return count;
    }

    /**
     * Counts distinct pairs of repeat count and Arabic. One word stored with counts 2 and 3
     * therefore counts twice, while two identical rows count once.
     */
    public int getAllWrongwordsCount() {
        String query = "SELECT DISTINCT Count_wrong_words_repeating,Arabic FROM Wrong_words";
        int count = 0;
        Cursor cursor = databases[1].rawQuery(query, null);
        count = cursor.getCount();
        return count;
    }

    /**
     * Starts a fresh ayahs list and fills it with the page number and Arabic text of the given
     * ayah, one model per matching row.
     */
    public List<AyahModel> getArabicAyahAndPageNo(String Surahid, String ayahId) {
        ayahs = new ArrayList<>();
        String query = "SELECT Page,Arabic1 FROM Ayah WHERE Surah=" + Surahid + " AND Ayah=" + ayahId;

        try (Cursor cursor = databases[0].rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                do {
                    AyahModel ayahModel = new AyahModel();
                    ayahModel.setPageNo(cursor.getString(cursor.getColumnIndexOrThrow("Page")));
                    ayahModel.setArabic_Word_Name(cursor.getString(cursor.getColumnIndexOrThrow("Arabic1")));
                    ayahs.add(ayahModel);
                } while (cursor.moveToNext());
            }
        }
        return ayahs;
    }

    /**
     * With check 0 the second argument is a surah number matched against SurahNo; any other value
     * matches it against parahNo instead. LIMIT 1 adds at most one model, but tafseers is never
     * cleared, so the returned list also holds earlier results.
     */
    public List<TafseerModel> getAyahTafseerfromWords(String ayahTafseer, String surayNo, String ayahNo, int check) {
        String query = check == 0 ? "SELECT * FROM " + ayahTafseer + " WHERE SurahNo=" + surayNo + " AND AyahNo=" + ayahNo + " LIMIT 1" : "SELECT * FROM " + ayahTafseer + " WHERE parahNo=" + surayNo + " AND AyahNo=" + ayahNo + " LIMIT 1";

        try (Cursor cursor = databases[0].rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                do {
                    TafseerModel tafseerModel = new TafseerModel();
                    tafseerModel.setId(cursor.getString(0));
                    tafseerModel.setSurahId(cursor.getString(1));
                    tafseerModel.setAyah_No(cursor.getString(2));
                    tafseerModel.setParahNum(cursor.getString(3));
                    tafseerModel.setEnglish_Tafseer(cursor.getString(4));
                    tafseerModel.setIndonesian_Tafseer(cursor.getString(5));
                    tafseerModel.setBangla_Tafseer(cursor.getString(6));
                    tafseerModel.setUrdu_Ahsan(cursor.getString(7));
                    tafseers.add(tafseerModel);
                } while (cursor.moveToNext());
            }
        }
        return tafseers;
    }

    /**
     * Returns a new list on each call with every row for the surah and ayah. The translation texts
     * are read from columns 4 to 10 by position.
     */
    public List<TranslationModel> getAyahTransaltion(String ayahTranslation, String surayNo, String ayahNo) {
        List<TranslationModel> translationModels = new ArrayList<>();
        String query = "SELECT * FROM " + ayahTranslation + " WHERE SurahNo=" + surayNo + " AND AyahNo=" + ayahNo;

        try (Cursor cursor = databases[0].rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                do {
                    TranslationModel translationModel = new TranslationModel();
                    translationModel.setTranslate_English(cursor.getString(4));
                    translationModel.setTranslate_Indonesian(cursor.getString(5));
                    translationModel.setTranslate_Bangla(cursor.getString(6));
                    translationModel.setTranslate_Urdu_Makkah(cursor.getString(7));
                    translationModel.setTranslate_Urdu(cursor.getString(8));
                    translationModel.setTranslate_Urdu_Kelani(cursor.getString(9));
                    translationModel.setTranslate_Hindi_Farooq(cursor.getString(10));
                    translationModels.add(translationModel);
                } while (cursor.moveToNext());
            }
        }
        return translationModels;
    }

    /**
     * Works like getAyahTransaltion, but check decides whether surayNo is matched as a surah
     * number (check 0) or as a parah number (any other value). LIMIT 1 keeps at most one row.
     */
    public List<TranslationModel> getAyahTransaltionWordtoWord(String ayahTranslation, String surayNo, String ayahNo, int check) {
        List<TranslationModel> translationModels = new ArrayList<>();
        String query = check == 0 ? "SELECT * FROM " + ayahTranslation + " WHERE SurahNo=" + surayNo + " AND AyahNo=" + ayahNo + " LIMIT 1" : "SELECT * FROM " + ayahTranslation + " WHERE parahNo=" + surayNo + " AND AyahNo=" + ayahNo + " LIMIT 1";

        try (Cursor cursor = databases[0].rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                do {
                    TranslationModel translationModel = new TranslationModel();
                    translationModel.setTranslate_English(cursor.getString(4));
                    translationModel.setTranslate_Indonesian(cursor.getString(5));
                    translationModel.setTranslate_Bangla(cursor.getString(6));
                    translationModel.setTranslate_Urdu_Makkah(cursor.getString(7));
                    translationModel.setTranslate_Urdu(cursor.getString(8));
                    translationModel.setTranslate_Urdu_Kelani(cursor.getString(9));
                    translationModel.setTranslate_Hindi_Farooq(cursor.getString(10));
                    translationModels.add(translationModel);
                } while (cursor.moveToNext());
            }
        }
        return translationModels;
    }

    /**
     * check 0 loads all ayahs of surah str, and any other value loads all ayahs of parah str. Rows
     * are appended to ayahs, which this method does not reset.
     */
    public List<AyahModel> getAyahWords(String str, int check) {
        String query = check == 0 ? "SELECT * FROM Ayah WHERE Surah=" + str : "SELECT * FROM Ayah WHERE Parah=" + str;

        try (Cursor cursor = databases[0].rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                do {
                    AyahModel ayahModel = new AyahModel();
                    ayahModel.setSurahId(cursor.getString(1));
                    ayahModel.setAyah_No(cursor.getString(2));
                    ayahModel.setPageNo(cursor.getString(4));
                    ayahModel.setArabic_Word_Name(cursor.getString(5));
                    ayahs.add(ayahModel);
                } while (cursor.moveToNext());
            }
        }
        return ayahs;
    }

    /**
     * Builds ayahs 1 through aNumber of one surah, each with its words, translation, commentary
     * and Arabic text, by walking four cursors in step instead of querying once per ayah. None of
     * the queries has ORDER BY, so the merge depends on each table returning a surah's rows in
     * ascending ayah order. A positive aNumber yields exactly that many models, and an ayah that
     * no table covers keeps null texts and an empty word list.
     */
    public List<AyahModel> getAyahWordsBangla(String sNumber, String aNumber) {
        List<AyahModel> ayahModels = new ArrayList<>();

        // Query the Words table
        String wordsQuery = "SELECT Ayah,Parah,Bangla,Arabic FROM " + "Words" + " WHERE " + "Surah" + "=" + sNumber;
        Cursor wordsCursor = databases[0].rawQuery(wordsQuery, null);
        // moveToFirst on an empty cursor leaves it after the last row, so every loop over that
        // cursor below is skipped.
        wordsCursor.moveToFirst();

        // Query the Translation table
        String translationQuery = "SELECT AyahNo,Bangla_TaisirUlQuran FROM " + "Translation" + "  WHERE " + "SurahNo" + "=" + sNumber;
        Cursor translationCursor = databases[0].rawQuery(translationQuery, null);
        translationCursor.moveToFirst();

        // Query the Tafseer table
        String tafseerQuery = "SELECT AyahNo,Bangali_Ahsan FROM " + "Tafseer" + "  WHERE " + "SurahNo" + "=" + sNumber;
        Cursor tafseerCursor = databases[0].rawQuery(tafseerQuery, null);
        tafseerCursor.moveToFirst();

        // Query the Ayah table
        String ayahQuery = "SELECT Ayah,Arabic1 FROM " + "Ayah" + " WHERE " + "Surah" + "=" + sNumber;
        Cursor ayahCursor = databases[0].rawQuery(ayahQuery, null);
        ayahCursor.moveToFirst();

        // Process the ayah data
        int limit = Integer.parseInt(aNumber);
        // Each cursor keeps its position across iterations. The loops below consume only rows for
        // ayah j and leave the cursor on the first row of a later ayah.
        for (long j = 1; j <= limit; j++) {
            AyahModel ayahModel = new AyahModel();
            List<WordModel> wordModels = new ArrayList<>();

            long tempVerse = j;

            // Process the Words table
            while (j == tempVerse && !wordsCursor.isAfterLast()) {
                // The loop condition is the only exit: reading a row for another ayah changes
                // tempVerse and ends the loop without advancing. For example, rows with ayahs
                // 1,1,1,2,2 give three words when j is 1 and stop on the first 2, then give two
                // words when j is 2. A row whose ayah is below j is never consumed, so that cursor
                // stays where it is for all remaining ayahs.
                tempVerse = wordsCursor.getLong(wordsCursor.getColumnIndex("Ayah"));
                if (tempVerse == j) {
                    WordModel wordModel = new WordModel();
                    wordModel.setSurah_Id(sNumber);
                    wordModel.setAyah_Id(String.valueOf(tempVerse));
                    wordModel.setParahNumber(wordsCursor.getString(wordsCursor.getColumnIndexOrThrow("Parah")));
                    wordModel.setWord_Name_Arabic(wordsCursor.getString(wordsCursor.getColumnIndexOrThrow("Arabic")));
                    wordModel.setTranslation(wordsCursor.getString(wordsCursor.getColumnIndexOrThrow("Bangla")));
                    wordModels.add(wordModel);
                    wordsCursor.moveToNext();
                }
            }

            tempVerse = j;
            String translation = null;

            // Process the Translation table
            while (j == tempVerse && !translationCursor.isAfterLast()) {
                // Each translation row for ayah j is consumed, so when several rows share the ayah
                // number the text of the last one is kept.
                tempVerse = translationCursor.getLong(translationCursor.getColumnIndex("AyahNo"));
                if (tempVerse == j) {
                    translation = translationCursor.getString(translationCursor.getColumnIndexOrThrow("Bangla_TaisirUlQuran"));
                    translationCursor.moveToNext();
                }
            }

            tempVerse = j;
            String bHindi = null;

            // Process the Tafseer table
            while (j == tempVerse && !tafseerCursor.isAfterLast()) {
                // The commentary text uses the same stepping and is held in bHindi whatever
                // language this method reads.
                tempVerse = tafseerCursor.getLong(tafseerCursor.getColumnIndex("AyahNo"));
                if (tempVerse == j) {
                    bHindi = tafseerCursor.getString(tafseerCursor.getColumnIndexOrThrow("Bangali_Ahsan"));
                    tafseerCursor.moveToNext();
                }
            }

            tempVerse = j;

            // Process the Ayah table
            while (j == tempVerse && !ayahCursor.isAfterLast()) {
                // Only the Ayah table sets the model's surah, ayah number and Arabic text, so an
                // ayah absent from it leaves those fields unset.
                tempVerse = ayahCursor.getLong(ayahCursor.getColumnIndex("Ayah"));
                if (tempVerse == j) {
                    ayahModel.setSurahId(sNumber);
                    ayahModel.setAyah_No(String.valueOf(tempVerse));
                    ayahModel.setArabic_Word_Name(ayahCursor.getString(ayahCursor.getColumnIndexOrThrow("Arabic1")));
                    ayahCursor.moveToNext();
                }
            }

            ayahModel.setAyahTranslation(translation);
            ayahModel.setTafseerTranslation(bHindi);
            ayahModel.setWords(wordModels);
            ayahModels.add(ayahModel);
        }

        // Close the cursors to release the database resources
        wordsCursor.close();
        translationCursor.close();
        tafseerCursor.close();
        ayahCursor.close();

        return ayahModels;
    }

    /**
     * Runs the same four-cursor merge as getAyahWordsBangla, reading the English word column, the
     * English translation column and an English commentary column.
     */
    public List<AyahModel> getAyahWordsEnglish(String sNumber, String aNumber) {
        List<AyahModel> ayahModels = new ArrayList<>();

        String wordsQuery = "SELECT Ayah,Parah,English,Arabic FROM " + "Words" + " WHERE " + "Surah" + "=" + sNumber;
        Cursor wordsCursor = databases[0].rawQuery(wordsQuery, null);
        wordsCursor.moveToFirst();

        // Query the Translation table
        String translationQuery = "SELECT AyahNo,English FROM " + "Translation" + "  WHERE " + "SurahNo" + "=" + sNumber;
        Cursor translationCursor = databases[0].rawQuery(translationQuery, null);
        translationCursor.moveToFirst();

        // Query the Tafseer table
        String tafseerQuery = "SELECT AyahNo,English_Jalalin FROM " + "Tafseer" + "  WHERE " + "SurahNo" + "=" + sNumber;
        Cursor tafseerCursor = databases[0].rawQuery(tafseerQuery, null);
        tafseerCursor.moveToFirst();

        // Query the Ayah table
        String ayahQuery = "SELECT Ayah,Arabic1 FROM " + "Ayah" + " WHERE " + "Surah" + "=" + sNumber;
        Cursor ayahCursor = databases[0].rawQuery(ayahQuery, null);
        ayahCursor.moveToFirst();

        // Process the ayah data
        int limit = Integer.parseInt(aNumber);
        for (long j = 1; j <= limit; j++) {
            AyahModel ayahModel = new AyahModel();
            List<WordModel> wordModels = new ArrayList<>();

            long tempVerse = j;

            // Process the Words table
            while (j == tempVerse && !wordsCursor.isAfterLast()) {
                // Same stop rule as the Bangla merge: a different ayah value ends the loop and
                // leaves that row for a later j.
                tempVerse = wordsCursor.getLong(wordsCursor.getColumnIndex("Ayah"));
                if (tempVerse == j) {
                    WordModel wordModel = new WordModel();
                    wordModel.setSurah_Id(sNumber);
                    wordModel.setAyah_Id(String.valueOf(tempVerse));
                    wordModel.setParahNumber(wordsCursor.getString(wordsCursor.getColumnIndexOrThrow("Parah")));
                    wordModel.setWord_Name_Arabic(wordsCursor.getString(wordsCursor.getColumnIndexOrThrow("Arabic")));
                    wordModel.setTranslation(wordsCursor.getString(wordsCursor.getColumnIndexOrThrow("English")));
                    wordModels.add(wordModel);
                    wordsCursor.moveToNext();
                }
            }

            tempVerse = j;
            String translation = null;

            // Process the Translation table
            while (j == tempVerse && !translationCursor.isAfterLast()) {
                tempVerse = translationCursor.getLong(translationCursor.getColumnIndex("AyahNo"));
                if (tempVerse == j) {
                    translation = translationCursor.getString(translationCursor.getColumnIndexOrThrow("English"));
                    translationCursor.moveToNext();
                }
            }

            tempVerse = j;
            String bHindi = null;

            // Process the Tafseer table
            while (j == tempVerse && !tafseerCursor.isAfterLast()) {
                tempVerse = tafseerCursor.getLong(tafseerCursor.getColumnIndex("AyahNo"));
                if (tempVerse == j) {
                    bHindi = tafseerCursor.getString(tafseerCursor.getColumnIndexOrThrow("English_Jalalin"));
                    tafseerCursor.moveToNext();
                }
            }

            tempVerse = j;

            // Process the Ayah table
            while (j == tempVerse && !ayahCursor.isAfterLast()) {
                tempVerse = ayahCursor.getLong(ayahCursor.getColumnIndex("Ayah"));
                if (tempVerse == j) {
                    ayahModel.setSurahId(sNumber);
                    ayahModel.setAyah_No(String.valueOf(tempVerse));
                    ayahModel.setArabic_Word_Name(ayahCursor.getString(ayahCursor.getColumnIndexOrThrow("Arabic1")));
                    ayahCursor.moveToNext();
                }
            }

            ayahModel.setAyahTranslation(translation);
            ayahModel.setTafseerTranslation(bHindi);
            ayahModel.setWords(wordModels);
            ayahModels.add(ayahModel);
        }

        // Close the cursors to release the database resources
        wordsCursor.close();
        translationCursor.close();
        tafseerCursor.close();
        ayahCursor.close();
        return ayahModels;
    }

    /**
     * Builds every ayah of one parah, grouped surah by surah, with its words, English translation
     * and commentary. It first maps each surah in the parah to the comma-joined ayah numbers it
     * has there. It then walks surah numbers 1 to getSurayCount() and, for each mapped surah,
     * every ayah from the first to the last number in its list. Four parah-filtered cursors are
     * stepped with a check on both surah and ayah.
     */
    public List<AyahModel> getAyahWordsEnglishParahWise(String pNumber, String surahCount) {
        HashMap<String, String> surahAyahMap = new HashMap<>();
        // group_concat joins the ayah numbers of each surah into one string, and the loop below
        // splits it and uses the first and last entries as the range, so it relies on them coming
        // back lowest first. For example, a parah holding ayahs 142 to 252 of surah 2 produces the
        // entry "2" mapped to "142,143,...,252".
        String surahAyahQuery = "SELECT group_concat(Ayah),Surah FROM " + "Ayah" + " WHERE " + "Parah" + "=" + pNumber + " GROUP BY " + "Surah";
        Cursor surahAyahCursor = databases[0].rawQuery(surahAyahQuery, null);

        try {
            if (surahAyahCursor.moveToFirst()) {
                do {
                    // Keys are the Surah column read as text, so they match String.valueOf of the
                    // long surah counter used in the loop below, such as "2".
                    surahAyahMap.put(surahAyahCursor.getString(surahAyahCursor.getColumnIndexOrThrow("Surah")), surahAyahCursor.getString(surahAyahCursor.getColumnIndexOrThrow("group_concat(Ayah)")));
                } while (surahAyahCursor.moveToNext());
            }
        } finally {
            surahAyahCursor.close(); // Close the cursor to release resources
        }

        List<AyahModel> ayahModels = new ArrayList<>();
        String wordsQuery = "SELECT Surah,Ayah,Parah,English,Arabic FROM " + "Words" + " WHERE " + "Parah" + "=" + pNumber;
        Cursor wordsCursor = databases[0].rawQuery(wordsQuery, null);
        wordsCursor.moveToFirst();

        // Query the Translation table
        String translationQuery = "SELECT SurahNo,AyahNo,English FROM " + "Translation" + "  WHERE " + "parahNo" + "=" + pNumber;
        Cursor translationCursor = databases[0].rawQuery(translationQuery, null);
        translationCursor.moveToFirst();

        // Query the Tafseer table
        String tafseerQuery = "SELECT SurahNo,AyahNo,English_Jalalin FROM " + "Tafseer" + "  WHERE " + "parahNo" + "=" + pNumber;
        Cursor tafseerCursor = databases[0].rawQuery(tafseerQuery, null);
        tafseerCursor.moveToFirst();

        // Query the Ayah table
        String ayahQuery = "SELECT Surah,Ayah,Arabic1 FROM " + "Ayah" + " WHERE " + "Parah" + "=" + pNumber;
        Cursor ayahCursor = databases[0].rawQuery(ayahQuery, null);
        ayahCursor.moveToFirst();

        // Surah numbers start at 1 and run up to the number of Surah rows, and surahs not in the
        // parah are skipped through the map lookup.
        long sNumber = 1L;
        int limit = getSurayCount();

        while (sNumber <= limit) {
            if (surahAyahMap.containsKey(String.valueOf(sNumber))) {
                String[] ayahRange = surahAyahMap.get(String.valueOf(sNumber)).split(",");
                // Every ayah number between the first and last entries is produced, so a gap in
                // the list still yields a model, with null texts and no words, for the absent
                // number.
                for (long j = Integer.parseInt(ayahRange[0]); j <= Integer.parseInt(ayahRange[ayahRange.length - 1]); j++) {
                    AyahModel ayahModel = new AyahModel();
                    List<WordModel> wordModels = new ArrayList<>();

                    // Both surah and ayah are tracked because a parah's cursors cross surah
                    // boundaries. A row from the next surah must stop the loop even when its ayah
                    // number equals j.
                    long tempVerse = j, tempSurah = sNumber;

                    // Process the Words table
                    while (j == tempVerse && sNumber == tempSurah && !wordsCursor.isAfterLast()) {
                        tempVerse = wordsCursor.getLong(wordsCursor.getColumnIndex("Ayah"));
                        tempSurah = wordsCursor.getLong(wordsCursor.getColumnIndex("Surah"));

                        // A row from the current surah but another ayah is logged and ends the
                        // loop, while a row from another surah ends it silently; either way the
                        // row stays for a later step. Word models built here get an ayah and parah
                        // but no surah id.
                        if (tempSurah == sNumber) {
                            if (tempVerse == j) {
                                WordModel wordModel = new WordModel();
                                wordModel.setAyah_Id(String.valueOf(tempVerse));
                                wordModel.setParahNumber(wordsCursor.getString(wordsCursor.getColumnIndexOrThrow("Parah")));
                                wordModel.setWord_Name_Arabic(wordsCursor.getString(wordsCursor.getColumnIndexOrThrow("Arabic")));
                                wordModel.setTranslation(wordsCursor.getString(wordsCursor.getColumnIndexOrThrow("English")));
                                wordModels.add(wordModel);
                                wordsCursor.moveToNext();
                            } else {
                                Log.e("DatabaseHelper", "tempVerseWord=" + tempVerse + " Ayah=" + j);
                            }
                        }
                    }

                    tempVerse = j;
                    tempSurah = sNumber;
                    String translation = null;

                    // Process the Translation table
                    while (j == tempVerse && sNumber == tempSurah && !translationCursor.isAfterLast()) {
                        tempVerse = translationCursor.getLong(translationCursor.getColumnIndex("AyahNo"));
                        tempSurah = translationCursor.getLong(translationCursor.getColumnIndex("SurahNo"));
                        if (tempSurah == sNumber && tempVerse == j) {
                            translation = translationCursor.getString(translationCursor.getColumnIndexOrThrow("English"));
                            translationCursor.moveToNext();
                        }
                    }

                    tempVerse = j;
                    tempSurah = sNumber;
                    String bHindi = null;

                    // Process the Tafseer table
                    while (j == tempVerse && sNumber == tempSurah && !tafseerCursor.isAfterLast()) {
                        tempVerse = tafseerCursor.getLong(tafseerCursor.getColumnIndex("AyahNo"));
                        tempSurah = tafseerCursor.getLong(tafseerCursor.getColumnIndex("SurahNo"));
                        if (tempSurah == sNumber && tempVerse == j) {
                            bHindi = tafseerCursor.getString(tafseerCursor.getColumnIndexOrThrow("English_Jalalin"));
                            tafseerCursor.moveToNext();
                        }
                    }

                    tempVerse = j;
                    tempSurah = sNumber;

                    // Process the Ayah table
                    while (j == tempVerse && sNumber == tempSurah && !ayahCursor.isAfterLast()) {
                        tempVerse = ayahCursor.getLong(ayahCursor.getColumnIndex("Ayah"));
                        tempSurah = ayahCursor.getLong(ayahCursor.getColumnIndex("Surah"));
                        if (tempSurah == sNumber && tempVerse == j) {
                            // The model's surah id is taken from the Ayah row itself, as text.
                            ayahModel.setSurahId(ayahCursor.getString(ayahCursor.getColumnIndexOrThrow("Surah")));
                            ayahModel.setAyah_No(String.valueOf(tempVerse));
                            ayahModel.setArabic_Word_Name(ayahCursor.getString(ayahCursor.getColumnIndexOrThrow("Arabic1")));
                            ayahCursor.moveToNext();
                        }
                    }

                    ayahModel.setAyahTranslation(translation);
                    ayahModel.setTafseerTranslation(bHindi);
                    ayahModel.setWords(wordModels);
                    ayahModels.add(ayahModel);
                }
            }
            sNumber++;
        }

        // Close the cursors to release the database resources
        wordsCursor.close();
        translationCursor.close();
        tafseerCursor.close();
        ayahCursor.close();

        return ayahModels;
    }

    /**
     * Runs the same four-cursor merge as getAyahWordsBangla, reading the Hindi word and
     * translation columns along with a commentary column.
     */
    public List<AyahModel> getAyahWordsHindi(String sNumber, String aNumber) {
        List<AyahModel> ayahModels = new ArrayList<>();

        String wordsQuery = "SELECT Ayah,Parah,Hindi,Arabic FROM " + "Words" + " WHERE " + "Surah" + "=" + sNumber;
        Cursor wordsCursor = databases[0].rawQuery(wordsQuery, null);
        wordsCursor.moveToFirst();

        // Query the "Translation" table for the `Hindi_Farooq` column
        String translationQuery = "SELECT AyahNo,Hindi_Farooq FROM " + "Translation" + "  WHERE " + "SurahNo" + "=" + sNumber;
        Cursor translationCursor = databases[0].rawQuery(translationQuery, null);
        translationCursor.moveToFirst();

        // Query the Tafseer table
        String tafseerQuery = "SELECT AyahNo,Urdu_Ahsan FROM " + "Tafseer" + "  WHERE " + "SurahNo" + "=" + sNumber;
        Cursor tafseerCursor = databases[0].rawQuery(tafseerQuery, null);
        tafseerCursor.moveToFirst();

        // Query the Ayah table
        String ayahQuery = "SELECT Ayah,Arabic1 FROM " + "Ayah" + " WHERE " + "Surah" + "=" + sNumber;
        Cursor ayahCursor = databases[0].rawQuery(ayahQuery, null);
        ayahCursor.moveToFirst();

        // Process the ayah data
        int limit = Integer.parseInt(aNumber);
        for (long j = 1; j <= limit; j++) {
            AyahModel ayahModel = new AyahModel();
            List<WordModel> wordModels = new ArrayList<>();

            long tempVerse = j;

            // Process the Words table
            while (j == tempVerse && !wordsCursor.isAfterLast()) {
                tempVerse = wordsCursor.getLong(wordsCursor.getColumnIndex("Ayah"));
                if (tempVerse == j) {
                    WordModel wordModel = new WordModel();
                    wordModel.setSurah_Id(sNumber);
                    wordModel.setAyah_Id(String.valueOf(tempVerse));
                    wordModel.setParahNumber(wordsCursor.getString(wordsCursor.getColumnIndexOrThrow("Parah")));
                    wordModel.setWord_Name_Arabic(wordsCursor.getString(wordsCursor.getColumnIndexOrThrow("Arabic")));
                    wordModel.setTranslation(wordsCursor.getString(wordsCursor.getColumnIndexOrThrow("Hindi")));
                    wordModels.add(wordModel);
                    wordsCursor.moveToNext();
                }
            }

            tempVerse = j;
            String translation = null;

            // Process the Translation table
            while (j == tempVerse && !translationCursor.isAfterLast()) {
                tempVerse = translationCursor.getLong(translationCursor.getColumnIndex("AyahNo"));
                if (tempVerse == j) {
                    translation = translationCursor.getString(translationCursor.getColumnIndexOrThrow("Hindi_Farooq"));
                    translationCursor.moveToNext();
                }
            }

            tempVerse = j;
            String bHindi = null;

            // Process the Tafseer table
            while (j == tempVerse && !tafseerCursor.isAfterLast()) {
                tempVerse = tafseerCursor.getLong(tafseerCursor.getColumnIndex("AyahNo"));
                if (tempVerse == j) {
                    bHindi = tafseerCursor.getString(tafseerCursor.getColumnIndexOrThrow("Urdu_Ahsan"));
                    tafseerCursor.moveToNext();
                }
            }

            tempVerse = j;

            // Process the Ayah table
            while (j == tempVerse && !ayahCursor.isAfterLast()) {
                tempVerse = ayahCursor.getLong(ayahCursor.getColumnIndex("Ayah"));
                if (tempVerse == j) {
                    ayahModel.setSurahId(sNumber);
                    ayahModel.setAyah_No(String.valueOf(tempVerse));
                    ayahModel.setArabic_Word_Name(ayahCursor.getString(ayahCursor.getColumnIndexOrThrow("Arabic1")));
                    ayahCursor.moveToNext();
                }
            }

            ayahModel.setAyahTranslation(translation);
            ayahModel.setTafseerTranslation(bHindi);
            ayahModel.setWords(wordModels);
            ayahModels.add(ayahModel);
        }

        // Close the cursors to release the database resources
        wordsCursor.close();
        translationCursor.close();
        tafseerCursor.close();
        ayahCursor.close();

        return ayahModels;
    }

    /**
     * Runs the same merge as getAyahWordsBangla with the Indonesian word, translation and
     * commentary columns, holding the commentary in bIndonesian.
     */
    public List<AyahModel> getAyahWordsIndo(String sNumber, String aNumber) {
        List<AyahModel> ayahModels = new ArrayList<>();

        String wordsQuery = "SELECT Ayah,Parah,Indonesian,Arabic FROM " + "Words" + " WHERE " + "Surah" + "=" + sNumber;
        Cursor wordsCursor = databases[0].rawQuery(wordsQuery, null);
        wordsCursor.moveToFirst();

        // Query the Translation table
        String translationQuery = "SELECT AyahNo,Indonesian_Basha FROM " + "Translation" + "  WHERE " + "SurahNo" + "=" + sNumber;
        Cursor translationCursor = databases[0].rawQuery(translationQuery, null);
        translationCursor.moveToFirst();

        // Query the Tafseer table
        String tafseerQuery = "SELECT AyahNo,Indonesian_Jalalin FROM " + "Tafseer" + "  WHERE " + "SurahNo" + "=" + sNumber;
        Cursor tafseerCursor = databases[0].rawQuery(tafseerQuery, null);
        tafseerCursor.moveToFirst();

        // Query the Ayah table
        String ayahQuery = "SELECT Ayah,Arabic1 FROM " + "Ayah" + " WHERE " + "Surah" + "=" + sNumber;
        Cursor ayahCursor = databases[0].rawQuery(ayahQuery, null);
        ayahCursor.moveToFirst();

        // Process the ayah data
        int limit = Integer.parseInt(aNumber);
        for (long j = 1; j <= limit; j++) {
            AyahModel ayahModel = new AyahModel();
            List<WordModel> wordModels = new ArrayList<>();

            long tempVerse = j;

            // Process the Words table
            while (j == tempVerse && !wordsCursor.isAfterLast()) {
                tempVerse = wordsCursor.getLong(wordsCursor.getColumnIndex("Ayah"));
                if (tempVerse == j) {
                    WordModel wordModel = new WordModel();
                    wordModel.setSurah_Id(sNumber);
                    wordModel.setAyah_Id(String.valueOf(tempVerse));
                    wordModel.setParahNumber(wordsCursor.getString(wordsCursor.getColumnIndexOrThrow("Parah")));
                    wordModel.setWord_Name_Arabic(wordsCursor.getString(wordsCursor.getColumnIndexOrThrow("Arabic")));
                    wordModel.setTranslation(wordsCursor.getString(wordsCursor.getColumnIndexOrThrow("Indonesian")));
                    wordModels.add(wordModel);
                    wordsCursor.moveToNext();
                }
            }

            tempVerse = j;
            String translation = null;

            // Process the Translation table
            while (j == tempVerse && !translationCursor.isAfterLast()) {
                tempVerse = translationCursor.getLong(translationCursor.getColumnIndex("AyahNo"));
                if (tempVerse == j) {
                    translation = translationCursor.getString(translationCursor.getColumnIndexOrThrow("Indonesian_Basha"));
                    translationCursor.moveToNext();
                }
            }

            tempVerse = j;
            String bIndonesian = null;

            // Process the Tafseer table
            while (j == tempVerse && !tafseerCursor.isAfterLast()) {
                tempVerse = tafseerCursor.getLong(tafseerCursor.getColumnIndex("AyahNo"));
                if (tempVerse == j) {
                    bIndonesian = tafseerCursor.getString(tafseerCursor.getColumnIndexOrThrow("Indonesian_Jalalin"));
                    tafseerCursor.moveToNext();
                }
            }

            tempVerse = j;

            // Process the Ayah table
            while (j == tempVerse && !ayahCursor.isAfterLast()) {
                tempVerse = ayahCursor.getLong(ayahCursor.getColumnIndex("Ayah"));
                if (tempVerse == j) {
                    ayahModel.setSurahId(sNumber);
                    ayahModel.setAyah_No(String.valueOf(tempVerse));
                    ayahModel.setArabic_Word_Name(ayahCursor.getString(ayahCursor.getColumnIndexOrThrow("Arabic1")));
                    ayahCursor.moveToNext();
                }
            }

            ayahModel.setAyahTranslation(translation);
            ayahModel.setTafseerTranslation(bIndonesian);
            ayahModel.setWords(wordModels);
            ayahModels.add(ayahModel);
        }

        // Close the cursors to release the database resources
        wordsCursor.close();
        translationCursor.close();
        tafseerCursor.close();
        ayahCursor.close();

        return ayahModels;
    }

    /**
     * Groups a surah's ayahs by page, one model per page. Ayah_No holds the number of ayahs on
     * that page rather than an ayah number, and the Arabic text is the page's ayah texts joined by
     * group_concat's default comma. For example, a page carrying 7 of the surah's ayahs yields
     * Ayah_No "7".
     */
    public List<AyahModel> getAyahWordsPage(String str) {
        ayahs = new ArrayList<>();
        String query = "SELECT Page,count(Ayah),group_concat(Arabic1) FROM Ayah WHERE Surah=" + str + " GROUP BY Page";

        try (Cursor cursor = databases[0].rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                do {
                    AyahModel ayahModel = new AyahModel();
                    ayahModel.setAyah_No(String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("count(Ayah)"))));
                    ayahModel.setPageNo(cursor.getString(cursor.getColumnIndexOrThrow("Page")));
                    ayahModel.setArabic_Word_Name(cursor.getString(cursor.getColumnIndexOrThrow("group_concat(Arabic1)")));
                    ayahs.add(ayahModel);
                } while (cursor.moveToNext());
            }
        }
        return ayahs;
    }

    /**
     * Returns one model per page of the surah, with the page's ayah texts as a list in ayah order.
     * Each ayah is fetched by its own query using ORDER BY Ayah and OFFSET j-1, so a page with 3
     * ayahs costs queries at offsets 0, 1 and 2.
     */
    public List<AyahModel> getAyahWordsPageWise(String surahNumber) {
        ayahs = new ArrayList<>();
        String query = "SELECT count(Ayah),Page FROM Ayah WHERE Surah=" + surahNumber + " GROUP BY Page";

        try (Cursor cursor = databases[0].rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                do {
                    AyahModel ayahModel = new AyahModel();
                    List<String> p_ayahs = new ArrayList<>();
                    int ayahIndex = cursor.getInt(cursor.getColumnIndexOrThrow("count(Ayah)"));
                    for (long j = 1; j <= ayahIndex; j++) {
                        String ayahQuery = "SELECT Ayah,Arabic1 FROM " + "Ayah" + " WHERE " + "Surah" + "=" + surahNumber + " AND Page=? ORDER BY Ayah LIMIT 1 OFFSET " + (j - 1);
                        // The page value is bound as an argument while the surah number is spliced
                        // in. The result of moveToFirst is not checked, because the offsets stay
                        // below the count the grouped query reported for the same page.
                        try (Cursor ayahCursor = databases[0].rawQuery(ayahQuery, new String[]{cursor.getString(cursor.getColumnIndexOrThrow("Page"))})) {
                            ayahCursor.moveToFirst();
                            p_ayahs.add(ayahCursor.getString(ayahCursor.getColumnIndexOrThrow("Arabic1")));
                        }
                    }
                    ayahModel.setAyah_No(String.valueOf(ayahIndex));
                    ayahModel.setPageNo(cursor.getString(cursor.getColumnIndexOrThrow("Page")));
                    ayahModel.setAyahs(p_ayahs);
                    ayahs.add(ayahModel);
                } while (cursor.moveToNext());
            }
        }
        return ayahs;
    }

    /**
     * Runs the same merge as getAyahWordsBangla with the Urdu word column, an Urdu translation
     * column and an Urdu commentary column.
     */
    public List<AyahModel> getAyahWordsUrdu(String sNumber, String aNumber) {
        List<AyahModel> ayahModels = new ArrayList<>();

        // Query the Words table
        String wordsQuery = "SELECT Ayah,Parah,Urdu,Arabic FROM " + "Words" + " WHERE " + "Surah" + "=" + sNumber;
        Cursor wordsCursor = databases[0].rawQuery(wordsQuery, null);
        wordsCursor.moveToFirst();

        // Query the Translation table
        String translationQuery = "SELECT AyahNo,Urdu_MJamil FROM " + "Translation" + "  WHERE " + "SurahNo" + "=" + sNumber;
        Cursor translationCursor = databases[0].rawQuery(translationQuery, null);
        translationCursor.moveToFirst();

        // Query the Tafseer table
        String tafseerQuery = "SELECT AyahNo,Urdu_Ahsan FROM " + "Tafseer" + "  WHERE " + "SurahNo" + "=" + sNumber;
        Cursor tafseerCursor = databases[0].rawQuery(tafseerQuery, null);
        tafseerCursor.moveToFirst();

        // Query the Ayah table
        String ayahQuery = "SELECT Ayah,Arabic1 FROM " + "Ayah" + " WHERE " + "Surah" + "=" + sNumber;
        Cursor ayahCursor = databases[0].rawQuery(ayahQuery, null);
        ayahCursor.moveToFirst();

        // Process the ayah data
        int limit = Integer.parseInt(aNumber);
        for (long j = 1; j <= limit; j++) {
            AyahModel ayahModel = new AyahModel();
            List<WordModel> wordModels = new ArrayList<>();

            long tempVerse = j;

            // Process the Words table
            while (j == tempVerse && !wordsCursor.isAfterLast()) {
                tempVerse = wordsCursor.getLong(wordsCursor.getColumnIndex("Ayah"));
                if (tempVerse == j) {
                    WordModel wordModel = new WordModel();
                    wordModel.setSurah_Id(sNumber);
                    wordModel.setAyah_Id(String.valueOf(tempVerse));
                    wordModel.setParahNumber(wordsCursor.getString(wordsCursor.getColumnIndexOrThrow("Parah")));
                    wordModel.setWord_Name_Arabic(wordsCursor.getString(wordsCursor.getColumnIndexOrThrow("Arabic")));
                    wordModel.setTranslation(wordsCursor.getString(wordsCursor.getColumnIndexOrThrow("Urdu")));
                    wordModels.add(wordModel);
                    wordsCursor.moveToNext();
                }
            }

            tempVerse = j;
            String translation = null;

            // Process the Translation table
            while (j == tempVerse && !translationCursor.isAfterLast()) {
                tempVerse = translationCursor.getLong(translationCursor.getColumnIndex("AyahNo"));
                if (tempVerse == j) {
                    translation = translationCursor.getString(translationCursor.getColumnIndexOrThrow("Urdu_MJamil"));
                    translationCursor.moveToNext();
                }
            }

            tempVerse = j;
            String bHindi = null;

            // Process the Tafseer table
            while (j == tempVerse && !tafseerCursor.isAfterLast()) {
                tempVerse = tafseerCursor.getLong(tafseerCursor.getColumnIndex("AyahNo"));
                if (tempVerse == j) {
                    bHindi = tafseerCursor.getString(tafseerCursor.getColumnIndexOrThrow("Urdu_Ahsan"));
                    tafseerCursor.moveToNext();
                }
            }

            tempVerse = j;

            // Process the Ayah table
            while (j == tempVerse && !ayahCursor.isAfterLast()) {
                tempVerse = ayahCursor.getLong(ayahCursor.getColumnIndex("Ayah"));
                if (tempVerse == j) {
                    ayahModel.setSurahId(sNumber);
                    ayahModel.setAyah_No(String.valueOf(tempVerse));
                    ayahModel.setArabic_Word_Name(ayahCursor.getString(ayahCursor.getColumnIndexOrThrow("Arabic1")));
                    ayahCursor.moveToNext();
                }
            }

            ayahModel.setAyahTranslation(translation);
            ayahModel.setTafseerTranslation(bHindi);
            ayahModel.setWords(wordModels);
            ayahModels.add(ayahModel);
        }

        // Close the cursors to release the database resources
        wordsCursor.close();
        translationCursor.close();
        tafseerCursor.close();
        ayahCursor.close();

        return ayahModels;
    }

    /**
     * Returns the saved position of the last bookmark row matching the ayah and surah, or null
     * when the ayah is not bookmarked.
     */
    public String getBookmarkPosition(String ayaID, String surahNumber) {
        String query = "SELECT Bookmarkposition FROM Bookmarks WHERE Ayah=? AND Surah=?";
        String result = null;

        try (Cursor cursor = databases[1].rawQuery(query, new String[]{ayaID, surahNumber})) {
            if (cursor.moveToFirst()) {
                do {
                    result = cursor.getString(cursor.getColumnIndexOrThrow("Bookmarkposition"));
                } while (cursor.moveToNext());
            }
        }

        return result;
    }

    /**
     * Reads the column named by type from the first user_pref row. With no rows, moveToFirst fails
     * and getString throws CursorIndexOutOfBoundsException, so getInstance's seeding must have run
     * first.
     */
    public String getColor(String type) {
        String query = "SELECT " + type + " FROM " + "user_pref";
        String result = null;

        try (Cursor cursor = databases[1].rawQuery(query, null)) {
            cursor.moveToFirst();
            result = cursor.getString(cursor.getColumnIndexOrThrow(type));
            closeCursor(cursor);
        }

        return result;
    }

    /**
     * Returns the first row's practice_default_words: 5 after seeding, unless
     * updatePracticeDefaultWords has changed it. An empty user_pref table throws, as in getColor.
     */
    public int getDefaultWords() {
        int result;
        String str = "SELECT practice_default_words FROM user_pref";

        try (Cursor cursor = databases[1].rawQuery(str, null)) {
            cursor.moveToFirst();
            result = cursor.getInt(cursor.getColumnIndexOrThrow("practice_default_words"));
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * The excellent bucket holds words whose repeat count is exactly 1. The five bucket readers
     * split counts into 1, above 1 up to 3, above 3 up to 5, above 5 up to 10, and above 10. A
     * count of 4 therefore lands in the good bucket, and 0 in none. DISTINCT returns each Arabic
     * text once per page.
     */
    public List<PracticeWrongWordsModel> getExecellentCategoryWords(int offset, int limit) {
        List<PracticeWrongWordsModel> practiceWrongWordsModels = new ArrayList<>();
        String str = "SELECT DISTINCT Arabic FROM Wrong_words WHERE Count_wrong_words_repeating=? LIMIT " + limit + " OFFSET " + offset;

        try (Cursor cursor = databases[1].rawQuery(str, new String[]{String.valueOf(1)})) {
            if (cursor.moveToFirst()) {
                do {
                    PracticeWrongWordsModel model = new PracticeWrongWordsModel();
                    model.setWord_Name_Arabic(cursor.getString(cursor.getColumnIndexOrThrow("Arabic")));
                    practiceWrongWordsModels.add(model);
                } while (cursor.moveToNext());
            }
        }
        return practiceWrongWordsModels;
    }

    /**
     * Counts rows, not distinct words, so an Arabic text stored twice with count 1 adds 2 here
     * while getExecellentCategoryWords lists it once.
     */
    public int getExecellentCategoryWordsCount() {
        String str = "SELECT * FROM Wrong_words WHERE Count_wrong_words_repeating=?";
        Cursor cursor = databases[1].rawQuery(str, new String[]{String.valueOf(1)});
        int result = 0;
        try {
            if (cursor.moveToFirst()) {
                do {
                    result = cursor.getCount();
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close(); // Close the cursor in the finally block
        }
        return result;
    }

    /**
     * Returns the font file name stored in the named column of the first user_pref row, as seeded
     * by defaultUserPreferences or changed by updateFont.
     */
    public String getFont(String font) {
        String str = "SELECT " + font + " FROM " + "user_pref";
        String r = null;

        try (Cursor cursor = databases[1].rawQuery(str, null)) {
            cursor.moveToFirst();
            r = cursor.getString(cursor.getColumnIndexOrThrow(font));
            closeCursor(cursor);
        }

        return r;
    }

    /**
     * Reads the named size column of the first user_pref row as an int. updateFontSize writes the
     * value quoted, and getInt converts numeric text back to a number.
     */
    public int getFontSize(String fontSize) {
        String str = "SELECT " + fontSize + " FROM " + "user_pref";
        int r;
        try (Cursor cursor = databases[1].rawQuery(str, null)) {
            cursor.moveToFirst();
            r = cursor.getInt(cursor.getColumnIndexOrThrow(fontSize));
            closeCursor(cursor);
        }

        return r;
    }

    /**
     * Covers words with Count_wrong_words_repeating above 3 and up to 5.
     */
    public List<PracticeWrongWordsModel> getGoodCategoryWords(int offset, int limit) {
        // Paging comes from LIMIT and OFFSET spliced in as ints, while the range bounds 3 and 5
        // are bound as strings.
        List<PracticeWrongWordsModel> practiceWrongWordsModels = new ArrayList<>();
        String str = "SELECT DISTINCT Arabic FROM Wrong_words WHERE Count_wrong_words_repeating>? AND Count_wrong_words_repeating<=? LIMIT " + limit + " OFFSET " + offset;
        try (Cursor cursor = databases[1].rawQuery(str, new String[]{String.valueOf(3), String.valueOf(5)})) {
            if (cursor.moveToFirst()) {
                do {
                    PracticeWrongWordsModel model = new PracticeWrongWordsModel();
                    model.setWord_Name_Arabic(cursor.getString(cursor.getColumnIndexOrThrow("Arabic")));
                    practiceWrongWordsModels.add(model);
                } while (cursor.moveToNext());
            }
        }
        return practiceWrongWordsModels;
    }

    /**
     * Counts every row with a count above 3 and up to 5, repeated Arabic texts included, and
     * returns 0 when there are none.
     */
    public int getGoodCategoryWordsCount() {
        Cursor cursor;
        String str = "SELECT * FROM Wrong_words WHERE Count_wrong_words_repeating>? AND Count_wrong_words_repeating<=?";
        cursor = databases[1].rawQuery(str, new String[]{String.valueOf(3), String.valueOf(5)});
        int count = 0;
        try {
            if (cursor.moveToFirst()) {
                do {
                    count = cursor.getCount();
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return count;
    }

    /**
     * strType names the column to read from user_last_read for the surah. The last matching row
     * wins, and 0 is returned when the surah has no row.
     */
    public int getLastRead(String strType, String surahNumber) {
        String query = "SELECT " + strType + " FROM user_last_read WHERE SurahNumber=" + surahNumber;
        int r = 0;

        try (Cursor cursor = databases[1].rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                do {
                    r = cursor.getInt(cursor.getColumnIndexOrThrow(strType));
                } while (cursor.moveToNext());
            }
        }

        return r;
    }

    /**
     * Returns column 3, the parah number, from the last Words row matching the ayah and surah, or
     * null when none matches.
     */
    public String getParahIdByWord(String ayahId, String surahId) {
        String query = "SELECT * FROM Words WHERE Ayah=" + ayahId + " AND Surah=" + surahId;
        String result = null;

        try (Cursor cursor = databases[0].rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                do {
                    result = cursor.getString(3);
                } while (cursor.moveToNext());
            }
        }

        return result;
    }

    /**
     * Appends every commentary row for the surah and ayah to tafseers, which is not cleared, so
     * the returned list also holds rows from earlier calls. Columns 1 and 3 are not read here.
     */
    public List<TafseerModel> getParticularAyahWordsTafseer(String tableName, String surahNo, String ayahNo) {
        String query = "SELECT * FROM " + tableName + " WHERE SurahNo=" + surahNo + " AND AyahNo=" + ayahNo;
        Cursor cursor = databases[0].rawQuery(query, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    TafseerModel tafseerModel = new TafseerModel();
                    tafseerModel.setId(cursor.getString(0));
                    tafseerModel.setAyah_No(cursor.getString(2));
                    tafseerModel.setEnglish_Tafseer(cursor.getString(4));
                    tafseerModel.setIndonesian_Tafseer(cursor.getString(5));
                    tafseerModel.setBangla_Tafseer(cursor.getString(6));
                    tafseerModel.setUrdu_Ahsan(cursor.getString(7));
                    tafseers.add(tafseerModel);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close(); // Close the cursor in the finally block
        }
        return tafseers;
    }

    /**
     * The poor bucket holds counts above 10. The string passed as the where clause also carries
     * LIMIT and OFFSET, so query builds SELECT DISTINCT Count_wrong_words_repeating, Arabic FROM
     * Wrong_words WHERE Count_wrong_words_repeating > ? LIMIT n OFFSET m. DISTINCT applies to the
     * pair, so a word stored with two different counts above 10 appears twice.
     */
    public List<PracticeWrongWordsModel> getPoorCategoryWords(int offset, int limit) {
        List<PracticeWrongWordsModel> practiceWrongWordsModels = new ArrayList<>();

        String sortOrder = "Count_wrong_words_repeating > ? LIMIT " + limit + " OFFSET " + offset;
        String[] columns = {"DISTINCT " + "Count_wrong_words_repeating", "Arabic"};
        String[] selection = {String.valueOf(10)};

        try (Cursor cursor = databases[1].query("Wrong_words", columns, sortOrder, selection, null, null, null)) {
            if (cursor.moveToFirst()) {
                do {
                    PracticeWrongWordsModel model = new PracticeWrongWordsModel();
                    model.setWord_Name_Arabic(cursor.getString(cursor.getColumnIndexOrThrow("Arabic")));
                    practiceWrongWordsModels.add(model);
                } while (cursor.moveToNext());
            }
        }
        return practiceWrongWordsModels;
    }

    /**
     * Counts every row with a repeat count above 10, and returns 0 when there are none.
     */
    public int getPoorCategoryWordsCount() {
        int count = 0;

        String sortOrder = "Count_wrong_words_repeating > ? ";
        String[] columns = {"Count_wrong_words_repeating"};
        String[] selection = {String.valueOf(10)};
        Cursor cursor = databases[1].query("Wrong_words", columns, sortOrder, selection, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    count = cursor.getCount();
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close(); // Close the cursor in the finally block
        }
        return count;
    }

    /**
     * tableName names a column of user_progress, such as parah_words_progress or
     * parah_vocabs_progress, and the parah number is bound. Returns 0 when the parah has no row.
     */
    public int getProgress(String tableName, int parahNumber) {
        String query = "SELECT " + tableName + " FROM " + "user_progress" + " WHERE " + "parahNo" + "=?";
        int result = 0;
        try (Cursor cursor = databases[1].rawQuery(query, new String[]{String.valueOf(parahNumber)})) {
            if (cursor.moveToFirst()) {
                do {
                    result = cursor.getInt(cursor.getColumnIndexOrThrow(tableName));
                } while (cursor.moveToNext());
            }
        }
        return result;
    }


    /**
     * Returns the stored count as text from the last matching row, or null when the word has never
     * been recorded.
     */
    public String getRepeatsWrongWordsCount(String WrongName) {
        String query = "SELECT Count_wrong_words_repeating FROM Wrong_words WHERE Arabic=?";
        String result = null;
        try (Cursor cursor = databases[1].rawQuery(query, new String[]{WrongName})) {
            if (cursor.moveToFirst()) {
                do {
                    result = cursor.getString(cursor.getColumnIndexOrThrow("Count_wrong_words_repeating"));
                } while (cursor.moveToNext());
            }
        }

        return result;
    }

    /**
     * Covers words with Count_wrong_words_repeating above 1 and up to 3. The limit and offset are
     * appended to the SQL as ints.
     */
    public List<PracticeWrongWordsModel> getStrongCategoryWords(int offset, int limit) {
        // The bucket bounds are bound as the strings "1" and "3", and DISTINCT lists each Arabic
        // text once per page.
        List<PracticeWrongWordsModel> practiceWrongWordsModels = new ArrayList<>();
        String str = "SELECT DISTINCT Arabic FROM Wrong_words WHERE Count_wrong_words_repeating > ? AND Count_wrong_words_repeating <= ? LIMIT " + limit + " OFFSET " + offset;
        try (Cursor cursor = databases[1].rawQuery(str, new String[]{"1", "3"})) {
            if (cursor.moveToFirst()) {
                do {
                    PracticeWrongWordsModel model = new PracticeWrongWordsModel();
                    model.setWord_Name_Arabic(cursor.getString(cursor.getColumnIndexOrThrow("Arabic")));
                    practiceWrongWordsModels.add(model);
                } while (cursor.moveToNext());
            }
        }
        return practiceWrongWordsModels;
    }

    /**
     * Counts every row with a count above 1 and up to 3, repeats included, and returns 0 when
     * there are none.
     */
    public int getStrongCategoryWordsCount() {
        String str = "SELECT * FROM Wrong_words WHERE Count_wrong_words_repeating > ? AND Count_wrong_words_repeating <= ? ";
        Cursor cursor = null;
        int count = 0;
        cursor = databases[1].rawQuery(str, new String[]{String.valueOf(1), String.valueOf(3)});
        try {
            if (cursor.moveToFirst()) {
                do {
                    count = cursor.getCount();
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return count;
    }

    /**
     * Maps each surah number, as text, to its ayah count, as text. The count has the same form as
     * the aNumber string that getAyahWordsEnglish and its sibling methods parse.
     */
    public HashMap<String, String> getSurahAyahCount() {
        HashMap<String, String> surahAyahCount = new HashMap<>();
        String query = "SELECT SurahNumber,AyahCount FROM Surah";

        try (Cursor cursor = databases[0].rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                do {
                    surahAyahCount.put(cursor.getString(cursor.getColumnIndexOrThrow("SurahNumber")), cursor.getString(cursor.getColumnIndexOrThrow("AyahCount")));
                } while (cursor.moveToNext());
            }
        }
        return surahAyahCount;
    }

    /**
     * str names the column to return, and the Arabic text is bound. When the word occurs several
     * times, the value from the last row is returned, and null when it does not occur at all.
     */
    public String getSurahIdOrAyahIdOrWordIdFromWords(String str, String name) {
        String query = "SELECT " + str + " FROM Words WHERE " + "Arabic" + "=?";
        String result = null;

        try (Cursor cursor = databases[0].rawQuery(query, new String[]{name})) {
            if (cursor.moveToFirst()) {
                do {
                    result = cursor.getString(cursor.getColumnIndexOrThrow(str));
                } while (cursor.moveToNext());
            }
        }

        return result;
    }

    /**
     * Returns the row count of Surah, or 0 when it is empty. getAyahWordsEnglishParahWise uses it
     * as the highest surah number to try.
     */
    public int getSurayCount() {
        String str = "SELECT * FROM Surah";
        int result = 0;

        try (Cursor cursor = databases[0].rawQuery(str, null)) {
            if (cursor.moveToFirst()) {
                do {
                    result = cursor.getCount();
                } while (cursor.moveToNext());
            }
        }

        return result;
    }

    /**
     * Appends the row with the given Id, reading the number, ayah count and English name from
     * columns 1, 2 and 6. The model's other fields stay unset.
     */
    public List<SurahWordModel> getSurayIdWord(String tableSchemeName, int Id) {
        String query = "SELECT * FROM " + tableSchemeName + " WHERE Id=" + Id;

        try (Cursor cursor = databases[0].rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                do {
                    SurahWordModel model = new SurahWordModel();
                    model.setSurahNumber(cursor.getString(1));
                    model.setAyahCount(cursor.getString(2));
                    model.setNameEnglish(cursor.getString(6));
                    surahWords.add(model);
                } while (cursor.moveToNext());
            }
        }
        return surahWords;
    }

    /**
     * Counts the saved vocabulary rows for the parah, 0 when there are none. getAllVocabParah
     * divides progress by this value.
     */
    public int getVocabWordsCount(String parahNo) {
        String query = "SELECT * FROM Vocab_words WHERE parahNumber=?";
        int result = 0;

        try (Cursor cursor = databases[1].rawQuery(query, new String[]{parahNo})) {
            if (cursor.moveToFirst()) {
                do {
                    result = cursor.getCount();
                } while (cursor.moveToNext());
            }
        }

        return result;
    }

    /**
     * Covers words with Count_wrong_words_repeating above 5 and up to 10.
     */
    public List<PracticeWrongWordsModel> getWeakCategoryWords(int offset, int limit) {
        // Uses the same paging and DISTINCT Arabic selection as the other bucket readers, with the
        // bounds 5 and 10 bound as strings.
        List<PracticeWrongWordsModel> practiceWrongWordsModels = new ArrayList<>();
        String str = "SELECT DISTINCT Arabic FROM Wrong_words WHERE Count_wrong_words_repeating>? AND Count_wrong_words_repeating<=? LIMIT " + limit + " OFFSET " + offset;
        try (Cursor cursor = databases[1].rawQuery(str, new String[]{String.valueOf(5), String.valueOf(10)})) {
            if (cursor.moveToFirst()) {
                do {
                    PracticeWrongWordsModel model = new PracticeWrongWordsModel();
                    model.setWord_Name_Arabic(cursor.getString(cursor.getColumnIndexOrThrow("Arabic")));
                    practiceWrongWordsModels.add(model);
                } while (cursor.moveToNext());
            }
        }
        return practiceWrongWordsModels;
    }

    /**
     * Counts every row with a count above 5 and up to 10, repeats included.
     */
    public int getWeakCategoryWordsCount() {
        String str = "SELECT * FROM Wrong_words WHERE Count_wrong_words_repeating>? AND Count_wrong_words_repeating<=?";
        Cursor cursor = null;
        int count = 0;
        cursor = databases[1].rawQuery(str, new String[]{String.valueOf(5), String.valueOf(10)});
        try {
            if (cursor.moveToFirst()) {
                do {
                    count = cursor.getCount();
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close(); // Close the cursor in the finally block
        }
        return count;
    }

    /**
     * Appends every occurrence of the Arabic word in the Words table to words, each with the next
     * wordIndex as its id. Columns 1 to 10 are read by position.
     */
    public List<WordModel> getWord(String name) {
        String sortOrder = "SELECT * FROM Words WHERE Arabic=?";
        Cursor cursor = databases[0].rawQuery(sortOrder, new String[]{name});
        try {
            if (cursor.moveToFirst()) {
                do {
                    WordModel wordModel = new WordModel();
                    wordModel.setId(String.valueOf(wordIndex));
                    wordModel.setSurah_Id(cursor.getString(1));
                    wordModel.setAyah_Id(cursor.getString(2));
                    wordModel.setParahNumber(cursor.getString(3));
                    wordModel.setWord_Id(cursor.getString(4));
                    wordModel.setWord_Name_Arabic(cursor.getString(5));
                    wordModel.setTranlate_English(cursor.getString(6));
                    wordModel.setTranlate_Indonesian(cursor.getString(7));
                    wordModel.setTranlate_Bangla(cursor.getString(8));
                    wordModel.setTranlate_Urdu(cursor.getString(9));
                    wordModel.setTranslate_Hindi(cursor.getString(10));
                    words.add(wordModel);
                    wordIndex++;
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return words;
    }

    /**
     * The language preference defaults to "English", and English, Indonesian, Bangla, Urdu and
     * Hindi map to columns 6 to 10. Any other value leaves the result null. LIMIT 1 means the
     * first occurrence of the word decides the text.
     */
    public String getWordTranslation(String wordName) {
        String language = preferences.get_Prefrences(context, context.getString(R.string.DEFAULT_LANGUAGE), context.getString(R.string.LANGUAGE), "English");
        String str = "SELECT * FROM Words WHERE Arabic=? LIMIT 1";
        Cursor cursor = databases[0].rawQuery(str, new String[]{wordName});
        String translation = null;
        try {
            if (cursor.moveToFirst()) {
                do {
                    if ("English".equals(language)) {
                        translation = cursor.getString(6);
                    } else if ("Indonesian".equals(language)) {
                        translation = cursor.getString(7);
                    } else if ("Bangla".equals(language)) {
                        translation = cursor.getString(8);
                    } else if ("Urdu".equals(language)) {
                        translation = cursor.getString(9);
                    } else if ("Hindi".equals(language)) {
                        translation = cursor.getString(10);
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return translation;
    }

    /**
     * Each call starts a new wrongWords list holding one page of distinct count and Arabic pairs,
     * with the count kept as text.
     */
    public List<PracticeWrongWordsModel> getallWrongwords(int offset, int limit) {
        wrongWords = new ArrayList<>();
        String str = "SELECT DISTINCT Count_wrong_words_repeating,Arabic FROM Wrong_words LIMIT " + limit + " OFFSET " + offset;
        Cursor cursor = null;
        cursor = databases[1].rawQuery(str, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    PracticeWrongWordsModel model = new PracticeWrongWordsModel();
                    model.setWord_Name_Arabic(cursor.getString(cursor.getColumnIndexOrThrow("Arabic")));
                    model.setCountWrongWordsRepeating(String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("Count_wrong_words_repeating"))));
                    wrongWords.add(model);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return wrongWords;
    }

    /**
     * Pages through ten saved vocabulary rows at a time. Columns 1 to 10 are read by position,
     * each row is numbered from wordIndex, and the rows are appended to favWords.
     */
    public List<FavWordModel> getallwords(int offSet) {
        String query = "SELECT * FROM Vocab_words LIMIT 10 OFFSET " + offSet;
        Cursor cursor = null;
        cursor = databases[1].rawQuery(query, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    FavWordModel model = new FavWordModel();
                    model.setParahNumber(String.valueOf(cursor.getString(1)));
                    model.setSuray_Id(String.valueOf(cursor.getString(2)));
                    model.setAyah_Id(String.valueOf(cursor.getString(3)));
                    model.setWord_Id(String.valueOf(cursor.getString(4)));
                    model.setWord_Name_Arabic(cursor.getString(5));
                    model.setWord_translate_English(cursor.getString(6));
                    model.setWord_translate_Indonesian(cursor.getString(7));
                    model.setWord_translate_Bangla(cursor.getString(8));
                    model.setWord_translate_Urdu(cursor.getString(9));
                    model.setWord_translate_hindi_farooq(cursor.getString(10));
                    model.setCount(String.valueOf(wordIndex));
                    wordIndex++;
                    favWords.add(model);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return favWords;
    }

    /**
     * Returns true when at least one bookmark row matches the ayah and surah. closeCursor is
     * called in both places but closes the cursor only once.
     */
    public boolean isAyahExists(String ayahId, String surahNumber) {
        String worksheet = "SELECT * FROM Bookmarks WHERE Ayah=? AND Surah=?";
        Cursor cursor = databases[1].rawQuery(worksheet, new String[]{ayahId, surahNumber});
        try {
            boolean exist = cursor.getCount() > 0;
            closeCursor(cursor);
            return exist;
        } finally {
            closeCursor(cursor);
        }
    }

    /**
     * Returns true when the parah already has a Parah_vocabs row; addParah does not make this
     * check itself.
     */
    public boolean isParahExists(String name) {
        String val = "SELECT * FROM Parah_vocabs WHERE parahNumber=?";
        Cursor cursor = databases[1].rawQuery(val, new String[]{name});
        try {
            boolean exist = cursor.getCount() > 0;
            closeCursor(cursor);
            return exist;
        } finally {
            closeCursor(cursor);
        }
    }

    /**
     * Returns the stored switch value as text, "true" or "false" after seeding, and leaves the
     * comparison to the caller. An empty user_pref table throws, as in getColor.
     */
    public String isSwitchEnabled(String str) {
        String query = "SELECT " + str + " FROM " + "user_pref";
        Cursor cursor = null;
        String r;

        cursor = databases[1].rawQuery(query, null);
        try {
            cursor.moveToFirst();
            r = cursor.getString(cursor.getColumnIndexOrThrow(str));
            closeCursor(cursor);
        } finally {
            closeCursor(cursor);
        }

        return r;
    }

    /**
     * Empty: the schema and data come from the asset files that copyDatabases writes, so a newly
     * created file gets no tables from this helper.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    /**
     * Runs after the base class's onOpen on every open. With write-ahead logging off, committed
     * changes go into the main database file rather than a separate -wal file.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        db.disableWriteAheadLogging();
    }

    /**
     * Runs inside getWritableDatabase when the file's version is below 4. For example, a file at
     * version 3 gives i 3 and i1 4, so the install flag goes back to "false". Because getInstance
     * checks the flag right after opening, that same call copies both assets again and reseeds.
     * The onCreate call has no effect.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        if (i1 > i) {
            Log.e("DatabaseHelper", "onUpgradeCalled");
            preferences.set_Prefrences(context, context.getString(R.string.ISDBINSTALLED), context.getString(R.string.ISEXISTS), "false");
            onCreate(sqLiteDatabase);
        }
    }

    /**
     * Sets the named color column on every user_pref row. The column name is spliced in and the
     * value wrapped in double quotes, which SQLite reads as a string literal when the quoted text
     * names no column.
     */
    public void updateColor(String colorCode, String colName) {
        String str = "update user_pref set " + colName + "=\"" + colorCode + "\"";
        databases[1].execSQL(str);
    }

    /**
     * Stores a font file name the same way into the named column of every user_pref row, and
     * getFont reads it back.
     */
    public void updateFont(String fontPath, String fontKey) {
        String str = "update user_pref set " + fontKey + "=\"" + fontPath + "\"";
        databases[1].execSQL(str);
    }

    /**
     * The size is written quoted, so it arrives as text and is stored according to the column's
     * type affinity. getFontSize reads it back with getInt.
     */
    public void updateFontSize(int fontSize, String fontSizeKey) {
        String str = "update user_pref set " + fontSizeKey + "=\"" + fontSize + "\"";
        databases[1].execSQL(str);
    }

    /**
     * Updates the named column of the user_last_read row for the surah. This class never inserts
     * into user_last_read, so only rows present in the copied asset can change, and getLastRead
     * reads them back.
     */
    public void updateLastRead(String surahNo, String type, int readPos) {
        String query = "update user_last_read set " + type + "=" + "\"" + readPos + "\"" + " where " + "SurahNumber" + "=" + "\"" + surahNo + "\"";
        databases[1].execSQL(query);
    }

    /**
     * Changes, on every user_pref row, the practice word count that getDefaultWords reads.
     */
    public void updatePracticeDefaultWords(int word) {
        String str = "update user_pref set practice_default_words" + "=\"" + word + "\"";
        databases[1].execSQL(str);
    }

    /**
     * type is the progress column, such as parah_words_progress, and the parah row seeded by
     * getInstance is updated. getAllParahs or getAllVocabParah later turn the value into a
     * percentage.
     */
    public void updatePracticeProgress(int progress, String type, int parah) {
        String query = "update user_progress set " + type + "=" + "\"" + progress + "\"" + " where " + "parahNo" + "=" + "\"" + parah + "\"";
        databases[1].execSQL(query);
    }

    /**
     * isEnabled is stored as given, and isSwitchEnabled returns it unchanged, so callers compare
     * it against the same "true" and "false" strings seeded by default.
     */
    public void updateSwitch(String isEnabled, String setSwitch) {
        String str = "update user_pref set " + setSwitch + "=\"" + isEnabled + "\"";
        databases[1].execSQL(str);
    }

    /**
     * Both values are bound, and every Wrong_words row with that Arabic text gets the new count.
     * That moves the word between the ranges read by the category methods; for example, raising a
     * count from 3 to 4 moves it from the strong bucket to the good one.
     */
    public void updaterecord(String columnName, String Count) {
        String Fquery = "update " + "Wrong_words" + " set " + "Count_wrong_words_repeating" + "=?" + " where " + "Arabic" + "=?";
        databases[1].execSQL(Fquery, new Object[]{Count, columnName});
    }

    /**
     * Loads all Words rows for the parah to take their count, 0 when there are none. getAllParahs
     * uses this as the denominator of its percentage.
     */
    public int wordsCount(String parah) {
        String str = "SELECT * FROM Words WHERE Parah=" + parah;
        Cursor cursor = null;
        int wordsCount = 0;
        cursor = databases[0].rawQuery(str, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    wordsCount = cursor.getCount();
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return wordsCount;
    }

    /**
     * The parah number is spliced into the SQL and the Arabic text is bound. Returns true when
     * that parah already has the word saved.
     */
    public boolean checkwordsexists(String parahName, String columnName) {
        String sortOrder = "SELECT * FROM Vocab_words WHERE parahNumber=" + parahName + " AND " + "Arabic" + "=?";
        Cursor cursor = databases[1].rawQuery(sortOrder, new String[]{columnName});
        try {
            boolean exist = cursor.getCount() > 0;
            closeCursor(cursor);
            return exist;
        } finally {
            closeCursor(cursor);
        }
    }

    /**
     * Appends every row of the named table to words, reading columns 1 to 9 by position. Unlike
     * the other word readers, it sets no id and no Hindi translation.
     */
    public List<WordModel> getAllWords(String str) {
        String query = "SELECT * FROM " + str;
        Cursor cursor = null;
        cursor = databases[0].rawQuery(query, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    WordModel model = new WordModel();
                    model.setSurah_Id(cursor.getString(1));
                    model.setAyah_Id(cursor.getString(2));
                    model.setParahNumber(cursor.getString(3));
                    model.setWord_Id(cursor.getString(4));
                    model.setWord_Name_Arabic(cursor.getString(5));
                    model.setTranlate_English(cursor.getString(6));
                    model.setTranlate_Indonesian(cursor.getString(7));
                    model.setTranlate_Bangla(cursor.getString(8));
                    model.setTranlate_Urdu(cursor.getString(9));
                    words.add(model);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return words;
    }

    /**
     * Appends all distinct Arabic and count pairs to the current wrongWords list without clearing
     * it, so after a paged getallWrongwords call the result starts with that page.
     */
    public List<PracticeWrongWordsModel> getallWrongwords() {
        String str = "SELECT DISTINCT Arabic,Count_wrong_words_repeating FROM Wrong_words";
        Cursor cursor = null;
        cursor = databases[1].rawQuery(str, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    PracticeWrongWordsModel model = new PracticeWrongWordsModel();
                    model.setWord_Name_Arabic(cursor.getString(cursor.getColumnIndexOrThrow("Arabic")));
                    model.setCountWrongWordsRepeating(String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("Count_wrong_words_repeating"))));
                    wrongWords.add(model);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return wrongWords;
    }

    /**
     * Appends the rows whose SurahNumber equals suraID to surahWords, mapping the same columns as
     * the int overload. getAllBookmarks clears the list before calling this and then reads get(0).
     */
    public List<SurahWordModel> getAllSurayWords(String tableSchemeName, String suraID) {
        String query = "SELECT * FROM " + tableSchemeName + " WHERE SurahNumber=" + suraID;
        Cursor cursor = null;
        cursor = databases[0].rawQuery(query, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    SurahWordModel model = new SurahWordModel();
                    model.setId(cursor.getString(0));
                    model.setSurahNumber(cursor.getString(1));
                    model.setAyahCount(cursor.getString(2));
                    model.setStartAyahNumber(cursor.getString(3));
                    model.setNameArabic(cursor.getString(5));
                    model.setNameEnglish(cursor.getString(6));
                    model.setNameMeaning(cursor.getString(7));
                    model.setType(cursor.getString(8));
                    model.setRevelationOrder(cursor.getString(9));
                    model.setRukuCount(cursor.getString(10));
                    surahWords.add(model);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return surahWords;
    }

    /**
     * Reads every saved word of the parah and picks one translation column based on the language
     * preference. The default label comes first in the switch, but Java still matches the named
     * cases before falling back, so any other value, English included, gives TranslateEnglish.
     * "Arabic" returns the Arabic text itself.
     */
    public List<ReviewWordsModel> getAllWordsByParahId(String parahId) {
        String language = preferences.get_Prefrences(context, context.getString(R.string.DEFAULT_LANGUAGE), context.getString(R.string.LANGUAGE), "English");
        List<ReviewWordsModel> reviewWordsModels = new ArrayList<>();
        String sortOrder = "SELECT * FROM Vocab_words WHERE parahNumber=" + parahId;
        Cursor cursor = null;
        cursor = databases[1].rawQuery(sortOrder, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    ReviewWordsModel model = new ReviewWordsModel();
                    model.setParahNo(cursor.getString(cursor.getColumnIndexOrThrow("parahNumber")));
                    model.setSurah_Id(cursor.getString(cursor.getColumnIndexOrThrow("Surah")));
                    model.setAyah_Id(cursor.getString(cursor.getColumnIndexOrThrow("Ayah")));
                    model.setWord_Id(cursor.getString(cursor.getColumnIndexOrThrow("Word")));
                    model.setWord_Name_Arabic(cursor.getString(cursor.getColumnIndexOrThrow("Arabic")));
                    switch (language) {
                        default:
                            model.setTranslationWord(cursor.getString(cursor.getColumnIndexOrThrow("TranslateEnglish")));
                            break;
                        case "Indonesian":
                            model.setTranslationWord(cursor.getString(cursor.getColumnIndexOrThrow("TranslateIndonesian")));
                            break;
                        case "Bangla":
                            model.setTranslationWord(cursor.getString(cursor.getColumnIndexOrThrow("TranslateBangla")));
                            break;
                        case "Urdu":
                            model.setTranslationWord(cursor.getString(cursor.getColumnIndexOrThrow("TranslateUrdu")));
                            break;
                        case "Hindi":
                            model.setTranslationWord(cursor.getString(cursor.getColumnIndexOrThrow("TranslateHindi_Farooq")));
                            break;
                        case "Arabic":
                            model.setTranslationWord(cursor.getString(cursor.getColumnIndexOrThrow("Arabic")));
                            break;
                    }
                    reviewWordsModels.add(model);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return reviewWordsModels;
    }

    /**
     * Filters on ayah and parah only, so when two surahs in one parah share an ayah number, the
     * words of both come back. Rows are appended to words and numbered from wordIndex, and column
     * 10 is not read.
     */
    public List<WordModel> getAllParahWords(String ayahId, String parahId) {
        String query = "SELECT * FROM Words WHERE Ayah=" + ayahId + " AND Parah=" + parahId;
        Cursor cursor = null;
        cursor = databases[0].rawQuery(query, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    WordModel wordModel = new WordModel();
                    wordModel.setId(String.valueOf(wordIndex));
                    wordModel.setSurah_Id(cursor.getString(1));
                    wordModel.setAyah_Id(cursor.getString(2));
                    wordModel.setParahNumber(cursor.getString(3));
                    wordModel.setWord_Id(cursor.getString(4));
                    wordModel.setWord_Name_Arabic(cursor.getString(5));
                    wordModel.setTranlate_English(cursor.getString(6));
                    wordModel.setTranlate_Indonesian(cursor.getString(7));
                    wordModel.setTranlate_Bangla(cursor.getString(8));
                    wordModel.setTranlate_Urdu(cursor.getString(9));
                    words.add(wordModel);
                    wordIndex++;
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return words;
    }

    /**
     * Returns a new list with the words of one surah and ayah from the named table, reading
     * columns 1 to 10 by position, without touching words or wordIndex.
     */
    public List<WordModel> getAllWords(String str, String sNumber, String aNumber) {
        String query = "SELECT * FROM " + str + " WHERE Surah=" + sNumber + " AND Ayah=" + aNumber;
        Cursor cursor = null;
        List<WordModel> wordModels = new ArrayList<>();
        cursor = databases[0].rawQuery(query, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    WordModel wordModel = new WordModel();
                    wordModel.setSurah_Id(cursor.getString(1));
                    wordModel.setAyah_Id(cursor.getString(2));
                    wordModel.setParahNumber(cursor.getString(3));
                    wordModel.setWord_Id(cursor.getString(4));
                    wordModel.setWord_Name_Arabic(cursor.getString(5));
                    wordModel.setTranlate_English(cursor.getString(6));
                    wordModel.setTranlate_Indonesian(cursor.getString(7));
                    wordModel.setTranlate_Bangla(cursor.getString(8));
                    wordModel.setTranlate_Urdu(cursor.getString(9));
                    wordModel.setTranslate_Hindi(cursor.getString(10));
                    wordModels.add(wordModel);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return wordModels;
    }

    /**
     * Reads every word of the parah from database 0 and picks the translation by column position,
     * with the same language cases as getAllWordsByParahId(String). English or an unknown value
     * gives column 6, Indonesian 7, Bangla 8, Urdu 9 and Hindi 10, while Arabic repeats column 5.
     */
    public List<ReviewWordsModel> getAllParahWords(String parahId) {
        String language = preferences.get_Prefrences(context, context.getString(R.string.DEFAULT_LANGUAGE), context.getString(R.string.LANGUAGE), "English");
        List<ReviewWordsModel> reviewWordsModels = new ArrayList<>();
        String query = "SELECT * FROM Words WHERE Parah=" + parahId;
        Cursor cursor = null;
        cursor = databases[0].rawQuery(query, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    ReviewWordsModel model = new ReviewWordsModel();
                    model.setSurah_Id(cursor.getString(1));
                    model.setAyah_Id(cursor.getString(2));
                    model.setParahNo(cursor.getString(3));
                    model.setWord_Id(cursor.getString(4));
                    model.setWord_Name_Arabic(cursor.getString(5));
                    switch (language) {
                        default:
                            model.setTranslationWord(cursor.getString(6));
                            break;
                        case "Indonesian":
                            model.setTranslationWord(cursor.getString(7));
                            break;
                        case "Bangla":
                            model.setTranslationWord(cursor.getString(8));
                            break;
                        case "Urdu":
                            model.setTranslationWord(cursor.getString(9));
                            break;
                        case "Hindi":
                            model.setTranslationWord(cursor.getString(10));
                            break;
                        case "Arabic":
                            model.setTranslationWord(cursor.getString(5));
                            break;
                    }
                    reviewWordsModels.add(model);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return reviewWordsModels;
    }

}
