/*
 * Completed-complaint tab: its status 2 shows the "already disposed" label.
 */
package com.syvorio.module_customer_complaint;

public class CProcessedFragment extends ComplaintBaseFragment {
    @Override
    public int getStatus() {
        return 2;
    }

}
