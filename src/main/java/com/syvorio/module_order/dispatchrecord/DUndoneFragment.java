/*
 * Lists unfinished orders, status 0.
 */
package com.syvorio.module_order.dispatchrecord;

//未完成
public class DUndoneFragment extends DispatchRecordBaseFragment {

    @Override
    public int getStatus() {
        return 0;
    }
}
