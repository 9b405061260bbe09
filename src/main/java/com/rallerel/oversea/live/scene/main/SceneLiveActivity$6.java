/*
 * Listener for a two-button ConfirmDialog shown by SceneLiveActivity. Each button override builds
 * an AspectJ join point and hands a closure to the try-catch aspect, while the static doRightClick
 * and doLeftClick hold the actions. The right button opens the stored url through SceneLiveUtils
 * and then dismisses the dialog; the left button only dismisses it.
 */
package com.rallerel.oversea.live.scene.main;

import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.dialog.ConfirmDialog;
import app.live.scene.calls.Scene6BCall;
import app.live.scene.calls.Scene6CCall;
import lib.ui.util.ActivityUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SceneLiveActivity$6 extends ConfirmDialog.ConfirmDialogListener {

    /**
     * One static part per button, created once in the static block and reused for every click.
     */
    private static JoinPoint.StaticPart onRightButtonClickedJoinPoint;
    private static JoinPoint.StaticPart onLeftButtonClickedJoinPoint;

    static {
        Factory factory = new Factory("SceneLiveActivity.java", SceneLiveActivity$6.class);
        onRightButtonClickedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRightButtonClicked", "com.rallerel.oversea.live.scene.main.SceneLiveActivity$6", "", "", "", "void"), 1349);
        onLeftButtonClickedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLeftButtonClicked", "com.rallerel.oversea.live.scene.main.SceneLiveActivity$6", "", "", "", "void"), 1356);
    }

    public final SceneLiveActivity activity;
    public final String url;
    public final ConfirmDialog dialog;

    /**
     * token goes to the superclass constructor; the separate dialog field is the one both click
     * handlers dismiss.
     */
    public SceneLiveActivity$6(SceneLiveActivity activity, ConfirmDialog token, String url, ConfirmDialog dialog) {
        super(token);
        this.activity = activity;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    @WithTryCatchRuntime
    public void onRightButtonClicked() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onRightButtonClickedJoinPoint, this, this);
            // The closure gets this listener and the join point, matching doRightClick's
            // parameters.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new Scene6CCall(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void doRightClick(SceneLiveActivity$6 listener, JoinPoint pjp) {
        // The uri is opened before dismissal, so if openUri throws, the dismiss line is never
        // reached.
        SceneLiveUtils.openUri(listener.activity, listener.url);
        ActivityUtils.dismissDialog(listener.dialog);
    }


    @Override
    @WithTryCatchRuntime
    public void onLeftButtonClicked() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onLeftButtonClickedJoinPoint, this, this);
            // Same pattern as the right button, with its own static part and closure type.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new Scene6BCall(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Cancel path: nothing is opened, the stored dialog is just dismissed.
     */
    public static final void doLeftClick(SceneLiveActivity$6 listener, JoinPoint pjp) {
        ActivityUtils.dismissDialog(listener.dialog);
    }

    /**
     * Erased cast rethrows any Throwable as is, without wrapping checked ones.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
