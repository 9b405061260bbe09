/*
 * Button listener for an exception dialog shown by LivePlayView. Each button callback builds a
 * join point from its own static part and passes a closure to the try-catch aspect. The right
 * button runs runRightAction through RightButtonAction: it passes the stored activity and message
 * to ContextUtils.open, then dismisses the stored dialog. The left button runs runLeftAction
 * through LeftButtonAction, which only dismisses that dialog. The static initializer builds both
 * static parts before any callback can run.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import android.app.Activity;

import com.rallerel.imgo.util.ContextUtils;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LivePlayView$2 extends CommonExceptionDialog.ExceptionDialogReleaseListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * ajc$tjp_0 describes onRightButtonClicked and ajc$tjp_1 describes onLeftButtonClicked.
     * Swapping them in the callbacks would report the wrong method to the aspect.
     */
    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    final /* synthetic */ LivePlayView livePlayView;
    final /* synthetic */ Activity activity;
    final /* synthetic */ String message;
    final /* synthetic */ CommonExceptionDialog dialog;

    static final /* synthetic */ void runRightAction(LivePlayView$2 livePlayView, JoinPoint joinPoint) {
        // If ContextUtils.open throws, the dismissal below is skipped and the exception goes to
        // the aspect.
        ContextUtils.open(livePlayView.activity, livePlayView.message);
        DialogUtils.dismissDialog(livePlayView.dialog);
    }

    @Override
    @WithTryCatchRuntime
    public void onRightButtonClicked() {
        try {
            //准备对应方法的joinPoint
            JoinPoint rightJoinPoint = Factory.makeJP(ajc$tjp_0, this, this);

            //使用切面单例实例利用excuteWithTryCatch执行
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new RightButtonAction(new Object[]{this, rightJoinPoint}).linkClosureAndJoinPoint(69648));//在这里执行方法体里面的内容
        } catch (Throwable undeclared) {
            // Whatever the aspect throws is rethrown as the same object, with no wrapping.
            throw rethrow(undeclared);
        }
    }

    static final /* synthetic */ void runLeftAction(LivePlayView$2 livePlayView, JoinPoint joinPoint) {
        DialogUtils.dismissDialog(livePlayView.dialog);
    }

    @Override
    @WithTryCatchRuntime
    public void onLeftButtonClicked() {
        try {
            //准备对应方法的joinPoint
            JoinPoint leftJoinPoint = Factory.makeJP(ajc$tjp_1, this, this);

            //使用切面单例实例利用excuteWithTryCatch执行
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new LeftButtonAction(new Object[]{this, leftJoinPoint}).linkClosureAndJoinPoint(69648));//在这里执行方法体里面的内容
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // 不声明受检异常地重新抛出切面执行中的异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the type parameter lets a checked Throwable pass through a method
        // that declares none. The return type exists only so callers can write throw.
        throw (T) thrown;
    }

    static {
        ajc$preClinit();
    }

    //在这个方法里面给对方法准备了joinPoint
    private static void ajc$preClinit() {
        Factory factory = new Factory("LivePlayView.java", LivePlayView$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRightButtonClicked", "com.cyvenor.ui.liveroom.player.scene.mvp.LivePlayView$2", "", "", "", "void"), 1415);
        // Static part for onLeftButtonClicked, built alongside the right-button one when the class
        // initializes.
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLeftButtonClicked", "com.cyvenor.ui.liveroom.player.scene.mvp.LivePlayView$2", "", "", "", "void"), 1422);
    }

    LivePlayView$2(LivePlayView this$0, CommonExceptionDialog x0, Activity activity, String message, CommonExceptionDialog dialog) {
        // x0 goes to the superclass, while the separate dialog argument is stored here. The stored
        // dialog is the one both button actions dismiss.
        super(x0);
        livePlayView = this$0;
        this.activity = activity;
        this.message = message;
        this.dialog = dialog;
    }
}
