package com.syvorio.module_base.db.caches;

import android.database.sqlite.SQLiteOpenHelper;

import com.syvorio.module_base.db.DatabaseManager;

/**
 * Process-wide access to cache.db (CacheDBHelper), set up once by BaseApp.
 */
public class CacheDbManager extends DatabaseManager {

    private static CacheDbManager instance;

    private CacheDbManager(SQLiteOpenHelper helper) {
        super(helper);
    }

    public static synchronized void initializeInstance(SQLiteOpenHelper helper) {
        if (instance == null || instance.getHelper() != helper) {
            instance = new CacheDbManager(helper);
        }
    }

    public static synchronized CacheDbManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(CacheDbManager.class.getSimpleName()
                    + " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }
}
