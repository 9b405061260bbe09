/*
 * App-level event; code 1 maps to RESUME_APP and other codes to null, under the MAIN_APP module
 * name.
 */
package com.cyvenor.event;

import androidx.annotation.Nullable;

import com.rallerel.imgo.mgevent.base.BaseEvent;

/**
 * 主App内部事件
 */

public class MainAppEvent extends BaseEvent {

    public MainAppEvent(int eventType) {
        // Same first argument as AdRedPacketEvent, which reports different names.
        super(524288, eventType);
    }

    @Override
    @Nullable
    protected String getEventName() {
        switch (getEventCode()) {

            case 1:
                return "RESUME_APP";

            default:
                return null;
        }
    }

    @Override
    @Nullable
    protected String getModuleName() {
        return "MAIN_APP";
    }
}
