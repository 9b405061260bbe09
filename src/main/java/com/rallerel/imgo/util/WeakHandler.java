package com.rallerel.imgo.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its owner weakly, so messages waiting in the queue do not keep
 * the owner alive. Each message reaches {@link #handleMessageSticky} with the owner while it is
 * still there; once it is collected, messages are dropped.
 */
public class WeakHandler<T> extends Handler {

    private final WeakReference<T> owner;

    public WeakHandler(T owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public final void handleMessage(@NonNull Message msg) {
        T current = owner.get();
        if (current != null) {
            handleMessageSticky(current, msg);
        }
    }

    /** Drops the owner: messages that arrive later are no longer handled. */
    public final void clear() {
        owner.clear();
    }

    /** Override to handle a message; the owner is the one given to the constructor. */
    protected void handleMessageSticky(@NonNull T owner, @NonNull Message msg) {
    }
}
