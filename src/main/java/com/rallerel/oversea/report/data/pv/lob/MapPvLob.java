/*
 * Lob variant whose extra keys come from a caller-supplied map instead of fixed fields.
 */
package com.rallerel.oversea.report.data.pv.lob;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class MapPvLob extends BasePvLob {
    private static final long serialVersionUID = 6552795729448235672L;
    private HashMap<String, String> lobMap;

    public MapPvLob() {
    }

    @Override
    public void appendLobParams(@NonNull Map<String, String> map) {
        // A null or empty map adds nothing; putAll runs after the common keys, so entries with the
        // same name, such as cpid, overwrite them.
        if (lobMap != null && lobMap.size() > 0) {
            map.putAll(lobMap);
        }
    }

    public void setLobMap(HashMap<String, String> lobMap) {
        this.lobMap = lobMap;
    }
}
