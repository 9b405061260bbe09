/*
 * Drives one timed ad creative inside a parent ViewGroup: a subclass builds the view, and the base
 * class attaches it, loads its image and counts its lifetime in seconds. showCreative builds the
 * view and posts MSG_START to a main-looper handler. That handler marks the widget shown and loads
 * the image, either from the file cache or through a background task whose result comes back on
 * the UI thread. resumeCreative or restart starts a Timer that ticks once a second after a
 * half-second delay. Each tick, running off the main thread, raises tickCount, and on reaching
 * duration it calls finish, which removes the view, resets state and reports the end. View work is
 * routed through handler messages so timer-thread callers never touch views directly.
 */
package com.teltenix.platform.view.ViewGroup.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import app.image.callback.BaseCallback;
import app.imageload.SingleImageTask;
import app.util6.ThreadPoolManager;
import util.ViewUtils;

import cache.ResourceCache;

import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.model.AdDetail;
import com.teltenix.model.VASTAd;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public abstract class CreativeWidget<T extends WidgetParams> {
    public static final String TAG = "CreativeWidget";
    /**
     * Codes dispatched in CreativeWidgetHandler.handleMessage, always delivered on the main
     * looper.
     */
    public static final int MSG_RESERVED = 45830;
    public static final int MSG_TICK = 45831;
    public static final int MSG_REMOVE_VIEW = 45832;
    public static final int MSG_START = 45833;
    public static final int MSG_SHOW_ALL = 45840;
    /**
     * Lifecycle states: INIT after construction or reset, PAUSED and RESUMED set by pause, resume
     * and restart, SHOWN set by notifyStarted only when neither of those holds.
     */
    public static final int STATE_INIT = 0;
    public static final int STATE_PAUSED = 1;
    public static final int STATE_SHOWN = 2;
    public static final int STATE_RESUMED = 3;

    public T data;
    public Context context;
    public ViewGroup parent;
    /**
     * Ticks counted so far; reset and bindData zero it, but pauseCreative keeps it so a resumed
     * creative continues where it stopped.
     */
    public int tickCount = 0;
    /**
     * Number of ticks before finish, taken from data.getMaxSize() in bindData; with 0 or less the
     * very first tick finishes.
     */
    public int duration = 0;
    public ViewGroup.LayoutParams layoutParams;
    public View view;

    /**
     * Bound to the main looper so messages posted from the timer thread run view code on the UI
     * thread; it holds the widget only weakly.
     */
    public Handler handler = new CreativeWidgetHandler<CreativeWidget>(Looper.getMainLooper(), this);
    /**
     * Set only by finish and not cleared by reset; once true, showImage and refreshImage return at
     * once. Volatile because finish can run on the timer thread while those read it on the UI
     * thread.
     */
    public volatile boolean finished;
    public AdDetail model;
    public VASTAd vastAd;
    public int state = STATE_INIT;
    public CreativeWidgetListener listener;
    public CreativeWidgetShadow shadow;
    /**
     * Created once in bindData; it forwards a successful image load to listener.onReady.
     */
    public ImageLoadListener imageCallback;

    public CreativeWidget(Context context, ViewGroup parent, T data) {
        this.parent = parent;
        this.context = context;
        this.data = data;
        // Field initializers have already run, so handler and state exist; bindData fills
        // duration, layoutParams and imageCallback.
        bindData(data);
    }

    /**
     * At most one Timer exists at a time; startTimer, cancelTimer and stopTimer replace or clear
     * it under the widget's lock.
     */
    public Timer timer;

    /**
     * Callback base with empty bodies, so a caller overrides only the events it needs; every
     * notify method checks for a null listener before calling it.
     */
    public static class CreativeWidgetListener<T extends WidgetParams> {
        public void onEnd(T model) {

        }

        public void onClick(View view, ClickEvent clickEvent, VASTAd vastAd, String error) {

        }

        public void onReady(T model) {

        }

        public void onShow(T model) {

        }

        public void onImageClick(T model) {

        }

        public void onClickEvent(T model, ClickEvent clickEvent) {

        }

        public void onCloseClick(T model) {

        }

        public void onPause(T model) {

        }

        public void onPortraitChange(T model) {

        }

        public void onLandscapeChange(T model) {

        }

        public void onVisibilityChanged(boolean visible) {

        }
    }


    /**
     * Stops the timer and returns to STATE_INIT first so counting starts over; a null argument
     * keeps the previous data but still rebuilds and reposts the view. The timer is not restarted
     * here.
     */
    public void updateData(T data) {
        reset();
        if (data != null) {
            this.data = data;
            bindData(data);
        }
        showCreative();
    }

    /**
     * Builds the view now and defers attaching and image loading to MSG_START on the main looper.
     */
    public void showCreative() {
        view = createDefaultView();
        sendShowMessage();
    }

    public void release() {

    }

    public View createDefaultView() {
        SourceKitLogger.v(TAG, "showAllView");
        return createView(data);
    }

    public abstract View createView(T data);

    /**
     * Reached through MSG_SHOW_ALL and showAllView; this default returns null, leaving view null
     * unless a subclass overrides it.
     */
    public View buildView(T data, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        return null;
    }

    public void notifyReady() {
        if (null != listener) {
            listener.onReady(data);
        }
    }

    public void notifyCreativeShow() {
        if (null != listener) {
            listener.onShow(data);
        }
    }

    /**
     * updateWidget
     */
    public View updateWidget() {
        SourceKitLogger.v(TAG, "updateWidget");
        return createUpdatedView(data);
    }

    public View createUpdatedView(T data) {
        SourceKitLogger.v(TAG, "updateWidget");
        return null;
    }

    public void onLandscape() {
        SourceKitLogger.v(TAG, "onLandScape");
    }

    public void notifyLandscape() {
        if (null != listener) {
            listener.onLandscapeChange(data);
        }
    }

    public void onPortrait() {
        SourceKitLogger.v(TAG, "onPort");
    }

    public void notifyPortrait() {
        if (null != listener) {
            listener.onPortraitChange(data);
        }
    }

    public void notifyClick(View v, ClickEvent clickEvent, VASTAd vastAd, String currentTime) {
        if (listener != null) {
            listener.onClick(v, clickEvent, vastAd, currentTime);
        }
    }

    public void notifyImageClick() {
        if (listener != null) {
            listener.onImageClick(data);
        }
    }

    public void notifyClickEvent(ClickEvent clickEvent) {
        if (listener != null) {
            listener.onClickEvent(data, clickEvent);
        }
    }

    public void notifyCloseClick() {
        if (listener != null) {
            listener.onCloseClick(data);
        }
    }

    public void notifyEnd() {
        if (listener != null) {
            listener.onEnd(data);
        }
    }

    /**
     * Reports onShow, then moves to SHOWN only from INIT or SHOWN, so a creative already paused or
     * resumed keeps that state when MSG_START arrives later.
     */
    public void notifyStarted() {
        if (listener != null) {
            listener.onShow(data);
        }
        if (STATE_RESUMED != state && STATE_PAUSED != state) {
            state = STATE_SHOWN;
        }
    }

    public void notifyPause() {
        if (null != listener) {
            listener.onPause(data);
        }
    }

    /**
     * Overrides must call super so the state changes and the timer stops; tickCount is kept for a
     * later resume.
     */
    @CallSuper
    public void pauseCreative() {
        SourceKitLogger.v(TAG, "pauseCreative");
        state = STATE_PAUSED;
        cancelTimer();
    }

    /**
     * Used by updateData and finish; clears the tick count, timer and state, but not the finished
     * flag or the view.
     */
    public void reset() {
        SourceKitLogger.v(TAG, "reset");
        stopTimer();
        tickCount = 0;
        state = STATE_INIT;
    }

    /**
     * Same end state as resumeCreative, but starts the timer before setting the state.
     */
    public void restart() {
        startTimer();
        state = STATE_RESUMED;
    }

    /**
     * Restarts the tick timer and counting continues from the saved tickCount. Example: paused at
     * 3 of 5, the first tick 0.5 s after resume makes 4 and the next one finishes.
     */
    @CallSuper
    public void resumeCreative() {
        SourceKitLogger.v(TAG, "resumeCreative");
        state = STATE_RESUMED;
        startTimer();
    }

    public void setListener(CreativeWidgetListener listener) {
        this.listener = listener;
    }

    public void onTick() {
        SourceKitLogger.v(TAG, "tickProcess");
    }

    public void notifyVisibilityChanged(boolean visible) {
        if (null != listener) {
            listener.onVisibilityChanged(visible);
        }
    }

    public void onPrepareLayout() {

    }

    /**
     * 给Creative IamgeView加载图片
     *
     * @param v
     * @param url
     */
    public final void loadImage(final ImageView v, String url) {
        // Checks the resource cache first: a cached path whose file still exists is shown at once,
        // while a missing entry or a deleted file falls through to a download.
        final String path = ResourceCache.getInstance().getPath(url);
        if (!TextUtils.isEmpty(path)) {
            final File target = new File(path);
            if (target.exists()) {
                showImage(url, v, target, imageCallback);
                return;
            }
        }
        // Uses the application context so the background task does not hold the widget's own
        // context.
        loadImageAsync(context.getApplicationContext(), url, v, imageCallback);
    }

    /**
     * Cancels any previous timer so only one tick sequence runs; the first tick comes after 500 ms
     * and then every 1000 ms, so with duration 5 the widget finishes about 4.5 s after start.
     * Synchronized because finish can call stopTimer from the timer thread.
     */
    public synchronized void startTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        // A new Timer is required because a cancelled Timer cannot schedule further tasks.
        timer = new Timer("mgmiad");
        final TimerTask mTask = new CreativeWidgetTickTask(this);
        timer.schedule(mTask, 500, 1000);
    }

    public synchronized void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public void setVastAd(VASTAd vastAd) {
        this.vastAd = vastAd;
    }

    /**
     * Vibrates for 200 ms; any exception, including a null Vibrator service, is printed and
     * swallowed.
     */
    public void vibrate() {
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The send methods post to the main looper so callers on any thread can trigger view work; a
     * failure to send is ignored.
     */
    public void sendRemoveViewMessage() {
        if (handler != null) {
            try {
                handler.sendEmptyMessage(MSG_REMOVE_VIEW);
            } catch (Exception ignore) {
            }
        }
    }

    public void sendShowAllMessage() {
        if (handler != null) {
            try {
                handler.sendEmptyMessage(MSG_SHOW_ALL);
            } catch (Exception ignore) {
            }
        }
    }

    public void sendShowMessage() {
        if (handler != null) {
            try {
                handler.sendEmptyMessage(MSG_START);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Detaches the view but keeps the reference, so refreshView can attach it again.
     */
    public void removeView() {
        if (null != view && null != parent) {
            ViewUtils.removeChildView(parent, view);
        }
    }

    public void showAllView() {
        SourceKitLogger.v(TAG, "showAllView");
        view = buildView(data, parent, layoutParams);
    }

    // Counts timer ticks; the creative finishes once its duration is reached.
    private void tick() {
        // Runs on the timer thread. With duration 3, ticks 1 and 2 post MSG_TICK and the third
        // calls finish; with duration 0 the first tick finishes.
        if (++tickCount >= duration) {
            finish();
        } else {
            sendTickMessage();
        }
    }

    /**
     * Pending ticks are dropped before MSG_REMOVE_VIEW is queued, reset then stops the timer, and
     * listeners hear onEnd last. When this runs inside a tick, cancelling the timer from its own
     * task makes that task the last one.
     */
    public void finish() {
        finished = true;
        if (null != handler) {
            handler.removeMessages(MSG_TICK);
        }
        sendRemoveViewMessage();
        reset();
        notifyEnd();
    }

    /**
     * True in every state except STATE_INIT, that is, after start, pause or resume and before
     * reset.
     */
    public boolean isActive() {
        return STATE_RESUMED == state || STATE_PAUSED == state || STATE_SHOWN == state;
    }

    public boolean isResumed() {
        return STATE_RESUMED == state;
    }

    public boolean isPaused() {
        return STATE_PAUSED == state;
    }

    public final void sendTickMessage() {
        if (handler != null) {
            try {
                handler.sendEmptyMessage(MSG_TICK);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Runs SingleImageTask on the shared pool; CreativeWidgetImageCallback caches the file and
     * posts back to the UI thread, where showImage displays it.
     */
    public void loadImageAsync(@NonNull final Context context,
                               final String url, final ImageView view, final ImageLoadListener listener) {
        if (context == null) {
            return;
        }
        SingleImageTask singleImageTask = new SingleImageTask(context, url,
                new CreativeWidgetImageCallback<CreativeWidget>(CreativeWidget.this, view, listener, url));
        ThreadPoolManager.getInstance().execute(singleImageTask);
    }

    /**
     * Skipped once the widget has finished; otherwise the view is reattached before ImageLoader
     * fills the ImageView, and the outcome goes to the given listener, normally imageCallback.
     */
    public void showImage(final String url, final ImageView imageView, final File file, final ImageLoadListener listener) {
        if (finished) {
            return;
        }
        refreshView();
        ImageLoader.loadFile(imageView, file, ImageRequestOptions
                .toBuilder(ImageLoader.defaultOptions).build(), new BaseCallback() {

            @Override
            public void onSuccess() {
                if (null != listener) {
                    listener.onSuccess(url);
                }
            }

            @Override
            public void onError() {
                if (null != listener) {
                    listener.onError(url);
                }
            }
        });
    }

    /**
     * Handles MSG_START. A widget without an ImageView is attached and reported ready at once;
     * otherwise the image at data.getVideoPath() is loaded and readiness comes from the image
     * callback. A null path loads nothing and reports nothing.
     */
    public void refreshImage() {
        if (finished) {
            return;
        }
        if (null == getImageView()) {
            refreshView();
            notifyReady();
        } else {
            T data = this.data;
            if (data != null && data.getVideoPath() != null) {
                loadImage(getImageView(), this.data.getVideoPath());
            }
        }
    }

    /**
     * Requires data to be non-null.
     */
    public int getDataType() {
        return data.getSlot();
    }

    /**
     * Detaches and reattaches the view so onPrepareLayout runs while it is outside the parent; the
     * layoutParams from bindData are used when present. Does nothing without a view or parent.
     */
    public final void refreshView() {
        if (view == null || parent == null) {
            return;
        }
        ViewUtils.removeChildView(parent, view);
        onPrepareLayout();
        if (null != layoutParams) {
            ViewUtils.addViewWithParams(parent, view, layoutParams);
        } else {
            ViewUtils.addViewSafely(parent, view);
        }
    }

    /**
     * Called from the constructor and updateData; non-null data restarts the count and supplies
     * duration and layout params. imageCallback is built only once and reads this.data when it
     * fires, so it always reports the current data.
     */
    public final void bindData(T data) {
        if (null != data) {
            tickCount = 0;
            this.duration = data.getMaxSize();
            this.layoutParams = data.getLayoutParams();
        }
        if (imageCallback == null) {
            imageCallback = new ImageLoadListener() {
                @Override
                public void onSuccess(String url) {
                    if (listener != null) {
                        listener.onReady(CreativeWidget.this.data);
                    }
                }

                @Override
                public void onError(String url) {
                    if (listener != null) {
                        listener.onPortraitChange(CreativeWidget.this.data);
                    }
                }
            };
        }
    }

    public abstract ImageView getImageView();

    /**
     * Checks the weak reference before dispatch, so messages arriving after the widget has been
     * collected are dropped.
     */
    public static class CreativeWidgetHandler<T extends CreativeWidget> extends Handler {
        public WeakReference<T> ref;

        public CreativeWidgetHandler(Looper looper, T view) {
            super(looper);
            ref = new WeakReference<T>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null == ref || null == ref.get()) {
                return;
            }
            switch (msg.what) {
                // notifyStarted runs before refreshImage so listeners see onShow before onReady.
                case MSG_START: {
                    CreativeWidget widget = ref.get();
                    if (widget != null) {
                        widget.notifyStarted();
                        widget.refreshImage();
                    }
                    break;
                }
                case MSG_TICK: {
                    CreativeWidget creativeWidget = ref.get();
                    if (creativeWidget != null) {
                        creativeWidget.onTick();
                    }
                    break;
                }
                case MSG_REMOVE_VIEW: {
                    CreativeWidget creativeWidget = ref.get();
                    if (creativeWidget != null) {
                        creativeWidget.removeView();
                    }
                    break;
                }
                // Like MSG_START, but builds the view through buildView instead of loading an
                // image.
                case MSG_SHOW_ALL: {
                    CreativeWidget widget = ref.get();
                    if (widget != null) {
                        widget.notifyStarted();
                        widget.showAllView();
                    }
                    break;
                }
                default:
                    SourceKitLogger.v(TAG, "where CreativeWidget message?");
                    break;
            }
        }
    }

    public interface ImageLoadListener {
        void onError(String url);

        void onSuccess(String url);
    }

    /**
     * Holds the widget weakly so the running Timer alone does not keep it reachable; calls tick on
     * the timer thread.
     */
    public static class CreativeWidgetTickTask extends TimerTask {
        public WeakReference<CreativeWidget> ref;

        public CreativeWidgetTickTask(CreativeWidget widget) {
            ref = new WeakReference<CreativeWidget>(widget);
        }

        @Override
        public void run() {
            if (ref == null) {
                return;
            }
            CreativeWidget widget = ref.get();
            if (widget != null) {
                widget.tick();
            }
        }

    }
}
