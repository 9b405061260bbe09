package com.rallerel.player.touping.service.callback;

import android.content.Context;

import com.rallerel.imgo.util.Logger2;

import org.fourthline.cling.a.d;
import org.fourthline.cling.model.gena.CancelReason;
import org.fourthline.cling.model.gena.a_2;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.n;

public abstract class BaseSubscriptionCallback
  extends d {
  private static final int DEFAULT_DURATION_SECONDS = 10800;
  private static final String TAG = "b";
  protected Context context;
  private boolean subscribed = false;

  protected BaseSubscriptionCallback(n service, Context context) {
    // Requests 10800 seconds, which is three hours, the same value as DEFAULT_DURATION_SECONDS.
    super(service, 10800);
    this.context = context;
  }

  @Override
  protected void a(a_2 subscription) {
  }

  @Override
  protected void a(a_2 subscription, int numberOfMissedEvents) {
  }

  @Override
  protected void a(a_2 subscription, UpnpResponse responseStatus, Exception exception, String defaultMsg) {
    Logger2.error(TAG, "AVTransportSubscriptionCallback failed.");
  }

  @Override
  protected void a(a_2 subscription, CancelReason reason, UpnpResponse responseStatus) {
    // The context is cleared once the subscription ends, so subclasses must expect null
    // afterwards.
    this.context = null;
    Logger2.error(TAG, "ended");
  }

  // Starts the subscription only once.
  public void subscribeIfNeeded() {
    if (!this.subscribed) {
      e();
      // The flag is set only after e() returns, so a throw from e() leaves it clear and a later
      // call retries.
      this.subscribed = true;
    }
  }
}
