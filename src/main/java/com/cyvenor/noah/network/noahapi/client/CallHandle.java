/*
 * Lets a caller cancel or query one RequestTask through the NoahHttpClient that runs it, holding
 * the client weakly so the handle does not keep it alive.
 */
package com.cyvenor.noah.network.noahapi.client;

import com.cyvenor.noah.network.noahapi.NoahApi;
import com.cyvenor.task.RequestTask;

import java.lang.ref.WeakReference;

public class CallHandle implements NoahApi.Cancellable {
    /**
     * Once the client has been collected, cancel does nothing and isCancelled reports false.
     */
    private final WeakReference<NoahHttpClient> clientRef;
    private final RequestTask task;

    public CallHandle(NoahHttpClient client, RequestTask task) {
        this.clientRef = new WeakReference<>(client);
        this.task = task;
    }

    @Override
    public void cancel() {
        NoahHttpClient client = clientRef.get();
        if (client != null) {
            client.cancel(task);
        }
    }

    @Override
    public boolean isCancelled() {
        NoahHttpClient client = clientRef.get();
        return client != null && client.isCancelled(task);
    }
}
