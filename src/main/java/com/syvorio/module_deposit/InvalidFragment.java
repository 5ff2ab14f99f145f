/*
 * Deposit tab listing slips with the invalid status, code 4.
 */
package com.syvorio.module_deposit;

/**
 * 无效
 */
public class InvalidFragment extends DepositBaseFragment {
    @Override
    public int getStatus() {
        return DepositType.INVALID;
    }
}
