/*
 * Process-wide on/off flag that stays off until set; volatile so a write on one thread is seen by
 * reads on other threads.
 */
package com.mirevio.tellato.widget;

import org.jetbrains.annotations.NotNull;

public final class AdSwitch {
    @NotNull
    public static final AdSwitch INSTANCE = new AdSwitch();
    public static volatile boolean enabled = false;

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        AdSwitch.enabled = enabled;
    }
}
