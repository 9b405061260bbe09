/*
 * Base for the main message events: it passes the fixed category 131072 and the subclass's event
 * code to BaseEvent. Its final getModuleName makes every subclass report "MAIN_MESSAGE".
 */
package com.cyvenor.message.model;

import androidx.annotation.Nullable;

import com.rallerel.imgo.mgevent.base.BaseEvent;

/**
 * 主消息
 */
public abstract class MainMessage extends BaseEvent {

    public MainMessage(int eventCode) {
        super(131072, eventCode);
    }

    @Nullable
    @Override
    protected final String getModuleName() {
        return "MAIN_MESSAGE";
    }
}
