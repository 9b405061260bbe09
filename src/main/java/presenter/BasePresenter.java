/*
 * Base for presenters. It holds the view weakly, owns a handler that delivers messages back to
 * onHandleMessage, and lazily creates one HTTP client that every request reuses. onDestroy tears
 * these down and sets destroyed; after that getRequest yields null and later messages are dropped
 * by the handler. Toast helpers show text only while the view can still be reached, and the
 * message helpers all post to the same handler.
 */
package presenter;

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
import app.presenter.BaseView;
import app.util7.ToastUtils;

public abstract class BasePresenter<View extends BaseView> implements Saveable {

    @Nullable
    public Reference<View> viewRef;
    @NonNull
    public final PresenterHandler handler;
    /**
     * Set only in onDestroy and never reset in the shown code, so a destroyed presenter stays
     * unable to request.
     */
    public boolean destroyed;
    @Nullable
    public HttpClient requestTask;


    public BasePresenter(View view) {
        viewRef = new WeakReference<>(view);
        // Created once here because the field is final; it holds the presenter weakly, so the
        // presenter can still be collected.
        handler = new PresenterHandler(this);
    }

    //--------------------------------------------------------------Life Cycle
    @MainThread
    public void onCreate(@Nullable Bundle saveData) {
    }

    @MainThread
    public void onResume() {
    }

    @MainThread
    public void onPause() {
    }

    /**
     * Drop the view, cancel the request client's requests, cut the handler's link, then
     * mark destroyed so getRequest returns null from now on. Queued messages are not removed;
     * WeakHandler drops them on arrival.
     */
    @MainThread
    public void onDestroy() {
        if (viewRef != null) {
            // Clearing before nulling also empties the reference for anyone else still holding the
            // same Reference object.
            viewRef.clear();
            viewRef = null;
        }
        if (requestTask != null) {
            requestTask.cancel(null);
            requestTask = null;
        }
        // After this, messages still queued reach WeakHandler with no target and are ignored
        // rather than removed.
        handler.clearRef();
        destroyed = true;
    }

    @Nullable
    public final View getView() {
        // Null once onDestroy has run or once the view has been collected.
        return viewRef == null ? null : viewRef.get();
    }

    /**
     * @return 是否需要保持数据
     */
    public boolean isRetainable() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    //--------------------------------------------------------------Saver & Saveable

    @NonNull
    @Override
    public Saver getSaver() {
        return new DefaultSaver();
    }


    //--------------------------------------------------------------Task & Request & Message
    @NonNull
    public PresenterHandler getHandler() {
        return handler;
    }

    public Executor getNetworkExecutor() {
        return ThreadManager.getNetWorkExecutorService();
    }

    @MainThread
    @Nullable
    public HttpClient getRequest() {
        if (destroyed) { //销毁后，不允许再请求
            return null;
        }
        if (requestTask == null) {
            // Built once on the network executor and reused by every later call until onDestroy
            // cancels it.
            requestTask = new HttpClient(AppContext.getContext(), new CollectCallExecutor(getNetworkExecutor(), false), null);
        }
        return requestTask;
    }

    public final void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    public final void sendMessageDelayed(Message msg, long delayMillis) {
        handler.sendMessageDelayed(msg, delayMillis);
    }

    public final void sendEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    public final void sendEmptyMessageDelayed(int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final Message obtainMessage(int what) {
        return handler.obtainMessage(what);
    }
    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }
    public final boolean hasMessage(int what) {
        return handler.hasMessages(what);
    }

    public void onHandleMessage(@NonNull Message msg) {

    }

    /**
     * Static, so the only link to the presenter is WeakHandler's weak reference.
     */
    public static final class PresenterHandler extends WeakHandler<BasePresenter> {

        public PresenterHandler(BasePresenter presenter) {
            super(presenter);
        }

        @Override
        public void handleMessageSticky(@NonNull BasePresenter presenter, @NonNull Message msg) {
            presenter.onHandleMessage(msg);
        }
    }

    //--------------------------------------------------------------------Toast helper
    public final void showToast(String text) {
        showToastText(text, false);
    }

    public final void showToastRes(int resId) {
        showToastRes(resId, false);
    }

    public final void showToastRes(int resId, boolean isLong) {
        showToastText(AppContext.getContext().getString(resId), isLong);
    }

    public final void showFormattedToast(int resId, Object... objects) {
        showFormattedToastWithFlag(false, resId, objects);
    }

    public void showToastText(String text, boolean isLong) {
        // Empty text, or a view that is gone, skips the toast, so a destroyed presenter never
        // shows one.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (getView() == null) {
            return;
        }
        if (isLong) {
            ToastUtils.showLongBottomToast(text);
        } else {
            ToastUtils.showBottomToast(text);
        }
    }

    public final void showFormattedToastWithFlag(boolean isLong, int resId, Object... objects) {
        // The varargs fill the format arguments of the string resource, read through the
        // application context.
        showToastText(AppContext.getContext().getString(resId, objects), isLong);
    }
}
