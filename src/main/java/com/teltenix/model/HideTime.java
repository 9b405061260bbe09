package com.teltenix.model;

/**
 * A span of playback time, in seconds, during which an overlay stays hidden; both ends count as
 * inside.
 */
public class HideTime {
    private float start;
    private float end;

    public float getStart() {
        return start;
    }

    public void setStart(float start) {
        this.start = start;
    }

    public float getEnd() {
        return end;
    }

    public void setEnd(float end) {
        this.end = end;
    }
}
