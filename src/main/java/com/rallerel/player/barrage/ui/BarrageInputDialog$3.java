/*
 * Navigation-bar callback that pads the dialog's container on the left and right so that content
 * clears a notch and a side navigation bar. The aspect wrapper runs onNavigationState_aroundBody0,
 * which logs its inputs. It then picks the padding from FoldScreenConfig's notch size, the bar's
 * left or right inset, and val$offset, which it subtracts from each side it pads.
 */
package com.rallerel.player.barrage.ui;

import android.util.Log;

import com.rallerel.imgo.display.navigation.OnNavigationStateListener;
import com.rallerel.imgo.display.notch.FoldScreenConfig;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BarrageInputDialog$3 implements OnNavigationStateListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final BarrageInputDialog this$0;
    /**
     * Amount subtracted from each computed padding, fixed when the listener is created.
     */
    final int val$offset;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BarrageInputDialog.java", BarrageInputDialog$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNavigationState", "", "boolean:int:int:int:int", "isShowing:left:top:right:bottom", "", "void"), 387);
    }

    BarrageInputDialog$3(BarrageInputDialog barrageInputDialog, int i) {
        this.this$0 = barrageInputDialog;
        this.val$offset = i;
    }

    static final void onNavigationState_aroundBody0(BarrageInputDialog$3 this$1, boolean isShowing, int left, int top, int right, int bottom, JoinPoint joinPoint) {
        Log.d("BarrageInputDialog",
                "BarrageInputDialog.onNavigationState: \nnotch{" + FoldScreenConfig.hasNotch + ", "
                + Math.max(FoldScreenConfig.notchWidth, FoldScreenConfig.notchHeight) + "}\nNavigationBar{" + isShowing + ", " + left
                + ", " + top + ", " + right + ", " + bottom + "}");
        if (FoldScreenConfig.hasNotch) {
            // Notch size is the larger of the two notch dimensions; for example, a width of 80 and
            // a height of 30 give 80.
            int notchSize = Math.max(FoldScreenConfig.notchWidth, FoldScreenConfig.notchHeight);
            if (isShowing) {
                // With the bar on the left, that side gets the larger of the notch and the bar.
                // For example, notch 80, left 120 and offset 10 give padding of 110 on the left
                // and 70 on the right.
                if (left > 0) {
                    int leftPadding = Math.max(notchSize, left);
                    this$1.this$0.containerLayout.setPadding(leftPadding - this$1.val$offset, 0, notchSize - this$1.val$offset, 0);
                } else if (right > 0) {
                    int rightPadding = Math.max(notchSize, right);
                    this$1.this$0.containerLayout.setPadding(notchSize - this$1.val$offset, 0, rightPadding - this$1.val$offset, 0);
                }
            } else {
                // No bar shown: both sides get the notch size minus val$offset.
                this$1.this$0.containerLayout.setPadding(notchSize - this$1.val$offset, 0, notchSize - this$1.val$offset, 0);
            }
        } else if (isShowing) {
            // Without a notch, only the bar's side is padded, minus val$offset.
            if (left > 0) {
                this$1.this$0.containerLayout.setPadding(left - this$1.val$offset, 0, 0, 0);
            } else if (right > 0) {
                this$1.this$0.containerLayout.setPadding(0, 0, right - this$1.val$offset, 0);
            }
        } else {
            // With no notch and the bar hidden, all padding is cleared and the offset is not
            // applied.
            this$1.this$0.containerLayout.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onNavigationState(boolean isShowing, int left, int top, int right, int bottom) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Primitives are boxed through Conversions because the closure takes an Object array.
            Object[] args = {this, Conversions.booleanObject(isShowing), Conversions.intObject(left), Conversions.intObject(top),
                    Conversions.intObject(right), Conversions.intObject(bottom), joinPoint};
            aspect.excuteWithTryCatch(new NavigationStateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // 以非受检方式重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
