package com.rallerel.imgo.mgevent.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An app event sent over the event bus: the category of the module that sends it (the module's
 * number in the high 16 bits) and the event's code within that module. Subclasses name both for
 * logs.
 */
public abstract class BaseEvent {

    private final int category;
    private final int eventCode;

    protected BaseEvent(int category, int eventCode) {
        this.category = category;
        this.eventCode = eventCode;
    }

    public int getCategory() {
        return category;
    }

    public int getEventCode() {
        return eventCode;
    }

    /** The sending module's name for logs, or null. */
    @Nullable
    protected abstract String getModuleName();

    /** The event's name for logs, or null when the code has none. */
    @Nullable
    protected abstract String getEventName();

    /**
     * Called as the bus delivers the event; subclasses may prepare their payload here.
     */
    public void onDispatch() {
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName() + "{module=" + getModuleName() + ", event=" + getEventName()
                + ", category=0x" + Integer.toHexString(category) + ", code=" + eventCode + "}";
    }
}
