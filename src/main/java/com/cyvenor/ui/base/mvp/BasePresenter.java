/*
 * Base class for presenters that hold their view only through a weak reference, run network work
 * through an HttpTask built on first use, and receive messages on a handler that passes each one
 * to onHandleMessage. The lifecycle hooks are empty so subclasses can override them. destroy is
 * the end point: it drops the view, cancels and drops the task runner, calls clear on the handler
 * and sets destroyed. After that, getView and getTaskRunner both return null. The toast helpers
 * resolve string resources through the application context and show nothing once the view is gone
 * or the text is empty.
 */
package com.cyvenor.ui.base.mvp;

import app.core.AppContext;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.bundle.DefaultSaver;
import com.rallerel.imgo.bundle.Saver;
import com.rallerel.imgo.bundle.Saveable;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.util.WeakHandler;
import com.renvivel.mgutil.CheckUtil;
import com.cyvenor.mvp.MvpView;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.TaskExecutor;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

/**
 * presenter基类
 *
 */
public abstract class BasePresenter<View extends MvpView> implements Saveable {

    @NonNull
    private final StickyMessageHandler handler;
    @Nullable
    private Reference<View> viewRef;
    @Nullable
    private HttpTask taskRunner;
    protected boolean destroyed;

    public BasePresenter(View view) {
        CheckUtil.checkNotNull(view);
        // Held weakly, so the presenter does not keep the view alive; getView can return null even
        // before destroy if the view has been collected.
        viewRef = new WeakReference<>(view);
        // The handler is given the presenter itself, and StickyMessageHandler hands each message
        // back to this presenter's onHandleMessage.
        handler = new StickyMessageHandler(this);
    }

    @NonNull
    @Override
    public Saver getSaver() {
        // Each call returns a new DefaultSaver; the presenter keeps no saver state.
        return new DefaultSaver();
    }

    @MainThread
    public void onResume() {
    }

    @MainThread
    public void onCreate(@Nullable Bundle bundle) {
    }

    @MainThread
    public void onStop() {
    }

    @MainThread
    public void destroy() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        if (taskRunner != null) {
            // Cancels the runner's requests before the runner is dropped.
            taskRunner.cancel(null);
            taskRunner = null;
        }
        handler.clear();
        // Set last; from here on getTaskRunner returns null instead of building a new runner.
        destroyed = true;
    }

    protected Executor getExecutor() {
        return ThreadManager.getNetWorkExecutorService();
    }

    public boolean isKeepAlive() {
        return false;
    }

    @MainThread
    @Nullable
    public HttpTask getTaskRunner() {
        // After destroy callers get null rather than a runner, so every caller must null-check the
        // result.
        if (destroyed) {
            return null;
        }
        if (taskRunner == null) {
            // Built once and reused on later calls; requests run on the executor from getExecutor,
            // which subclasses may override.
            TaskExecutor executor = new TaskExecutor(getExecutor(), false);
            taskRunner = new HttpTask(AppContext.getContext(), executor, null);
        }
        return taskRunner;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void onHandleMessage(@NonNull Message msg) {
    }

    public final Message obtainMessage(int what) {
        return handler.obtainMessage(what);
    }

    public final void sendEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    public final void sendEmptyMessageDelayed(int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    public final void sendMessageDelayed(Message msg, long delayMillis) {
        handler.sendMessageDelayed(msg, delayMillis);
    }

    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public final boolean hasMessages(int what) {
        return handler.hasMessages(what);
    }

    @Nullable
    public final View getView() {
        // Null both after destroy and when the weakly held view has been collected.
        return viewRef == null ? null : viewRef.get();
    }

    protected final void toastFormatted(int redId, Object... args) {
        toastFormattedWithFlag(false, redId, args);
    }

    protected final void toastResource(int resId) {
        toastResourceWithFlag(resId, false);
    }

    protected final void toast(String message) {
        showToast(message, false);
    }

    protected final void toastFormattedWithFlag(boolean isLong, int resId, Object... args) {
        // Formats the resource with args through the application context; for example, a pattern
        // containing %1$d with args (3) shows the number 3 in its place.
        showToast(AppContext.getContext().getString(resId, args), isLong);
    }

    protected final void toastResourceWithFlag(int resId, boolean isLong) {
        showToast(AppContext.getContext().getString(resId), isLong);
    }

    /**
     * Drops the toast for null or empty text or when no view is attached, so results that arrive
     * after destroy show nothing; the toast itself goes through ToastUtil, not the view.
     */
    protected void showToast(String text, boolean isLong) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        View view = getView();
        if (view == null) {
            return;
        }
        if (isLong) {
            ToastUtil.showToastLong(text);
        } else {
            ToastUtil.show(text);
        }
    }

    @NonNull
    protected StickyMessageHandler getHandler() {
        return handler;
    }

    /**
     * WeakHandler supplies the presenter as the object o in handleMessageSticky, and
     * dispatchMessage is the single step that routes it to onHandleMessage.
     */
    private static final class StickyMessageHandler extends WeakHandler {

        public StickyMessageHandler(BasePresenter presenter) {
            super(presenter);
        }

        @Override
        protected void handleMessageSticky(@NonNull Object o, @NonNull Message msg) {
            dispatchMessage((BasePresenter) o, msg);
        }

        protected void dispatchMessage(@NonNull BasePresenter presenter, @NonNull Message msg) {
            presenter.onHandleMessage(msg);
        }
    }

}
