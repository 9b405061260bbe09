/*
 * Handles playback completion. It stops the ticker, reports completion, makes the video
 * transparent, removes this view from PreviewManager, clears keep-screen-on and sets playState to
 * 3. It then asks the feed callback for the next video, and refreshes the controls only when there
 * is no callback or nextVideo returns false. Like the other player listeners, onCompletion runs
 * its body through LibTryCatchRuntimeAspect's closure, using the static part set in the static
 * initializer.
 */
package com.cyvenor.ui.channel.selected;

import android.app.Activity;

import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.media.widget.IVideoView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class FeedImageVideoPreviewView$11 implements IVideoView.OnCompletionListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final FeedImageVideoPreviewView view;

    FeedImageVideoPreviewView$11(FeedImageVideoPreviewView this$0) {
        this.view = this$0;
    }

    @Override
    @WithTryCatchRuntime
    public void onCompletion(int what, int extra) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(what), Conversions.intObject(extra));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(what), Conversions.intObject(extra), joinPoint};
            aspect.excuteWithTryCatch(new PreviewCompletionAjcClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Body of onCompletion, run through the try-catch aspect's closure
    static final void onCompletionBody(FeedImageVideoPreviewView$11 ajc$this, int what, int extra, JoinPoint joinPoint) {
        if (ajc$this.view.ticker != null) {
            ajc$this.view.ticker.stop();
        }
        if (ajc$this.view.playStatistics != null) {
            ajc$this.view.playStatistics.onComplete();
        }
        ajc$this.view.controlsShown = false;
        // Alpha 0 hides the finished frame while the video view stays in the layout; the info
        // listener sets alpha back to 1 when a later code 900 arrives.
        ajc$this.view.videoView.setAlpha(0.0f);
        // Unregisters this view from PreviewManager; the seek bar listener puts it back when the
        // user stops dragging.
        FeedImageVideoPreviewView.PreviewManager.remove(ajc$this.view);
        if (ajc$this.view.getContext() instanceof Activity) {
            ScreenUtil.clearKeepScreenOn((Activity) ajc$this.view.getContext());
        }
        ajc$this.view.playState = 3;
        // Short-circuit order matters here: nextVideo is called only when a callback exists, and a
        // true result skips the control refresh.
        if (ajc$this.view.feedCallback == null || !ajc$this.view.feedCallback.nextVideo()) {
            ajc$this.view.refreshControlVisible();
        }
    }

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FeedImageVideoPreviewView.java", FeedImageVideoPreviewView$11.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCompletion", "com.cyvenor.ui.channel.selected.FeedImageVideoPreviewView$11", "int:int", "what:extra", "", "void"), 981);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
