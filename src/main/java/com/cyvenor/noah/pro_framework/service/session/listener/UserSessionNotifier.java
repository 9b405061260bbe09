/*
 * Lazily created singleton that fans account-state changes out to registered UserSessionListeners.
 * The set is guarded by its own monitor. Each notify call snapshots the set under that lock, then
 * posts one runnable per listener through HandlerManager. Callbacks therefore run later and
 * outside the lock, and a listener may add or remove listeners from inside its callback.
 */
package com.cyvenor.noah.pro_framework.service.session.listener;

import com.cyvenor.noah.toolslib.thread.HandlerManager;

import java.util.HashSet;
import java.util.Set;

/**
 * 用户登录状态更新通知器
 */
public class UserSessionNotifier {


    /**
     * A HashSet, so registering the same listener twice keeps one entry and it is called once per
     * notification.
     */
    private final Set<UserSessionListener> listeners = new HashSet<>();

    private static volatile UserSessionNotifier instance;

    public static UserSessionNotifier getInstance() {
        if (instance == null) {
            synchronized (UserSessionNotifier.class) {
                if (instance == null) {
                    instance = new UserSessionNotifier();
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
            // The snapshot means a listener removed after this point still gets this notification,
            // and one added after it waits for the next.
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
        // Posts rather than calls directly; the order among listeners follows HashSet iteration,
        // which is not registration order.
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
