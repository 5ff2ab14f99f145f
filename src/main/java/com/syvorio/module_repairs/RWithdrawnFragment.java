/*
 * Repairs tab that differs from the base fragment only by status GIVEUP (7).
 */
package com.syvorio.module_repairs;

/**
 * Package: com.syvorio.module_repairs
 */
public class RWithdrawnFragment extends RepairsBaseFragment {
    @Override
    public int getStatus() {
        return RepairType.GIVEUP;
    }
}
