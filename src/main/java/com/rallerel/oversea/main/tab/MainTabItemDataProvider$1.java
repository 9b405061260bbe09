/*
 * Background task that builds a state drawable from two icon files and gives it to the provider to
 * post to an ImageView. run() builds a join point, packs this runnable and that join point into an
 * IconLoadInvoker, and lets LibTryCatchRuntimeAspect.excuteWithTryCatch execute generateStateIcon.
 * The static initializer must set runStaticPart before any run() call.
 */
package com.rallerel.oversea.main.tab;

import org.aspectj.runtime.reflect.Factory;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.rallerel.oversea.main.common.tabConf.MainTabConfig;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.io.File;

import org.aspectj.lang.JoinPoint;

class MainTabItemDataProvider$1 implements Runnable {
    /**
     * Set once by initJoinPoint and shared by every instance when run() builds its join point.
     */
    public static JoinPoint.StaticPart runStaticPart;

    public final MainTabItemDataProvider provider;
    public final String selectPath;
    public final String pressedPath;
    public final ImageView iconView;

    static {
        // Runs at class load, before any instance exists, so runStaticPart is never null inside
        // run().
        initJoinPoint();
    }

    public MainTabItemDataProvider$1(MainTabItemDataProvider provider, String selectPath, String pressedPath, ImageView iconView) {
        this.provider = provider;
        this.selectPath = selectPath;
        this.pressedPath = pressedPath;
        this.iconView = iconView;
    }

    // Join point description used when running run() through the try-catch aspect.
    public static void initJoinPoint() {
        Factory factory = new Factory("MainTabItemDataProvider.java", MainTabItemDataProvider$1.class);
        runStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "run", "com.rallerel.oversea.main.tab.MainTabItemDataProvider$1", "", "", "", "void"), 224);
    }

    /**
     * Body of run(): wraps both paths in File objects, asks the MainTabConfig singleton for one
     * drawable built from the select and pressed files, then passes it with the target view to
     * postIconDrawable.
     */
    public static final void generateStateIcon(MainTabItemDataProvider$1 runnable, JoinPoint joinPoint) throws Throwable {
        File file1 = new File(runnable.selectPath);
        File file2 = new File(runnable.pressedPath);
        Drawable drawable = MainTabConfig.getInstance().generateStateDrawable4Select(file1, file2);
        runnable.provider.postIconDrawable(runnable.iconView, drawable);
    }

    @Override
    @WithTryCatchRuntime
    public void run() {
        try {
            JoinPoint joinPoint = Factory.makeJP(runStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The invoker reads index 0 as this runnable and index 1 as the join point, so the
            // order must match.
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new IconLoadInvoker(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever escapes the aspect, checked or not, because run() cannot declare
            // checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
