/*
 * Transferred tab: status 4 shows the "transferred" label on each row.
 */
package com.syvorio.module_customer_complaint;

public class CTransferredFragment extends ComplaintBaseFragment {
    @Override
    public int getStatus() {
        return 4;
    }
}
