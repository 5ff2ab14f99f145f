/*
 * Lists withdrawn orders, status 7.
 */
package com.syvorio.module_order.dispatchrecord;

//已收回
public class DWithdrawnFragment extends DispatchRecordBaseFragment {

    @Override
    public int getStatus() {
        return 7;
    }
}
