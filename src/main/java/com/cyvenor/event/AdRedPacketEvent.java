/*
 * Event type for the ad red packet module that returns the same fixed string as both its module
 * name and its event name, whatever the code.
 */
package com.cyvenor.event;

import androidx.annotation.Nullable;

import com.rallerel.imgo.mgevent.base.BaseEvent;

/**
 * 广告红包事件
 */

public class AdRedPacketEvent extends BaseEvent {

    public static final int ENTRY_TYPE     = 1;

    public AdRedPacketEvent(int eventType) {
        // Passes the same first argument as MainAppEvent.
        super(524288, eventType);
    }

    @Override
    @Nullable
    protected String getModuleName() {
        return "AdRedPacketEvent";
    }

    @Override
    @Nullable
    protected String getEventName() {
        return "AdRedPacketEvent";
    }

}
