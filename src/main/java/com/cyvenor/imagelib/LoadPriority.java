package com.cyvenor.imagelib;

import com.bumptech.glide.Priority;

/**
 * The order in which pending image loads are served.
 */
public enum LoadPriority {
    LOW(Priority.LOW),
    NORMAL(Priority.NORMAL),
    HIGH(Priority.HIGH),
    IMMEDIATE(Priority.IMMEDIATE);

    private final Priority priority;

    LoadPriority(Priority priority) {
        this.priority = priority;
    }

    /** Glide's priority for this one. */
    public Priority getPriority() {
        return priority;
    }
}
