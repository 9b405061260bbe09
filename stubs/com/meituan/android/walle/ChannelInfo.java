/*
 * Stand-in for com.meituan.android.walle.ChannelInfo (Meituan's Walle channel-packaging library,
 * which no registry this build reaches serves).
 */
package com.meituan.android.walle;

import java.util.Map;

/** The distribution channel written into the APK, and any extra values written with it. */
public class ChannelInfo {

    private final String channel;
    private final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }
}
