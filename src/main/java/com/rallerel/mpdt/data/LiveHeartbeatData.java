package com.rallerel.mpdt.data;

import androidx.annotation.Nullable;

/**
 * A live heartbeat report, sent as JSON: the live room and stream, the heartbeat type (ht), its
 * count (idx) and the flow counters (p2p, cdn and total bytes).
 */
public class LiveHeartbeatData extends CommonData {

    private static final long serialVersionUID = 1L;

    /**
     * Each value is sent as the type it was given (number or text).
     */
    public Object act;
    public Object pay;
    public Object def;
    public Object fpid;
    public Object fpn;
    public Object ap;
    public Object pt;
    public Object pver;
    public Object suuid;
    public Object liveid;
    public Object activeid;
    public Object lid;
    public Object sid;
    public Object idx;
    public Object svid;
    public Object vid;
    public Object ht;
    public Object cpn;
    public Object pflow;
    public Object cflow;
    public Object tflow;

    public void setAct(@Nullable Object act) {
        this.act = act;
    }

    public void setPay(@Nullable Object pay) {
        this.pay = pay;
    }

    public void setDef(@Nullable Object def) {
        this.def = def;
    }

    public void setFpid(@Nullable Object fpid) {
        this.fpid = fpid;
    }

    public void setFpn(@Nullable Object fpn) {
        this.fpn = fpn;
    }

    public void setAp(@Nullable Object ap) {
        this.ap = ap;
    }

    public void setPt(@Nullable Object pt) {
        this.pt = pt;
    }

    public void setPver(@Nullable Object pver) {
        this.pver = pver;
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

    public void setSid(@Nullable Object sid) {
        this.sid = sid;
    }

    public void setIdx(@Nullable Object idx) {
        this.idx = idx;
    }

    public void setSvid(@Nullable Object svid) {
        this.svid = svid;
    }

    public void setVid(@Nullable Object vid) {
        this.vid = vid;
    }

    public void setHt(@Nullable Object ht) {
        this.ht = ht;
    }

    public void setCpn(@Nullable Object cpn) {
        this.cpn = cpn;
    }

    public void setPflow(@Nullable Object pflow) {
        this.pflow = pflow;
    }

    public void setCflow(@Nullable Object cflow) {
        this.cflow = cflow;
    }

    public void setTflow(@Nullable Object tflow) {
        this.tflow = tflow;
    }
}
