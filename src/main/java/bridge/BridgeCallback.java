package bridge;

/**
 * How creative bridge handlers answer the page; it is the {@link jsbridge.JsCallback} of the call.
 */
public interface BridgeCallback {
    void respond(String data);
}
