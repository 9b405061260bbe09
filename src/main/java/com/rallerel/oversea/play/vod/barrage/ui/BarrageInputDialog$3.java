/*
 * Reacts to navigation bar changes in the barrage input dialog. onNavigationState boxes its
 * arguments for a join point and runs applyNavigationPadding through LibTryCatchRuntimeAspect.
 * applyNavigationPadding stores the bar's visibility and its top and bottom insets in dialog
 * state, which the keyboard layout listener reads. It then sets horizontal padding on the barrage
 * container, building it from the notch size when the screen has one. The mOffset given at
 * construction is subtracted from each computed side.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import app.log4.LogController;
import com.rallerel.oversea.play.vod.barrage.ui.praise.NavigationBarUtils;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import notch.NotchHelper.NotchInfo;
import org.aspectj.lang.JoinPoint;

class BarrageInputDialog$3 implements NavigationBarUtils.NavigationStateListener {

    /**
     * The outer instance for non-static inner class.
     */
    public final BarrageInputDialog mThis;

    public BarrageInputDialog$3(BarrageInputDialog mThis, int offset) {
        this.mThis = mThis;
        mOffset = offset;
    }

    /**
     * Subtracted from every non-zero padding side computed below.
     */
    public final int mOffset;

    @Override
    @WithTryCatchRuntime
    public void onNavigationState(boolean showing, int left, int top, int right, int bottom) {
        try {
            // Primitive arguments are boxed with Conversions because the join point and the action
            // take object arrays.
            JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{Conversions.booleanObject(showing), Conversions.intObject(left), Conversions.intObject(top),
                    Conversions.intObject(right), Conversions.intObject(bottom)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, Conversions.booleanObject(showing), Conversions.intObject(left), Conversions.intObject(top),
                    Conversions.intObject(right), Conversions.intObject(bottom), thisJoinPoint};
            aspect.excuteWithTryCatch(new InputDialogInner3Action(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The top inset becomes the saved relayout height and the bottom inset the pending tab index;
     * the keyboard listener subtracts both from its offset.
     */
    public static final void applyNavigationPadding(BarrageInputDialog$3 innerDialog, boolean showing, int left, int top, int right, int bottom, JoinPoint thisJoinPoint){
        BarrageInputDialog dialog = innerDialog.mThis;
        LogController.logError("00", "BarrageInputDialog", "onNavigationState: NavigationBar{" + showing + ", " + left + ", " + top + ", " + right + ", " + bottom + "}");
        BarrageInputDialog.setTabOpen(dialog, showing);
        BarrageInputDialog.setSavedRelayoutHeight(dialog, top);
        BarrageInputDialog.setPendingTabIndex(dialog, bottom);

        if(NotchInfo.hasNotch){
            // The larger of the notch height and width is used as the base padding on both sides.
            int designedNotch = Math.max(NotchInfo.notchHeight, NotchInfo.notchWidth);
            // 有刘海屏幕
            if(showing){
                // 导航栏出现更新padding
                if(left > 0){
                    // 左侧导航栏出现
                    final int notch = Math.max(designedNotch, left);
                    // The side with the bar uses the larger of notch and bar. With notch 80, left
                    // bar 120 and mOffset 20, the padding is 100 on the left and 60 on the right.
                    BarrageInputDialog.getBarrageContainer(dialog).setPadding(notch - innerDialog.mOffset, 0, designedNotch - innerDialog.mOffset, 0);

                } else if(right > 0){
                    // 右侧导航栏出现
                    final int notch = Math.max(designedNotch, right);
                    BarrageInputDialog.getBarrageContainer(dialog).setPadding(designedNotch - innerDialog.mOffset, 0, notch - innerDialog.mOffset, 0);
                }
            } else {
                // 导航栏消失还原padding
                BarrageInputDialog.getBarrageContainer(dialog).setPadding(designedNotch - innerDialog.mOffset, 0, designedNotch - innerDialog.mOffset, 0);
            }
        } else {
            // When the bar is showing with both left and right at 0, no branch matches and the
            // padding is left as it was. The notch branch above behaves the same way.
            if (showing) {
                // 导航栏出现更新padding
                if (left > 0) {
                    // 左侧导航栏出现
                    BarrageInputDialog.getBarrageContainer(dialog).setPadding(left - innerDialog.mOffset, 0, 0, 0);
                } else if (right > 0) {
                    // 右侧导航栏出现
                    BarrageInputDialog.getBarrageContainer(dialog).setPadding(0, 0, right - innerDialog.mOffset, 0);
                }
            } else {
                // 导航栏消失还原padding
                BarrageInputDialog.getBarrageContainer(dialog).setPadding(0, 0, 0, 0);
            }
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable unchanged.
        throw (T) thrown;
    }

    public static JoinPoint.StaticPart ajc$tjp_0;

    private static void ajc$preClinit() {
        Factory factory =
                new Factory("BarrageInputDialog.java", BarrageInputDialog$3.class);
        // Describes onNavigationState with its boolean and four int parameters for the join point
        // built in onNavigationState.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onNavigationState",
                        "com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog$3",
                        "boolean:int:int:int:int",
                        "isShowing:left:top:right:bottom", "", "void"), 411);
    }

    static {
        ajc$preClinit();
    }
}
