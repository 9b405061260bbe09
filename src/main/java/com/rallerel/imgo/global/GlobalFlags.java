package com.rallerel.imgo.global;

/**
 * Facts about this device and build that features check.
 */
public final class GlobalFlags {

    /** Whether the P2P SDK is loaded and usable on this device. */
    public static boolean p2pAvailable;

    private GlobalFlags() {
    }
}
