/*
 * Handles the player's pause event. It marks the controls as hidden, pauses the ticker, stops the
 * video statistics if they had started, refreshes the controls, clears keep-screen-on and tells
 * the feed callback which preview paused. onPause runs through LibTryCatchRuntimeAspect, whose
 * closure calls onPauseBody, and the static initializer must set ajc$tjp_0 first.
 */
package com.cyvenor.ui.channel.selected;

import android.app.Activity;

import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.media.widget.IVideoView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FeedImageVideoPreviewView$10 implements IVideoView.OnPauseListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final FeedImageVideoPreviewView view;

    FeedImageVideoPreviewView$10(FeedImageVideoPreviewView this$0) {
        this.view = this$0;
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new PreviewPauseAjcClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Body of onPause, run through the try-catch aspect's closure
    static final void onPauseBody(FeedImageVideoPreviewView$10 ajc$this, JoinPoint joinPoint) {
        // controlsShown is cleared before refreshControlVisible runs, so the refresh works from
        // the paused state.
        ajc$this.view.controlsShown = false;
        ajc$this.view.ticker.pause();
        // The isStarted check keeps onStop from being reported for a session that never began.
        if (ajc$this.view.videoStatistics.isStarted()) {
            ajc$this.view.videoStatistics.onStop("", false);
        }
        ajc$this.view.refreshControlVisible();
        // Keep-screen-on is cleared through an Activity, so a context that is not an Activity
        // leaves the flag as it was.
        if (ajc$this.view.getContext() instanceof Activity) {
            ScreenUtil.clearKeepScreenOn((Activity) ajc$this.view.getContext());
        }
        if (ajc$this.view.feedCallback != null) {
            ajc$this.view.feedCallback.pauseVideo(ajc$this.view.previewData);
        }
    }

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FeedImageVideoPreviewView.java", FeedImageVideoPreviewView$10.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPause", "com.cyvenor.ui.channel.selected.FeedImageVideoPreviewView$10", "", "", "", "void"), 963);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
