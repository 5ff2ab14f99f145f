/*
 * Sorts gas records by ascending csmId, e.g. ids 3 and 7 compare as 3 - 7 = -4, so 3 goes first.
 */
package com.syvorio.module_owe_bottle;

import com.syvorio.module_owe_bottle.entity.CsmUserGasRecordInfo;

import java.util.Comparator;

//排序
class CsmIdComparator implements Comparator<CsmUserGasRecordInfo> {
    @Override
    public int compare(CsmUserGasRecordInfo lhs, CsmUserGasRecordInfo rhs) {
        return (int) (lhs.getCsmId() - rhs.getCsmId());
    }
}
