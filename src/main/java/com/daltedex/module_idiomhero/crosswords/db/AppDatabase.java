/*
 * Gives the app one lazily created Room database named idiom_level_star, built on the application
 * context, and exposes the DAOs for level stars and prize logs.
 */
package com.daltedex.module_idiomhero.crosswords.db;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import com.daltedex.dialer.base.baseutil.BaseUtil;

public abstract class AppDatabase extends RoomDatabase {
    public static final String DATABASE_NAME = "idiom_level_star";
    private static volatile AppDatabase INSTANCE;

    public abstract LevelStarDao levelStarDao();
    public abstract PrizeLogDao prizeLogDao();

    public static AppDatabase getInstance() {
        // The volatile field and the second null check inside the lock stop two threads that call
        // this at the same time from both building a database.
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room
                            .databaseBuilder(BaseUtil.getAppContext(), AppDatabase.class, DATABASE_NAME)
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Clears the shared reference, so the next getInstance call builds a new instance.
     */
    public void onDestroy(){
        INSTANCE = null;
    }
}
