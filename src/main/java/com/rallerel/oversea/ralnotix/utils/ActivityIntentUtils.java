/*
 * Static helpers that turn contexts, classes and URLs into Android activity launches, and answer
 * small package and process queries. The URL openers build an ACTION_VIEW intent with
 * FLAG_ACTIVITY_NEW_TASK and pass it to startIntentSafely. That method, like startActivitySafely,
 * hands the same intent to ImgoContextManager.startActivity2 before calling Context.startActivity.
 * The ...ByClass methods build an explicit intent from a class and delegate to the matching launch
 * method. Launch helpers print any exception and return false instead of throwing. The static
 * foregroundEnabled flag, written by setForegroundEnabled, gates isAppInForeground.
 */
package com.rallerel.oversea.ralnotix.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.core.AppContext;
import hook.ImgoContextManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

/**
 * 跳转工具 提供activity跳转 fragment跳转 以及判断状态及其他跳转的方法
 */
public class ActivityIntentUtils {

    public static final int FLAG_VALUE = 16384;
    /**
     * Shared mutable flag read by isAppInForeground; while it stays 0 that method returns false
     * even when the app's process is in the foreground.
     */
    public static int foregroundEnabled = 0;


    /**
     * 对 Object.equals 进行安全包装以避免判空
     */
    public static boolean equalsSafe(@Nullable Object v1, @Nullable Object v2) {
        // The identity test covers both-null (true) and same-instance cases; otherwise a null v1
        // yields false and a non-null v1 uses its own equals, e.g. (null, "a") is false while
        // ("a", null) calls "a".equals(null).
        return (v1 == v2) || (v1 != null && v1.equals(v2));
    }

    /**
     * 从 context 中解出 Activity
     * 这种方法可以解出被 ContextWrapper 多层包装的 Context
     */
    public static Activity unwrapActivity(Context context) {
        if (context instanceof Activity) {
            return ((Activity) context);
        }
        // Walks the getBaseContext chain until an Activity turns up; an application context or any
        // base that is not a ContextWrapper ends the loop with null, so callers must check the
        // result.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static String stackTraceToString(@Nullable Throwable throwable) {
        // A null throwable gives an empty string rather than null.
        if (throwable == null) {
            return "";
        }
        StringWriter errors = new StringWriter();
        PrintWriter pw = new PrintWriter(errors);
        throwable.printStackTrace(pw);
        // After the top-level trace, each cause in the getCause chain is also printed as its own
        // trace, in chain order.
        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        // Closing the PrintWriter flushes its buffered text into the StringWriter before toString
        // reads it.
        pw.close();
        return errors.toString();
    }

    /**
     * 查询第一个能打开该链接的 Activity，失败时返回 null
     */
    public static ResolveInfo resolveActivityInfo(String url) {
        try {
            Intent it = new Intent();
            it.setAction(Intent.ACTION_VIEW);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.setData(Uri.parse(url));
            // Queries through the application-wide context from AppContext, not a caller-supplied
            // one.
            PackageManager pm = AppContext.getContext().getPackageManager();
            List<ResolveInfo> ril = pm.queryIntentActivities(it, 0);
            // With several matches only the first in the package manager's order is returned; an
            // empty list makes next() throw NoSuchElementException, which the catch turns into
            // null, as it does for any other exception here.
            return ril.iterator().next();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static boolean isNotNull(Object value) {
        return !isNull(value);
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * 判断应用是否安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null context or an empty package name returns false without querying the package
        // manager.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, so
            // the catch is the normal "not installed" path; flags 0 requests no extra package
            // details.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return (packageInfo != null);
        } catch (Exception nnfe) {
            // This is not an error, i.e. does not need to be logged, Common: ERROR: Package[x]/[y] is not installed
            return false;
        }
    }

    /**
     * 跳转网页 使用intent跳转
     */
    public static boolean openUrl(final Activity activity, @NonNull final String url) {
        // A null or empty url returns false before any intent is built.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        final Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // setFlags replaces any earlier flags with NEW_TASK alone; startIntentSafely adds the same
        // flag again for non-Activity contexts, which changes nothing.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startIntentSafely(activity, it);
    }

    /**
     * 跳转网页 使用intent跳转，ri 参数未被使用
     */
    public static void openUrlWithResolve(final Activity activity, final ResolveInfo ri, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntentSafely(activity, it);
    }


    public static void openUrlAndFinish(final Activity activity, final ResolveInfo ri, final String url, boolean finish) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntentSafely(activity, it);
        // The activity is finished whenever finish is true and it is non-null, whether or not the
        // launch succeeded, because startIntentSafely's result is not checked here.
        if (finish && null != activity) {
            activity.finish();
        }
    }

