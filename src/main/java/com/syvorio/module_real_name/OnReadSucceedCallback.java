/*
 * Receives the ID card details once a read succeeds.
 */
package com.syvorio.module_real_name;

import com.syvorio.module_real_name.entity.IDCardInfo;

interface OnReadSucceedCallback {
    void onReadIDSucceed(IDCardInfo entity);
}
