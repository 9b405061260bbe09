/*
 * Channel module event with one float field, scrollRatio; getEventName maps codes 1 to 4 to fixed
 * names and returns null for any other code.
 */
package com.cyvenor.event;

import androidx.annotation.Nullable;

import com.rallerel.imgo.mgevent.base.BaseEvent;

/**
 *
 * 频道内部事件
 */

public class ChannelEvent extends BaseEvent {
    /**
     * Not set by this class, so it reads 0 until assigned.
     */
    public float scrollRatio;
    public ChannelEvent(int eventType) {
        // LibrarySwitchEvent passes the same first argument and reports the same module name.
        super(2359296, eventType);
    }

    @Override
    @Nullable
    protected String getEventName() {
        switch (getEventCode()){
            case 1:
                return "FOLD_TOP_AD";
            case 2:
                return "LAYER_CONFI";
            case 3:
                return "REFRESING_CHANNEL_SECONDFLOOR";
            case 4:
                return "FORCE_REFRESH_TOP_AD";
            default:
                return null;

        }
    }

    @Override
    @Nullable
    protected String getModuleName() {
        return "MAIN_CHANNEL";
    }
}
