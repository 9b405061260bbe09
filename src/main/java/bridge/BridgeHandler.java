package bridge;

import jsbridge.JsCallback;
import jsbridge.JsHandler;

/**
 * A {@link JsHandler} written against {@link BridgeCallback}, as the interactive creative helper
 * registers its handlers.
 */
public abstract class BridgeHandler implements JsHandler {

    public abstract void handle(String data, BridgeCallback callback);

    @Override
    public final void handle(String data, final JsCallback callback) {
        handle(data, callback == null ? null : new BridgeCallback() {
            @Override
            public void respond(String response) {
                callback.onResult(response);
            }
        });
    }
}
