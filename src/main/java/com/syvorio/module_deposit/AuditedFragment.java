/*
 * Reuses DepositBaseFragment unchanged, only reporting status code 2 from getStatus.
 */
package com.syvorio.module_deposit;

public class AuditedFragment extends DepositBaseFragment {
  @Override
  public int getStatus(){
    return 2;
  }
}
