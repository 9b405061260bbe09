/*
 * Startup task that loads base and then extra device info, and on a fresh launch passes the
 * activity's intent to FreeTrafficManager.
 */
package com.rallerel.imgo.activity;

import android.os.Bundle;

import com.rallerel.imgo.util.DeviceInfo;
import com.cyvenor.downloader.FreeTrafficManager;

class MainActivity$5 implements Runnable {
  final MainActivity activity;

  final Bundle savedInstanceState;

  MainActivity$5(MainActivity activity, Bundle savedInstanceState) {
    this.activity = activity;

    this.savedInstanceState = savedInstanceState;
  }

  @Override
  public void run() {
  DeviceInfo.initBaseInfo();
  DeviceInfo.initExtraInfo();
  // A null bundle means the activity was not restored, so the intent is handled only once and not
  // again after recreation.
  if(savedInstanceState == null) {
    FreeTrafficManager.handleActivateIntent(activity.getIntent());
    }
  }
}
