/*
 * Global layout listener that measures how much of the dialog window the soft keyboard covers and
 * switches the dialog between its keyboard-open and keyboard-closed layouts. On each pass it
 * compares the decor view height with the visible display frame and stores the covered height in
 * inputHeight. It calls relayout only when the open or closed state flips. Keyboard heights are
 * cached per player state in BarrageLayoutHeights and saved through saveKeyboardHeight, and -1
 * there marks a state with no height yet.
 */
package com.rallerel.player.barrage.ui;

import android.view.ViewTreeObserver;

import com.rallerel.player.barrage.manager.BarrageLayoutHeights;
import com.rallerel.player.center.PlayerCenter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BarrageInputDialog$2 implements ViewTreeObserver.OnGlobalLayoutListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final BarrageInputDialog this$0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BarrageInputDialog.java", BarrageInputDialog$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onGlobalLayout", "", "", "", "", "void"), 222);
    }

    BarrageInputDialog$2(BarrageInputDialog barrageInputDialog) {
        this.this$0 = barrageInputDialog;
    }

    static final void __onGlobalLayout_aroundBody0(BarrageInputDialog$2 this$1, JoinPoint joinPoint) {
        // Without a window there is nothing to measure, so the pass is skipped.
        if (this$1.this$0.getDialog().getWindow() == null) {
            return;
        }
        // visibleRect is reused across passes and is reset before being filled again.
        this$1.this$0.visibleRect.setEmpty();
        this$1.this$0.getDialog().getWindow().getDecorView().getWindowVisibleDisplayFrame(this$1.this$0.visibleRect);
        int height = this$1.this$0.getDialog().getWindow().getDecorView().getHeight();
        boolean stateZeroOrOne = PlayerCenter.isStateZeroOrOne();
        boolean heightSaved;
        // Which cache is checked depends on PlayerCenter.isStateZeroOrOne; a value of -1 means no
        // height is saved for that state yet.
        if (stateZeroOrOne ? BarrageLayoutHeights.stateZeroOrOneHeight != -1 : BarrageLayoutHeights.otherStateHeight != -1) {
            heightSaved = true;
        } else {
            heightSaved = false;
        }
        // 被软键盘遮挡的高度
        int coveredHeight = height - (this$1.this$0.visibleRect.bottom - this$1.this$0.visibleRect.top);
        // While in the closed state, a positive covered height no larger than the last recorded
        // one is ignored, and inputHeight keeps its value.
        if (!this$1.this$0.useSelectedState && coveredHeight > 0 && coveredHeight <= this$1.this$0.inputHeight) {
            return;
        }
        if (coveredHeight <= 0) {
            this$1.this$0.inputHeight = 0;
        }
        this$1.this$0.inputHeight = coveredHeight;
        boolean keyboardShown;
        // The keyboard counts as shown when it covers more than a quarter of the window; in the
        // example, 800 is greater than 500, so it is shown.
        if (coveredHeight > height / 4) {
            keyboardShown = true;
        } else {
            keyboardShown = false;
        }
        if (this$1.this$0.useSelectedState != keyboardShown) {
            this$1.this$0.useSelectedState = keyboardShown;
            // initialInputHeight is captured at the first state change while it is still 0, then
            // reused for every later relayout.
            if (this$1.this$0.initialInputHeight == 0) {
                this$1.this$0.initialInputHeight = this$1.this$0.inputHeight;
            }
            // relayout receives the captured height when opening and 0 when closing.
            this$1.this$0.relayout(this$1.this$0.useSelectedState ? this$1.this$0.initialInputHeight : 0);
        }
        // First measurement for this state: the height is cached, saved under key 2 for state zero
        // or one and key 1 otherwise, and then the user guide is shown.
        if (keyboardShown && !heightSaved) {
            if (PlayerCenter.isStateZeroOrOne()) {
                BarrageLayoutHeights.stateZeroOrOneHeight = this$1.this$0.inputHeight;
                BarrageLayoutHeights.saveKeyboardHeight(2, this$1.this$0.inputHeight);
            } else {
                BarrageLayoutHeights.otherStateHeight = this$1.this$0.inputHeight;
                BarrageLayoutHeights.saveKeyboardHeight(1, this$1.this$0.inputHeight);
            }
            this$1.this$0.showUserGuide();
        }
        // When a height is already cached, it is rewritten and saved only if the new measurement
        // differs.
        if (keyboardShown && heightSaved) {
            if (PlayerCenter.isStateZeroOrOne()) {
                if (this$1.this$0.inputHeight != BarrageLayoutHeights.stateZeroOrOneHeight) {
                    BarrageLayoutHeights.stateZeroOrOneHeight = this$1.this$0.inputHeight;
                    BarrageLayoutHeights.saveKeyboardHeight(2, this$1.this$0.inputHeight);
                }
            } else if (this$1.this$0.inputHeight != BarrageLayoutHeights.otherStateHeight) {
                BarrageLayoutHeights.otherStateHeight = this$1.this$0.inputHeight;
                BarrageLayoutHeights.saveKeyboardHeight(1, this$1.this$0.inputHeight);
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onGlobalLayout() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new GlobalLayoutClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // 以非受检方式重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
