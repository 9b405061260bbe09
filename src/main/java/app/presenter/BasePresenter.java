/*
 * Base presenter that reaches its view only through a weak reference. Messages sent through the
 * helper methods go to a MessageHandler, which weakly references this presenter and forwards them
 * to onHandleMessage. getRequestTask lazily builds one HttpClient that runs on getExecutor.
 * onDestroy must be the last call: it drops the view, cancels and discards the client, detaches
 * the handler and sets destroyed. After that, getView returns null, no client is created and
 * queued messages are dropped.
 */
package app.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.bundle.DefaultSaver;
import com.rallerel.imgo.bundle.Saveable;
import com.rallerel.imgo.bundle.Saver;
import com.rallerel.imgo.util.ThreadManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.util7.ToastUtils;

/**
 * Presenter 只保留 WeakReference 的 View，不允许对 View 进行强引用！<br/>
 * 持有{@link HttpClient}。
 */
public abstract class BasePresenter<View extends BaseView> implements Saveable {

    @Nullable
    public Reference<View> viewRef;
    /**
     * Created in the constructor. A Handler built without a Looper binds to the current thread's
     * Looper, so the presenter must be created on a thread that has one.
     */
    @NonNull
    public final MessageHandler handler;
    @Nullable
    public HttpClient requestTask;

    public BasePresenter(View view) {
        viewRef = new WeakReference<>(view);
        handler = new MessageHandler(this);
    }

    @NonNull
    public MessageHandler getHandler() {
        return handler;
    }

    public Executor getExecutor() {
        return ThreadManager.getNetWorkExecutorService();
    }

    @MainThread
    @Nullable
    public HttpClient getRequestTask() {
        // After onDestroy this returns null, so a destroyed presenter never starts a new client;
        // callers must handle null.
        if (destroyed) {
            return null;
        }
        // The client is built once and cached, and later calls reuse it until onDestroy cancels
        // and clears it.
        HttpClient requestTask = this.requestTask;
        if (requestTask == null) {
            // Requests run on getExecutor, so a subclass can override that method to change where
            // they run.
            CollectCallExecutor executor = new CollectCallExecutor(getExecutor(), false);
            requestTask = new HttpClient(AppContext.getContext(), executor, null);
            this.requestTask = requestTask;
        }
        return requestTask;
    }

    @Nullable
    public final View getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isSupportBack() {
        return false;
    }

    @MainThread
    public void onCreate(@Nullable Bundle saveInstanceState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    @NonNull
    public Saver getSaver() {
        return new DefaultSaver();
    }

    /**
     * Set only at the end of onDestroy and read only by getRequestTask; nothing resets it.
     */
    public boolean destroyed;

    @MainThread
    public void onStart() {
    }

    @MainThread
    public void onResume() {
    }

    @MainThread
    public void onDestroy() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        if (requestTask != null) {
            requestTask.cancel(null);
            requestTask = null;
        }
        // Messages already queued stay in the queue but are dropped on delivery, because the
        // handler no longer has a target.
        handler.clearRef();
        destroyed = true;
    }

    public final boolean hasMessage(int what) {
        return handler.hasMessages(what);
    }

    public final void removeMessage(int what) {
        handler.removeMessages(what);
    }

    /**
     * 发送简单消息
     */
    public final void sendEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    /**
     * 发送简单消息
     */
    public final void sendEmptyMessageDelayed(int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final Message obtainMessage(int what) {
        return handler.obtainMessage(what);
    }

    public final void sendMessage(Message message) {
        handler.sendMessage(message);
    }

    public final void sendMessageDelayed(Message message, long delayMillis) {
        handler.sendMessageDelayed(message, delayMillis);
    }

    /**
     * Receives every message sent through the helpers, on the handler's thread, while the
     * presenter is reachable and not destroyed; the base version ignores them.
     */
    public void onHandleMessage(@NonNull Message message) {
    }

    public final void showToast(int resId) {
        showToast(resId, false);
    }

    public final void showToast(int resId, boolean isLong) {
        showToastMessage(AppContext.getContext().getString(resId), isLong);
    }

    public final void showFormattedToast(int resId, Object... formatArgs) {
        showFormattedToastMessage(false, resId, formatArgs);
    }

    public final void showToast(String message) {
        showToastMessage(message, false);
    }

    public void showToastMessage(String message, boolean isLong) {
        // Null or empty text shows nothing, and neither does any text once the view has been
        // released.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // View 已释放时不再提示
        if (getView() == null) {
            return;
        }
        if (isLong) {
            ToastUtils.showLongBottomToast(message);
        } else {
            ToastUtils.showBottomToast(message);
        }
    }

    public final void showFormattedToastMessage(boolean isLong, int resId, Object... formatArgs) {
        // Resolves the resource with its format arguments, so a resource "%d new" with 3 yields "3
        // new". The same checks as above then apply.
        showToastMessage(AppContext.getContext().getString(resId, formatArgs), isLong);
    }

    /**
     * Static, so it keeps no hidden reference to a presenter; its only link is the weak one held
     * by WeakHandler.
     */
    public static final class MessageHandler extends WeakHandler<BasePresenter> {

        public MessageHandler(BasePresenter presenter) {
            super(presenter);
        }

        @Override
        public void handleMessageSticky(@NonNull BasePresenter que, @NonNull Message msg) {
            que.onHandleMessage(msg);
        }

    }

}
