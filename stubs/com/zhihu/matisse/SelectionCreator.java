/*
 * Stand-in for Matisse (not served): collects the pick settings; forResult starts the system
 * picker (ACTION_GET_CONTENT for the chosen image types, several at once when more than one may
 * be selected) and, with capture on and a working FileProvider authority, offers the camera beside
 * it, saving to a new file. The filters and the limit are applied by Matisse.obtainPathResult. The
 * system picker draws its own screen, so the media-type tabs, counting, orientation, thumbnail
 * scale, image engine and theme settings are accepted and have no effect.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.util.Set;

public final class SelectionCreator {
    private final Activity activity;
    private final SelectionSpec spec;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.spec = SelectionSpec.getInstance();
        spec.reset();
        spec.mimeTypeSet = mimeTypes;
        spec.context = activity.getApplicationContext();
    }

    public SelectionCreator showSingleMediaType(boolean single) {
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        spec.capture = enable;
        return this;
    }

    public SelectionCreator maxSelectable(int max) {
        if (max < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        spec.maxSelectable = max;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        spec.captureStrategy = strategy;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        if (filter == null) {
            throw new IllegalArgumentException("filter cannot be null");
        }
        spec.filters.add(filter);
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        }
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        return this;
    }

    public SelectionCreator theme(int themeId) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        if (spec.mimeTypeSet != null && !spec.mimeTypeSet.isEmpty()) {
            String[] types = new String[spec.mimeTypeSet.size()];
            int i = 0;
            for (MimeType type : spec.mimeTypeSet) {
                types[i++] = type.toString();
            }
            pick.putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, spec.maxSelectable > 1);
        Intent launch = pick;
        if (spec.capture && spec.captureStrategy != null) {
            File dir = spec.captureStrategy.isPublic
                    ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    : activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = activity.getCacheDir();
            }
            File photo = new File(dir, "JPEG_" + System.currentTimeMillis() + ".jpg");
            try {
                dir.mkdirs();
                Uri uri = FileProvider.getUriForFile(activity, spec.captureStrategy.authority, photo);
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                launch = Intent.createChooser(pick, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
                spec.capturePath = photo.getAbsolutePath();
            } catch (IllegalArgumentException e) {
                // no FileProvider for that authority: picking only
            }
        }
        activity.startActivityForResult(launch, requestCode);
    }
}
