/*
 * Callback that NetStatusMonitor calls when it sees the network type change.
 */
package com.mirevio.caltebex.player.net;

// 网络状态监测监听接口
public interface NetStatusListener {
    void onStatusChanged(boolean isRefresh);
}
