-- Content database al_quran_original_urdu.db, read by DatabaseHelper (databases[0]).
-- Many reads are by column position (SELECT *), so keep the column order. Rows are sorted
-- by surah, ayah and word: the per-surah merges read them without ORDER BY.
-- Data: Al-Fatiha (surah 1, parah 1, page 1). Arabic is the Quran text; the glosses,
-- translations and short tafseer are this project's own wording.
DROP TABLE IF EXISTS Words;
DROP TABLE IF EXISTS Ayah;
DROP TABLE IF EXISTS Surah;
DROP TABLE IF EXISTS Parah;
DROP TABLE IF EXISTS Translation;
DROP TABLE IF EXISTS Tafseer;
CREATE TABLE Words (Id INTEGER PRIMARY KEY, Surah INTEGER, Ayah INTEGER, Parah INTEGER, Word INTEGER,
  Arabic TEXT, English TEXT, Indonesian TEXT, Bangla TEXT, Urdu TEXT, Hindi TEXT);
CREATE TABLE Ayah (Id INTEGER PRIMARY KEY, Surah INTEGER, Ayah INTEGER, Parah INTEGER, Page INTEGER, Arabic1 TEXT);
CREATE TABLE Surah (Id INTEGER PRIMARY KEY, SurahNumber INTEGER, AyahCount INTEGER, StartAyahNumber INTEGER,
  NameTransliteration TEXT, NameArabic TEXT, NameEnglish TEXT, NameMeaning TEXT, Type TEXT,
  RevelationOrder INTEGER, RukuCount INTEGER);
CREATE TABLE Parah (ParahNumber INTEGER PRIMARY KEY, Parah TEXT, NameEnglish TEXT, AyahCount INTEGER);
CREATE TABLE Translation (Id INTEGER PRIMARY KEY, SurahNo INTEGER, AyahNo INTEGER, parahNo INTEGER,
  English TEXT, Indonesian_Basha TEXT, Bangla_TaisirUlQuran TEXT, Urdu_Makkah TEXT, Urdu_MJamil TEXT,
  Urdu_Kelani TEXT, Hindi_Farooq TEXT);
CREATE TABLE Tafseer (Id INTEGER PRIMARY KEY, SurahNo INTEGER, AyahNo INTEGER, parahNo INTEGER,
  English_Jalalin TEXT, Indonesian_Jalalin TEXT, Bangali_Ahsan TEXT, Urdu_Ahsan TEXT);

INSERT INTO Surah VALUES (1, 1, 7, 1, 'Al-Faatiha', 'الفاتحة', 'Al-Fatiha', 'The Opening', 'Meccan', 5, 1);
INSERT INTO Parah VALUES (1, 'الم', 'Alif Lam Meem', 7);

