/*
 * Layout-change listener that keeps the collect guide popup above its anchor view while the anchor
 * moves. onLayoutChange packs its arguments and a join point into a closure and runs it through
 * LibTryCatchRuntimeAspect. applyPopupPosition takes those same arguments and does the
 * positioning. It reads the context, popup, anchor and content view from the
 * UserVideoCollectUtil$2 that created it. It writes into the location array, which that instance
 * also shares with its global-layout listener. UserVideoCollectUtil$2.run attaches it, and
 * UserVideoCollectUtil$2$3 removes it again after five seconds.
 */
package com.rallerel.imgo.util;

import android.app.Activity;
import android.view.View;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class UserVideoCollectUtil$2$1 implements android.view.View.OnLayoutChangeListener {
    private static StaticPart joinPointStaticPart = null;
    final UserVideoCollectUtil$2 this$0;
    final int[] val$location;

    static {
        initJoinPoints();
    }

    /**
     * Builds the static join-point descriptor once, in the class initializer, so each layout
     * change only creates a lightweight JoinPoint from it.
     */
    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("UserVideoCollectUtil.java", UserVideoCollectUtil$2$1.class);
        joinPointStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onLayoutChange", "", "android.view.View:int:int:int:int:int:int:int:int", "v:left:top:right:bottom:oldLeft:oldTop:oldRight:oldBottom", "", "void"), 149);
    }

    UserVideoCollectUtil$2$1(UserVideoCollectUtil$2 outer, int[] location) {
        this.this$0 = outer;
        this.val$location = location;
    }

    @Override
    @WithTryCatchRuntime
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, new Object[0]);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new LayoutChangeClosure(new Object[]{this, v, Conversions.intObject(left), Conversions.intObject(top), Conversions.intObject(right), Conversions.intObject(bottom), Conversions.intObject(oldLeft), Conversions.intObject(oldTop), Conversions.intObject(oldRight), Conversions.intObject(oldBottom), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    final static void applyPopupPosition(UserVideoCollectUtil$2$1 layoutListener, View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom, JoinPoint jPoint) {
        // Orientation 2 is landscape. In landscape inside an Activity the popup is dismissed
        // rather than moved. Any other context, or any other orientation, repositions it.
        if (!(layoutListener.this$0.val$context instanceof Activity) || ((Activity) layoutListener.this$0.val$context).getResources().getConfiguration().orientation != 2) {
            if (layoutListener.this$0.val$menuPopupWindow != null && layoutListener.this$0.val$menuPopupWindow.isShowing()) {
                layoutListener.this$0.val$showAtView.getLocationOnScreen(layoutListener.val$location);
                // Gravity 51 is TOP|LEFT, so x and y are absolute screen offsets. x is the anchor
                // centre minus half the popup width minus 15dp, and y lifts the popup by 1.2 times
                // its height above the anchor's top. Anchor at (100, 800), 200 wide, popup
                // 120x100, density 2: x = 100+100-60-30 = 110, y = 800-120 = 680.
                layoutListener.this$0.val$menuPopupWindow.showAtLocation(layoutListener.this$0.val$showAtView, 51, (int) ((((float) (layoutListener.val$location[0] + (layoutListener.this$0.val$showAtView.getMeasuredWidth() / 2))) - (layoutListener.this$0.val$contentView.getMeasuredWidth() / 2)) - (ScreenUtil.getDensity(layoutListener.this$0.val$context) * 15.0f)), (int) (((float) layoutListener.val$location[1]) - (((float) layoutListener.this$0.val$contentView.getMeasuredHeight()) * 1.2f)));
            }
        } else if (layoutListener.this$0.val$menuPopupWindow != null && layoutListener.this$0.val$menuPopupWindow.isShowing()) {
            try {
                layoutListener.this$0.val$menuPopupWindow.dismiss();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Because of generic erasure the cast is unchecked, so any Throwable, checked or not,
     * propagates unwrapped. The RuntimeException return type only lets callers write "throw
     * rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
