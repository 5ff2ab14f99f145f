package com.syvorio.module_deposit;

/**
 * 被驳回
 */
public class TurnDownFragment extends DepositBaseFragment {
    /**
     * This tab lists deposits with status 5, rejected.
     */
    @Override
    public int getStatus() {
        return DepositType.TURN_DOWN;
    }
}
