/*
 * Callback for the barrage input dialog opened by a BarrageLayer. Sending hides the keyboard and
 * closes the dialog, then has the layer send the typed barrage and run its after-send step.
 * Dismissal lets the layer react to the close and then resume. Both callbacks pass through
 * LibTryCatchRuntimeAspect, each with its own static join-point part set once in ajc$preClinit.
 * Their steps sit in static helpers that take this instance.
 */
package com.rallerel.oversea.play.player.layer;

import com.rallerel.oversea.play.barrage.ui.BarrageInputDialog;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BarrageLayer$10 implements BarrageInputDialog.InputCallback {
    public static JoinPoint.StaticPart sendPoint;
    public static JoinPoint.StaticPart dismissPoint;
    /**
     * Dialog this callback was created for; send hides its soft input and dismisses it.
     */
    public final BarrageInputDialog val$dialog;
    public final BarrageLayer this$0;

    static {
        ajc$preClinit();
    }

    public BarrageLayer$10(BarrageLayer this$0, BarrageInputDialog val$dialog) {
        this.this$0 = this$0;
        this.val$dialog = val$dialog;
    }

    @WithTryCatchRuntime
    @Override // com.rallerel.oversea.play.barrage.ui.BarrageInputDialog.InputCallback
    public void onDismiss() {
        try {
            JoinPoint joinPoint = Factory.makeJP(dismissPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // args carries this and the join point, in the same order as the static onDismiss
            // helper's parameters.
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new InputDismissClosure(args).e(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$10$onDismiss(BarrageLayer$10 barrageLayer$10, JoinPoint joinPoint) throws Throwable {
        // The layer first handles the dismissal, then resumes.
        BarrageLayer.onInputDialogDismiss(barrageLayer$10.this$0);
        BarrageLayer.resumeAfterInput(barrageLayer$10.this$0);
    }

    @WithTryCatchRuntime
    @Override // com.rallerel.oversea.play.barrage.ui.BarrageInputDialog.InputCallback
    public void send() {
        try {
            JoinPoint joinPoint = Factory.makeJP(sendPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new InputSendClosure(args).e(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$10$send(BarrageLayer$10 barrageLayer$10, JoinPoint joinPoint) throws Throwable {
        // The keyboard is hidden before the dialog is dismissed. The dialog is closed before the
        // layer sends the barrage and runs its post-send step.
        barrageLayer$10.val$dialog.hideSoftInput();
        barrageLayer$10.val$dialog.dismiss();
        BarrageLayer.sendInputBarrage(barrageLayer$10.this$0);
        BarrageLayer.afterBarrageSent(barrageLayer$10.this$0);
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("BarrageLayer.java", BarrageLayer$10.class);
        sendPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "send", "com.rallerel.oversea.play.player.layer.BarrageLayer$10", "", "", "", "void"), 1591);
        dismissPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDismiss", "com.rallerel.oversea.play.player.layer.BarrageLayer$10", "", "", "", "void"), 1600);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
