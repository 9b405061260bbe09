/*
 * Task that saves the push registration id tagged with "appresume".
 */
package com.rallerel.imgo.activity;

import com.cyvenor.push.support.PushFacade;

class MainActivity$6 implements Runnable {
  final MainActivity activity;

  MainActivity$6(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
  PushFacade.saveRegistrationId("appresume");
  }
}
