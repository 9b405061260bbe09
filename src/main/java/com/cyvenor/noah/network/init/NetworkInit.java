/*
 * Wires up the network layer once at startup: it stores the Application, configures NoahApiManager
 * with the factory, callback and a ProcessChecker result, then installs the header provider, and
 * later exposes the stored Application.
 */
package com.cyvenor.noah.network.init;

import android.app.Application;
import android.content.Context;

import com.cyvenor.noah.network.callback.NetworkCallback;
import com.cyvenor.noah.network.header.HeaderManager;
import com.cyvenor.noah.network.header.HeaderProvider;
import com.cyvenor.noah.network.noahapi.ApiProvider;
import com.cyvenor.noah.network.noahapi.NoahApiManager;
import com.cyvenor.noah.toolslib.ProcessChecker;
import com.cyvenor.noah.toolslib.application.ApplicationHolder;

public class NetworkInit {
    private static final ApplicationHolder contextHelper = new ApplicationHolder();

    public static void init(Application application, NetworkCallback networkCallback, HeaderProvider headerProvider, ApiProvider.Factory factory) {
        // Stored first because the ProcessChecker call below reads the Application back from
        // contextHelper.
        contextHelper.setApplication(application);
        NoahApiManager.setFactory(factory);
        NoahApiManager.getInstance().initialize(networkCallback, ProcessChecker.check(contextHelper.getApplication()));
        // Runs last, so HeaderManager cannot serve headers until this line has executed.
        HeaderManager.getInstance().init(application, headerProvider);
    }

    public static Context getContext() {
        return contextHelper.getApplication();
    }

    public static Application getApplication() {
        return contextHelper.getApplication();
    }
}
