/*
 * Handles the player's info callback for an ImmersiveVideoView; only what == 900 does any work,
 * and every code returns false. On that code, onInfoBody first reports elapsed times and logs
 * them. It then notifies the view's callback and hides the loading view, and may pause on a
 * mobile-only network. Next it sets volume from ImmersiveVideoView's static enabled and brightness
 * fields, and notifies the preview reporter. The listener also holds the player, so it can read
 * and set the volume. onInfo sends the call through a join point and an invoker, as the other
 * listeners do.
 */
package com.rallerel.oversea.immersive.view;

import android.util.Log;

import aspectreflect.JoinPointFactory;
import aspectruntime.ArgConverter;
import com.rallerel.oversea.immersive.ImmersivePlayerManager;
import com.rallerel.oversea.immersive.ImmersiveResource;
import com.rallerel.oversea.lansaza.MGCommonPlayer;
import com.rallerel.oversea.report.ReportEvents;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import player3.MgtvPlayer;
import app.util7.NetworkUtils;
import app.util7.PrefsKeys;
import app.util7.ScreenUtil;
import app.util7.ToastUtils;

class ImmersiveVideoView$InfoListener implements MgtvPlayer.InfoListener {
    public static JoinPoint.StaticPart onInfoStaticPart;
    public final ImmersiveVideoView view;
    public final MGCommonPlayer player;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("ImmersiveVideoView.java", ImmersiveVideoView$InfoListener.class);
        onInfoStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onInfo", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$2", "int:int",
                        "what:extra", "", "boolean"), 354);
    }

    public static final boolean onInfoBody(ImmersiveVideoView$InfoListener listener, int what, int extra, JoinPoint joinPoint) throws Throwable {
        if (what == 900) {
            // Milliseconds since the view's request start, cast to int for the report; for
            // example, start 1000 and now 3500 gives 2500.
            long costThird = System.currentTimeMillis() - ImmersiveVideoView.getRequestStartTime(listener.view);
            ReportEvents.VodConsumeReport.report("Api-focus3-consume", (int) costThird);
            // Measured from the static ImmersivePlayerManager.lastPlayTime, not from this view's
            // request start.
            long costTime = System.currentTimeMillis() - ImmersivePlayerManager.lastPlayTime;
            ReportEvents.VodPlayConsumeReport.reportConsume("VOD-Focus-Consume", (int) costTime);
            Log.d("[devuser]", "ImmersiveVideoView.onInfo: index=" + ImmersiveVideoView.getCurrentIndex(listener.view) + ", Third=" + costThird);
            Log.d("[devuser]", "ImmersiveVideoView.onInfo: index=" + ImmersiveVideoView.getCurrentIndex(listener.view) + ", costTime=" + costTime);
            Log.e("[devuser]", "ImmersiveVideoView.onInfo: index=" + ImmersiveVideoView.getCurrentIndex(listener.view) +
                            ", 二层重试次数：" + ImmersiveVideoView.getRetryCount(listener.view) +
                            ", svrip=" + ImmersiveVideoView.getServerIp(listener.view));
            ImmersiveVideoView.logTrace(listener.view, "ImmersiveVideoView.onInfo: index=" + ImmersiveVideoView.getCurrentIndex(listener.view) +
                    ", 二层重试次数：" + ImmersiveVideoView.getRetryCount(listener.view) +
                    ", svrip=" + ImmersiveVideoView.getServerIp(listener.view));
            // If the callback is null, onStart is skipped.
            if (ImmersiveVideoView.getCallback(listener.view) != null) {
                ImmersiveVideoView.getCallback(listener.view).onStart();
            }
            ImmersiveVideoView.invokeHideLoadingView(listener.view);
            // Pauses only when the manager is not releasing, mobile data is available and Wi-Fi is
            // not. The preference defaults to true, so with no stored value playback pauses.
            if (!ImmersivePlayerManager.isReleasing && NetworkUtils.isMobileAvailable() && !NetworkUtils.isWifiAvailable()) {
                boolean playWarn = PrefsKeys.getBoolean("me_setting_play_warn_non_wifi", true);
                if (playWarn) {
                    listener.view.pause();
                }
            }
            // This toast checks connectivity but neither isReleasing nor the preference, so it can
            // show even when the pause above was skipped.
            if (NetworkUtils.isNetworkConnected() && NetworkUtils.isMobileAvailable() && !NetworkUtils.isWifiAvailable()) {
                ToastUtils.showBottomResourceToast(ImmersiveResource.string.network_mobile_playing);
            }
            ScreenUtil.keepScreenOn(ImmersiveVideoView.getActivity(listener.view));
            // When the static enabled flag is false, the player is set to volume 0.
            if (!ImmersiveVideoView.enabled) {
                listener.player.setPlayerVolume(0);
            } else if (listener.player.getPlayerVolume() <= 0) {
                if (ImmersiveVideoView.brightness <= 0) {
                    ImmersiveVideoView.brightness = 1f;
                }
                listener.player.setPlayerVolume(ImmersiveVideoView.brightness);
            }
            // The control image is selected exactly when enabled is false.
            ImmersiveVideoView.getPlayerControlImage(listener.view).setSelected(!ImmersiveVideoView.enabled);
            ImmersiveVideoView.getMediaController(listener.view).hideNextTipsDelayed();
            if (ImmersiveVideoView.getPreviewReporter(listener.view) != null) {
                ImmersiveVideoView.getPreviewReporter(listener.view).onStart();
            }
            ReportEvents.VodReport.reportType("VOD-Focus-VV", "play");
        }
        return false;
    }

    @Override
    @WithTryCatchRuntime
    public boolean onInfo(int what, int extra) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointTwoArgs(onInfoStaticPart, this, this,
                    ArgConverter.toObject(what), ArgConverter.toObject(extra));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, ArgConverter.toObject(what), ArgConverter.toObject(extra), joinPoint};
            // The aspect's Object result is converted back to the boolean that onInfo returns.
            return ArgConverter.toBoolean(aspect.excuteWithTryCatch(new InfoJoinPoint(state).linkJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * The player is passed in separately from the view, and it is the one whose volume onInfoBody
     * reads and sets.
     */
    public ImmersiveVideoView$InfoListener(ImmersiveVideoView view, MGCommonPlayer player) {
        this.view = view;
        this.player = player;
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
