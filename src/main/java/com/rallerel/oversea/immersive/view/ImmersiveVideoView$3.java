/*
 * Reacts to pause events for one ImmersiveVideoView. onPause hands a join point to
 * LibTryCatchRuntimeAspect, and onPauseBody saves the watch record, then either shows a
 * network-unavailable toast or, on a mobile link without Wi-Fi with no active session and the
 * warning preference on, shows network tips, hides the error view and hides the player's
 * controller.
 */
package com.rallerel.oversea.immersive.view;

import com.rallerel.oversea.immersive.ImmersivePlayerManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util.NetworkUtil;
import app.util.SharedPrefs;
import com.rallerel.imgo.util.ToastUtils;
import app.immersive.bridge.ResourceIds;
import app.immersive.invoke.VideoView3Task;
import app.player.controller.PlayerEvents;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImmersiveVideoView$3 implements PlayerEvents.PauseListener {

	// ==================== AspectJ 切面相关 ====================
	@WithTryCatchRuntime
	@Override
	public void onPause() {
		try {
			JoinPoint joinPoint = Factory.makeJP(onPauseStaticPart, this, this);
			LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new VideoView3Task(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public final ImmersiveVideoView videoView;



	public ImmersiveVideoView$3(ImmersiveVideoView immersiveVideoView) {
		this.videoView = immersiveVideoView;
	}

	/**
	 * Set once in the static block; every onPause join point reuses it.
	 */
	private static JoinPoint.StaticPart onPauseStaticPart = null;

	static {
		Factory factory = new Factory("ImmersiveVideoView.java", ImmersiveVideoView$3.class);
		onPauseStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPause", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$3", "", "", "", "void"), 406);
	}

    public static final void onPauseBody( ImmersiveVideoView$3 videoView$3, JoinPoint joinPoint) {
        // Saved before any network check, so the record is stored whichever branch follows.
        ImmersiveVideoView.callSaveWatchRecord(videoView$3.videoView);
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.show(ResourceIds.string.network_unavailable);
        } else if (!ImmersivePlayerManager.sessionActive && NetworkUtil.isMobile() && !NetworkUtil.isWifi() && SharedPrefs.getBoolean("me_setting_play_warn_non_wifi", true)) {
            ImmersiveVideoView.callShowNetworkTips(videoView$3.videoView);
            ImmersiveVideoView.callHideErrorView(videoView$3.videoView);
            // The player may be null here, so its controller is hidden only when one exists.
            if (ImmersiveVideoView.getPlayer(videoView$3.videoView) != null) {
                ImmersiveVideoView.getPlayer(videoView$3.videoView).hideController();
            }
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
