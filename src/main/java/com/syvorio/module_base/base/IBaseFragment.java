package com.syvorio.module_base.base;

import android.os.Bundle;

/**
 * Contract used by BaseFragment. setLayout gives the layout to inflate once, and initView is
 * called from onActivityCreated.
 */
public interface IBaseFragment {

    /**
     * 布局资源
     *
     * @return 布局资源
     */
    int setLayout();

    /**
     * 初始化界面组件
     *
     * @param savedInstanceState 恢复 状态存储对象
     */
    void initView(Bundle savedInstanceState);

    /**
     * 获取页面运行状态
     *
     * @return v
     */
    int getStatus();
}
