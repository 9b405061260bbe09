/*
 * SuperPlayerView's callbacks are adapted here to a VideoPlayerLayer. The AI ad container callback
 * runs through LibTryCatchRuntimeAspect with a JoinPoint, and its body posts a VideoAdMessage on
 * the layer's event bus. Prepare requests are reported through AFReporter. Restart and completion
 * act only when callIsBindCurrent accepts the layer's player view, and the rest of the callbacks
 * are empty.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.fragment.FeedPlaybackHost;
import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView;
import com.rallerel.oversea.ralnotix.feed.report.AFReporter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;

import org.aspectj.lang.JoinPoint;

import player.message.VideoAdMessage;

/**
 * 视频播放器回调适配器
 */
class VideoPlayerViewCallback implements SuperPlayerView.PlayerViewCallback {
    public static JoinPoint.StaticPart notifyAiAdContainerStaticPart;
    /**
     * The bodies reach the fragment, event bus, player view and feed item through this owning
     * layer.
     */
    public final VideoPlayerLayer this$0;

    static {
        // The static part is ready before any onNotifyAiAdContainer call builds its JoinPoint.
        initStaticParts();
    }

    public VideoPlayerViewCallback(VideoPlayerLayer layer) {
        this$0 = layer;
    }

    // 织入切面所需的连接点静态信息
    private static void initStaticParts() {
        reflect.JoinPointFactory factory;
        notifyAiAdContainerStaticPart = (factory = new reflect.JoinPointFactory("VideoPlayerLayer.java", VideoPlayerViewCallback.class))
                .makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onNotifyAiAdContainer", "com.rallerel.oversea.ralnotix.feed.layer.VideoPlayerViewCallback",
                "[Ljava.lang.Object;", "container", "", "void"), 1151);
    }

    public static final void notifyAiAdContainerBody(VideoPlayerViewCallback listener, Object[] container, JoinPoint joinPoint) {
        FeedPlaybackHost fragment = listener.this$0.fragment;
        // A null fragment, a fragment that is not visible, or a missing event bus each drop the
        // message without posting.
        if (fragment != null && fragment.isVisible() && VideoPlayerLayer.callGetEventBus(listener.this$0) != null) {
            // The message carries the container array as its data, under the key "video_msg_ai_ad"
            // and type "type_video_ad".
            VideoPlayerLayer.callGetEventBus(listener.this$0).post(BeaconBuilder.create(VideoAdMessage.class, "video_msg_ai_ad")
                    .setData(container).setType("type_video_ad").build()
            );
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onNotifyAiAdContainer(Object[] container) {
        try {
            JoinPoint joinPoint = reflect.JoinPointFactory.makeJoinPointWithArg(notifyAiAdContainerStaticPart, this, this, container);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = {this, container, joinPoint};
            // The array order matches notifyAiAdContainerBody's parameters: listener, container,
            // then the JoinPoint.
            aspect.excuteWithTryCatch(new VideoPlayerLayer17NotifyAiAdContainerCall(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onPrepareRequested() {
        // Every prepare request is reported, without the bound-view check that restart and
        // completion use.
        AFReporter.report(VideoPlayerLayer.callGetFeedItem(this$0), VideoPlayerLayer.callGetPlayerView(this$0));
    }

    @Override
    public void onRestartRequested() {
        VideoPlayerLayer layer = this$0;
        if (VideoPlayerLayer.callIsBindCurrent(layer, VideoPlayerLayer.callGetPlayerView(layer))) {
            // PLAY_APTYPE is set to "2" only while the host reports active playback, but
            // autoResume runs in either case once the view is bound.
            if (this$0.fragment.isPlaybackActive()) {
                this$0.fragment.getPlaylistData().put("PLAY_APTYPE", "2");
            }
            VideoPlayerLayer.callGetPlayerView(this$0).autoResume();
        }
    }

    @Override
    public void onPlayRequested() {
    }

    @Override
    public void onShowController() {
    }

    @Override
    public void onHideController() {
    }

    @Override
    public void onCleanUp() {
    }

    @Override
    public void onCompletionEnded() {
        VideoPlayerLayer layer = this$0;
        if (VideoPlayerLayer.callIsBindCurrent(layer, VideoPlayerLayer.callGetPlayerView(layer))) {
            // Completion is registered only for the bound player view; a completion from any other
            // view is ignored.
            VideoPlayerLayer.callRegisterVideoCompletion(this$0);
        }
    }

    @Override
    public void onReset() {
    }

    /**
     * This throws the given Throwable unwrapped through the unchecked type parameter.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
