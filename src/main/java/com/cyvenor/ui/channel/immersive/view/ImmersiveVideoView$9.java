/*
 * Toggles sound for the enclosing ImmersiveVideoView when its view is clicked. onClick runs
 * onClickBody through LibTryCatchRuntimeAspect. The body flips the static
 * PlayerFeedVideoView.soundEnabled flag, sets the player volume to match, and marks the cover
 * image selected while sound is off.
 */
package com.cyvenor.ui.channel.immersive.view;

import android.view.View;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.player.detail.feed.PlayerFeedVideoView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImmersiveVideoView$9 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final ImmersiveVideoView this$0;

    ImmersiveVideoView$9(ImmersiveVideoView immersiveVideoView) {
        this.this$0 = immersiveVideoView;
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.excuteWithTryCatch(new ForgetClickedAction(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void onClickBody(ImmersiveVideoView$9 immersiveVideoView$9, View view, JoinPoint joinPoint) {
        // The flag is static, so a change here is seen by every reader of
        // PlayerFeedVideoView.soundEnabled, not only by this view.
        if (PlayerFeedVideoView.soundEnabled) {
            // Muting sets the volume to zero. Unmuting restores savedVolume rather than a fixed
            // level, so the earlier level comes back.
            immersiveVideoView$9.this$0.player.setVolume(0.0f);
            PlayerFeedVideoView.soundEnabled = false;
        } else {
            immersiveVideoView$9.this$0.player.setVolume(immersiveVideoView$9.this$0.savedVolume);
            PlayerFeedVideoView.soundEnabled = true;
        }
        // The selected state is the inverse of the flag: after a mute click soundEnabled is false,
        // so selected is true, and after an unmute click selected is false.
        immersiveVideoView$9.this$0.coverImage.setSelected(!PlayerFeedVideoView.soundEnabled);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ImmersiveVideoView.java", ImmersiveVideoView$9.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "", "void"), 553);
    }

    static {
        ajc$preClinit();
    }

    // rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
