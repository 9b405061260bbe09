/*
 * Holds one prompt entry with its text, its display time kept as a string, an action key and the m
 * field. toString prints all four.
 */
package com.rallerel.oversea.ralnotix.feed.entity;

import com.mg.mgdc.interfaces.JsonInterface;

public class RalnotixSlideGoldItem implements JsonInterface {
    /**
     * Kept as a String, so it matches by string equality, not by numeric value.
     */
    public static final String SLIDE_GOLD = "8";

    /**
     * 引导气泡等待展示的文案
     */
    public String bubbleWriting;
    /**
     * 气泡展示时间
     */
    public String displayTime;
    public String actionKey;
    public int m;

    @Override
    public String toString() {
        // Logs under the label RalnotixBubbleItem, not under this class name.
        return "RalnotixBubbleItem{" +
                "bubbleWriting='" + bubbleWriting + '\'' +
                ", displayTime='" + displayTime + '\'' +
                ", actionKey='" + actionKey + '\'' +
                ", m=" + m +
                '}';
    }
}
