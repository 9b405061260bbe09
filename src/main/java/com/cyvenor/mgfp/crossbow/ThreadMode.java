package com.cyvenor.mgfp.crossbow;

/**
 * Which thread a callback runs on; MAIN and BACKGROUND are documented below.
 */
public enum ThreadMode {

    FOLLOW,

    /**
     * Main thread
     */
    MAIN,

    /**
     * Background thread
     */
    BACKGROUND
}
