package com.syvorio.module_back_bottle;

/**
 * 已转派的退瓶单
 */
public class BackBottleTransferredFragment extends BackBottleBaseFragment {
    @Override
    public int getStatus() {
        return BackBottleType.USER_TRANS;
    }
}
