package com.rallerel.mpdt.data;

import androidx.annotation.Nullable;

/**
 * A live play (aplay) report, sent as JSON: the live room and stream, how it was entered and
 * the player, with the common fields.
 */
public class LiveAPlayData extends CommonData {

    private static final long serialVersionUID = 1L;

    /**
     * Each value is sent as the type it was given (number or text).
     */
    public Object act;
    public Object bid;
    public Object cpn;
    public Object pay;
    public Object def;
    public Object fpid;
    public Object fpn;
    public Object ap;
    public Object pt;
    public Object pver;
    public Object acp;
    public Object suuid;
    public Object liveid;
    public Object activeid;
    public Object lid;
    public Object isad;
    public Object svid;
    public Object sid;
    public Object idx;
    public Object dataNo;
    public Object refmdid;
    public Object vid;

    public void setAct(@Nullable Object act) {
        this.act = act;
    }

    public void setBid(@Nullable Object bid) {
        this.bid = bid;
    }

    public void setCpn(@Nullable Object cpn) {
        this.cpn = cpn;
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

    public void setAcp(@Nullable Object acp) {
        this.acp = acp;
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

    public void setIsad(@Nullable Object isad) {
        this.isad = isad;
    }

    public void setSvid(@Nullable Object svid) {
        this.svid = svid;
    }

    public void setSid(@Nullable Object sid) {
        this.sid = sid;
    }

    public void setIdx(@Nullable Object idx) {
        this.idx = idx;
    }

    public void setDataNo(@Nullable Object dataNo) {
        this.dataNo = dataNo;
    }

    public void setRefmdid(@Nullable Object refmdid) {
        this.refmdid = refmdid;
    }
}
