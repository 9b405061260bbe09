/*
 * Event type that passes a fixed id, 2162688, and the caller's actionType to BaseEvent, and
 * reports the same string as both module and event name.
 */
package com.rallerel.imgo.redpacket;

import androidx.annotation.Nullable;

import com.rallerel.imgo.mgevent.base.BaseEvent;

public class RedPacketEvent extends BaseEvent {

    public static final int TYPE_RECEIVE = 0x01;
    public static final int TYPE_SEND = 0x02;

    public RedPacketEvent(int actionType) {
        super(2162688, actionType);
    }

    @Nullable
    @Override
    protected String getModuleName() {
        return "RedPacketEvent";
    }

    @Nullable
    @Override
    protected String getEventName() {
        return "RedPacketEvent";
    }
}
