/*
 * Base class for request callbacks. It records the request's start and end on the monotonic clock
 * and can hold an auth token, host, scheme, tag and a finished flag. NetTaskAdapter calls
 * recordStart before a request and recordEnd just before onSuccess or onFailed. Subclasses must
 * implement onFailed, while onSuccess defaults to doing nothing.
 */
package app.report9;

import android.content.Context;
import android.os.SystemClock;

import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;

import app.util6.DeviceUtils;
import app.util6.XxteaCipher;

public abstract class ResponseHandler<T> extends Callback2 {
    public String authToken;
    public String host;
    public boolean isFinished = false;
    public long requestEndTime;
    public long requestStartTime;
    public String requestTag;
    public String scheme;

    public ResponseHandler() {
        // Starts empty, so getAuthToken never returns null unless a subclass sets it.
        this.authToken = "";
    }

    public void onResponse(T result) {
    }

    /**
     * The plain text is the hashed IMEI, "^" and the epoch seconds, encrypted with the whole url
     * as key rather than an extracted id. On any exception the token is reset to "".
     */
    public ResponseHandler generateAuthToken(Context context, String url) {
        try {
            this.authToken = XxteaCipher.encryptWithKeyToText(StringUtils.md5HexUpper(DeviceUtils.getImei(context)) + "^" + String.valueOf(System.currentTimeMillis() / 1000), url);
        } catch (Exception e) {
            SourceKitLogger.debug("mgmi", "generateAuthenticationtoken error");
            this.authToken = "";
        }
        return this;
    }

    public String getAuthToken() {
        return this.authToken;
    }

    public String getHost() {
        return this.host;
    }

    public String getScheme() {
        return this.scheme;
    }

    public long getRequestEndTime() {
        return this.requestEndTime;
    }

    public long getRequestStartTime() {
        return this.requestStartTime;
    }

    /**
     * Uses elapsedRealtime milliseconds, so wall-clock changes do not affect it. Start 1000 and
     * end 1350 give 350. Before recordEnd has run it is 0 or negative.
     */
    public long getDuration() {
        return this.requestEndTime - this.requestStartTime;
    }

    public String getRequestTag() {
        return this.requestTag;
    }

    public boolean isFinished() {
        return this.isFinished;
    }

    public void recordEnd() {
        this.requestEndTime = SystemClock.elapsedRealtime();
    }

    public void recordStart() {
        this.requestStartTime = SystemClock.elapsedRealtime();
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setFinished(boolean finished) {
        this.isFinished = finished;
    }

    public ResponseHandler setRequestTag(String requestTag) {
        this.requestTag = requestTag;
        return this;
    }

    @Override
    @Deprecated
    public void onEvent(String adId, String trackType, String url) {
    }

    @Override
    public void onSuccess(String jsonStr) {
    }

    /**
     * Re-declared abstract so every concrete handler must handle failures.
     */
    @Override
    public abstract void onFailed(int code, String message, Throwable cause, String url, String detail);
}
