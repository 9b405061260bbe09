/*
 * Report payload for a channel dialog. It adds the aid, position and atype integers to the report
 * parameter map as decimal strings.
 */
package com.rallerel.oversea.main.common.layerconf.report;

import androidx.annotation.NonNull;

import com.rallerel.oversea.report.data.cv.lob.BaseCvLob;

import java.util.Map;

public class ChannelDialogCv extends BaseCvLob {
    // aid	投放id	manual_activity_id	Y
    public int aid;
    public int position;
    public int atype;

    @Override
    public void appendLobParams(@NonNull Map<String, String> map) {
        // Fields that were never set are still sent, as "0", because int fields default to zero.
        map.put("aid", String.valueOf(aid));
        map.put("position", String.valueOf(position));
        map.put("atype", String.valueOf(atype));
    }
}
