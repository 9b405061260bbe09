/*
 * Reacts to info events from the preview's video player. Codes 701 and 702 drive a shared
 * buffering flag and start time: they pause and resume the view's ticker, show and hide the
 * loading view, and report the buffer time. Code 900 reveals the video and the mute button once
 * the view is attached. onInfo does not run this logic itself; it packs its arguments with a join
 * point and hands them to LibTryCatchRuntimeAspect, whose closure calls onInfoBody. The static
 * initializer must set ajc$tjp_0 before any onInfo call, since every join point is built from it.
 */
package com.cyvenor.ui.channel.selected;

import com.rallerel.media.widget.IVideoView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class FeedImageVideoPreviewView$1 implements IVideoView.OnInfoListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Set on a 701 and cleared on a 702, so only a 702 that follows a 701 reports through
     * endBuffering; bufferStartTime holds the wall-clock millis of that 701.
     */
    boolean buffering;
    long bufferStartTime;
    final FeedImageVideoPreviewView view;

    FeedImageVideoPreviewView$1(FeedImageVideoPreviewView this$0) {
        this.view = this$0;
    }

    @Override
    @WithTryCatchRuntime
    public boolean onInfo(int what, int extra) {
        try {
            // Builds the runtime join point from the static part, this instance and the boxed
            // arguments; args packs the same values in the order the closure hands them to
            // onInfoBody.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(what), Conversions.intObject(extra));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(what), Conversions.intObject(extra), joinPoint};
            // The aspect returns an Object, which is unboxed into the boolean handed back to the
            // player.
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new PreviewInfoAjcClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared) {
            // rethrow lets a checked throwable escape a method that declares none, so the aspect's
            // failures pass through unwrapped.
            throw rethrow(undeclared);
        }
    }

    // Body of onInfo, run through the try-catch aspect's closure
    static final boolean onInfoBody(FeedImageVideoPreviewView$1 ajc$this, int what, int extra, JoinPoint joinPoint) {
        // Every code other than 900 goes through the switch and returns true; only 900 reaches the
        // reveal branch below.
        if (what != 900) {
            switch (what) {
                case 701:
                    ajc$this.buffering = true;
                    ajc$this.bufferStartTime = System.currentTimeMillis();
                    if (ajc$this.view.ticker != null) {
                        ajc$this.view.ticker.pause();
                    }
                    if (ajc$this.view.videoStatistics != null) {
                        ajc$this.view.videoStatistics.onBufferStart(false);
                    }
                    ajc$this.view.loadingView.setVisibility(0);
                    break;
                case 702:
                    if (ajc$this.buffering) {
                        long bufferTime;
                        // A start time of 0, the field's default, gives a buffer time of 0 rather
                        // than a span measured from the epoch; a start of 1000 and a current time
                        // of 1450 give 450 ms.
                        if (ajc$this.bufferStartTime > 0) {
                            bufferTime = System.currentTimeMillis() - ajc$this.bufferStartTime;
                        } else {
                            bufferTime = 0;
                        }
                        ajc$this.buffering = false;
                        ajc$this.view.endBuffering(extra, bufferTime);
                    }
                    ajc$this.view.loadingView.setVisibility(8);
                    // The ticker resumes only while the player is playing, so a 702 that arrives
                    // while paused leaves the progress ticks stopped.
                    if (ajc$this.view.ticker != null && ajc$this.view.videoView.isPlaying()) {
                        ajc$this.view.ticker.resume();
                    }
                    break;
                default:
                    break;
            }
            // This check runs after every non-900 code, including codes the switch ignores, so a
            // networkType of 2 shows the error view whatever the info code was.
            if (ajc$this.view.networkType == 2) {
                ajc$this.view.showErrorView(false, null);
            }
            return true;
        }
        // Both branches return true; the reveal happens only when the view is attached and has a
        // video view.
        if (ajc$this.view.attached && ajc$this.view.videoView != null) {
            ajc$this.view.videoView.setAlpha(1.0f);
            ajc$this.view.muteButton.setVisibility(0);
            return true;
        }
        return true;
    }

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FeedImageVideoPreviewView.java", FeedImageVideoPreviewView$1.class);
        // Records the signature of onInfo in the static part that every join point of this class
        // is built from.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onInfo", "com.cyvenor.ui.channel.selected.FeedImageVideoPreviewView$1", "int:int", "what:extra", "", "boolean"), 240);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
