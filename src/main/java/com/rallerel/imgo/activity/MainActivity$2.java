/*
 * Update interceptor that, for automatic updates, forwards an AutoUpdateEvent(1) to the activity
 * and detaches the activity's update callback.
 */
package com.rallerel.imgo.activity;

import com.cyvenor.event.AutoUpdateEvent;
import com.cyvenor.update.UpdateCallback;
import com.cyvenor.update.UpdateManager;
import com.cyvenor.update.entity.UpdateEvent;

class MainActivity$2 implements UpdateManager.UpdateInterceptor {
  final MainActivity activity;

  MainActivity$2(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean intercept(UpdateEvent updateEvent, UpdateCallback updateCallback) {
  if (updateEvent.autoUpdate) {
    activity.handleEvent(new AutoUpdateEvent(1));
    // The null check lets an automatic update arrive before the activity has an update manager
    // without failing.
    if (activity.updateManager != null) {
      activity.updateManager.removeListener(activity.updateCallback);
    }
  }
  // Returns false for both automatic and manual updates.
  return false;
  }
}
