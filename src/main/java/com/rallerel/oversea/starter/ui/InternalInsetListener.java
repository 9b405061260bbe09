/*
 * Window insets listener that pads a window's decor view by the navigation bar insets.
 * onApplyWindowInsets builds a join point and runs applyNavigationPadding through
 * LibTryCatchRuntimeAspect by way of Target35InsetsCall. The aspect's result is cast back to
 * WindowInsets and returned.
 */
package com.rallerel.oversea.starter.ui;

import android.graphics.Insets;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import d80.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

class InternalInsetListener implements View.OnApplyWindowInsetsListener {
    public static JoinPoint.StaticPart onApplyWindowInsetsStaticPart;
    /**
     * The window whose decor view is padded; it is fixed at construction.
     */
    public final Window window;

    static {
        initStaticParts();
    }

    public InternalInsetListener(Window window) {
        this.window = window;
    }

    public static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("Target35Compat.java", InternalInsetListener.class);
        // Signature of a public onApplyWindowInsets(View view, WindowInsets insets) that returns
        // WindowInsets.
        onApplyWindowInsetsStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onApplyWindowInsets", "com.rallerel.oversea.starter.ui.Target35Compat$1",
                        "android.view.View:android.view.WindowInsets", "view:insets", "", "android.view.WindowInsets"), 40);
    }

    // 切面包装后执行的 onApplyWindowInsets 方法体
    public static final WindowInsets applyNavigationPadding(InternalInsetListener listener, View view, WindowInsets windowInsets, JoinPoint joinPoint) {
        Insets navigationBarInsets = windowInsets.getInsets(WindowInsets.Type.navigationBars());
        Log.d(Target35Compat.TAG, "navigationBar left:" + navigationBarInsets.left + ",navigationBar top:" + navigationBarInsets.top + ",navigationBar right:" + navigationBarInsets.right + ",navigationBar bottom:" + navigationBarInsets.bottom);
        // Only a bottom inset greater than 0 triggers padding. Example: a side navigation bar with
        // left=120 and bottom=0 leaves the padding unchanged.
        if (navigationBarInsets.bottom > 0) {
            // All four navigation bar insets replace the decor view's existing padding, not just
            // the bottom one.
            listener.window.getDecorView().setPadding(navigationBarInsets.left, navigationBarInsets.top, navigationBarInsets.right, navigationBarInsets.bottom);
        }

        // Returns the insets as received, so child views still get them.
        return windowInsets;
    }

    @NonNull
    @Override
    @WithTryCatchRuntime
    public WindowInsets onApplyWindowInsets(@NonNull View view, @NonNull WindowInsets windowInsets) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(onApplyWindowInsetsStaticPart, this, this, view, windowInsets);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, view, windowInsets, joinPoint};
            // The array order {this, view, windowInsets, joinPoint} matches the indices
            // Target35InsetsCall reads.
            return (WindowInsets) aspect.excuteWithTryCatch(new Target35InsetsCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the caught Throwable unchanged without declaring it.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
