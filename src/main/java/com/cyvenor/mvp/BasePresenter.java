/*
 * Base for MVP presenters. It holds its view weakly, owns a handler that routes messages back into
 * onHandleMessage, and builds an HttpTask on first request for network work. onDestroy tears these
 * down and sets destroyed; after that getView returns null, getTaskManager returns null and the
 * toast helpers do nothing. Subclasses override the lifecycle hooks that MVPBaseActivity calls,
 * and onHandleMessage to receive results that PresenterCallback posts.
 */
package com.cyvenor.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.bundle.DefaultSaver;
import com.rallerel.imgo.bundle.Saveable;
import com.rallerel.imgo.bundle.Saver;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.TaskExecutor;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

import app.presenter.WeakHandler;

public abstract class BasePresenter<View extends MvpView> implements Saveable {
    /**
     * Created once in the constructor and never replaced, so the send and remove helpers always
     * have a handler.
     */
    @NonNull
    private final PresenterHandler handler;
    /**
     * Null until the first getTaskManager call; onDestroy cancels it and sets it back to null.
     */
    @Nullable
    private HttpTask taskManager;
    /**
     * Once true, getTaskManager refuses to build a new task manager.
     */
    protected boolean destroyed;
    /**
     * Weak, so the presenter does not keep its view alive. It becomes null in onDestroy.
     */
    @Nullable
    private Reference<View> viewRef;

    /**
     * Handler holding the presenter weakly and forwarding messages to it.
     */
    public static final class PresenterHandler extends WeakHandler<BasePresenter> {
        @Override
        public void handleMessageSticky(@NonNull BasePresenter obj, @NonNull Message message) {
            dispatchMessage(obj, message);
        }

        public PresenterHandler(BasePresenter basePresenter) {
            super(basePresenter);
        }

        protected void dispatchMessage(@NonNull BasePresenter presenter, @NonNull Message message) {
            presenter.onHandleMessage(message);
        }
    }

    /**
     * Receives messages sent through this presenter's helpers, including PresenterCallback results
     * under their messageWhat. The default ignores them.
     */
    protected void onHandleMessage(@NonNull Message message) {
    }

    @MainThread
    public void onCreate(@Nullable Bundle bundle) {
    }

    @MainThread
    public void onResume() {
    }

    /**
     * Order of teardown: drop the view reference, cancel and drop the task manager, clear the
     * handler's reference, then mark the presenter destroyed.
     */
    @MainThread
    public void onDestroy() {
        if (this.viewRef != null) {
            this.viewRef.clear();
            this.viewRef = null;
        }
        if (this.taskManager != null) {
            this.taskManager.cancel(null);
            this.taskManager = null;
        }
        this.handler.clearRef();
        this.destroyed = true;
    }

    @MainThread
    public void onStop() {
    }

    public boolean isPending() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Returns a new DefaultSaver on each call.
     */
    @Override
    @NonNull
    public Saver getSaver() {
        return new DefaultSaver();
    }

    /**
     * Only a weak reference to view is kept. The handler is built here, so the message helpers
     * work from the moment the presenter is constructed.
     */
    public BasePresenter(View view) {
        this.viewRef = new WeakReference<>(view);
        this.handler = new PresenterHandler(this);
    }

    /**
     * Each helper below delegates to the single handler, so messages from all of them arrive in
     * onHandleMessage.
     */
    public final Message obtainMessage(int what) {
        return this.handler.obtainMessage(what);
    }

    public final void sendEmptyMessage(int what) {
        this.handler.sendEmptyMessage(what);
    }

    public final void sendEmptyMessageDelayed(int what, long delayMillis) {
        this.handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final void sendMessage(Message message) {
        this.handler.sendMessage(message);
    }

    public final void sendMessageDelayed(Message message, long delayMillis) {
        this.handler.sendMessageDelayed(message, delayMillis);
    }

    public final void removeMessages(int what) {
        this.handler.removeMessages(what);
    }

    public final boolean hasMessages(int what) {
        return this.handler.hasMessages(what);
    }

    @NonNull
    public PresenterHandler getHandler() {
        return this.handler;
    }

    /**
     * Lazily creates the task manager; returns null once the presenter is destroyed.
     */
    @MainThread
    @Nullable
    public HttpTask getTaskManager() {
        if (this.destroyed) {
            return null;
        }
        if (this.taskManager == null) {
            // Built with the application context and a TaskExecutor over getExecutor(). An
            // override of getExecutor takes effect only here, when the task manager is first
            // created.
            this.taskManager = new HttpTask(AppContextHolder.getContext(), new TaskExecutor(getExecutor(), false), null);
        }
        return this.taskManager;
    }

    /**
     * Defaults to the shared network executor; subclasses may supply another.
     */
    protected Executor getExecutor() {
        return ThreadManager.getNetWorkExecutorService();
    }

    @Nullable
    public final View getView() {
        // Returns null after onDestroy or once the view has been garbage-collected.
        return this.viewRef == null ? null : this.viewRef.get();
    }

    protected final void showFormattedToast(int resId, Object... formatArgs) {
        showFormattedToast(false, resId, formatArgs);
    }

    protected final void showToast(int resId) {
        showToast(resId, false);
    }

    protected final void showToast(String text) {
        showToast(text, false);
    }

    protected final void showFormattedToast(boolean longToast, int resId, Object... formatArgs) {
        // getString formats the resource with the arguments; for a "%1$d items" resource and
        // argument 3, the toast shows "3 items".
        showToast(AppContextHolder.getContext().getString(resId, formatArgs), longToast);
    }

    protected final void showToast(int resId, boolean longToast) {
        showToast(AppContextHolder.getContext().getString(resId), longToast);
    }

    /**
     * Shows the text only while a view is still attached.
     */
    protected void showToast(String text, boolean longToast) {
        // Empty or null text is skipped, and so is any text once the view is gone, so no toast
        // appears after onDestroy.
        if (!TextUtils.isEmpty(text)) {
            if (!(getView() == null)) {
                if (longToast) {
                    ToastUtil.showToastLong(text);
                } else {
                    ToastUtil.show(text);
                }
            }
        }
    }
}
