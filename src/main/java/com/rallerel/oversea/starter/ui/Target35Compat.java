/*
 * Inset handling for Android 15, whose SDK code is VANILLA_ICE_CREAM. onWindowInsetCompat runs
 * applyCompatInsets through LibTryCatchRuntimeAspect by way of Target35CompatActivityCall. That
 * call attaches an InternalInsetListener to the activity's decor view unless the activity opts
 * out. setupInsetListener separately sets a root view's top padding to the status bar height.
 */
package com.rallerel.oversea.starter.ui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import d80.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

public class Target35Compat {
    public static final String TAG = "Target35Compat";
    public static JoinPoint.StaticPart onWindowInsetCompatStaticPart;

    /**
     * Marker interface: an activity that implements it is skipped by applyCompatInsets.
     */
    public interface InsetsExempt {
    }

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("Target35Compat.java", Target35Compat.class);
        // Signature of a static void onWindowInsetCompat(Activity activity).
        onWindowInsetCompatStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "onWindowInsetCompat", "com.rallerel.oversea.starter.ui.Target35Compat",
                        "android.app.Activity", "activity", "", "void"), 29);
    }

    /**
     * 给 View 设置 paddingTop 为状态栏高度。
     *
     * @param view     根 View
     * @param insets   系统传入的 WindowInsetsCompat
     */
    public static WindowInsetsCompat applyStatusBarPadding(View view, WindowInsetsCompat insets) {
        Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        // Only the top padding changes; the left, right and bottom padding keep their current
        // values.
        view.setPadding(view.getPaddingLeft(), statusBarInsets.top, view.getPaddingRight(), view.getPaddingBottom());
        return insets;
    }

    /**
     * SDK >= 35 且当前 Activity 未实现 {@link InsetsExempt} 时，为 DecorView 注册
     * {@link InternalInsetListener}，按导航栏 Insets 设置 padding。
     */
    public static final void applyCompatInsets(Activity activity, JoinPoint joinPoint) {
        // On lower SDK levels the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (activity instanceof InsetsExempt) {
                return;
            }
            Window window = activity.getWindow();
            // A null window is skipped without any error.
            if (window != null) {
                window.getDecorView().setOnApplyWindowInsetsListener(new InternalInsetListener(window));
            }
        }
    }

    public static void setupInsetListener(Activity activity, View rootView) {
        if (rootView == null) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, windowInsets) -> applyStatusBarPadding(view, windowInsets));
        // Requests an insets pass right away, so the listener runs without waiting for the next
        // system change.
        ViewCompat.requestApplyInsets(rootView);
    }

    @WithTryCatchRuntime
    public static void onWindowInsetCompat(Activity activity) throws Throwable {
        // Null this and target are passed because the method is static.
        JoinPoint joinPoint = JoinPointFactory.makeJP(onWindowInsetCompatStaticPart, null, null, activity);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {activity, joinPoint};
        aspect.excuteWithTryCatch(new Target35CompatActivityCall(args).linkClosureAndJoinPoint(65536));
    }
}
