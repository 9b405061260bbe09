/*
 * Frame layout that guards dispatchWindowVisibilityChanged. The super call is wrapped in debug
 * logs before and after it. Any throwable it raises is caught, turned into a stack-trace string,
 * sent to the crash handler as a custom error and logged, and is not rethrown. The string comes
 * from throwable2String, which builds an AspectJ join point and runs an invoker through the
 * crash-handling aspect; throwableToString holds the string-building logic.
 */
package com.rallerel.oversea.lansaza.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopfactory.JoinPointFactory;

import app.log4.LogController;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.aspectj.lang.JoinPoint;

import com.cyvenor.crashhandler.MgtvCrashHandler;

import app.player.ui.MgFrameLayoutInvoker01;

public class MgFrameLayout extends SkinnableFrameLayout {

    public static final String TAG = "MgFrameLayout";

    public MgFrameLayout(@NonNull Context context) {
        super(context);
    }

    public MgFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MgFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void dispatchWindowVisibilityChanged(int visibility) {
        // Uses the runtime class's simple name, so subclasses report their own name in logs and
        // errors.
        String viewName = getClass().getSimpleName();
        try {
            LogController.logDebug("00", TAG, viewName + ": call ViewGroup#dispatchWindowVisibilityChanged(int visibility) START");
            super.dispatchWindowVisibilityChanged(visibility);
            LogController.logDebug("00", TAG, viewName + ": call ViewGroup#dispatchWindowVisibilityChanged(int visibility) END");
        } catch (Throwable e) {
            // The new Throwable's message carries the tag, the view name and the full original
            // trace, for example "[MgFrameLayout][MyLayout] java.lang.IllegalStateException...".
            // The original stack text is kept even though the new Throwable's own stack points
            // here.
            String message = "[MgFrameLayout][" + viewName + "] " + throwable2String(e);
            Throwable throwable = new Throwable(message);
            MgtvCrashHandler.getInstance().sendCustomError(throwable);
            LogController.logDebug("00", TAG, message);
        }
    }

    public static JoinPoint.StaticPart throwableToStringJoinPoint;

    static {
        // Built once per class and reused for every join point created in throwable2String.
        JoinPointFactory factory = new JoinPointFactory("MgFrameLayout.java", MgFrameLayout.class);
        throwableToStringJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "throwable2String", "com.rallerel.oversea.lansaza.widget.MgFrameLayout", "java.lang.Throwable",
                        "throwable", "", "java.lang.String"), 58);
    }


    /**
     * Casts the aspect's result to String and rethrows any throwable as it is through sneakyThrow.
     */
    @WithTryCatchRuntime
    private String throwable2String(Throwable throwable) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(throwableToStringJoinPoint, this, this, throwable);
            LibTryCatchRuntimeAspect t = LibTryCatchRuntimeAspect.aspectOf();
            Object aroundJoinPoint = t.excuteWithTryCatch(new MgFrameLayoutInvoker01(new Object[]{this, throwable, joinPoint}).linkClosureAndJoinPoint(69648));

            return (String) aroundJoinPoint;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Prints the stack trace into an in-memory writer and returns the text. A null throwable gives
     * an empty string.
     */
    public static final String throwableToString(MgFrameLayout mg, Throwable throwable, JoinPoint joinPoint) {
        if (throwable != null) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            return stringWriter.toString();
        } else {
            return "";
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
