/*
 * Stand-in for SmartRefreshLayout 1.x's classic header (not served): a spinner and a status text
 * ("下拉可以刷新" / "释放立即刷新" / "正在刷新..." / "刷新完成"), with an optional last-update time.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final ProgressBar progress;
    private final TextView title;
    private final TextView lastTime;
    private boolean enableLastTime = true;
    private int finishDuration = 500;
    private Date lastUpdate;

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(GONE);
        addView(progress);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        title = new TextView(context);
        title.setText("下拉可以刷新");
        lastTime = new TextView(context);
        lastTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        lastTime.setVisibility(GONE);
        texts.addView(title);
        texts.addView(lastTime);
        addView(texts);
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        enableLastTime = enable;
        lastTime.setVisibility(enable && lastUpdate != null ? VISIBLE : GONE);
        return this;
    }

    public ClassicsHeader setFinishDuration(int ms) {
        finishDuration = ms;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            title.setTextColor(colors[1]);
            lastTime.setTextColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                title.setText("下拉可以刷新");
                break;
            case ReleaseToRefresh:
                title.setText("释放立即刷新");
                break;
            case Refreshing:
                title.setText("正在刷新...");
                progress.setVisibility(VISIBLE);
                break;
            default:
                progress.setVisibility(GONE);
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout layout) {
        progress.setVisibility(GONE);
        title.setText("刷新完成");
        lastUpdate = new Date();
        lastTime.setText("上次更新 " + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(lastUpdate));
        lastTime.setVisibility(enableLastTime ? VISIBLE : GONE);
        return finishDuration;
    }
}
