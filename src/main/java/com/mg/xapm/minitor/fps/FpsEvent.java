/*
 * Monitoring event that carries one frame-rate sample, plus a fixed list of page labels.
 */
package com.mg.xapm.minitor.fps;

import com.mg.xapm.minitor.XAPMEvent;

public class FpsEvent extends XAPMEvent {
    /**
     * main:首页，player:播放器, splash：开屏， H5:H5， channel：频道页
     */
    public static final String[] PAGE = {"main", "player", "splash", "H5", "channel"};

    /**
     * Holds the value passed to the constructor as is; no range is checked.
     */
    public int fps;

    public FpsEvent(int fps) {
        this.fps = fps;
        this.mTime = System.currentTimeMillis();
    }
}
