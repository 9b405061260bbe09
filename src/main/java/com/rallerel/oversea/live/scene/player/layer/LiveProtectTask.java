/*
 * Turns screenshot protection on or off for the host window and the player together.
 * protectMedia(true) adds FLAG_SECURE to the window and marks the player secure; false clears
 * both. A null activity or player makes both calls do nothing.
 */
package com.rallerel.oversea.live.scene.player.layer;

import android.app.Activity;

import com.rallerel.oversea.lansaza.MGCommonPlayer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class LiveProtectTask {

    public MGCommonPlayer player;
    public Activity activity;

    public LiveProtectTask(Activity activity, MGCommonPlayer player) {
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
            activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);
            player.setSecure(true);
        }
    }

    @WithTryCatchRuntime
    public void allowScreenShot() {
        if (activity != null && player != null) {
            activity.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);
            player.setSecure(false);
        }
    }

}
