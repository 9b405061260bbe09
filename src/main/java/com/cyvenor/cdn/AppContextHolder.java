/*
 * Lazily finds the process's Application by reflection on android.app.ActivityThread and keeps it
 * in a static field. getAppContext asks getActivityThread for the current thread object, then
 * invokes its getApplication method. On any failure it prints the stack trace and leaves the cache
 * null, so the lookup runs again on the next call.
 */
package com.cyvenor.cdn;

import android.content.Context;

import java.lang.reflect.Method;

public class AppContextHolder {
    /**
     * Set only by a successful reflective lookup; until then every getAppContext call repeats the
     * reflection.
     */
    private static Context appContext = null;

    /**
     * 获取应用上下文
     * @return 返回上下文Context
     */
    public static Context getAppContext() {
        if (appContext != null) {
            return appContext;
        }

        Object activityThread = getActivityThread();
        if (activityThread != null) {
            Method method;
            try {
                method = activityThread.getClass().getDeclaredMethod("getApplication");
                method.setAccessible(true);
                // The cast assumes getApplication returns a Context; if it does not, the
                // ClassCastException is caught below and the cache stays null.
                appContext = (Context) method.invoke(activityThread);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return appContext;
    }

    private static Object getActivityThread() {
        try {
            Class<?> clazz = Class.forName("android.app.ActivityThread");
            Method method = clazz.getDeclaredMethod("currentActivityThread");
            method.setAccessible(true);
            // currentActivityThread is static, so invoke gets null as its target; any reflection
            // failure makes this method return null.
            return method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
