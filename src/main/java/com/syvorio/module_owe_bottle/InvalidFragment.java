/*
 * Specializes the shared base list fragment by reporting status -1.
 */
package com.syvorio.module_owe_bottle;

public class InvalidFragment extends OweBottleBaseFragment {

    @Override
    public int getStatus() {
        return -1;
    }

}
