/*
 * Handles two camera view callbacks for ErlangSceneLiveDetailFragment without running their work
 * inline. Each callback builds a JoinPoint from its StaticPart field and hands an invoker, made
 * from the receiver and that JoinPoint, to LibTryCatchRuntimeAspect.excuteWithTryCatch. The static
 * initializer must fill both StaticPart fields before any callback fires, because each callback
 * passes its field to JoinPointFactory.makeJoinPoint. The static handlers reach the fragment only
 * through this$0. One posts an activity-scoped tip message. The other posts a camera float message
 * and a click report, but only when the fragment has camera data and config.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import com.rallerel.oversea.live.erlang.detail.widget.ErlangCameraView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;

import app.beacon.SharedMessage;

import joinpoint.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

import java.util.HashMap;
import java.util.Map;

class ErlangSceneLiveDetailFragment$1 implements ErlangCameraView.OnCameraClickListener {
    public static JoinPoint.StaticPart entryClickStaticPart;
    public static JoinPoint.StaticPart cameraTipClickStaticPart;
    /**
     * Enclosing fragment. Every handler reads its message sender, camera fields and controller
     * through this reference.
     */
    public final ErlangSceneLiveDetailFragment this$0;

    static {
        initJoinPoints();
    }

    public ErlangSceneLiveDetailFragment$1(ErlangSceneLiveDetailFragment fragment) {
        this$0 = fragment;
    }

    // Join points of the methods wrapped by the crash handler aspect
    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("ErlangSceneLiveDetailFragment.java", ErlangSceneLiveDetailFragment$1.class);
        entryClickStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onEntryClick",
                "com.rallerel.oversea.live.erlang.detail.fragment.ErlangSceneLiveDetailFragment$1", "", "", "", "void"),
                447);
        cameraTipClickStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onCameraTipClick",
                "com.rallerel.oversea.live.erlang.detail.fragment.ErlangSceneLiveDetailFragment$1", "", "", "", "void"),
                462);
    }

    /**
     * The message is built with activity scope, so the send goes to the activity-level channel
     * rather than to this fragment alone.
     */
    public static final void showCameraTipFloat(ErlangSceneLiveDetailFragment$1 listener, JoinPoint joinPoint) {
        listener.this$0.getMessageSender().send((SharedMessage) BeaconBuilder.create(SharedMessage.class, "MSG_SHOW_CAMERA_TIP_FLOAT").scope("activity").build());
    }

    public static final void showCameraFloat(ErlangSceneLiveDetailFragment$1 listener, JoinPoint joinPoint) {
        ErlangSceneLiveDetailFragment fragment = listener.this$0;
        // Both cameraData and cameraConfig must be non-null. If either is null, neither the float
        // message nor the click report goes out.
        if (fragment.cameraData != null && fragment.cameraConfig != null) {
            fragment.getMessageSender()
                    .send((SharedMessage) BeaconBuilder.create(SharedMessage.class, "MSG_SHOW_CAMERA_FLOAT").scope("activity").build());
            // The report is optional. With no controller, the float message has already been sent
            // but no click is reported.
            if (ErlangSceneLiveDetailFragment.getController(listener.this$0) != null) {
                Map<String, String> map = new HashMap<>();
                map.put("isauto", "0");
                ErlangSceneLiveDetailFragment.getController(listener.this$0).reportClick("all_camera", map, false);
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onCameraTipClick() {
        // Any Throwable from the aspect call is caught and passed to rethrow$, so checked
        // exceptions can escape a method that declares none.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(cameraTipClickStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The array order (receiver, join point) matches the parameter order of the static
            // handlers above.
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new CameraTipClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onEntryClick() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(entryClickStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new EntryClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Always throws. T is inferred as RuntimeException at the call site, so the compiler accepts
     * rethrowing any Throwable unchecked. The return type only lets callers write throw, which is
     * never reached.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
