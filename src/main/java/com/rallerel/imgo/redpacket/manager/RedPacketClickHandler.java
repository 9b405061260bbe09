/*
 * Handles clicks from the red packet view by click type. Type 2 closes the result and the overlay.
 * Type 1 asks a logged-out user who opened packets to log in; otherwise it closes the overlay and
 * opens the pending reward link through the router.
 */
package com.rallerel.imgo.redpacket.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.rallerel.imgo.redpacket.callback.RedPacketCallbacks;
import route.Router.RouterBuilder;
import com.cyvenor.config.ConfigManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class RedPacketClickHandler implements RedPacketCallbacks.RedPacketClickListener {

    final RedPacketManager manager;
    /**
     * Activity used as the origin for router navigation.
     */
    final Activity activity;

    RedPacketClickHandler(RedPacketManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @WithTryCatchRuntime
    @Override
    public void click(int themeID, int type, int redPacketCount) {

        if (type == 2) {
            manager.hideResultView();
            manager.hideRedPacketView(false);
        } else if (type == 1) {
            if (!ConfigManager.getInstance().isLogined() && redPacketCount > 0) {
                // Marks that the result must be reloaded after login; the user info receiver reads
                // and clears this flag.
                manager.needUpdateResultView = true;
                if (manager.actionListener != null) {
                    manager.actionListener.login();
                }

                if (manager.actionListener != null) {
                    manager.actionListener.clickReceive();
                }
            } else {
                manager.hideRedPacketView(false);
                if (redPacketCount > 0) {
                    // Navigation runs only with a nonempty pending link, which the reward list
                    // runnable sets from the result response.
                    if (!TextUtils.isEmpty(manager.pendingRoomKey)) {
                        // Router exceptions are caught and printed so a bad link does not escape
                        // the click.
                        try {
                            new RouterBuilder()
                                    .withPath("/mgtv/ImgoOpenActivity")
                                    .withString("schema_url", manager.pendingRoomKey)
                                    .build().navigateFrom(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
