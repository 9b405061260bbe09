/*
 * Base class for these repositories. It creates one HTTP client per instance on first use, and
 * when the owner is cleared it cancels that client's requests, drops the client and raises a flag
 * that subclasses check before starting new work.
 */
package app.me.model;

import com.rallerel.imgo.util.ThreadManager;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;

public abstract class BaseViewModel implements Clearable {

    /**
     * Volatile so a value set by onCleared is seen by threads that later check it.
     */
    public volatile boolean cleared;
    public HttpClient       requestStarter;

    /**
     * The client is created on the first call and reused after that; after onCleared a later call
     * builds a fresh one.
     */
    public HttpClient getRequestStarter() {
        if (requestStarter == null) {
            CollectCallExecutor executor = new CollectCallExecutor(
                    ThreadManager.getNetWorkExecutorService(), false);
            requestStarter = new HttpClient(AppContext.getContext(), executor, null);
        }
        return requestStarter;
    }

    @Override
    public void onCleared() {
        cleared = true;

        if (requestStarter != null) {
            requestStarter.cancel(null);
            requestStarter = null;
        }
    }
}
