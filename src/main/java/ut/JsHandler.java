package ut;

import jsbridge.JsCallback;

/**
 * A {@link jsbridge.JsHandler} written against {@link JsResponseCallback}, as the ad web view
 * registers its built-in handlers.
 */
public abstract class JsHandler implements jsbridge.JsHandler {

    public abstract void handle(String data, JsResponseCallback callback);

    @Override
    public final void handle(String data, final JsCallback callback) {
        handle(data, callback == null ? null : new JsResponseCallback() {
            @Override
            public void respond(String response) {
                callback.onResult(response);
            }
        });
    }
}
