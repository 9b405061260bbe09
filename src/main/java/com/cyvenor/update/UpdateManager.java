/*
 * Runs update checks through one singleton that turns requests into messages on a blocking queue,
 * which a single worker thread takes in order and hands to the current UpdateState. Manual checks,
 * auto checks and pushed configs arrive from any thread. The self-update SDK reports through
 * mSelfUpdateListener, which calls the state object directly. Interceptors are held by weak
 * reference. notifyListeners walks them on the main thread until one claims the event. Its
 * callback is wrapped in a CallbackProxy, so the user's answer is queued as a CALL_BACK message
 * and the original callback runs on the worker thread.
 */
package com.cyvenor.update;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.rallerel.imgo.AppContextHolder;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.update.entity.UpdateConfig;
import com.cyvenor.update.entity.UpdateEvent;
import com.cyvenor.update.state.IdleState;
import com.cyvenor.update.state.UpdateState;
import com.tencent.tmselfupdatesdk.ITMSelfUpdateListener;
import com.tencent.tmselfupdatesdk.TMAssistantSDK;
import com.tencent.tmselfupdatesdk.YYBDownloadListener;
import com.tencent.tmselfupdatesdk.model.TMSelfUpdateUpdateInfo;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class UpdateManager {
    private static final String TAG = "UpdateManager";
    private static final boolean DEBUG = false;
    public static final String APP_ID = "100994359";

    /**
     * Static flag read and written only through getEnabled/setEnabled; no method of this class
     * checks it.
     */
    private static boolean sEnabled;
    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile UpdateManager sInstance;

    public UpdateStorage storage;

    private UpdateConfig mConfig;
    /**
     * The current UpdateState despite its name; it starts as an IdleState, is swapped through
     * setUpdateListener, and both the worker thread and the SDK callback call into it.
     */
    private UpdateState mUpdateListener;
    private QueueWorker mWorker;

    private Context mContext;
    private Handler mHandler;

    /**
     * Unbounded FIFO with many producers and exactly one consumer, QueueWorker, so messages are
     * handled one at a time in arrival order.
     */
    private final BlockingQueue<RequestMessage> mMessageQueue;

    /**
     * Cleared weak references to interceptors land here, so addListener can purge their dead
     * entries from mListeners.
     */
    private ReferenceQueue<UpdateInterceptor> mRefQueue;
    private ConcurrentLinkedQueue<WeakReference<UpdateInterceptor>> mListeners;

    /**
     * The first call builds the instance, which opens storage, starts the worker thread and may
     * initialise the SDK, so the first call is the costly one.
     */
    public static UpdateManager getInstance() {
        if (sInstance == null) {
            synchronized (UpdateManager.class) {
                if (sInstance == null) {
                    sInstance = new UpdateManager();
                }
            }
        }
        return sInstance;
    }

    private ITMSelfUpdateListener mSelfUpdateListener = new ITMSelfUpdateListener() {
        @Override
        public void onUpdateInfoReceived(TMSelfUpdateUpdateInfo tmSelfUpdateUpdateInfo) {
            if (tmSelfUpdateUpdateInfo != null) {
                // A status of 1 ends handling with no reminder; any other status goes on to pick a
                // reminder by update method.
                if (tmSelfUpdateUpdateInfo.getStatus() == 1) {
                    return;
                }
                // Update method 0 leads to remindUpdate, and any other value to remindAutoUpdate.
                if (tmSelfUpdateUpdateInfo.getUpdateMethod() == 0) {
                    mUpdateListener.remindUpdate();
                } else {
                    mUpdateListener.remindAutoUpdate();
                }
            }
        }

        @Override
        public void onDownloadAppProgressChanged(long l, long l1) {
        }

        @Override
        public void onDownloadAppStateChanged(int i, int i1, String s) {
        }
    };

    private YYBDownloadListener mDownloadListener = new YYBDownloadListener() {
        @Override
        public void onCheckDownloadYYBState(String yybPkgName, int yybStatusCode, long requestCode, long taskState) {
        }

        @Override
        public void onDownloadYYBProgressChanged(String yybPkgName, long receiveDataLen,
                                                 long totalDataLen) {
        }

        @Override
        public void onDownloadYYBStateChanged(String yybPkgName, int yybStatusCode, int yybDownloadState,
                                              String message) {
        }
    };

    private void initSelfUpdate2() {
        Bundle extraInfoBundle = new Bundle();
        extraInfoBundle.putString("scene", "");
        // Registers both listeners with the SDK, using the application context.
        TMAssistantSDK.get().initSelfUpdate(ImgoApplication.getContext(), APP_ID, mSelfUpdateListener, mDownloadListener, extraInfoBundle);
    }

    /**
     * Storage opens against the application context, which is also kept in mContext. The state is
     * set to IdleState before the worker starts, so the first dispatched message finds a non-null
     * state. SDK setup is skipped when AppContextHolder.debugMode is on.
     */
    private UpdateManager() {
        storage = new UpdateStorage();
        storage.open(mContext = ImgoApplication.getContext());

        mHandler = new Handler(Looper.getMainLooper());
        mUpdateListener = new IdleState(true, this);

        mMessageQueue = new LinkedBlockingQueue<>();
        mWorker = new QueueWorker();
        mWorker.start();

        mRefQueue = new ReferenceQueue<>();
        mListeners = new ConcurrentLinkedQueue<>();

        if (!AppContextHolder.debugMode) {
            initSelfUpdate2();
        }
    }

    public UpdateConfig getConfig() {
        return mConfig;
    }

    public void setConfig(UpdateConfig cfg) {
        mConfig = cfg;
    }

    public static String getUpdateUrl() {
        return "https://mobile.api.video-app.example/mobile/update";
    }

    public static boolean getEnabled() {
        return sEnabled;
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Null is ignored. Dead references are purged first, then duplicates are found by identity
     * (==). Adding the same instance twice therefore leaves one entry.
     */
    public void addListener(UpdateInterceptor l) {
        if (l == null) {
            return;
        }
        synchronized (this) {
            Reference<? extends UpdateInterceptor> r;
            while ((r = mRefQueue.poll()) != null) {
                // The polled reference is the very object stored in mListeners, so remove matches
                // it by identity and drops the dead entry.
                mListeners.remove(r);
            }
            Iterator<? extends WeakReference<UpdateInterceptor>> iter = mListeners.iterator();
            while (iter.hasNext()) {
                UpdateInterceptor li = iter.next().get();
                if (li == l) {
                    return;
                }
            }
            mListeners.add(new WeakReference<>(l, mRefQueue));
        }
    }

    /**
     * Removes only the first entry whose referent is this exact instance; null is ignored.
     */
    public void removeListener(UpdateInterceptor l) {
        if (l == null) {
            return;
        }
        synchronized (this) {
            Iterator<? extends WeakReference<UpdateInterceptor>> iter = mListeners.iterator();
            while (iter.hasNext()) {
                WeakReference<UpdateInterceptor> r = iter.next();
                UpdateInterceptor li = r.get();
                if (li == l) {
                    mListeners.remove(r);
                    return;
                }
            }
        }
    }

    /**
     * 调用此方法目的在于让接收到更新事件的监听者捕获本次更新，
     * 某个监听者返回 true 后事件不再向后续监听者传递。
     *
     * @param event    更新事件
     * @param callback 回调接口
     */
    public void notifyListeners(final UpdateEvent event, UpdateCallback callback) {
        // The proxy stands between interceptors and the caller's callback, so whichever
        // interceptor answers, the answer goes through mMessageQueue instead of running on the
        // main thread.
        final UpdateCallback proxy = new CallbackProxy(callback);
        synchronized (this) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The loop runs later on the main thread, outside the lock.
                    // ConcurrentLinkedQueue's weakly consistent iterator lets addListener or
                    // removeListener run at the same time without an exception.
                    Iterator<? extends WeakReference<UpdateInterceptor>> iter = mListeners.iterator();
                    while (iter.hasNext()) {
                        WeakReference<UpdateInterceptor> r = iter.next();
                        UpdateInterceptor li = r.get();
                        // Cleared references are skipped. The first interceptor to return true
                        // stops the walk. If none claims the event, this method never calls the
                        // callback.
                        if (li != null && li.intercept(event, proxy)) {
                            break;
                        }
                    }
                }
            });
        }
    }

    public void requestAutoCheck() {
        mMessageQueue.add(new RequestMessage(RequestMsgType.AUTO_CHECK));
    }

    public void requestManualCheck() {
        mMessageQueue.add(new RequestMessage(RequestMsgType.MANU_CHECK));
    }

    /**
     * A null or invalid parsed config is dropped without a message. A valid one gets source 1 and
     * is queued as PUSH_ARRIVE.
     */
    public void onPushArrived(String packetData) {
        UpdateConfig cfg = UpdateConfig.valueOf(packetData);
        if (cfg != null && cfg.isValid()) {
            cfg.setSource(1);
            mMessageQueue.add(new RequestMessage(RequestMsgType.PUSH_ARRIVE, cfg));
        }
    }

    public synchronized void setUpdateListener(UpdateState listener) {
        mUpdateListener = listener;
    }

    public synchronized UpdateState getUpdateListener() {
        return mUpdateListener;
    }

    /**
     * Puts back a fresh IdleState(true, this), the same state the constructor starts with.
     */
    public synchronized void resetUpdateListener() {
        setUpdateListener(new IdleState(true, this));
    }

    /**
     * Runs only on the worker thread. MANU_CHECK and AUTO_CHECK are handled the same way, by
     * calling start() on the current state.
     */
    private void dispatchMessage(RequestMessage msg) {
        if (msg == null) {
            return;
        }

        switch (msg.type) {
            case MANU_CHECK:
                if (mUpdateListener != null) {
                    mUpdateListener.start();
                }
                break;
            case AUTO_CHECK:
                if (mUpdateListener != null) {
                    mUpdateListener.start();
                }
                break;
            case PUSH_ARRIVE:
                if (mUpdateListener != null && msg.data != null && msg.data instanceof UpdateConfig) {
                    mUpdateListener.onConfig((UpdateConfig) msg.data);
                }
                break;
            case CALL_BACK:
                // The instanceof test alone already rejects null, so either condition skips a
                // malformed CALL_BACK message.
                if ((msg.data == null) || !(msg.data instanceof CallbackProxy)) {
                    break;
                }
                CallbackProxy callback = (CallbackProxy) msg.data;
                if (callback.getCallback() != null) {
                    // The flag is read when the message is dispatched, not when it was queued, and
                    // decides whether onConfirm or onCancel reaches the wrapped callback.
                    if (callback.isConfirmed()) {
                        callback.getCallback().onConfirm();
                    } else {
                        callback.getCallback().onCancel();
                    }
                }
                break;
        }
    }

    /* ================== USE TYPE ================== */
    public enum RequestMsgType {
        MANU_CHECK, AUTO_CHECK, PUSH_ARRIVE, CALL_BACK
    }

    /**
     * data is null for check requests, an UpdateConfig for PUSH_ARRIVE, and a CallbackProxy for
     * CALL_BACK.
     */
    public static final class RequestMessage {

        public Object data = null;
        public RequestMsgType type;

        public RequestMessage(RequestMsgType type) {
            this.type = type;
        }

        public RequestMessage(RequestMsgType type, Object data) {
            this.data = data;
            this.type = type;
        }
    }

    private final class QueueWorker extends Thread {
        @Override
        public void run() {
            RequestMessage msg = null;
            try {
                // take() blocks and never returns null, so the loop only ends when the thread is
                // interrupted. The trace is then printed, the thread exits, and later messages go
                // unhandled.
                while ((msg = mMessageQueue.take()) != null) {
                    dispatchMessage(msg);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the user's choice and queues itself as a CALL_BACK message. dispatchMessage then
     * calls the wrapped callback on the worker thread.
     */
    public final class CallbackProxy implements UpdateCallback {
        private boolean confirmed;
        private UpdateCallback callback;

        public CallbackProxy(UpdateCallback callback) {
            this.callback = callback;
        }

        public UpdateCallback getCallback() {
            return callback;
        }

        public boolean isConfirmed() {
            return confirmed;
        }

        @Override
        public void onConfirm() {
            confirmed = true;
            RequestMessage msg = new RequestMessage(RequestMsgType.CALL_BACK);
            msg.data = this;
            mMessageQueue.add(msg);
        }

        @Override
        public void onCancel() {
            confirmed = false;
            RequestMessage msg = new RequestMessage(RequestMsgType.CALL_BACK);
            msg.data = this;
            mMessageQueue.add(msg);
        }
    }

    /**
     * 回调接口
     */
    public interface UpdateInterceptor {
        /**
         * @param event    更新事件携带的数据
         * @param callback 回调接口
         * @return true if you want to stop further processing of the event
         */
        boolean intercept(UpdateEvent event, UpdateCallback callback);
    }
    /* ============================================== */

}
