/*
 * Keeps the player activity's window brightness in line with the system brightness: when the
 * observed content URI changes and the change did not come from this observer, it reads the system
 * value and applies it to the activity.
 */
package com.cyvenor.ui.player;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.rallerel.imgo.util.BrightnessUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class BrightnessObserver extends ContentObserver {
    final VodPlayerPageActivity activity;

    BrightnessObserver(VodPlayerPageActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    @WithTryCatchRuntime
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // Self-triggered changes are ignored. A failure while reading or applying brightness is
        // logged under the activity's tag and does not leave the callback.
        if (!selfChange) {
            try {
                float brightness = BrightnessUtil.getSystemBrightness(activity);
                BrightnessUtil.setBrightness(activity, brightness);
            } catch (Exception e) {
                Log.e("VodPlayerPageActivity", "BrightnessObserver onChange: ", e);
            }
        }
    }
}
