/*
 * Playbill event carrying a subscription flag, type, id, channel name and channel id as public
 * fields; code 1 is the batch unsubscribe name, code 2 the collect name, and other codes null.
 */
package com.cyvenor.event;

import androidx.annotation.Nullable;

import com.rallerel.imgo.mgevent.base.BaseEvent;

/**
 * 节目单事件
 */

public class PlaybillEvent extends BaseEvent {
    /**
     * Defaults to false; this class never sets any field itself.
     */
    public boolean subscribed;
    public int playbillType;
    public String playbillId;
    public String playbillChannelName;
    public String channelId;
    public PlaybillEvent(int eventType) {
        super(2555904, eventType);
    }

    @Override
    @Nullable
    protected String getEventName() {
        switch (getEventCode()) {

            case 1:
                return "PLAYBILL_UNSUBSCRIBE_BATCH";
            case 2:
                return "PLAYBILL_COLLECT";
            default:
                return null;
        }
    }

    @Override
    @Nullable
    protected String getModuleName() {
        return "MAIN_PLAYBILL";
    }
}
