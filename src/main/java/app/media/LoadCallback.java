/*
 * Receives the outcome of an image load: the URL on success, or the URL and a failure code.
 */
package app.media;

public interface LoadCallback {
    void onFailed(String url, int code);

    void onSuccess(String url);
}
