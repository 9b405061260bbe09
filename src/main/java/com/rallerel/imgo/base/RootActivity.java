package com.rallerel.imgo.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.statusbar.StatusBarHelper;
import app.statusbar.StatusBarHelperProvider;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Base of the app's activities.
 *
 * <p>onCreate runs the steps subclasses fill in, in this order: {@link #onInitObjects()}, the
 * content view from {@link #obtainLayoutResourceId()} (none when it is 0),
 * {@link #onIntentAction} with the launch intent (the UI and data steps use what it reads),
 * {@link #onInitializeUI}, {@link #refreshStatusBar()} and {@link #onInitializeData}; a new
 * intent only becomes the activity's intent (a subclass reads it in its own onNewIntent). Key
 * presses go to {@link #onKeyDownEvent} first. When the app comes back from the background, the
 * lifecycle callbacks of the Application call {@link #backToFront()} on the activity that shows.
 *
 * <p>It also shows the activity in the app's language (see {@link #setLocaleProvider}), lets parts
 * of the screen take activity results by request code, destroys the web views registered with it,
 * and hands the messages of its {@link ActivityHandler} to {@link #onHandleMessage} while the
 * activity is alive.
 */
public abstract class RootActivity extends AppCompatActivity {

    /**
     * Supplies the language the app shows, which may differ from the system's.
     */
    public interface LocaleProvider {
        Locale getLocale();
    }

    /**
     * Receives the activity result for one request code.
     */
    public interface OnActivityResultListener {
        /**
         * @return true when the result is fully handled and goes no further
         */
        boolean handleActivityResult(int resultCode, Intent data);
    }

    /**
     * Handles only {@link Activity#RESULT_OK} results.
     */
    public abstract static class OkResultListener implements OnActivityResultListener {

        protected abstract boolean onOkResult(Intent data);

        @Override
        public boolean handleActivityResult(int resultCode, Intent data) {
            return resultCode == Activity.RESULT_OK && onOkResult(data);
        }
    }

    /**
     * A main-thread handler that holds its activity weakly and passes each message to
     * {@link RootActivity#onHandleMessage} unless the activity has gone.
     */
    public static class ActivityHandler extends Handler {

        private final WeakReference<RootActivity> activity;

        public ActivityHandler(RootActivity activity) {
            super(Looper.getMainLooper());
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            RootActivity a = activity.get();
            if (a != null && !a.hasBeenDestroyed() && !a.isFinishing()) {
                a.onHandleMessage(msg);
            }
        }
    }

    private static volatile LocaleProvider localeProvider;

    private final Set<WebView> webViews = new HashSet<>();
    /** Listeners waiting for onActivityResult, by request code (low 16 bits). */
    private final Map<Integer, OnActivityResultListener> resultListeners = new Hashtable<>();
    private boolean destroyed;
    private final ActivityHandler handler = new ActivityHandler(this);

    /** Log tag of the activity: the simple name of its class. */
    protected final String TAG = getClass().getSimpleName();

    /** Colors this activity's status bar and switches its icons between light and dark. */
    protected final StatusBarHelper mStatusBarSupport = StatusBarHelperProvider.getStatusBarHelper();

    /** The page this activity shows was opened from an ad; set by its web page, read by its modules. */
    public boolean isAd;

    /**
     * Sets where every activity takes its language from (called once by the Application).
     */
    public static void setLocaleProvider(LocaleProvider provider) {
        localeProvider = provider;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        LocaleProvider provider = localeProvider;
        Locale locale = provider == null ? null : provider.getLocale();
        if (locale != null && newBase != null) {
            Configuration config = new Configuration(newBase.getResources().getConfiguration());
            config.setLocale(locale);
            newBase = newBase.createConfigurationContext(config);
        }
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInitObjects();
        int layout = obtainLayoutResourceId();
        // A page that sets its content itself answers 0 or -1 (the binding activities' view
        // comes from the binding): no layout id.
        if (layout > 0) {
            setContentView(layout);
        }
        onIntentAction(getIntent(), savedInstanceState);
        onInitializeUI(savedInstanceState);
        refreshStatusBar();
        onInitializeData(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return onKeyDownEvent(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /**
     * The layout of the activity's content; 0 when the subclass sets its content itself. The
     * default is {@link #getLayoutResId()}, the name some subclasses give it.
     */
    protected int obtainLayoutResourceId() {
        return getLayoutResId();
    }

    /** See {@link #obtainLayoutResourceId()}. */
    protected int getLayoutResId() {
        return 0;
    }

    /** Creates the activity's helpers and view models, before its content view exists. */
    protected void onInitObjects() {
    }

    /** Sets up the views of the content. */
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
    }

    /** Starts loading what the activity shows. */
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
    }

    /** Acts on the launch intent. */
    protected void onIntentAction(Intent intent, @Nullable Bundle savedInstanceState) {
    }

    /** Colors the status bar for the current skin; the default leaves it as the theme sets it. */
    protected void refreshStatusBar() {
    }

    /** The app came back from the background with this activity. */
    public void backToFront() {
    }

    /** The app went to the background from this activity. */
    public void frontToBack() {
    }

    /**
     * A key press before the activity's own handling; true when it is consumed.
     */
    protected boolean onKeyDownEvent(int keyCode, KeyEvent event) {
        return false;
    }

    /** Sends an empty message with {@code what} to {@link #onHandleMessage}. */
    public boolean sendMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    /** Same as {@link #sendMessage(int)}, after the delay. */
    public boolean sendMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    /** Runs the task on the main thread after the delay, unless the activity has gone by then. */
    public boolean post(final Runnable task, long delayMillis) {
        return handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasBeenDestroyed()) {
                    task.run();
                }
            }
        }, delayMillis);
    }

    /**
     * Messages sent through an {@link ActivityHandler} of this activity arrive here.
     */
    protected void onHandleMessage(Message msg) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        OnActivityResultListener listener = resultListeners.get(maskRequestCode(requestCode));
        if (listener != null && listener.handleActivityResult(resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hands the results for {@code requestCode} to the listener; one listener per code.
     */
    public void addOnActivityResultListener(int requestCode, @NonNull OnActivityResultListener listener) {
        int code = maskRequestCode(requestCode);
        if (resultListeners.containsKey(code)) {
            throw new IllegalStateException("addOnActivityResultListener with same requestCode: " + listener
                    + ", " + resultListeners.get(code));
        }
        resultListeners.put(code, listener);
    }

    public OnActivityResultListener getOnActivityResultListener(int requestCode) {
        return resultListeners.get(maskRequestCode(requestCode));
    }

    /**
     * Not to be called from inside onActivityResult.
     */
    public void removeOnActivityResultListener(int requestCode) {
        resultListeners.remove(maskRequestCode(requestCode));
    }

    /** Request codes keep their low 16 bits only (the framework's limit). */
    private static int maskRequestCode(int requestCode) {
        return 0x0000FFFF & requestCode;
    }

    /**
     * The web view is destroyed together with this activity.
     */
    public void addWebView(WebView webView) {
        if (webView != null) {
            webViews.add(webView);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        for (WebView webView : webViews) {
            webView.destroy();
        }
        webViews.clear();
        destroyed = true;
    }

    /**
     * True once onDestroy has run (or is running).
     */
    public boolean hasBeenDestroyed() {
        return destroyed || isDestroyed();
    }
}
