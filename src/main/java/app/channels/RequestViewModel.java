/*
 * Base ViewModel that owns one HttpClient for its requests. The client is built on the first
 * getClient call, on the network executor, and is cancelled and released in onCleared.
 */
package app.channels;

import android.app.Application;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.rallerel.imgo.util.ThreadManager;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;

public class RequestViewModel extends AndroidViewModel {
    public HttpClient client;

    public RequestViewModel(@NonNull Application application) {
        super(application);
    }

    //只在主线程上懒加载创建, 不做同步处理.
    @MainThread
    @NonNull
    public HttpClient getClient() {
        if (this.client == null) {
            // Request work runs on the shared network executor service, wrapped by
            // CollectCallExecutor.
            CollectCallExecutor trace = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);
            this.client = new HttpClient(AppContext.getContext(), trace, null);
        }
        return this.client;
    }

    @Override
    public void onCleared() {
        if (this.client != null) {
            this.client.cancel(null);
            // Dropping the reference means a later getClient call builds a fresh client.
            this.client = null;
        }
    }
}
