/*
 * Behaves exactly like the compat variant: it stores a Configuration and passes it to
 * handleConfigurationChange when run.
 */
package com.rallerel.oversea.lansaza.screenorientation;

import android.content.res.Configuration;

public class ConfigurationChangedRunnable implements Runnable {

    private final NewOrientationContainer container;
    private final Configuration newConfig;

    /**
     * Package-private, so only classes in this package can create one.
     */
    ConfigurationChangedRunnable(NewOrientationContainer container, Configuration newConfig) {
        this.container = container;
        this.newConfig = newConfig;
    }

    @Override
    public void run() {
        container.handleConfigurationChange(newConfig);
    }
}
