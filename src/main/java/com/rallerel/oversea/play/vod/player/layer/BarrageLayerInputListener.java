/*
 * Handles the barrage input dialog. Sending hides the keyboard, closes the dialog, sends the typed
 * text through BarrageLayer and then calls resumeAfterInput. Dismissing tells BarrageLayer that
 * input closed and resumes the barrage. The dialog is captured at construction, and both callbacks
 * go through the crash-catching aspect into their static body methods.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BarrageLayerInputListener implements BarrageInputDialog.BarrageInputListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * The dialog this listener serves; send closes it directly.
     */
    public final BarrageInputDialog val$dialog;
    public final BarrageLayer this$0;

    public BarrageLayerInputListener(BarrageLayer barrageLayer, BarrageInputDialog barrageInputDialog) {
        this.this$0 = barrageLayer;
        this.val$dialog = barrageInputDialog;
    }

    @Override // com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog.BarrageInputListener
    @WithTryCatchRuntime
    public void send() {
        // Runs the body through the crash-catching aspect.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // Nothing is returned, so the aspect's result is ignored.
            aspect.excuteWithTryCatch(new BarrageLayer$10$SendClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override // com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog.BarrageInputListener
    @WithTryCatchRuntime
    public void onDismiss() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new BarrageLayer$10$DismissClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void send_agroundBody0(BarrageLayerInputListener barrageLayer$10, JoinPoint joinPoint) throws Throwable {
        // The soft keyboard is hidden while the dialog is still showing, and only then is the
        // dialog dismissed. After that, sendInputText and resumeAfterInput run in that order.
        barrageLayer$10.val$dialog.hideSoftInput();
        barrageLayer$10.val$dialog.dismiss();
        BarrageLayer.sendInputText(barrageLayer$10.this$0);
        BarrageLayer.resumeAfterInput(barrageLayer$10.this$0);
    }

    public static final void onDismiss_agroundBody0(BarrageLayerInputListener barrageLayer$10, JoinPoint joinPoint) throws Throwable {
        // onInputDismissed runs before resumeBarrage, so the layer handles the closed input before
        // the barrage resumes.
        BarrageLayer.onInputDismissed(barrageLayer$10.this$0);
        BarrageLayer.resumeBarrage(barrageLayer$10.this$0);
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("BarrageLayer.java", BarrageLayerInputListener.class);
        // send and onDismiss each get their own static part, tjp_0 and tjp_1, which the two
        // callbacks pass to makeJP.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "send", BarrageLayerInputListener.class.getName(), "", "", "", "void"), 1583);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDismiss", BarrageLayerInputListener.class.getName(), "", "", "", "void"), 1592);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        ajc$preClinit();
    }
}
