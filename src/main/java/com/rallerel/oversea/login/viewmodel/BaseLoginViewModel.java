/*
 * Gives each login view model one HttpClient, built lazily on the first getHttpClient call with a
 * CollectCallExecutor over the shared network executor service. onCleared cancels that client and
 * drops it, so a later getHttpClient call builds a fresh one.
 */
package com.rallerel.oversea.login.viewmodel;

import android.app.Application;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;

import com.rallerel.imgo.util.ThreadManager;

import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;

import app.core.AppContext;

public class BaseLoginViewModel extends AndroidViewModel {

    /**
     * 网络请求客户端
     */
    public HttpClient httpClient;

    public BaseLoginViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 主线程调用
     */
    @MainThread
    @Nullable
    public HttpClient getHttpClient() {
        // Only the first call builds the client; later calls return the same instance until
        // onCleared sets the field back to null.
        if (httpClient == null) {
            CollectCallExecutor callExecutor = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);
            httpClient = new HttpClient(AppContext.getContext(), callExecutor, null);
        }
        return httpClient;
    }

    @Override
    public void onCleared() {
        if (httpClient != null) {
            httpClient.cancel(null);
            httpClient = null;
        }
    }
}
