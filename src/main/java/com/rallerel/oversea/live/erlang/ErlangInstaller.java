/*
 * Holds one process-wide ErlangBridgeInterface that callers reach through getBridge. Until
 * setBridge replaces it, a built-in default answers every call: getters return 0 or null, and
 * every other method does nothing. Code that reads the bridge must therefore cope with those empty
 * results, and it sees whichever implementation was set most recently.
 */
package com.rallerel.oversea.live.erlang;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class ErlangInstaller {
    /**
     * Default bridge: getVolume and getLongValue return 0, getText and getCurrentActivity return
     * null, and all the other methods are no-ops.
     */
    public static ErlangBridgeInterface bridge = new ErlangBridgeInterface() {

        @Override
        public double getVolume() {
            return 0;
        }

        @Override
        public void setDuration(long duration) {}

        @Override
        public String getText() {
            return null;
        }

        @Override
        public void showDialog(Activity activity, String tip) {}

        @Override
        public void reset() {}

        @Override
        public void dismiss() {}

        @Override
        public void setTitle(String title) {}

        @Override
        public void setListener(ErlangListener listener) {}

        @Nullable
        @Override
        public Activity getCurrentActivity() {
            return null;
        }

        @Override
        public long getLongValue(String key) {
            return 0;
        }

        @Override
        public void goSystemNotificationSettingPage(Context context) { }
    };

    /**
     * Callback set on the bridge through setListener; the default bridge ignores it, so no
     * callbacks arrive until a real bridge is installed.
     */
    public interface ErlangListener {
        void onStart();
        void onStop();
        void onClose();
    }

    public static ErlangBridgeInterface getBridge() {
        return bridge;
    }

    /**
     * Replaces the shared bridge for every later getBridge caller; the default is not kept.
     */
    public static void setBridge(ErlangBridgeInterface anInterface) {
        bridge = anInterface;
    }

    public interface ErlangBridgeInterface {
        void showDialog(Activity activity, String tip);

        void setListener(ErlangListener listener);

        void setDuration(long duration);

        double getVolume();

        void setTitle(String title);

        void dismiss();

        void reset();

        String getText();

        /**
         * May be null, as the default bridge always returns.
         */
        @Nullable
        Activity getCurrentActivity();

        long getLongValue(String key);

        @WithTryCatchRuntime
        void goSystemNotificationSettingPage(Context context);
    }
}
