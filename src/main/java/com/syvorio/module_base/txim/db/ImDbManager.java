package com.syvorio.module_base.txim.db;

import android.database.sqlite.SQLiteOpenHelper;

import com.syvorio.module_base.db.DatabaseManager;

/**
 * Process-wide access to the IM message database (ImDbHelper), set up once by TxImUtils.
 */
public class ImDbManager extends DatabaseManager {

    private static ImDbManager instance;

    private ImDbManager(SQLiteOpenHelper helper) {
        super(helper);
    }

    public static synchronized void initializeInstance(SQLiteOpenHelper helper) {
        if (instance == null || instance.getHelper() != helper) {
            instance = new ImDbManager(helper);
        }
    }

    public static synchronized ImDbManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(ImDbManager.class.getSimpleName()
                    + " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }
}
