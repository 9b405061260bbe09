/*
 * Shows a goods item's images in a banner that fills the item container. attach inflates the
 * banner layout and adds it, and bindData hands the banner the item images, the bannerListener
 * callback and the item position. When the banner reports that binding has finished, the layer
 * sends "ACTION_VIDEO_COMPLETION" through the fold listener's state observable. The reply decides
 * the PLAY_APTYPE value in the playlist data, and the stored position is then reported to
 * RalnotixDataManager. Layer selection starts and stops banner auto-play, and isScrollStart and
 * isScrollEnd expose the banner's boundaries to callers.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.util7.Logger2;

import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.feed.data.RalnotixDataManager;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.view.BannerImagesView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconListener;

import player.message.RalnotixMessage;
import player.message.VideoMessage;

public class GoodsImageLayer extends GoodsBaseLayer {
    /**
     * Null until attach; every method that uses it checks for null first.
     */
    public BannerImagesView bannerView;
    public ViewGroup containerView;
    public int currentIndex;

    @Override
    public String observerType() {
        return "type_goods_images";
    }

    @Override
    public void attach(ViewGroup container) {
        containerView = (ViewGroup) LayoutInflater.from(container.getContext()).
                inflate(AppResources.LayoutRes2.ralnotix_goods_image, null, false);
        bannerView = containerView.findViewById(AppResources.IdRes2.giv_images);
        container.addView(containerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void bindData(int itemPosition, final RalnotixFeedItem.FeedItem data) {
        // super.bindData runs only for goods items, so other data leaves the layer's earlier
        // binding and position in place.
        if (data != null && data.getGoodsItem() != null) {
            super.bindData(itemPosition, data);
            // Remembered so onBindFinished can report this position to RalnotixDataManager.
            currentIndex = itemPosition;
            if (bannerView != null) {
                bannerView.bindData(data.getGoodsItem().images, bannerListener, itemPosition);
            }
        }

    }

    @WithTryCatchRuntime
    @Override
    public void detach() {
        // Removes the container from whatever parent it currently has; once it is removed,
        // getParent is null and a second detach does nothing.
        if (containerView != null && containerView.getParent() != null && containerView.getParent() instanceof ViewGroup)
            ((ViewGroup) containerView.getParent()).removeView(containerView);
    }

    @Override
    public void onChanged(VideoMessage videoMessage) {
        Logger2.debug("testlayer", "goodsInfoLayer ralnotixMessage:" + videoMessage.mAction);
    }

    @Override
    public void onScreenOrientationChange(int newOrientation) {
    }

    /**
     * Both checks return false before attach, so a missing banner counts as being at neither end.
     */
    public boolean isScrollEnd() {
        return bannerView != null && bannerView.isLastItem();
    }

    public boolean isScrollStart() {
        return bannerView != null && bannerView.isFirstItem();
    }

    public BannerImagesView.ILayerBack bannerListener = new BannerImagesView.ILayerBack() {

        @Override
        public void onBindFinished() {
            // The callback result is cast to boolean: true writes PLAY_APTYPE "1" and false writes
            // "2", but only if playback is still active when the reply arrives.
            foldListener.getStateObservable().send((RalnotixMessage) BeaconBuilder.create(RalnotixMessage.class, "ACTION_VIDEO_COMPLETION").setCallback(new BeaconListener() {
                @Override
                public void onResult(Object o) {
                    if (foldListener.isPlaybackActive()) {
                        boolean isAutoPlay = (boolean) o;
                        foldListener.getPlaylistData().put("PLAY_APTYPE", isAutoPlay ? "1" : "2");
                    }
                }
            }).build());
            // Reported right after the message is sent, without waiting for the callback.
            RalnotixDataManager.getInstance().changeBarAutoScrollIndex(currentIndex);
        }


        @Override
        public boolean isAutoPlayEnabled() {

            // Returns false while no fold listener is set, so auto-play stays off until one is
            // present.
            return foldListener != null && foldListener.isPlaybackActive();
        }
    };

    @Override
    public void onLayerSelected() {
        super.onLayerSelected();
        if (bannerView != null) {
            // Pairs with stopAutoPlay in onLayerUnselected, so auto-play restarts each time the
            // layer is selected.
            bannerView.restartAutoPlay();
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
    public void refreshFoldDeviceState(RalnotixFeedItem.FeedItem feedItem) {
        super.refreshFoldDeviceState(feedItem);
        if (bannerView != null) {
            // The base class handles the fold state first, and then the new item is forwarded to
            // the banner.
            bannerView.refreshFeedItem(feedItem);
        }
    }
}
