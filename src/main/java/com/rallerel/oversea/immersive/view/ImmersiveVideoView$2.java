/*
 * Handles info events from the player for one ImmersiveVideoView. onInfo boxes its arguments with
 * an AspectJ join point, hands them to LibTryCatchRuntimeAspect and returns the boolean it gets
 * back; onInfoBody holds the handling for info code 900. That handling reads timing, index, retry
 * and UI state through static accessors on ImmersiveVideoView, reports and logs two elapsed times,
 * notifies the callback, hides loading, applies the mobile-network pause and toast rules, keeps
 * the screen on and settles volume before telling the controller and preview reporter that
 * playback began.
 */
package com.rallerel.oversea.immersive.view;

import android.util.Log;

import com.rallerel.oversea.immersive.ImmersivePlayerManager;
import com.rallerel.oversea.lansaza.MGCommonPlayer;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util.NetworkUtil;
import app.util.SharedPrefs;
import app.util.ScreenUtils;
import com.rallerel.imgo.util.ToastUtils;
import app.immersive.bridge.ResourceIds;
import app.immersive.invoke.VideoView2ValueFunctionInvoker;
import app.player.controller.PlayerEvents;
import app.report.aspect.Tracker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ImmersiveVideoView$2 implements PlayerEvents.InfoListener {

	// ==================== AspectJ 切面相关 ====================
	@WithTryCatchRuntime
	@Override
	public boolean onInfo(int what, int extra) {
		// Whatever the aspect returns is unboxed by Conversions.booleanValue, and any Throwable is
		// passed to rethrow, so it reaches the caller unchanged rather than wrapped.
		try {
			JoinPoint joinPoint = Factory.makeJP(onInfoStaticPart, this, this, Conversions.intObject(what), Conversions.intObject(extra));
			return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new VideoView2ValueFunctionInvoker(new Object[]{this, Conversions.intObject(what), Conversions.intObject(extra), joinPoint}).linkClosureAndJoinPoint(69648)));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * Both final fields are fixed at construction; the body reads the view's state only through
	 * ImmersiveVideoView's static accessors.
	 */
	public final ImmersiveVideoView videoView;
	public final MGCommonPlayer player;



	public ImmersiveVideoView$2(ImmersiveVideoView immersiveVideoView, MGCommonPlayer MGCommonPlayer) {
		this.videoView = immersiveVideoView;
		this.player = MGCommonPlayer;
	}

	/**
	 * Built once in the static block and shared by every onInfo call, so it is ready before any
	 * instance can receive an event.
	 */
	private static JoinPoint.StaticPart onInfoStaticPart = null;

	static {
		Factory factory = new Factory("ImmersiveVideoView.java", ImmersiveVideoView$2.class);
		onInfoStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onInfo", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$2", "int:int", "what:extra", "", "boolean"), 354);
	}

    /**
     * Returns false on every path; for any what other than 900 nothing else happens.
     */
    public static final boolean onInfoBody(ImmersiveVideoView$2 videoView$2, int what, int extra, JoinPoint joinPoint) {
        if (900 == what) {
            // Milliseconds since the view's play URL start time, truncated to int for the report,
            // e.g. start 1000 and now 1450 gives 450.
            long Third = System.currentTimeMillis() - ImmersiveVideoView.getPlayUrlStartTime(videoView$2.videoView);
            Tracker.ApiTracker.report("Api-focus3-consume", (int) Third);
            // lastSwitchTime is static on ImmersivePlayerManager and shared across views, so this
            // span runs from the last switch, not from this view's URL start.
            long costTime = System.currentTimeMillis() - ImmersivePlayerManager.lastSwitchTime;
            Tracker.ConsumeTracker.report("VOD-Focus-Consume", (int) costTime);
            Log.d("[lihua]", "ImmersiveVideoView.onInfo: index=" + ImmersiveVideoView.getCurrentIndex(videoView$2.videoView) + ", Third=" + Third);
            Log.d("[lihua]", "ImmersiveVideoView.onInfo: index=" + ImmersiveVideoView.getCurrentIndex(videoView$2.videoView) + ", costTime=" + costTime);
            // The message is built once into sb2 because it goes both to the error log and to the
            // view's own logMessage.
            StringBuilder sb = new StringBuilder();
            sb.append("ImmersiveVideoView.onInfo: index=");
            sb.append(ImmersiveVideoView.getCurrentIndex(videoView$2.videoView));
            sb.append(", 二层重试次数：");
            sb.append(ImmersiveVideoView.getRetryCount(videoView$2.videoView));
            sb.append(", svrip=");
            sb.append(ImmersiveVideoView.getSvrIpParam(videoView$2.videoView));
            String sb2 = sb.toString();
            Log.e("[lihua]", sb2);
            ImmersiveVideoView.logMessage(videoView$2.videoView, sb2);
            if (ImmersiveVideoView.getCallback(videoView$2.videoView) != null) {
                ImmersiveVideoView.getCallback(videoView$2.videoView).onStart();
            }
            ImmersiveVideoView.callHideLoadingView(videoView$2.videoView);
            // Pauses only with no active session, on a mobile link without Wi-Fi, and with the
            // non-Wi-Fi warning preference on, which counts as true when unset.
            if (!ImmersivePlayerManager.sessionActive && NetworkUtil.isMobile() && !NetworkUtil.isWifi() && SharedPrefs.getBoolean("me_setting_play_warn_non_wifi", true)) {
                videoView$2.videoView.pause();
            }
            // The negated OR means: network available, mobile, and not Wi-Fi; it is checked apart
            // from the pause rule, so both the pause and the toast can happen.
            if (!(!NetworkUtil.isNetworkAvailable() || !NetworkUtil.isMobile() || NetworkUtil.isWifi())) {
                ToastUtils.show(ResourceIds.string.network_mobile_playing);
            }
            ScreenUtils.keepScreenOn(ImmersiveVideoView.getActivity(videoView$2.videoView));
            // Muted when volume is disabled; otherwise a player volume of zero or less is restored
            // from savedVolume, reset to 1.0 first if it is also zero or less (player 0, saved 0
            // gives 1.0). A positive player volume stays as it is.
            if (!ImmersiveVideoView.volumeEnabled) {
                videoView$2.player.setPlayerVolume(0.0f);
            } else if (((double) videoView$2.player.getPlayerVolume()) <= 0.0d) {
                float vol = ImmersiveVideoView.savedVolume;
                if (((double) vol) <= 0.0d) {
                    ImmersiveVideoView.savedVolume = 1.0f;
                }
                videoView$2.player.setPlayerVolume(ImmersiveVideoView.savedVolume);
            }
            // The cover image's selected state mirrors mute: selected exactly when volumeEnabled
            // is false.
            ImmersiveVideoView.getCoverImage(videoView$2.videoView).setSelected(!ImmersiveVideoView.volumeEnabled);
            ImmersiveVideoView.getMediaController(videoView$2.videoView).onPlayStart();
            if (ImmersiveVideoView.getPreviewReporter(videoView$2.videoView) != null) {
                ImmersiveVideoView.getPreviewReporter(videoView$2.videoView).onStart();
            }
            Tracker.VodTracker.report("VOD-Focus-VV", "play");
        }
        return false;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
