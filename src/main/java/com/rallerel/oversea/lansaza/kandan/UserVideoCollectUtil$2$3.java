/*
 * A five-second cleanup task that CollectGuidePositioner posts on the anchor. It dismisses the
 * guide popup if it is still showing and detaches the layout-change and global-layout listeners,
 * after which the popup no longer follows the anchor. run routes through LibTryCatchRuntimeAspect
 * with a join point made from the static part, while run_aroundBody0 holds the steps.
 */
package com.rallerel.oversea.lansaza.kandan;

import android.view.View;
import android.view.ViewTreeObserver;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import weaving.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

class UserVideoCollectUtil$2$3 implements Runnable {
    public static JoinPoint.StaticPart runStaticPart;

     static {
        initStaticPart();
    }

    public final CollectGuidePositioner outer;
    /**
     * Both listener references must be the very instances that were added, or the removals below
     * find nothing to remove.
     */
    public final View.OnLayoutChangeListener layoutListener;
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public UserVideoCollectUtil$2$3(CollectGuidePositioner collectGuidePositioner, View.OnLayoutChangeListener layoutListener, ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener) {
        this.outer = collectGuidePositioner;
        this.layoutListener = layoutListener;
        this.globalLayoutListener = globalLayoutListener;
    }

    @Override
    @WithTryCatchRuntime
    public void run() {
        try {
            // 通过切面执行，捕获运行时异常
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new UserVideoCollectVoidAdvice(new Object[]{this, JoinPointFactory.makeJoinPoint(runStaticPart, (Object) this, (Object) this)}).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            // Anything thrown by the aspect call is rethrown as it is, checked or not.
            throw sneakyThrow(thrown);
        }
    }

    public static final void run_aroundBody0(UserVideoCollectUtil$2$3 task, JoinPoint joinPoint) {
        // A failure to dismiss is only printed, so the listener removal that follows still
        // happens.
        if (task.outer.popup != null && task.outer.popup.isShowing()) {
            try {
                task.outer.popup.dismiss();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        // Removal runs whether or not the popup was still showing.
        task.outer.anchorView.removeOnLayoutChangeListener(task.layoutListener);
        task.outer.anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(task.globalLayoutListener);
    }

    // 初始化切点静态信息
    public static void initStaticPart() {
        JoinPointFactory factory = new JoinPointFactory("UserVideoCollectUtil.java", UserVideoCollectUtil$2$3.class);
        runStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "run", "com.rallerel.oversea.lansaza.kandan.UserVideoCollectUtil$2$3", "", "", "", "void"), 209);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
