package com.syvorio.module_base.base;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.os.Build;
import android.os.Bundle;

import com.syvorio.module_base.entity.RFIDInfo;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.nfc.RFIDService;

import java.io.IOException;

/**
 * Base of the screens that read cylinder chips (MIFARE Classic tags). While the screen is in front
 * it receives tags by NFC foreground dispatch, decodes each one with RFIDService and hands it to
 * {@link #rfidListener()}; the decoded info is then at {@link #getRFIDInfo()}.
 */
public abstract class RFIDBasePage extends BaseActivity {
    private static final String TAG = "RFIDBasePage";

    private NfcAdapter nfcAdapter;
    private PendingIntent nfcPendingIntent;
    private IntentFilter[] nfcFilters;
    private String[][] nfcTechLists;

    private boolean enabledReadChip = true;
    private RFIDInfo rfidInfo;
    private Tag currentTag;
    private MifareClassic currentMfc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter != null) {
            // The tag is filled into the intent by the system, so it must stay mutable on 31+.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
            nfcPendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), flags);
            IntentFilter techDiscovered = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
            IntentFilter tagDiscovered = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
            nfcFilters = new IntentFilter[]{techDiscovered, tagDiscovered};
            nfcTechLists = new String[][]{new String[]{MifareClassic.class.getName()}};
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(this, nfcPendingIntent, nfcFilters, nfcTechLists);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readTag(intent);
    }

    /**
     * Decodes the tag of an NFC intent and calls rfidListener. Tags are ignored while reading is
     * disabled. The tag stays connected while rfidListener runs, so fireRFIDWrte can use it.
     */
    private void readTag(Intent intent) {
        if (intent == null || !enabledReadChip) return;
        String action = intent.getAction();
        if (!NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                && !NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)
                && !NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
            return;
        }
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) return;

        currentTag = tag;
        currentMfc = MifareClassic.get(tag);
        rfidInfo = null;
        try {
            if (currentMfc != null) {
                if (!currentMfc.isConnected()) currentMfc.connect();
                rfidInfo = RFIDService.getAllRecordInfoFromRFID(currentMfc, tag);
            }
        } catch (Exception e) {
            DLog.e(TAG, "读取芯片失败", e);
            rfidInfo = null;
        }
        try {
            rfidListener();
        } finally {
            closeMfc();
        }
    }

    private void closeMfc() {
        if (currentMfc != null) {
            try {
                currentMfc.close();
            } catch (IOException ignored) {
            }
        }
        currentMfc = null;
    }

    /**
     * Called after a tag was read; {@link #getRFIDInfo()} is null when the read failed.
     */
    protected abstract void rfidListener();

    /**
     * Hook of {@link #fireRFIDWrte()}: verifies or writes the current tag.
     */
    protected boolean writeRFIDListener(Tag tag, MifareClassic mfc) {
        return false;
    }

    /**
     * Info of the last tag read, null when that read failed.
     */
    public RFIDInfo getRFIDInfo() {
        return rfidInfo;
    }

    /**
     * Stops (false) or resumes (true) the handling of tags, e.g. while a query runs.
     */
    public void setEnabledReadChip(boolean enabled) {
        this.enabledReadChip = enabled;
    }

    /**
     * Runs {@link #writeRFIDListener} on the tag being handled; call it from rfidListener.
     */
    public void fireRFIDWrte() {
        if (currentTag == null || currentMfc == null) {
            DLog.d(TAG, "没有可写入的芯片");
            return;
        }
        try {
            if (!currentMfc.isConnected()) currentMfc.connect();
            writeRFIDListener(currentTag, currentMfc);
        } catch (IOException e) {
            DLog.e(TAG, "芯片写入失败", e);
            playWarnSound();
            startVibrator();
        }
    }
}
