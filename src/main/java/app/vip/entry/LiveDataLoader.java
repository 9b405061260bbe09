/*
 * Base for loaders that publish a VipResult subtype through one MutableLiveData, stamping each
 * result with a state before posting it.
 */
package app.vip.entry;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.core.AppContext;
import app.http.trace.HttpClient;
import deadline.VipResult;

public abstract class LiveDataLoader<T extends VipResult> implements LiveDataSource<T> {

    public final Context context;
    public final HttpClient starter;
    public final MutableLiveData<T> liveData = new MutableLiveData<>();
    public final String url;

    public LiveDataLoader(Context context, HttpClient starter) {
        // A null context falls back to the application-wide one from AppContext.
        this.context = context == null ? AppContext.getContext() : context;
        this.starter = starter;
        // With no URL given, getUrl always returns the built-in default endpoint.
        this.url = null;
    }

    public LiveDataLoader(Context context, HttpClient starter, String url) {
        this.context = context == null ? AppContext.getContext() : context;
        this.starter = starter;
        this.url = url;
    }

    @Override
    public MutableLiveData<T> getLiveData() {
        return liveData;
    }

    public String getUrl() {
        // A null or empty url both select the built-in default endpoint.
        return TextUtils.isEmpty(url) ? "https://vip.api.example/client/dynamic_entry" : url;
    }

    /**
     * LiveData.setValue must run on the main thread, and result must not be null because its state
     * is written first.
     */
    public void setState(T result, int state) {
        result.state = state;
        liveData.setValue(result);
    }
}
