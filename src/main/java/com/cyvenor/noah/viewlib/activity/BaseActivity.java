/*
 * Base activity that records its current lifecycle stage in an int and stays registered with the
 * default EventBus and ActivityTracker from onCreate to onDestroy. It also sets up the status bar
 * before the window is built. Every event posted on the bus reaches onSubscribe on the main thread
 * and is passed to handleEvent, which subclasses override. It also offers fragment show and hide
 * helpers, a fullscreen switch, a static helper that clears input-method references to a context's
 * views, and page-view logging hooks.
 */
package com.cyvenor.noah.viewlib.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cyvenor.noah.toolslib.ImmersiveHelper;
import com.cyvenor.noah.toolslib.logging.Logger2;
import com.cyvenor.noah.viewlib.R;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: activity基类
 */
public class BaseActivity extends com.cyvenor.ui.base.BaseActivity {
    // lifecycle state
    private static final int STATE_NONE = 0;
    private static final int STATE_CREATED = 1;
    private static final int STATE_RESTARTED = 2;
    private static final int STATE_STARTED = 3;
    private static final int STATE_RESUMED = 4;
    private static final int STATE_PAUSED = 5;
    private static final int STATE_STOPPED = 6;
    private static final int STATE_DESTROYED = 7;
    /**
     * Moves through the STATE_ constants as lifecycle callbacks run. The is* checks below read it,
     * and only isActive depends on their numeric order.
     */
    private int lifecycleState = STATE_NONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is created, which is why this
        // runs before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initStatusBar();
        super.onCreate(savedInstanceState);
        // EventBus rejects a class that has no @Subscribe method, and onSubscribe supplies one.
        // This registration is undone in onDestroy.
        EventBus.getDefault().register(this);
        lifecycleState = STATE_CREATED;
        ActivityTracker.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityTracker.removeActivity(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        lifecycleState = STATE_DESTROYED;
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleState = STATE_STARTED;
    }

    @Override
    protected void onResume() {
        // lifecycleState becomes RESUMED through onResumeInternal.
        onResumeInternal();
        onResumeExtra();
    }

    protected void onResumeInternal() {
        super.onResume();
        lifecycleState = STATE_RESUMED;
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleState = STATE_PAUSED;
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleState = STATE_STOPPED;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        lifecycleState = STATE_RESTARTED;
    }

    @Override
    public void finish() {
        super.finish();
        // The state becomes DESTROYED as soon as finish is called, before onDestroy runs, so
        // isActive turns false early.
        lifecycleState = STATE_DESTROYED;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(Object obj) {
        handleEvent(obj);
    }

    protected void onResumeExtra() {
    }

    protected void handleEvent(Object obj) {
    }

    @Override
    protected int getPageFlag() {
        return -1;
    }

    public boolean isActive() {
        // True from CREATED (1) through STOPPED (6). False before onCreate (0) and once finish or
        // onDestroy has set DESTROYED (7). For example, after onStop the state is 6, so the
        // activity still counts as active.
        return (lifecycleState >= STATE_CREATED && lifecycleState < STATE_DESTROYED);
    }

    public boolean isStateResumed() {
        return lifecycleState == STATE_RESUMED;
    }

    public boolean isPaused() {
        return lifecycleState == STATE_PAUSED;
    }

    public boolean isStopped() {
        return lifecycleState == STATE_STOPPED;
    }

    public boolean isStateDestroyed() {
        return lifecycleState == STATE_DESTROYED;
    }

    protected void hideFragment(Fragment fragment) {
        // Ignores null fragments and fragments that were never added. commitNowAllowingStateLoss
        // applies the hide immediately and does not throw if the state was already saved.
        if (fragment != null && fragment.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.noah_slide_left_in, R.anim.noah_slide_right_out);
            transaction.hide(fragment);
            transaction.commitNowAllowingStateLoss();
        }
    }

    protected void showFragment(@IdRes int id, Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.noah_slide_right_in, R.anim.noah_slide_left_out);
            // The first call adds the fragment into the container id, and later calls only show it
            // again, so the id matters only on the first call.
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(id, fragment);
            }
            transaction.commitNowAllowingStateLoss();
        }
    }

    /**
     * 设置全屏
     */
    protected void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 设置内容布局是否适应系统窗口（状态栏）
     */
    public static void setContentFitsSystemWindows(Activity activity, boolean fitsSystemWindows) {
        // Takes the first child of the window's content frame, which is the root of the layout
        // passed to setContentView, or null if none has been set.
        View contentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (contentView != null && Build.VERSION.SDK_INT >= 14) {
            contentView.setFitsSystemWindows(fitsSystemWindows);
        }
    }

    // 清除InputMethodManager对该context中View的引用，避免内存泄漏
    public static void fixInputMethodLeak(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im == null) {
            return;
        }

        // Private InputMethodManager fields are looked up by name. A name missing on some platform
        // version throws, and the catch prints the error and moves on to the next name.
        final String[] refs = {"mCurRootView", "mServedView", "mNextServedView"};
        for (String ref : refs) {
            try {
                Field declaredField = im.getClass().getDeclaredField(ref);

                if (!declaredField.isAccessible()) {
                    declaredField.setAccessible(true);
                }
                Object obj = declaredField.get(im);
                if (obj == null) {
                    continue;
                }
                if (obj instanceof View) {
                    View view = (View) obj;
                    // Clears only a view that belongs to the given context. On meeting a view from
                    // another context, the whole scan stops and the remaining fields are left
                    // unchecked.
                    if (view.getContext() == context) {
                        declaredField.set(im, null);
                    } else {
                        return;
                    }
                }

            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    protected void initStatusBar() {
        // The colour is applied only when shouldUseStatusBarColor returns false. With the default
        // of true, only immersive mode is set.
        if (ImmersiveHelper.isSupported() && isStatusBarInitEnabled()) {
            ImmersiveHelper.setImmersive(this);
            if (!shouldUseStatusBarColor()) {
                ImmersiveHelper.setStatusBarColor(this,getStatusBarColorRes());
            }
        }
    }

    protected boolean shouldUseStatusBarColor() {
        return true;
    }

    /**
     * 使用ImmersiveHelper中的默认行为 如果要重写，不要忘了调用ImmersiveHelper中的方法
     *
     * @return 是否初始化statusbar
     */
    protected boolean isStatusBarInitEnabled() {
        return true;
    }

    protected boolean isTransparentStatusBar() {
        return false;
    }

    protected int getStatusBarColorRes() {
        return R.color.noah_color_default_bg;
    }

    protected int getStatusBarHeight(Context context) {
        return ImmersiveHelper.getStatusBarHeight(context);
    }

    protected void applyImmersive(View windowContentView) {
        ImmersiveHelper.applyImmersive(windowContentView);
    }

    protected void sendNoahPv(String cpn, String cpid) {
        Logger2.info("sendNoahPVData cpn:" + cpn + " cpid:" + cpid);
        // Logs the values and forwards them to the inherited sendPVData. sendNoahNewPv does the
        // same with sendNewPVData.
        sendPVData(cpn, cpid);
    }

    protected void sendNoahNewPv(String cpn, String cpid) {
        Logger2.info("sendNoahNewPvData cpn:" + cpn + " cpid:" + cpid);
        sendNewPVData(cpn, cpid);
    }
}
