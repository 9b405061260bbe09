/*
 * Lob variant with no extra keys, so its map holds only the common fields written by BasePvLob.
 */
package com.rallerel.oversea.report.data.pv.lob;

import androidx.annotation.NonNull;

import java.util.Map;

public class PvLob extends BasePvLob {
    private static final long serialVersionUID = -109900801264025883L;

    @Override
    public void appendLobParams(@NonNull Map<String, String> map) {
    }
}
