/*
 * Makes an activity's status bar transparent with the content laid out beneath it.
 * setTranslucentStatusBar builds an AspectJ join point and passes the activity with it to a
 * closure run under the crash-handler aspect's try/catch. applyTranslucentStatusBar takes that
 * same pair and changes the window.
 */
package com.rallerel.oversea.login.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import closures.SetTranslucentStatusBarClosure;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointFactory;

public class StatusBarTranslucentHelper {
    public static JoinPoint.StaticPart setTranslucentStatusBarJoinPoint;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory(
                "StatusBarTranslucentHelper.java",
                StatusBarTranslucentHelper.class);
        setTranslucentStatusBarJoinPoint =
                factory.makeStaticPart(
                        "method-execution",
                        factory.makeMethodSignature(
                                "9",
                                "setTranslucentStatusBar",
                                "com.rallerel.oversea.login.util.StatusBarTranslucentHelper",
                                "android.app.Activity",
                                "activity",
                                "",
                                "void"),
                        24);
    }

    public static final void applyTranslucentStatusBar(
            Activity activity, JoinPoint joinPoint) {
        // A null activity is ignored without error.
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();
        int version = Build.VERSION.SDK_INT;

        int flag = 0;
        View decorView = window.getDecorView();
        // Starting from the current system UI flags keeps any that are already set. Only
        // LAYOUT_FULLSCREEN is added, which lets the layout extend under the status bar without
        // hiding it.
        flag |= decorView.getSystemUiVisibility();
        flag |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        // Display cutout modes exist only from API 28, so older devices skip this step.
        // Short-edges mode lets content extend into a cutout along the short screen edges.
        if (version >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams
                            .LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
        decorView.setSystemUiVisibility(flag);
        // The status bar itself is made transparent so content drawn under it shows through.
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @WithTryCatchRuntime
    public static void setTranslucentStatusBar(Activity activity) {
        try {
            JoinPoint joinPoint =
                    JoinPointFactory.makeArgJoinPoint(
                            setTranslucentStatusBarJoinPoint, null, null, activity);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {activity, joinPoint};
            aspect.excuteWithTryCatch(
                    new SetTranslucentStatusBarClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // The method declares no checked exceptions, so any Throwable from the aspect is
            // rethrown unchanged via sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
