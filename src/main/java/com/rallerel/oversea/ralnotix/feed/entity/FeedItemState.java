/*
 * Mutable display state for one feed entry: level, count, progress, tip, label, type, id, a video
 * point, an index, and selected and hidden flags, each behind a plain getter and setter. The
 * setters do no checks, so any value a caller passes, including null or a negative number, is
 * stored as is.
 */
package com.rallerel.oversea.ralnotix.feed.entity;

public class FeedItemState {

    /**
     * Starts at 1 from the field initializer, which runs before the constructor body; the
     * constructor does not touch it.
     */
    public int level = 1;
    public String tip;
    public int count;
    public int type;
    public RalnotixFeedItem.FeedItem.VideoItem.Point point;
    public String label;
    public int progress;
    public String id;
    public boolean selected;
    public boolean hidden;
    public int index;

    /**
     * Starts an item unselected and not hidden, with an empty tip rather than null, a count of 1,
     * zero progress and index -1. label, id and point stay null, and type stays 0.
     */
    public FeedItemState() {
        selected = false;
        hidden = false;
        tip = "";
        count = 1;
        progress = 0;
        index = -1;
    }

    public int getProgress() {
        return progress;
    }

    public String getLabel() {
        return label;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    public RalnotixFeedItem.FeedItem.VideoItem.Point getPoint() {
        return point;
    }

    public int getCount() {
        return count;
    }

    public int getLevel() {
        return level;
    }

    public String getTip() {
        return tip;
    }

    public String getId() {
        return id;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPoint(RalnotixFeedItem.FeedItem.VideoItem.Point point) {
        this.point = point;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setId(String id) {
        this.id = id;
    }


}
