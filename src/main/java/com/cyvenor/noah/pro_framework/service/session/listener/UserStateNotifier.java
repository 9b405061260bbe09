/*
 * Separate lazily created singleton with the same registry and posting behavior as
 * UserSessionNotifier. Its listener set is its own, so registering here does not subscribe to that
 * notifier's notifications. Notify calls copy the set under its monitor, then post one runnable
 * per listener through HandlerManager, so callbacks run outside the lock.
 */
package com.cyvenor.noah.pro_framework.service.session.listener;

import com.cyvenor.noah.toolslib.thread.HandlerManager;

import java.util.HashSet;
import java.util.Set;

/**
 * 用户登录状态更新通知器
 */
public class UserStateNotifier {


    /**
     * Guarded by its own monitor in every method; HashSet semantics mean duplicates collapse to
     * one entry.
     */
    private final Set<UserSessionListener> listeners = new HashSet<>();

    private static volatile UserStateNotifier instance;

    public static UserStateNotifier getInstance() {
        if (instance == null) {
            synchronized (UserStateNotifier.class) {
                if (instance == null) {
                    instance = new UserStateNotifier();
                }
            }
        }
        return instance;
    }

    public void addListener(UserSessionListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(UserSessionListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public boolean hasListener(UserSessionListener listener) {
        synchronized (listeners) {
            return listeners.contains(listener);
        }
    }

    /**
     * 通知观察者，用户状态已经初步加载、或更新昵称、头像等
     */
    public void notifyUpdated() {
        Set<UserSessionListener> copySet;
        synchronized (listeners) {
            // Copying under the lock lets listeners unregister inside their callbacks; one removed
            // after the copy still receives this notification.
            copySet = new HashSet<>(listeners);
        }
        for (final UserSessionListener listener : copySet) {
            HandlerManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    listener.onUserUpdated();
                }
            });
        }
    }

    /**
     * 通知观察者，用户已经登出
     */
    public void notifyCleared() {
        Set<UserSessionListener> copySet;
        synchronized (listeners) {
            copySet = new HashSet<>(listeners);
        }
        // Each listener gets its own posted runnable; iteration order is the HashSet's, not
        // registration order.
        for (final UserSessionListener listener : copySet) {
            HandlerManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    listener.onUserCleared();
                }
            });
        }
    }
}
