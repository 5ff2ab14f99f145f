/*
 * Stand-in for Matisse (not served): the settings of the current pick, shared by the
 * SelectionCreator that starts it and Matisse.obtainPathResult that reads its result.
 */
package com.zhihu.matisse.internal.entity;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionSpec {
    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public int maxSelectable = 1;
    public List<Filter> filters = new ArrayList<>();
    /** Application context of the activity that started the pick. */
    public Context context;
    /** Where the camera was asked to save a photo, or null. */
    public String capturePath;

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    public void reset() {
        mimeTypeSet = null;
        capture = false;
        captureStrategy = null;
        maxSelectable = 1;
        filters = new ArrayList<>();
        context = null;
        capturePath = null;
    }
}
