/*
 * Receives the broadcasts sent by the picture-in-picture play and pause buttons. It forwards them
 * to the helper's current PipHost as setPipMode(true) or setPipMode(false).
 */
package com.rallerel.oversea.play.velvivex.module.smallwindow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MediaControlReceiver extends BroadcastReceiver {
    public final SmallWindowHelper helper;

    public MediaControlReceiver(SmallWindowHelper helper) {
        super();
        this.helper = helper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && SmallWindowHelper.ACTION_MEDIA_CONTROL.equals(intent.getAction())) {
            // A missing extra yields 0, which matches no case. Only the play and pause types act,
            // and any other value is ignored.
            int controlType = intent.getIntExtra(SmallWindowHelper.EXTRA_CONTROL_TYPE, 0);
            try {
                switch (controlType) {
                    case SmallWindowHelper.CONTROL_TYPE_PLAY:
                        // The provider is looked up on each broadcast rather than cached, so an
                        // unset provider, or one cleared by release, just skips the call.
                        if (SmallWindowHelper.getViewProvider(helper) != null) {
                            SmallWindowHelper.getViewProvider(helper).setPipMode(true);
                        }
                        break;
                    case SmallWindowHelper.CONTROL_TYPE_PAUSE:
                        if (SmallWindowHelper.getViewProvider(helper) != null) {
                            SmallWindowHelper.getViewProvider(helper).setPipMode(false);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
