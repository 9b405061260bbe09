/*
 * Manages a VersionChecker for a Context. autoCheckUpdate and releaseVersionCheck each wrap a
 * static body in an invoker and run it through LibTryCatchRuntimeAspect. The auto-check body
 * obtains a checker and sends its status callbacks to the registered UpdateListener. The release
 * body releases that checker if there is one, so calling releaseVersionCheck before
 * autoCheckUpdate does nothing.
 */
package com.rallerel.oversea.main.delegate;

import android.content.Context;

import app.update.VersionChecker;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopreflect.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

import gatekeeper.AutoCheckUpdateInvoker;
import gatekeeper.ReleaseVersionCheckInvoker;

public class UpdateDelegate {

    /**
     * Both static parts are built once in the static initializer and reused by every call to their
     * matching method.
     */
    public static JoinPoint.StaticPart autoCheckJoinPoint;

    public static JoinPoint.StaticPart releaseCheckJoinPoint;

    public final Context context;

    /**
     * Written by runAutoCheckUpdate and read by runReleaseVersionCheck. A second auto-check
     * replaces the reference without releasing the earlier checker.
     */
    public VersionChecker updater;

    public UpdateListener listener;

    /**
     * The listener is read when each status arrives, so one set or cleared after autoCheckUpdate
     * still takes effect; with no listener, statuses are dropped.
     */
    public final void notifyListener(int state) {
        if (listener != null) {
            listener.onUpdateStatus(state);
        }
    }

    static {
        // Runs at class load, so both join-point parts exist before either wrapped method is
        // called.
        initJoinPoints();
    }

    public UpdateDelegate(Context context) {
        this.context = context;
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("UpdateDelegate.java",
                UpdateDelegate.class);
        String v = "1";
        autoCheckJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature(v, "autoCheckUpdate",
                        "com.rallerel.oversea.main.delegate.UpdateDelegate",
                        "", "", "", "void"), 45);

        releaseCheckJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature(v, "releaseVersionCheck",
                        "com.rallerel.oversea.main.delegate.UpdateDelegate",
                        "", "", "", "void"), 60);
    }

    public static final void runAutoCheckUpdate(UpdateDelegate delegate, JoinPoint joinPoint) {
        delegate.updater = VersionChecker.obtain(delegate.context);
        // The callback captures the delegate rather than the current listener, which lets later
        // setListener calls apply.
        delegate.updater.setCallback(status -> delegate.notifyListener(status));
    }

    public static final void runReleaseVersionCheck(UpdateDelegate delegate, JoinPoint joinPoint) {
        VersionChecker u = delegate.updater;
        // A null updater, meaning no auto-check has run yet, makes the release a no-op.
        if (u != null) {
            u.release();
        }
    }

    /**
     * Starts the automatic update check.
     */
    @WithTryCatchRuntime
    public void autoCheckUpdate() {
        try {
            JoinPoint intra = JoinPointFactory.makeJoinPoint(autoCheckJoinPoint, this, this);
            // The state slots are this and the join point, in the same order as the body's
            // (delegate, joinPoint) parameters.
            AutoCheckUpdateInvoker runnable = new AutoCheckUpdateInvoker(new Object[]{this, intra});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(runnable.linkJoinPoint(69648));
        } catch (Throwable thrown) {
            // Nothing is returned here; writing throw only satisfies the compiler's flow analysis,
            // because sneakyThrow always throws.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Releases the version checker, if one was created.
     */
    @WithTryCatchRuntime
    public void releaseVersionCheck() {
        try {
            JoinPoint intra = JoinPointFactory.makeJoinPoint(releaseCheckJoinPoint, this, this);
            ReleaseVersionCheckInvoker runnable = new ReleaseVersionCheckInvoker(new Object[]{this, intra});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(runnable.linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Rethrows any Throwable without wrapping it. The cast to T is unchecked and erased, so
     * checked exceptions can leave methods that declare none.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives update status changes.
     */
    public interface UpdateListener {
        void onUpdateStatus(int status);
    }

}
