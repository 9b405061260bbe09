/*
 * Two callbacks: one per invoked event, one per result keyed by callback id.
 */
package jsbridge;

public interface JsBridgeListener {
    public void onInvoke(String event, String params, String callbackId);

    public void onCallback(String callbackId, String result);
}
