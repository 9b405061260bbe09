/*
 * Shows the player's reported buffering speed in a TextView chosen when the listener is built.
 * onBuffering puts netSpeed into an AspectJ join point and an OnBufferingClosure and passes the
 * closure to LibTryCatchRuntimeAspect.excuteWithTryCatch. onBufferingBody writes the text.
 */
package com.cyvenor.ui.channel.autoplay;

import android.widget.TextView;

import com.rallerel.player.widget.ImgoPlayer;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AutoPlayModuleView$17 implements ImgoPlayer.BufferingListener {

    static {
        ajc$preClinit();
    }

    /**
     * The TextView is captured once here; later buffering updates always go to this same view.
     */
    AutoPlayModuleView$17(AutoPlayModuleView outer, TextView textview) {
        this_ = outer;
        textView = textview;
    }

    @Override
    @WithTryCatchRuntime
    public void onBuffering(String netSpeed) {
        try {
            JoinPoint joinpoint = Factory.makeJP(ajc$tjp_0, this, this, netSpeed);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnBufferingClosure(new Object[] {
                this, netSpeed, joinpoint
            }).linkClosureAndJoinPoint(69648));
        }
        catch(Throwable throwable) {
            // Lets any throwable from the aspect call leave unchanged.
            throw rethrow(throwable);
        }
    }

    static final void onBufferingBody(AutoPlayModuleView$17 self, String netSpeed, JoinPoint joinpoint) {
        // A null textView makes every update a no-op. netSpeed is shown exactly as given, with no
        // formatting.
        if(self.textView != null)
            self.textView.setText(netSpeed);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AutoPlayModuleView.java", AutoPlayModuleView$17.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBuffering", "", "java.lang.String", "netSpeed", "", "void"), 985);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    final AutoPlayModuleView this_;
    /**
     * Target view for the speed text, fixed for this listener's lifetime and possibly null.
     */
    final TextView textView;
    private static JoinPoint.StaticPart ajc$tjp_0;
}
