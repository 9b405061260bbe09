/*
 * Answers the host input fragment's FreeFlowReporter calls for an AudioSceneLiveFragment. Each
 * public method builds a JoinPoint from a static part prepared once in the static initializer,
 * packs itself, its arguments and that JoinPoint into a closure, and passes it to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. The actual work sits in the static sendBody and
 * hideInputBody methods, which take the instance as self.
 */
package com.cyvenor.ui.audioroom.main;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.audioroom.detail.fragment.host.AudioLiveHostInputFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class AudioSceneLiveFragment$1 implements AudioLiveHostInputFragment.FreeFlowReporter {
    /**
     * Static join-point parts stay null until initPointcuts runs from the static initializer,
     * which completes before any instance method can build a JoinPoint from them.
     */
    private static JoinPoint.StaticPart sendPointcut = null;
    private static JoinPoint.StaticPart hideInputPointcut = null;
    /**
     * Enclosing fragment whose presenter, ids and input fragment both body methods read or change.
     */
    final AudioSceneLiveFragment fragment;

    static {
        initPointcuts();
    }

    private static void initPointcuts() {
        Factory factory = new Factory("AudioSceneLiveFragment.java", AudioSceneLiveFragment$1.class);
        sendPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "send", "com.cyvenor.ui.audioroom.main.AudioSceneLiveFragment$1",
                "java.lang.String:java.lang.String:java.lang.String:int:long:java.lang.String:java.lang.String:java.lang.String:int",
                "activityId:cameraId:content:type:parentId:parentName:images:voiceId:msgType", "", "void"), 359);
        hideInputPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideInput", "com.cyvenor.ui.audioroom.main.AudioSceneLiveFragment$1", "", "", "", "void"), 367);
    }

    AudioSceneLiveFragment$1(AudioSceneLiveFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Forwards a comment to the fragment's presenter and does nothing when mPresenter is null. The
     * ids sent come from the fragment's mActivityId and mCameraId fields, not from the activityId
     * and cameraId arguments.
     */
    static final void sendBody(AudioSceneLiveFragment$1 self, String activityId, String cameraId, String content, int type, long parentId, String parentName, String images, String voiceId, int msgType, JoinPoint joinPoint) {
        if (self.fragment.mPresenter != null) {
            self.fragment.mPresenter.sendComment(self.fragment.mActivityId, self.fragment.mCameraId, content, type, parentId, parentName, images, voiceId, msgType);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void send(String activityId, String cameraId, String content, int type, long parentId, String parentName, String images, String voiceId, int msgType) {
        try {
            // The int and long arguments are boxed with Conversions to fit the Object arrays; the
            // closure state repeats the arguments after this, in declaration order, and ends with
            // the JoinPoint.
            JoinPoint make = Factory.makeJP(sendPointcut, this, this, new Object[]{activityId, cameraId, content, Conversions.intObject(type), Conversions.longObject(parentId), parentName, images, voiceId, Conversions.intObject(msgType)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new SceneLiveSourceClosure(new Object[]{this, activityId, cameraId, content, Conversions.intObject(type), Conversions.longObject(parentId), parentName, images, voiceId, Conversions.intObject(msgType), make}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable out of the aspect call, checked or not, propagates unchanged.
            throw rethrow(throwable);
        }
    }

    static final void hideInputBody(AudioSceneLiveFragment$1 self, JoinPoint joinPoint) {
        // The input fragment is hidden before the field is cleared, because hideSupportFragment is
        // given the field's current value.
        self.fragment.hideSupportFragment(self.fragment.mInputFragment);
        self.fragment.mInputFragment = null;
    }

    @Override
    @WithTryCatchRuntime
    public void hideInput() {
        try {
            JoinPoint make = Factory.makeJP(hideInputPointcut, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SceneLiveDataClosure(new Object[]{this, make}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
