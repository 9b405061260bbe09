/*
 * Process-wide singleton that forwards header requests to the HeaderProvider installed by init,
 * passing the stored Application for the context-based set. init must run first; until then
 * headerProvider is null and both getters throw NullPointerException.
 */
package com.cyvenor.noah.network.header;

import android.app.Application;

import androidx.annotation.NonNull;

import java.util.Map;

public class HeaderManager {

    private Application application;
    private HeaderProvider headerProvider;

    private HeaderManager() {
    }

    public void init(Application application, @NonNull HeaderProvider headerProvider) {
        this.application = application;
        this.headerProvider = headerProvider;
    }

    public static HeaderManager getInstance() {
        return SingletonHolder.instance;
    }

    public Map<String, String> getHeaders() {
        return headerProvider.getHeaders(application);
    }

    public Map<String, String> getDefaultHeaders() {
        return headerProvider.getDefaultHeaders();
    }

    /**
     * Holder idiom: the instance is created when getInstance first loads this class, and JVM class
     * initialization makes that happen once.
     */
    private static class SingletonHolder {
        private final static HeaderManager instance = new HeaderManager();
    }

}
