/*
 * Runnable that sets a prepared drawable on an ImageView, but only while the hosting fragment and
 * its activity are still alive. Like the icon-loading task, run() builds a join point from
 * runStaticPart and passes an IconApplyInvoker holding this runnable and the join point to the
 * try-catch aspect, which executes applyIconIfAlive.
 */
package com.rallerel.oversea.main.tab;

import org.aspectj.runtime.reflect.Factory;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

class MainTabItemDataProvider$2 implements Runnable {
    /**
     * Filled by the static initializer and reused for every run() call.
     */
    public static JoinPoint.StaticPart runStaticPart;

    public final MainTabItemDataProvider provider;
    public final ImageView iconView;
    public final Drawable drawable;

    static {
        initJoinPoint();
    }

    public MainTabItemDataProvider$2(MainTabItemDataProvider provider, ImageView iconView, Drawable drawable) {
        this.provider = provider;
        this.iconView = iconView;
        this.drawable = drawable;
    }

    // Join point description used when running run() through the try-catch aspect.
    public static void initJoinPoint() {
        Factory factory = new Factory("MainTabItemDataProvider.java", MainTabItemDataProvider$2.class);
        runStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "run", "com.rallerel.oversea.main.tab.MainTabItemDataProvider$2", "", "", "", "void"), 237);
    }

    /**
     * Leaves the view untouched when the fragment is destroyed, has no host activity, or its
     * activity is finishing, so a closed screen is never updated.
     */
    public static final void applyIconIfAlive(MainTabItemDataProvider$2 runnable, JoinPoint joinPoint) {
        Activity activity = runnable.provider.mainFragment.getHostActivity();
        if (!runnable.provider.mainFragment.isDestroyed() && activity != null && !activity.isFinishing()) {
            runnable.iconView.setImageDrawable(runnable.drawable);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void run() {
        try {
            JoinPoint joinPoint = Factory.makeJP(runStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Index 0 must be this runnable and index 1 the join point, matching the casts in
            // IconApplyInvoker.
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new IconApplyInvoker(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any throwable from the aspect through unchanged, since run() cannot declare
            // checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
