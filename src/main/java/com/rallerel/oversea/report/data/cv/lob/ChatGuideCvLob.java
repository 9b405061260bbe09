/*
 * Reports one value, screen, under the key screen; it is put unconditionally, so an unset field
 * yields a null map value.
 */
package com.rallerel.oversea.report.data.cv.lob;

import androidx.annotation.NonNull;

import java.util.Map;

public class ChatGuideCvLob extends BaseCvLob {

    private static final long serialVersionUID = 3714123614562612183L;

    /**
     * screen	String	播放屏幕类型，横屏/竖屏
     */
    public String screen ;

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        lobMap.put("screen", screen);
    }

}
