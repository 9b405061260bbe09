/*
 * Base for a receiver of update-notice flags that delivers them on the main thread and goes quiet
 * once its lifecycle owner is destroyed. The constructor registers it on the owner's lifecycle.
 * postUpdate hops to the main looper, and notifyUpdate drops calls after destruction. On
 * ON_DESTROY it sets destroyed and runs the canceller that the manager installed, which
 * unregisters it.
 */
package com.rallerel.oversea.business.update.notice;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.config.ParsedValue;

public abstract class UpdateNoticeObserver implements LifecycleObserver {
    public final Handler handler;
    public Canceller canceller;
    public boolean destroyed;

    public UpdateNoticeObserver(LifecycleOwner owner) {
        // With a null owner, ON_DESTROY never arrives, and removal depends on the manager.
        if (owner != null) {
            owner.getLifecycle().addObserver(this);
        }
        handler = new Handler(Looper.getMainLooper());
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public abstract void onUpdate(ParsedValue update, boolean enable);

    public final void notifyUpdate(ParsedValue update, boolean enable) {
        // Checked at run time because an update may be queued before destruction and run after it.
        if (destroyed) {
            return;
        }
        onUpdate(update, enable);
    }

    public void postUpdate(ParsedValue update, boolean enable) {
        handler.post(() -> notifyUpdate(update, enable));
    }

    public void setCanceller(Canceller canceller) {
        this.canceller = canceller;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onOwnerDestroy() {
        destroyed = true;
        if (canceller != null) {
            canceller.cancel();
        }
    }


    public interface Canceller {
        void cancel();
    }
}
