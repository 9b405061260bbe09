/*
 * Handles player errors by choosing between a retry and giving up. It first passes the current
 * playUrl to access$13400, then counts the retries as exceeded when there is no sourceEntity or
 * when hasExceededRetries returns true. The error is reported to playStatistics,
 * ImmersiveControlPanel and videoStatistics. Then either the error view is shown or the URL
 * request is made again from the stored source entity. The body runs through
 * LibTryCatchRuntimeAspect's closure, using the static part set in the static initializer.
 */
package com.cyvenor.ui.channel.selected;

import com.rallerel.media.widget.IVideoView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class FeedImageVideoPreviewView$12 implements IVideoView.OnErrorListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final FeedImageVideoPreviewView view;

    FeedImageVideoPreviewView$12(FeedImageVideoPreviewView this$0) {
        this.view = this$0;
    }

    @Override
    @WithTryCatchRuntime
    public boolean onError(int i, int i1) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(i), Conversions.intObject(i1));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(i), Conversions.intObject(i1), joinPoint};
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new PreviewErrorAjcClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Body of onError, run through the try-catch aspect's closure
    static final boolean onErrorBody(FeedImageVideoPreviewView$12 ajc$this, int i, int i1, JoinPoint joinPoint) {
        FeedImageVideoPreviewView.access$13400(ajc$this.view, ajc$this.view.playUrl);
        // Without a sourceEntity there is nothing to retry from, so that case counts as exceeded.
        boolean exceeded = ajc$this.view.sourceEntity != null ? ajc$this.view.hasExceededRetries() : true;
        if (ajc$this.view.playStatistics != null) {
            ajc$this.view.playStatistics.onError(i, i1, exceeded);
        }
        ImmersiveControlPanel.reportPlayError(ajc$this.view.routerInfo.definition, false, i, i1, ajc$this.view.playUrl, exceeded);
        // The statistics code joins a leading 9 with both player codes; i = -38 and i1 = 5 give
        // "9.-38.5".
        ajc$this.view.videoStatistics.onError("9." + i + "." + i1, false);
        // exceeded is always true when sourceEntity is null, so the retry branch runs only with an
        // entity present; it repeats the URL request through access$14200.
        if (exceeded) {
            ajc$this.view.showErrorView(false, null);
        } else if (ajc$this.view.sourceEntity != null) {
            FeedImageVideoPreviewView.access$14200(ajc$this.view, ajc$this.view.sourceEntity);
        }
        return true;
    }

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FeedImageVideoPreviewView.java", FeedImageVideoPreviewView$12.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError", "com.cyvenor.ui.channel.selected.FeedImageVideoPreviewView$12", "int:int", "i:i1", "", "boolean"), 1004);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
