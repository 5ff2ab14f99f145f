/*
 * Shows fragments in an endlessly looping, auto-scrolling pager with one indicator dot per real
 * page. The pages are padded with one assist fragment at each end, so pager indices 1..count are
 * real pages; when scrolling settles on index 0 or count+1, the pager jumps without animation to
 * the matching real page. A runnable posted on a WeakHandler advances the page every delayTime.
 * Callers set the fragments, assist fragments and FragmentManager first, then call start(), which
 * builds the dots, inserts the assist pages and attaches the adapter.
 */
package com.syvorio.module_base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syvorio.module_base.R;
import com.syvorio.module_base.adapter.TabPageIndicatorAdapter;
import com.syvorio.module_base.base.BaseFragment;
import com.syvorio.module_base.utils.WeakHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播
 */
public class Banner extends FrameLayout {
    private static final String TAG = "Banner";
    private final int mIndicatorSelectedResId = R.drawable.gray_radius;//指示器选中颜色
    private final int mIndicatorUnselectedResId = R.drawable.white_radius;//指示器未选中颜色
    private final int mIndicatorWidth;//指示器大小
    private final int mIndicatorHeight;//指示器大小
    private final List<ImageView> indicatorImages;
    private int delayTime = 2000;//轮播间隔时间
    /**
     * Counts only real pages; it is taken in setFragments before the two assist pages are added.
     */
    private int count = 0;//轮播页数
    /**
     * Pager index, not a real-page index; 1 is the first real page.
     */
    private int currentItem = 1;//轮播当前位置
    private int lastPosition = 1;//上一次选中的位置
    private boolean isAutoPlay = true;//是否自动轮播
    private ViewPager viewPager;
    private Context context;
    private FragmentPagerAdapter adapter;
    private List<Fragment> fragments;
    private FragmentManager fm;
    private Fragment firstFragment;
    private Fragment lastFragment;
    private LinearLayout indicatorInside;
    private final WeakHandler handler = new WeakHandler();

    private final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case 1:
                    // 拖动中与静止时处理相同，继续执行
                case 0:
                    //停在首尾辅助页时，无动画跳到对应的真实页
                    if (currentItem == 0) {
                        // Index 0 stands for the last real page, so with count 3 the pager moves
                        // to index 3.
                        viewPager.setCurrentItem(count, false);
                    } else if (currentItem == count + 1) {
                        // Index count+1 stands for the first real page, so it resets to index 1.
                        viewPager.setCurrentItem(1, false);
                    }
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            currentItem = arg0;

            // Maps a pager index to its dot: with count 3, index 0 gives dot 2, index 1 dot 0, and
            // index 4 dot 0. Because lastPosition starts at 1, the first selection clears dot 0,
            // which createIndicator preselected.
            indicatorImages.get((lastPosition - 1 + count) % count).setImageResource(mIndicatorUnselectedResId);
            indicatorImages.get((arg0 - 1 + count) % count).setImageResource(mIndicatorSelectedResId);
            lastPosition = arg0;
        }

    };
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // With one page or fewer there is nothing to rotate, and the task is not reposted, so
            // autoplay stops until startAutoPlay is called again.
            if (count > 1 && isAutoPlay) {
                // Cycles through 1..count+1: with count 3 the sequence is 1, 2, 3, 4 and then back
                // to 1. Arriving at 1 from count+1 is done with no animation and is reposted at
                // once, so the next animated step goes to 2 without the usual delay.
                currentItem = currentItem % (count + 1) + 1;
                if (currentItem == 1) {
                    viewPager.setCurrentItem(currentItem, false);
                    handler.post(task);
                } else {
                    viewPager.setCurrentItem(currentItem);
                    handler.postDelayed(task, delayTime);
                }
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Square dots sized at 1/80 of the screen width, e.g. a 1080-pixel screen gives 13-pixel
        // dots.
        mIndicatorWidth = mIndicatorHeight = dm.widthPixels / 80;
        indicatorImages = new ArrayList<>();

        initView(context);

    }

    private void initView(Context context) {
        this.context = context;
        // The banner_layout layout must provide the pager and indicatorInside views, which are
        // looked up right after inflation.
        LayoutInflater.from(context).inflate(R.layout.banner_layout, this, true);
        viewPager = (ViewPager) findViewById(R.id.pager);
        indicatorInside = (LinearLayout) findViewById(R.id.indicatorInside);

    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setFragmentManager(FragmentManager fm) {
        this.fm = fm;
        return this;
    }

    public Banner setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        // Keeps the caller's list itself, and start() later inserts the assist pages into it.
        count = fragments.size();
        return this;
    }

    /**
     * @param firstFragment 最后一个，设置伪无限滚动
     * @param lastFragment  第一个，设置伪无限滚动
     */
    public Banner setAssistFragment(Fragment firstFragment, Fragment lastFragment) {
        this.firstFragment = firstFragment;
        this.lastFragment = lastFragment;
        return this;
    }

    public Banner start() {
        createIndicator();
        setFragmentList();
        setData();
        return this;
    }

    private void setFragmentList() {
        // The list becomes count+2 long, with lastFragment at index 0 and firstFragment at index
        // count+1.
        fragments.add(0, lastFragment);
        fragments.add(fragments.size(), firstFragment);
        Log.i(TAG, "fragments-size:" + fragments.size());
    }

    public int toRealPosition(int position) {
        // The Java remainder can be negative, e.g. with count 3, index 0 gives -1, which is then
        // corrected to 2; index 4 gives 0.
        int realPosition = (position - 1) % count;
        if (realPosition < 0)
            realPosition += count;
        return realPosition;
    }

    private void setData() {
        // The adapter is built once and keeps the same fragment list.
        if (adapter == null) {
            adapter = new TabPageIndicatorAdapter(fm, fragments);
        }
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(onPageChangeListener);
        viewPager.setFocusable(true);
        // Starts on index 1, the first real page, which matches dot 0 being selected in
        // createIndicator.
        viewPager.setCurrentItem(currentItem);
        if (isAutoPlay)
            startAutoPlay();
    }

    private void createIndicator() {
        indicatorImages.clear();
        indicatorInside.removeAllViews();
        // Runs before the assist pages are added, so one dot is created per real page.
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mIndicatorWidth, mIndicatorHeight);
            params.leftMargin = 5;
            params.rightMargin = 5;
            if (i == 0)
                imageView.setImageResource(mIndicatorSelectedResId);
            else
                imageView.setImageResource(mIndicatorUnselectedResId);
            indicatorImages.add(imageView);
            indicatorInside.addView(imageView, params);
        }
    }

    public void startAutoPlay() {
        // Clearing any pending run first keeps only one timer chain active, even after repeated
        // calls.
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    /**
     * 更新数据
     */
    public void update() {
        if(fragments!=null){
            // Every entry, including the assist pages, must be a BaseFragment, or the cast throws.
            for (Fragment bf:fragments
                 ) {
                ((BaseFragment)bf).onRefreshData();
            }
        }

    }
}
