package ut;

/**
 * How an ad web view's bridge handlers answer the page; it is the {@link jsbridge.JsCallback} of
 * the call.
 */
public interface JsResponseCallback {
    void respond(String data);
}
