/*
 * Web view callback for SceneLiveActivity, tied to one web view tag. Closing is routed through an
 * AspectJ join point and the aspect's excuteWithTryCatch, with the static doCloseH5 doing the
 * work: it runs the parent's close handling, posts an auto_change_status live message, then hides
 * the tagged web view. Destroy clears a window flag and detaches this callback from the activity.
 */
package com.rallerel.oversea.live.scene.main;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import live.scene.common.LiveMessages;
import app.live.scene.calls.Scene4Call;
import lib.app.module.live.scene.main.WebViewCallback;
import download.observer.BusEvent;
import download.observer.EventBus;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SceneLiveActivity$4 extends WebViewCallback {

    /**
     * Built once in the static block and reused on every onCloseH5 call; only the per-call join
     * point is new each time.
     */
    private static JoinPoint.StaticPart onCloseH5JoinPoint;

    static {
        Factory factory = new Factory("SceneLiveActivity.java", SceneLiveActivity$4.class);
        onCloseH5JoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCloseH5", "com.rallerel.oversea.live.scene.main.SceneLiveActivity$4", "", "", "", "void"), 933);
    }

    public final SceneLiveActivity activity;
    public final String webViewTag;

    public SceneLiveActivity$4(SceneLiveActivity activity, String tag) {
        this.activity = activity;
        this.webViewTag = tag;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        this.activity.getWindow().clearFlags(1024);
        // Passing null detaches this callback so the activity stops pointing at it after destroy.
        SceneLiveActivity.setWebViewCallback(this.activity, null);
    }

    @Override
    @WithTryCatchRuntime
    public void onCloseH5() {
        try {
            // Each call binds this instance as both the this and the target of a fresh join point.
            JoinPoint joinPoint = Factory.makeJP(onCloseH5JoinPoint, this, this);
            // The closure's argument array holds this listener and the join point, the same pair
            // doCloseH5 takes.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new Scene4Call(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Lets the static doCloseH5 reach the superclass onCloseH5, which a static method can't call
     * through super.
     */
    private void superOnCloseH5(){
        super.onCloseH5();
    }

    public static final void doCloseH5(SceneLiveActivity$4 listener, JoinPoint pjp) {
        listener.superOnCloseH5();
        EventBus.of(LiveMessages.class).post((LiveMessages) BusEvent.create(LiveMessages.class, "auto_change_status"));
        // Hides only the web view whose tag this callback was created with.
        listener.activity.hideWebView(listener.webViewTag);

    }

    /**
     * The cast to T is erased, so the original Throwable, checked or not, is thrown unchanged; the
     * RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
