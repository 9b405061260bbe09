/*
 * Tracks the most recently resumed activity among the ones it accepts and reacts to a few
 * lifecycle events. The isProccessCallbacks filter drops other activities before any callback
 * acts. Creating an accepted activity hands it to ViewHookMananger and, for one activity class,
 * sends a report. onBackgoundCallBack raises a flag; the next accepted resume clears it and calls
 * FSUtil.getOrderQueryOnly once.
 */
package com.cyvenor.live.tools.aplication;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvenor.live.tools.common.CommonConstant;
import com.cyvenor.live.tools.common.rootproxy.activity.ViewHookMananger;
import com.cyvenor.live.tools.open.free.FSUtil;
import com.cyvenor.live.tools.open.free.IBackgroundCallBack;
import com.cyvenor.live.tools.report.ReportUtil;

import java.lang.ref.WeakReference;

/**
 * 通过管理Activity的生命周期，管理所有的Activity
 */
class MaxActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks, IBackgroundCallBack {
    /**
     * 当前Activity
     */
    private volatile WeakReference<Activity> mWeakReference;
    /**
     * Set by onBackgoundCallBack only when status is 20, and any other status leaves it unchanged;
     * the next accepted resume clears it.
     */
    private boolean mIsBackground = false;

    /**
     * Returns null before any accepted activity has resumed, or once the referenced activity has
     * been collected; pause and destroy do not clear the reference.
     */
    public synchronized Activity getCurrentActivity() {
        if (mWeakReference != null) {
            return mWeakReference.get();
        }
        return null;
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle bundle) {
        if (!isProccessCallbacks(activity)) {
            return;
        }
        // Matching is by simple class name, so a class with this name in any package triggers the
        // report.
        if (activity != null && activity.getClass().getSimpleName().equals("LivePlayActivity")) {
            ReportUtil.instance().reportHJPlayer();
        }
        if (activity != null) {
            ViewHookMananger.proxyWindowCallback(activity);
            ViewHookMananger.proxyViewListener(activity);
        }
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        if (!isProccessCallbacks(activity)) {
            return;
        }
        // A weak reference, so holding the current activity does not stop it from being collected.
        mWeakReference = new WeakReference<>(activity);
        if (mIsBackground) {
            mIsBackground = false;
            FSUtil.getOrderQueryOnly(activity, "3");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (!isProccessCallbacks(activity)) {
            return;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    private boolean isProccessCallbacks(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (TextUtils.equals(activity.getPackageName(), CommonConstant.MGLIVE_PACKAGE_NAME)) {
            return true;
        }
        String activityPackage = activity.getClass().getName();
        if (activityPackage.startsWith(CommonConstant.MGLIVE_PACKAGE_NAME) ||
                TextUtils.equals("com.huajiao.sdk.liveplay.liveplay.LivePlayActivity", activity.getClass().getName())) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackgoundCallBack(int status) {
        if (status == 20) {
            mIsBackground = true;
        }
    }
}
