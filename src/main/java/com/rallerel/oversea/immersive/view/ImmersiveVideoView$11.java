/*
 * Toggles mute when the player control image is clicked. The static flag
 * ImmersiveVideoView.enabled records whether sound is on, and ImmersiveVideoView.brightness keeps
 * the volume to restore. Both are statics, so this state is shared by every ImmersiveVideoView
 * rather than held per view. The image's selected state mirrors the muted state.
 */
package com.rallerel.oversea.immersive.view;

import android.view.View;

import com.rallerel.oversea.lansaza.MGCommonPlayer;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import joinpoint.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

class ImmersiveVideoView$11 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final ImmersiveVideoView view;
    public final MGCommonPlayer player;

    static {
        initStaticParts();
    }

    public ImmersiveVideoView$11(ImmersiveVideoView view, MGCommonPlayer player) {
        this.view = view;
        this.player = player;
    }

    public static void initStaticParts() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("ImmersiveVideoView.java", ImmersiveVideoView$11.class);
        ajc$tjp_0 = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "onClick", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$11", "android.view.View", "v", "", "void"), 571);
    }

    public static final void onClick_aroundBody0(ImmersiveVideoView$11 immersiveVideoView$11, View view, JoinPoint joinPoint) {
        // Muting: the current volume is read from the player passed at construction and saved,
        // then the view's player is set to 0.
        if (ImmersiveVideoView.enabled) {
            ImmersiveVideoView.brightness = immersiveVideoView$11.player.getPlayerVolume();
            ImmersiveVideoView.getPlayer(immersiveVideoView$11.view).setPlayerVolume(0.0f);
            ImmersiveVideoView.enabled = false;
        } else {
            // A saved value of 0 or less, for instance after muting a player that was already at
            // 0, would restore silence, so it falls back to 1.0.
            if (ImmersiveVideoView.brightness <= 0.0f) {
                ImmersiveVideoView.brightness = 1.0f;
            }
            ImmersiveVideoView.getPlayer(immersiveVideoView$11.view).setPlayerVolume(ImmersiveVideoView.brightness);
            ImmersiveVideoView.enabled = true;
        }
        // The image is selected while muted: enabled false gives setSelected(true), and unmuting
        // clears it.
        ImmersiveVideoView.getPlayerControlImage(immersiveVideoView$11.view).setSelected(!ImmersiveVideoView.enabled);
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View view) {
        try {
            // The clicked View is the join point argument and travels with this instance in the
            // invoker's array.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(ajc$tjp_0, this, this, view);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            VideoViewListenerViewInvoker videoViewListenerViewInvoker = new VideoViewListenerViewInvoker(new Object[]{this, view, joinPoint});
            aspectOf.excuteWithTryCatch(videoViewListenerViewInvoker.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
