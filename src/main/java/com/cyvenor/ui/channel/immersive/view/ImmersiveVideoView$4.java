/*
 * Handles the end of playback for the enclosing ImmersiveVideoView. onCompletion boxes `what` and
 * `extra` into both the join point and the closure arguments and runs the closure through
 * LibTryCatchRuntimeAspect. onCompletionBody does the work. A fixed set of completion codes goes
 * to retrySecondStep instead of being treated as an end. Otherwise the play record is saved, and
 * then either the completion panel is shown or the callback and preview helper are told that
 * playback finished.
 */
package com.cyvenor.ui.channel.immersive.view;

import android.util.Log;

import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.player.core.PlayerEventHelper;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.immersive.ImmersivePlayerManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ImmersiveVideoView$4 implements PlayerEventHelper.OnCompletionListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final ImmersiveVideoView this$0;

    ImmersiveVideoView$4(ImmersiveVideoView immersiveVideoView) {
        this.this$0 = immersiveVideoView;
    }

    @Override
    @WithTryCatchRuntime
    public void onCompletion(int what, int extra) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(what), Conversions.intObject(extra));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(what), Conversions.intObject(extra), joinPoint};
            aspect.excuteWithTryCatch(new topicMsg(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void onCompletionBody(ImmersiveVideoView$4 immersiveVideoView$4, int what, int extra, JoinPoint joinPoint) {
        // these completion codes are handled like playback errors and retried
        if (what == 30011 || what == 30020 || what == 30030 || what == 30031 || what == 30032) {
            Log.e("[jianglin]", "");
            immersiveVideoView$4.this$0.logMessage("");
            // Returns right after the retry, so for these codes the play record is not saved and
            // no completion panel or callback runs.
            immersiveVideoView$4.this$0.retrySecondStep(what, extra, true);
            return;
        }
        immersiveVideoView$4.this$0.savePlayRecord();
        // Either static flag on ImmersivePlayerManager halts here with the completion panel
        // instead of notifying the callback.
        if (ImmersivePlayerManager.sResumeBlocked || ImmersivePlayerManager.sAutoNextDisabled) {
            immersiveVideoView$4.this$0.controlPanel.showCompletion();
        } else if (!NetworkUtil.isWifiConnected() && NetworkUtil.isMobileConnected() && PrefUtils.getBoolean("me_setting_play_warn_non_wifi", true)) {
            immersiveVideoView$4.this$0.controlPanel.showCompletion();
        } else {
            // The callback and preview helper are notified only when neither halt condition holds.
            // Each is null-checked, so either may be absent.
            if (immersiveVideoView$4.this$0.callback != null) {
                immersiveVideoView$4.this$0.callback.onCompletion();
            }
            if (immersiveVideoView$4.this$0.channelPreviewHelper != null) {
                immersiveVideoView$4.this$0.channelPreviewHelper.onComplete();
            }
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ImmersiveVideoView.java", ImmersiveVideoView$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCompletion", "", "int:int", "what:extra", "", "void"), 408);
    }

    static {
        ajc$preClinit();
    }

    // rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
