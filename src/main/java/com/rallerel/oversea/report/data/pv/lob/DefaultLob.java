/*
 * Broadest lob variant: it appends many public fields after the common keys, including the
 * inherited cpa, which the base toMap does not write.
 */
package com.rallerel.oversea.report.data.pv.lob;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Map;

public class DefaultLob extends BasePvLob {

    private static final long serialVersionUID = -874496408158425123L;
    /**
     * All fields are public and filled directly by callers before toMap runs; none has a default,
     * so unset ones go into the map as null.
     */
    public String fpt;
    public String fcv;
    public String bdid;
    public String bsid;
    public String ftl;
    public String ctl;
    public String pt;
    public String refmdid;
    public String plid;
    public String skw;
    public String datano;
    public String abt;
    public String stid;
    public String spid;
    public String isfull;
    public String cid;
    public String utype;
    public String fuuid;
    public String scn;
    public String tagcode;

    public DefaultLob() {
    }

    @Override
    public void appendLobParams(@NonNull Map<String, String> map) {
        map.put("fcv", fcv);
        map.put("bdid", bdid);

        map.put("bsid", bsid);
        map.put("ftl", ftl);
        map.put("ctl", ctl);
        map.put("pt", pt);
        map.put("fpt", fpt);

        map.put("refmdid", refmdid);
        map.put("plid", plid);
        map.put("skw", skw);
        map.put("datano", datano);
        map.put("abt", abt);
        map.put("stid", stid);
        map.put("spid", spid);
        map.put("isfull", isfull);
        map.put("cid", cid);
        map.put("cpa", cpa);
        map.put("utype", utype);
        map.put("fuuid", fuuid);
        map.put("scn", scn);
        // tagcode is the only field here skipped when null or empty; every other key is put even
        // if its value is null.
        if (!TextUtils.isEmpty(tagcode)) {
            map.put("tagcode", tagcode);
        }
    }
}
