/*
 * Capture module event carrying an arbitrary payload object; getEventCode() 1 names LOGIN and 2
 * names CLOSE.
 */
package com.cyvenor.event;

import androidx.annotation.Nullable;

import com.rallerel.imgo.mgevent.base.BaseEvent;

/**
 * <p><b>捕获模块事件</b></p>
 */
public final class CaptureEvent extends BaseEvent {

    @Nullable
    private Object payload2;

    public CaptureEvent(int eventType) {
        super(262144, eventType);
    }
    // 派发时清空携带的数据
    @Override
    public void onDispatch() {
        // After this, getPayload returns null unless setPayload is called again.
        this.payload2 = null;
        super.onDispatch();
    }

    public Object getPayload() {
        return payload2;
    }

    public void setPayload(@Nullable Object payload2) {
        this.payload2 = payload2;
    }

    @Override
    @Nullable
    protected String getEventName() {
        switch (getEventCode()) {

            case 1:
                return "LOGIN";
            case 2:
                return "CLOSE";
        }
        // Reached for every code other than 1 and 2, since the switch has no default branch.
        return null;
    }

    @Override
    @Nullable
    protected String getModuleName() {
        return "MAIN_CAPTURE";
    }

}
