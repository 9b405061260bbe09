/*
 * A layout-change listener that keeps the guide popup of a CollectGuidePositioner aligned with its
 * anchor, or dismisses it once an Activity context turns landscape. onLayoutChange does no work
 * itself: it boxes its arguments, builds a join point from the static part and runs the call
 * through LibTryCatchRuntimeAspect, while onLayoutChange_aroundBody0 holds the logic. The static
 * part is built once in the static initializer, so it exists before the first callback. The
 * location array is the same one the positioner's global-layout listener writes into, so whichever
 * listener ran last leaves its values there.
 */
package com.rallerel.oversea.lansaza.kandan;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import weaving.JoinPointFactory;

import conversion.ArgConverter;

import app.util7.ScreenUtil;

import org.aspectj.lang.JoinPoint;

class UserVideoCollectUtil$2$1 implements View.OnLayoutChangeListener {
    public static JoinPoint.StaticPart layoutChangeStaticPart;

    static {
        initStaticPart();
    }
    /**
     * Supplies the context, anchor, popup and content view that the placement reads.
     */
    public final CollectGuidePositioner outer;
    /**
     * A scratch buffer that getLocationOnScreen refills on every update.
     */
    public final int[] anchorLocation;

    public UserVideoCollectUtil$2$1(CollectGuidePositioner collectGuidePositioner, int[] location) {
        this.outer = collectGuidePositioner;
        this.anchorLocation = location;
    }


    @Override
    @WithTryCatchRuntime
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            // 通过切面执行，捕获运行时异常
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new UserVideoCollectClickAdvice(new Object[]{this, v, ArgConverter.boxInt(left), ArgConverter.boxInt(top), ArgConverter.boxInt(right), ArgConverter.boxInt(bottom), ArgConverter.boxInt(oldLeft), ArgConverter.boxInt(oldTop), ArgConverter.boxInt(oldRight), ArgConverter.boxInt(oldBottom), JoinPointFactory.makeJoinPointWithArgs(layoutChangeStaticPart, (Object) this, (Object) this, new Object[]{v, ArgConverter.boxInt(left), ArgConverter.boxInt(top), ArgConverter.boxInt(right), ArgConverter.boxInt(bottom), ArgConverter.boxInt(oldLeft), ArgConverter.boxInt(oldTop), ArgConverter.boxInt(oldRight), ArgConverter.boxInt(oldBottom)})}).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            // sneakyThrow rethrows whatever the aspect call throws unchanged, checked exceptions
            // included, without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Uses the same placement formula as CollectGuidePositioner and moves the showing guide with
     * update. Orientation 2 is landscape.
     */
    public static final void onLayoutChange_aroundBody0(UserVideoCollectUtil$2$1 listener, View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom, JoinPoint joinPoint) {
        Context context = listener.outer.context;
        if (context instanceof Activity) {
            Configuration configuration = ((Activity) context).getResources().getConfiguration();
            if (configuration.orientation == 2) {
                // While landscape holds, every branch returns, so the position is never updated; a
                // failure to dismiss is only printed.
                if (listener.outer.popup != null && listener.outer.popup.isShowing()) {
                    try {
                        listener.outer.popup.dismiss();
                        return;
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        return;
                    }
                }
                return;
            }
        }
        // A popup that is not showing, for example one that a tap has already dismissed, is left
        // alone.
        if (listener.outer.popup != null && listener.outer.popup.isShowing()) {
            listener.outer.anchorView.getLocationOnScreen(listener.anchorLocation);
            listener.outer.popup.update((int) (listener.anchorLocation[0] + listener.outer.anchorView.getMeasuredWidth() / 2 - listener.outer.contentView.getMeasuredWidth() / 2 - ScreenUtil.getDensity(listener.outer.context) * 15.0f), (int) (((float) listener.anchorLocation[1]) - (((float) listener.outer.contentView.getMeasuredHeight()) * 1.2f)), -1, -1);
        }
    }

    // 初始化切点静态信息
    public static void initStaticPart() {
        JoinPointFactory factory = new JoinPointFactory("UserVideoCollectUtil.java", UserVideoCollectUtil$2$1.class);
        // The signature lists the parameter types and names of onLayoutChange, so each join point
        // made there describes that method and its nine arguments.
        layoutChangeStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onLayoutChange", "com.rallerel.oversea.lansaza.kandan.UserVideoCollectUtil$2$1", "android.view.View:int:int:int:int:int:int:int:int", "v:left:top:right:bottom:oldLeft:oldTop:oldRight:oldBottom", "", "void"), 152);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave through a method that declares
        // only T.
        throw (T) thrown;
    }
}
