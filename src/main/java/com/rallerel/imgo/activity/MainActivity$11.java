/*
 * Permission callback that ignores both result variants, so a permission request made with it has
 * no follow-up here.
 */
package com.rallerel.imgo.activity;

import com.cyvenor.support.permission.PermissionCallback;

class MainActivity$11 implements PermissionCallback {
  final MainActivity activity;

  MainActivity$11(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPermissionResult(String s, boolean flag, boolean flag1) {
  }

  @Override
  public void onPermissionResult(String s, boolean flag) {
  }
}
