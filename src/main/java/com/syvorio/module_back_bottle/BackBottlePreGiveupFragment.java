package com.syvorio.module_back_bottle;

/**
 * 退单申请中的退瓶单
 */
public class BackBottlePreGiveupFragment extends BackBottleBaseFragment {
    @Override
    public int getStatus() {
        return BackBottleType.PRE_GIVEUP;
    }
}
