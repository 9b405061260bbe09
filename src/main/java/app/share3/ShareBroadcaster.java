/*
 * Sends a share result as a broadcast Intent that carries a channel and a code. Subclasses supply
 * the channel, and the report methods map success, cancel and failure to 0, 1 and 2.
 */
package app.share3;

import android.content.Context;
import android.content.Intent;

import app.core.AppContext;

public abstract class ShareBroadcaster {
    public abstract String getShareChannel();

    public static void sendShareBroadcast(String channel, int action) {
        // A null context silently drops the report, and any exception is printed, not rethrown.
        try {
            Context mContext = AppContext.getContext();
            if (mContext != null) {
                Intent intent = new Intent("com.rallerel.imgo.activity.action.EXTRA_SHARE_ACTION");
                intent.putExtra("extra_mgtv_share_channel", channel);
                intent.putExtra("extra_mgtv_share_result", action);
                mContext.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportShareFail() {
        sendShareBroadcast(getShareChannel(), 2);
    }

    public void reportShareOk() {
        sendShareBroadcast(getShareChannel(), 0);
    }

    public void reportShareCancel() {
        sendShareBroadcast(getShareChannel(), 1);
    }
}
