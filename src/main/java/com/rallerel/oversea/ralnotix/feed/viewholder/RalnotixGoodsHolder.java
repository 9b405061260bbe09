/*
 * Builds a goods feed card whose content area switches between a video set of layers and an image
 * layer, depending on each bound item, plus an info layer that stays put. The constructor adds a
 * full-size exhibitionLayout to the base content container. On each bind, addExhibitionLayer first
 * detaches the set the item does not need and creates the set it does, all inside
 * exhibitionLayout, and then every layer still present gets the item's data. The layers map is
 * kept in step with the fields, so removed layers leave no entries behind.
 */
package com.rallerel.oversea.ralnotix.feed.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem.FeedItem;
import com.rallerel.oversea.ralnotix.feed.fragment.FeedPlaybackHost;
import com.rallerel.oversea.ralnotix.feed.layer.GoodsImageLayer;
import com.rallerel.oversea.ralnotix.feed.layer.GoodsInfoLayer;
import com.rallerel.oversea.ralnotix.feed.layer.GoodsRemindLayer;
import com.rallerel.oversea.ralnotix.feed.layer.GoodsVideoControlLayer;
import com.rallerel.oversea.ralnotix.feed.layer.GoodsVideoLayer;
import com.rallerel.oversea.ralnotix.feed.layer.GoodsLayer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class RalnotixGoodsHolder extends RalnotixBaseHolder {

    /**
     * exhibitionLayout holds only the swappable video or image layers; the info layer goes
     * straight into contentContainer, beside it.
     */
    public FrameLayout exhibitionLayout;
    public GoodsVideoLayer videoLayer;
    public GoodsVideoControlLayer videoControlLayer;
    public GoodsRemindLayer goodsRemindLayer;
    public GoodsImageLayer imageLayer;
    public GoodsInfoLayer infoLayer;

    public RalnotixGoodsHolder(@NonNull View itemView, FeedPlaybackHost fragment) {
        super(itemView, fragment);
        // Full-size layout params make the exhibition area fill the content container.
        if (exhibitionLayout == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
            exhibitionLayout = new FrameLayout(itemView.getContext());
            contentContainer.addView(exhibitionLayout, lp);
        }
    }

    @Override
    public void onBindItem(int position, FeedItem data) {
        // An item with no goods data is skipped entirely, so the layers keep the previous item's
        // state.
        if (data == null || data.getGoodsItem() == null){
            return;
        }
        // The swap runs before any dispatch so that newly created layers receive this item's data
        // in the same bind.
        addExhibitionLayer(data.getGoodsItem());
        // The info layer is made lazily on the first bind with goods data and is never detached
        // here, so it survives every video/image swap.
        if (infoLayer == null) {
            createInfoLayer(contentContainer);
        }
        // Null checks are needed because only one of the two exhibition sets exists after a swap.
        if (videoLayer != null) {
            dispatchData(position, data, videoLayer);
        }
        if (videoControlLayer != null) {
            dispatchData(position, data, videoControlLayer);
        }
        if (imageLayer != null) {
            dispatchData(position, data, imageLayer);
        }
        if (infoLayer != null) {
            dispatchData(position, data, infoLayer);
        }
        if (goodsRemindLayer != null) {
            dispatchData(position, data, goodsRemindLayer);
        }
    }

    private void createInfoLayer(ViewGroup rootLayout) {
        infoLayer = new GoodsInfoLayer();
        infoLayer.attach(rootLayout);
        layers.put(GoodsInfoLayer.class.getName(), infoLayer);
    }

    /**
     * 添加/展示视频或图片
     */
    @WithTryCatchRuntime
    private void addExhibitionLayer(@NonNull FeedItem.GoodsItem goodsItem) {
        // Example: binding a video item after an image item detaches and drops imageLayer, then
        // creates the video, control and remind layers; binding then reaches video, control, info
        // and remind. An item that is neither a video nor a valid image matches neither branch and
        // leaves the current layers as they are.
        if (goodsItem.isVideo()) {
            if (imageLayer != null) {
                imageLayer.detach();
                imageLayer = null;
                layers.remove(GoodsImageLayer.class.getName());
            }
            // Each video-set layer is created only if missing, so consecutive video items reuse
            // the same layers.
            if (videoLayer == null) {
                layers.remove(GoodsVideoLayer.class.getName());
                videoLayer = new GoodsVideoLayer();
                // Only the video and image layers get the host as fold listener; the control and
                // remind layers do not.
                videoLayer.setFoldListener(parentFragment);
                videoLayer.attach(exhibitionLayout);
                layers.put(GoodsVideoLayer.class.getName(), videoLayer);
            }
            if (videoControlLayer == null) {
                layers.remove(GoodsVideoControlLayer.class.getName());
                videoControlLayer = new GoodsVideoControlLayer();
                videoControlLayer.attach(exhibitionLayout);
                layers.put(GoodsVideoControlLayer.class.getName(), videoControlLayer);
            }
            if (goodsRemindLayer == null) {
                layers.remove(GoodsRemindLayer.class.getName());
                goodsRemindLayer = new GoodsRemindLayer();
                goodsRemindLayer.attach(exhibitionLayout);
                layers.put(GoodsRemindLayer.class.getName(), goodsRemindLayer);
            }
        } else if (goodsItem.isImageValid()) {
            // The fields are nulled and their map entries removed, so detached layers get no more
            // callbacks.
            if (videoLayer != null) {
                videoLayer.detach();
                videoLayer = null;
                layers.remove(GoodsVideoLayer.class.getName());
            }
            if (videoControlLayer != null) {
                videoControlLayer.detach();
                videoControlLayer = null;
                layers.remove(GoodsVideoControlLayer.class.getName());
            }
            if (goodsRemindLayer != null) {
                goodsRemindLayer.detach();
                goodsRemindLayer = null;
                layers.remove(GoodsRemindLayer.class.getName());
            }
            // Rebinding an image item after another image item reuses the existing image layer.
            if (imageLayer == null) {
                layers.remove(GoodsImageLayer.class.getName());
                imageLayer = new GoodsImageLayer();
                imageLayer.setFoldListener(parentFragment);
                imageLayer.attach(exhibitionLayout);
                layers.put(GoodsImageLayer.class.getName(), imageLayer);
            }
        }
    }

    @WithTryCatchRuntime
    private void dispatchData(int itemPosition, @NonNull FeedItem data, @NonNull GoodsLayer layer){
        // Each layer gets its own call through this annotated method rather than one call covering
        // all layers.
        layer.bindData(itemPosition, data);
    }

    @Override
    public void refreshFoldDeviceState(FeedItem data) {
        // Only the image, info and video layers take the fold refresh; the video control and
        // remind layers are left out.
        super.refreshFoldDeviceState(data);
        if (imageLayer != null) {
            imageLayer.refreshFoldDeviceState(data);
        }
        if (infoLayer != null) {
            infoLayer.refreshFoldDeviceState(data);
        }
        if (videoLayer != null) {
            videoLayer.refreshFoldDeviceState(data);
        }
    }
}
