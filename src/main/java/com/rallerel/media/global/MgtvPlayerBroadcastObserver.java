package com.rallerel.media.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.rallerel.media.config.NetPlayConfigV3;
import com.rallerel.media.player.pragma.DebugLog;

/**
 * The player's system broadcast receiver, registered by the SDK starter: keeps the network type
 * that the player config reports ({@link NetPlayConfigV3#getNetworkType()}) current as the
 * connection changes.
 */
public class MgtvPlayerBroadcastObserver {

    private static final String TAG = "MgtvPlayerBroadcastObserver";

    private static MgtvPlayerBroadcastObserver sInstance;

    private final Context mContext;
    private boolean mRegistered;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                NetPlayConfigV3.updateNetworkType(mContext);
                DebugLog.i(TAG, "network changed: " + NetPlayConfigV3.getNetworkType());
            }
        }
    };

    private MgtvPlayerBroadcastObserver(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The first call's context is kept.
     */
    public static synchronized MgtvPlayerBroadcastObserver get(Context context) {
        if (sInstance == null) {
            sInstance = new MgtvPlayerBroadcastObserver(context);
        }
        return sInstance;
    }

    /**
     * Starts listening and reads the current network type at once; a second call does nothing.
     */
    public synchronized void register() {
        if (mRegistered) {
            return;
        }
        NetPlayConfigV3.updateNetworkType(mContext);
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        mRegistered = true;
    }

    public synchronized void unregister() {
        if (!mRegistered) {
            return;
        }
        mContext.unregisterReceiver(mReceiver);
        mRegistered = false;
    }
}
