/*
 * Common fields for the on-screen item types: width, height, duration, position, style, a reach
 * count, event URL lists and a nested Broken. All are exposed through getters and setters with no
 * validation. width, height, duration, showRt and event are protected so subclasses can read them
 * directly, while position, style and broken need the accessors.
 */
package com.teltenix.takeposition.model;

import com.mg.mgdc.interfaces.JsonInterface;

public class BaseViewItem implements JsonInterface {
    protected int width;
    protected int height;
    protected int duration;
    /**
     * 定位信息
     */
    private Position position;
    /**
     * 触达用户次数
     */
    protected int showRt;

    private Style style;
    /**
     * 监播信息
     */
    protected EventBean event;

    /**
     * Unset nested objects stay null, so callers check them before use.
     */
    private Broken broken;

    public Broken getBroken() {
        return broken;
    }

    public int getDuration() {
        return duration;
    }

    public EventBean getEvent() {
        return event;
    }

    public int getHeight() {
        return height;
    }

    public Position getPosition() {
        return position;
    }

    public int getShowRt() {
        return showRt;
    }

    public Style getStyle() {
        return style;
    }

    public int getWidth() {
        return width;
    }

    public void setBroken(Broken broken) {
        this.broken = broken;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEvent(EventBean event) {
        this.event = event;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public void setShowRt(int showRt) {
        this.showRt = showRt;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
