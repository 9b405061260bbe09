/*
 * Reports a single column id under the key cpid; unlike AdCvLob there is no session fallback, so a
 * null cpid is sent as null.
 */
package com.rallerel.oversea.report.data.cv.lob;

import androidx.annotation.NonNull;

import java.util.Map;

public class CpidCvLob extends BaseCvLob {
    private static final long serialVersionUID = 7674389380407849341L;

    /**
     * 栏目id
     */
    public String cpid;

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        lobMap.put("cpid", cpid);
    }
}
