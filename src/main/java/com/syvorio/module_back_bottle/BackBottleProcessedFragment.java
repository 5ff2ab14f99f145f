package com.syvorio.module_back_bottle;

/**
 * 已处理的退瓶单
 */
public class BackBottleProcessedFragment extends BackBottleBaseFragment {
    @Override
    public int getStatus() {
        return BackBottleType.COMPLETE;
    }
}
