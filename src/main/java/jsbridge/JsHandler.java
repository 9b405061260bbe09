package jsbridge;

/**
 * Native handler of one named JS bridge call; it answers through the callback (which may be null
 * when the page wants no answer).
 */
public interface JsHandler {
    void handle(String data, JsCallback callback);
}
