package com.rallerel.imgo.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.mgevent.bus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the domestic pages' fragments: a {@link RootFragment} that receives the app events
 * posted on the {@link EventBus} in {@link #onEventMessage} while it is created.
 */
public abstract class BaseFragment2 extends RootFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventReceived(@NonNull BaseEvent event) {
        onEventMessage(event);
    }

    /** An app event, on the main thread. */
    public void onEventMessage(@NonNull BaseEvent event) {
    }
}
