/*
 * Full-screen pager that shows photo file paths passed in the launching intent as a JSON array
 * and, unless read-only, lets the user delete the shown photo from disk. initView fills
 * photoPathList, which the inner adapter reads by reference, so every change to it is followed by
 * notifyDataSetChanged. Each page is a PhotoView loaded through Glide, with one uncached,
 * downsized retry when the first load fails. The back key and the top bar's left button both end
 * in closeGalleryActivity, which returns the remaining paths and the starting index to the caller.
 */
package com.syvorio.module_base.take_pictures;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvorio.module_base.R;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.take_pictures.photoview.PhotoView;
import com.syvorio.module_base.utils.ToastUtils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.views.TopBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity {
    private static final String TAG = "GalleryActivity";
    private TopBar topbar;
    /**
     * Created with the activity, so it posts to the main thread's looper; it only runs the Glide
     * retry once the failure callback has returned.
     */
    private final Handler handler = new Handler();

    private GalleryAdapter adapter;

    /**
     * The same list instance is handed to GalleryAdapter, so adding or removing paths changes the
     * pager's data directly and must be followed by notifyDataSetChanged.
     */
    private final List<String> photoPathList = new ArrayList<>();
    private int currentIndex = 0;
    /**
     * Read from the intent in initView and sent back unchanged in the result, so the caller gets
     * back the index it passed.
     */
    private int originalIndex = 0;
    private boolean isReadOnly = false;

    public final static int DELETE_PHOTOS = 2; //已删除照片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        setWindowBackground();
        this.topbar = findViewById(R.id.topbar);
        this.topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closeGalleryActivity();
            }
        });
        this.topbar.setOnRightClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                delete();
            }
        });
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                closeGalleryActivity();
                // Returning false without calling super skips the activity's default back
                // handling, so closing is left to closeGalleryActivity and its result intent.
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private void closeGalleryActivity() {
        Intent intent = new Intent();
        String photoPathListStr = JSON.toJSONString(photoPathList);
        intent.putExtra("photoPathList", photoPathListStr);
        intent.putExtra("originalIndex", originalIndex);
        closePage(DELETE_PHOTOS, intent);
    }

    private void initView() {
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter = new GalleryAdapter(photoPathList));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                setPageTex();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // currentIndex and originalIndex default to 0 and isReadOnly to false when the launcher
        // leaves them out.
        currentIndex = getIntent().getIntExtra("currentIndex", 0);
        originalIndex = getIntent().getIntExtra("originalIndex", 0);
        String photoPathListStr = getIntent().getStringExtra("photoPathList");
        isReadOnly = getIntent().getBooleanExtra("isReadOnly", false);
        // Read-only mode hides the right top-bar button, which is the only way delete() is
        // reached.
        if (isReadOnly) {
            topbar.setTopRightVisibility(View.GONE);
        } else {
            topbar.setTopRightVisibility(View.VISIBLE);
        }
        // A missing or empty JSON string ends the page through closePage() with no result intent,
        // unlike the back and top-bar exits, which go through closeGalleryActivity.
        if (!TextUtils.isEmpty(photoPathListStr)) {
            List<String> objects = JSON.parseArray(photoPathListStr, String.class);
            photoPathList.addAll(objects);
            adapter.notifyDataSetChanged();

            // The title is set here directly rather than left to onPageSelected, so it shows even
            // if selecting the start page fires no callback.
            setPageTex();
            viewPager.setCurrentItem(currentIndex);
        } else {
            showToast("没有可浏览的图片");
            closePage();
        }
    }

    private void setPageTex() {
        // Shows a one-based position: currentIndex 2 with five paths gives (3/5).
        String titleStr = String.format("照片浏览(%d/%d)", currentIndex + 1,
                photoPathList.size());
        topbar.setTitle(titleStr);
    }

    /**
     * Each page's key object is its PhotoView itself, which is why isViewFromObject compares by
     * identity and destroyItem casts it back to View.
     */
    private class GalleryAdapter extends PagerAdapter {
        private final List<String> photoPathList;

        public GalleryAdapter(List<String> photoPathList) {
            this.photoPathList = photoPathList;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged destroy and rebuild all live
            // pages, so a deleted photo's page is not kept around.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return photoPathList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public View instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            loadPhoto(photoPathList.get(position), photoView);
            container.addView(photoView, -1, -1);
            return photoView;
        }

    }

    private void delete() {
        if(photoPathList.size()==0) {
            closeGalleryActivity();
            return;
        }
        String path = photoPathList.get(currentIndex);
        File file = new File(path);
        // The result of the file delete is not checked, and the path is removed from the list even
        // when no file exists at it.
        if (file.exists()) {
            file.delete();
        }
        // currentIndex is left as is, so the next path slides into it: deleting index 1 of three
        // photos leaves two and a title of (2/2).
        photoPathList.remove(currentIndex);
        if (photoPathList.size() > 0) {
            adapter.notifyDataSetChanged();
            setPageTex();
        } else {
            showToast("没有可浏览的图片");
            closeGalleryActivity();
        }
    }

    private void loadPhoto(String path, PhotoView photoView) {
        DLog.d(TAG, path);
        // A loading dialog is shown per page load; success here or either outcome of the retry
        // dismisses it, but this first failure does not.
        showLoadingDialog("正在加载图片...", true);
        Glide.with(mContext)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.image_load)
                .error(R.drawable.image_load_failed)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        DLog.i(TAG, "图片加载失败：" + path);
                        // The uncached retry is posted instead of run inside Glide's callback, so
                        // it starts after this failed request has finished reporting.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadPhotoOfSkipMemoryCache(path, photoView);
                            }
                        });
                        // Returning false lets Glide still apply the error drawable to the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        dismissLoadingDialog();
                        return false;
                    }
                })
                .into(photoView);
    }

    /**
     * Second attempt that skips memory and disk caches and decodes at 200 by 200 pixels; on
     * failure it toasts and ends the dialog, with no further retry.
     */
    private void loadPhotoOfSkipMemoryCache(String path, PhotoView pictureImg) {
        Glide.with(mContext)
                .load(path)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(200, 200)
                .placeholder(R.drawable.image_load)
                .error(R.drawable.image_load_failed)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ToastUtils.show("图片加载失败");
                        DLog.i(TAG, "图片加载失败：" + path);
                        dismissLoadingDialog();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        dismissLoadingDialog();
                        return false;
                    }
                })
                .into(pictureImg);
    }
}
