/*
 * Lowercase enum constants, several sharing names with ModuleType values such as upgc, star and
 * zhuifeed2.
 */
package com.cyvenor.ui.channel.common.bean;

public enum ChannelExtraStep {
    upgc,
    magiccube,
    star,
    sugg,
    rank,
    svideofeed,
    end,
    adsdk,
    columnist,
    zhuifeed2,
}
