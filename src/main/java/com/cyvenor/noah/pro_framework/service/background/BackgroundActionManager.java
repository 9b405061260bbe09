/*
 * Runs one-time app-lifecycle setup and manages one shared receiver for the system close-dialogs
 * broadcast. init does its work at most once per class lifetime, and only the main process
 * refreshes config and resets playback reporting. Register and unregister first check the
 * receiver's own registered flag, so repeated calls from activities do nothing.
 */
package com.cyvenor.noah.pro_framework.service.background;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.cyvenor.noah.pro_framework.service.config.ConfigManager;
import com.cyvenor.noah.pro_framework.service.report.bussiness.playback.PlaybackReporter;
import com.cyvenor.noah.pro_framework.service.report.bussiness.broadcastReciever.BackgroundActionBroadcastReciever;
import com.cyvenor.noah.toolslib.ProcessChecker;

/**
 * 跟随或监测app生命周期的工作
 */
public class BackgroundActionManager {

    /**
     * Set after the first init call in any process, so every later call returns at once.
     */
    private static boolean initialized = false;

    /**
     * One receiver shared by all activities; its flag, not the activity passed in, decides whether
     * register or unregister acts.
     */
    private static BackgroundActionBroadcastReciever receiver = new BackgroundActionBroadcastReciever();

    public static void init(Application application) {
        if (initialized) {
            return;
        }

        if (ProcessChecker.isMainProcess(application)) {
            ConfigManager.getInstance().refresh();
            PlaybackReporter.getInstance().reset();
        }

        initialized = true;
    }


    /**
     * Only forwards to the playback reporter's onBuffering; nothing here changes.
     */
    public static void stopReporting() {
        PlaybackReporter.getInstance().onBuffering();
    }

    public static void registerCloseDialogReceiver(Activity activity) {
        try {
            if (!receiver.isRegistered()) {
                receiver.setRegistered(true);
                activity.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void unregisterCloseDialogReceiver(Activity activity) {
        try {
            if (receiver.isRegistered()) {
                receiver.setRegistered(false);
                activity.unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
