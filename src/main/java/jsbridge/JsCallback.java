package jsbridge;

/**
 * The answer of one JS bridge call: a page's answer to a call from native code, or native code's
 * answer to a call from the page.
 */
public interface JsCallback {
    void onResult(String data);
}
