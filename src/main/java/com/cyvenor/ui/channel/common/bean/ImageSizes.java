/*
 * Image size constants written as WIDTHxHEIGHT strings; some pairs share a value (squareSmallSize
 * and squareSize2, feedImageSize and feedImageSize2), so editing one leaves the other unchanged.
 */
package com.cyvenor.ui.channel.common.bean;

/**
 * 图片尺寸
 */
public class ImageSizes {
    public static final String squareSmallSize = "130x130";
    public static final String feedImageSize = "738x416";
    public static final String squareSize2 = "130x130";
    public static final String thumbSize = "100x100";
    public static final String wideSize = "366x206";
    public static final String bannerSize = "750x350";
    public static final String feedImageSize2 = "738x416";
    public static final String posterSize = "242x344";
}
