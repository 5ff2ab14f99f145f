/*
 * Base fragment that subclasses complete through setLayout and initView. onCreateView inflates the
 * layout once and keeps it in rootView. When the fragment's view is created again, it detaches
 * that same view from its old parent and returns it. onActivityCreated then calls initView.
 * mContext and loginUserInfo are refreshed on every onCreateView. The view lookup, activity-start
 * and list-divider helpers read those fields, so they only work after the view has been created.
 */
package com.syvorio.module_base.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.R;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.utils.DisplayUtil;
import com.syvorio.module_base.utils.log.DLog;

public abstract class BaseFragment extends Fragment implements IBaseFragment {

    public static final String TAG = "BaseFragment";
    private static final boolean isLog = true;

    private View rootView;
    public Context mContext;
    public LoginUserInfo loginUserInfo;
    /**
     * Set true when the fragment becomes visible and cleared only on a hide that follows a show,
     * so the hide log line appears only after a matching show.
     */
    public boolean hasStarted = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DLog.d(TAG, "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DLog.d(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DLog.d(TAG, "onCreateView");
        // mContext is the host activity and stays null until this runs, so startAct(Class) and
        // setListViewDivider need the view to have been created first.
        mContext = getActivity();
        loginUserInfo = DLHEnvironment.getCurrentUserInfo(mContext);
        // A View can have only one parent, so the kept rootView is removed from its previous
        // container before being returned; adding it to the new container while still attached
        // would throw IllegalStateException.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Inflated with no root, so it is not attached here; the fragment manager adds the
            // returned view to the container.
            rootView = inflater.inflate(setLayout(), null);
        }
        // A clickable root consumes touches on its empty areas, so they do not fall through to
        // views underneath this fragment.
        rootView.setClickable(true);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DLog.d(TAG, "onActivityCreated");
        // Called after onCreateView has set rootView, so findViewById works inside initView.
        initView(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        DLog.d(TAG, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        DLog.d(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        DLog.d(TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        DLog.d(TAG, "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DLog.d(TAG, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DLog.d(TAG, "onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        DLog.d(TAG, "onDetach");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        DLog.v(TAG, "setUserVisibleHint " + isVisibleToUser);

        if (isVisibleToUser) {

            hasStarted = true;
            DLog.v(TAG, "显示界面");
        } else {
            if (hasStarted) {
                hasStarted = false;
                DLog.v(TAG, "结束界面");
            }
        }
    }

    /**
     * 获取根元素
     *
     * @return View
     */
    protected View getRootView() {
        return rootView;
    }

    /**
     * An id of -1 returns null without a lookup. Any other id is searched under rootView and cast
     * unchecked to the caller's type, so a wrong T fails with ClassCastException where the result
     * is assigned.
     */
    public final <T extends View> T findViewById(int viewId) {
        return viewId == -1 ? null : (T) rootView.findViewById(viewId);
    }


    protected void startAct(Intent intent) {
        startActivity(intent);
    }

    protected void startAct(Class<?> cls) {
        startAct(new Intent(mContext, cls));
    }

    /**
     * The result is delivered to this fragment's onActivityResult, not only to the activity's.
     */
    public void startAct(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void startAct(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(mContext, cls), requestCode);
    }

    public void onRefreshData() {

    }

    /**
     * 设置列表分割线的颜色和高度
     *
     * @param listview lv
     */
    public void setListViewDivider(ListView listview) {
        // Uses a default divider height of 10 dp.
        setListViewDivider(listview, 10f);
    }

    /**
     * 设置分隔线
     *
     * @param listview ListView
     * @param dpHeiht  高度
     */
    public void setListViewDivider(ListView listview, float dpHeiht) {
        // The divider drawable comes from a color resource, and the height is converted from dp to
        // pixels for this screen by DisplayUtil.
        listview.setDivider(ContextCompat.getDrawable(mContext, R.color.c_efeff4));
        listview.setDividerHeight(DisplayUtil.dip2px(mContext, dpHeiht));
    }


}
