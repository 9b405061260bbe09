/*
 * Shows a goods item's information panel over the item. attach inflates the panel and adds it at
 * full size, and bindData passes the whole feed item to GoodsInfoView and makes the panel visible.
 * A "message_layer_visible_event" message can then hide or show it again. Selection and fold-state
 * changes go to the base class first and then to the info view.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import player.message.VideoMessage;

import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.view.GoodsInfoView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class GoodsInfoLayer extends GoodsBaseLayer {
    public ViewGroup containerView;
    public GoodsInfoView infoView;

    @Override
    public String observerType() {
        return "type_goods_info";
    }

    @Override
    public void attach(ViewGroup container) {
        // Inflated with a null parent, so the MATCH_PARENT params passed to addView below set the
        // panel's size.
        containerView = (ViewGroup) LayoutInflater.from(container.getContext()).
                inflate(AppResources.LayoutRes2.ralnotix_goods_info_layer, null, false);
        infoView = containerView.findViewById(AppResources.IdRes2.info_view);
        container.addView(containerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void bindData(int itemPosition, RalnotixFeedItem.FeedItem data) {
        // Data that is not a goods item leaves the earlier content and visibility as they were.
        if (data != null && data.getGoodsItem() != null) {
            super.bindData(itemPosition, data);
            if (infoView != null) {
                infoView.bindData(data);
            }
            // Each successful bind shows the panel again, undoing any hide sent by an earlier
            // visibility message.
            updateRootViewVisible(true);
        }

    }

    @Override
    public void detach() {

    }

    @Override
    public void onChanged(VideoMessage videoMessage) {
        // Only the layer-visibility message is handled, with mBooleanValue as the new state. mAction must not be
        // null, since a switch on a null String throws.
        switch (videoMessage.mAction) {
            case "message_layer_visible_event":
                updateRootViewVisible(videoMessage.mBooleanValue);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScreenOrientationChange(int newOrientation) {
    }

    @WithTryCatchRuntime
    private void updateRootViewVisible(boolean isShow) {
        // 展示商品info信息图层
        if (containerView != null) {
            // GONE rather than INVISIBLE, so a hidden panel takes no layout space.
            containerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onLayerSelected() {
        super.onLayerSelected();
        if (infoView != null) {
            infoView.onLayerSelected();
        }
    }

    @Override
    public void onLayerUnselected() {
        super.onLayerUnselected();
        if (infoView != null) {
            infoView.onLayerUnSelected();
        }
    }

    @Override
    public void onViewRecycled() {
        // Only delegates; the container and info view are kept for reuse when the view is rebound.
        super.onViewRecycled();
    }

    @Override
    public void refreshFoldDeviceState(RalnotixFeedItem.FeedItem feedItem) {
        super.refreshFoldDeviceState(feedItem);
        if (infoView != null) {
            infoView.refreshFoldDeviceState();
        }
    }
}
