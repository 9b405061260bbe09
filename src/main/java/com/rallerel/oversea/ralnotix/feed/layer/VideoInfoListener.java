/*
 * Reacts to player info codes for one VideoPlayerLayer, and every code returns false. Two codes,
 * logged as buffering start and end, publish the selected item's play status to the fragment's
 * playlist data with a pinned flag. A third code sends the load, buffer, seek, skip and start
 * reports and marks render start. It may also show a toast, posts first-frame messages on the
 * layer's event bus, and then sets up a fresh logo manager. Other codes pass through the switch
 * untouched.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.FeedItemHolder;
import com.rallerel.oversea.ralnotix.feed.view.RalnotixDropToast;
import com.rallerel.oversea.lansaza.utils.VideoLogoManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;

import player.message.VideoAdMessage;
import player3.MgtvPlayer;

class VideoInfoListener implements MgtvPlayer.InfoListener {
    private final VideoPlayerLayer layer;

    VideoInfoListener(VideoPlayerLayer videoPlayerLayer) {
        this.layer = videoPlayerLayer;
    }

    @Override
    @WithTryCatchRuntime
    public boolean onInfo(int what, int extra) {
        switch (what) {
            case 701:
                VideoPlayerLayer.callLogPosition(this.layer, 3, "onBufferingStart ,isPlaying=" + VideoPlayerLayer.callIsPlayingCurrent(this.layer));
                // Only the selected layer publishes; the holder replaces any earlier value under
                // the shared key, and pinned is true while buffering has started.
                if (VideoPlayerLayer.callIsSelected(this.layer)) {
                    FeedItemHolder feedItemHolder = new FeedItemHolder(VideoPlayerLayer.getVideoItem(this.layer), VideoPlayerLayer.getPlayStatus(this.layer));
                    feedItemHolder.pinned = true;
                    if (this.layer.fragment != null) {
                        this.layer.fragment.getPlaylistData().put("current_selected_play_status", feedItemHolder);
                        break;
                    }
                }
                break;
            case 702:
                VideoPlayerLayer.callLogPosition(this.layer, 3, "onBufferingEnd ,isPlaying=" + VideoPlayerLayer.callIsPlayingCurrent(this.layer));
                if (VideoPlayerLayer.callIsSelected(this.layer)) {
                    FeedItemHolder feedItemHolder2 = new FeedItemHolder(VideoPlayerLayer.getVideoItem(this.layer), VideoPlayerLayer.getPlayStatus(this.layer));
                    // Uses the same key as the buffering-start case, so this overwrites the pinned
                    // holder with an unpinned one.
                    feedItemHolder2.pinned = false;
                    if (this.layer.fragment != null) {
                        this.layer.fragment.getPlaylistData().put("current_selected_play_status", feedItemHolder2);
                        break;
                    }
                }
                break;
            case 900:
                // A pending jump is handled before any reporting in this case.
                if (VideoPlayerLayer.isVcJump(this.layer)) {
                    VideoPlayerLayer.callJumpBeforePlay(this.layer);
                }
                // The five reports run only when the reporter, view and item all exist, and each
                // one gets the item's current firstData flag.
                if (!(VideoPlayerLayer.getReporter(this.layer) == null || VideoPlayerLayer.getPlayerView(this.layer) == null || VideoPlayerLayer.getVideoItem(this.layer) == null)) {
                    VideoPlayerLayer.getReporter(this.layer).reportLoad(VideoPlayerLayer.getVideoItem(this.layer).mVideoTask, VideoPlayerLayer.getVideoItem(this.layer).getVideoId(), VideoPlayerLayer.getVideoItem(this.layer).firstData);
                    VideoPlayerLayer.getReporter(this.layer).reportBuffer(VideoPlayerLayer.getVideoItem(this.layer).mVideoTask, VideoPlayerLayer.getVideoItem(this.layer).getVideoId(), VideoPlayerLayer.getVideoItem(this.layer).firstData);
                    // Seek gets the view's prepare cost, and skip gets surface plus frame prepare
                    // cost, e.g. 40 plus 25 gives 65.
                    VideoPlayerLayer.getReporter(this.layer).reportSeek(VideoPlayerLayer.getVideoItem(this.layer).mVideoTask, VideoPlayerLayer.getPlayerView(this.layer).getPrepareCostMs(), VideoPlayerLayer.getVideoItem(this.layer).getVideoId(), VideoPlayerLayer.getVideoItem(this.layer).firstData);
                    VideoPlayerLayer.getReporter(this.layer).reportSkip(VideoPlayerLayer.getVideoItem(this.layer).mVideoTask, VideoPlayerLayer.getPlayerView(this.layer).getSurfacePrepareCostMs() + VideoPlayerLayer.getPlayerView(this.layer).getFramePrepareCostMs(), VideoPlayerLayer.getVideoItem(this.layer).getVideoId(), VideoPlayerLayer.getVideoItem(this.layer).firstData);
                    VideoPlayerLayer.getReporter(this.layer).reportStart(VideoPlayerLayer.getVideoItem(this.layer).mVideoTask, VideoPlayerLayer.getVideoItem(this.layer).getVideoId(), VideoPlayerLayer.getVideoItem(this.layer).firstData);
                    // Clearing firstData after the reports means only the first pass through this
                    // case sends true; later passes send false.
                    if (VideoPlayerLayer.getVideoItem(this.layer).firstData) {
                        VideoPlayerLayer.getVideoItem(this.layer).firstData = false;
                    }
                }
                VideoPlayerLayer.callLogStartPlayTime(this.layer);
                if (VideoPlayerLayer.getReporter(this.layer) != null) {
                    VideoPlayerLayer.callReportCdn12(this.layer);
                    VideoPlayerLayer.getReporter(this.layer).onPlayRenderStart(0, 0);
                }
                // The toast shows only while the task's preview has not started, using the task's
                // auth info and the container's context.
                if (!(VideoPlayerLayer.getPlayerContainer(this.layer) == null || VideoPlayerLayer.getVideoItem(this.layer) == null || VideoPlayerLayer.getVideoItem(this.layer).mVideoTask == null || VideoPlayerLayer.getVideoItem(this.layer).mVideoTask.hasPreviewStarted())) {
                    new RalnotixDropToast(VideoPlayerLayer.getPlayerContainer(this.layer).getContext()).show(VideoPlayerLayer.getVideoItem(this.layer).mVideoTask.getAuthInfo());
                }
                // Both messages need a fragment and an event bus; the ad-type one also needs the
                // fragment visible, while the message-type one is posted either way.
                if (!(this.layer.fragment == null || VideoPlayerLayer.getEventBus(this.layer) == null)) {
                    if (this.layer.fragment.isVisible()) {
                        VideoPlayerLayer.getEventBus(this.layer).post(BeaconBuilder.obtain(VideoAdMessage.class, "MSG_PLAYER_RENDER_FIRST_FRAME").type("type_video_ad").build());
                    }
                    VideoPlayerLayer.getEventBus(this.layer).post(BeaconBuilder.obtain(VideoAdMessage.class, "MSG_PLAYER_RENDER_FIRST_FRAME").type("type_video_message").build());
                }
                // A new logo manager replaces any previous one each time this case runs.
                VideoPlayerLayer.setLogoManager(this.layer, new VideoLogoManager(VideoPlayerLayer.getPlayerView(this.layer)));
                VideoPlayerLayer.getLogoManager(this.layer).loadLogosFromResponse(VideoPlayerLayer.getVideoItem(this.layer).mVideoTask.getCurrentRouterInfo());
                // Logos are loaded first, the expand layer is set up next, and pending logos are
                // flushed only after that; keep this order.
                VideoPlayerLayer.getPlayerView(this.layer).initUIExpandLayer();
                VideoPlayerLayer.getLogoManager(this.layer).flushPendingLogos();
                break;
        }
        // False is returned for all codes, including the ones handled above.
        return false;
    }
}
