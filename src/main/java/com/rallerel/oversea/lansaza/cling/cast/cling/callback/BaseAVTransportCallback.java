package com.rallerel.oversea.lansaza.cling.cast.cling.callback;

import android.content.Context;

import org.jupnp.model.gena.CancelReason;
import org.jupnp.model.message.UpnpResponse;

import org.jupnp.controlpoint.SubscriptionCallback;

import org.jupnp.model.gena.GENASubscription;

import app.util7.Logger2;

import org.jupnp.model.meta.Service;

/**
 * Base subscription callback that holds the Context later used to send broadcasts.
 */
public abstract class BaseAVTransportCallback extends SubscriptionCallback {

    public static final String TAG = "a";

    /**
     * 86400 / 8 = 10800. This value goes to the SubscriptionCallback constructor.
     */
    public static final int TIMEOUT_SECONDS = 86400 / 8;

    public volatile boolean started = false;

    public Context context;

    public BaseAVTransportCallback(Service s, Context context) {
        super(s, TIMEOUT_SECONDS);
        this.context = context;
    }

    /**
     * execute runs only on the first call. The flag is never reset, so the instance cannot be
     * restarted.
     */
    public void start() {
        if (!started) {
            started = true;
            execute();
        }
    }


    @Override
    public void established(GENASubscription subscription) {
    }

    @Override
    public void ended(GENASubscription subscription, CancelReason reason, UpnpResponse responseStatus) {
        // Clearing the context makes the subclass drop any later events.
        context = null;
        Logger2.error(TAG, "ended");
    }

    @Override
    public void failed(GENASubscription subscription, UpnpResponse responseStatus, Exception exception, String defaultMsg) {
        Logger2.error(TAG, "AVTransportSubscriptionCallback failed.");
    }

    @Override
    public void eventsMissed(GENASubscription subscription, int numberOfSeconds) {
    }
}
