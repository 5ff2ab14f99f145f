/*
 * List tab for advisories in the USER_TRANS status, reusing the base fragment.
 */
package com.syvorio.consulting;

public class TransferredFragment extends ConsultingBaseFragment {

    @Override
    public int getStatus() {
        return AdvisoryRepairStatus.USER_TRANS;
    }

}
