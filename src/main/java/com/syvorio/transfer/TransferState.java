/*
 * Defines the integer codes 1 to 4 for a transfer's review state. The source-retained IntDef Type
 * lets lint flag other ints where @Type is required.
 */
package com.syvorio.transfer;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TransferState {
  /**
   * 已审核
   */
  public static final int CHECKED = 1;
  /**
   * 待审核
   */
  public static final int CHECK_PENDING = 2;
  /**
   * 驳回
   */
  public static final int REJECTED = 3;
  /**
   * 已作废
   */
  public static final int INVALID = 4;

  @IntDef({CHECKED, CHECK_PENDING, REJECTED, INVALID})
  @Retention(RetentionPolicy.SOURCE)
  public @interface Type {
  }

  /**
   * Returns "" for any value outside 1 to 4. INVALID maps to "作废", not the tab title "已作废".
   */
  public static String getTransferStateNmae(@Type int type) {
    String ret = "";
    switch (type) {
      case CHECKED:
        ret = "已审核";
        break;
      case CHECK_PENDING:
        ret = "待审核";
        break;
      case REJECTED:
        ret = "驳回";
        break;
      case INVALID:
        ret = "作废";
        break;
    }
    return ret;
  }
}
