/*
 * Overrides only getStatus, returning the fixed status value 2 to its base fragment.
 */
package com.syvorio.module_owe_bottle;

public class ReturnedFragment extends OweBottleBaseFragment {
    @Override
    public int getStatus() {
        return 2;
    }
}
