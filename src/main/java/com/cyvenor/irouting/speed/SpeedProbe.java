/*
 * Base for one-shot latency probes: FAILED marks an attempt with no result, and any value of 0 or
 * more is a time in ms.
 */
package com.cyvenor.irouting.speed;

public abstract class SpeedProbe {

    public static final int FAILED = -1;
    public static final int MAX_RTT = 9999;

    public abstract int probeRtt(String ip, String domain);
    public abstract int getPriority();
    public abstract boolean isEnabled();
}
