/*
 * Keeps one boolean flag, false by default, in an instance that is created on the first
 * getInstance call and returned by every later call.
 */
package com.rallerel.imgo.global;

/**
 * Lazily created holder of a single global boolean flag.
 */
public class FlagHolder {

    public static FlagHolder sInstance;
    public boolean enabled = false;

    public static FlagHolder getInstance() {
        if (sInstance == null) {
            sInstance = new FlagHolder();
        }
        return sInstance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }
}
