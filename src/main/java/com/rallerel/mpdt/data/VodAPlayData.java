package com.rallerel.mpdt.data;

import androidx.annotation.Nullable;

/**
 * A play (aplay/vv) report, sent as JSON: the video and its stream, how and from where it was
 * played, the player state and the common fields. Values of any type are kept as their text.
 */
public class VodAPlayData extends CommonData {

    private static final long serialVersionUID = 1L;

    private String act;
    private String bid;
    private String cpn;
    private String vid;
    private String plid;
    private String cid;
    private String bdid;
    private String bsid;
    private String cdnip;
    private String url;
    private String purl;
    private String def;
    private String fpa;
    private String fpid;
    private String fpn;
    private String pt;
    private String ap;
    private String pay;
    private String istry;
    private String isad;
    private String isdrm;
    private String isff;
    private String acp;
    private String ct;
    private String et;
    private String vts;
    private String cf;
    private String fs;
    private String colid;
    private String suuid;
    private String svid;
    private String abt;
    private String datano;
    private String refmdid;
    private String sobody;
    private String lob;
    private String p2p;
    /**
     * Set once the play this report describes has stopped; not sent.
     */
    private transient boolean stopped;

    /**
     * @param p2p whether the video is played over p2p, sent as "1" or "0"
     */
    public VodAPlayData(boolean p2p) {
        this.p2p = p2p ? "1" : "0";
    }

    public void setAct(@Nullable Object act) {
        this.act = text(act);
    }

    public void setBid(@Nullable Object bid) {
        this.bid = text(bid);
    }

    public void setCpn(@Nullable Object cpn) {
        this.cpn = text(cpn);
    }

    public void setVid(@Nullable Object vid) {
        this.vid = text(vid);
    }

    public void setPlid(@Nullable Object plid) {
        this.plid = text(plid);
    }

    public void setCid(@Nullable Object cid) {
        this.cid = text(cid);
    }

    public void setBdid(@Nullable Object bdid) {
        this.bdid = text(bdid);
    }

    public void setBsid(@Nullable Object bsid) {
        this.bsid = text(bsid);
    }

    public void setCdnip(@Nullable Object cdnip) {
        this.cdnip = text(cdnip);
    }

    public void setUrl(@Nullable Object url) {
        this.url = text(url);
    }

    public void setPurl(@Nullable Object purl) {
        this.purl = text(purl);
    }

    public void setDef(@Nullable Object def) {
        this.def = text(def);
    }

    public void setFpa(@Nullable Object fpa) {
        this.fpa = text(fpa);
    }

    public void setFpid(@Nullable Object fpid) {
        this.fpid = text(fpid);
    }

    public void setFpn(@Nullable Object fpn) {
        this.fpn = text(fpn);
    }

    public void setPt(@Nullable Object pt) {
        this.pt = text(pt);
    }

    public void setAp(@Nullable Object ap) {
        this.ap = text(ap);
    }

    public void setPay(@Nullable Object pay) {
        this.pay = text(pay);
    }

    public void setIstry(@Nullable Object istry) {
        this.istry = text(istry);
    }

    public void setIsad(@Nullable Object isad) {
        this.isad = text(isad);
    }

    public void setIsdrm(@Nullable Object isdrm) {
        this.isdrm = text(isdrm);
    }

    public void setIsff(@Nullable Object isff) {
        this.isff = text(isff);
    }

    public void setAcp(@Nullable Object acp) {
        this.acp = text(acp);
    }

    public void setCt(@Nullable Object ct) {
        this.ct = text(ct);
    }

    public void setEt(@Nullable Object et) {
        this.et = text(et);
    }

    public void setVts(@Nullable Object vts) {
        this.vts = text(vts);
    }

    public void setCf(@Nullable Object cf) {
        this.cf = text(cf);
    }

    public void setFs(@Nullable Object fs) {
        this.fs = text(fs);
    }

    public void setColid(@Nullable Object colid) {
        this.colid = text(colid);
    }

    public void setSuuid(@Nullable Object suuid) {
        this.suuid = text(suuid);
    }

    public void setSvid(@Nullable Object svid) {
        this.svid = text(svid);
    }

    public void setAbt(@Nullable Object abt) {
        this.abt = text(abt);
    }

    public void setDatano(@Nullable Object datano) {
        this.datano = text(datano);
    }

    public void setRefmdid(@Nullable Object refmdid) {
        this.refmdid = text(refmdid);
    }

    public void setSobody(@Nullable Object sobody) {
        this.sobody = text(sobody);
    }

    public void setLob(@Nullable Object lob) {
        this.lob = text(lob);
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public String getVid() {
        return vid;
    }

    public String getPlid() {
        return plid;
    }

    public String getBdid() {
        return bdid;
    }

    static String text(@Nullable Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
