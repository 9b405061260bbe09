/*
 * Notice message event: it passes event code 3 to MainMessage and reports the event name "NOTICE".
 * It carries a notice list entity that may be null, plus a byte state that stays 0 until setState
 * is called. toString appends MessageConstants' description of that state.
 */
package com.cyvenor.message.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.net.entity.MessageGetListNoticeEntity;
import com.cyvenor.ui.me.message.MessageConstants;

/**
 * 通知消息
 */
public final class NoticeMessage extends MainMessage {

    private byte state;

    @Nullable
    private MessageGetListNoticeEntity entity;

    public NoticeMessage(@Nullable MessageGetListNoticeEntity entity) {
        super(3);
        this.entity = entity;
    }

    @NonNull
    @Override
    public String toString() {
        // Describes the current state value, which is 0 if setState was never called.
        return super.toString() + "   " + MessageConstants.MessageTypes.describeMessageType(state);
    }

    public byte getState() {
        return state;
    }

    public void setState(byte state) {
        this.state = state;
    }

    @Nullable
    public MessageGetListNoticeEntity getEntity() {
        return entity;
    }

    @Override
    @Nullable
    protected String getEventName() {
        return "NOTICE";
    }
}
