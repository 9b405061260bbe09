package okhttp3;

/**
 * Told of every request that Cronet finished, with its timings; registered through
 * CronetEnv.addListener (HttpManager.registerHandler).
 */
public interface RequestFinishedListener {

    void onRequestFinished(RequestFinishedData data);
}
