/*
 * A base GENA subscription callback that asks for a 10800-second subscription and keeps a Context
 * for subclasses. It logs failures and the end of the subscription and ignores established and
 * missed-event notices. Its subscribed flag keeps the same instance from starting the subscription
 * twice.
 */
package com.rallerel.player.touping.service.callback;

import android.content.Context;

import com.rallerel.imgo.util.Logger2;

import org.jupnp.controlpoint.SubscriptionCallback;
import org.jupnp.model.gena.CancelReason;
import org.jupnp.model.gena.GENASubscription;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;

public abstract class BaseSubscriptionCallback
  extends SubscriptionCallback {
  private static final int DEFAULT_DURATION_SECONDS = 10800;
  private static final String TAG = "b";
  protected Context context;
  /**
   * Set only by subscribeIfNeeded and never cleared, so an instance subscribes at most once, even
   * after ended.
   */
  private boolean subscribed = false;

  protected BaseSubscriptionCallback(Service service, Context context) {
    // 10800 seconds is three hours, the requested subscription duration.
    super(service, 10800);
    this.context = context;
  }

  @Override
  protected void established(GENASubscription subscription) {
  }

  @Override
  protected void eventsMissed(GENASubscription subscription, int numberOfMissedEvents) {
  }

  @Override
  protected void failed(GENASubscription subscription, UpnpResponse responseStatus, Exception exception, String defaultMsg) {
    Logger2.error(TAG, "AVTransportSubscriptionCallback failed.");
  }

  @Override
  protected void ended(GENASubscription subscription, CancelReason reason, UpnpResponse responseStatus) {
    // The context is dropped when the subscription ends, so subclasses must check it for null in
    // later callbacks.
    this.context = null;
    Logger2.error(TAG, "ended");
  }

  // Starts the subscription only once.
  public void subscribeIfNeeded() {
    if (!this.subscribed) {
      run();
      // The flag is set only after run() returns, so a throw from run() leaves it clear and a later
      // call retries.
      this.subscribed = true;
    }
  }
}
