/*
 * Runnable that hands a stored Configuration to the container's handleConfigurationChange when
 * run, so onConfigurationChangedCompat can defer that handling to a later message through
 * View.post.
 */
package com.rallerel.oversea.lansaza.screenorientation;

import android.content.res.Configuration;

class CompatConfigChangeTask implements Runnable {
    private final NewOrientationContainer container;
    private final Configuration configuration;

    public CompatConfigChangeTask(NewOrientationContainer container, Configuration configuration) {
        this.container = container;
        this.configuration = configuration;
    }

    @Override
    public void run() {
        container.handleConfigurationChange(configuration);
    }
}
