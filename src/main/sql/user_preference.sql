-- User database user_preference.db, read and written by DatabaseHelper (databases[1]).
-- Shipped empty but for user_last_read, which the code only updates: one row per surah in the
-- content database. getInstance seeds user_pref (one row) and user_progress (30 rows) itself.
-- Numbers are compared with bound strings, so their columns keep INTEGER affinity.
DROP TABLE IF EXISTS user_pref;
DROP TABLE IF EXISTS user_progress;
DROP TABLE IF EXISTS user_last_read;
DROP TABLE IF EXISTS Bookmarks;
DROP TABLE IF EXISTS Vocab_words;
DROP TABLE IF EXISTS Parah_vocabs;
DROP TABLE IF EXISTS Wrong_words;
CREATE TABLE user_pref (id INTEGER PRIMARY KEY AUTOINCREMENT,
  font_size_arabic INTEGER, font_size_translation INTEGER, font_size_tafseer INTEGER,
  font_size_w2w_arabic INTEGER, font_size_w2w_translation INTEGER,
  practice_arabic_font_size INTEGER, practice_translation_font_size INTEGER,
  arabic_font TEXT, urdu_font TEXT,
  translation_switch TEXT, tafseer_switch TEXT, w2w_switch TEXT, ayah_switch TEXT,
  practice_default_words INTEGER,
  arabic_ayah_color TEXT, w2w_color TEXT, translation_color TEXT, tafseer_color TEXT, vocab_color TEXT);
CREATE TABLE user_progress (id INTEGER PRIMARY KEY AUTOINCREMENT, parahNo INTEGER,
  parah_words_progress INTEGER, parah_vocabs_progress INTEGER);
CREATE TABLE user_last_read (id INTEGER PRIMARY KEY AUTOINCREMENT, SurahNumber INTEGER,
  LastRead INTEGER, LastReadQuran INTEGER);
CREATE TABLE Bookmarks (id INTEGER PRIMARY KEY AUTOINCREMENT, Surah INTEGER, Ayah INTEGER,
  Bookmarkposition INTEGER);
CREATE TABLE Vocab_words (id INTEGER PRIMARY KEY AUTOINCREMENT, parahNumber INTEGER, Surah INTEGER,
  Ayah INTEGER, Word INTEGER, Arabic TEXT, TranslateEnglish TEXT, TranslateIndonesian TEXT,
  TranslateBangla TEXT, TranslateUrdu TEXT, TranslateHindi_Farooq TEXT);
CREATE TABLE Parah_vocabs (id INTEGER PRIMARY KEY AUTOINCREMENT, parahNumber INTEGER);
CREATE TABLE Wrong_words (id INTEGER PRIMARY KEY AUTOINCREMENT, Arabic TEXT,
  Count_wrong_words_repeating INTEGER);

INSERT INTO user_last_read (SurahNumber, LastRead, LastReadQuran) VALUES (1, 0, 0);

PRAGMA user_version=4;
