/*
 * Wraps SmartRefreshLayout with page-based paging state made of pageSize, pageIndex and the total
 * row count. A pull-to-refresh resets pageIndex to 1 and total to 0, then asks the caller to
 * reload. A load-more gesture either advances pageIndex and asks for the next page, or, on the
 * last page, stops and shows a no-more-data toast. Callers fetch using getPageIndex and
 * getPageSize, then call setTotal, complete and checkRefreshMode, so that load-more stays enabled
 * only while pages remain.
 */
package com.syvorio.module_base.views;

import android.content.Context;
import android.util.AttributeSet;

import com.syvorio.module_base.R;
import com.syvorio.module_base.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class RefreshLayout2 extends SmartRefreshLayout {

    private OnUpdateDataCallback _callback;
    private OnLoadMoreDataCallback _loadMoreCallback;

    /**
     * Per instance, so setPageSize changes the page size for this RefreshLayout2 only.
     */
    private int pageSize = 20;
    private int total = 0;
    private int pageIndex = 1;

    public RefreshLayout2(Context context) {
        super(context);
        init();
    }

    public RefreshLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化控件样式
     */
    private void init() {
        // Content ignores touches while refreshing or loading, and rebound animations last 300 ms.
        setDisableContentWhenRefresh(true);
        setDisableContentWhenLoading(true);
        setReboundDuration(300);
    }

    /**
     * 设置刷新监听回调
     * @param callback 回调方法
     */
    public void setOnUpdateDataCallback(OnUpdateDataCallback callback) {
        // Disables load-more. Call setOnLoadMoreDataCallback after this method, otherwise
        // load-more stays off until checkRefreshMode turns it on.
        setEnableLoadMore(false);
        _callback = callback;
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Paging is reset before the callback, so the caller reads pageIndex 1 and total
                // 0.
                pageIndex = 1;
                total = 0;
                if (_callback != null)
                    _callback.onUpdateData();
            }
        });
    }

    /**
     * 设置加载监听回调
     * @param loadMoreCallback 回调方法
     */
    public void setOnLoadMoreDataCallback(OnLoadMoreDataCallback loadMoreCallback) {
        setEnableLoadMore(true);
        _loadMoreCallback = loadMoreCallback;
        setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (_loadMoreCallback != null) {
                    // pageIndex is incremented before the callback, so getPageIndex already
                    // returns the page to fetch. For example, pageSize 20, total 45 and pageIndex
                    // 1 give ceil(2.25) = 3, which is greater than 1, so pageIndex becomes 2.
                    if (isLoadMore(pageSize, pageIndex, total)) {
                        pageIndex++;
                        _loadMoreCallback.onLoadMoreData();
                    } else {
                        // Ends the load-more animation before showing the toast, and leaves
                        // pageIndex unchanged.
                        complete();
                        ToastUtils.show(getContext().getString(R.string.no_more_data));
                    }
                }
            }
        });
    }

    /**
     * 刷新完成
     */
    public void complete() {
        finishRefresh();
        finishLoadMore();
    }

    /**
     * 执行一次刷新操作
     */
    public void refresh()
    {
        // autoRefresh runs the library's refresh, which reaches the OnRefreshListener set above
        // and so resets paging.
        autoRefresh();
    }

    /**
     * 设置刷新模式
     *
     * @param pageSize  每页数据量
     * @param pageIndex 当前页索引
     * @param total     结果集数据总数
     */
    private void setRefreshMode(int pageSize, int pageIndex, int total) {
        if (isLoadMore(pageSize, pageIndex, total)) {
            setEnableLoadMore(true);
        } else {
            setEnableLoadMore(false);
        }
    }

    /**
     * 是否允许加载更多
     * @param pageSize  每页数据量
     * @param pageIndex 当前页索引
     * @param total     结果集数据总数
     * @return          true允许
     */
    private boolean isLoadMore(int pageSize, int pageIndex, int total) {
        // The page count is ceil(total / pageSize), and more pages are allowed while it exceeds
        // pageIndex. A total of 0 gives 0, so the result is false. With 45 rows, 20 per page and
        // pageIndex 3, the test is 3 > 3, which is false. A pageSize of 0 makes the double
        // division give Infinity for a positive total, which casts to Integer.MAX_VALUE and
        // returns true. For a total of 0 it gives NaN, which casts to 0 and returns false.
        return (int) Math.ceil((total * 1.0) / pageSize) > pageIndex;
    }

    /**
     * 检测刷新模式是否需要更改
     */
    public void checkRefreshMode() {
        // Call this after setTotal with the new count; otherwise the reset total of 0 disables
        // load-more.
        setRefreshMode(pageSize, pageIndex, total);
    }

    /**
     * 设置结果集总数，必须在调用完成后才设置才能拥有正确的刷新状态
     *
     * @param total 结果集总数
     */
    public void setTotal(int total) {
        // Only stores the value. The load-more state changes on checkRefreshMode or on the next
        // load-more gesture.
        this.total = total;
    }

    /**
     * 获取结果集总数
     */
    public int getTotal()
    {
        return total;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * 此回调主要用于通知调用者请求更新已刷新的数据,完成后调用完成方法
     */
    public interface OnUpdateDataCallback {
        void onUpdateData();
    }

    /**
     * 此回调主要用于通知调用者加载更多数据,完成后调用完成方法
     */
    public interface OnLoadMoreDataCallback {
        void onLoadMoreData();
    }

    public void setPageSize(int pageSize) {
        // Affects the next isLoadMore check but does not reset pageIndex.
        this.pageSize = pageSize;
    }
}
