/*
 * Event in module VOD_DETAIL with no payload; only event code 1 has a name, UPDATE_SHARE_BUBBLE,
 * and every other code yields a null name.
 */
package com.rallerel.player.b;

import androidx.annotation.Nullable;

import com.rallerel.imgo.mgevent.base.BaseEvent;

public class ShareBubbleEvent extends BaseEvent {
    public ShareBubbleEvent(int eventCode) {
        super(1441792, eventCode);
    }

    //模块名
    @Nullable
    @Override
    protected String getModuleName() {
        return "VOD_DETAIL";
    }

    @Nullable
    @Override
    protected String getEventName() {
        switch (getEventCode()){
            case 1:
                return "UPDATE_SHARE_BUBBLE";
        }
        return null;
    }
}
