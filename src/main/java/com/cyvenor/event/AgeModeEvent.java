/*
 * Age-mode event that carries one int, ageMode, beside the code passed to BaseEvent; module and
 * event names are fixed strings.
 */
package com.cyvenor.event;

import androidx.annotation.Nullable;

import com.rallerel.imgo.mgevent.base.BaseEvent;

/**
 * 年龄模式事件
 */
public class AgeModeEvent extends BaseEvent {

    /**
     * Stays 0 until setAgeMode is called.
     */
    private int ageMode = 0;

    public int getAgeMode() {
        return ageMode;
    }

    public void setAgeMode(int ageMode) {
        this.ageMode = ageMode;
    }

    public AgeModeEvent(int eventType) {
        super(2621440, eventType);
    }

    @Override
    @Nullable
    protected String getModuleName() {
        return "AgeMode";
    }

    @Override
    @Nullable
    protected String getEventName() {
        return "AgeModeEvent";
    }

}
