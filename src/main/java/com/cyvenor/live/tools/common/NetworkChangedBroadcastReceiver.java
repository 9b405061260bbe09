package com.cyvenor.live.tools.common;

import com.cyvenor.live.tools.common.receiver.network.NetworkChangeReceiver;

/**
 * 网络状态变化广播接收器
 */
public class NetworkChangedBroadcastReceiver extends NetworkChangeReceiver  {
}
