/*
 * Channel ID constants kept as decimal strings, so code matching them must use string equality
 * rather than numeric comparison.
 */
package com.cyvenor.ui.channel.common.bean;

/**
 * 频道ID
 */
public class ChannelIds {

    public static final String channelCodeA = "62";

    public static final String channelCodeB = "68";

    public static final String channelCodeC = "88";

    public static final String channelCodeD = "114";

    public static final String channelCodeE = "1173";

    public static final String channelCodeF = "74";

}
