package ads.sdk;

/**
 * Told when the SDK config has been fetched (or, failing that, the cached one is in use).
 */
public interface ConfigCallback {
    void onConfigReady();
}
