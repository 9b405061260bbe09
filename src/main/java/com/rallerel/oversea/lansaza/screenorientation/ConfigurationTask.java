/*
 * Runnable that defers a configuration change: it keeps the container and Configuration it was
 * built with and sends them to dispatchConfigurationChange when run.
 */
package com.rallerel.oversea.lansaza.screenorientation;

import android.content.res.Configuration;

class ConfigurationTask implements Runnable {

	private final ScreenOrientationContainer container;
	private final Configuration configuration;

	public ConfigurationTask(ScreenOrientationContainer container,
			Configuration configuration) {
		this.container = container;
		this.configuration = configuration;
	}

	@Override
	public void run() {
		ScreenOrientationContainer.dispatchConfigurationChange(this.container, this.configuration);
	}
}
