/*
 * Turns "media_control" broadcasts into picture-in-picture changes on the helper's view provider:
 * control_type 1 sets PiP mode on, 2 sets it off, and any other value, including 0 when the extra
 * is missing, does nothing.
 */
package com.rallerel.oversea.play.velvivex.module.smallwindow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SmallWindowMediaReceiver extends BroadcastReceiver {

    private final SmallWindowHelper helper;

    public SmallWindowMediaReceiver(SmallWindowHelper smallWindowHelper) {
        helper = smallWindowHelper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored.
        if (intent != null) {
            if ("media_control".equals(intent.getAction())) {
                final int controlType = intent.getIntExtra("control_type", 0);
                try {
                    switch (controlType) {
                        case 1:   //play
                            // The provider is fetched again after the check, so a null provider
                            // skips the call instead of throwing.
                            if (SmallWindowHelper.getViewProvider(helper) != null) {
                                SmallWindowHelper.getViewProvider(helper).setPipMode(true);
                            }
                            break;
                        case 2:   //pause
                            if (SmallWindowHelper.getViewProvider(helper) != null) {
                                SmallWindowHelper.getViewProvider(helper).setPipMode(false);
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // Exceptions from the provider are printed and swallowed, so onReceive always
                    // returns normally.
                    e.printStackTrace();
                }
            }
        }
    }
}
