/*
 * Reacts to the connectivity-change broadcast in this order: it refreshes the local IP through
 * LocalIpMananger, notifies NetworkChangeManager's listeners, and clears the player's DNS cache.
 */
package com.cyvenor.live.tools.common.receiver.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvenor.live.ijkplayer.IjkPlayerDNSCacheHelper;
import com.cyvenor.live.tools.mananger.LocalIpMananger;

public class NetworkChangeReceiver extends BroadcastReceiver {
    private static final String ACTION_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            // A broadcast with no action, or with any action other than the connectivity change,
            // does nothing.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (TextUtils.equals(ACTION_CONNECTIVITY_CHANGE, action)) {
                LocalIpMananger.getInstance().getLocalIp(null);
                NetworkChangeManager.switchNetwork();
                IjkPlayerDNSCacheHelper.cleanDnsCache();
            }
        } catch (Exception | Error e) {
            // Any Exception or Error is printed and swallowed, so one failing step skips the steps
            // after it without crashing the receiver.
            e.printStackTrace();
        }
    }
}
