/*
 * Tracks whether an Activity's app has gone to the background and uses the Activity lifecycle
 * callbacks to decide when the page should reload or the run sid should change. The host Activity
 * calls onPause, onStop, onStart and onResume in lifecycle order, passing itself as the observer,
 * and the instance fields carry state between those calls. onStop marks the app inactive only when
 * no foreground process of this package remains. onStart then asks for a sid update after more
 * than 30 seconds away. onResume fires onRefreshPage when a refresh was requested.
 */
package com.rallerel.mglive.statistics.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.rallerel.mglive.basic.service.toolkit.common.IProguard;

import java.util.Iterator;
import java.util.List;

public class PageBackstageObserver implements IProguard{

    public static interface IPageObserver extends IProguard{
        public void onSwitchForeground();

        public void onSwitchBackground();

        //后台30秒以上，直接更新sid
        public void onUpdateRunSid();

        public void onRefreshPage();
    }

    private boolean mIsActive = true;
    private boolean mUpdatePage = false;
    private long mBackstageTick = 0;
    private boolean mBackground = false;
    //为true时，下次onResume时一次性不刷新页面
    private static volatile boolean sForceNotRefreshPage = false;

    /**
     * Passing true suppresses the refresh at the next onResume of any instance, because the flag
     * is static and that onResume clears it.
     */
    protected static void setNextForceNotUpdatePage(boolean isRefresh) {
        sForceNotRefreshPage = isRefresh;
    }

    public void onStop(IPageObserver observer) {
        if (observer != null) {
            if (observer instanceof Activity) {
                // Leaving for another Activity of the same app keeps the app in the foreground.
                // This branch is then skipped, and the refresh request set by onPause stays in
                // place.
                if (!isAppOnForegroud((Activity) observer)) {
                    mUpdatePage = false;
                    mIsActive = false;
                    mBackstageTick = System.currentTimeMillis();
                    observer.onSwitchBackground();
                    mBackground = true;
                }
            } else {
                throw new IllegalArgumentException("The observer must be actvity");
            }
        }
    }

    public void onPause(IPageObserver observer) {
        if (observer != null) {
            if (observer instanceof Activity) {
                // A pause that is not finishing requests a refresh at resume. onStop clears that
                // request again if the whole app goes to the background.
                if (((Activity) observer).isFinishing()) {
                    mUpdatePage = false;
                } else {
                    mUpdatePage = true;
                }
            } else {
                throw new IllegalArgumentException("The observer must be actvity");
            }

        }
    }

    public void onStart(IPageObserver observer){
        if(observer != null){
            if(!mIsActive){
                // Example: returning after 45000 ms gives 45000 > 30000, so the sid is updated and
                // the page refreshes on resume. Returning after 10000 ms leaves the flag cleared
                // by onStop, so there is no refresh.
                if(System.currentTimeMillis() - mBackstageTick > 30 * 1000){
                    //后台30秒以上，直接更新sid
                    mUpdatePage = true;
                    observer.onUpdateRunSid();
                }
                observer.onSwitchForeground();
                mIsActive = true;
            }
        }
    }

    public void onResume(IPageObserver observer){
        if(observer != null){
            // The refresh request and the static suppression are both consumed here, so each
            // applies to one resume only.
            if(mUpdatePage && !sForceNotRefreshPage){
                observer.onRefreshPage();
            }
            mUpdatePage = false;
            sForceNotRefreshPage = false;
            mBackground = false;
        }
    }

    public boolean isAppOnForegroud(Context context) {
        context = context.getApplicationContext();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = null;
        try {
            appProcesses = activityManager.getRunningAppProcesses();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if( appProcesses != null){
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = appProcesses.iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo ai = iterator.next();
                // Returns true only when a process whose name equals the package name is at
                // foreground importance. A null process list counts as not in the foreground.
                if (ai.processName.equals(packageName) && ai.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public boolean isBackground(){
        return mBackground;
    }
}
