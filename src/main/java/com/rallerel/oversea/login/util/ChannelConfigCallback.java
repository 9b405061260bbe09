/*
 * Receives the login channel configuration and replaces the shared ShowLoginManager channel list
 * with only the channels whose type isSupportedLoginType accepts.
 */
package com.rallerel.oversea.login.util;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.login.bean.LoginChannel;
import com.rallerel.oversea.login.bean.LoginChannelConfig;

public class ChannelConfigCallback extends ImgoHttpCallBack<LoginChannelConfig> {

    public final ShowLoginManager manager;

    public ChannelConfigCallback(ShowLoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void success(LoginChannelConfig data) {
        // A null or empty response leaves the previous list untouched, while a non-empty one with
        // no supported types empties it.
        if (data != null && data.loginChannels != null && !data.loginChannels.isEmpty()) {
            manager.loginChannels.clear();
            for (LoginChannel s : data.loginChannels) {
                if (ShowLoginManager.isSupportedLoginType(s.type)) {
                    manager.loginChannels.add(s);
                }
            }
        }
    }

}
