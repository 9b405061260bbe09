/*
 * Content observer that, when it is notified of a change it did not cause itself, reads the
 * current brightness through ScreenUtil and applies that value back to the activity.
 */
package com.cyvenor.ui.interactvod;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class InteractVodActivity$11 extends ContentObserver {
    final InteractVodActivity activity;

    InteractVodActivity$11(InteractVodActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    @WithTryCatchRuntime
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // A true selfChange means this observer caused the change, so it is skipped.
        if (selfChange) {
            return;
        }
        float brightness = ScreenUtil.getBrightness(activity);
        // The value just read is reapplied to the activity unchanged.
        ScreenUtil.setBrightness(activity, brightness);
    }
}
