/*
 * Reports whether the app's main process is in the foreground and how much memory the current
 * process uses. The memory query goes through getCurrentProcessMemory, which packs its argument
 * and a join point built from memoryJoinPoint into an AppUtilsCall and runs it through
 * LibTryCatchRuntimeAspect. memoryJoinPoint is filled by initJoinPoints from the static
 * initializer, so it is set before any static method of the class runs.
 */
package com.rallerel.oversea.lansaza.utils;

import android.app.ActivityManager;
import android.content.Context;

import app.brightness.AppUtilsCall;
import app.core.AppContext;
import conversion.ArgConverter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import joinpoint.JoinPointFactory;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class AppUtils {

    static {

        // This runs once at class load. memoryJoinPoint is declared later without an initializer,
        // so this assignment is not overwritten.
        initJoinPoints();
    }

    public static boolean isAppInForeground() {
        String pkgName = AppContext.getContext().getPackageName();
        ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // 获得当前运行的进程
        List<ActivityManager.RunningAppProcessInfo> taskList = null;
        try {
            taskList = am.getRunningAppProcesses();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // If getRunningAppProcesses threw or returned null, taskList stays null and the method
        // falls through to false.
        if (taskList != null) {
            for (ActivityManager.RunningAppProcessInfo task : taskList) {
                // Only an exact package-name match counts, so a secondary process named
                // "pkg:remote" is ignored even when it is in the foreground.
                if (task.processName.equals(pkgName)
                        && task.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }



    @WithTryCatchRuntime
    public static int getCurrentProcessMemory(Context context) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(memoryJoinPoint, null, null, context);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {context, joinPoint};
            // The array holds the context and then the join point. ArgConverter unboxes the
            // aspect's result to int.
            return ArgConverter.intValue(aspect.excuteWithTryCatch(new AppUtilsCall(args).linkClosureAndJoinPoint(65536)));
        } catch (Throwable t) {
            // rethrow passes any Throwable on unchanged, including checked ones, without wrapping
            // it.
            throw rethrow(t);
        }
    }

    public static JoinPoint.StaticPart memoryJoinPoint;

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("AppUtils.java", AppUtils.class);
        memoryJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "getCurrentProcessMemory", "com.rallerel.oversea.lansaza.utils.AppUtils", "android.content.Context", "context", "", "int"), 50);
    }

    public static final  int queryCurrentProcessMemory(Context context, org.aspectj.lang.JoinPoint joinPoint){
        // With no context there is nothing to query, so 0 is returned.
        if (context == null) {
            return 0;
        }
        int pid = android.os.Process.myPid();
        int[] pids = new int[]{pid};
        ActivityManager am =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Memory info of the current process
        android.os.Debug.MemoryInfo[] memInfo = am.getProcessMemoryInfo(pids);
        // One pid was requested, so the array has exactly one entry. Total PSS is reported in
        // kilobytes.
        int memory = memInfo[0].getTotalPss();
        return memory;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so T is inferred as RuntimeException at the call site. The
        // RuntimeException return type only lets callers write "throw rethrow(t)".
        throw (T) thrown;
    }

}
