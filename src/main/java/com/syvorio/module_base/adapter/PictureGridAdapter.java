/*
 * Drives a photo grid with two modes over a list of path strings. In edit mode it appends an
 * add-photo tile until maxCount paths are held and shows a delete icon on each photo. In read-only
 * mode it shows only the photos and hides the delete icons. Each bind can also force the row
 * container's height to a fixed pixel value. Photos load through Glide at 200×200 with source data
 * cached on disk, and delete taps report a position to OnDeleteCallBack.
 */
package com.syvorio.module_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syvorio.module_base.R;
import com.syvorio.module_base.utils.log.DLog;

import java.util.List;

/**
 * 拍照上传图片的适配器
 */
public class PictureGridAdapter extends BaseAdapter {

    private static final String TAG = "PictureGridAdapter";
    private LayoutInflater inflater; //视图容器
    private Context mContext;
    private List<String> photoPathList;
    private int maxCount;
    /**
     * Row height in pixels applied to base_rl on each bind; 0 or less keeps the height from the
     * layout.
     */
    private int columnHigh = 0;
    /**
     * When true, the add tile is not counted and the delete icons are hidden.
     */
    private boolean readOnly = false;

    /**
     * Takes the row height from the base_thumbnail_height dimension; getDimension returns pixels,
     * and the cast drops any fraction, e.g. 80.5 becomes 80.
     */
    public PictureGridAdapter(Context mContext, List<String> photoPathList, int maxCount) {
        int high = (int) mContext.getResources().getDimension(R.dimen.base_thumbnail_height);
        init(mContext, photoPathList, maxCount, high);
    }

    public PictureGridAdapter(Context mContext, List<String> photoPathList, int maxCount, int columnHigh) {
        init(mContext, photoPathList, maxCount, columnHigh);
    }

    /**
     * Shared by both constructors so that all fields are set in one place.
     */
    private void init(Context mContext, List<String> photoPathList, int maxCount, int columnHigh) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.photoPathList = photoPathList;
        this.maxCount = maxCount;
        this.columnHigh = columnHigh;
    }

    private OnDeleteCallBack callBack;

    public void setOnDeleteCallBack(OnDeleteCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Read by getCount and on each bind, so the change appears once the grid next asks for its
     * count and views.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Read-only mode counts only paths; edit mode adds the add tile unless full: maxCount 6 with 2
     * paths gives 3 cells.
     */
    @Override
    public int getCount() {
        if (readOnly) {
            return photoPathList.size();
        }
        // 返回图片数量
        if (photoPathList.size() == maxCount) {
            return maxCount;
        } else {
            return photoPathList.size() + 1;
        }
    }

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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gridview, parent, false);
            holder = new ViewHolder();
            holder.picture_img = convertView.findViewById(R.id.picture_img);
            holder.delete_img = convertView.findViewById(R.id.delete_img);
            holder.base_rl = convertView.findViewById(R.id.base_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Read-only mode never counts the add tile, so every position here is a photo.
        if (readOnly) {
            showImg(holder, position);
        } else {
            // In edit mode, the position equal to the list size is the add tile.
            if (position == photoPathList.size()) {
                holder.delete_img.setVisibility(View.GONE);
                Glide.with(mContext).load(R.drawable.addphoto).into(holder.picture_img);
                if (position == maxCount) {
                    holder.picture_img.setVisibility(View.GONE);
                }
            } else {
                showImg(holder, position);
            }
        }
        // Applied to new and recycled rows alike, so every row gets the same height.
        if (columnHigh > 0) {
            ViewGroup.LayoutParams params = holder.base_rl.getLayoutParams();
            params.height = columnHigh;
            holder.base_rl.setLayoutParams(params);
        }

        return convertView;
    }

    /**
     * Loads the photo for this position and sets the delete icon from readOnly, then binds a click
     * listener that captures the current position.
     */
    private void showImg(ViewHolder holder, int position) {
        DLog.i(TAG, "第" + position + "张图片");
        String photoPath = photoPathList.get(position);
        Glide.with(mContext)
                .load(photoPath)
                //磁盘缓存原始图片数据
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(200, 200)
                .placeholder(R.drawable.image_load)//图片加载出来前，显示的图片
                .error(R.drawable.image_load_failed)
                .into(holder.picture_img);
        if (readOnly) {
            holder.delete_img.setVisibility(View.GONE);
        } else {
            holder.delete_img.setVisibility(View.VISIBLE);
        }
        // Attached in read-only mode too, but the icon is GONE there, so it cannot be tapped.
        holder.delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onDeleteClick(position);
                }
            }
        });

    }

    /**
     * Stored in the row view's tag; base_rl is the container whose height may be overridden.
     */
    public class ViewHolder {
        public RelativeLayout base_rl;
        public ImageView picture_img;
        public ImageView delete_img;
    }

    /**
     * Receives the position of the photo whose delete icon was tapped.
     */
    public interface OnDeleteCallBack {
        void onDeleteClick(int position);
    }

}
