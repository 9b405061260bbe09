/*
 * Callback that reports only whether an image operation succeeded or failed.
 */
package app.image.callback;

public interface BaseCallback {

    void onSuccess();

    void onError();

}
