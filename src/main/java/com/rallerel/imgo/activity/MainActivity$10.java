/*
 * Exception-dialog listener whose right button, after the default handling, sets the current area
 * to code 0 with the flag true.
 */
package com.rallerel.imgo.activity;

import com.rallerel.imgo.abroad.AreaManager;
import com.rallerel.imgo.widget.CommonExceptionDialog;

class MainActivity$10 extends CommonExceptionDialog.ExceptionDialogReleaseListener {
  final MainActivity activity;

  MainActivity$10(MainActivity activity, CommonExceptionDialog baseDialog) {
    super(baseDialog);this.activity = activity;

  }

  @Override
  public void onRightButtonClicked() {
  super.onRightButtonClicked();
  AreaManager.getInstance().setCurrentArea(0, true);
  }
}
