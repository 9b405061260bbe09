/*
 * Task that runs PushAlertHelper.checkAlert.
 */
package com.rallerel.imgo.activity;

import com.cyvenor.push.PushAlertHelper;

class MainActivity$7 implements Runnable {
  final MainActivity activity;

  MainActivity$7(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
  PushAlertHelper.checkAlert();
  }
}
