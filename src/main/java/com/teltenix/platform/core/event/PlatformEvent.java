/*
 * Event type built on BaseEvent that can carry one optional KeyValue parameter. The module and
 * event ints go straight to the base class. The name getters return null, and onDispatch and
 * toString only defer to the base.
 */
package com.teltenix.platform.core.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.teltenix.platform.core.KeyValue;

public class PlatformEvent extends BaseEvent {

    @Nullable
    private KeyValue params;

    public PlatformEvent(int module, int event) {
        super(module, event);
    }

    /**
     * 1024 * 1024 gives 1048576.
     */
    public static int defaultCapacity() {
        return 1024 * 1024;
    }

    @Override
    @Nullable
    protected String getModuleName() {
        return null;
    }

    @Override
    @Nullable
    protected String getEventName() {
        return null;
    }

    /**
     * Passes 1048576 in the position that the two-argument constructor fills with the module
     * value.
     */
    public PlatformEvent(int event) {
        super(defaultCapacity(), event);
    }

    @Nullable
    public KeyValue getParams() {
        return params;
    }

    public PlatformEvent setParams(@Nullable KeyValue params) {
        this.params = params;
        return this;
    }

    @Override
    public void onDispatch() {
        super.onDispatch();
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

}
