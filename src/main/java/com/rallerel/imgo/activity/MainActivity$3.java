/*
 * Area picker listener that turns picker outcomes into activity dialog actions: 8 with the picked
 * area, 4 on cancel, 9 on skip.
 */
package com.rallerel.imgo.activity;

import android.text.TextUtils;

import com.rallerel.imgo.abroad.AreaInfo;
import com.rallerel.imgo.abroad.callback.AreaPickerListener;

class MainActivity$3 implements AreaPickerListener {
  final MainActivity activity;

  MainActivity$3(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAreaPicked(AreaInfo areaInfo, int dialogType) {
  // A null area or an empty areaName is ignored, and dialogType is never read.
  if (areaInfo != null && !TextUtils.isEmpty(areaInfo.areaName)) {
    activity.handleAreaDialog(8, areaInfo);
  }
  }

  @Override
  public void onPickerCancelled() {
  activity.handleDialogType(4);
  }

  @Override
  public void onPickerSkipped() {
  activity.handleDialogType(9);
  }
}
