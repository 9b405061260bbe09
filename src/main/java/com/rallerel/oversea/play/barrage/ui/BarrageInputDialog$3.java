/*
 * Receives navigation bar state from PraiseWindowHelper. It stores on the dialog whether the bar
 * shows, the top inset as the status bar height and the bottom inset as the navigation bar height.
 * The keyboard layout listener reads these values. It also pads the content view sideways so
 * content clears a side navigation bar and any display cutout. val$padding is subtracted from
 * every nonzero side padding it sets.
 */
package com.rallerel.oversea.play.barrage.ui;

import com.rallerel.oversea.play.barrage.ui.praise.PraiseWindowHelper;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import boxing.BooleanBoxer;
import joinpoint.JoinPointFactory;
import logging.Logger;
import org.aspectj.lang.JoinPoint;
import screen.ScreenState;

class BarrageInputDialog$3 implements PraiseWindowHelper.NavigationListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final BarrageInputDialog this$0;
    /**
     * Amount taken off each side padding computed below; fixed when the listener is created.
     */
    public final int val$padding;

    public BarrageInputDialog$3(BarrageInputDialog this$0, int padding) {
        this.this$0 = this$0;
        this.val$padding = padding;
    }

    @Override
    @WithTryCatchRuntime
    public void onNavigationState(boolean isShow, int left, int top, int right, int bottom) {
        try {
            // Boolean and int arguments are boxed because the join point and the closure take
            // Objects.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_0, this, this, new Object[]{BooleanBoxer.boxBoolean(isShow), BooleanBoxer.boxInt(left), BooleanBoxer.boxInt(top), BooleanBoxer.boxInt(right), BooleanBoxer.boxInt(bottom)});
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[]{this, BooleanBoxer.boxBoolean(isShow), BooleanBoxer.boxInt(left), BooleanBoxer.boxInt(top), BooleanBoxer.boxInt(right), BooleanBoxer.boxInt(bottom), joinPoint};
            aspectOf.excuteWithTryCatch(new NavigationStateClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void onNavigationStateBody(BarrageInputDialog$3 ajc$this, boolean isShow, int left, int top, int right, int bottom, JoinPoint ajc$tjp_0) {
        // Logs all five values before any state changes.
        Logger.log("00", "BarrageInputDialog", "onNavigationState: NavigationBar{" + isShow + ", " + left + ", " + top + ", " + right + ", " + bottom + "}");
        BarrageInputDialog.setNavigationBarShowing(ajc$this.this$0, isShow);
        BarrageInputDialog.setStatusBarHeight(ajc$this.this$0, top);
        BarrageInputDialog.setNavigationBarHeight(ajc$this.this$0, bottom);
        if (ScreenState.Cutout.present) {
            // The larger cutout inset is used on both sides, keeping the padding symmetric around
            // the bar.
            int maxLConlyPaddng = Math.max(ScreenState.Cutout.insetLeft, ScreenState.Cutout.insetRight);
            if (isShow) {
                if (left > 0) {
                    // Example: cutout insets 90 and 0, val$padding 20, bar on the left at 120:
                    // left becomes 120 - 20 = 100, right 90 - 20 = 70.
                    BarrageInputDialog.getContentView(ajc$this.this$0).setPadding(Math.max(maxLConlyPaddng, left) - ajc$this.val$padding, 0, maxLConlyPaddng - ajc$this.val$padding, 0);
                    return;
                } else if (right > 0) {
                    BarrageInputDialog.getContentView(ajc$this.this$0).setPadding(maxLConlyPaddng - ajc$this.val$padding, 0, Math.max(maxLConlyPaddng, right) - ajc$this.val$padding, 0);
                    return;
                } else {
                    // A shown bar with left and right both 0 leaves the padding as it is.
                    return;
                }
            }
            // Bar hidden: both sides get the cutout padding, 70 in the example above.
            BarrageInputDialog.getContentView(ajc$this.this$0).setPadding(maxLConlyPaddng - ajc$this.val$padding, 0, maxLConlyPaddng - ajc$this.val$padding, 0);
            return;
        } else if (isShow) {
            if (left > 0) {
                // Without a cutout only the bar's side is padded; left 120 and val$padding 20 give
                // 100.
                BarrageInputDialog.getContentView(ajc$this.this$0).setPadding(left - ajc$this.val$padding, 0, 0, 0);
                return;
            } else if (right > 0) {
                BarrageInputDialog.getContentView(ajc$this.this$0).setPadding(0, 0, right - ajc$this.val$padding, 0);
                return;
            } else {
                return;
            }
        } else {
            // No cutout and no bar, so all padding is cleared.
            BarrageInputDialog.getContentView(ajc$this.this$0).setPadding(0, 0, 0, 0);
            return;
        }
    }

    public static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("BarrageInputDialog.java", BarrageInputDialog$3.class);
        // Describes onNavigationState's signature for join points made on each call.
        ajc$tjp_0 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onNavigationState", "com.rallerel.oversea.play.barrage.ui.BarrageInputDialog$3", "boolean:int:int:int:int", "isShowing:left:top:right:bottom", "", "void"), 411);
    }

    static {
        ajc$preClinit();
    }

    /**
     * Lets checked Throwables leave onNavigationState without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
