/*
 * Puts its single pt value into the cv report parameters under the key "pt".
 */
package com.rallerel.oversea.play.report.cv;

import androidx.annotation.NonNull;

import com.rallerel.oversea.report.data.cv.lob.BaseCvLob;

import java.util.Map;

public class PtLob extends BaseCvLob {

    public PtLob() {
    }

    public PtLob(String pt) {
        this.pt = pt;
    }

    public String pt;

    @Override
    public void appendLobParams(@NonNull Map<String, String> params) {
        // No empty check is made here, unlike LiveCameraCvLob. A null or empty pt is passed to the
        // map as it is.
        params.put("pt", pt);
    }
}
