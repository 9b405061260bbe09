/*
 * Declares the event, failure and success callbacks that request handlers receive.
 */
package app.report9;

public abstract class Callback2 {
    public abstract void onEvent(String adId, String trackType, String url);

    public abstract void onFailed(int code, String message, Throwable cause, String url, String detail);

    public abstract void onSuccess(String data);
}
