package dl;

/**
 * A {@link jsbridge.JsHandler} written against {@link JsCallback}, as the star panel registers its
 * handlers.
 */
public abstract class JsHandler implements jsbridge.JsHandler {

    public abstract void handle(String data, JsCallback callback);

    @Override
    public final void handle(String data, final jsbridge.JsCallback callback) {
        handle(data, callback == null ? null : new JsCallback() {
            @Override
            public void onResult(String response) {
                callback.onResult(response);
            }
        });
    }
}
