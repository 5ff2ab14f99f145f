package com.syvorio.module_base.utils;

import android.content.Context;
import android.graphics.Point;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.Set;

/**
 * Picker rule: refuses pictures narrower or lower than the given size (too small to show the
 * details a record needs).
 */
public class MiniSizeFilter extends Filter {

    private final int minWidth;
    private final int minHeight;

    public MiniSizeFilter(int minWidth, int minHeight) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return MimeType.ofImage();
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (!needFiltering(context, item)) {
            return null;
        }
        Point size = PhotoMetadataUtils.getBitmapBound(context.getContentResolver(), item.getContentUri());
        if (size.x < minWidth || size.y < minHeight) {
            return new IncapableCause(IncapableCause.DIALOG,
                    String.format("图片尺寸不能小于%sx%s像素", minWidth, minHeight));
        }
        return null;
    }
}
