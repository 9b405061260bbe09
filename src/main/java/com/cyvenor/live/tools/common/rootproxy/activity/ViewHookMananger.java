package com.cyvenor.live.tools.common.rootproxy.activity;

import android.app.Activity;
import android.view.Window;

/**
 * Hooks an activity so that nothing thrown in its window's dispatch or its views' listeners escapes:
 * its window callback is wrapped in a WindowProxyCallBack (once), and its views' listeners are
 * wrapped by ViewListenerHookManager.
 */
public final class ViewHookMananger {
    private ViewHookMananger() {
    }

    public static void proxyWindowCallback(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        Window.Callback callback = window.getCallback();
        if (callback instanceof WindowProxyCallBack) {
            return;
        }
        window.setCallback(new WindowProxyCallBack(callback));
    }

    public static void proxyViewListener(Activity activity) {
        ViewListenerHookManager.newInstance(activity);
    }
}
