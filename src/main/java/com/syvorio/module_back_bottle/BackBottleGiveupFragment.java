package com.syvorio.module_back_bottle;

/**
 * 已退单的退瓶单
 */
public class BackBottleGiveupFragment extends BackBottleBaseFragment {
    @Override
    public int getStatus() {
        return BackBottleType.GIVEUP;
    }
}
