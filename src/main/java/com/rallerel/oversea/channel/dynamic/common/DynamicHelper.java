package com.rallerel.oversea.channel.dynamic.common;

import android.text.TextUtils;

import dsl.ChannelStyleInfo;

/**
 * What kind of module a channel module's style makes, read off the style's element tree.
 */
public class DynamicHelper {

    /** An ad's slot: the style carries the ad's info (its adInfo attribute). */
    public static boolean isAdBanner(ChannelStyleInfo style) {
        return !TextUtils.isEmpty(style.adInfo);
    }

    /** A banner module: the style's tree holds a Banner element. */
    public static boolean isBannerStyle(ChannelStyleInfo style) {
        if ("Banner".equals(style.tag)) {
            return true;
        }
        if (style.children != null) {
            for (ChannelStyleInfo child : style.children) {
                if (isBannerStyle(child)) {
                    return true;
                }
            }
        }
        return false;
    }
}
