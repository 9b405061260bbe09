/*
 * Listener for a ConfirmDialog offering an APK download from SceneLiveActivity. Each button
 * override wraps its work in an AspectJ join point passed to the try-catch aspect, and
 * doRightClick and doLeftClick carry it out. Confirming starts a download of url under packageName
 * when a package name is present; cancelling reports a user-cancel-download conversion for url.
 * Both paths then dismiss the dialog fetched from the activity, not a stored reference.
 */
package com.rallerel.oversea.live.scene.main;

import com.teltenix.reporter.ConvertionType;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import ad.tracking.TrackManager;
import app.dialog.ConfirmDialog;
import app.live.scene.calls.Scene7BCall;
import app.live.scene.calls.Scene7CCall;
import app.download.apk.ApkDownloaderManager;
import lib.ui.util.ActivityUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SceneLiveActivity$7 extends ConfirmDialog.ConfirmDialogListener {

    /**
     * Static parts for the two button executions, created once in the static block and shared by
     * all instances.
     */
    private static JoinPoint.StaticPart onRightButtonClickedJoinPoint;
    private static JoinPoint.StaticPart onLeftButtonClickedJoinPoint;

    static {
        Factory factory = new Factory("SceneLiveActivity.java", SceneLiveActivity$7.class);
        onRightButtonClickedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRightButtonClicked", "com.rallerel.oversea.live.scene.main.SceneLiveActivity$7", "", "", "", "void"), 1404);
        onLeftButtonClickedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLeftButtonClicked", "com.rallerel.oversea.live.scene.main.SceneLiveActivity$7", "", "", "", "void"), 1413);
    }

    public final SceneLiveActivity activity;
    public final String packageName;
    public final String url;

    /**
     * packageName may be null; in that case confirming only dismisses the dialog.
     */
    public SceneLiveActivity$7(SceneLiveActivity activity, ConfirmDialog token, String packageName, String url) {
        super(token);
        this.activity = activity;
        this.packageName = packageName;
        this.url = url;
    }

    @Override
    @WithTryCatchRuntime
    public void onRightButtonClicked() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onRightButtonClickedJoinPoint, this, this);
            // The closure's array carries this listener and the join point, the same pair
            // doRightClick receives.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new Scene7CCall(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void doRightClick(SceneLiveActivity$7 listener, JoinPoint pjp) {
        // A null package name skips the download, but the dismissal below still runs.
        if (listener.packageName != null) {
            ApkDownloaderManager.getInstance().startDownload(listener.activity, listener.url, listener.packageName);
        }

        // Dismisses whatever confirm dialog the activity holds at click time, not the token given
        // to the constructor.
        ActivityUtils.dismissDialog(SceneLiveActivity.getConfirmDialog(listener.activity));
    }


    @Override
    @WithTryCatchRuntime
    public void onLeftButtonClicked() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onLeftButtonClickedJoinPoint, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new Scene7BCall(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void doLeftClick(SceneLiveActivity$7 listener, JoinPoint pjp) {
        // The report uses the application context rather than the activity, and runs before the
        // dialog is dismissed.
        TrackManager.getInstance().reportConversion(listener.activity.getApplicationContext(), listener.url, ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD, null, null);
        ActivityUtils.dismissDialog(SceneLiveActivity.getConfirmDialog(listener.activity));
    }

    /**
     * Erased cast throws the original Throwable unchanged, checked ones included, so the callers'
     * catch blocks pass errors on unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
