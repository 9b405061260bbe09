/*
 * Callback receiving a greenDAO AsyncOperation when that operation completes.
 */
package app.async;

import org.greenrobot.greendao.async.AsyncOperation;

public interface AsyncOperationListener {
    void onOperationCompleted(AsyncOperation operation);
}
