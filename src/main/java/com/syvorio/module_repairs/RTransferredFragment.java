/*
 * Repairs tab that differs from the base fragment only by status USER_TRANS (5).
 */
package com.syvorio.module_repairs;

/**
 * Package: com.syvorio.module_repairs
 */
public class RTransferredFragment extends RepairsBaseFragment {
    @Override
    public int getStatus() {
        return RepairType.USER_TRANS;
    }
}
