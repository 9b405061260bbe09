/*
 * Library switch event carrying a library name; only CODE_LIB_SWITCH maps to a name, and it
 * reports the MAIN_CHANNEL module with the same first constructor argument as ChannelEvent.
 */
package com.cyvenor.event;

import androidx.annotation.Nullable;

import com.rallerel.imgo.mgevent.base.BaseEvent;

/**
 * <p>库切换事件</p>
 */
public class LibrarySwitchEvent extends BaseEvent {

    public LibrarySwitchEvent(int eventType) {
        super(2359296, eventType);
    }

    /**
     * Null until assigned after construction.
     */
    public String libraryName;


    @Override
    @Nullable
    protected String getEventName() {
        switch (getEventCode()) {

            case LibraryEventCodes.LibrarySwitchCode.CODE_LIB_SWITCH:
                return "LIB_SWITCH";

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
