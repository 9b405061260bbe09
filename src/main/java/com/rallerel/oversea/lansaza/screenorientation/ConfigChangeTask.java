/*
 * Runnable posted from onConfigurationChanged, so the container handles the new Configuration
 * through handleConfigurationChange after the current message finishes rather than inside the
 * framework callback.
 */
package com.rallerel.oversea.lansaza.screenorientation;

import android.content.res.Configuration;

class ConfigChangeTask implements Runnable {
    private final NewOrientationContainer container;
    private final Configuration configuration;

    public ConfigChangeTask(NewOrientationContainer container, Configuration configuration) {
        this.container = container;
        this.configuration = configuration;
    }

    @Override
    public void run() {
        container.handleConfigurationChange(configuration);
    }
}
