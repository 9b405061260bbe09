/*
 * Event for the area-switch module. Its numeric category is fixed in the constructor, its module
 * name is "MAIN_AREA", and action 1 is named "MANUAL_SWITCH".
 */
package com.rallerel.imgo.abroad;

import androidx.annotation.Nullable;

import com.rallerel.imgo.mgevent.base.BaseEvent;

public class AreaSwitchEvent extends BaseEvent {

    public AreaSwitchEvent(int action) {
        super(327680, action);
    }

    @Nullable
    @Override
    protected String getModuleName() {
        return "MAIN_AREA";
    }

    @Nullable
    @Override
    protected String getEventName() {
        // Any event code other than 1 has no name and returns null.
        switch (getEventCode()) {
            case 1:
                return "MANUAL_SWITCH";
            default:
                return null;
        }
    }
}
