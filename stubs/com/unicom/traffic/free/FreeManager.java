/*
 * Stand-in for com.unicom.traffic.free.FreeManager (China Unicom's free-data-traffic SDK, a
 * vendor jar that no registry serves).
 */
package com.unicom.traffic.free;

/**
 * The carrier's free-data service, under which video traffic is not billed to the user. The
 * carrier can't be reached here, so no free-data order is ever active.
 */
public class FreeManager {

    private FreeManager() {
    }

    /** Whether the user's free-data order is active: no. */
    public static boolean isFreeActive() {
        return false;
    }

    /** Whether the free-data service is running for this session: no. */
    public static boolean isFreeServiceActive() {
        return false;
    }

    /** Whether on-demand video plays under the free-data order: no. */
    public static boolean isVodEnabled() {
        return false;
    }
}
