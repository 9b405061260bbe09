/*
 * Handles video status events for GoodsVideoControlLayer under a crash-catching aspect. onChanged
 * wraps its argument in an AspectJ join point and a closure and hands them to
 * LibTryCatchRuntimeAspect. The handling body is handlePlayStatus_aroundBody0, which stores the
 * status on the layer and updates the play icon.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import androidx.annotation.Nullable;

import aspect.JoinPointFactory;

import com.rallerel.oversea.ralnotix.feed.fragment.FeedPlaybackHost;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.moonbox.Observer2;

import org.aspectj.lang.JoinPoint;

class PlayStatusObserver implements Observer2<Integer> {
    /**
     * Built once in the static initializer and shared by every onChanged call.
     */
    public static JoinPoint.StaticPart signature;
    public final GoodsVideoControlLayer layer;

    static {
        initJoinPoints();
    }

    public PlayStatusObserver(GoodsVideoControlLayer layer) {
        this.layer = layer;
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(@Nullable Integer playStatus) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(signature, this, this, playStatus);
            // Runs handlePlayStatus_aroundBody0 through the crash-guarding aspect
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new PlayStatusObserverClosure(new Object[]{this, playStatus, joinPoint}).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows whatever escapes the aspect, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    public static final void handlePlayStatus_aroundBody0(PlayStatusObserver observer, Integer playStatus,
            JoinPoint joinPoint) throws Throwable {
        if (playStatus == null) {
            return;
        }
        // If a host exists and its selected index, defaulting to 0, differs from the layer's
        // position, the event belongs to another item and is ignored. For example, with index 3
        // and position 2 the method returns before any state changes. With no host, every event is
        // applied.
        FeedPlaybackHost foldListener = observer.layer.foldListener;
        if (foldListener != null
                && foldListener.getPlaylistData()
                .getInt("current_selected_index", 0) != GoodsVideoControlLayer.getPosition(
                observer.layer)) {
            return;
        }
        GoodsVideoControlLayer.setPlayStatus(observer.layer, playStatus.intValue());
        if (GoodsVideoControlLayer.getPlayerControlView(observer.layer) != null) {
            GoodsVideoControlLayer.getPlayerControlView(observer.layer).updatePlayIcon(playStatus);
        }
    }

    private static void initJoinPoints() {
        // Describes the execution of onChanged as a static part that each join point reuses.
        JoinPointFactory factory = new JoinPointFactory("GoodsVideoControlLayer.java", PlayStatusObserver.class);
        signature = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onChanged", "com.rallerel.oversea.ralnotix.feed.layer.GoodsVideoControlLayer$2",
                        "java.lang.Integer", "playStatus", "", "void"), 172);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked after erasure, so the original throwable propagates as is,
        // and no RuntimeException is ever returned.
        throw (T) thrown;
    }
}