INSERT INTO Ayah VALUES (1, 1, 1, 1, 1, 'بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO Words VALUES (1, 1, 1, 1, 1, 'بِسْمِ', 'In (the) name', 'Dengan nama', 'নামে', 'نام سے', 'नाम से');
INSERT INTO Words VALUES (2, 1, 1, 1, 2, 'اللَّهِ', '(of) Allah', 'Allah', 'আল্লাহর', 'اللہ کے', 'अल्लाह के');
INSERT INTO Words VALUES (3, 1, 1, 1, 3, 'الرَّحْمَٰنِ', 'the Most Gracious', 'Yang Maha Pengasih', 'পরম করুণাময়', 'بے حد مہربان', 'अत्यंत कृपाशील');
INSERT INTO Words VALUES (4, 1, 1, 1, 4, 'الرَّحِيمِ', 'the Most Merciful', 'Maha Penyayang', 'অতি দয়ালু', 'نہایت رحم والا', 'बड़ा दयावान');
INSERT INTO Ayah VALUES (2, 1, 2, 1, 1, 'الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ');
INSERT INTO Words VALUES (5, 1, 2, 1, 1, 'الْحَمْدُ', 'All praise', 'Segala puji', 'সমস্ত প্রশংসা', 'ساری تعریف', 'सारी प्रशंसा');
INSERT INTO Words VALUES (6, 1, 2, 1, 2, 'لِلَّهِ', '(is) for Allah', 'bagi Allah', 'আল্লাহর জন্য', 'اللہ کے لیے', 'अल्लाह के लिए');
INSERT INTO Words VALUES (7, 1, 2, 1, 3, 'رَبِّ', 'Lord', 'Tuhan', 'প্রতিপালক', 'رب', 'पालनहार');
INSERT INTO Words VALUES (8, 1, 2, 1, 4, 'الْعَالَمِينَ', 'of the worlds', 'seluruh alam', 'জগতসমূহের', 'تمام جہانوں کا', 'सारे संसारों का');
INSERT INTO Ayah VALUES (3, 1, 3, 1, 1, 'الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO Words VALUES (9, 1, 3, 1, 1, 'الرَّحْمَٰنِ', 'the Most Gracious', 'Yang Maha Pengasih', 'পরম করুণাময়', 'بے حد مہربان', 'अत्यंत कृपाशील');
INSERT INTO Words VALUES (10, 1, 3, 1, 2, 'الرَّحِيمِ', 'the Most Merciful', 'Maha Penyayang', 'অতি দয়ালু', 'نہایت رحم والا', 'बड़ा दयावान');
INSERT INTO Ayah VALUES (4, 1, 4, 1, 1, 'مَالِكِ يَوْمِ الدِّينِ');
INSERT INTO Words VALUES (11, 1, 4, 1, 1, 'مَالِكِ', 'Master', 'Penguasa', 'মালিক', 'مالک', 'मालिक');
INSERT INTO Words VALUES (12, 1, 4, 1, 2, 'يَوْمِ', '(of the) Day', 'hari', 'দিবসের', 'دن', 'दिन');
INSERT INTO Words VALUES (13, 1, 4, 1, 3, 'الدِّينِ', '(of) Judgment', 'pembalasan', 'প্রতিদান', 'جزا کے', 'बदले के');
INSERT INTO Ayah VALUES (5, 1, 5, 1, 1, 'إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ');
INSERT INTO Words VALUES (14, 1, 5, 1, 1, 'إِيَّاكَ', 'You alone', 'Hanya Engkau', 'শুধু তোমারই', 'صرف تیری', 'केवल तेरी');
INSERT INTO Words VALUES (15, 1, 5, 1, 2, 'نَعْبُدُ', 'we worship', 'kami sembah', 'আমরা ইবাদত করি', 'ہم عبادت کرتے ہیں', 'हम इबादत करते हैं');
INSERT INTO Words VALUES (16, 1, 5, 1, 3, 'وَإِيَّاكَ', 'and You alone', 'dan hanya kepada Engkau', 'এবং শুধু তোমারই কাছে', 'اور صرف تجھ ہی سے', 'और केवल तुझ ही से');
INSERT INTO Words VALUES (17, 1, 5, 1, 4, 'نَسْتَعِينُ', 'we ask for help', 'kami memohon pertolongan', 'আমরা সাহায্য চাই', 'ہم مدد مانگتے ہیں', 'हम मदद माँगते हैं');
INSERT INTO Ayah VALUES (6, 1, 6, 1, 1, 'اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ');
INSERT INTO Words VALUES (18, 1, 6, 1, 1, 'اهْدِنَا', 'Guide us', 'Bimbinglah kami', 'আমাদের পরিচালিত করো', 'ہمیں چلا', 'हमें चला');
INSERT INTO Words VALUES (19, 1, 6, 1, 2, 'الصِّرَاطَ', '(to) the path', '(di) jalan', 'পথে', 'راستے پر', 'रास्ते पर');
INSERT INTO Words VALUES (20, 1, 6, 1, 3, 'الْمُسْتَقِيمَ', 'the straight', 'yang lurus', 'সরল', 'سیدھے', 'सीधे');
INSERT INTO Ayah VALUES (7, 1, 7, 1, 1, 'صِرَاطَ الَّذِينَ أَنْعَمْتَ عَلَيْهِمْ غَيْرِ الْمَغْضُوبِ عَلَيْهِمْ وَلَا الضَّالِّينَ');
INSERT INTO Words VALUES (21, 1, 7, 1, 1, 'صِرَاطَ', '(The) path', '(yaitu) jalan', 'পথ', 'راستہ', 'रास्ता');
INSERT INTO Words VALUES (22, 1, 7, 1, 2, 'الَّذِينَ', '(of) those', 'orang-orang yang', 'তাদের', 'ان لوگوں کا', 'उन लोगों का');
INSERT INTO Words VALUES (23, 1, 7, 1, 3, 'أَنْعَمْتَ', 'You bestowed favour', 'Engkau beri nikmat', 'তুমি অনুগ্রহ করেছ', 'تو نے انعام کیا', 'तूने कृपा की');
INSERT INTO Words VALUES (24, 1, 7, 1, 4, 'عَلَيْهِمْ', 'on them', 'atas mereka', 'তাদের উপর', 'ان پر', 'उन पर');
INSERT INTO Words VALUES (25, 1, 7, 1, 5, 'غَيْرِ', 'not', 'bukan', 'নয়', 'نہ کہ', 'न कि');
INSERT INTO Words VALUES (26, 1, 7, 1, 6, 'الْمَغْضُوبِ', '(of) those who earned wrath', '(mereka) yang dimurkai', 'যারা ক্রোধের শিকার', 'جن پر غضب ہوا', 'जिन पर प्रकोप हुआ');
INSERT INTO Words VALUES (27, 1, 7, 1, 7, 'عَلَيْهِمْ', 'on them', 'atas mereka', 'তাদের উপর', 'ان پر', 'उन पर');
INSERT INTO Words VALUES (28, 1, 7, 1, 8, 'وَلَا', 'and not', 'dan bukan pula', 'আর না', 'اور نہ', 'और न');
INSERT INTO Words VALUES (29, 1, 7, 1, 9, 'الضَّالِّينَ', '(of) those who go astray', '(mereka) yang sesat', 'যারা পথভ্রষ্ট', 'گمراہوں کا', 'भटके हुओं का');

INSERT INTO Translation VALUES (1, 1, 1, 1, 'In the name of Allah, the Most Gracious, the Most Merciful.', 'Dengan nama Allah, Yang Maha Pengasih, Maha Penyayang.', 'আল্লাহর নামে, যিনি পরম করুণাময়, অতি দয়ালু।', 'اللہ کے نام سے، جو بے حد مہربان، نہایت رحم والا ہے۔', 'اللہ کے نام سے، جو بے حد مہربان، نہایت رحم والا ہے۔', 'اللہ کے نام سے، جو بے حد مہربان، نہایت رحم والا ہے۔', 'अल्लाह के नाम से, जो अत्यंत कृपाशील, बड़ा दयावान है।');
INSERT INTO Translation VALUES (2, 1, 2, 1, 'All praise belongs to Allah, Lord of all the worlds,', 'Segala puji milik Allah, Tuhan seluruh alam,', 'সমস্ত প্রশংসা আল্লাহর, যিনি সকল জগতের প্রতিপালক,', 'ساری تعریف اللہ کے لیے ہے، جو تمام جہانوں کا رب ہے،', 'ساری تعریف اللہ کے لیے ہے، جو تمام جہانوں کا رب ہے،', 'ساری تعریف اللہ کے لیے ہے، جو تمام جہانوں کا رب ہے،', 'सारी प्रशंसा अल्लाह के लिए है, जो सारे संसारों का पालनहार है,');
INSERT INTO Translation VALUES (3, 1, 3, 1, 'the Most Gracious, the Most Merciful,', 'Yang Maha Pengasih, Maha Penyayang,', 'যিনি পরম করুণাময়, অতি দয়ালু,', 'جو بے حد مہربان، نہایت رحم والا ہے،', 'جو بے حد مہربان، نہایت رحم والا ہے،', 'جو بے حد مہربان، نہایت رحم والا ہے،', 'जो अत्यंत कृपाशील, बड़ा दयावान है,');
INSERT INTO Translation VALUES (4, 1, 4, 1, 'Master of the Day of Judgment.', 'Penguasa hari pembalasan.', 'যিনি প্রতিদান দিবসের মালিক।', 'جو جزا کے دن کا مالک ہے۔', 'جو جزا کے دن کا مالک ہے۔', 'جو جزا کے دن کا مالک ہے۔', 'जो बदले के दिन का मालिक है।');
INSERT INTO Translation VALUES (5, 1, 5, 1, 'You alone we worship, and from You alone we seek help.', 'Hanya Engkau yang kami sembah, dan hanya kepada Engkau kami memohon pertolongan.', 'আমরা শুধু তোমারই ইবাদত করি এবং শুধু তোমারই কাছে সাহায্য চাই।', 'ہم صرف تیری ہی عبادت کرتے ہیں اور صرف تجھ ہی سے مدد مانگتے ہیں۔', 'ہم صرف تیری ہی عبادت کرتے ہیں اور صرف تجھ ہی سے مدد مانگتے ہیں۔', 'ہم صرف تیری ہی عبادت کرتے ہیں اور صرف تجھ ہی سے مدد مانگتے ہیں۔', 'हम केवल तेरी ही इबादत करते हैं और केवल तुझ ही से मदद माँगते हैं।');
INSERT INTO Translation VALUES (6, 1, 6, 1, 'Guide us along the straight path,', 'Bimbinglah kami di jalan yang lurus,', 'আমাদের সরল পথে পরিচালিত করো,', 'ہمیں سیدھے راستے پر چلا،', 'ہمیں سیدھے راستے پر چلا،', 'ہمیں سیدھے راستے پر چلا،', 'हमें सीधे रास्ते पर चला,');
INSERT INTO Translation VALUES (7, 1, 7, 1, 'the path of those You have blessed, not of those who have earned Your anger, nor of those who have lost their way.', 'jalan orang-orang yang telah Engkau beri nikmat, bukan jalan mereka yang dimurkai, dan bukan pula jalan mereka yang tersesat.', 'তাদের পথে, যাদের তুমি অনুগ্রহ করেছ; তাদের পথে নয়, যারা ক্রোধের শিকার হয়েছে, আর তাদের পথেও নয়, যারা পথভ্রষ্ট হয়েছে।', 'ان لوگوں کے راستے پر جن پر تو نے انعام کیا، نہ ان کے جن پر غضب ہوا اور نہ گمراہوں کے۔', 'ان لوگوں کے راستے پر جن پر تو نے انعام کیا، نہ ان کے جن پر غضب ہوا اور نہ گمراہوں کے۔', 'ان لوگوں کے راستے پر جن پر تو نے انعام کیا، نہ ان کے جن پر غضب ہوا اور نہ گمراہوں کے۔', 'उन लोगों के रास्ते पर जिन पर तूने कृपा की, न उनके जिन पर प्रकोप हुआ और न भटके हुओं के।');

INSERT INTO Tafseer VALUES (1, 1, 1, 1, 'The reader begins in Allah''s name, asking His help and blessing. Two of His names of mercy follow at once: one for a mercy that embraces all creation, the other for a mercy kept for the believers.', 'Pembaca memulai dengan nama Allah, memohon pertolongan dan berkah-Nya. Dua nama-Nya di sini menunjukkan kasih sayang: yang satu meliputi seluruh makhluk, yang lain khusus bagi orang beriman.', 'পাঠক আল্লাহর নাম নিয়ে শুরু করে, তাঁর সাহায্য ও বরকত চেয়ে। এখানে তাঁর দয়ার দুটি নাম এসেছে: একটি সমস্ত সৃষ্টির প্রতি দয়া, অন্যটি মুমিনদের প্রতি বিশেষ দয়া।', 'پڑھنے والا اللہ کے نام سے شروع کرتا ہے اور اس کی مدد اور برکت چاہتا ہے۔ یہاں رحمت کے دو نام آئے ہیں: ایک ساری مخلوق پر رحمت کے لیے، دوسرا ایمان والوں پر خاص رحمت کے لیے۔');
INSERT INTO Tafseer VALUES (2, 1, 2, 1, 'Praise is due to Allah alone, for every good thing comes from Him. "Lord" is the One who creates, owns, sustains and cares for everything; "the worlds" are all kinds of creation.', 'Pujian hanya layak bagi Allah, karena setiap kebaikan berasal dari-Nya. "Tuhan" berarti Dia yang menciptakan, memiliki, memelihara, dan mengatur seluruh alam.', 'প্রশংসা কেবল আল্লাহরই প্রাপ্য, কারণ সব কল্যাণ তাঁর কাছ থেকেই আসে। "প্রতিপালক" তিনি, যিনি সৃষ্টি করেন, সবকিছুর মালিক, লালন-পালন করেন ও সবকিছু পরিচালনা করেন।', 'تعریف صرف اللہ ہی کا حق ہے، کیونکہ ہر بھلائی اسی کی طرف سے ہے۔ "رب" وہ ہے جو پیدا کرتا ہے، مالک ہے، پالتا ہے اور ہر چیز کا انتظام کرتا ہے۔');
INSERT INTO Tafseer VALUES (3, 1, 3, 1, 'The two names of mercy come again right after "Lord of the worlds", so that His lordship is understood as one of care and compassion, not of harshness.', 'Dua nama kasih sayang diulang setelah "Tuhan seluruh alam", agar dipahami bahwa pemeliharaan-Nya penuh kasih, bukan kekerasan.', '"জগতসমূহের প্রতিপালক" বলার পরই দয়ার দুটি নাম আবার এসেছে, যাতে বোঝা যায় তাঁর প্রতিপালন দয়ায় ভরা।', '"تمام جہانوں کا رب" کے فوراً بعد رحمت کے دونوں نام دہرائے گئے ہیں، تاکہ معلوم ہو کہ اس کی ربوبیت سراسر رحمت ہے۔');
INSERT INTO Tafseer VALUES (4, 1, 4, 1, 'On the Day of Judgment every deed is repaid. All days belong to Allah, but that Day is named because on it no one but Him will have any say.', 'Pada hari pembalasan setiap amal dibalas. Semua hari milik Allah, tetapi hari itu disebut khusus karena tidak ada lagi yang berkuasa selain Dia.', 'প্রতিদান দিবসে প্রত্যেক কাজের ফল দেওয়া হবে। সব দিনই আল্লাহর, তবে সেই দিনের কথা আলাদা করে বলা হয়েছে, কারণ সেদিন তিনি ছাড়া আর কারও কোনো ক্ষমতা থাকবে না।', 'جزا کے دن ہر عمل کا بدلہ دیا جائے گا۔ سب دن اللہ ہی کے ہیں، مگر اس دن کا خاص ذکر ہے کیونکہ اس دن اس کے سوا کسی کا کوئی اختیار نہ ہوگا۔');
INSERT INTO Tafseer VALUES (5, 1, 5, 1, 'Here the speech turns to address Allah directly. Worship is for Him alone, and help is asked of Him alone, for no deed is done without His help.', 'Di sini pembicaraan beralih langsung kepada Allah. Ibadah hanya untuk-Nya, dan pertolongan hanya diminta dari-Nya, sebab tidak ada amal yang terlaksana tanpa pertolongan-Nya.', 'এখানে কথা সরাসরি আল্লাহকে সম্বোধন করে। ইবাদত শুধু তাঁরই জন্য, সাহায্যও শুধু তাঁর কাছেই চাওয়া হয়, কারণ তাঁর সাহায্য ছাড়া কোনো কাজ হয় না।', 'یہاں بات براہ راست اللہ سے کی گئی ہے۔ عبادت صرف اسی کی ہے اور مدد بھی صرف اسی سے مانگی جاتی ہے، کیونکہ اس کی مدد کے بغیر کوئی کام نہیں ہوتا۔');
INSERT INTO Tafseer VALUES (6, 1, 6, 1, 'After praising Allah, the servant asks for what he needs most: guidance to the straight path, which is Islam, and steadiness on it.', 'Setelah memuji Allah, hamba meminta hal yang paling ia butuhkan: petunjuk ke jalan yang lurus, yaitu Islam, dan keteguhan di atasnya.', 'আল্লাহর প্রশংসার পর বান্দা তার সবচেয়ে বড় প্রয়োজনটি চায়: সরল পথের দিশা, অর্থাৎ ইসলাম, এবং সেই পথে অটল থাকা।', 'اللہ کی تعریف کے بعد بندہ اپنی سب سے بڑی ضرورت مانگتا ہے: سیدھے راستے کی ہدایت، یعنی اسلام، اور اس پر قائم رہنا۔');
INSERT INTO Tafseer VALUES (7, 1, 7, 1, 'The straight path is the way of the prophets and the righteous whom Allah favoured. The prayer asks to be kept from two errors: knowing the truth and not following it, and acting without knowledge and so going astray.', 'Jalan yang lurus adalah jalan para nabi dan orang saleh. Doa ini memohon agar dijauhkan dari dua kesalahan: mengetahui kebenaran tetapi tidak mengikutinya, dan beramal tanpa ilmu sehingga tersesat.', 'সরল পথ হলো নবী ও সৎকর্মশীলদের পথ। এই দোয়ায় দুটি ভুল থেকে বাঁচতে চাওয়া হয়েছে: সত্য জেনেও তা না মানা, আর না জেনে কাজ করে পথ হারানো।', 'سیدھا راستہ نبیوں اور نیک لوگوں کا راستہ ہے۔ اس دعا میں دو غلطیوں سے بچنے کی درخواست ہے: حق جان کر اس پر نہ چلنا، اور علم کے بغیر عمل کر کے بھٹک جانا۔');

PRAGMA user_version=4;
