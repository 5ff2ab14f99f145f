package com.syvorio.module_base.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Shares one SQLiteDatabase of a helper among nested users: every openDatabase() is paired with a
 * closeDatabase(), and the database is closed when the last user is done. The helper itself is
 * never closed (the project's helpers drop their singleton in close()).
 * Subclasses hold the process-wide instance (initializeInstance/getInstance).
 */
public class DatabaseManager {

    private final SQLiteOpenHelper helper;
    private int openCounter;
    private SQLiteDatabase database;

    protected DatabaseManager(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    protected SQLiteOpenHelper getHelper() {
        return helper;
    }

    public synchronized SQLiteDatabase openDatabase() {
        if (openCounter == 0 || database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
        openCounter++;
        return database;
    }

    public synchronized void closeDatabase() {
        if (openCounter == 0) {
            return;
        }
        openCounter--;
        if (openCounter == 0 && database != null) {
            database.close();
            database = null;
        }
    }
}
