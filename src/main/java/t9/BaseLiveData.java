package t9;

import android.os.Handler;

import androidx.annotation.NonNull;

import app.http.trace.HttpClient;

/**
 * The erlang live room's data layer base: the same as {@link livebase.BaseLiveData}.
 */
public class BaseLiveData extends livebase.BaseLiveData {

    public BaseLiveData(@NonNull HttpClient httpClient, @NonNull Handler handler) {
        super(httpClient, handler);
    }
}
