/*
 * Callback that NetworkChangeManager.switchNetwork invokes on every registered listener.
 */
package com.cyvenor.live.tools.common.receiver.network;

public interface OnNetworkChangedListerner {

    /**
     * 网络切换（增加,减少）
     */
    public void onSwitchNetwork();
}
