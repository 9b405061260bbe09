/*
 * Plain mutable record of a playback span: a start, an end and a flag for whether playback has
 * reached its end; the setters run no checks, so start may exceed end.
 */
package com.cyvenor.noah.extend.mgtvplayer.model;

public class PlaybackProgress {
    private int start;      // 开始位置
    private int end;        // 结束位置
    private boolean finished;   // 是否已经结束
    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
