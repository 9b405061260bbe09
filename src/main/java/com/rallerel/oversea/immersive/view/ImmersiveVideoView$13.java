/*
 * Shows the network speed string reported during buffering in a text view supplied at
 * construction. onBuffering sends the call through the crash-handler aspect, and
 * showNetSpeed_aroundBody0 writes the text.
 */
package com.rallerel.oversea.immersive.view;

import android.widget.TextView;

import com.rallerel.oversea.lansaza.MGCommonPlayer;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import joinpoint.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

class ImmersiveVideoView$13 implements MGCommonPlayer.OnBufferingListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final ImmersiveVideoView view;
    /**
     * May be null. The body then ignores every speed update instead of failing.
     */
    public final TextView textView;

    static {
        initStaticParts();
    }

    public ImmersiveVideoView$13(ImmersiveVideoView view, TextView view1) {
        this.view = view;
        this.textView = view1;
    }

    public static void initStaticParts() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("ImmersiveVideoView.java", ImmersiveVideoView$13.class);
        ajc$tjp_0 = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "onBuffering", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$13", "java.lang.String", "netSpeed", "", "void"), 611);
    }

    public static final void showNetSpeed_aroundBody0(ImmersiveVideoView$13 immersiveVideoView$13, String str, JoinPoint joinPoint) {
        TextView textView = immersiveVideoView$13.textView;
        if (textView != null) {
            // The string is set exactly as reported, with no formatting, so any unit text must
            // already be part of it.
            textView.setText(str);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onBuffering(String str) {
        try {
            // The speed string itself is the join point argument, so the aspect sees it along with
            // this instance.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(ajc$tjp_0, this, this, str);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            ImmersiveVideoViewInner13StringCall immersiveVideoViewInner13StringCall = new ImmersiveVideoViewInner13StringCall(new Object[]{this, str, joinPoint});
            aspectOf.excuteWithTryCatch(immersiveVideoViewInner13StringCall.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
