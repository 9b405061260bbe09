package task;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;

/**
 * An HTTP callback reduced to its two outcomes: the parsed result, or the error code and message.
 *
 * @param <T> type the answer's data is parsed into
 */
public abstract class SimpleCallBack<T> extends ImgoHttpCallBack<T> {

    public abstract void onSuccess(T result);

    /**
     * @param errorCode the answer's error code, or the failure code when no answer came
     */
    public abstract void onError(int errorCode, String message);

    @Override
    public final void success(@Nullable T result) {
        onSuccess(result);
    }

    @Override
    public void failed(@Nullable T result, int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
        super.failed(result, httpStatus, code, message, throwable);
        onError(code, message);
    }
}
