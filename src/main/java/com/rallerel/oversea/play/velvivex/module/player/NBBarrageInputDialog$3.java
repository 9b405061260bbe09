/*
 * Reacts to navigation bar reports by storing the bar's visibility on the dialog, with its top as
 * the navigation height and its bottom. It then pads the barrage container horizontally. Outside
 * landscape the padding is cleared; in landscape the left and right padding clear the notch safe
 * area and a side navigation bar, each reduced by the inset captured at construction.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.log4.LogController;
import notch.NotchHelper.NotchInfo;

import internal.ArgConverter;

import com.rallerel.oversea.play.vod.barrage.ui.praise.NavigationBarUtils;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

class NBBarrageInputDialog$3 implements NavigationBarUtils.NavigationStateListener {
    public static JoinPoint.StaticPart staticPart;
    public final NBBarrageInputDialog this$0;
    /**
     * Inset given at construction and subtracted from each padding side that is set from a bar or
     * notch value below.
     */
    public final int val$inset;

    static {
        initStaticPart();
    }

    public NBBarrageInputDialog$3(NBBarrageInputDialog this$0, int i) {
        this.this$0 = this$0;
        this.val$inset = i;
    }

    // Join point metadata for the woven onNavigationState
    public static void initStaticPart() {
        Factory factory = new Factory("NBBarrageInputDialog.java", NBBarrageInputDialog$3.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNavigationState", "com.rallerel.oversea.play.velvivex.module.player.NBBarrageInputDialog$3", "boolean:int:int:int:int", "isShowing:left:top:right:bottom", "", "void"), 479);
    }

    // Runs the body through the try-catch aspect
    @Override
    @WithTryCatchRuntime
    public void onNavigationState(boolean isShowing, int left, int top, int right, int bottom) {
        try {
            // Primitive arguments are boxed with ArgConverter twice, once for the invoker and
            // again for the join point.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new TextChangedInvoker(new Object[]{this, ArgConverter.fromBoolean(isShowing), ArgConverter.fromInt(left), ArgConverter.fromInt(top), ArgConverter.fromInt(right), ArgConverter.fromInt(bottom), Factory.makeJP(staticPart, this, this, new Object[]{ArgConverter.fromBoolean(isShowing), ArgConverter.fromInt(left), ArgConverter.fromInt(top), ArgConverter.fromInt(right), ArgConverter.fromInt(bottom)})}).withFlags(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onNavigationStateBody(NBBarrageInputDialog$3 listener, boolean isShowing, int left, int top, int right, int bottom, JoinPoint joinPoint) throws Throwable {
        LogController.logError("00", "BarrageInputDialog", "onNavigationState: NavigationBar{" + isShowing + ", " + left + ", " + top + ", " + right + ", " + bottom + "}");
        NBBarrageInputDialog.setNavigationVisible(listener.this$0, isShowing);
        // The keyboard-measuring layout listener subtracts this stored height outside landscape.
        NBBarrageInputDialog.setNavigationHeight(listener.this$0, top);
        NBBarrageInputDialog.setNavigationBottom(listener.this$0, bottom);
        if (!NBBarrageInputDialog.isLandscape(listener.this$0)) {
            NBBarrageInputDialog.getBarrageContainer(listener.this$0).setPadding(0, 0, 0, 0);
        } else if (NotchInfo.hasNotch) {
            // Example: safeLeft 80, safeRight 0, a captured inset of 20 and a bar on the left at
            // 120 give navInset 120, so the padding is 100 on the left and 60 on the right.
            int inset = Math.max(NotchInfo.safeLeft, NotchInfo.safeRight);
            if (isShowing) {
                // A showing bar that reports neither left nor right, for example one at the
                // bottom, leaves the padding as it was.
                if (left > 0) {
                    int navInset = Math.max(inset, left);
                    NBBarrageInputDialog.getBarrageContainer(listener.this$0).setPadding(navInset - listener.val$inset, 0, inset - listener.val$inset, 0);
                } else if (right > 0) {
                    int navInset = Math.max(inset, right);
                    NBBarrageInputDialog.getBarrageContainer(listener.this$0).setPadding(inset - listener.val$inset, 0, navInset - listener.val$inset, 0);
                }
            } else {
                NBBarrageInputDialog.getBarrageContainer(listener.this$0).setPadding(inset - listener.val$inset, 0, inset - listener.val$inset, 0);
            }
        } else if (isShowing) {
            // Without a notch, only the bar's side is padded; a right bar at 90 with an inset of
            // 20 gives 70 of right padding.
            if (left > 0) {
                NBBarrageInputDialog.getBarrageContainer(listener.this$0).setPadding(left - listener.val$inset, 0, 0, 0);
            } else if (right > 0) {
                NBBarrageInputDialog.getBarrageContainer(listener.this$0).setPadding(0, 0, right - listener.val$inset, 0);
            }
        } else {
            NBBarrageInputDialog.getBarrageContainer(listener.this$0).setPadding(0, 0, 0, 0);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
