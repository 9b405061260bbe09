/*
 * Prepares an Activity window for a full-screen splash. setupFullscreen paints the decor black,
 * makes the status bar transparent, then hides the navigation bar. The navigation step goes
 * through LibTryCatchRuntimeAspect: hideBottomUIMenu builds a JoinPoint from the static part that
 * the static initializer creates, wraps the activity and join point in a
 * SplashScreenHideBottomUiInvocation, and hands that to the aspect, whose invocation runs
 * hideBottomUiBody.
 */
package com.rallerel.oversea.starter.ui.splash;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import aspectreflect.JoinPointFactory;

class SplashScreen {
    /**
     * One shared description of the hideBottomUIMenu execution, built once by initStaticParts and
     * reused by every join point that hideBottomUIMenu makes.
     */
    public static JoinPoint.StaticPart hideBottomUiMenuStaticPart;

    // Builds the join point description used when hideBottomUIMenu runs through the try/catch aspect.
    static {
        initStaticParts();
    }

    public SplashScreen() {}

    public static void initStaticParts() {
        JoinPointFactory factory;
        // The factory is assigned inline so that the same instance also builds the method
        // signature passed to makeStaticPart.
        hideBottomUiMenuStaticPart = (factory = new JoinPointFactory("SplashScreen.java", SplashScreen.class))
                .makeStaticPart("method-execution",
                factory.makeMethodSignature("a", "hideBottomUIMenu", "com.rallerel.oversea.starter.ui.splash.SplashScreen",
                "android.app.Activity", "activity", "", "void"), 28);
    }

    public static void setupFullscreen(Activity activity) {
        // 0xFF000000 is opaque black, since the alpha byte is FF.
        activity.getWindow().getDecorView().setBackgroundColor(0xFF000000);
        setStatusBarTransparent(activity);
        // The order matters: setStatusBarTransparent sets the system UI flags to
        // LAYOUT_HIDE_NAVIGATION alone, and setSystemUiVisibility replaces the whole value, so
        // this later call is what leaves the full hide-navigation flag set in place.
        hideBottomUIMenu(activity);
    }

    // Body of hideBottomUIMenu, invoked by the try/catch aspect.
    public static final void hideBottomUiBody(Activity activity, JoinPoint joinPoint) {
        // Hides the navigation bar, lets the layout extend under the system bars, and keeps it
        // stable; IMMERSIVE keeps the bar hidden through touches until the user swipes from the
        // edge.
        int uiFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                ;
        activity.getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        // The translucent-navigation window flag is added alongside the existing flags, not in
        // place of them.
        activity.getWindow().addFlags(WindowManager.LayoutParams.
                FLAG_TRANSLUCENT_NAVIGATION);

    }

    public static void setStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);

        View decorView = window.getDecorView();
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        // This overwrites any earlier system UI flags with this one alone; setupFullscreen calls
        // hideBottomUIMenu afterwards to set the full set.
        decorView.setSystemUiVisibility(uiFlags);
    }

    @WithTryCatchRuntime
    private static void hideBottomUIMenu(Activity activity) {
        try {
            // Both this and target are null because the method is static; the activity is the only
            // argument recorded.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(hideBottomUiMenuStaticPart, null, null, activity);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {activity, joinPoint};
            // The aspect receives the linked invocation and decides how it runs; run then passes
            // the activity and join point from args to hideBottomUiBody.
            aspect.excuteWithTryCatch(new SplashScreenHideBottomUiInvocation(args).linkToJoinPoint(65536));
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, is rethrown as it is rather than wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * The cast to T is erased, so any Throwable, checked ones included, leaves without a throws
     * clause on the caller. The RuntimeException return type only lets callers write throw
     * rethrow(...); no value is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
