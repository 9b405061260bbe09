/*
 * Base view model that builds one HttpClient on the first getHttpClient call and runs its calls on
 * the shared network executor. On clearing, it cancels the client's requests and drops it, so a
 * later call builds a fresh one.
 */
package com.rallerel.oversea.search.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.rallerel.imgo.util.ThreadManager;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;

public class BaseSearchViewModel extends AndroidViewModel {
    public HttpClient httpClient;

    public BaseSearchViewModel(@NonNull Application application) {
        super(application);
    }

    @NonNull
    public HttpClient getHttpClient() {
        // Once created, the client is reused by every request of this view model until onCleared.
        if (httpClient == null) {
            CollectCallExecutor executor = new CollectCallExecutor(
                    ThreadManager.getNetWorkExecutorService(),
                    false);
            httpClient = new HttpClient(AppContext.getContext(), executor, null);
        }
        return httpClient;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (httpClient != null) {
            // Its requests are cancelled and it is set to null so a cleared view model keeps no client.
            httpClient.cancel(null);
            httpClient = null;
        }
    }
}
