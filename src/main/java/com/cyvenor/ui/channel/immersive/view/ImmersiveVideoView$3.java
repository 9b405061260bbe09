/*
 * Listens for the player's pause event on behalf of the enclosing ImmersiveVideoView, saving the
 * play record and then reacting to the network state. onPause does not hold that logic itself. It
 * builds a join point from the static part prepared when the class loads and passes a closure to
 * LibTryCatchRuntimeAspect. onPauseBody does the work, and any throwable that escapes the hand-off
 * is rethrown unchanged through rethrow$.
 */
package com.cyvenor.ui.channel.immersive.view;

import com.teltenix.R;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.player.core.PlayerEventHelper;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.immersive.ImmersivePlayerManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImmersiveVideoView$3 implements PlayerEventHelper.OnPauseListener {
    /**
     * Static description of the onPause execution, filled in once by ajc$preClinit from the static
     * initializer before any listener call can run.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final ImmersiveVideoView this$0;

    ImmersiveVideoView$3(ImmersiveVideoView immersiveVideoView) {
        this.this$0 = immersiveVideoView;
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new CdnSidEntityClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void onPauseBody(ImmersiveVideoView$3 immersiveVideoView$3, JoinPoint joinPoint) {
        // The record is saved before any network check, so it is kept even when no network is
        // available.
        immersiveVideoView$3.this$0.savePlayRecord();
        // With no network at all only a toast is shown, and the player is left untouched.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.show(R.string.network_unavailable);
        } else if (!ImmersivePlayerManager.sReleased && NetworkUtil.isMobileConnected() && !NetworkUtil.isWifiConnected() && PrefUtils.getBoolean("me_setting_play_warn_non_wifi", true)) {
            // on mobile data with the warning setting on, stop and show the network tips
            immersiveVideoView$3.this$0.showNetworkTips();
            immersiveVideoView$3.this$0.hideErrorView();
            // The player may be null here, so stopping is guarded, but the tips and error-view
            // changes above still happen.
            if (immersiveVideoView$3.this$0.player != null) {
                immersiveVideoView$3.this$0.player.stop();
            }
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ImmersiveVideoView.java", ImmersiveVideoView$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPause", "", "", "", "", "void"), 387);
    }

    static {
        ajc$preClinit();
    }

    // rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
