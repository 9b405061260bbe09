/*
 * Singleton that keeps the Application passed to init and offers process helpers. gc clears
 * Glide's memory cache and then requests a JVM collection, logging anything thrown.
 * isInMainProcess finds the current process name by matching this pid among the running app
 * processes and compares it with the application's declared process name. isMglive compares the
 * stored application's package name with a fixed constant, so init must run first.
 */
package com.cyvenor.live.tools.common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.cyvenor.live.tools.toolkit.logger.Logger;

import java.util.List;

public class AppInfoManager {

    private volatile static AppInfoManager sInstance;
    private Application mBaseApplication;

    public static AppInfoManager getInstance() {
        if (sInstance == null) {
            synchronized (AppInfoManager.class) {
                if (sInstance == null) {
                    sInstance = new AppInfoManager();
                }
            }
        }
        return sInstance;
    }

    public static void init(Application application) {
        getInstance().mBaseApplication = application;
    }

    public Application getApp() {
        return mBaseApplication;
    }

    /**
     * 系统回收资源
     */
    public final void gc() {
        try {
            // Glide's clearMemory has to run on the main thread; if it throws, the exception is
            // logged and System.gc is not reached.
            Glide.get(mBaseApplication).clearMemory();

            System.gc();
        } catch (Exception e) {
            Logger.d("" + e.getMessage());
        } catch (Error e) {
            Logger.d("" + e.getMessage());
        } catch (Throwable e) {
            Logger.d("" + e.getMessage());
        }
    }

    public boolean isInMainProcess(Context context) {
        // A null lookup result is unequal to any non-null processName, which gives false.
        return TextUtils.equals(getCurProcessName(context), context.getApplicationInfo().processName);
    }

    private String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        // An absent or empty list yields null, and so does a list without this pid.
        if (runningAppProcesses == null || runningAppProcesses.size() <= 0) {
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public boolean isMglive() {
        return TextUtils.equals(mBaseApplication.getPackageName(), CommonConstant.MGLIVE_PACKAGE_NAME);
    }
}
