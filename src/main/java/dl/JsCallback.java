package dl;

/**
 * How the star panel's bridge handlers answer the page; it is the {@link jsbridge.JsCallback} of
 * the call.
 */
public interface JsCallback {
    void onResult(String data);
}
