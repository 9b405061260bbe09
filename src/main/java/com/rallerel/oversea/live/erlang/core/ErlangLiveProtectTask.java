/*
 * Toggles capture protection for a live screen. protectMedia(true) sets the window's FLAG_SECURE
 * and marks the player secure, and false clears both. Each step does nothing unless both the
 * activity and the player are non-null. Both fields are public and can be replaced after
 * construction.
 */
package com.rallerel.oversea.live.erlang.core;

import android.app.Activity;
import android.view.WindowManager;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class ErlangLiveProtectTask {
    public Activity activity;
    public ErLangLivePlayer player;

    public ErlangLiveProtectTask(Activity activity, ErLangLivePlayer player) {
        this.activity = activity;
        this.player = player;
    }


    @WithTryCatchRuntime
    public void protectMedia(boolean needProtect) {
        if (needProtect) {
            screenProtect();
        } else {
            allowScreenShot();
        }
    }

    @WithTryCatchRuntime
    private void screenProtect() {
        if (activity != null && player != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            // The window flag and the player flag are changed in the same call, so their secure
            // states move together.
            player.setSecure(true);
        }
    }

    @WithTryCatchRuntime
    public void allowScreenShot() {
        if (activity != null && player != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            player.setSecure(false);
        }
    }
}
