/*
 * Auto-update event whose name comes from getEventCode(): code 1 maps to AUTO_UPDATE_COMPLETE and
 * every other code to null, under the fixed MAIN_UPDATE module name.
 */
package com.cyvenor.event;

import androidx.annotation.Nullable;

import com.rallerel.imgo.mgevent.base.BaseEvent;

/**
 * 自动更新事件类
 */

public class AutoUpdateEvent extends BaseEvent {

    public AutoUpdateEvent(int eventType) {
        super(1376256, eventType);
    }

    @Override
    @Nullable
    protected String getEventName() {
        switch (getEventCode()) {

            case 1:
                return "AUTO_UPDATE_COMPLETE";

            default:
                return null;
        }
    }

    @Override
    @Nullable
    protected String getModuleName() {
        return "MAIN_UPDATE";
    }
}
