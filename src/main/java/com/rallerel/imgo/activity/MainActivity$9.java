/*
 * Exception-dialog listener for a proposed area. Its right button switches the current area to the
 * captured info's code, and its left button sends dialog type 4 to the activity. Both run the
 * default button handling first.
 */
package com.rallerel.imgo.activity;

import com.rallerel.imgo.abroad.AreaInfo;
import com.rallerel.imgo.abroad.AreaManager;
import com.rallerel.imgo.widget.CommonExceptionDialog;

class MainActivity$9 extends CommonExceptionDialog.ExceptionDialogReleaseListener {
  final MainActivity activity;

  final AreaInfo info;

  MainActivity$9(MainActivity activity, CommonExceptionDialog baseDialog, AreaInfo info) {
    super(baseDialog);this.activity = activity;

    this.info = info;
  }

  @Override
  public void onRightButtonClicked() {
  super.onRightButtonClicked();
  // info must be non-null here, or this line throws NullPointerException.
  AreaManager.getInstance().setCurrentArea(info.areaCode, true);
  }

  @Override
  public void onLeftButtonClicked() {
  super.onLeftButtonClicked();
  activity.handleDialogType(4);
  }
}
