/*
 * Holds two constant source material ID strings, first level and second level.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

public class PlayerChannelIds {

    /**
     * 一级素材ID
     */
    public static final String SOURCE_ID_FIRST = "312501";

    /**
     * 二级素材ID
     */
    public static final String SOURCE_ID_SECOND = "312504";
}
