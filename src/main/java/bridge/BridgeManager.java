package bridge;

import android.os.Bundle;
import android.os.RemoteException;

import com.rallerel.oversea.xweb.IRemoteCallback;

import java.util.HashMap;
import java.util.Map;

import app.xweb.WebLogger;

/**
 * The xweb service's side of the bridge: the callback each web client (keyed by its app id)
 * registered with XWebRemoteService, and the calls sent back to it. A call to an app id with no
 * callback is logged and dropped; a call for a result then answers "".
 */
public class BridgeManager {
    private static final String TAG = "BridgeManager";
    private static final BridgeManager INSTANCE = new BridgeManager();

    private final Map<String, IRemoteCallback> callbacks = new HashMap<>();

    public static BridgeManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addCallback(String appId, IRemoteCallback callback) {
        callbacks.put(appId, callback);
    }

    public synchronized void removeCallback(String appId) {
        callbacks.remove(appId);
    }

    /**
     * Removes the app's callback only while it is still the given one (a client that registered
     * again keeps its new callback).
     */
    synchronized void removeCallback(String appId, IRemoteCallback callback) {
        if (callbacks.get(appId) == callback) {
            callbacks.remove(appId);
        }
    }

    public synchronized void release() {
        callbacks.clear();
    }

    /**
     * One-way call to the client: it runs func with params there and answers nothing.
     */
    public void dispatch(String appId, String func, String params, Bundle extra) {
        IRemoteCallback callback = callbackOf(appId, func);
        if (callback == null) {
            return;
        }
        try {
            callback.callOneWay(appId, func, params, extra);
        } catch (RemoteException e) {
            WebLogger.errorWithTag(TAG, "dispatch() " + func + " failed: " + e);
        }
    }

    public void send(String appId, String func, String params, Bundle extra) {
        dispatch(appId, func, params, extra);
    }

    /**
     * Calls the client and waits for its answer.
     */
    public String dispatchForResult(String appId, String func, String params, Bundle extra) {
        IRemoteCallback callback = callbackOf(appId, func);
        if (callback == null) {
            return "";
        }
        try {
            return callback.callForResult(appId, func, params, extra);
        } catch (RemoteException e) {
            WebLogger.errorWithTag(TAG, "dispatchForResult() " + func + " failed: " + e);
            return "";
        }
    }

    private synchronized IRemoteCallback callbackOf(String appId, String func) {
        IRemoteCallback callback = callbacks.get(appId);
        if (callback == null) {
            WebLogger.errorWithTag(TAG, func + ": no client registered for " + appId);
        }
        return callback;
    }
}
