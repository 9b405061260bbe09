/*
 * Makes every error report carry a recognised channel. reportError keeps a channel only if it
 * equals one of the two known names. Any other value is replaced by this instance's channel, which
 * the constructor sets from DeviceInfo.isInternational(). reportErrorSimple goes through the same
 * check with an empty channel, so it always reports with the instance's channel.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import analytics.events.ErrorEventReporter;
import common.DeviceInfo;

/**
 * 错误代码汇报，渠道为空或未知时使用默认渠道
 */
public class ChannelAwareReporter extends ErrorEventReporter {

    public static final String MGTV_CHANNEL = "mgtv";
    public static final String INTEL_CHANNEL = "intelmgtv";

    public String channel;

    public static ChannelAwareReporter create() {
        return new ChannelAwareReporter();
    }

    @Override
    public void reportError(Context context, String cpn, String cpi, String channel, HashMap<String, String> data) {
        // For example, "abc" or an empty string is replaced by this.channel, while "intelmgtv"
        // passes through unchanged. Because this.channel is public, whatever a caller last
        // assigned to it is used as the fallback.
        if (TextUtils.isEmpty(channel) ||
                (!TextUtils.equals(channel, MGTV_CHANNEL) && !TextUtils.equals(channel, INTEL_CHANNEL))) {
            channel = this.channel;
        }
        super.reportError(context, cpn, cpi, channel, data);
    }

    @Override
    public void reportErrorSimple(Context context, String cpn, String cpi, HashMap<String, String> data) {
        reportError(context, cpn, cpi, "", data);
    }

    public final String defaultChannel() {
        String chan;
        if (DeviceInfo.isInternational()) {
            chan = INTEL_CHANNEL;
        } else {
            chan = MGTV_CHANNEL;
        }
        return chan;
    }

    public ChannelAwareReporter() {
        this.channel = defaultChannel();
    }

}
