/*
 * Stand-in for com.bonree.agent.android.Bonree (Bonree's performance-monitoring SDK, a vendor
 * SDK that no registry serves).
 */
package com.bonree.agent.android;

/** The monitoring SDK; the app only implements its exception callback. */
public class Bonree {

    private Bonree() {
    }

    /** Told the SDK's own exceptions. */
    public interface ExceptionCallback {
        void ExceptionHandler(String message);
    }
}
