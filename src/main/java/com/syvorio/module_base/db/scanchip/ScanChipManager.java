package com.syvorio.module_base.db.scanchip;

import android.database.sqlite.SQLiteOpenHelper;

import com.syvorio.module_base.db.DatabaseManager;

/**
 * Process-wide access to scan_chip.db (ScanChipHelper), set up once by BaseApp.
 */
public class ScanChipManager extends DatabaseManager {

    private static ScanChipManager instance;

    private ScanChipManager(SQLiteOpenHelper helper) {
        super(helper);
    }

    public static synchronized void initializeInstance(SQLiteOpenHelper helper) {
        if (instance == null || instance.getHelper() != helper) {
            instance = new ScanChipManager(helper);
        }
    }

    public static synchronized ScanChipManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(ScanChipManager.class.getSimpleName()
                    + " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }
}
