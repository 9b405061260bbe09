/*
 * Tracks whether the app has gone to the background and back, driven by an activity's onPause,
 * onStop, onStart and onResume, and tells that activity through IPageObserver when to switch
 * state, renew its run sid or refresh the page. onPause marks the page for refresh unless the
 * activity is finishing. onStop clears that mark and records the time only if the app is no longer
 * foreground, and onStart renews the sid and marks refresh after more than 30 seconds away.
 * onResume fires onRefreshPage if the mark is still set, so returning from another screen of the
 * app refreshes, while a return from background within 30 seconds does not.
 */
package com.cyvenor.live.tools.statistics.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.cyvenor.live.tools.toolkit.common.IProguard;

import java.util.List;

/**
 * 页面前后台管理类<br/>
 */
public class PageBackstageObserver implements IProguard {
    // 当前窗口是否显示/隐藏sid更新
    private boolean mIsActive = true;
    // 当前窗口是否需要更新到真正的pv
    private boolean mUpdatePage = false;
    // 记录退到后台的时间戳
    private long mBackstageTick = 0;

    /**
     * Static, so one call to setNextForceNotUpdatePage affects the next onResume of any instance;
     * onResume clears it again.
     */
    private static volatile boolean sForceNotRefreshPage = false;
    
    private boolean mBackground = false;

    /**
     * 临时设置下次 {@code onResume}是否不刷新.
     */
    protected static void setNextForceNotUpdatePage(boolean forceNotRefreshPage) {
        sForceNotRefreshPage = forceNotRefreshPage;
    }

    public void onStop(IPageObserver observer) {
        if (null == observer) {
            return;
        }
        if (!(observer instanceof Activity)) {
            throw new IllegalArgumentException("The observer must be actvity");
        }
        // Only a switch of the whole app to background is recorded; stopping because another
        // activity of the app covers this one leaves the flags unchanged.
        if (!isAppOnForegroud((Activity) observer)) {
            mUpdatePage = false;
            mIsActive = false;
            mBackstageTick = System.currentTimeMillis();
            observer.onSwitchBackground();
            mBackground = true;
        }
    }

    public void onPause(IPageObserver observer) {
        if (null == observer) {
            return;
        }
        if (!(observer instanceof Activity)) {
            throw new IllegalArgumentException("The observer must be actvity");
        }
        // A finishing activity is not refreshed; otherwise the mark set here lasts until onResume
        // unless onStop clears it for a background switch.
        if (((Activity) observer).isFinishing()) {
            mUpdatePage = false;
        } else if (!mUpdatePage) {
            mUpdatePage = true;
        }
    }

    public void onStart(IPageObserver observer) {
        if (null == observer) {
            return;
        }
        if (!mIsActive) {
            // 后台时间大于30秒,更新sid
            if ((System.currentTimeMillis() - mBackstageTick) > 30 * 1000) {
                // Example: stopped at 10,000 ms and started at 41,000 ms gives 31,000 > 30,000, so
                // the sid is renewed and the page marked; exactly 30,000 ms away is not enough.
                mUpdatePage = true;
                observer.onUpdateRunSid();
            }
            // onSwitchForeground runs after any sid renewal, on every return from background.
            observer.onSwitchForeground();
            mIsActive = true;
        }
    }

    public void onResume(IPageObserver observer) {
        if (null == observer) {
            return;
        }
        if (mUpdatePage && !sForceNotRefreshPage) {
            observer.onRefreshPage();
        }
        // The flags are reset whether or not the refresh ran, so a forced skip lasts for one
        // onResume only.
        mUpdatePage = false;
        sForceNotRefreshPage = false;
        mBackground = false;
    }

    /**
     * Description:应用是否在前台<br/>
     */
    public boolean isAppOnForegroud(Context context) {
        Context appContext = context.getApplicationContext();
        ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = appContext.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = null;
        try {
            appProcesses = activityManager.getRunningAppProcesses();
        } catch (NullPointerException e) {
            // 部分机型 可以返回null,有的机型可以抛出异常
            e.printStackTrace();
        }
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // 100 is the value of RunningAppProcessInfo.IMPORTANCE_FOREGROUND; only a process
            // named exactly like the package counts.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == 100) {
                return true;
            }
        }
        return false;
    }

    /**
     * True from a background onStop until the next onResume.
     */
    public boolean isBackground() {
        return mBackground;
    }

    public interface IPageObserver extends IProguard {
        
        /**
         * 重新生成运行sid
         */
        void onUpdateRunSid();

        /**
         * 切确认真正进入该页面(而不是activity级别)
         */
        void onRefreshPage();
        
        /**
         * 切换到前台
         */
        void onSwitchForeground();

        /**
         * 切换到后台
         */
        void onSwitchBackground();
    }
}
