/*
 * Poll message event with event code 1 and the name "POLL". The poll entity it is built with is
 * dropped when it is dispatched.
 */
package com.cyvenor.message.model;

import androidx.annotation.Nullable;

import com.cyvenor.net.entity.MessagePollEntity;

/**
 * Poll 消息
 */
public final class PollMessage extends MainMessage {

    @Nullable
    private MessagePollEntity entity;

    public PollMessage(@Nullable MessagePollEntity entity) {
        super(1);
        this.entity = entity;
    }

    @Override
    public void onDispatch() {
        //释放内存
        entity = null;
        // The entity is cleared before the base dispatch runs, so it is already null during and
        // after super.onDispatch.
        super.onDispatch();
    }

    @Override
    @Nullable
    protected String getEventName() {
        return "POLL";
    }
}
