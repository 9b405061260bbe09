/*
 * Runnable that holds a container and a Configuration and, when run, passes both to the static
 * ScreenOrientationContainer.dispatchConfigurationChange.
 */
package com.rallerel.oversea.lansaza.screenorientation;

import android.content.res.Configuration;

class CompatConfigurationTask implements Runnable {

	private final ScreenOrientationContainer container;
	private final Configuration configuration;

	public CompatConfigurationTask(ScreenOrientationContainer container,
			Configuration configuration) {
		this.container = container;
		this.configuration = configuration;
	}

	@Override
	public void run() {
		// Dispatches the Configuration reference given at construction, even when the task runs
		// later from a queue.
		ScreenOrientationContainer.dispatchConfigurationChange(this.container, this.configuration);
	}
}
