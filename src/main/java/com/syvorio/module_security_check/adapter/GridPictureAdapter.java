/*
 * Shows a grid of image paths loaded with Glide, with an editable mode and a read-only mode. In
 * editable mode an "add photo" tile follows the last photo until the list reaches maxCount. Each
 * photo tile has a delete button that removes its path from the list the adapter was given, and a
 * tap on any tile is passed to the registered listener as a position. Read-only mode shows only
 * the photos, with no delete buttons and no tap handling.
 */
package com.syvorio.module_security_check.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_security_check.R;

import java.util.ArrayList;
import java.util.List;

public class GridPictureAdapter extends RecyclerView.Adapter<GridPictureAdapter.InfoImageHolder> {

    private final int maxCount;
    private static final String TAG = "PhotoImagsAdapter";
    private boolean isReadOnly = false;
    private Context context;
    /**
     * The constructor stores the caller's list reference itself, so deletions made here change
     * that same list; a null list becomes a new empty list.
     */
    private List<String> photoPathList = new ArrayList<>();

    public GridPictureAdapter(Context context, List<String> photoPathList, int maxCount, boolean isReadOnly) {
        this.isReadOnly = isReadOnly;
        this.context = context;
        this.maxCount = maxCount;
        if (photoPathList == null) {
            this.photoPathList = new ArrayList<>();
        } else {
            this.photoPathList = photoPathList;
        }
    }

    public GridPictureAdapter(Context context, List<String> photoPathList, int maxCount) {
        this(context, photoPathList, maxCount, false);
    }

    @Override
    public InfoImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_picture, parent, false);
        return new InfoImageHolder(v);
    }

    @Override
    public void onBindViewHolder(final InfoImageHolder holder, final int position) {
        // In editable mode, position equal to the list size is the add tile. For example, with
        // maxCount 4 and two photos, positions 0 and 1 are photos and 2 is the add tile.
        if (isReadOnly) {
            holder.deleteImg.setVisibility(View.GONE);
            String path = photoPathList.get(position);
            showImg(path, holder.pictureImg);
        } else {
            if (position == photoPathList.size()) {
                Glide.with(context).load(R.drawable.addphoto).into(holder.pictureImg);
                holder.deleteImg.setVisibility(View.GONE);
                if (position == maxCount) {
                    holder.pictureImg.setVisibility(View.GONE);
                }
            } else {
                String path = photoPathList.get(position);
                showImg(path, holder.pictureImg);
                holder.deleteImg.setVisibility(View.VISIBLE);
                holder.deleteImg.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.delete));
                holder.deleteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the bound position, then rebinds every tile so the remaining
                        // photos and the add tile move up one slot.
                        photoPathList.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
            // The listener is attached to photo tiles and the add tile alike, so a receiver can
            // tell a tap on the add tile by position == list size.
            holder.pictureImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // A second tap that Utils.isFastDoubleClick reports as too quick is dropped,
                    // so the listener is not called twice.
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    if (clickListener != null) clickListener.onClick(position);
                }
            });
        }
    }

    private void showImg(String path, ImageView pictureImg) {
        // Caches the source data on disk and loads it at a 200x200 size. It shows image_load while
        // loading and image_load_failed on error.
        Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(200, 200).placeholder(R.drawable.image_load).error(R.drawable.image_load_failed).into(pictureImg);
    }

    @Override
    public int getItemCount() {
        if (isReadOnly) {
            return photoPathList.size();
        } else {
            // With maxCount 4, three photos give 4 items (3 photos plus the add tile) and four
            // photos also give 4, so a full list has no add tile.
            return photoPathList.size() == maxCount ? maxCount : photoPathList.size() + 1;
        }
    }

    /**
     * Holds the delete and picture image views found in item_picture.
     */
    class InfoImageHolder extends RecyclerView.ViewHolder {
        ImageView deleteImg;
        ImageView pictureImg;


        public InfoImageHolder(View itemView) {
            super(itemView);
            deleteImg = itemView.findViewById(R.id.delete_img);
            pictureImg = itemView.findViewById(R.id.picture_img);
        }
    }

    /**
     * Set with setOnClickPictureClickListener; while it is null, tile taps are ignored.
     */
    private OnClickPictureClickListener clickListener;

    public void setOnClickPictureClickListener(OnClickPictureClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickPictureClickListener {
        void onClick(int position);
    }
}
