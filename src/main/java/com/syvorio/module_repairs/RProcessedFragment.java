/*
 * Repairs tab that differs from the base fragment only by status COMPLETE (10).
 */
package com.syvorio.module_repairs;

/**
 * Package: com.syvorio.module_repairs
 */
public class RProcessedFragment extends RepairsBaseFragment {
    @Override
    public int getStatus() {
        return RepairType.COMPLETE;
    }
}
