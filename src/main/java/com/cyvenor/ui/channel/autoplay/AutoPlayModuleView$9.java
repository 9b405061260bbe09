/*
 * Player completion callback that routes onCompletion through LibTryCatchRuntimeAspect in a
 * closure, with the real work in completionBody. On completion it notifies playbackListener,
 * replaces GlobalState's deviceUuid with a fresh random UUID and logs mJustLook. When mJustLook is
 * set it shows the float layer, hides loading and stops and releases the player; otherwise it
 * resumes playback if checkPlay allows.
 */
package com.cyvenor.ui.channel.autoplay;

import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.player.core.PlayerCallbacks;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.UUID;

class AutoPlayModuleView$9 implements PlayerCallbacks.mCompletionCallback {
    /**
     * Static part for onCompletion, built once in the static initializer.
     */
    private static JoinPoint.StaticPart completionStaticPart;
    final AutoPlayModuleView view;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("AutoPlayModuleView.java", AutoPlayModuleView$9.class);
        completionStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCompletion", "com.cyvenor.ui.channel.autoplay.AutoPlayModuleView$9", "int:int", "what:extra", "", "void"), 613);
    }

    AutoPlayModuleView$9(final AutoPlayModuleView view) {
        this.view = view;
    }

    static final void completionBody(AutoPlayModuleView$9 callback, int what, int extra, JoinPoint joinPoint) {
        if (callback.view.playbackListener != null) {
            callback.view.playbackListener.onCompletion();
        }
        // Runs on every completion, so each finished video leaves a new random value in
        // deviceUuid.
        GlobalState.getInstance().deviceUuid = UUID.randomUUID().toString();
        Logger2.info(callback.view.tag, "onCompletion: mJustLook:" + callback.view.mJustLook);
        // In mJustLook mode playback is not restarted: the player is stopped and its video view
        // released, and the method returns whether or not a player existed.
        if (callback.view.mJustLook) {
            callback.view.switchFloatLayer(true);
            callback.view.hideLoadingView();
            if (callback.view.mPlayer != null) {
                callback.view.mPlayer.stopPlayer();
                callback.view.mPlayer.releaseVideoView();
                return;
            }
            return;
        }
        // Outside mJustLook mode playback is resumed, but only if checkPlay agrees.
        if (callback.view.checkPlay()) {
            callback.view.mPlayer.resumePlayback();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onCompletion(int what, int extra) {
        try {
            // State order is callback, boxed what, boxed extra, join point.
            CompletionClosure closure = new CompletionClosure(new Object[]{this, Conversions.intObject(what), Conversions.intObject(extra), Factory.makeJP(completionStaticPart, this, this, Conversions.intObject(what), Conversions.intObject(extra))});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
