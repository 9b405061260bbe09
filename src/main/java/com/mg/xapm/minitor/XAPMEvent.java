/*
 * Serializable base for monitoring events that stamps each event with its creation time in epoch
 * milliseconds.
 */
package com.mg.xapm.minitor;

import java.io.Serializable;

public abstract class XAPMEvent implements Serializable {
    public long mTime;

    public XAPMEvent() {
        mTime = System.currentTimeMillis();
    }
}
