/*
 * A Runnable that records the fragment's current view height in its controller under the key
 * ERLANG_DETAIL_FRAGMENT_HEIGHT. run passes the work to LibTryCatchRuntimeAspect with a JoinPoint
 * from runStaticPart, which the static initializer sets before any run.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import joinpoint.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

class ErlangSceneLiveDetailFragment$9 implements Runnable {
    public static JoinPoint.StaticPart runStaticPart;
    public final ErlangSceneLiveDetailFragment this$0;

    static {
        initJoinPoints();
    }

    public ErlangSceneLiveDetailFragment$9(ErlangSceneLiveDetailFragment fragment) {
        this$0 = fragment;
    }

    // Join point of the method wrapped by the crash handler aspect
    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("ErlangSceneLiveDetailFragment.java", ErlangSceneLiveDetailFragment$9.class);
        runStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "run", "com.rallerel.oversea.live.erlang.detail.fragment.ErlangSceneLiveDetailFragment$9", "",
                "", "", "void"), 1064);
    }

    /**
     * Writes nothing when the fragment has no view or no controller. View.getHeight returns 0
     * before layout, so the stored value depends on when this task runs.
     */
    public static final void saveFragmentHeight(ErlangSceneLiveDetailFragment$9 task, JoinPoint joinPoint) {
        if (task.this$0.getView() != null && ErlangSceneLiveDetailFragment.getController(task.this$0) != null) {
            ErlangSceneLiveDetailFragment.getController(task.this$0).putInt("ERLANG_DETAIL_FRAGMENT_HEIGHT", task.this$0.getView().getHeight());
        }
    }

    @Override
    @WithTryCatchRuntime
    public void run() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(runStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The array is ordered (receiver, join point) to match saveFragmentHeight's
            // parameters.
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new FragmentHeightInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws its argument unchecked, because T is inferred as RuntimeException at the call in run.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
