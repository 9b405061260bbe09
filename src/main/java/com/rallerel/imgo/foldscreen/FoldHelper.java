package com.rallerel.imgo.foldscreen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.rallerel.imgo.device.DeviceBrand;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * Foldscreen Helper
 */
@SuppressWarnings({"unused", "BooleanMethodIsAlwaysInverted"})
public class FoldHelper {

    public static final String TAG = "FoldHelper";

    /**
     * 是否折叠屏手机（华为/三星折叠屏判断， 全面屏判断需另外）
     *
     * @param context 上下文 用于取分辩率
     * @return 是否
     */
    @WithTryCatchRuntime
    public static boolean isFoldablePhone(Context context) {
        // A null context returns false. Only Huawei and Samsung are judged, checked in that order;
        // every other brand returns false.
        if (context != null) {
            //Huawei and Samsung compatible
            if (DeviceBrand.isHuawei()) {
                return isHuaweiFoldablePhone(context);
            } else if (DeviceBrand.isSamsung()) {
                return isSamsungFoldablePhone(context);
            }
        }
        return false;
    }

    /**
     * 按屏幕宽高比判断是否为华为折叠屏手机
     *
     * @return 是否
     */
    @WithTryCatchRuntime
    public static boolean isHuaweiFoldablePhone(Context context) {
        int width = ScreenUtil.getScreenWidth(context);
        int height = ScreenUtil.getScreenHeight(context);
        //SDK版本不低于24时才判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The cast keeps the fraction. A side of 0 gives Infinity or NaN, and both fail the
            // compare, so the result is false.
            float ratio = (float) Math.max(height, width) / Math.min(height, width);
            // Longer side over shorter side: 1000x1100 gives 1.1 and passes, while 1080x2340 gives
            // about 2.17 and fails.
            return ratio <= 1.1272727272727272;
        } else {
            return false;
        }
    }

    /**
     * 按屏幕宽高比判断是否为三星折叠屏机型
     *
     * @param context 上下文 用于取分辩率
     * @return 是否
     */
    @WithTryCatchRuntime
    public static boolean isSamsungFoldablePhone(Context context) {
        int width = ScreenUtil.getScreenWidth(context);
        int height = ScreenUtil.getScreenHeight(context);
        //SDK版本不低于24时才判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            float ratio = (float) Math.max(height, width) / Math.min(height, width);
            // Same test as the Huawei check with a looser bound: 1000x1250 gives 1.25 and passes.
            return ratio <= 1.251953125;
        } else {
            return false;
        }
    }

    /**
     * 是否是折叠屏展开状态（华为/三星折叠屏判断， 全面屏判断需另外）
     *
     * @param activity 当前活动 用于判断分屏状态
     * @return 是否
     */
    @WithTryCatchRuntime
    public static boolean isInUnfoldedState(Activity activity) {
        //Huawei and Samsung compatible
        if (DeviceBrand.isHuawei()) {
            return isHuaweiInUnfoldedState(activity);
        } else if (DeviceBrand.isSamsung()) {
            return isSamsungInUnfoldedState(activity);
        }
        return false;
    }

    /**
     * 华为折叠屏是否处于展开状态
     *
     * @param activity 活动 用于判断分屏状态
     * @return 是否
     */
    @WithTryCatchRuntime
    public static boolean isHuaweiInUnfoldedState(Activity activity) {
        // isInMultiWindowMode exists only from API 24, so older devices return false before it is
        // reached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Unfolded means the ratio test passes and the activity is not in split screen or a
            // floating window. In multi-window mode it never counts as unfolded.
            return isHuaweiFoldablePhone(activity) && !activity.isInMultiWindowMode();
        } else {
            return false;
        }
    }

    /**
     * 三星折叠屏是否处于展开状态
     *
     * @param activity 活动 用于判断分屏状态
     * @return 是否
     */
    @WithTryCatchRuntime
    public static boolean isSamsungInUnfoldedState(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return isSamsungFoldablePhone(activity) && !activity.isInMultiWindowMode();
        } else {
            return false;
        }
    }

    /**
     * 是否是折叠屏且处于多窗口(分屏/悬浮窗)
     *
     * @param context 上下文 仅为activity对象时判断
     * @return 是否
     */
    @WithTryCatchRuntime
    public static boolean isInFoldingMultiWindow(Context context) {
        // A null or non-Activity context returns false, because only an Activity can report
        // multi-window mode.
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return isFoldablePhone(context) && ((Activity) context).isInMultiWindowMode();
        } else {
            return false;
        }
    }

    /**
     * 是否是多窗口(分屏/悬浮窗)
     *
     * @param context 上下文 仅为activity对象时判断
     * @return 是否
     */
    @WithTryCatchRuntime
    public static boolean isInMultiWindow(Context context) {
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return ((Activity) context).isInMultiWindowMode();
        } else {
            return false;
        }
    }

    /**
     * 直接从WindowManager获取屏幕宽度，获取不到时回退到ScreenUtil
     *
     * @param context Activity上下文
     * @return 屏幕宽度
     */
    @WithTryCatchRuntime
    public static int getScreenRealWidth(@Nullable Context context) {
        // Falls back to ScreenUtil when the context is null or yields no window service.
        // ScreenUtil then gets that same context, which may be null.
        WindowManager windowManager = (WindowManager) (context != null ? context.getSystemService(Context.WINDOW_SERVICE) : null);
        if (windowManager == null) {
            return ScreenUtil.getScreenWidth(context);
        }
        Display display = windowManager.getDefaultDisplay();
        Point outPoint = new Point();
        // getSize fills the point in pixels, and x is taken as the width.
        display.getSize(outPoint);
        return outPoint.x;
    }

    /**
     * 打印当前折叠屏状态
     *
     * @param msg 文本内容
     */
    @SuppressWarnings("unused")
    public static void logFoldState(String msg) {
        MLog.d("00", "[zhangsan]", msg);
    }

    /**
     * 打印当前折叠屏状态
     *
     * @param context 上下文
     * @param msg     文本内容
     */
    @SuppressWarnings("unused")
    public static void logFoldStateWithActivity(Activity context, String msg) {
        StringBuilder msgBuilder = new StringBuilder();
        // msg is joined to the state text with no separator, so callers add their own trailing
        // space or punctuation.
        msgBuilder.append(msg).append(describeFoldState(context));
        logFoldState(msgBuilder.toString());
    }

    /**
     * 获取简单的折叠屏状态
     *
     * @param context 上下文
     * @return msg
     */
    private static String describeFoldState(Activity context) {
        // isFoldablePhone is false for any brand other than Huawei or Samsung, while
        // isInMultiWindow does not depend on brand.
        return "isFoldablePhone: " +
                FoldHelper.isFoldablePhone(context) +
                ", isInMultiWindow: " +
                FoldHelper.isInMultiWindow(context);
    }
}
