/*
 * Push alert event with one named code: 1 maps to PUSHALERT_SYS_REPORT_ACTION and every other code
 * to null, under MAIN_PUSHALERT.
 */
package com.cyvenor.event;

import androidx.annotation.Nullable;

import com.rallerel.imgo.mgevent.base.BaseEvent;

/**
 * 消息推送事件类
 */

public class PushAlertEvent extends BaseEvent {

    public PushAlertEvent(int eventType) {
        super(1179648, eventType);
    }

    @Override
    @Nullable
    protected String getEventName() {
        switch (getEventCode()) {

            case 1:
                return "PUSHALERT_SYS_REPORT_ACTION";

            default:
                return null;
        }
    }

    @Override
    @Nullable
    protected String getModuleName() {
        return "MAIN_PUSHALERT";
    }
}
