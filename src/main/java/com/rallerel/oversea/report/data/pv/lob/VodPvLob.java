/*
 * Lob variant appending twelve fields after the common keys, each put even when null.
 */
package com.rallerel.oversea.report.data.pv.lob;

import androidx.annotation.NonNull;

import java.util.Map;

public class VodPvLob extends BasePvLob {

    private static final long serialVersionUID = -1661359065969216611L;
    public String cid;
    public String plid;
    /**
     * This cpa hides the one declared in BasePvLob, so the value put below is read from this
     * field; an assignment made through a BasePvLob-typed reference sets the inherited field
     * instead.
     */
    public String cpa;
    public String ftl;
    public String ctl;
    public String pt;
    public String fpt;
    public String bdid;
    public String bsid;
    public String isfull;
    public String abt;
    public String datano;

    public VodPvLob() {
    }

    @Override
    public void appendLobParams(@NonNull Map<String, String> map) {
        map.put("cid", cid);
        map.put("plid", plid);
        map.put("cpa", cpa);
        map.put("ftl", ftl);
        map.put("ctl", ctl);
        map.put("pt", pt);
        map.put("fpt", fpt);
        map.put("bdid", bdid);
        map.put("bsid", bsid);
        map.put("isfull", isfull);
        map.put("abt", abt);
        map.put("datano", datano);
    }
}
