package com.rallerel.mpdt.data;

import androidx.annotation.Nullable;

/**
 * A live camera-switch report, sent as JSON: the live room switched to and the one before it
 * (prelid, preliveid).
 */
public class LiveSwitchData extends CommonData {

    private static final long serialVersionUID = 1L;

    /**
     * Each value is sent as the type it was given (number or text).
     */
    public Object act;
    public Object pay;
    public Object fpid;
    public Object fpn;
    public Object pt;
    public Object suuid;
    public Object liveid;
    public Object activeid;
    public Object lid;
    public Object prelid;
    public Object preliveid;
    public Object sid;
    public Object sessionid;
    public Object uvip;

    public void setAct(@Nullable Object act) {
        this.act = act;
    }

    public void setPay(@Nullable Object pay) {
        this.pay = pay;
    }

    public void setFpid(@Nullable Object fpid) {
        this.fpid = fpid;
    }

    public void setFpn(@Nullable Object fpn) {
        this.fpn = fpn;
    }

    public void setPt(@Nullable Object pt) {
        this.pt = pt;
    }

    public void setSuuid(@Nullable Object suuid) {
        this.suuid = suuid;
    }

    public void setLiveid(@Nullable Object liveid) {
        this.liveid = liveid;
    }

    public void setActiveid(@Nullable Object activeid) {
        this.activeid = activeid;
    }

    public void setLid(@Nullable Object lid) {
        this.lid = lid;
    }

    public void setPrelid(@Nullable Object prelid) {
        this.prelid = prelid;
    }

    public void setPreliveid(@Nullable Object preliveid) {
        this.preliveid = preliveid;
    }

    public void setSid(@Nullable Object sid) {
        this.sid = sid;
    }

    public void setSessionid(@Nullable Object sessionid) {
        this.sessionid = sessionid;
    }

    public void setUvip(@Nullable Object uvip) {
        this.uvip = uvip;
    }
}
