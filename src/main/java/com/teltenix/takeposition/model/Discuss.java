/*
 * Discuss item with an emoji list, an auto-selected emoji and its time, a hideTime and an int show
 * value. Every value passes through unchecked, and the ints default to 0.
 */
package com.teltenix.takeposition.model;

import java.util.List;

public class Discuss extends BaseViewItem {
    private String autoSelectEmoji;
    private int autoSelectTime;

    /**
     * Stored by reference as given, and null until setEmoji is called.
     */
    private List<String> emoji;
    private int hideTime;
    private int show;

    public String getAutoSelectEmoji() {
        return autoSelectEmoji;
    }

    public int getAutoSelectTime() {
        return autoSelectTime;
    }

    public List<String> getEmoji() {
        return emoji;
    }

    public int getHideTime() {
        return hideTime;
    }

    public int getShow() {
        return show;
    }

    public void setAutoSelectEmoji(String autoSelectEmoji) {
        this.autoSelectEmoji = autoSelectEmoji;
    }

    public void setAutoSelectTime(int autoSelectTime) {
        this.autoSelectTime = autoSelectTime;
    }

    public void setEmoji(List<String> emoji) {
        this.emoji = emoji;
    }

    public void setHideTime(int hideTime) {
        this.hideTime = hideTime;
    }

    public void setShow(int show) {
        this.show = show;
    }
}
