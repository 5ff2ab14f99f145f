/*
 * Lifecycle observer that also needs an init call and receives forwarded onActivityResult and
 * onNewIntent events.
 */
package com.syvorio.module_base.listener;

import android.content.Intent;

import androidx.lifecycle.GenericLifecycleObserver;

public interface IBusiness extends GenericLifecycleObserver {

  void init();

  void onActivityResult(int requestCode, int resultCode, Intent data);

  void onNewIntent(Intent intent);

}
