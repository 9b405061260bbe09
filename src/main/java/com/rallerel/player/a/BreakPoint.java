/*
 * Plain holder for one row of the VIDEO_POSITION table, filled by BreakPointDao from cursor
 * columns and passed back into its insert and update statements; the only logic is the vdate
 * fallback.
 */
package com.rallerel.player.a;

public class BreakPoint {

    private int vid;
    private String uid;
    private String url;
    private int pos;
    /**
     * Zero acts as unset, so a stored time of exactly 0 is read back as the current time.
     */
    private long vdate;
    private int duration;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    // 未设置时返回当前时间
    public long getVdate() {
        if (vdate != 0) {
            return vdate;
        }
        return System.currentTimeMillis();
    }

    public void setVdate(long vdate) {
        this.vdate = vdate;
    }
}
