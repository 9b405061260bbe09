/*
 * Handles the player's pause callback for an ImmersiveVideoView. onPause passes itself and a join
 * point to excuteWithTryCatch through an invoker, and onPauseBody does the work. The body always
 * saves the playback record first. With no connection, it shows a network-unavailable toast and
 * stops. On mobile data without Wi-Fi, while the manager is not releasing and the warning
 * preference is on (default true), it shows network tips, hides the error view and hides the
 * player's controller.
 */
package com.rallerel.oversea.immersive.view;

import aspectreflect.JoinPointFactory;
import com.rallerel.oversea.immersive.ImmersivePlayerManager;
import com.rallerel.oversea.immersive.ImmersiveResource;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import player3.MgtvPlayer;
import app.util7.NetworkUtils;
import app.util7.PrefsKeys;
import app.util7.ToastUtils;

class ImmersiveVideoView$PauseListener implements MgtvPlayer.PauseListener {
    public static JoinPoint.StaticPart onPauseStaticPart;
    public final ImmersiveVideoView view;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("ImmersiveVideoView.java", ImmersiveVideoView$PauseListener.class);
        onPauseStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onPause", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$3", "", "", "", "void"),
                406);
    }

    public static final void onPauseBody(ImmersiveVideoView$PauseListener listener, JoinPoint joinPoint) throws Throwable {
        ImmersiveVideoView.invokeSaveRecord(listener.view);
        // Returning here means the mobile-data tips are never shown while offline, although the
        // record has already been saved.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showBottomResourceToast(ImmersiveResource.string.network_unavailable);
            return;
        }
        if (!ImmersivePlayerManager.isReleasing && NetworkUtils.isMobileAvailable() && !NetworkUtils.isWifiAvailable()) {
            boolean playWarn = PrefsKeys.getBoolean("me_setting_play_warn_non_wifi", true);
            if (playWarn) {
                ImmersiveVideoView.invokeShowNetworkTips(listener.view);
                ImmersiveVideoView.invokeHideErrorView(listener.view);
                // If the player is null, only hideController is skipped; the tips and the error
                // view are still handled.
                if (ImmersiveVideoView.getPlayer(listener.view) != null) {
                    ImmersiveVideoView.getPlayer(listener.view).hideController();
                }
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        try {
            // There are no arguments, so the plain makeJoinPoint is used and the state holds only
            // the listener and the join point.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onPauseStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new PauseJoinPoint(state).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public ImmersiveVideoView$PauseListener(ImmersiveVideoView view) {
        this.view = view;
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
