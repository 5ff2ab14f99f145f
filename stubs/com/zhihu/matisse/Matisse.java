/*
 * Stand-in for Matisse (com.zhihu.android:matisse is not served). from(activity).choose(types)
 * starts a pick (see SelectionCreator); obtainPathResult turns the picker's result into file paths:
 * picked file: URIs give their path, content: URIs the MediaStore path or else a copy in the
 * cache folder "matisse"; an empty result with a camera photo gives that photo. Pictures refused by
 * a filter are dropped (its message shown as a toast) and at most maxSelectable are returned.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }

    public static List<String> obtainPathResult(Intent data) {
        SelectionSpec spec = SelectionSpec.getInstance();
        Context context = spec.context;
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty() && spec.capturePath != null) {
            File photo = new File(spec.capturePath);
            if (photo.length() > 0) {
                uris.add(Uri.fromFile(photo));
            }
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            if (paths.size() >= spec.maxSelectable) {
                break;
            }
            String path = context == null ? uri.getPath() : toPath(context, uri);
            if (path == null || (context != null && refused(context, spec, Uri.fromFile(new File(path)), path))) {
                continue;
            }
            paths.add(path);
        }
        return paths;
    }

    private static boolean refused(Context context, SelectionSpec spec, Uri uri, String path) {
        MimeType type = MimeType.ofPath(path);
        if (spec.mimeTypeSet != null && type != null && !spec.mimeTypeSet.contains(type)) {
            return true;
        }
        Item item = new Item(uri);
        for (Filter filter : spec.filters) {
            IncapableCause cause = filter.filter(context, item);
            if (cause != null) {
                if (cause.form != IncapableCause.NONE && cause.message != null) {
                    Toast.makeText(context, cause.message, Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        }
        return false;
    }

    private static String toPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // no MediaStore path: copied below
        }
        File dir = new File(context.getCacheDir(), "matisse");
        dir.mkdirs();
        String name = uri.getLastPathSegment() == null ? "picked" : uri.getLastPathSegment().replaceAll("[^A-Za-z0-9._-]", "_");
        File copy = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            copy.delete();
            return null;
        }
    }
}
