/*
 * Uses a config value to decide which login entry channels may be shown. onConfigValue parses the
 * value stored under LOGIN_ICON_KEY into a shared static list of channel names. The static enable
 * method then checks a channel name against that list, and an absent or empty list allows every
 * channel.
 */
package com.rallerel.oversea.config.ab;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import json.JsonUtils;

import i7.DexUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 用于控制登录入口的展示
 */
public class ShowLoginChannelAB extends DexUtil {
    public static final String LOGIN_ICON_KEY = "intelmgtv_login_icon";

    /**
     * Has SOURCE retention, so it only marks channel parameters in source and is gone at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelMarker {
    }

    public static final String SMS_CHANNEL = "SMS";
    public static final String MAIL_CHANNEL = "Mail";
    public static final String PASSWORD_CHANNEL = "Password";

    public static final String WECHAT_CHANNEL = "WeChat";
    public static final String GOOGLE_CHANNEL = "Google";
    public static final String FACEBOOK_CHANNEL = "FaceBook";
    public static final String TWITTER_CHANNEL = "Twitter";
    public static final String WEIBO_CHANNEL = "WeiBo";
    public static final String QQ_CHANNEL = "QQ";

    /**
     * Static, so the last parsed value is shared by all instances and by enable; null means no
     * restriction.
     */
    public static List<String> allowedChannels;

    @Override
    public String getCode() {

        return LOGIN_ICON_KEY;
    }

    @Override
    public void onConfigValue(String value) {
        try {
            allowedChannels = JsonUtils.parseStringList(value);
        } catch (Exception e) {
            // A value that fails to parse resets the list to null, so every channel is shown again
            // rather than hidden.
            allowedChannels = null;
        }
    }

    @WithTryCatchRuntime
    public static boolean enable(@ChannelMarker String channel) {
        // Example: with null or [] every channel returns true; with ["SMS","Google"],
        // enable("SMS") is true and enable("QQ") is false.
        if (allowedChannels == null || allowedChannels.isEmpty()) {
            return true;
        }
        // Matching uses exact, case-sensitive String equality, so the config must spell names like
        // "FaceBook" the same way as these constants.
        return allowedChannels.contains(channel);
    }


}
