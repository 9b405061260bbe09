/*
 * Lob variant adding stid, spid and cid to the common keys, each put even when null.
 */
package com.rallerel.oversea.report.data.pv.lob;

import androidx.annotation.NonNull;

import java.util.Map;

public class OtherPvLob extends  BasePvLob {
    private static final long serialVersionUID = 1651839323346902083L;
    public String stid;
    public String spid;
    public String cid;

    public OtherPvLob() {
    }

    @Override
    public void appendLobParams(@NonNull Map<String, String> map) {
        map.put("stid", stid);
        map.put("spid", spid);
        map.put("cid", cid);
    }
}
