/*
 * Binds a session-change listener to an Android lifecycle: the constructor observes the owner's
 * lifecycle, and its ON_DESTROY handler is dispatched through the matching _LifecycleAdapter
 * class. Registration with SessionManager is not done here, so the caller must add the instance
 * there; only the removal is automatic.
 */
package com.rallerel.oversea.architecture.session;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.global.SessionManager;

import logging.Logger;

import sessionapi.OnSessionChangedListener;

/** Forwards user info changes to the wrapped listener; unregisters from the session manager when the owner is destroyed. */
public class LifecycleBoundsSessionChangeListener implements OnSessionChangedListener, LifecycleObserver {

    public OnSessionChangedListener listener;

    public LifecycleBoundsSessionChangeListener(LifecycleOwner owner, OnSessionChangedListener listener) {
        owner.getLifecycle().addObserver(this);
        this.listener = listener;
    }

    @Override
    public void onUserInfoChanged(UserInfo info) {
        Logger.e("170", "LifecycleBoundsSessionChangeListener", "onUserInfoChanged");
        // The public field may be null or be replaced later, so it is read afresh on each call.
        if (listener != null) listener.onUserInfoChanged(info);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        SessionManager.getInstance().removeListener(this);
    }
}
