/*
 * Root activity that applies the app-chosen locale from DataBridgeProxy before the window is built
 * and re-applies it on every configuration change. It records its lifecycle position in mState and
 * reports each step to a single optional IActivityLifecycleCallbacks. onActivityResult is fanned
 * out to registered listeners, and the list is emptied after every delivery. Several dispatch and
 * lifecycle overrides wrap the framework call in try/catch and log or swallow failures. When an
 * Error is caught during key or touch dispatch or fragment resume, AppInfoManager's gc is also
 * called.
 */
package com.cyvenor.live.tools.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.cyvenor.live.tools.common.AppInfoManager;
import com.cyvenor.live.tools.common.rootproxy.activity.ViewHookMananger;
import com.cyvenor.live.tools.report.DataBridgeProxy;
import com.cyvenor.live.tools.toolkit.common.ThreadManager;
import com.cyvenor.live.tools.toolkit.logger.Logger;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class BaseActivity extends FragmentActivity {

    public static final String TAG = "MGActivity";
    /**
     * The state codes follow lifecycle order, and isCreate relies on that order, counting every
     * value from CREATE up to but not including DESTORY as created.
     */
    private static final int CREATE = 1;
    private static final int RESTART = 2;
    private static final int START = 3;
    private static final int RESUME = 4;
    private static final int PAUSE = 5;
    private static final int STOP = 6;
    private static final int DESTORY = 7;
    private static final int RESULT = 8;
    private static final int OTHER = 0;

    private IActivityLifecycleCallbacks mLifecycleCallbacks;
    /**
     * Listeners are held only until the next onActivityResult, which clears the whole list.
     */
    private List<OnActivityResultListener> mActivityResultListener = new LinkedList<>();

    /**
     * The value is 0 until onCreate runs, so every is* query returns false before then.
     */
    private int mState = 0;

    public static void startActivityInternal(Context currentContext, Class<? extends Activity> cls) {
        Intent intent = new Intent(currentContext, cls);
        currentContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置locale为改变后的locale
        Resources res = getResources();
        // The locale is changed before super.onCreate, so resources loaded while the window and
        // views are created use the app-chosen locale.
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        conf.locale = DataBridgeProxy.getInstance().getCurrentLocale();
        res.updateConfiguration(conf, dm);

        // requestWindowFeature must come before any content is set, and calling it ahead of
        // super.onCreate keeps it ahead of every subclass setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mState = CREATE;
        // CREATE is the only state that passes the saved bundle on to the callbacks.
        notifyActivityState(mState, savedInstanceState);

        // 代理view的监听器
        ViewHookMananger.proxyWindowCallback(this);
        ViewHookMananger.proxyViewListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The state is updated after the framework call, so the callback runs once the framework's
        // own teardown has completed.
        mState = DESTORY;
        notifyActivityState(mState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mState = START;
        notifyActivityState(mState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mState = RESUME;
        notifyActivityState(mState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mState = PAUSE;
        notifyActivityState(mState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mState = STOP;
        notifyActivityState(mState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mState = RESTART;
        notifyActivityState(mState);
    }


    @Override
    public void finish() {
        super.finish();
        // finish marks the activity destroyed at once, without notifying the callbacks. isCreate
        // then turns false and isDestory true before onDestroy runs, and onDestroy later sends the
        // DESTORY notification.
        mState = DESTORY;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.with(this).onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.with(this).onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The incoming configuration is replaced by the DataBridgeProxy locale, so the app-chosen
        // language survives rotations and other configuration changes.
        setSystemLocale(DataBridgeProxy.getInstance().getCurrentLocale());
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (Exception e) {
            // Appending an empty string turns a null exception message into the text "null" rather
            // than passing null to the logger.
            Logger.d(e.getMessage() + "");
        }
    }

    public boolean isCreate() {
        // Example: after onRestart mState is 2, which lies between CREATE (1) and DESTORY (7), so
        // the activity still counts as created.
        return mState >= CREATE && mState < DESTORY;
    }

    public boolean isResume() {
        // PAUSE also counts, so this stays true from onResume until onStop.
        return mState == RESUME || mState == PAUSE;
    }

    public boolean isStop(){
        return mState == STOP;
    }

    public boolean isDestory() {
        return mState == DESTORY;
    }

    /**
     * 设置Activity周期回调监听器
     * @param cb
     */
    public void setLifecycleCallbacks(IActivityLifecycleCallbacks cb) {
        // There is only one slot: a new call replaces the previous callback, and passing null
        // turns notifications off.
        this.mLifecycleCallbacks = cb;
    }

    private void notifyActivityState(int state) {
        notifyActivityState(state, null);
    }

    private void notifyActivityState(int state, Bundle savedInstanceState) {
        if (mLifecycleCallbacks != null) {
            switch (state) {
                case CREATE:
                    mLifecycleCallbacks.onCreate(this, savedInstanceState);
                    break;
                case RESTART:
                    mLifecycleCallbacks.onRestart(this);
                    break;
                case START:
                    mLifecycleCallbacks.onStart(this);
                    break;
                case PAUSE:
                    mLifecycleCallbacks.onPause(this);
                    break;
                case STOP:
                    mLifecycleCallbacks.onStop(this);
                    break;
                case DESTORY:
                    mLifecycleCallbacks.onDestroy(this);
                    break;
                case RESUME:
                    mLifecycleCallbacks.onResume(this);
                    break;
            }
        }
    }

    public void addActivityResultListener(OnActivityResultListener listener) {
        // There is no duplicate check, so a listener added twice is called twice for the same
        // result.
        mActivityResultListener.add(listener);
    }

    public void removeActivityResultListener(OnActivityResultListener listener) {
        mActivityResultListener.remove(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (OnActivityResultListener listener : mActivityResultListener) {
            listener.onActivityResult(this, requestCode, resultCode, data);
        }
        // Every listener is dropped after one delivery, whatever its request code, so a caller
        // must register again for each new request.
        mActivityResultListener.clear();
    }

    public interface OnActivityResultListener {
        void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data);
    }

    public abstract static class OnSingleActivityResultListener implements OnActivityResultListener {
        @Override
        public void onActivityResult(final BaseActivity activity, int requestCode, int resultCode, Intent data) {
            // Removal is posted to the UI handler rather than done here, because changing the
            // LinkedList during the for-each in onActivityResult would throw
            // ConcurrentModificationException.
            handleActivityResult(activity, requestCode, resultCode, data);
            ThreadManager.getInstance().postOnUIHandler(new Runnable() {
                @Override
                public void run() {
                    activity.removeActivityResultListener(OnSingleActivityResultListener.this);
                }
            });
        }

        protected abstract void handleActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
            AppInfoManager.getInstance().gc();
        }
        // Returning false after a caught failure reports the event as unhandled.
        return false;
    }

    @Override
    protected void onResumeFragments() {
        try {
            super.onResumeFragments();
        } catch (Exception error) {
            Logger.d(error.getMessage()+"");
        } catch (Error error) {
            AppInfoManager.getInstance().gc();
        }
        catch (Throwable throwable){
            Logger.d(throwable.getMessage() + "");
        }

    }

    @Override
    public Object getSystemService(String name) {
        Object service = null;
        if (Context.AUDIO_SERVICE.equals(name)) {
            // The audio service comes from the application context, so it is not tied to this
            // activity instance.
            service = getApplicationContext().getSystemService(name);
        } else {
            service = super.getSystemService(name);
        }
        return service;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            return super.dispatchKeyEvent(event);
        } catch (Exception e) {
            Logger.d(e.getMessage() + "");
        } catch (Error error) {
            AppInfoManager.getInstance().gc();
        }
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            super.onWindowFocusChanged(hasFocus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置当前的Locale
     * @param mLocale
     */
    public void setSystemLocale(Locale mLocale){

        Configuration config = getResources().getConfiguration();
        // Locale.setDefault changes the JVM-wide default locale as well and throws
        // NullPointerException when given null.
        Locale.setDefault(mLocale);
        // From Android N on, setLocale is used; older versions set the locale field directly. Both
        // paths then push the change into the resources.
        if(Build.VERSION.SDK_INT  >=  Build.VERSION_CODES.N){
            config.setLocale(mLocale);

            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }else {
            config.locale = mLocale;
            getResources().updateConfiguration(config,getResources().getDisplayMetrics());
        }

    }
}
