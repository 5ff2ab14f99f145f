/*
 * List tab for advisories in the HANDLED status; all behaviour comes from the base fragment.
 */
package com.syvorio.consulting;

public class HandledFragment extends ConsultingBaseFragment {

    @Override
    public int getStatus() {
        return AdvisoryRepairStatus.HANDLED;
    }

}
