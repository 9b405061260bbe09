/*
 * Reports a super-barrage event with the single key baid, always present; unlike BarrageCvLob it
 * has no batype.
 */
package com.rallerel.oversea.report.data.cv.lob;

import androidx.annotation.NonNull;

import java.util.Map;

// 超级弹幕业务的key
public class SuperBarrageCvLob  extends BaseCvLob {

    private static final long serialVersionUID = 785483860033086596L;

    public  String baid;

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        lobMap.put("baid",baid);
    }
}