    @Deprecated
    public static void setForegroundEnabled(int enabled) {
        foregroundEnabled = enabled;
    }

    @Deprecated
    public static boolean isAppInForeground(@NonNull final Context context) {
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        // A null process list is treated as not in the foreground.
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                // A match needs all of: a process named exactly like the package, importance
                // IMPORTANCE_FOREGROUND, and a non-zero foregroundEnabled; a secondary process
                // named like "pkg:remote" never matches.
                if (info != null && info.processName != null && TextUtils.equals(info.processName, context.getPackageName())
                        && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && foregroundEnabled != 0) {
                    return true;
                }
            }
        }
        return false;

    }

    public static boolean startActivitySafely(final Context context, final Intent it) {
        if (null == context || null == it) {
            return false;
        }
        // Android throws when an activity is started from a non-Activity context without
        // FLAG_ACTIVITY_NEW_TASK; the flag is added to the caller's own intent object.
        if (!(context instanceof Activity)) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // startActivity2 receives the intent first; if it throws, Context.startActivity is
            // skipped and false is returned.
            ImgoContextManager.startActivity2(it);
            context.startActivity(it);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean startActivityByClass(final Context context, final Class<?> clazz) {
        if (context == null || clazz == null) {
            return false;
        }
        // The explicit intent gets its NEW_TASK flag and exception handling from
        // startActivitySafely.
        final Intent it = new Intent(context, clazz);
        return startActivitySafely(context, it);
    }


    public static boolean startActivityForResultSafely(final Activity activity, final Intent it, final int requestCode) {
        if (activity == null || it == null) {
            return false;
        }
        try {
            // Results come back through this activity's onActivityResult with the same
            // requestCode; a negative requestCode makes it act like a plain start with no result.
            activity.startActivityForResult(it, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean startActivityForResultByClass(final Activity activity, final Class<?> clazz, final int requestCode) {
        if (activity == null || clazz == null) {
            return false;
        }
        final Intent intent = new Intent(activity, clazz);
        return startActivityForResultSafely(activity, intent, requestCode);
    }

    public static boolean startFragmentForResult(Fragment fragment, Intent intent, int requestCode) {
        if (fragment == null || intent == null) {
            return false;
        }
        try {
            // Results are delivered to the fragment's onActivityResult rather than only the host
            // activity's.
            fragment.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean startFragmentByClass(Fragment fragment, final Class<?> clazz, final int requestCode) {
        if (fragment == null || clazz == null) {
            return false;
        }
        // The intent's package context is the fragment's host activity.
        final Intent intent = new Intent(fragment.getActivity(), clazz);
        return startFragmentForResult(fragment, intent, requestCode);
    }

    /**
     * 使用intent跳转
     */
    public static boolean startIntentSafely(@NonNull final Context context, Intent it) {
        try {
            // The null checks sit inside the try, so every failure path, including an exception
            // from either start call, returns false.
            if (null == context || null == it) {
                return false;
            }
            if (!(context instanceof Activity)) {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ImgoContextManager.startActivity2(it);
            context.startActivity(it);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
