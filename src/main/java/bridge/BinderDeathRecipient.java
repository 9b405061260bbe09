package bridge;

import android.os.IBinder;

import com.rallerel.oversea.xweb.IRemoteCallback;

/**
 * Forgets a web client's callback when the client's process dies, so that no further call is sent
 * to a dead binder.
 */
public class BinderDeathRecipient implements IBinder.DeathRecipient {
    private final String appId;
    private final IRemoteCallback callback;

    public BinderDeathRecipient(String appId, IRemoteCallback callback) {
        this.appId = appId;
        this.callback = callback;
    }

    @Override
    public void binderDied() {
        callback.asBinder().unlinkToDeath(this, 0);
        BridgeManager.getInstance().removeCallback(appId, callback);
    }
}
