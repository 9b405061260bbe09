/*
 * Routes listener registration and event delivery through one background HandlerThread, so list
 * changes and dispatch run one at a time in the order they were sent. Outgoing messages do not use
 * that thread; they go straight to the injected DianaSender on the caller's thread. addListener,
 * removeListener and postEvent each wrap their argument in a Message. DianaHandler unpacks it and
 * calls doAddListener, doRemoveListener or dispatchEvent, and dispatchEvent calls listeners in the
 * order they were registered.
 */
package app.ads2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.model.DianaEventData;

import java.util.LinkedList;
import java.util.List;

/**
 * Diana事件广播管理类，单例模式
 */
public class DianaManager {
    public final static String TAG = "DianaManager";
    public static DianaManager instance;

    /**
     * 由上游传入，用于向外部发送消息
     */
    public DianaSender sender;

    public final List<DianaEventListener> listeners = new LinkedList<>();
    public final DianaHandler handler;

    public static DianaManager getInstance() {
        if (instance == null) {
            synchronized (DianaManager.class) {
                if (instance == null) {
                    instance = new DianaManager();
                }
            }
        }
        return instance;
    }

    public DianaManager() {
        // Each constructed instance starts its own thread named by TAG, and the handler is bound
        // to that thread's looper.
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        handler = new DianaHandler(thread.getLooper());
    }

    /**
     * 注册diana事件监听
     */
    public void addListener(DianaEventListener listener) {
        if (listener == null) {
            return;
        }
        if (handler != null) {
            // Registration is queued rather than applied at once. Because messages keep their
            // order, an event posted right after this call still reaches the new listener.
            Message msg = handler.obtainMessage();
            msg.obj = listener;
            msg.what = DianaHandler.MSG_ADD;
            handler.sendMessage(msg);
        }
    }

    /**
     * 注销diana事件监听
     */
    public void removeListener(DianaEventListener listener) {
        if (listener == null) {
            return;
        }
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.obj = listener;
            msg.what = DianaHandler.MSG_REMOVE;
            handler.sendMessage(msg);
        }
    }

    public void setSender(DianaSender sender) {
        this.sender = sender;
    }

    /**
     * Runs on the calling thread, not the handler thread. With no sender set, or with null or
     * empty text, nothing is sent and nothing is logged. DianaSender asks for a worker thread, so
     * the caller must already be on one.
     */
    public void sendMessage(String message) {
        if (sender != null && !TextUtils.isEmpty(message)) {
            SourceKitLogger.d("johndoe", "sendDianaMessage:" + message);
            sender.send(message);
        }
    }

    /**
     * Packs the bundle, process name and optional activity into one DianaEventData and queues it.
     * Listeners receive it later on the handler thread, not during this call.
     */
    public void postEvent(Bundle eventData, String processName, @Nullable Activity activity) {
        if(handler != null){
            DianaEventData data = new DianaEventData(eventData, processName, activity);
            Message msg = handler.obtainMessage();
            msg.obj = data;
            msg.what = DianaHandler.MSG_EVENT;
            handler.sendMessage(msg);
        }
    }

    public final void doAddListener(@NonNull DianaEventListener listener) {
        if (listeners == null) {
            return;
        }
        // Duplicates are ignored, so a listener added twice is still removed by a single
        // removeListener.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void doRemoveListener(@NonNull DianaEventListener listener) {
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }

    public final void dispatchEvent(@Nullable DianaEventData data) {
        if (listeners == null || listeners.isEmpty() || data == null) {
            return;
        }
        // Listeners run synchronously on the handler thread. A slow listener delays every later
        // queued message, and an exception from one listener skips the listeners after it.
        for (DianaEventListener listener : listeners) {
            listener.onDianaEvent(data);
        }
    }

    /**
     * Maps each what code to one of the three operations; the cast of obj relies on the sender
     * pairing each code with the matching object type.
     */
    public final class DianaHandler extends Handler {

        public static final byte MSG_ADD = 1;
        public static final byte MSG_REMOVE = 2;
        public static final byte MSG_EVENT = 3;

        public DianaHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ADD:
                    doAddListener((DianaEventListener) msg.obj);
                    break;
                case MSG_REMOVE:
                    doRemoveListener((DianaEventListener) msg.obj);
                    break;
                case MSG_EVENT:
                    // A null obj passes through as null, and dispatchEvent then returns without
                    // calling anyone.
                    dispatchEvent(msg.obj == null ? null : (DianaEventData) msg.obj);
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * 此接口需异步线程调用，上游调用的线程方式由上游保证
     */
    public interface DianaSender {

        @WorkerThread
        void send(String message);
    }

    public interface DianaEventListener {
        @WorkerThread
        void onDianaEvent(DianaEventData data);
    }
}
