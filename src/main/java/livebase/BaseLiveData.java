package livebase;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.http.trace.HttpClient;

/**
 * The data layer of a live room presenter: makes the room's requests on the presenter's
 * {@link HttpClient} and hands each result to the presenter's handler as a message whose what
 * code tells the result apart.
 */
public class BaseLiveData {

    @NonNull
    public final HttpClient httpClient;

    @NonNull
    public final Handler handler;

    public BaseLiveData(@NonNull HttpClient httpClient, @NonNull Handler handler) {
        this.httpClient = httpClient;
        this.handler = handler;
    }

    /**
     * Sends the result obj to the presenter's handler under the code what.
     */
    public void sendMessage(int what, @Nullable Object obj) {
        handler.sendMessage(handler.obtainMessage(what, obj));
    }

    /**
     * Posts a request's result to the presenter, as {@link #sendMessage}.
     */
    public void postResult(int what, @Nullable Object obj) {
        sendMessage(what, obj);
    }
}
