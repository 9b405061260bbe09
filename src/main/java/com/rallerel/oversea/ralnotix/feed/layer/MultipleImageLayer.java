/*
 * Shows a feed item's images in a swiping banner that fills its container. attach inflates the
 * banner layout and adds it to the container. bindData passes the item's images, background colour
 * and position to the banner along with a callback. When the banner finishes binding, the callback
 * posts an ACTION_VIDEO_COMPLETION message to the fragment and records the item position as the
 * auto-scroll index. Selection callbacks start and stop the banner's auto-play, and detach removes
 * the inflated view from its parent.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.feed.data.RalnotixDataManager;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.view.BannerImagesView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconListener;

import player.message.RalnotixMessage;
import player.message.VideoVipMessage;

/**
 * A layer showing a banner of images.
 */
public class MultipleImageLayer extends BaseFeedLayer3 {

    private ViewGroup containerView;
    private BannerImagesView bannerView;
    /**
     * Position from the last bindData that had a media item; bannerCallback reads it when a bind
     * finishes.
     */
    private int position;

    @Override
    public void attach(ViewGroup container) {
        containerView = (ViewGroup) LayoutInflater.from(container.getContext())
                .inflate(R.layout.ralnotix_goods_image, null, false);
        bannerView = containerView.findViewById(R.id.giv_images);
        // Explicit MATCH_PARENT params are given because the layout was inflated without a root,
        // so its own root params were not applied.
        container.addView(containerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void bindData(int itemPosition, RalnotixFeedItem.FeedItem feedItem) {
        // Returns before the base bind, so an empty item leaves position and the banner showing
        // the previous item.
        if (feedItem == null || feedItem.getMediaItem() == null) {
            return;
        }
        super.bindData(itemPosition, feedItem);
        position = itemPosition;
        if (bannerView != null) {
            bannerView.setSource(feedItem.getItemType(), feedItem.getMediaItem().bgColor);
            bannerView.bindData(feedItem.getMediaItem().images, bannerCallback, itemPosition);
        }
    }

    /**
     * A banner callback to listen to the current banner state.
     */
    private BannerImagesView.ILayerBack bannerCallback = new BannerImagesView.ILayerBack() {
        @Override
        public void onBindFinished() {
            // The message carries a callback: while playback is active, a true result stores
            // PLAY_APTYPE "1" and a false one stores "2" in the playlist data. The result is cast
            // to Boolean, so it has to be one.
            feedFragment.getStateObservable().post((RalnotixMessage) BeaconBuilder.create(RalnotixMessage.class, "ACTION_VIDEO_COMPLETION")
                    .callback(new BeaconListener() {
                        @Override
                        public void onResult(Object value) {
                            if (feedFragment.isPlaybackActive()) {
                                feedFragment.getPlaylistData().put("PLAY_APTYPE", !((Boolean) value).booleanValue() ? "2" : "1");
                            }
                        }
                    }).build());
            // Records this item's position as the bar's auto-scroll index each time a banner bind
            // completes.
            RalnotixDataManager.getInstance().changeBarAutoScrollIndex(position);
        }

        @Override
        public boolean isAutoPlayEnabled() {
            // Auto-play is allowed only while a fragment is set and its playback is active.
            return feedFragment != null && feedFragment.isPlaybackActive();
        }

    };

    public boolean isScrollStart() {
        // Both edge checks return false until attach has found the banner.
        return bannerView != null && bannerView.isFirstItem();
    }

    public boolean isScrollEnd() {
        return bannerView != null && bannerView.isLastItem();
    }

    @Override
    public void onScreenOrientationChange(int orientation) {
    }

    @Override
    public void refreshFoldDeviceState(RalnotixFeedItem.FeedItem feedItem) {
        super.refreshFoldDeviceState(feedItem);
        if (bannerView != null) {
            bannerView.refreshFeedItem(feedItem);
        }
    }

    @Override
    public String observerType() {
        return "multiple_images";
    }

    @Override
    public void onLayerSelected() {
        super.onLayerSelected();
        if (bannerView != null) {
            // Paired with stopAutoPlay in onLayerUnselected, so the banner cycles while this layer
            // is selected.
            bannerView.restartAutoPlay();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void detach() {
        // Removes the inflated view only when it has a ViewGroup parent, so calling detach twice
        // or before attach does nothing.
        if (containerView != null && containerView.getParent() != null &&
                containerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) containerView.getParent()).removeView(containerView);
        }
    }

    @Override
    public void onLayerUnselected() {
        super.onLayerUnselected();
        if (bannerView != null) {
            bannerView.stopAutoPlay();
        }
    }

    @Override
    public void onChanged(VideoVipMessage beaconOb) {
    }
}
