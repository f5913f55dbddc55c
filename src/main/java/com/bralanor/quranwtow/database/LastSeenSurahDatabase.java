/*
 * Holds a single process-wide Room database over the SurahWordModel table and hands out its DAO.
 */
package com.bralanor.quranwtow.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.bralanor.quranwtow.models.SurahWordModel;

@Database(entities = {SurahWordModel.class}, version = 1,exportSchema = false)
public abstract class LastSeenSurahDatabase extends RoomDatabase {

    // Only the first call builds the database, so a later call with another databasename still
    // gets the first instance.
    public static synchronized LastSeenSurahDatabase getInstance(Context context, String databasename) {
        if (instance == null) {
            // A version bump with no migration drops and recreates the table, losing saved rows.
            instance = Room.databaseBuilder(context.getApplicationContext(), LastSeenSurahDatabase.class, databasename)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }

    public abstract LastReadSurahDao lastReadSurahDao();

    public static LastSeenSurahDatabase instance;


}
