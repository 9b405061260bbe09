/*
 * Update-dialog listener that keeps the static MainActivity.sLaunchFinished flag in step with the
 * dialog: true while it shows, false once dismissed.
 */
package com.rallerel.imgo.activity;

import com.cyvenor.event.AutoUpdateEvent;
import com.cyvenor.update.dialog.UpdateDialogHandler;

class MainActivity$12 implements UpdateDialogHandler.DialogListener {
  final MainActivity activity;

  MainActivity$12(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDialogDismiss() {
  // The flag is cleared before the event is handled, so handleEvent already sees it as false.
  MainActivity.sLaunchFinished = false;
  activity.handleEvent(new AutoUpdateEvent(1));
  }

  @Override
  public void onDialogShow() {
  MainActivity.sLaunchFinished = true;
  }
}
