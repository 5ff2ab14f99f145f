/*
 * Repairs tab that differs from the base fragment only by status PRE_GIVEUP (6).
 */
package com.syvorio.module_repairs;

/**
 * Package: com.syvorio.module_repairs
 */
public class RRefusedFragment extends RepairsBaseFragment {
    @Override
    public int getStatus() {
        return RepairType.PRE_GIVEUP;
    }
}
