/*
 * Handles the callbacks of the clip chooser panel opened from a feed fragment. A pick made while
 * the video is full screen opens the clip activity through the router, starting from the current
 * play position when the pick is the clip already shown. A pick made otherwise rebuilds the
 * fragment's pager adapter around the chosen list and copies that list's paging cursors into the
 * shared data manager. Closing hides the panel, and dismissing posts an event on the fragment's
 * moon box.
 */
package com.rallerel.oversea.ralnotix;

import android.text.TextUtils;

import com.rallerel.oversea.ralnotix.clip.video.data.VideoClipDataManager;
import com.rallerel.oversea.ralnotix.feed.adapter.RalnotixContentAdapter;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.fragment.VideoClipChooseFragment;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.ArrayList;
import java.util.List;

import route.Router;

class VideoClipSelectListener implements VideoClipChooseFragment.OnClipChooseListener {
    final RalnotixBaseFragment fragment;
    final RalnotixFeedItem.FeedItem item;
    private final VideoClipDataManager manager;

    VideoClipSelectListener(RalnotixBaseFragment fragment, RalnotixFeedItem.FeedItem item, VideoClipDataManager manager) {
        this.fragment = fragment;
        this.item = item;
        this.manager = manager;
    }

    @Override
    public void onCloseClick() {
        // Closing only hides the half panel; the pager and manager are left untouched.
        fragment.hideHalfFragment(fragment.clipChooseFragment);
    }

    @Override
    @WithTryCatchRuntime
    public void onItemClick(RalnotixFeedItem.FeedItem.BottomLayer bottomLayer, VideoClipChooseFragment.ClipChooseParams params) {
        boolean isVideoFullScreen = fragment.isFullScreen();
        if (isVideoFullScreen) {
            if (bottomLayer == null) {
                return;
            }
            // A pick counts as the same clip when its location id matches the one the panel was
            // opened with.
            boolean isSameItem = TextUtils.equals(bottomLayer.locationId, params.locationId);
            int startTime = 0;
            // Start time stays 0 unless the same clip is picked and a player manager exists. The
            // play position is then offset by the task start when the video item has a point, or
            // by the item's own start otherwise. For example, position 5 with item start 12 gives
            // 17.
            if (fragment.getPlayerManager() != null && isSameItem) {
                startTime = fragment.getPlayerManager().getPlayPosition(0, bottomLayer.locationId);
                int videoItemStartTime = item.getVideoItem().startTime;
                int taskStartTime = fragment.getCurrentTaskStartTime();
                boolean isTaskMode = item.getVideoItem().getPoint() != null;
                if (isTaskMode) {
                    startTime = taskStartTime + startTime;
                } else {
                    startTime = videoItemStartTime + startTime;
                }
            }
            // The route carries the bottom layer's fields plus the computed start time.
            new Router.RouteBuilder().path("/ralnotix/VideoClipActivity")
                    .putInt("layerType", bottomLayer.layerType)
                    .putString("layerId", bottomLayer.layerId)
                    .putString("locationId", bottomLayer.locationId)
                    .putInt("startTime", startTime)
                    .putString("pointId", bottomLayer.pointId)
                    .putInt("pointType", bottomLayer.pointType)
                    .putString("scene", bottomLayer.scene)
                    .build()
                    .navigate(fragment.getHostActivity());
        } else {
            if (fragment.viewPager != null && fragment.contentAdapter != null && fragment.refreshLayout != null) {
                // A null bottom layer counts as a different clip, so the feed is still replaced.
                boolean isSameItem = bottomLayer != null && TextUtils.equals(bottomLayer.locationId, params.locationId);
                if (isSameItem) {
                    return;
                }
                if (fragment.getHostActivity() == null) {
                    return;
                }
                // Cursors are copied before the adapter is rebuilt, so later paging continues from
                // the chosen list rather than the old feed.
                if (manager != null) {
                    manager.nextCursor = params.nextCursor;
                    manager.prevCursor = params.prevCursor;
                    manager.hasMore = params.hasMore;
                }
                List<RalnotixFeedItem.FeedItem> itemList = new ArrayList<>(params.items);
                // The fragment's field is reassigned so that its other code reaches the new
                // adapter.
                fragment.contentAdapter = new RalnotixContentAdapter(fragment.getHostActivity(), itemList, fragment);
                fragment.viewPager.setAdapter(fragment.contentAdapter);
                fragment.viewPager.setCurrentItem(params.position, false);
                if (manager != null) {
                    // Load more is closed when the chosen list has no more items, and refresh is
                    // allowed only when earlier items exist.
                    if (!manager.hasMore) {
                        fragment.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    fragment.refreshLayout.setEnableRefresh(manager.hasPrevious());
                }
            }
        }
    }

    @Override
    public void onDismiss() {
        // The event is posted with false whenever the panel is dismissed, whichever way it closed.
        fragment.getMoonBox().post("ACTION_PLAY_VIEW_ANIMATION", false);
    }
}
