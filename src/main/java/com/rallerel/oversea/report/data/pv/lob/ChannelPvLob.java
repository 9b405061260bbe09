/*
 * Lob variant that appends refmdid, abt, datano and cid after the common keys; any field left
 * unset is put as a null value.
 */
package com.rallerel.oversea.report.data.pv.lob;

import androidx.annotation.NonNull;

import java.util.Map;

public class ChannelPvLob extends BasePvLob {
    private static final long serialVersionUID = 3501794182248924651L;
    public String refmdid;
    public String abt;
    public String datano;
    public String cid;

    public ChannelPvLob() {
    }

    @Override
    public void appendLobParams(@NonNull Map<String, String> map) {
        map.put("refmdid", refmdid);
        map.put("abt", abt);
        map.put("datano", datano);
        map.put("cid", cid);
    }
}
