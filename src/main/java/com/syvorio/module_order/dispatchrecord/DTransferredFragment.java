/*
 * Lists handed-over orders, status 6.
 */
package com.syvorio.module_order.dispatchrecord;

//已交接
public class DTransferredFragment extends DispatchRecordBaseFragment {

    @Override
    public int getStatus() {
        return 6;
    }

}
