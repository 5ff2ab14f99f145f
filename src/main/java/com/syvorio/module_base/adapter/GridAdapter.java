/*
 * Backs a grid of photo thumbnails built from a list of path strings, adding one trailing "add
 * photo" tile while fewer than maxCount photos are present. getView reuses row views through a
 * ViewHolder. It shows the add icon on the slot just past the last path, and on every other slot
 * it binds a delete button and loads the image. Images load through Glide at 200×200. The path is
 * also stored as a keyed tag on the ImageView, so a retry posted after a failed load can tell
 * whether the view has since been rebound. Delete taps only report a position to OnDeleteCallBack;
 * the adapter never edits photoPathList itself.
 */
package com.syvorio.module_base.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvorio.module_base.R;
import com.syvorio.module_base.utils.log.DLog;

import java.util.List;

/**
 * 拍照上传图片的适配器
 */
public class GridAdapter extends BaseAdapter {

    private static final String TAG = "GridAdapter";
    private LayoutInflater inflater; //视图容器
    private final Context mContext;
    /**
     * Held by reference rather than copied, so changes the caller makes to the list show up on the
     * next getCount/getView call.
     */
    private final List<String> photoPathList;
    /**
     * Upper bound on photos; once the list size equals it, the add tile is no longer counted.
     */
    private final int maxCount;

    public GridAdapter(Context mContext, List<String> photoPathList, int maxCount) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.photoPathList = photoPathList;
        this.maxCount = maxCount;
    }

    /**
     * Optional; while null, taps on a delete icon do nothing.
     */
    private OnDeleteCallBack callBack;

    public void setOnDeleteCallBack(OnDeleteCallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * One cell per path plus the add tile, except when the list is exactly full: with maxCount 9,
     * three paths give 4 cells and nine paths give 9.
     */
    @Override
    public int getCount() {
        // 返回图片数量
        if (photoPathList.size() == maxCount) {
            return maxCount;
        } else {
            return photoPathList.size() + 1;
        }
    }

    /**
     * Only positions below the list size have an item; the add tile sits one past the end of the
     * list, so callers must not ask for its item.
     */
    @Override
    public Object getItem(int position) {
        return photoPathList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle; recycled rows carry their
        // ViewHolder in the view tag, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gridview, parent, false);
            holder = new ViewHolder();
            holder.picture_img = (ImageView) convertView.findViewById(R.id.picture_img);
            holder.delete_img = convertView.findViewById(R.id.delete_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The slot right after the last path is the add tile; with two paths that is position 2.
        if (position == photoPathList.size()) {
            holder.delete_img.setVisibility(View.GONE);
            // Clearing the path tag makes any retry still pending from this recycled view's
            // earlier binding return early instead of loading over the add icon.
            holder.picture_img.setTag(R.id.picture_img, null);
            Glide.with(mContext).load(R.drawable.addphoto).into(holder.picture_img);
            if (position == maxCount) {
                holder.picture_img.setVisibility(View.GONE);
            }
        } else {
            holder.delete_img.setVisibility(View.VISIBLE);
            // Reattached on every bind, so a recycled view reports the position it shows now, not
            // the one it was first bound to.
            holder.delete_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.onDeleteClick(position);
                    }
                }
            });
            String photoPath = photoPathList.get(position);
            DLog.i(TAG, "第" + position + "张图片");
            DLog.i(TAG, "路径：" + photoPath);
            loadPhoto(photoPath, holder.picture_img);
        }
        return convertView;
    }

    /**
     * Records the path on the view and then starts a 200×200 load that caches the source data on
     * disk; the request passed to error(...) loads the same path again with memory and disk
     * caching off.
     */
    private void loadPhoto(final String path, final ImageView pictureImg) {
        // Must be set before the request starts, because the failure callback compares the view's
        // current tag against this path.
        pictureImg.setTag(R.id.picture_img, path);
        //先从缓存加载，有则直接显示
        Glide.with(mContext)
                .load(path)
                //磁盘缓存原始图片数据
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(200, 200)
                .placeholder(R.drawable.image_load)//图片加载出来前，显示的图片
                .error(R.drawable.image_load_failed)//图片加载失败后，显示的图片
                .listener(new RequestListener<Drawable>() {
                    // Posts a further cache-bypassing load through the handler instead of starting
                    // it inside Glide's callback; the posted task returns early if the view's tag
                    // no longer equals this path, i.e. the view now shows another photo or the add
                    // tile.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        DLog.i(TAG, "图片加载失败：" + path);
                        handler.post(new Runnable(){
                            @Override
                            public void run () {
                                if (!path.equals(pictureImg.getTag(R.id.picture_img))) {
                                    return;
                                }
                                loadPhotoOfSkipMemoryCache(path,pictureImg);
                            }
                        });
                        // Returning false leaves Glide's own failure handling in place, so the
                        // fallback request and error image still apply.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the drawable into the view as usual.
                        return false;
                    }
                })
                .error(
                        //如果缓存图片加载失败则直接加载本地或者网络图片
                        //跳过内存缓存
                        Glide.with(mContext)
                                .load(path)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .override(200, 200)
                                .placeholder(R.drawable.image_load)//图片加载出来前，显示的图片
                                .error(R.drawable.image_load_failed)
                )
                .into(pictureImg);

    }

    /**
     * Bound to the looper of the thread that constructs the adapter, so posted retries run on that
     * thread.
     */
    private final Handler handler=new Handler();
    /**
     * Turns off both memory and disk caching, so the image is read from its source again instead
     * of being served from a cached copy.
     */
    private void loadPhotoOfSkipMemoryCache(String path, ImageView pictureImg) {
        //跳过内存缓存
        Glide.with(mContext)
                .load(path)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(200, 200)
                .placeholder(R.drawable.image_load)//图片加载出来前，显示的图片
                .error(R.drawable.image_load_failed)
                .into(pictureImg);
    }

    /**
     * Stored in each row view's tag; its fields are filled once, when the row is inflated.
     */
    public class ViewHolder {
        public ImageView picture_img;
        public ImageView delete_img;
    }

    /**
     * Receives the adapter position of the photo whose delete icon was tapped; changing the list
     * and refreshing the grid happens outside this adapter.
     */
    public interface OnDeleteCallBack {
        void onDeleteClick(int position);
    }

}
