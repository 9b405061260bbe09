/*
 * Captures a Configuration and, when the Runnable runs, hands it to the container's
 * handleConfigurationChange.
 */
package com.rallerel.oversea.lansaza.screenorientation;

import android.content.res.Configuration;

public class ConfigurationChangedCompatRunnable implements Runnable {

    private final NewOrientationContainer container;
    /**
     * Holds the reference passed in, so the container gets the same Configuration object.
     */
    private final Configuration newConfig;

    ConfigurationChangedCompatRunnable(NewOrientationContainer container, Configuration newConfig) {
        this.container = container;
        this.newConfig = newConfig;
    }

    @Override
    public void run() {
        container.handleConfigurationChange(newConfig);
    }
}
