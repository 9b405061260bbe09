/*
 * Forwards page requests for orientation and sensor updates to the fragment's
 * startOrientationListener and startSensorWithPermission.
 */
package com.cyvenor.ui.browser;

import com.rallerel.imgo.h5.callback.H5SensorCallback;

class WebViewFragment$4 implements H5SensorCallback {
  final WebViewFragment this$0;

  WebViewFragment$4(WebViewFragment fragment) {
    this$0 = fragment;
  }
  
  @Override
  public void onStartOrientation() {
    this.this$0.startOrientationListener();
  }
  
  @Override
  public void onStartSensor() {
    this.this$0.startSensorWithPermission();
  }
}
