/*
 * Task that shows the captured message as a toast when it runs.
 */
package com.rallerel.imgo.activity;

import com.rallerel.imgo.util.ToastUtil;

class MainActivity$8 implements Runnable {
  final MainActivity activity;

  final String message;

  MainActivity$8(MainActivity activity, String message) {
    this.activity = activity;

    this.message = message;
  }

  @Override
  public void run() {
  ToastUtil.show(message);
  }
}
