package com.rallerel.imgo.mgevent.bus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.mgevent.base.BaseEvent;

/**
 * The app's event bus: events of the domestic modules are posted on the default greenrobot bus,
 * which hands each to the subscribed methods of the registered receivers.
 */
public final class EventBus {

    private EventBus() {
    }

    public static void post(@NonNull BaseEvent event) {
        event.onDispatch();
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    public static void register(@Nullable Object subscriber) {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        if (subscriber != null && !bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(@Nullable Object subscriber) {
        if (subscriber != null) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
        }
    }
}
