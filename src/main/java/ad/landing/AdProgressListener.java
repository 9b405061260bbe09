/*
 * Receives integer progress updates and a final completion callback.
 */
package ad.landing;

public interface AdProgressListener {
    void onProgress(int progress);

    void onFinish();
}
