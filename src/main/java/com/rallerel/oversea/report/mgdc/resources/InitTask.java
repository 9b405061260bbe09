/*
 * Runs the provider's initialization with the application context, so it can be queued on an
 * executor thread.
 */
package com.rallerel.oversea.report.mgdc.resources;

import app.core.AppContext;

public class InitTask implements Runnable {

    private final ResourcesProvider provider;

    public InitTask(ResourcesProvider provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        provider.runInit(AppContext.getContext());
    }
}
