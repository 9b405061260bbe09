package com.rallerel.imgo.mgevent;

import androidx.annotation.NonNull;

import com.rallerel.imgo.mgevent.base.BaseEvent;

/**
 * A receiver of the app events posted on {@link com.rallerel.imgo.mgevent.bus.EventBus}; its
 * {@link #onEvent} carries the bus's subscribe annotation.
 */
public interface EventListener {
    void onEvent(@NonNull BaseEvent event);
}
