package com.rallerel.mglive.common;

import com.rallerel.mglive.common.receiver.network.NetworkChangeReceiver;

/**
 * 网络变化监听
 * <p/>
 * {@link NetworkChangeReceiver}
 */
public class NetworkChangedBroadcastReceiver extends NetworkChangeReceiver {


}
