/*
 * Receives the host input panel's callbacks and runs both of them, send and hideInput, through
 * LibTryCatchRuntimeAspect. Each public method builds a JoinPoint from a static part prepared once
 * when the class loads. It then packs this, its arguments and that join point into a closure array
 * and hands the linked closure to excuteWithTryCatch. The static methods sendComment and
 * hideSupportFragment take the instance plus a JoinPoint and act on the enclosing fragment, either
 * forwarding a comment to its commentSender or hiding its hostInputFragment. The fragment
 * reference set in the constructor is the only state these methods share.
 */
package com.cyvenor.ui.liveroom.main;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.liveroom.detail.fragment.host.LiveHostInputFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class SceneLiveFragment$1
  implements LiveHostInputFragment.HostInputListener
{

    // Body of send, run by the try-catch aspect
    static final void sendComment(SceneLiveFragment$1 _this, String activityId, String cameraId, String content, int type, long parentId, String parentName, String images, String voiceId, int msgType, JoinPoint joinPoint)
    {
        // A missing commentSender makes the send a silent no-op rather than an exception.
        if(_this.fragment.commentSender != null) {
            _this.fragment.commentSender.sendComment(_this.fragment.activityId, _this.fragment.cameraId, content, type, parentId, parentName, images, voiceId, msgType);
        }
    }


    /**
     * Built once in the static initializer and reused for every call, so a send or hideInput
     * allocates only the per-call JoinPoint.
     */
    private static JoinPoint.StaticPart sendJoinPoint;
    private static JoinPoint.StaticPart hideInputJoinPoint;

    /**
     * The parameter type and name strings list send's nine parameters in declaration order,
     * colon-separated, and must stay in step with the send signature.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("SceneLiveFragment.java", SceneLiveFragment$1.class);
        sendJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "send", "com.cyvenor.ui.liveroom.main.SceneLiveFragment$1", "java.lang.String:java.lang.String:java.lang.String:int:long:java.lang.String:java.lang.String:java.lang.String:int", "activityId:cameraId:content:type:parentId:parentName:images:voiceId:msgType", "", "void"), 329);
        hideInputJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hideInput", "com.cyvenor.ui.liveroom.main.SceneLiveFragment$1", "", "", "", "void"), 337);
    }

    final SceneLiveFragment fragment;

    static {
        initJoinPoints();
    }

    SceneLiveFragment$1(SceneLiveFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    @WithTryCatchRuntime
    public void send(String activityId, String cameraId, String content, int type, long parentId, String parentName, String images, String voiceId, int msgType)
    {
        try {
            // The int and long arguments are boxed with Conversions.intObject and longObject
            // because both the join point arguments and the closure state are Object arrays.
            JoinPoint joinPoint = Factory.makeJP(sendJoinPoint, this, this, new Object[] {
                activityId, cameraId, content, Conversions.intObject(type), Conversions.longObject(parentId), parentName, images, voiceId, Conversions.intObject(msgType)
            });
            // The closure state is this, then the nine arguments in signature order, then the join
            // point last, the same layout sendComment's parameters follow.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new SceneLiveSendClosure(new Object[]{
                this, activityId, cameraId, content, Conversions.intObject(type), Conversions.longObject(parentId), parentName, images, voiceId, Conversions.intObject(msgType), joinPoint
            })).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever escapes the aspect, checked or not, is rethrown unchanged rather than
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    static final void hideSupportFragment(SceneLiveFragment$1 _this, JoinPoint joinPoint)
    {
        // The hide happens before the reference is cleared, because hideSupportFragment needs the
        // current input fragment as its argument.
        _this.fragment.hideSupportFragment(_this.fragment.hostInputFragment);
        _this.fragment.hostInputFragment = null;
    }

    @Override
    @WithTryCatchRuntime
    public void hideInput()
    {
        try {
            JoinPoint joinPoint = Factory.makeJP(hideInputJoinPoint, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new SceneLiveHideInputClosure(new Object[]{
                this, joinPoint
            })).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable passes through untouched. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...), and the
        // method never actually returns.
        throw (T) thrown;
    }
}
